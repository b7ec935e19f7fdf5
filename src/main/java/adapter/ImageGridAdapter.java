/*
 * Shows picked photo URIs in a grid of at most three cells. The position equal to images.size() is
 * the add cell, which exists only while fewer than three images are held, because getItemCount
 * returns size plus one below three and three otherwise. getItemViewType and onBindViewHolder use
 * that position to pick the camera button or a Glide-loaded photo. Photo and delete taps report
 * the holder's position at tap time to the preview or delete listener, and the caller edits the
 * list and notifies.
 */
package adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnotor.driver.R;

import listener.ImageAdapterListeners;

import java.util.List;

/**
 * Grid of picked photos, up to three, each with a delete mark; while fewer than three are picked
 * the last cell is an add button.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    /**
     * Examples: 0 images give 1 cell (add only), 2 give 3 cells (two photos and add), 3 give 3
     * photo cells and no add cell.
     */
    private static final int MAX_COUNT = 3;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final View.OnClickListener addListener;
    private final ImageAdapterListeners.OnImageDeleteListener deleteListener;
    private final ImageAdapterListeners.OnImagePreviewListener previewListener;
    /**
     * Held by reference: the caller edits this list and then notifies the adapter.
     */
    private final List<Uri> images;

    public ImageGridAdapter(View.OnClickListener addListener,
                            ImageAdapterListeners.OnImageDeleteListener deleteListener,
                            ImageAdapterListeners.OnImagePreviewListener previewListener,
                            List<Uri> images) {
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.previewListener = previewListener;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing stops any photo load still pending for a recycled cell, so it cannot later
            // replace the camera icon.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.mipmap.camera_icon);
            // The scale type is set in both branches because holders are reused between photo
            // cells and the add cell.
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(addListener);
            return;
        }
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.image.getContext()).load(images.get(position))
                .placeholder(R.drawable.placehold).into(holder.image);
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, so removals made since binding are counted.
                previewListener.onImagePreview(holder.getAdapterPosition());
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onImageDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == images.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // More than three images still give three cells, so only the first three are shown.
        return images.size() < MAX_COUNT ? images.size() + 1 : MAX_COUNT;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView deleteButton;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
