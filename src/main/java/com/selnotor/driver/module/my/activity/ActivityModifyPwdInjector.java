/*
 * Fills an ActivityModifyPwd by first delegating to the injector for its
 * TbbBaseBindPresentActivity base and then setting its presenter field to a PayPasswordPresenter
 * from the provider. create returns a new injector over the two dependencies, kept in final
 * fields.
 */
package com.selnotor.driver.module.my.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.account.PayPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityModifyPwdInjector implements MembersInjector<ActivityModifyPwd> {
  private final MembersInjector<TbbBaseBindPresentActivity<PayPasswordPresenter>> activityInjector;
  private final Provider<PayPasswordPresenter> presenterProvider;

  /**
   * The null checks are asserts and run only with assertions enabled.
   */
  public ActivityModifyPwdInjector(MembersInjector<TbbBaseBindPresentActivity<PayPasswordPresenter>> activityInjector, Provider<PayPasswordPresenter> presenterProvider) {  
    assert activityInjector != null;
    this.activityInjector = activityInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(ActivityModifyPwd instance) {  
    // A null instance ends injection at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    activityInjector.injectMembers(instance);  
    // Writes the package-private field directly; the provider is asked once per injection.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<ActivityModifyPwd> create(MembersInjector<TbbBaseBindPresentActivity<PayPasswordPresenter>> activityInjector, Provider<PayPasswordPresenter> presenterProvider) {  
    return new ActivityModifyPwdInjector(activityInjector, presenterProvider);
  }
}
