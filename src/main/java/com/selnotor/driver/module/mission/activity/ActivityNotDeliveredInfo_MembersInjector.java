/*
 * Sets the presenter of an ActivityNotDeliveredInfo through Dagger's MembersInjector contract.
 * create wraps a parent injector and a provider. injectMembers first lets the parent fill
 * inherited members, then asks the provider for a DeliverInfoPresenter and assigns it.
 */
package com.selnotor.driver.module.mission.activity;

import presenter.DeliverInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityNotDeliveredInfo's presenter, from the component's DeliverInfoPresenterFactory, before its views are built.
 */
public final class ActivityNotDeliveredInfo_MembersInjector implements MembersInjector<ActivityNotDeliveredInfo> {
  private final MembersInjector<? super ActivityNotDeliveredInfo> parentInjector;
  private final Provider<DeliverInfoPresenter> presenterProvider;

  public ActivityNotDeliveredInfo_MembersInjector(
      MembersInjector<? super ActivityNotDeliveredInfo> parentInjector,
      Provider<DeliverInfoPresenter> presenterProvider) {
    // Assertions are skipped unless the JVM enables them, so a null argument may only fail once
    // injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityNotDeliveredInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked again on every injection; whether it hands back a new presenter is up
    // to the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityNotDeliveredInfo> create(
      MembersInjector<? super ActivityNotDeliveredInfo> parentInjector,
      Provider<DeliverInfoPresenter> presenterProvider) {
    return new ActivityNotDeliveredInfo_MembersInjector(parentInjector, presenterProvider);
  }
}
