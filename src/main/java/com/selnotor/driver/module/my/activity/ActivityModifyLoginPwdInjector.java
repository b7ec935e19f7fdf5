/*
 * Injects an ActivityModifyLoginPwd: inherited members come from the base
 * TbbBaseBindPresentActivity injector, then the activity's presenter field gets a
 * PasswordModifyPresenter from the provider. The factory method create wraps both dependencies,
 * which stay fixed for the injector's life.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.PasswordModifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityModifyLoginPwdInjector implements MembersInjector<ActivityModifyLoginPwd> {
  private final MembersInjector<TbbBaseBindPresentActivity<PasswordModifyPresenter>> activityInjector;
  private final Provider<PasswordModifyPresenter> presenterProvider;

  /**
   * Arguments are checked with assert, so the checks vanish when assertions are off.
   */
  public ActivityModifyLoginPwdInjector(MembersInjector<TbbBaseBindPresentActivity<PasswordModifyPresenter>> activityInjector, Provider<PasswordModifyPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityModifyLoginPwd instance) {  
    // Refuses a null target with a NullPointerException before touching any dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Inherited members are injected before the subclass's own field.
    activityInjector.injectMembers(instance);  
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityModifyLoginPwd> create(MembersInjector<TbbBaseBindPresentActivity<PasswordModifyPresenter>> activityInjector, Provider<PasswordModifyPresenter> presenterProvider) {  
    return new ActivityModifyLoginPwdInjector(activityInjector, presenterProvider);
  }
}
