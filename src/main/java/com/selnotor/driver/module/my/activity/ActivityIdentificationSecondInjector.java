/*
 * Prepares an ActivityIdentificationSecond by running the base-class injector and then assigning a
 * CertificationPresenter taken from the provider. Both dependencies come in through the
 * constructor or create, are held in final fields, and are used in that same order on every
 * injectMembers call.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.CertificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityIdentificationSecondInjector implements MembersInjector<ActivityIdentificationSecond> {
  private final MembersInjector<TbbBaseBindPresentActivity<CertificationPresenter>> activityInjector;
  private final Provider<CertificationPresenter> presenterProvider;

  /**
   * The asserts take effect only when assertions are enabled at run time.
   */
  public ActivityIdentificationSecondInjector(MembersInjector<TbbBaseBindPresentActivity<CertificationPresenter>> activityInjector, Provider<CertificationPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityIdentificationSecond instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base first, presenter second; the subclass field is the last one written.
    activityInjector.injectMembers(instance);  
    // Each injection calls get once, so the activity holds whatever the provider returns at that
    // moment.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityIdentificationSecond> create(MembersInjector<TbbBaseBindPresentActivity<CertificationPresenter>> activityInjector, Provider<CertificationPresenter> presenterProvider) {  
    return new ActivityIdentificationSecondInjector(activityInjector, presenterProvider);
  }
}
