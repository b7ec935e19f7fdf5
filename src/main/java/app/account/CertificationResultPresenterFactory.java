/*
 * Dagger factory that builds a new CertificationResultPresenter on each get call. It takes a
 * RetrofitApi from the provider for the constructor, then runs the members injector on the
 * instance before returning it. create is a static shortcut to the constructor.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

public final class CertificationResultPresenterFactory implements dagger.internal.Factory<CertificationResultPresenter> {
  private final dagger.MembersInjector<CertificationResultPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> apiProvider;

  public CertificationResultPresenterFactory(
      dagger.MembersInjector<CertificationResultPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
    // These asserts check nothing unless the JVM runs with assertions enabled. Otherwise a null
    // argument is stored and fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }


  public CertificationResultPresenter get() {
    CertificationResultPresenter instance = new CertificationResultPresenter(
      apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<CertificationResultPresenter> create(
      dagger.MembersInjector<CertificationResultPresenter> membersInjector,
      javax.inject.Provider<RetrofitApi> apiProvider) {
            return new CertificationResultPresenterFactory(
        membersInjector, apiProvider);
  }
}
