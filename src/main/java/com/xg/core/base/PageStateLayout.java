/*
 * Manages four sibling views inside one FrameLayout. The content and a centred ProgressBar are
 * added at construction, while the empty and error pages are inflated the first time they are
 * needed. Every state change goes through show, which makes the chosen view VISIBLE and every
 * other non-null one GONE. setEmpty stores the image and text for later showEmpty calls and
 * rebinds an existing empty page at once.
 */
package com.xg.core.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.xg.core.base.activity.ActivityBase;

import res.R;

/**
 * Switches the content container of an {@link ActivityBase} between its states: loading, content,
 * empty and error. Exactly one of them is visible. The error page's refresh button calls the
 * activity's onRetry.
 */
public class PageStateLayout {

    private final FrameLayout container;
    private final ActivityBase activity;
    private final View contentView;
    private final View loadingView;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private View errorView;
    private TextView errorText;
    /**
     * The error layout's own text as inflated, used when a throwable brings no message.
     */
    private CharSequence defaultErrorText;
    /**
     * A value of 0 means no image was set, and bindEmpty then keeps the layout's image.
     */
    private int emptyImageRes;
    private String emptyMessage;

    /**
     * Puts the content into the container and starts in the loading state.
     */
    public PageStateLayout(FrameLayout container, ActivityBase activity, View contentView) {
        this.container = container;
        this.activity = activity;
        this.contentView = contentView;
        // The content is added first and the progress bar after, so in the frame the bar sits
        // above the content.
        container.addView(contentView);
        ProgressBar progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        loadingView = progressBar;
        container.addView(loadingView, params);
        // All views except the progress bar are hidden here.
        show(loadingView);
    }

    /** Leaves the loading state for the content. */
    public void finishLoading() {
        // Acts only while loading is visible, so a late call does not hide an empty or error page
        // already on screen.
        if (loadingView.getVisibility() == View.VISIBLE) {
            show(contentView);
        }
    }

    public void showContent() {
        show(contentView);
    }

    /** Sets the image (0 keeps the current one) and text of the empty page. */
    public void setEmpty(int imageRes, String message) {
        emptyImageRes = imageRes;
        emptyMessage = message;
        // Before the empty page exists the values are only stored; showEmpty binds them when it
        // inflates the page.
        if (emptyView != null) {
            bindEmpty(imageRes, message);
        }
    }

    public void showEmpty() {
        ensureEmptyView();
        bindEmpty(emptyImageRes, emptyMessage);
        show(emptyView);
    }

    /** Empty page with this image and message. */
    public void showStatus(int imageRes, String message) {
        ensureEmptyView();
        // Binds these values without storing them, so a later showEmpty goes back to the ones from
        // setEmpty.
        bindEmpty(imageRes, message);
        show(emptyView);
    }

    public void showMessage(String message, int imageRes) {
        showStatus(imageRes, message);
    }

    /**
     * Error page with the throwable's message, or the page's own text when there is none.
     */
    public void showError(ExceptionHandle.ResponseThrowable throwable) {
        ensureErrorView();
        // errorText is null after showErrorView swapped the page, so a custom error view keeps its
        // own text.
        if (errorText != null) {
            // errorMessage takes priority over message. An empty errorMessage with message
            // "timeout" shows "timeout"; a null throwable, or both fields empty, falls back to
            // defaultErrorText.
            String message = throwable == null ? null
                    : !TextUtils.isEmpty(throwable.errorMessage) ? throwable.errorMessage : throwable.message;
            errorText.setText(TextUtils.isEmpty(message) ? defaultErrorText : message);
        }
        show(errorView);
    }

    /** Replaces the error page with the given view and shows it. */
    public void showErrorView(View view) {
        if (errorView != null) {
            // The old page leaves the container. Because errorView is set below, ensureErrorView
            // will not inflate the default page or its refresh button again.
            container.removeView(errorView);
        }
        errorView = view;
        // Cleared so showError stops writing into the replaced page's text view.
        errorText = null;
        // A view that already has a parent is not added again, since addView would throw
        // IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view);
        }
        show(errorView);
    }

    private void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_common_empty, container, false);
            emptyImage = (ImageView) emptyView.findViewById(R.id.iv_common_empty);
            emptyText = (TextView) emptyView.findViewById(R.id.tv_common_empty_tip);
            // Added over the content and loading views; show hides those anyway.
            container.addView(emptyView);
        }
    }

    private void bindEmpty(int imageRes, String message) {
        if (imageRes != 0) {
            emptyImage.setImageResource(imageRes);
        }
        // A null message leaves the text empty.
        emptyText.setText(message);
    }

    private void ensureErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(R.layout.layout_common_network_error, container, false);
            errorText = (TextView) errorView.findViewById(R.id.tv_common_network_error);
            // Captured once from the inflated layout, before any error message overwrites it.
            defaultErrorText = errorText.getText();
            errorView.findViewById(R.id.btn_refresh_network_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content is shown before onRetry, so the retry starts from the content
                    // state unless onRetry switches state itself.
                    show(contentView);
                    activity.onRetry();
                }
            });
            container.addView(errorView);
        }
    }

    private void show(View visible) {
        // The empty and error views may still be null and are skipped. Only the view passed in
        // becomes visible, so a view outside these four would leave all of them hidden.
        for (View view : new View[]{contentView, loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
