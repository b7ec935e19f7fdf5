package app.wallet;

import com.selnotor.driver.net.RetrofitApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WithdrawPresenterFactory2 implements Factory<WithdrawPresenter2> {
  private final MembersInjector<WithdrawPresenter2> membersInjector;

  private final Provider<RetrofitApi> apiProvider;

  public WithdrawPresenterFactory2(MembersInjector<WithdrawPresenter2> membersInjector, Provider<RetrofitApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public WithdrawPresenter2 get() {
    return createPresenter();
  }

  public WithdrawPresenter2 createPresenter() {
    WithdrawPresenter2 withdrawPresenter2 = new WithdrawPresenter2(apiProvider.get());
    membersInjector.injectMembers(withdrawPresenter2);
    return withdrawPresenter2;
  }
  
  public static Factory<WithdrawPresenter2> create(MembersInjector<WithdrawPresenter2> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new WithdrawPresenterFactory2(membersInjector, apiProvider);
  }
}
