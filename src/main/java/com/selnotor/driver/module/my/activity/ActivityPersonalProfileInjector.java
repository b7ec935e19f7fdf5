/*
 * Injects an ActivityPersonalProfile: the base-class injector sets the inherited members, after
 * which a HeadImagePresenter from the provider goes into the activity's presenter field. Both
 * dependencies are fixed at construction through the constructor or the create factory.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.HeadImagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityPersonalProfileInjector implements MembersInjector<ActivityPersonalProfile> {
  private final MembersInjector<TbbBaseBindPresentActivity<HeadImagePresenter>> activityInjector;
  private final Provider<HeadImagePresenter> presenterProvider;

  /**
   * These asserts guard against null only when assertions are enabled.
   */
  public ActivityPersonalProfileInjector(MembersInjector<TbbBaseBindPresentActivity<HeadImagePresenter>> activityInjector, Provider<HeadImagePresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityPersonalProfile instance) {  
    // Stops on a null target before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    activityInjector.injectMembers(instance);  
    // The presenter comes last, after the base-class members, with one provider call per
    // injection.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityPersonalProfile> create(MembersInjector<TbbBaseBindPresentActivity<HeadImagePresenter>> activityInjector, Provider<HeadImagePresenter> presenterProvider) {  
    return new ActivityPersonalProfileInjector(activityInjector, presenterProvider);
  }
}
