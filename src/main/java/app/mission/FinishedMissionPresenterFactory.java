package app.mission;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class FinishedMissionPresenterFactory implements fc.a_2 {
  private final fb.a_2<FinishedMissionPresenter> membersInjector;
  private final go.a_2<RetrofitApi> apiProvider;

  public FinishedMissionPresenterFactory(
      fb.a_2<FinishedMissionPresenter> membersInjector,
      go.a_2<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public FinishedMissionPresenter get() {
    FinishedMissionPresenter instance = new FinishedMissionPresenter(apiProvider.b());
    // Runs after construction, so injected members are set on top of the constructor argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static fc.a_2<FinishedMissionPresenter> create(
      fb.a_2<FinishedMissionPresenter> membersInjector,
      go.a_2<RetrofitApi> apiProvider) {
            return new FinishedMissionPresenterFactory(
        membersInjector, apiProvider);
  }
}
