/*
 * Binds the deposit screen's views into an ActivityDeposit and routes clicks on the withdraw and
 * recharge buttons to its onViewClicked. The constructor fills the target's fields from a source
 * view and keeps the two clickable views, so unbind can detach their listeners before it nulls
 * every field it set.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeposit_ViewBinding implements Unbinder {
  private ActivityDeposit target;

  private View viewWithdrawCash;

  private View viewRecharge;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the activity.
   */
  public ActivityDeposit_ViewBinding(ActivityDeposit target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDeposit_ViewBinding(final ActivityDeposit target, View source) {
    this.target = target;

    View view;
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mDeposit'", TextView.class);
    target.mDepositLayout = Utils.findRequiredView(source, R.id.my_deposit, "field 'mDepositLayout'");
    // The same view instance is kept in viewWithdrawCash because unbind needs it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_withdraw_cash, "field 'mWithdraw' and method 'onViewClicked'");
    target.mWithdraw = Utils.castView(view, R.id.bt_withdraw_cash, "field 'mWithdraw'", Button.class);
    viewWithdrawCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'onViewClicked'");
    target.mBtRecharge = Utils.castView(view, R.id.bt_recharge, "field 'mBtRecharge'", Button.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDeposit target = this.target;
    // A second unbind call fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeposit = null;
    target.mDepositLayout = null;
    target.mWithdraw = null;
    target.mBtRecharge = null;

    viewWithdrawCash.setOnClickListener(null);
    viewWithdrawCash = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
