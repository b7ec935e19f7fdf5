/*
 * Connects ActivityRecharge's four view fields to views found by id under a source view, and
 * unbind sets them back to null. No listeners are attached here; the pay click is wired in code by
 * ActivityRecharge.initView.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

public class ActivityRecharge_ViewBinding implements Unbinder {
  private ActivityRecharge target;

  /**
   * Uses the activity's decor view as the lookup root.
   */
  public ActivityRecharge_ViewBinding(ActivityRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRecharge_ViewBinding(ActivityRecharge target, View source) {
    this.target = target;

    View view;
    target.mRecharge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_recharge_values, "field 'mRecharge'", TextView.class);
    target.mAliPayTool = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayTool'", ImageView.class);
    target.mPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mPay'", Button.class);
    // Plain findRequiredView suffices because mRechargeLayout is typed as View; it still throws if
    // the id is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fragment_recharge, "field 'mRechargeLayout'");
    target.mRechargeLayout = view;
  }

  @Override
  public void unbind() {
    ActivityRecharge target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecharge = null;
    target.mAliPayTool = null;
    target.mPay = null;
    target.mRechargeLayout = null;
  }
}
