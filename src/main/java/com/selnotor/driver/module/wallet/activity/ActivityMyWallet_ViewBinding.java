/*
 * Connects the wallet screen's eight views to an ActivityMyWallet and forwards clicks on the
 * card-modify row, add-bank row, deposit row and withdraw button to its single onViewClicked,
 * which branches on the view id. The four clickable views are also held here so unbind can remove
 * their listeners before nulling the target's fields. unbind works once and throws if called
 * again.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMyWallet_ViewBinding implements Unbinder {
  private ActivityMyWallet target;

  private View viewCardModify;

  private View viewBankAdd;

  private View viewDeposit;

  private View viewWithdraw;

  public ActivityMyWallet_ViewBinding(ActivityMyWallet target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyWallet_ViewBinding(final ActivityMyWallet target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // rather than leaving a null field.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'mTvCardId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_modify, "field 'mLlCardModify' and method 'onViewClicked'");
    target.mLlCardModify = Utils.castView(view, R.id.ll_card_modify, "field 'mLlCardModify'", LinearLayout.class);
    viewCardModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_add, "field 'mRlBankAdd' and method 'onViewClicked'");
    target.mRlBankAdd = Utils.castView(view, R.id.rl_bank_add, "field 'mRlBankAdd'", RelativeLayout.class);
    viewBankAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'mLLDeposit' and method 'onViewClicked'");
    target.mLLDeposit = Utils.castView(view, R.id.ll_deposit, "field 'mLLDeposit'", LinearLayout.class);
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw' and method 'onViewClicked'");
    target.mBtWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'mBtWithdraw'", Button.class);
    viewWithdraw = view;
    // Wrapped in DebouncingOnClickListener, so a rapid second tap is dropped instead of starting a
    // second withdrawal screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMyWallet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mTvBalance = null;
    target.mTvBank = null;
    target.mTvCardId = null;
    target.mLlCardModify = null;
    target.mRlBankAdd = null;
    target.mTvDeposit = null;
    target.mLLDeposit = null;
    target.mBtWithdraw = null;

    // Each listener is detached before its reference is dropped, so clicks no longer reach an
    // activity whose fields are now null.
    viewCardModify.setOnClickListener(null);
    viewCardModify = null;
    viewBankAdd.setOnClickListener(null);
    viewBankAdd = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
