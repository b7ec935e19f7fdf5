/*
 * Fills an ActivityDeliveredCommitInfo's injected fields in order: its supertypes' fields through
 * the parent injector, then its presenter from the provider. Dagger builds it through create and
 * calls injectMembers once for each activity instance.
 */
package com.selnotor.driver.module.mission.activity;

import presenter.DeliverCommitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityDeliveredCommitInfo's presenter, from the component's DeliverCommitPresenterFactory, before its views are built.
 */
public final class ActivityDeliveredCommitInfo_MembersInjector implements MembersInjector<ActivityDeliveredCommitInfo> {
  private final MembersInjector<? super ActivityDeliveredCommitInfo> parentInjector;
  private final Provider<DeliverCommitPresenter> presenterProvider;

  public ActivityDeliveredCommitInfo_MembersInjector(
      MembersInjector<? super ActivityDeliveredCommitInfo> parentInjector,
      Provider<DeliverCommitPresenter> presenterProvider) {
    // The asserts hold only with assertions enabled, so otherwise a null argument goes unnoticed
    // until injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityDeliveredCommitInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the parent injector first means the supertype fields are set before this class's own
    // presenter.
    parentInjector.injectMembers(instance);
    // The provider is asked on each injection, and its scope decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityDeliveredCommitInfo> create(
      MembersInjector<? super ActivityDeliveredCommitInfo> parentInjector,
      Provider<DeliverCommitPresenter> presenterProvider) {
    return new ActivityDeliveredCommitInfo_MembersInjector(parentInjector, presenterProvider);
  }
}
