/*
 * Builds CavalierInfoPresenter objects for Dagger. get() calls createPresenter(), which takes a
 * RetrofitApi from the provider, passes it to the constructor, and then runs the members injector
 * on the new object.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

public final class CavalierInfoPresenterFactory implements dagger.internal.Factory<CavalierInfoPresenter> {
  private final dagger.MembersInjector<CavalierInfoPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts only reject null arguments when Java assertions are enabled.
   */
  public CavalierInfoPresenterFactory(
      dagger.MembersInjector<CavalierInfoPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public CavalierInfoPresenter get() {
    return createPresenter();  }
  /**
   * Each call builds a new presenter, and nothing is kept between calls.
   */
  public CavalierInfoPresenter createPresenter() {
    CavalierInfoPresenter instance =
    new CavalierInfoPresenter(retrofitApiProvider.get());
    // Member injection runs after the constructor, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static dagger.internal.Factory<CavalierInfoPresenter> create(
      dagger.MembersInjector<CavalierInfoPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new CavalierInfoPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
