/*
 * Shows a bottom sheet of photo choices as its own activity: take a photo, pick from the album, or
 * cancel. It opens and closes with the same transition, and the button layout is animated into
 * place on creation. Each choice launches its target and then closes this screen. A tap on the
 * root view also closes it.
 */
package com.selnotor.driver.module.my.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neteaseyx.image.ugallery.activity.ActivityTakePhotos;
import com.selnotor.driver.R;

import imagepicker.ImagePicker;

// 图片选择器对话框
public class ActivityPictureSelector extends AppCompatActivity {

    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_attention)
    TextView mIvAttention;
    @BindView(R.id.iv_des)
    TextView mIvDes;
    @BindView(R.id.rl_image_tips)
    RelativeLayout mRlImageTips;
    @BindView(R.id.tv_take_photo)
    TextView mTvTakePhoto;
    @BindView(R.id.tv_select_photo)
    TextView mTvSelectPhoto;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_button_layout)
    LinearLayout mLlButtonLayout;
    /**
     * Built in setupAnimations after the views are bound, because each one animates
     * mLlButtonLayout.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideDownAnimator;
    private AnimatorSet enterFromTopAnimator;
    private AnimatorSet exitUpAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView with the same resource for enter and exit; finish uses it
        // again when closing.
        overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_in);
        setContentView(R.layout.view_bottom_picture_selecter_layout);

        // Binding must come before setupAnimations, which reads mLlButtonLayout.
        ButterKnife.bind(this);
        showAnimator = new AnimatorSet();
        hideDownAnimator = new AnimatorSet();
        enterFromTopAnimator = new AnimatorSet();
        exitUpAnimator = new AnimatorSet();
        setupAnimations();
        showAnimator.start();
        enterFromTopAnimator.start();
    }

    private void setupAnimations() {
        // Show
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(mLlButtonLayout, "translationY", mLlButtonLayout.getHeight(), 0)
        );

        // HideDown
        hideDownAnimator.playTogether(
                ObjectAnimator.ofFloat(mLlButtonLayout, "translationY", 0, 400)
        );

        // EnterFromTop
        enterFromTopAnimator.playTogether(
                ObjectAnimator.ofFloat(mLlButtonLayout, "translationY", -400, 0)
        );

        // ExitUp
        exitUpAnimator.playTogether(
                ObjectAnimator.ofFloat(mLlButtonLayout, "translationY", 0, -400)
        );
    }

    /**
     * A tap on rl_image_tips reaches the default branch and does nothing.
     */
    @OnClick({R.id.rl_image_tips, R.id.rl_root, R.id.tv_take_photo, R.id.tv_select_photo, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
                finish();
                break;
            case R.id.tv_take_photo:
                // 拍照
                ActivityTakePhotos.start(this, false);
                finish();
                break;
            case R.id.tv_select_photo:
                // 从相册选择
                ImagePicker.openPicker(this);
                finish();
                break;
            case R.id.tv_cancel:
                // 取消
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Overriding finish gives every close path, including rl_root and cancel, the same
        // transition.
        super.finish();
        overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_in);
    }
}
