/*
 * Fills the injectable fields of an ActivityMain. The injector for the base activity type runs
 * first, and then the commonService field is filled from its provider. The static create method
 * only forwards to the constructor.
 */
package com.selnotor.driver.module.mission.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.PublicCommonService;

import mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMain_MembersInjector implements MembersInjector<ActivityMain> {
  private final MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector;
  private final Provider<PublicCommonService> publicCommonServiceProvider;

  public ActivityMain_MembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector,
      Provider<PublicCommonService> publicCommonServiceProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert publicCommonServiceProvider != null;
    this.publicCommonServiceProvider = publicCommonServiceProvider;
  }

  @Override
  public void injectMembers(ActivityMain instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base class are injected before this class's own field.
    parentInjector.injectMembers(instance);
    // Each injection makes a fresh get call on the provider, so whether activities share one
    // service depends on the provider.
    instance.commonService = publicCommonServiceProvider.get();
  }

  public static MembersInjector<ActivityMain> create(
      MembersInjector<TbbBaseBindPresentActivity<BasePresenter>> parentInjector,
      Provider<PublicCommonService> publicCommonServiceProvider) {
    return new ActivityMain_MembersInjector(parentInjector, publicCommonServiceProvider);
  }
}
