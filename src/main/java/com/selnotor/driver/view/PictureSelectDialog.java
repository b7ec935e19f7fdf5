/*
 * Shows a picture-choice dialog with the DialogPictureSelectStyle theme, holding an image, two tip
 * texts and camera, gallery and cancel buttons. Instances come from create(), which builds the
 * dialog and its two 200 ms animator sets at once. show() displays the dialog and slides the
 * buttons up while the tips panel drops in from above with a small overshoot. Tapping the
 * background or cancel plays the reverse and dismisses when it ends. Camera, gallery and the back
 * key dismiss at once, without the hide animation. A single onClick dispatches by view id.
 */
package com.selnotor.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DisplayUtil;
import com.selnotor.driver.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import imagepicker.ImagePicker;

public class PictureSelectDialog implements View.OnClickListener{

    private Activity activity;

    private Dialog dialog;
    private ImageView imageView;
    private TextView descView;
    private TextView attentionView;
    private RelativeLayout tipsLayout;
    private LinearLayout buttonLayout;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * The back key dismisses directly and skips hideAnimator.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                dismissDialog();
            }
            //只处理返回键，按键事件都不消费
            return false;
        }
    };

    /**
     * Private, so create() is the only way to get an instance.
     */
    private PictureSelectDialog(Activity activity){
        this.activity = activity;

        initDialog();
    }

    public static PictureSelectDialog create(Activity activity){
        return new PictureSelectDialog(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Background taps hide with the animation, and dismissal waits until it finishes.
            case R.id.rl_root:
                hideWithAnimation();
                break;
            case R.id.tv_take_photo:
                // Camera and gallery dismiss at once, with no hide animation.
                ImagePicker.openCamera(activity);
                dismissDialog();
                break;
            case R.id.tv_select_photo:
                ImagePicker.openGallery(activity);
                dismissDialog();
                break;
            case R.id.tv_cancel:
                hideWithAnimation();
                break;
        }
    }

    private void initDialog(){
        dialog = new Dialog(activity,R.style.DialogPictureSelectStyle);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(keyListener);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_bottom_picture_selecter_layout,null);

        bindViews(view);

        dialog.setContentView(view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen height in pixels sets how far above the screen the tips panel starts when
        // shown and ends when hidden.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //设置动画
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();

        // The buttons start 145dp below their place and rise to 0. The tips panel starts above the
        // top, passes 40dp below its place and settles at 0, which gives the drop-in its bounce.
        // For example, on a 1920px screen where dip2px returns 735 for 245, the panel starts at
        // -(1920 - 735) = -1185px.
        showAnimator.playTogether(ObjectAnimator.ofFloat(buttonLayout,"translationY",DisplayUtil.dip2px(activity,145),0),
                ObjectAnimator.ofFloat(tipsLayout,"translationY",-(displayMetrics.heightPixels - DisplayUtil.dip2px(activity,245)),DisplayUtil.dip2px(activity,40), 0));

        // Hiding runs the same paths in reverse, without the 40dp overshoot.
        hideAnimator.playTogether(ObjectAnimator.ofFloat(buttonLayout,"translationY",0,DisplayUtil.dip2px(activity,145)),
                ObjectAnimator.ofFloat(tipsLayout,"translationY",0,-(displayMetrics.heightPixels - DisplayUtil.dip2px(activity,245))));

        showAnimator.setDuration(200);
        hideAnimator.setDuration(200);
    }

    private void bindViews(View view){
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        attentionView = (TextView) view.findViewById(R.id.iv_attention);
        descView = (TextView) view.findViewById(R.id.iv_des);
        tipsLayout = (RelativeLayout) view.findViewById(R.id.rl_image_tips);

        View takePhoto = view.findViewById(R.id.tv_take_photo);
        View selectPhoto = view.findViewById(R.id.tv_select_photo);
        View cancel = view.findViewById(R.id.tv_cancel);
        buttonLayout = (LinearLayout) view.findViewById(R.id.ll_button_layout);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.rl_root);

        // tipsLayout gets this listener but has no case in onClick, so taps on it are consumed and
        // never reach root, where they would hide the dialog.
        tipsLayout.setOnClickListener(this);
        root.setOnClickListener(this);


        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setContent(int imageResource, String attentionString, String descString){
        // All three views change only when both strings are non-empty; otherwise the layout's
        // image and texts stay, even if imageResource was given.
        if(!TextUtils.isEmpty(attentionString) && !TextUtils.isEmpty(descString)){
            imageView.setImageResource(imageResource);
            attentionView.setText(attentionString);
            descView.setText(descString);
        }
    }

    public Dialog show(){
        if(dialog != null){
            dialog.show();
        }

        // The show animation starts with the dialog, so both panels move in from their offset
        // positions.
        showAnimator.start();

        return dialog;
    }

    private void dismissDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * The dialog is not dismissed here but in onAnimationEnd of the listener passed to hideAnimator.
     */
    private void hideWithAnimation(){
        // Listeners are replaced on each call so that repeated hides do not stack dismiss
        // callbacks. The new listener is added just after start() but still receives
        // onAnimationEnd, which comes later.
        hideAnimator.start();
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
