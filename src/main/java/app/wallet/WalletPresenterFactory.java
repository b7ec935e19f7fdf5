package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new WalletPresenter per call, with members injected after construction.
 */
public final class WalletPresenterFactory implements fc.a_2<WalletPresenter> {
  private final fb.a_2<WalletPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise a null argument is stored.
   */
  public WalletPresenterFactory(
      fb.a_2<WalletPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public WalletPresenter b() {
    return createPresenter();  }
  public WalletPresenter createPresenter() {
    WalletPresenter instance =
    new WalletPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<WalletPresenter> create(
      fb.a_2<WalletPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new WalletPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
