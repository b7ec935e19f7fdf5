/*
 * Combines the api provider with the members injector to produce GatheringPresenter for the
 * dependency graph. The static create() is the way to build the factory.
 */
package presenter;

import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new GatheringPresenter on the current RetrofitApi.
 */
public final class GatheringPresenterFactory implements Factory<GatheringPresenter> {
  private final MembersInjector<GatheringPresenter> membersInjector;
  private final Provider<RetrofitApi> apiProvider;

  public GatheringPresenterFactory(MembersInjector<GatheringPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    // These checks run only with Java assertions enabled; otherwise a null surfaces only when
    // get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public GatheringPresenter get() {
    GatheringPresenter instance = new GatheringPresenter(apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GatheringPresenter> create(MembersInjector<GatheringPresenter> membersInjector, Provider<RetrofitApi> apiProvider) {
    return new GatheringPresenterFactory(membersInjector, apiProvider);
  }
}
