/*
 * Factory for CommodityDetailPresenter. Each get builds a fresh presenter with the api from the
 * provider, then lets the members injector fill its injected fields. The presenter is never
 * cached, so every call returns a new instance.
 */
package commodity;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class CommodityDetailPresenterFactory implements dagger.internal.Factory<CommodityDetailPresenter> {
  private final dagger.MembersInjector<CommodityDetailPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public CommodityDetailPresenterFactory(
      dagger.MembersInjector<CommodityDetailPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CommodityDetailPresenter get() {
    CommodityDetailPresenter instance = new CommodityDetailPresenter(apiProvider.get());
    // Runs after construction because members injection needs an existing instance; with the
    // MembersInjectors.noOp that DaggerActivityComponent passes, it changes nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<CommodityDetailPresenter> create(
      dagger.MembersInjector<CommodityDetailPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    return new CommodityDetailPresenterFactory(membersInjector, apiProvider);
  }
}
