/*
 * Fills an ActivityCertificationResult before use: the injector for its TbbBaseBindPresentActivity
 * base runs first, then the presenter field is set from the provider. The static create method is
 * the factory for this injector, and both collaborators sit in final fields, so one injector can
 * serve any number of activity instances.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.CertificationResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCertificationResultInjector implements MembersInjector<ActivityCertificationResult> {
  private final MembersInjector<TbbBaseBindPresentActivity<CertificationResultPresenter>> activityInjector;
  private final Provider<CertificationResultPresenter> presenterProvider;

  /**
   * The assert checks run only when Java assertions are enabled; with them off, a null argument is
   * stored as given and only fails when injectMembers calls it.
   */
  public ActivityCertificationResultInjector(MembersInjector<TbbBaseBindPresentActivity<CertificationResultPresenter>> activityInjector, Provider<CertificationResultPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityCertificationResult instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base-class members go in first, and the subclass's own presenter field is written last.
    activityInjector.injectMembers(instance);  
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityCertificationResult> create(MembersInjector<TbbBaseBindPresentActivity<CertificationResultPresenter>> activityInjector, Provider<CertificationResultPresenter> presenterProvider) {  
    return new ActivityCertificationResultInjector(activityInjector, presenterProvider);
  }
}
