/*
 * Assigns the presenter of a FragmentCurrentMissionDetail under Dagger's MembersInjector contract.
 * The static create wraps a parent injector and a MissionDetailPresenter provider. injectMembers
 * runs the parent over the fragment, then stores the provider's result in presenter.
 */
package com.selnotor.driver.module.mission.fragment_new;

import presenter.MissionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FragmentCurrentMissionDetail's presenter, from the component's MissionDetailPresenterFactory, before its views are built.
 */
public final class FragmentCurrentMissionDetail_MembersInjector implements MembersInjector<FragmentCurrentMissionDetail> {
  private final MembersInjector<? super FragmentCurrentMissionDetail> parentInjector;
  private final Provider<MissionDetailPresenter> presenterProvider;

  public FragmentCurrentMissionDetail_MembersInjector(
      MembersInjector<? super FragmentCurrentMissionDetail> parentInjector,
      Provider<MissionDetailPresenter> presenterProvider) {
    // Assertions run only when enabled in the JVM; without them a null provider fails later at
    // presenterProvider.get().
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FragmentCurrentMissionDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so the fragment's own field is written after its
    // supertypes'.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FragmentCurrentMissionDetail> create(
      MembersInjector<? super FragmentCurrentMissionDetail> parentInjector,
      Provider<MissionDetailPresenter> presenterProvider) {
    return new FragmentCurrentMissionDetail_MembersInjector(parentInjector, presenterProvider);
  }
}
