/*
 * Dagger factory returning a newly built CurrentMissionPresenter from each get. The constructor
 * receives the provider's RetrofitApi, and member injection then runs on the instance before it is
 * returned. create just calls the constructor.
 */
package app.mission;

import com.selnotor.driver.net.RetrofitApi;

public final class CurrentMissionPresenterFactory implements dagger.internal.Factory<CurrentMissionPresenter> {
  private final dagger.MembersInjector<CurrentMissionPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public CurrentMissionPresenterFactory(
      dagger.MembersInjector<CurrentMissionPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // These asserts do nothing unless assertions are enabled. A null argument then fails only when
    // get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }


  @Override
  public CurrentMissionPresenter get() {
    CurrentMissionPresenter instance = new CurrentMissionPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<CurrentMissionPresenter> create(
      dagger.MembersInjector<CurrentMissionPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
            return new CurrentMissionPresenterFactory(
        membersInjector, apiProvider);
  }
}
