/*
 * Dagger factory that creates a fresh CertificationSubmitPresenter on every get call. It passes
 * the provider's RetrofitApi to the constructor, then runs member injection on the new object
 * before handing it out. The static create method only wraps the constructor.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

public final class CertificationSubmitPresenterFactory implements dagger.internal.Factory<CertificationSubmitPresenter> {
  private final dagger.MembersInjector<CertificationSubmitPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public CertificationSubmitPresenterFactory(
      dagger.MembersInjector<CertificationSubmitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // The asserts take effect only when assertions are enabled. Without them, a null argument
    // surfaces as an exception in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }


  public CertificationSubmitPresenter get() {
    CertificationSubmitPresenter instance = new CertificationSubmitPresenter(
      apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<CertificationSubmitPresenter> create(
      dagger.MembersInjector<CertificationSubmitPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
            return new CertificationSubmitPresenterFactory(
        membersInjector, apiProvider);
  }
}
