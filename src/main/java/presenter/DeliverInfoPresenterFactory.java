/*
 * Hands out a new DeliverInfoPresenter on each get() and keeps none, so two requests for the
 * presenter yield two separate objects. The static create() builds the factory from the members
 * injector and the api provider.
 */
package presenter;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class DeliverInfoPresenterFactory implements dagger.internal.Factory<DeliverInfoPresenter> {
  private final dagger.MembersInjector<DeliverInfoPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public DeliverInfoPresenterFactory(
      dagger.MembersInjector<DeliverInfoPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliverInfoPresenter get() {
    DeliverInfoPresenter instance = new DeliverInfoPresenter(apiProvider.get());
    // Injection runs only after the constructor has received the api, so injected members can rely
    // on it being set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<DeliverInfoPresenter> create(
      dagger.MembersInjector<DeliverInfoPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    return new DeliverInfoPresenterFactory(membersInjector, apiProvider);
  }
}
