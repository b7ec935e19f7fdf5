package app.account;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class CertificationResultPresenterFactory implements fc.a_2 {
  private final fb.a_2<CertificationResultPresenter> membersInjector;
  private final go.a_2<RetrofitApi> apiProvider;

  public CertificationResultPresenterFactory(
      fb.a_2<CertificationResultPresenter> membersInjector,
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

  public CertificationResultPresenter get() {
    CertificationResultPresenter instance = new CertificationResultPresenter(
      apiProvider.b());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static fc.a_2<CertificationResultPresenter> create(
      fb.a_2<CertificationResultPresenter> membersInjector,
      go.a_2<RetrofitApi> apiProvider) {
            return new CertificationResultPresenterFactory(
        membersInjector, apiProvider);
  }
}
