/*
 * Dagger members injector for ActivityRecharge. injectMembers rejects a null activity and runs the
 * injector for its base type TbbBaseBindPresentActivity<RechargePresenter>. It then stores a
 * RechargePresenter from the provider in the activity's presenter field. Each injection calls
 * get() once, and whether that gives a new or a shared presenter depends on the provider's
 * binding. create is a static factory for the same wiring.
 */
package com.selnotor.driver.module.wallet.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.wallet.RechargePresenter;

public final class RechargeActivityMembersInjector implements MembersInjector<ActivityRecharge> {
  private final MembersInjector<TbbBaseBindPresentActivity<RechargePresenter>> baseInjector;
  private final Provider<RechargePresenter> presenterProvider;

  public RechargeActivityMembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<RechargePresenter>> baseInjector,
      Provider<RechargePresenter> presenterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null dependency is
    // stored and the failure shows up later, during injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityRecharge instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityRecharge> create(
      MembersInjector<TbbBaseBindPresentActivity<RechargePresenter>> baseInjector,
      Provider<RechargePresenter> presenterProvider) {
    return new RechargeActivityMembersInjector(baseInjector, presenterProvider);
  }
}
