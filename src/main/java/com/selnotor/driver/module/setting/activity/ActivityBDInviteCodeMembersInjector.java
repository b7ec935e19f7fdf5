/*
 * Dagger members injector for ActivityBDInviteCode. It first lets the TbbBaseBindPresentActivity
 * supertype injector fill the inherited fields, then sets the presenter field from its provider;
 * create is the static factory.
 */
package com.selnotor.driver.module.setting.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.settings.BdCodePresenter;

public final class ActivityBDInviteCodeMembersInjector implements MembersInjector<ActivityBDInviteCode> {
  private final MembersInjector<TbbBaseBindPresentActivity<BdCodePresenter>> supertypeInjector;
  private final Provider<BdCodePresenter> presenterProvider;

  public ActivityBDInviteCodeMembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<BdCodePresenter>> supertypeInjector,
      Provider<BdCodePresenter> presenterProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null argument
    // shows up later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityBDInviteCode instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The subclass field is set after the supertype pass, and provider.get() is called again on
    // every injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityBDInviteCode> create(
      MembersInjector<TbbBaseBindPresentActivity<BdCodePresenter>> supertypeInjector,
      Provider<BdCodePresenter> presenterProvider) {
    return new ActivityBDInviteCodeMembersInjector(supertypeInjector, presenterProvider);
  }
}
