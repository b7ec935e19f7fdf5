/*
 * Supplies a new DeliverCommitPresenter on every get() and caches none, so each place that asks
 * the graph gets its own presenter. The static create() is the entry point that builds the factory
 * from the injector and the api provider.
 */
package presenter;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class DeliverCommitPresenterFactory implements dagger.internal.Factory<DeliverCommitPresenter> {
  private final dagger.MembersInjector<DeliverCommitPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public DeliverCommitPresenterFactory(
      dagger.MembersInjector<DeliverCommitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliverCommitPresenter get() {
    DeliverCommitPresenter instance = new DeliverCommitPresenter(apiProvider.get());
    // Members are injected only after construction, so injected fields and methods see a presenter
    // whose api is already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<DeliverCommitPresenter> create(
      dagger.MembersInjector<DeliverCommitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    return new DeliverCommitPresenterFactory(membersInjector, apiProvider);
  }
}
