/*
 * Creates a fresh NotDeliverCommitPresenter on each get() without caching, so every caller
 * receives its own instance. The static create() builds this factory from the members injector and
 * the api provider.
 */
package presenter;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class NotDeliverCommitPresenterFactory implements dagger.internal.Factory<NotDeliverCommitPresenter> {
  private final dagger.MembersInjector<NotDeliverCommitPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public NotDeliverCommitPresenterFactory(
      dagger.MembersInjector<NotDeliverCommitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotDeliverCommitPresenter get() {
    // A new api is requested from the provider on each get(), and the members injector runs only
    // once the presenter holds it.
    NotDeliverCommitPresenter instance = new NotDeliverCommitPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<NotDeliverCommitPresenter> create(
      dagger.MembersInjector<NotDeliverCommitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    return new NotDeliverCommitPresenterFactory(membersInjector, apiProvider);
  }
}
