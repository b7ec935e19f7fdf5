/*
 * Injects an ActivityForgetPayPwd. The injector for the TbbBaseBindPresentActivity base runs
 * first, then the presenter field is set from a PayPwdPresenter provider.
 */
package com.selnotor.driver.module.wallet.activity;

import app.wallet.PayPwdPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

public final class ActivityForgetPayPwdMembersInjector implements dagger.MembersInjector<ActivityForgetPayPwd> {
  private final dagger.MembersInjector<TbbBaseBindPresentActivity<PayPwdPresenter>> baseInjector;
  private final javax.inject.Provider<PayPwdPresenter> pwdProvider;

  /**
   * The asserts guard against null only when assertions are switched on. Otherwise both values are
   * stored unchecked.
   */
  public ActivityForgetPayPwdMembersInjector(dagger.MembersInjector<TbbBaseBindPresentActivity<PayPwdPresenter>> baseInjector, javax.inject.Provider<PayPwdPresenter> pwdProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert pwdProvider != null;
    this.pwdProvider = pwdProvider;
  }

  @Override
  public void injectMembers(ActivityForgetPayPwd instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = pwdProvider.get();
  }

  /**
   * A static factory that simply builds the injector from its two arguments.
   */
  public static dagger.MembersInjector<ActivityForgetPayPwd> create(dagger.MembersInjector<TbbBaseBindPresentActivity<PayPwdPresenter>> baseInjector, javax.inject.Provider<PayPwdPresenter> pwdProvider) {  
      return new ActivityForgetPayPwdMembersInjector(baseInjector, pwdProvider);
  }
}
