/*
 * Dagger member injector for MissionCenterFragment. It first runs the injector for the
 * BaseMvpFragment superclass, then assigns the presenter field from the provider. create simply
 * wraps the constructor.
 */
package app.lorledex;

import app.mission.CurrentMissionPresenter;
import base.BaseMvpFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MissionCenterFragmentInjector implements MembersInjector<MissionCenterFragment> {
  private final MembersInjector<BaseMvpFragment<CurrentMissionPresenter>> membersInjector;

  private final Provider<CurrentMissionPresenter> presenterProvider;

  public MissionCenterFragmentInjector(
      MembersInjector<BaseMvpFragment<CurrentMissionPresenter>> membersInjector,
      Provider<CurrentMissionPresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MissionCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then the presenter is set to whatever the provider
    // returns on this call.
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MissionCenterFragment> create(
      MembersInjector<BaseMvpFragment<CurrentMissionPresenter>> membersInjector,
      Provider<CurrentMissionPresenter> presenterProvider) {
    return new MissionCenterFragmentInjector(membersInjector, presenterProvider);
  }
}
