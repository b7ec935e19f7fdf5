/*
 * Lets a screen take or choose one photo through ActivityTakePhotos and turns the result intent
 * into a local file. Instances gate each pick on how many more images the screen may hold and
 * start the picker for result under REQUEST_PICK_IMAGE; the static methods start the same picker
 * directly. Settings live in one shared static builder that builder() replaces, and getResultFile
 * reads that builder's crop aspect when the result is read, cropping the file in place. So the
 * crop aspect must be set before the result comes back, and a later builder() call discards it.
 */
package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.neteaseyx.image.ugallery.activity.ActivityTakePhotos;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.BottomDialog;
import com.selnotor.driver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker on top of ugallery's ActivityTakePhotos: takes a photo with the camera or picks one
 * from the gallery, and hands back the picked image as a file. The static builder sets up the
 * picks that follow (its crop aspect is applied to the returned file); an instance picks one more
 * image for a screen that holds up to a number of images.
 */
public class ImagePicker {

    private static final String TAG = "ImagePicker";

    /** Request code under which an instance hands back one picked image. */
    public static final int REQUEST_PICK_IMAGE = 1001;

    /** The extra ActivityTakePhotos reads: true picks from the gallery, false takes a photo. */
    private static final String EXTRA_FROM_ALBUM = "from_album";

    /** Settings of the picks that follow, replaced by each builder() call. */
    private static PhotoPickerBuilder config = new PhotoPickerBuilder();

    private final Activity activity;
    /**
     * Remaining picks, not a total; the default of 1 lets a screen pick once without calling
     * setMaxCount.
     */
    private int maxCount = 1;
    /**
     * Only read for the limit shown in the toast, where its size plus maxCount gives the screen's
     * total.
     */
    private List<Uri> selectedUris = new ArrayList<>();

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** How many more images may be picked. */
    public void setMaxCount(int maxCount) {
        // Zero or below makes show and pick refuse with a toast instead of opening anything.
        this.maxCount = maxCount;
    }

    /** The images the screen already holds. */
    public void setSelectedUris(List<Uri> uris) {
        // Null is stored as an empty list, so the size() call in canPick never meets null.
        selectedUris = uris == null ? new ArrayList<Uri>() : uris;
    }

    /** Offers camera, gallery or cancel in a bottom sheet. */
    public void show() {
        // Checked before the sheet is built, so a full screen never sees the sheet at all.
        if (!canPick()) {
            return;
        }
        final BottomDialog dialog = new BottomDialog(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.bottom_picture_selecter_layout, null);
        content.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the sheet before starting the picker, so the sheet is gone
                // when the user comes back.
                dialog.dismiss();
                start(false);
            }
        });
        content.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                start(true);
            }
        });
        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.show();
    }

    /** Picks an image from the gallery. */
    public void pick() {
        if (canPick()) {
            start(true);
        }
    }

    private boolean canPick() {
        if (maxCount > 0) {
            return true;
        }
        // Example: 3 images held and maxCount 0 show a limit of 3 in the toast.
        UiUtil.showToast(activity, activity.getString(R.string.image_pick_limit,
                selectedUris.size() + maxCount));
        return false;
    }

    /**
     * Launched for result: the chosen image comes back to the activity's onActivityResult under
     * REQUEST_PICK_IMAGE, where getResultFile reads it.
     */
    private void start(boolean fromAlbum) {
        Intent intent = new Intent(activity, ActivityTakePhotos.class);
        intent.putExtra(EXTRA_FROM_ALBUM, fromAlbum);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    // ---- static picker ----------------------------------------------------------------------

    /** Starts the settings of the picks that follow. */
    public static PhotoPickerBuilder builder() {
        // A fresh builder drops every earlier setting, the crop aspect included; the returned
        // object is the one getResultFile later reads.
        config = new PhotoPickerBuilder();
        return config;
    }

    /** Takes a photo; the result comes to the activity's onActivityResult. */
    public static void openCamera(Activity activity) {
        ActivityTakePhotos.start(activity, false);
    }

    /** Picks an image from the gallery; the result comes to the activity's onActivityResult. */
    public static void openGallery(Activity activity) {
        ActivityTakePhotos.start(activity, true);
    }

    /** Opens the gallery; only an activity gets the picked image back. */
    public static void openPicker(Context context) {
        // An activity can receive the result, so it goes through openGallery; any other context
        // starts the picker without a result.
        if (context instanceof Activity) {
            openGallery((Activity) context);
            return;
        }
        Intent intent = new Intent(context, ActivityTakePhotos.class);
        intent.putExtra(EXTRA_FROM_ALBUM, true);
        // Starting an activity from a context that is not an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The picked image file of a result intent (cropped to the set aspect), or null. */
    public static File getResultFile(Intent data) {
        // No intent or no URI, as on a cancelled pick, gives null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        // The URI's path is taken as a local file path.
        File file = new File(uri.getPath());
        // Both parts of the aspect must be positive; with the default 0:0 the file is returned
        // untouched.
        if (config.cropX > 0 && config.cropY > 0) {
            crop(file, config.cropX, config.cropY);
        }
        return file;
    }

    /** Cuts the middle of the image to the aspect x:y, in place. */
    private static void crop(File file, int x, int y) {
        Bitmap source;
        // The stream is closed by try-with-resources; a read failure is logged and the file left
        // as it was.
        try (InputStream in = new FileInputStream(file)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file, e);
            return;
        }
        // decodeStream gives null for data it cannot decode, and the file is then left alone.
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Full width is tried first; the long cast keeps width * y from overflowing int. Example:
        // 4000x3000 at 1:1 gives a height of 4000, too tall, so the height becomes 3000 and the
        // width 3000.
        int cropHeight = (int) ((long) width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * x / y);
        }
        // Already at the aspect: the file is not rewritten, which also avoids a lossy re-encode.
        if (cropWidth == width && cropHeight == height) {
            return;
        }
        // The offsets center the cut; for the 4000x3000 example they are 500 and 0.
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2,
                (height - cropHeight) / 2, cropWidth, cropHeight);
        try (OutputStream out = new FileOutputStream(file)) {
            // The cut overwrites the original file as JPEG at quality 90, whatever format it had.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot crop " + file, e);
        }
    }

    /**
     * Look and behaviour of the picks: texts, icons and colors of the picker screen, single or
     * multiple selection and the crop aspect of the returned image.
     */
    public static class PhotoPickerBuilder {
        /**
         * Of these settings, this file reads only cropX and cropY; each setter returns the builder
         * so calls can be chained.
         */
        String title;
        String addText;
        String cameraText;
        int cameraIcon;
        int textColor;
        int titleColor;
        int accentColor;
        int buttonColor;
        int themeColor;
        int checkedIcon;
        int uncheckedIcon;
        /**
         * The camera option is on unless switched off.
         */
        boolean showCamera = true;
        boolean multiSelect;
        int cropX;
        int cropY;

        public PhotoPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PhotoPickerBuilder setAddText(String addText) {
            this.addText = addText;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setCameraText(String cameraText) {
            this.cameraText = cameraText;
            return this;
        }

        public PhotoPickerBuilder setCameraIcon(int cameraIcon) {
            this.cameraIcon = cameraIcon;
            return this;
        }

        public PhotoPickerBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public PhotoPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public PhotoPickerBuilder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public PhotoPickerBuilder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public PhotoPickerBuilder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public PhotoPickerBuilder setCheckIcons(int checkedIcon, int uncheckedIcon) {
            this.checkedIcon = checkedIcon;
            this.uncheckedIcon = uncheckedIcon;
            return this;
        }

        public PhotoPickerBuilder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Crops the returned image to x:y (e.g. 1:1 for a head image). */
        public PhotoPickerBuilder setCropAspect(int x, int y) {
            // Zero or negative on either side turns cropping off, since getResultFile needs both
            // positive.
            this.cropX = x;
            this.cropY = y;
            return this;
        }
    }
}
