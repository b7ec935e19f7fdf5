/*
 * Fills in the presenter field of an ActivityNotDeliveredCommitInfo under Dagger's MembersInjector
 * contract. The static create builds an injector from a parent injector and a presenter provider.
 * injectMembers runs the parent over the instance first, then writes the provider's current result
 * into presenter.
 */
package com.selnotor.driver.module.mission.activity;

import presenter.NotDeliverCommitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActivityNotDeliveredCommitInfo's presenter, from the component's NotDeliverCommitPresenterFactory, before its views are built.
 */
public final class ActivityNotDeliveredCommitInfo_MembersInjector implements MembersInjector<ActivityNotDeliveredCommitInfo> {
  private final MembersInjector<? super ActivityNotDeliveredCommitInfo> parentInjector;
  private final Provider<NotDeliverCommitPresenter> presenterProvider;

  public ActivityNotDeliveredCommitInfo_MembersInjector(
      MembersInjector<? super ActivityNotDeliveredCommitInfo> parentInjector,
      Provider<NotDeliverCommitPresenter> presenterProvider) {
    // These asserts only check when the JVM runs with assertions on; otherwise a null argument
    // shows up later as a NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityNotDeliveredCommitInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field, so the presenter write comes
    // last.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityNotDeliveredCommitInfo> create(
      MembersInjector<? super ActivityNotDeliveredCommitInfo> parentInjector,
      Provider<NotDeliverCommitPresenter> presenterProvider) {
    return new ActivityNotDeliveredCommitInfo_MembersInjector(parentInjector, presenterProvider);
  }
}
