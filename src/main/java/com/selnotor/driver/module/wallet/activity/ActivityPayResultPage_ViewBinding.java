/*
 * Connects ActivityPayResultPage's fields to views found by id under a source view. It attaches a
 * debounced click listener that calls onViewClicked, and unbind clears every field and detaches
 * that listener. The binding is single-use: after unbind, target is null and a second unbind
 * throws.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

public class ActivityPayResultPage_ViewBinding implements Unbinder {
  private ActivityPayResultPage target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewGoToGradOrder;

  /**
   * Uses the window's decor view as the source, so the layout must already be set on the activity.
   */
  public ActivityPayResultPage_ViewBinding(ActivityPayResultPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPayResultPage_ViewBinding(final ActivityPayResultPage target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mIvResultImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_result_image, "field 'mIvResultImage'", ImageView.class);
    target.mTvResultDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'mTvResultDes'", TextView.class);
    target.mTvResultSum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_result_sum, "field 'mTvResultSum'", TextView.class);
    // Looked up untyped first because the same view both fills mGoToGradOrder and carries the
    // click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.go_to_grad_order, "field 'mGoToGradOrder' and method 'onViewClicked'");
    target.mGoToGradOrder = butterknife.internal.Utils.castView(view, R.id.go_to_grad_order, "field 'mGoToGradOrder'", TextView.class);
    viewGoToGradOrder = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not start ActivityMain twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPayResultPage target = this.target;
    // Guards against unbinding twice, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvResultImage = null;
    target.mTvResultDes = null;
    target.mTvResultSum = null;
    target.mGoToGradOrder = null;

    // Detaching the listener drops its reference to the activity.
    viewGoToGradOrder.setOnClickListener(null);
    viewGoToGradOrder = null;
  }
}
