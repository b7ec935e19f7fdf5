/*
 * Dagger-style factory for TradeListPresenter. It gets a RetrofitApi from its Provider for the
 * constructor, then applies the MembersInjector to the new object. get() delegates to
 * createPresenter, so each call creates a new, separately injected presenter. create wraps the
 * constructor for generated component code.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TradeListPresenterFactory implements Factory<TradeListPresenter> {
  private final MembersInjector<TradeListPresenter> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public TradeListPresenterFactory(MembersInjector<TradeListPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    // The assertions guard against null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null is caught only when get() is called.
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
    // apiProvider.get() is called again for every presenter, so the Provider decides whether
    // instances share one RetrofitApi.
    TradeListPresenter tradeListPresenter = new TradeListPresenter(apiProvider.get());
    membersInjector.injectMembers(tradeListPresenter);
    return tradeListPresenter;
  }
  
  public static Factory<TradeListPresenter> create(MembersInjector<TradeListPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new TradeListPresenterFactory(membersInjector, apiProvider);
  }
}
