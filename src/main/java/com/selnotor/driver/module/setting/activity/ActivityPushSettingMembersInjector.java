/*
 * Dagger members injector for ActivityPushSetting. injectMembers runs the
 * TbbBaseBindPresentActivity supertype injector first, then assigns the presenter field from its
 * provider; create is the static factory for it.
 */
package com.selnotor.driver.module.setting.activity;

import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.settings.PushSettingPresenter;

public final class ActivityPushSettingMembersInjector implements MembersInjector<ActivityPushSetting> {
  private final MembersInjector<TbbBaseBindPresentActivity<PushSettingPresenter>> supertypeInjector;
  private final Provider<PushSettingPresenter> presenterProvider;

  public ActivityPushSettingMembersInjector(
      MembersInjector<TbbBaseBindPresentActivity<PushSettingPresenter>> supertypeInjector,
      Provider<PushSettingPresenter> presenterProvider) {
    // These checks are active only when Java assertions are enabled, so a null injector or
    // provider otherwise fails when injectMembers is called.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityPushSetting instance) {
    // A null activity is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivityPushSetting> create(
      MembersInjector<TbbBaseBindPresentActivity<PushSettingPresenter>> supertypeInjector,
      Provider<PushSettingPresenter> presenterProvider) {
    return new ActivityPushSettingMembersInjector(supertypeInjector, presenterProvider);
  }
}
