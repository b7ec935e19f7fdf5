/*
 * Full-screen image pager. start packs the string array and first position into the intent, and
 * onCreate reads them back and gives the array to a FragmentStatePagerAdapter that builds one
 * ImageViewerFragment per page. The circle indicator is attached after the adapter and position
 * are set, and the back image finishes the activity.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.circleindicator.CircleIndicator;
import com.selnotor.driver.R;

import app.lorledex.ImageViewerFragment;

/**
 * Swipes through images (URLs or local file paths), one zoomable page each, starting at the given
 * position.
 */
public class ActivityStoreImage extends AppCompatActivity {

    /**
     * Intent keys shared by start and onCreate; changing one side alone makes onCreate miss the
     * extras.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.image_back)
    ImageView mImageBack;

    /** Opens the viewer on images, showing the one at position first. */
    public static void start(Context context, String[] images, int position) {
        Intent intent = new Intent(context, ActivityStoreImage.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_image);
        // ButterKnife.bind has to follow setContentView because it looks the bound views up in the
        // inflated layout.
        ButterKnife.bind(this);

        String[] images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        // A missing extra becomes an empty array, so getCount returns 0 instead of throwing on
        // images.length.
        if (images == null) {
            images = new String[0];
        }
        mViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images));
        // The position defaults to 0 when absent; ViewPager clamps an out-of-range position to the
        // last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        mIndicator.setViewPager(mViewPager);
    }

    @OnClick(R.id.image_back)
    void onBackButtonClick() {
        finish();
    }

    /** One ImageViewerFragment per image. */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the caller's array reference as passed; getItem indexes it directly.
         */
        private final String[] images;

        ImagePagerAdapter(FragmentManager fm, String[] images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter calls this only for pages it has no fragment for, building a viewer from
            // the path or URL at that index.
            return ImageViewerFragment.newInstance(images[position]);
        }

        @Override
        public int getCount() {
            return images.length;
        }
    }
}
