/*
 * Produces PushSettingPresenter objects. get() forwards to createPresenter(), which passes the
 * provided RetrofitApi to the constructor and then hands the new instance to the members injector.
 */
package app.settings;

import com.selnotor.driver.net.RetrofitApi;

public final class PushSettingPresenterFactory implements dagger.internal.Factory<PushSettingPresenter> {
  private final dagger.MembersInjector<PushSettingPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * The null checks here are asserts, so they only take effect when assertions are enabled.
   */
  public PushSettingPresenterFactory(
      dagger.MembersInjector<PushSettingPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public PushSettingPresenter get() {
    return createPresenter();  }
  /**
   * A fresh presenter is built on each call.
   */
  public PushSettingPresenter createPresenter() {
    PushSettingPresenter instance =
    new PushSettingPresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static helper that returns a new factory around the two arguments.
   */
  public static dagger.internal.Factory<PushSettingPresenter> create(
      dagger.MembersInjector<PushSettingPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new PushSettingPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
