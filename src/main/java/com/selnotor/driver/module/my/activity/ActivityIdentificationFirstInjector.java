/*
 * Injects an ActivityIdentificationFirst in two steps: the base TbbBaseBindPresentActivity
 * injector handles inherited members, then a CertificationSubmitPresenter from the provider is
 * written into the activity's presenter field. create builds the injector, and its final fields
 * let it be reused across instances.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.CertificationSubmitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityIdentificationFirstInjector implements MembersInjector<ActivityIdentificationFirst> {
  private final MembersInjector<TbbBaseBindPresentActivity<CertificationSubmitPresenter>> activityInjector;
  private final Provider<CertificationSubmitPresenter> presenterProvider;

  /**
   * Null checks here are asserts, active only with assertions enabled.
   */
  public ActivityIdentificationFirstInjector(MembersInjector<TbbBaseBindPresentActivity<CertificationSubmitPresenter>> activityInjector, Provider<CertificationSubmitPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityIdentificationFirst instance) {  
    // A null activity is rejected up front with a NullPointerException rather than passed on to
    // the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    activityInjector.injectMembers(instance);  
    // Reaches the package-private presenter field directly, which works because this class shares
    // the activity's package.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityIdentificationFirst> create(MembersInjector<TbbBaseBindPresentActivity<CertificationSubmitPresenter>> activityInjector, Provider<CertificationSubmitPresenter> presenterProvider) {  
    return new ActivityIdentificationFirstInjector(activityInjector, presenterProvider);
  }
}
