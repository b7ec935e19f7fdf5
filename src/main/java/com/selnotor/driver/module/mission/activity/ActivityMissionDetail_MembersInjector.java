/*
 * Fills the injectable fields of an ActivityMissionDetail. The base activity injector runs first,
 * and then the presenter field is set from its provider. The static create method forwards to the
 * constructor. initView uses the presenter without a null check, so it depends on this field being
 * set.
 */
package com.selnotor.driver.module.mission.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import mvp.BasePresenter;

import app.mission.MissionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMissionDetail_MembersInjector implements MembersInjector<ActivityMissionDetail> {
  private final MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector;
  private final Provider<MissionDetailPresenter> presenterProvider;

  public ActivityMissionDetail_MembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector,
      Provider<MissionDetailPresenter> presenterProvider) {
    // Checked only when the JVM enables assertions. A null argument otherwise fails later, in
    // injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityMissionDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each injection calls get on the provider again, after the parent fields are set.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityMissionDetail> create(
      MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector,
      Provider<MissionDetailPresenter> presenterProvider) {
    return new ActivityMissionDetail_MembersInjector(parentInjector, presenterProvider);
  }
}
