/*
 * Dagger members injector for FinishedMissionListFragment. injectMembers runs the base injector
 * for the BaseMvpFragment members, then assigns presenter from its provider. The field is
 * therefore set before initViews attaches the presenter. create wraps the constructor and returns
 * the result typed as the MembersInjector interface.
 */
package app.lorledex;

import app.mission.FinishedMissionPresenter;
import base.BaseMvpFragment;

/**
 * Fills a FinishedMissionListFragment: base-class members first, then the presenter field.
 */
public final class FinishedMissionListFragmentInjector implements dagger.MembersInjector<FinishedMissionListFragment> {
  private final dagger.MembersInjector<BaseMvpFragment<FinishedMissionPresenter>> baseInjector;
  private final javax.inject.Provider<FinishedMissionPresenter> presenterProvider;

  public FinishedMissionListFragmentInjector(dagger.MembersInjector<BaseMvpFragment<FinishedMissionPresenter>> baseInjector,
      javax.inject.Provider<FinishedMissionPresenter> presenterProvider) {
    // These asserts only run with assertions enabled, so null arguments can otherwise pass.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FinishedMissionListFragment instance) {
    // A null instance fails at once with a clear message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members come first, so whatever the base class injects is in place before presenter is
    // set.
    baseInjector.injectMembers(instance);
    // The provider is called once per injection; its scope decides whether fragments share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<FinishedMissionListFragment> create(dagger.MembersInjector<BaseMvpFragment<FinishedMissionPresenter>> baseInjector,
      javax.inject.Provider<FinishedMissionPresenter> presenterProvider) {
    return new FinishedMissionListFragmentInjector(baseInjector, presenterProvider);
  }

}
