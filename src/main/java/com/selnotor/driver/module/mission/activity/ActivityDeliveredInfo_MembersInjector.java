/*
 * Fills an ActivityDeliveredInfo's injected fields: the supertype fields first through the parent
 * injector, then the presenter from the provider. Dagger builds it through create and calls
 * injectMembers for each activity it is given.
 */
package com.selnotor.driver.module.mission.activity;

import presenter.DeliverInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityDeliveredInfo's presenter, from the component's DeliverInfoPresenterFactory, before its views are built.
 */
public final class ActivityDeliveredInfo_MembersInjector implements MembersInjector<ActivityDeliveredInfo> {
  private final MembersInjector<? super ActivityDeliveredInfo> parentInjector;
  private final Provider<DeliverInfoPresenter> presenterProvider;

  public ActivityDeliveredInfo_MembersInjector(
      MembersInjector<? super ActivityDeliveredInfo> parentInjector,
      Provider<DeliverInfoPresenter> presenterProvider) {
    // The checks work only when assertions are enabled, so otherwise a null argument fails later,
    // inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityDeliveredInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so the supertype fields are filled before the presenter is
    // set.
    parentInjector.injectMembers(instance);
    // The provider is asked each time, and its scope decides whether the presenter is a new
    // instance.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityDeliveredInfo> create(
      MembersInjector<? super ActivityDeliveredInfo> parentInjector,
      Provider<DeliverInfoPresenter> presenterProvider) {
    return new ActivityDeliveredInfo_MembersInjector(parentInjector, presenterProvider);
  }
}
