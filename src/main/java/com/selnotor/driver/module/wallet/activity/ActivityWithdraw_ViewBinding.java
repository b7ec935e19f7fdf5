/*
 * Looks up ActivityWithdraw's seven view fields by id under a source view and assigns them, with
 * no listeners attached. Click and text handling live in ActivityWithdraw itself. unbind nulls
 * every field and works once; ActivityWithdraw reaches it through the Unbinder that
 * ButterKnife.bind returns.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

public class ActivityWithdraw_ViewBinding implements Unbinder {
  private ActivityWithdraw target;

  /**
   * Uses the activity's decor view, so the content view must already be set.
   */
  public ActivityWithdraw_ViewBinding(ActivityWithdraw target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWithdraw_ViewBinding(ActivityWithdraw target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different class, so
    // the layout must contain all seven ids.
    target.mTvWithdrawNote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_withdraw_note, "field 'mTvWithdrawNote'", TextView.class);
    target.mBankName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mBankCardId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bank_card_id, "field 'mBankCardId'", TextView.class);
    target.mBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    target.mWithdrawPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_withdraw_price, "field 'mWithdrawPrice'", EditText.class);
    target.mPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mPay'", Button.class);
    // An untyped lookup, because mWithdrawLayout is declared as View.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fragment_withdraw, "field 'mWithdrawLayout'");
    target.mWithdrawLayout = view;
  }

  @Override
  public void unbind() {
    ActivityWithdraw target = this.target;
    // A second unbind throws here, for example if onDestroy somehow ran twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawNote = null;
    target.mBankName = null;
    target.mBankCardId = null;
    target.mBalance = null;
    target.mWithdrawPrice = null;
    target.mPay = null;
    target.mWithdrawLayout = null;
  }
}
