/*
 * Stand-in for the NetEase ugallery image picker (com.neteaseyx.image.ugallery), which no registry
 * serves: the screen that takes or picks one photo. Started for a result, it opens the camera
 * (ACTION_IMAGE_CAPTURE) or the system picker (ACTION_GET_CONTENT, image/*), copies the image to
 * <cacheDir>/ugallery/<time>.jpg and finishes with RESULT_OK and the file's Uri as the result
 * intent's data (RESULT_CANCELED when nothing was taken or picked). The caller's request code is
 * 0x7A6. The camera hands back its thumbnail bitmap, saved as JPEG: no FileProvider is needed.
 */
package com.neteaseyx.image.ugallery.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks an image, and returns it as a file in the app's cache dir.
 */
public class ActivityTakePhotos extends Activity {

    private static final String TAG = "ActivityTakePhotos";
    private static final String EXTRA_FROM_ALBUM = "from_album";
    private static final int REQUEST_CODE = 0x7A6;
    private static final int REQUEST_SOURCE = 1;

    /**
     * Starts this screen for a result from {@code activity}.
     *
     * @param fromAlbum true picks an existing image; false takes a photo with the camera
     */
    public static void start(Activity activity, boolean fromAlbum) {
        Intent intent = new Intent(activity, ActivityTakePhotos.class);
        intent.putExtra(EXTRA_FROM_ALBUM, fromAlbum);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera or picker is already open; its answer comes to onActivityResult.
            return;
        }
        Intent source;
        if (getIntent().getBooleanExtra(EXTRA_FROM_ALBUM, false)) {
            source = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            source = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        try {
            startActivityForResult(source, REQUEST_SOURCE);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app takes or picks images", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SOURCE) {
            return;
        }
        File file = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                file = saveImage(data);
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "cannot copy the image", e);
            }
        }
        if (file != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Copies the picked image, or saves the camera's bitmap; null when the answer holds neither. */
    private File saveImage(Intent data) throws IOException {
        Uri picked = data.getData();
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (picked == null && !(thumbnail instanceof Bitmap)) {
            return null;
        }
        File dir = new File(getCacheDir(), "ugallery");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (picked != null) {
                try (InputStream in = getContentResolver().openInputStream(picked)) {
                    if (in == null) {
                        throw new IOException("cannot open " + picked);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
