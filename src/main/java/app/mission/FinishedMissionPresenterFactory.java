/*
 * Dagger factory that builds a new FinishedMissionPresenter per get call. It constructs the
 * presenter with the RetrofitApi taken from the provider, then applies the members injector before
 * returning it. create forwards to the constructor.
 */
package app.mission;

import com.selnotor.driver.net.RetrofitApi;

public final class FinishedMissionPresenterFactory implements dagger.internal.Factory<FinishedMissionPresenter> {
  private final dagger.MembersInjector<FinishedMissionPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public FinishedMissionPresenterFactory(
      dagger.MembersInjector<FinishedMissionPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // Enforced only with assertions enabled. Otherwise a null argument fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }


  @Override
  public FinishedMissionPresenter get() {
    FinishedMissionPresenter instance = new FinishedMissionPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<FinishedMissionPresenter> create(
      dagger.MembersInjector<FinishedMissionPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
            return new FinishedMissionPresenterFactory(
        membersInjector, apiProvider);
  }
}
