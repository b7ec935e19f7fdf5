/*
 * Dagger factory producing a new MissionDetailPresenter on every get. It passes the provider's
 * RetrofitApi to the constructor, then runs member injection on the instance before returning it.
 * The static create method wraps the constructor.
 */
package app.mission;

import com.selnotor.driver.net.RetrofitApi;

public final class MissionDetailPresenterFactory implements dagger.internal.Factory<MissionDetailPresenter> {
  private final dagger.MembersInjector<MissionDetailPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public MissionDetailPresenterFactory(
      dagger.MembersInjector<MissionDetailPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // These asserts are skipped unless assertions are enabled. A null argument would then fail
    // only when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }


  @Override
  public MissionDetailPresenter get() {
    MissionDetailPresenter instance = new MissionDetailPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MissionDetailPresenter> create(
      dagger.MembersInjector<MissionDetailPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
            return new MissionDetailPresenterFactory(
        membersInjector, apiProvider);
  }
}
