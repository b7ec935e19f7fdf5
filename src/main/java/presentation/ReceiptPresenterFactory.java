/*
 * Dagger factory for ReceiptPresenter; it holds no instance, so every get() yields a new
 * presenter.
 */
package presentation;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class ReceiptPresenterFactory implements dagger.internal.Factory<ReceiptPresenter> {
  private final dagger.MembersInjector<ReceiptPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public ReceiptPresenterFactory(
      dagger.MembersInjector<ReceiptPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReceiptPresenter get() {
    // Constructor injection first, so the api is in place before the members injector fills
    // injected fields or methods.
    ReceiptPresenter instance = new ReceiptPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ReceiptPresenter> create(
      dagger.MembersInjector<ReceiptPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // create only wraps the two dependencies; callers get the Factory type, not this class.
    return new ReceiptPresenterFactory(membersInjector, apiProvider);
  }
}
