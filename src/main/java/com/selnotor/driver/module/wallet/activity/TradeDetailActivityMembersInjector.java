/*
 * Fills the injected members of ActivityTradeDetail for Dagger. After a null check, the base-class
 * injector for TbbBaseBindPresentActivity<TradeListPresenter> runs first. The activity's presenter
 * field is then assigned from the TradeListPresenter provider, with one get() per injectMembers
 * call. The static create method builds the same injector from the two dependencies.
 */
package com.selnotor.driver.module.wallet.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.wallet.TradeListPresenter;

public final class TradeDetailActivityMembersInjector implements MembersInjector<ActivityTradeDetail> {
  private final MembersInjector<TbbBaseBindPresentActivity<TradeListPresenter>> baseInjector;
  private final Provider<TradeListPresenter> presenterProvider;

  public TradeDetailActivityMembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<TradeListPresenter>> baseInjector,
      Provider<TradeListPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityTradeDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before presenter, so presenter is the last field this
    // injection writes.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityTradeDetail> create(
      MembersInjector<TbbBaseBindPresentActivity<TradeListPresenter>> baseInjector,
      Provider<TradeListPresenter> presenterProvider) {
    return new TradeDetailActivityMembersInjector(baseInjector, presenterProvider);
  }
}
