/*
 * Fills an ActivityCommodityDetail's injected fields in two steps: first the fields of its
 * supertypes through the parent injector, then its own presenter from the provider. Dagger builds
 * it through create and calls injectMembers for each activity instance.
 */
package com.selnotor.driver.module.commodity.activity;

import commodity.CommodityDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityCommodityDetail's presenter, from the component's CommodityDetailPresenterFactory, before its views are built.
 */
public final class ActivityCommodityDetail_MembersInjector implements MembersInjector<ActivityCommodityDetail> {
  private final MembersInjector<? super ActivityCommodityDetail> parentInjector;
  private final Provider<CommodityDetailPresenter> presenterProvider;

  public ActivityCommodityDetail_MembersInjector(
      MembersInjector<? super ActivityCommodityDetail> parentInjector,
      Provider<CommodityDetailPresenter> presenterProvider) {
    // The asserts run only with assertions enabled, so a null argument otherwise slips through
    // until injectMembers is called.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityCommodityDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are filled before the presenter, so the presenter is set last.
    parentInjector.injectMembers(instance);
    // The provider is asked on each injection, and its scope decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityCommodityDetail> create(
      MembersInjector<? super ActivityCommodityDetail> parentInjector,
      Provider<CommodityDetailPresenter> presenterProvider) {
    return new ActivityCommodityDetail_MembersInjector(parentInjector, presenterProvider);
  }
}
