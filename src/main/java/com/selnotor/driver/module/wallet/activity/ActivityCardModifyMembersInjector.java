/*
 * Fills an ActivityCardModify's members. It delegates first to the injector for its
 * TbbBaseBindPresentActivity base, then assigns the presenter field from a BankInfoPresenter
 * provider.
 */
package com.selnotor.driver.module.wallet.activity;

import app.wallet.BankInfoPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

public final class ActivityCardModifyMembersInjector implements dagger.MembersInjector<ActivityCardModify> {
  private final dagger.MembersInjector<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector;
  private final javax.inject.Provider<BankInfoPresenter> modifyProvider;

  /**
   * Both checks are asserts, so they are skipped unless assertions are enabled at run time, and a
   * null would then surface only inside injectMembers.
   */
  public ActivityCardModifyMembersInjector(dagger.MembersInjector<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector, javax.inject.Provider<BankInfoPresenter> modifyProvider) {  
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
    baseInjector.injectMembers(instance);
    instance.presenter = modifyProvider.get();
  }

  /**
   * A static factory that passes both arguments straight to the constructor.
   */
  public static dagger.MembersInjector<ActivityCardModify> create(dagger.MembersInjector<TbbBaseBindPresentActivity<BankInfoPresenter>> baseInjector, javax.inject.Provider<BankInfoPresenter> modifyProvider) {  
      return new ActivityCardModifyMembersInjector(baseInjector, modifyProvider);
  }
}
