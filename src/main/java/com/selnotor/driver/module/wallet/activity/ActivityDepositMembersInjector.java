package com.selnotor.driver.module.wallet.activity;

import app.wallet.WithdrawPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

/**
 * Fills an ActivityDeposit: base-class members first, then its presenter field from
 * depositProvider.
 */
public final class ActivityDepositMembersInjector implements fb.a_2<ActivityDeposit> {
  private final fb.a_2<TbbBaseBindPresentActivity<WithdrawPresenter>> baseInjector;
  private final go.a_2<WithdrawPresenter> depositProvider;

  public ActivityDepositMembersInjector(fb.a_2<TbbBaseBindPresentActivity<WithdrawPresenter>> baseInjector, go.a_2<WithdrawPresenter> depositProvider) {  
    // Checked only when JVM assertions are enabled. Otherwise a null is kept and fails on the
    // first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert depositProvider != null;
    this.depositProvider = depositProvider;
  }

  @Override
  public void injectMembers(ActivityDeposit instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before the presenter field is assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = depositProvider.b();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static fb.a_2<ActivityDeposit> create(fb.a_2<TbbBaseBindPresentActivity<WithdrawPresenter>> baseInjector, go.a_2<WithdrawPresenter> depositProvider) {  
      return new ActivityDepositMembersInjector(baseInjector, depositProvider);
  }
}
