package app.account;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds the presenter from the provider's api, then runs the members injector on it. Both
 * dependencies are checked only when Java assertions are enabled.
 */
public final class CertificationSubmitPresenterFactory implements fc.a_2 {
  private final fb.a_2<CertificationSubmitPresenter> membersInjector;
  private final go.a_2<RetrofitApi> apiProvider;

  public CertificationSubmitPresenterFactory(
      fb.a_2<CertificationSubmitPresenter> membersInjector,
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

  public CertificationSubmitPresenter get() {
    CertificationSubmitPresenter instance = new CertificationSubmitPresenter(
      apiProvider.b());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static fc.a_2<CertificationSubmitPresenter> create(
      fb.a_2<CertificationSubmitPresenter> membersInjector,
      go.a_2<RetrofitApi> apiProvider) {
            return new CertificationSubmitPresenterFactory(
        membersInjector, apiProvider);
  }
}
