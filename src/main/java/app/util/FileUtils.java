/*
 * Reads a whole file into a byte array in 4 KB chunks through a ByteArrayOutputStream. Any
 * IOException, including a missing file, is printed and returns null. Both streams are closed in
 * the finally block, and errors from closing are only printed.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static byte[] readFileBytes(String file) {

        File filePath = new File(file);
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(filePath);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int n = 0;
            while ((n = fis.read(buffer)) != -1) {
                //这里读到的数据并不一定是满的
                baos.write(buffer, 0, n);
            }
            //将读到的写到输出流中
            baos.flush();
            //将文件输出流转换成文件的二进制形式
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // fis is still null here if opening the file failed, and closeQuietly skips nulls.
            closeQuietly(fis);
            closeQuietly(baos);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
