/*
 * Injects an ActivityMyWallet. It delegates to the base TbbBaseBindPresentActivity injector, then
 * sets the presenter field from a WalletPresenter provider.
 */
package com.selnotor.driver.module.wallet.activity;

import app.wallet.WalletPresenter;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

public final class ActivityMyWalletMembersInjector implements dagger.MembersInjector<ActivityMyWallet> {
  private final dagger.MembersInjector<TbbBaseBindPresentActivity<WalletPresenter>> baseInjector;
  private final javax.inject.Provider<WalletPresenter> walletProvider;

  /**
   * These checks are plain asserts and are skipped unless assertions are enabled, so a null
   * argument is stored without complaint.
   */
  public ActivityMyWalletMembersInjector(dagger.MembersInjector<TbbBaseBindPresentActivity<WalletPresenter>> baseInjector, javax.inject.Provider<WalletPresenter> walletProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert walletProvider != null;
    this.walletProvider = walletProvider;
  }

  @Override
  public void injectMembers(ActivityMyWallet instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = walletProvider.get();
  }

  /**
   * A static factory that wraps the constructor with the same two arguments.
   */
  public static dagger.MembersInjector<ActivityMyWallet> create(dagger.MembersInjector<TbbBaseBindPresentActivity<WalletPresenter>> baseInjector, javax.inject.Provider<WalletPresenter> walletProvider) {  
      return new ActivityMyWalletMembersInjector(baseInjector, walletProvider);
  }
}
