/*
 * Shows uploaded photos as a grid, loading each ImgUrl's url with Glide into the picker grid's
 * cell layout with the delete mark hidden. The list is the caller's own and is read directly on
 * every bind. A tap reports the current adapter position to the optional OnImageClickListener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.ImgUrl;

import java.util.List;

/**
 * Grid of uploaded photos, each loaded from its URL; a tap reports the position.
 */
public class ImgUrlGridAdapter extends RecyclerView.Adapter<ImgUrlGridAdapter.ImageHolder> {

    private final Context context;
    /**
     * Held by reference: the caller refills this list and then notifies the adapter.
     */
    private final List<ImgUrl> images;
    private OnImageClickListener listener;

    public ImgUrlGridAdapter(Context context, List<ImgUrl> images) {
        this.context = context;
        // The list is kept as given, not copied, so refills by the caller show after the caller
        // notifies.
        this.images = images;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).url)
                .placeholder(R.drawable.placehold).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it matches the list even after changes
                    // made since binding.
                    listener.onImageClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface OnImageClickListener {
        /**
         * The position indexes the list given to the constructor.
         */
        void onImageClick(int position);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            // The delete mark is hidden once per holder, since nothing in this grid ever makes it
            // visible again.
            itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
    }
}
