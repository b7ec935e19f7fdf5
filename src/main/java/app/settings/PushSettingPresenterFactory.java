package app.settings;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new PushSettingPresenter per call, with members injected after construction.
 */
public final class PushSettingPresenterFactory implements fc.a_2<PushSettingPresenter> {
  private final fb.a_2<PushSettingPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise a null argument is stored and fails
   * later.
   */
  public PushSettingPresenterFactory(
      fb.a_2<PushSettingPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public PushSettingPresenter b() {
    return createPresenter();  }
  public PushSettingPresenter createPresenter() {
    PushSettingPresenter instance =
    new PushSettingPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<PushSettingPresenter> create(
      fb.a_2<PushSettingPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new PushSettingPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
