/*
 * Creates BdCodePresenter objects on demand. get() delegates to createPresenter(), which builds
 * the presenter with the provided RetrofitApi and then lets the members injector fill its
 * remaining fields.
 */
package app.settings;

import com.selnotor.driver.net.RetrofitApi;

public final class BdCodePresenterFactory implements dagger.internal.Factory<BdCodePresenter> {
  private final dagger.MembersInjector<BdCodePresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  public BdCodePresenterFactory(
      dagger.MembersInjector<BdCodePresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BdCodePresenter get() {
    return createPresenter();  }
  /**
   * Every call constructs a new presenter; nothing is cached between calls.
   */
  public BdCodePresenter createPresenter() {
    BdCodePresenter instance =
    new BdCodePresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static entry point that wraps both arguments in a new factory.
   */
  public static dagger.internal.Factory<BdCodePresenter> create(
      dagger.MembersInjector<BdCodePresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new BdCodePresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
