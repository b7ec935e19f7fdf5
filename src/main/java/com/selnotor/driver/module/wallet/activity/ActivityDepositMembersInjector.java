/*
 * Injects an ActivityDeposit. It first runs the injector for its TbbBaseBindPresentActivity base,
 * then stores a DepositWithdrawPresenter from the provider into the presenter field.
 */
package com.selnotor.driver.module.wallet.activity;

import app.wallet.DepositWithdrawPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

public final class ActivityDepositMembersInjector implements dagger.MembersInjector<ActivityDeposit> {
  private final dagger.MembersInjector<TbbBaseBindPresentActivity<DepositWithdrawPresenter>> baseInjector;
  private final javax.inject.Provider<DepositWithdrawPresenter> depositProvider;

  /**
   * The null checks are Java asserts, active only with assertions enabled; otherwise a null
   * provider is kept and throws only when injectMembers calls get on it.
   */
  public ActivityDepositMembersInjector(dagger.MembersInjector<TbbBaseBindPresentActivity<DepositWithdrawPresenter>> baseInjector, javax.inject.Provider<DepositWithdrawPresenter> depositProvider) {  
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
    baseInjector.injectMembers(instance);
    instance.presenter = depositProvider.get();
  }

  /**
   * A static factory equal to calling the constructor with the same two arguments.
   */
  public static dagger.MembersInjector<ActivityDeposit> create(dagger.MembersInjector<TbbBaseBindPresentActivity<DepositWithdrawPresenter>> baseInjector, javax.inject.Provider<DepositWithdrawPresenter> depositProvider) {  
      return new ActivityDepositMembersInjector(baseInjector, depositProvider);
  }
}
