/*
 * Displays one image from a URL in a PhotoView. newInstance stores the URL in the fragment
 * arguments under "url", and onCreate reads it back. onCreateView shows the placeholder drawable
 * when the URL is null or empty; otherwise it starts a Glide load with a progress bar that the
 * listener hides once the load succeeds or fails.
 */
package app.lorledex;

import com.bumptech.glide.Glide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.Target;

import com.selnotor.driver.R;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerFragment extends Fragment{

    /**
     * Null when the fragment has no arguments; onCreateView treats that the same as an empty
     * string.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = getArguments()!=null?getArguments().getString("url"):null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_viewer,container,false);
        PhotoView photoView = (PhotoView) v.findViewById(R.id.photoView);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        if (TextUtils.isEmpty(url)){
            photoView.setImageResource(R.drawable.placehold);
        }else{
            // The bar stays visible until one of the listener callbacks below runs.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).placeholder(R.drawable.placehold)  .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false leaves Glide's own failure handling for the target in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the loaded drawable into the PhotoView
                    // itself.
                    return false;
                }
            }).into(photoView);
        }

        return v;
    }

    /**
     * Keeping the URL in the arguments Bundle lets onCreate read it again when the framework
     * recreates the fragment.
     */
    public static ImageViewerFragment newInstance(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ImageViewerFragment f = new ImageViewerFragment();
        f.setArguments(bundle);
        return f;
    }
}
