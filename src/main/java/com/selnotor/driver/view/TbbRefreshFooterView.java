/*
 * Load-more footer for the swipe layout, which calls these hooks as the user pulls, loads and
 * finishes. The footer updates a prompt text and a success icon in response. footerHeight, read
 * from a dimension in the two- and three-argument constructors, is the pull distance at which the
 * prompt switches to release_load.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.common.swipe_pull_load.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.selnotor.driver.R;

public class TbbRefreshFooterView extends SwipeLoadMoreFooterLayout {

    private TextView loadMoreText;
    private ImageView successIcon;
    private int footerHeight;

    public TbbRefreshFooterView(Context context) {
        super(context);
    }

    public TbbRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    public TbbRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        // The hooks need these views, so the footer must be inflated from a layout that contains
        // tvLoadMore and ivSuccess.
        successIcon = (ImageView) findViewById(R.id.ivSuccess);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(View.GONE);
    }


    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onPull(int offY, boolean finishOrReset, boolean refreshMode) {
        if (finishOrReset) {
            return;
        }
        //隐藏成功的icon
        successIcon.setVisibility(View.GONE);

        //修改文字状态
        if (-offY >= footerHeight) {
            // offY is negative when pulled up. With footerHeight at 60px, an offY of -72 gives 72
            // >= 60 and release_load. With the one-argument constructor footerHeight is 0, so any
            // offY of zero or below picks release_load.
            loadMoreText.setText(R.string.release_load);
        } else {
            loadMoreText.setText(R.string.swip_load);

        }
    }

    @Override
    public void showLoadMoreText() {

        loadMoreText.setText(R.string.load_more);
    }

    @Override
    public void onComplete() {
        successIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingStop() {
        successIcon.setVisibility(View.GONE);
    }

}
