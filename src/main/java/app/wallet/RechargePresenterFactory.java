package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import injector.MembersInjector;
import factory.InjectFactory;
import provider.Provider;

public final class RechargePresenterFactory implements InjectFactory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public RechargePresenterFactory(MembersInjector<RechargePresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RechargePresenter get() {
    return createPresenter();
  }

  public RechargePresenter createPresenter() {
    RechargePresenter rechargePresenter = new RechargePresenter(apiProvider.get());
    membersInjector.injectMembers(rechargePresenter);
    return rechargePresenter;
  }
  
  public static InjectFactory<RechargePresenter> create(MembersInjector<RechargePresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new RechargePresenterFactory(membersInjector, apiProvider);
  }
}
