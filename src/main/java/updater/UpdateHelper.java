/*
 * The Builder collects the activity, update info, file name, folder and type, and build creates
 * the helper and shows the prompt at once. Confirming the prompt either opens the link in a
 * browser or downloads it. For a download, the OkHttp callback runs off the main thread, writes
 * the file while posting progress through the main handler, verifies it, and posts the outcome
 * back, where the apk is installed or the failure is shown. A forced update (force equal to 1) has
 * no cancel and reopens the prompt after each failure, so the user cannot get past it.
 */
package updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.xg.updatelib.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: asks the user with the update's tips and, on confirm, downloads the apk from the
 * update's link (with OkHttp, showing the progress) into the save path under the app's files, checks
 * its MD5 when one is given, and hands it to the package installer. A forced update cannot be
 * dismissed and is asked again after a failed download.
 */
public class UpdateHelper {

    /** Download the apk inside the app; any other type opens the link in the browser. */
    public static final int TYPE_DOWNLOAD = 0;

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity activity;
    private final String apkName;
    private final String savePath;
    private final UpdateInfo info;
    private final int type;
    /**
     * Bound to the main looper, so the network thread can post dialog work back to the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Created anew for each download in download, which runs from the dialog's click on the main
     * thread.
     */
    private ProgressDialog progressDialog;

    private UpdateHelper(Builder builder) {
        this.activity = builder.activity;
        this.apkName = TextUtils.isEmpty(builder.apkName) ? "update.apk" : builder.apkName;
        // Null becomes empty, so the apk then lands directly in the base folder.
        this.savePath = builder.savePath == null ? "" : builder.savePath;
        this.info = builder.info;
        this.type = builder.type;
    }

    private boolean forced() {
        return info.force == 1;
    }

    /** Shows the update prompt; nothing when there is no update or no link. */
    public void showUpdateDialog() {
        // Also skipped for a finishing activity, whose window can no longer show a dialog.
        if (info == null || TextUtils.isEmpty(info.link) || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_found, info.version == null ? "" : info.version))
                .setMessage(info.tips)
                .setCancelable(!forced())
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == TYPE_DOWNLOAD) {
                            download();
                        } else {
                            // Any type other than TYPE_DOWNLOAD hands the link to whatever app
                            // handles it.
                            openLink();
                        }
                    }
                });
        if (!forced()) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }

    private void openLink() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.link)));
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(activity, R.string.update_failed);
        }
    }

    /** Folder of the download: the save path under the app's external files, else its files. */
    private File saveDir() {
        // getExternalFilesDir can return null when external storage is not available; the internal
        // files folder is used then.
        File base = activity.getExternalFilesDir(null);
        if (base == null) {
            base = activity.getFilesDir();
        }
        // With savePath "apk", the file lands in the apk folder under the base folder, named by
        // apkName.
        return new File(base, savePath);
    }

    private void download() {
        final File dir = saveDir();
        final File apk = new File(dir, apkName);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(activity.getString(R.string.update_downloading));
        progressDialog.setMax(100);
        // Not cancelable, since the download keeps running anyway and closes the dialog itself
        // through onDownloadEnd.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Request request = new Request.Builder().url(info.link).build();
        // A new client is made for each download; enqueue calls back on an OkHttp worker thread,
        // not the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends the same way as a bad file.
                onDownloadEnd(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File result = null;
                try {
                    // A non-2xx reply or a folder that cannot be made yields no file; isDirectory
                    // is checked first, so an existing folder counts as success.
                    if (response.isSuccessful() && (dir.isDirectory() || dir.mkdirs())) {
                        save(response.body(), apk);
                        // An empty md5 skips verification; otherwise the hex digests are compared
                        // ignoring case, and md5 returns lowercase.
                        if (TextUtils.isEmpty(info.md5) || info.md5.equalsIgnoreCase(md5(apk))) {
                            result = apk;
                        }
                    }
                } catch (IOException e) {
                    result = null;
                } finally {
                    // Closed in finally, so the connection is released both on success and on
                    // error.
                    response.close();
                }
                if (result == null) {
                    // A partial or mismatched file is removed, so it can never be installed later.
                    apk.delete();
                }
                onDownloadEnd(result);
            }
        });
    }

    /** Writes the body into the file, reporting the percentage to the progress dialog. */
    private void save(ResponseBody body, File file) throws IOException {
        // contentLength is -1 when the server sends no length, and progress is then never
        // reported.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplied before dividing to stay in whole numbers: 3,000,000 of 6,000,000
                    // bytes gives 50.
                    final int percent = (int) (done * 100 / total);
                    // The dialog is a UI object, so each update is posted to the main thread
                    // rather than set from this worker thread.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(percent);
                        }
                    });
                }
            }
        } finally {
            // Only the output stream is closed here; the body's stream closes with the response in
            // the caller.
            out.close();
        }
    }

    private static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new java.io.FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // BigInteger drops leading zero bytes, so %032x pads back to the full 32 hex digits of
            // a 16-byte digest.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so the caller handles a single exception type, and the download then counts
            // as failed.
            throw new IOException(e);
        }
    }

    /** On the main thread: installs the apk, or tells of the failure (asking again if forced). */
    private void onDownloadEnd(final File apk) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed only if it is still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (apk != null) {
                    install(apk);
                } else {
                    UiUtil.showToast(activity, R.string.update_failed);
                    if (forced()) {
                        // Reopens the non-cancelable prompt, which leaves a retry as the only way
                        // forward.
                        showUpdateDialog();
                    }
                }
            }
        });
    }

    /** Offers the apk to the package installer (through the app's FileProvider from Android 7). */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task; the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // From Android 7, file URIs may not be passed to other apps, so a content URI is made
            // instead; its authority must match a provider declared for this package.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
                    : Uri.fromFile(apk);
            intent.setDataAndType(uri, APK_MIME);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or no FileProvider declared for this package.
            UiUtil.showToast(activity, R.string.update_failed);
        }
    }

    /**
     * Collects the update's settings; build() (or start()) makes the helper and shows the prompt.
     */
    public static class Builder {
        private final Activity activity;
        private String apkName;
        private String savePath;
        private UpdateInfo info;
        /**
         * Downloads in the app unless setType changes it.
         */
        private int type = TYPE_DOWNLOAD;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** File name of the downloaded apk. */
        public Builder setApkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /** Folder of the download, relative to the app's files. */
        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setUpdateInfo(UpdateInfo info) {
            this.info = info;
            return this;
        }

        /** {@link #TYPE_DOWNLOAD} or another type for the browser. */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /** Makes the helper and shows the update prompt. */
        public UpdateHelper build() {
            UpdateHelper helper = new UpdateHelper(this);
            // The prompt appears as soon as the helper is built, so every setting must be made
            // before this call.
            helper.showUpdateDialog();
            return helper;
        }

        public UpdateHelper start() {
            // Same as build.
            return build();
        }
    }
}
