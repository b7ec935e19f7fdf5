package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.PhoneChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ActivityRenewalPhoneNumber. It injects the base-class members, then
 * the presenter used by that screen.
 */
public final class ActivityRenewalPhoneNumberInjector implements MembersInjector<ActivityRenewalPhoneNumber> {
  private final MembersInjector<TbbBaseBindPresentActivity<PhoneChangePresenter>> activityInjector;
  private final Provider<PhoneChangePresenter> presenterProvider;

  /**
   * Nulls are caught here only when assertions are enabled. Otherwise the first injection fails.
   */
  public ActivityRenewalPhoneNumberInjector(MembersInjector<TbbBaseBindPresentActivity<PhoneChangePresenter>> activityInjector, Provider<PhoneChangePresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityRenewalPhoneNumber instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base-class members are set before the subclass field.
    activityInjector.injectMembers(instance);  
    // Assigns presenter directly; the activity's watchers read this field. One provider call per
    // injection.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityRenewalPhoneNumber> create(MembersInjector<TbbBaseBindPresentActivity<PhoneChangePresenter>> activityInjector, Provider<PhoneChangePresenter> presenterProvider) {  
    return new ActivityRenewalPhoneNumberInjector(activityInjector, presenterProvider);
  }
}
