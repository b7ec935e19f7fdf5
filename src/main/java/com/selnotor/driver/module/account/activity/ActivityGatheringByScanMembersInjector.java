/*
 * Dagger calls injectMembers to set an ActivityGatheringByScan's presenter from the provider it
 * was built with.
 */
package com.selnotor.driver.module.account.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import gathering.GatheringPresenter;

/**
 * Sets the presenter field on an ActivityGatheringByScan.
 */
public final class ActivityGatheringByScanMembersInjector implements MembersInjector<ActivityGatheringByScan> {
  private final Provider<GatheringPresenter> presenterProvider;

  public ActivityGatheringByScanMembersInjector(Provider<GatheringPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider fails later
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityGatheringByScan instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, and whether it returns a new presenter depends on how that
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityGatheringByScan> create(Provider<GatheringPresenter> presenterProvider) {
    return new ActivityGatheringByScanMembersInjector(presenterProvider);
  }
}
