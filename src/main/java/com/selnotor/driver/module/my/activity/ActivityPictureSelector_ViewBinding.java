/*
 * Wires ActivityPictureSelector's views. It looks up three display views, the button layout and
 * four clickable views, and assigns them to the activity's fields. Every click on those four
 * views, and on the rl_root view, goes to the single onViewClicked(View) method. rl_root has a
 * listener but no field on the activity, so it is kept only here. unbind clears all eight activity
 * fields and then detaches all five listeners through the views it kept.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityPictureSelector_ViewBinding implements Unbinder {
    private ActivityPictureSelector target;

    /**
     * One reference for each view with a listener, root included; these stay set after unbind
     * clears the target's fields, so the listeners can still be removed.
     */
    private View imageTipsView;
    private View takePhotoView;
    private View selectPhotoView;
    private View cancelView;
    private View rootView;

    /**
     * Searching the decor view covers the whole window content set by setContentView.
     */
    public ActivityPictureSelector_ViewBinding(ActivityPictureSelector target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPictureSelector_ViewBinding(final ActivityPictureSelector target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // string names the field in that message.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", TextView.class);
        target.mIvDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'mIvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_image_tips, "field 'mRlImageTips' and method 'onViewClicked'");
        target.mRlImageTips = Utils.castView(view, R.id.rl_image_tips, "field 'mRlImageTips'", RelativeLayout.class);
        imageTipsView = view;
        // Debouncing listeners ignore quick repeat taps, so a double tap on take photo does not
        // start the camera screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onViewClicked'");
        target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_photo, "field 'mTvSelectPhoto' and method 'onViewClicked'");
        target.mTvSelectPhoto = Utils.castView(view, R.id.tv_select_photo, "field 'mTvSelectPhoto'", TextView.class);
        selectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The button layout gets a field but no listener; it is the view the activity animates.
        target.mLlButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_button_layout, "field 'mLlButtonLayout'", LinearLayout.class);
        // The description names only the method because rl_root has no matching field.
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPictureSelector target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mIvAttention = null;
        target.mIvDes = null;
        target.mRlImageTips = null;
        target.mTvTakePhoto = null;
        target.mTvSelectPhoto = null;
        target.mTvCancel = null;
        target.mLlButtonLayout = null;

        // Listeners are removed through the kept views because the target's fields are already
        // null; this drops the closures that refer to the activity.
        imageTipsView.setOnClickListener(null);
        imageTipsView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
