package com.selnotor.driver.module.wallet.activity;

import app.wallet.BankInfoPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

/**
 * Fills an ActivityCardModify: base-class members first, then its presenter field from
 * modifyProvider.
 */
public final class ActivityCardModifyMembersInjector implements fb.a_2<ActivityCardModify> {
  private final fb.a_2<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector;
  private final go.a_2<BankInfoPresenter> modifyProvider;

  public ActivityCardModifyMembersInjector(fb.a_2<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector, go.a_2<BankInfoPresenter> modifyProvider) {  
    // Checked only when JVM assertions are enabled. Otherwise a null is kept and fails on the
    // first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert modifyProvider != null;
    this.modifyProvider = modifyProvider;
  }

  @Override
  public void injectMembers(ActivityCardModify instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before the presenter field is assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = modifyProvider.b();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static fb.a_2<ActivityCardModify> create(fb.a_2<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector, go.a_2<BankInfoPresenter> modifyProvider) {  
      return new ActivityCardModifyMembersInjector(baseInjector, modifyProvider);
  }
}
