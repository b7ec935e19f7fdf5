/*
 * Dagger injector for ActivityWithdraw that works in two steps. The injector for
 * TbbBaseBindPresentActivity<BalanceWithdrawPresenter> handles the inherited members. The
 * activity's presenter field then receives a BalanceWithdrawPresenter from the provider. A null
 * activity throws NullPointerException before anything is touched. create wraps the constructor.
 */
package com.selnotor.driver.module.wallet.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.wallet.BalanceWithdrawPresenter;

public final class WithdrawActivityMembersInjector implements MembersInjector<ActivityWithdraw> {
  private final MembersInjector<TbbBaseBindPresentActivity<BalanceWithdrawPresenter>> baseInjector;
  private final Provider<BalanceWithdrawPresenter> presenterProvider;

  public WithdrawActivityMembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<BalanceWithdrawPresenter>> baseInjector,
      Provider<BalanceWithdrawPresenter> presenterProvider) {
    // These are assertions only; with assertions disabled, a null injector or provider is stored
    // and the failure moves to injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityWithdraw instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityWithdraw> create(
      MembersInjector<TbbBaseBindPresentActivity<BalanceWithdrawPresenter>> baseInjector,
      Provider<BalanceWithdrawPresenter> presenterProvider) {
    return new WithdrawActivityMembersInjector(baseInjector, presenterProvider);
  }
}
