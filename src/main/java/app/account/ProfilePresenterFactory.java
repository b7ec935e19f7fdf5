package app.account;

import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new ProfilePresenter on every call; no instance is cached between calls.
 */
public final class ProfilePresenterFactory implements fc.a_2<ProfilePresenter> {
  private final fb.a_2<ProfilePresenter> membersInjector;
  private final go.a_2<PublicCommonService> publicCommonServiceProvider;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * These asserts run only when assertions are enabled. Otherwise a null argument is stored as is
   * and fails only when a presenter is built.
   */
  public ProfilePresenterFactory(
      fb.a_2<ProfilePresenter> membersInjector, go.a_2<PublicCommonService> publicCommonServiceProvider, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert publicCommonServiceProvider != null;
    this.publicCommonServiceProvider = publicCommonServiceProvider;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public ProfilePresenter b() {
    return createPresenter();  }
  public ProfilePresenter createPresenter() {
    ProfilePresenter instance =
    new ProfilePresenter(publicCommonServiceProvider.b(), retrofitApiProvider.b());
    // Members are injected after the constructor returns, so the constructor must not rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<ProfilePresenter> create(
      fb.a_2<ProfilePresenter> membersInjector, go.a_2<PublicCommonService> publicCommonServiceProvider, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new ProfilePresenterFactory(membersInjector, publicCommonServiceProvider, retrofitApiProvider);
  }

  
}
