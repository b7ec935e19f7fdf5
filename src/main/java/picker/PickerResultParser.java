/*
 * Static readers for a picker's result intent; the thumbnail methods return the same URIs as the
 * image methods.
 */
package picker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the picked images out of a picker's result intent: one image as the intent's data, several
 * as its clip data. The picker makes no separate thumbnails, so a thumbnail is the image itself.
 */
public class PickerResultParser {

    /** The picked image, or null. */
    public static Uri getImageUri(Intent data) {
        // Reads only the intent's data, not its clip data.
        return data == null ? null : data.getData();
    }

    /** The thumbnail of the picked image. */
    public static Uri getThumbnailUri(Intent data) {
        return getImageUri(data);
    }

    /** Every picked image, in order; empty when there is none. */
    public static List<Uri> getImageUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Clip data first, skipping items without a URI; data is used only when the clip gave
        // nothing, so one image sent in both places is counted once. A clip of 3 images plus data
        // gives those 3.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The thumbnails of every picked image, in the same order. */
    public static List<Uri> getThumbnailUris(Intent data) {
        return getImageUris(data);
    }
}
