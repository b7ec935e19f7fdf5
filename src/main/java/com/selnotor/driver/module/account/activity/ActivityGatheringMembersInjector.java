/*
 * Dagger calls injectMembers to set an ActivityGathering's presenter from the provider it was
 * built with.
 */
package com.selnotor.driver.module.account.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import presenter.GatheringPresenter;

/**
 * Sets the presenter field on an ActivityGathering.
 */
public final class ActivityGatheringMembersInjector implements MembersInjector<ActivityGathering> {
  private final Provider<GatheringPresenter> presenterProvider;

  public ActivityGatheringMembersInjector(Provider<GatheringPresenter> presenterProvider) {
    // The check works only with assertions enabled, so otherwise a null provider fails later at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityGathering instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, and its scope decides whether instances are shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityGathering> create(Provider<GatheringPresenter> presenterProvider) {
    return new ActivityGatheringMembersInjector(presenterProvider);
  }
}
