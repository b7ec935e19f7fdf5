/*
 * Injects an ActivitySelectIdentity: the base TbbBaseBindPresentActivity injector runs first, then
 * a CavalierInfoPresenter from the provider is written into the activity's presenter field. create
 * builds the injector from both dependencies, which are fixed in final fields and used the same
 * way on every call.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.CavalierInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySelectIdentityInjector implements MembersInjector<ActivitySelectIdentity> {
  private final MembersInjector<TbbBaseBindPresentActivity<CavalierInfoPresenter>> activityInjector;
  private final Provider<CavalierInfoPresenter> presenterProvider;

  /**
   * The asserts only check for null when assertions are enabled.
   */
  public ActivitySelectIdentityInjector(MembersInjector<TbbBaseBindPresentActivity<CavalierInfoPresenter>> activityInjector, Provider<CavalierInfoPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivitySelectIdentity instance) {  
    // A null activity fails here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    activityInjector.injectMembers(instance);  
    // Set after the base members; initView later calls this presenter directly.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivitySelectIdentity> create(MembersInjector<TbbBaseBindPresentActivity<CavalierInfoPresenter>> activityInjector, Provider<CavalierInfoPresenter> presenterProvider) {  
    return new ActivitySelectIdentityInjector(activityInjector, presenterProvider);
  }
}
