package app.settings;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new BdCodePresenter per call and injects members after the constructor runs.
 */
public final class BdCodePresenterFactory implements fc.a_2<BdCodePresenter> {
  private final fb.a_2<BdCodePresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled, so null arguments otherwise pass through.
   */
  public BdCodePresenterFactory(
      fb.a_2<BdCodePresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BdCodePresenter b() {
    return createPresenter();  }
  public BdCodePresenter createPresenter() {
    BdCodePresenter instance =
    new BdCodePresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<BdCodePresenter> create(
      fb.a_2<BdCodePresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new BdCodePresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
