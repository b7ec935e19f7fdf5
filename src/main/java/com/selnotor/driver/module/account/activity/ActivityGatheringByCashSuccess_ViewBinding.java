/*
 * ButterKnife binder that finds eight views of ActivityGatheringByCashSuccess by id and assigns
 * them to its fields, then clears them on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails during binding instead of leaving a field null.
 */
package com.selnotor.driver.module.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

import butterknife.internal.Utils;

public class ActivityGatheringByCashSuccess_ViewBinding implements Unbinder {
  private ActivityGatheringByCashSuccess target;

  public ActivityGatheringByCashSuccess_ViewBinding(ActivityGatheringByCashSuccess target) {
    // Without a source view it binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGatheringByCashSuccess_ViewBinding(ActivityGatheringByCashSuccess target,
      View source) {
    this.target = target;

    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tv_receivable_time = Utils.findRequiredViewAsType(source, R.id.tv_receivable_time, "field 'tv_receivable_time'", TextView.class);
    target.rl_pay_info = Utils.findRequiredViewAsType(source, R.id.rl_pay_info, "field 'rl_pay_info'", RelativeLayout.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv_icon_gathering_success = Utils.findRequiredViewAsType(source, R.id.iv_icon_gathering_success, "field 'iv_icon_gathering_success'", ImageView.class);
    target.tvActualReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_receipt_amount, "field 'tvActualReceiptAmount'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityGatheringByCashSuccess target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binder no longer holds the activity.
    this.target = null;

    // Nulling each field releases the views held by the activity.
    target.tvReceivableAmount = null;
    target.tv_receivable_time = null;
    target.rl_pay_info = null;
    target.tv_complete = null;
    target.tv1 = null;
    target.iv_icon_gathering_success = null;
    target.tvActualReceiptAmount = null;
    target.tv_time = null;
  }
}
