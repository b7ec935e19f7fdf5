package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import injector.MembersInjector;
import factory.InjectFactory;
import provider.Provider;

public final class TradeListPresenterFactory implements InjectFactory<TradeListPresenter> {
  private final MembersInjector<TradeListPresenter> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public TradeListPresenterFactory(MembersInjector<TradeListPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public TradeListPresenter get() {
    return createPresenter();
  }

  public TradeListPresenter createPresenter() {
    TradeListPresenter tradeListPresenter = new TradeListPresenter(apiProvider.get());
    membersInjector.injectMembers(tradeListPresenter);
    return tradeListPresenter;
  }
  
  public static InjectFactory<TradeListPresenter> create(MembersInjector<TradeListPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new TradeListPresenterFactory(membersInjector, apiProvider);
  }
}
