/*
 * Dagger-style factory that builds a RechargePresenter. It takes the RetrofitApi from a Provider
 * for the constructor, then runs the MembersInjector on the new instance. Every get() call returns
 * a new presenter. The static create method is a shorthand for the constructor.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public RechargePresenterFactory(MembersInjector<RechargePresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    // These null checks run only when assertions are enabled, so a null can otherwise pass through
    // and fail later in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RechargePresenter get() {
    return createPresenter();
  }

  /**
   * Construction comes first because field injection needs an existing instance. Injected members
   * are therefore not yet available inside the constructor.
   */
  public RechargePresenter createPresenter() {
    RechargePresenter rechargePresenter = new RechargePresenter(apiProvider.get());
    membersInjector.injectMembers(rechargePresenter);
    return rechargePresenter;
  }
  
  public static Factory<RechargePresenter> create(MembersInjector<RechargePresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new RechargePresenterFactory(membersInjector, apiProvider);
  }
}
