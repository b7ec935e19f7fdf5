/*
 * Dagger members injector for FragmentAbout. injectMembers first applies the BaseMvpFragment
 * supertype injector, then assigns publicService from its provider; FragmentAbout uses that
 * service for the version check.
 */
package com.selnotor.driver.module.setting.fragment;

import base.BaseMvpFragment;

import com.selnotor.driver.net.PublicCommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

import mvp.BasePresenter;

public final class FragmentAboutMembersInjector implements MembersInjector<FragmentAbout> {
  private final MembersInjector<BaseMvpFragment<BasePresenter>> supertypeInjector;
  private final Provider<PublicCommonService> publicServiceProvider;

  public FragmentAboutMembersInjector(
      MembersInjector<BaseMvpFragment<BasePresenter>> supertypeInjector,
      Provider<PublicCommonService> publicServiceProvider) {
    // The asserts run only with Java assertions enabled; without them a null argument fails at the
    // first injectMembers call instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert publicServiceProvider != null;
    this.publicServiceProvider = publicServiceProvider;
  }

  @Override
  public void injectMembers(FragmentAbout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // provider.get() is called on each injection; whether it returns a shared instance depends on
    // the provider.
    instance.publicService = publicServiceProvider.get();
  }

  public static MembersInjector<FragmentAbout> create(
      MembersInjector<BaseMvpFragment<BasePresenter>> supertypeInjector,
      Provider<PublicCommonService> publicServiceProvider) {
    return new FragmentAboutMembersInjector(supertypeInjector, publicServiceProvider);
  }
}
