/*
 * Fills an ActivityReceiptDetail's injected fields: the supertype fields first through the parent
 * injector, then the presenter from the provider. Dagger builds it through create and runs
 * injectMembers once for each activity it is given.
 */
package com.selnotor.driver.module.commodity.activity;

import presentation.ReceiptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityReceiptDetail's presenter, from the component's ReceiptPresenterFactory, before its views are built.
 */
public final class ActivityReceiptDetail_MembersInjector implements MembersInjector<ActivityReceiptDetail> {
  private final MembersInjector<? super ActivityReceiptDetail> parentInjector;
  private final Provider<ReceiptPresenter> presenterProvider;

  public ActivityReceiptDetail_MembersInjector(
      MembersInjector<? super ActivityReceiptDetail> parentInjector,
      Provider<ReceiptPresenter> presenterProvider) {
    // These checks work only when assertions are enabled, so otherwise a null argument fails later
    // in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityReceiptDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so supertype fields are ready before the presenter is set.
    parentInjector.injectMembers(instance);
    // Each call asks the provider again, and its scope decides whether the presenter is a new
    // instance.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityReceiptDetail> create(
      MembersInjector<? super ActivityReceiptDetail> parentInjector,
      Provider<ReceiptPresenter> presenterProvider) {
    return new ActivityReceiptDetail_MembersInjector(parentInjector, presenterProvider);
  }
}
