/*
 * Builds a BalanceWithdrawPresenter with a RetrofitApi taken from the provider, then runs member
 * injection on it.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BalanceWithdrawPresenterFactory implements Factory<BalanceWithdrawPresenter> {
  private final MembersInjector<BalanceWithdrawPresenter> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public BalanceWithdrawPresenterFactory(MembersInjector<BalanceWithdrawPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    // These asserts check only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BalanceWithdrawPresenter get() {
    // Builds a new presenter on every call; nothing is cached.
    return createPresenter();
  }

  public BalanceWithdrawPresenter createPresenter() {
    BalanceWithdrawPresenter presenter = new BalanceWithdrawPresenter(apiProvider.get());
    // Injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
  
  public static Factory<BalanceWithdrawPresenter> create(MembersInjector<BalanceWithdrawPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new BalanceWithdrawPresenterFactory(membersInjector, apiProvider);
  }
}
