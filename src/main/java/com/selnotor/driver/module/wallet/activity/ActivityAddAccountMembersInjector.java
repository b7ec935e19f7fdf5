/*
 * Fills the injectable members of an ActivityAddAccount, using dagger's MembersInjector contract.
 * The base activity's members are injected first, and then the presenter field is set from a
 * BankAccountPresenter provider.
 */
package com.selnotor.driver.module.wallet.activity;

import app.wallet.BankAccountPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

public final class ActivityAddAccountMembersInjector implements dagger.MembersInjector<ActivityAddAccount> {
  private final dagger.MembersInjector<TbbBaseBindPresentActivity<BankAccountPresenter>> baseInjector;
  private final javax.inject.Provider<BankAccountPresenter> accountProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them, a null argument is
   * stored as is and fails on first use.
   */
  public ActivityAddAccountMembersInjector(dagger.MembersInjector<TbbBaseBindPresentActivity<BankAccountPresenter>> baseInjector, javax.inject.Provider<BankAccountPresenter> accountProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  @Override
  public void injectMembers(ActivityAddAccount instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = accountProvider.get();
  }

  /**
   * A static factory that only forwards both arguments to the constructor.
   */
  public static dagger.MembersInjector<ActivityAddAccount> create(dagger.MembersInjector<TbbBaseBindPresentActivity<BankAccountPresenter>> baseInjector, javax.inject.Provider<BankAccountPresenter> accountProvider) {  
      return new ActivityAddAccountMembersInjector(baseInjector, accountProvider);
  }
}
