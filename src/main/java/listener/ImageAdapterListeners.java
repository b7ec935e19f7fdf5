/*
 * Groups the two photo-grid callback interfaces; the private constructor keeps the class itself
 * from being instantiated.
 */
package listener;

/**
 * Callbacks of the photo grid, each given the position of the tapped photo.
 */
public final class ImageAdapterListeners {

    private ImageAdapterListeners() {
    }

    /** The delete mark of a photo was tapped. */
    public interface OnImageDeleteListener {
        void onImageDelete(int position);
    }

    /** A photo was tapped to preview it. */
    public interface OnImagePreviewListener {
        void onImagePreview(int position);
    }
}
