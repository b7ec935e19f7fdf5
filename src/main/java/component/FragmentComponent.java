/*
 * Contract implemented by DaggerFragmentComponent: each overload takes one fragment type and fills
 * its injected members. The overload is chosen by the argument's static type at compile time.
 */
package component;

import agreement.LoginFragment;
import agreement.RegisterFragment;
import app.lorledex.FinishedMissionListFragment;
import app.lorledex.MissionCenterFragment;

import com.selnotor.driver.module.mission.fragment_new.FragmentCurrentMissionDetail;
import com.selnotor.driver.module.my.fragment.FragmentPersonal;
import com.selnotor.driver.module.setting.fragment.FragmentAbout;

/**
 * Fragment Component: one inject method per fragment that needs injection.
 */
public interface FragmentComponent {

    void inject(LoginFragment loginFragment);

    void inject(RegisterFragment registerFragment);

    void inject(FinishedMissionListFragment finishedMissionListFragment);

    void inject(MissionCenterFragment missionCenterFragment);

    void inject(FragmentPersonal fragmentPersonal);

    /**
     * FragmentAbout is injected with a service rather than a presenter.
     */
    void inject(FragmentAbout fragmentAbout);

    void inject(FragmentCurrentMissionDetail fragmentCurrentMissionDetail);
}
