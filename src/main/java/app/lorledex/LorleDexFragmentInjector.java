package app.lorledex;

import app.mission.FinishedMissionPresenter;
import base.BaseMvpFragment;

/**
 * Fills a LorleDexFragment: base-class members first, then the presenter field.
 */
public final class LorleDexFragmentInjector implements fb.a_2<LorleDexFragment> {
  private final fb.a_2<BaseMvpFragment<FinishedMissionPresenter>> baseInjector;
  private final go.a_2<FinishedMissionPresenter> presenterProvider;

  public LorleDexFragmentInjector(fb.a_2<BaseMvpFragment<FinishedMissionPresenter>> baseInjector,
      go.a_2<FinishedMissionPresenter> presenterProvider) {
    // These asserts only run with assertions enabled, so null arguments can otherwise pass.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LorleDexFragment instance) {
    // A null instance fails at once with a clear message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.b();
  }

  public static fb.a_2<LorleDexFragment> create(fb.a_2<BaseMvpFragment<FinishedMissionPresenter>> baseInjector,
      go.a_2<FinishedMissionPresenter> presenterProvider) {
    return new LorleDexFragmentInjector(baseInjector, presenterProvider);
  }

}
