/*
 * Encrypts a string with AES in CBC mode using a fixed key and IV, and returns the ciphertext as
 * Base64 text. The cipher is built with NoPadding, so the method pads the UTF-8 bytes with zeros
 * up to a whole block itself. Any failure is printed and yields null rather than an exception.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String strContent) {
        String encryptString = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] contentBytes = strContent.getBytes("UTF-8");
            int contentLen = contentBytes.length;
            byte[] paddedData;
            // Pads with zero bytes up to the next block boundary. For example, 20 content bytes
            // with a 16-byte block become a 32-byte array whose last 12 bytes are zero. Input that
            // is already aligned is copied as is.
            if (contentLen % blockSize != 0) {
                paddedData = new byte[contentLen + (blockSize - contentLen % blockSize)];
            } else {
                paddedData = new byte[contentLen];
            }
            System.arraycopy(contentBytes, 0, paddedData, 0, contentBytes.length);
            SecretKeySpec secretKeySpec = new SecretKeySpec("eGzkM7Xgslk3NbP=".getBytes("UTF-8"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("svtpdprtrsjxabcd".getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encodedBytes = cipher.doFinal(paddedData);
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline.
            encryptString = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptString;
    }
}
