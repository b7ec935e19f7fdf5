/*
 * Fragment-level graph that holds only its parent ActivityComponent. Each inject builds a new
 * presenter factory whose providers are method references to the activity component's getters, so
 * services resolve through the activity and app graphs when a presenter is created. A new
 * presenter is made for every injection. The fragment holder given to the Builder is accepted but
 * not stored.
 */
package component;

import agreement.LoginFragment;
import agreement.LoginFragmentMembersInjector;
import agreement.RegisterFragment;
import agreement.RegisterFragmentMembersInjector;
import app.account.PersonalInfoPresenterFactory;
import app.di.FragmentHolder;
import app.lorledex.FinishedMissionListFragment;
import app.lorledex.FinishedMissionListFragmentInjector;
import app.lorledex.MissionCenterFragment;
import app.lorledex.MissionCenterFragmentInjector;
import app.mission.CurrentMissionPresenterFactory;
import app.mission.FinishedMissionPresenterFactory;

import com.selnotor.driver.module.mission.fragment_new.FragmentCurrentMissionDetail;
import com.selnotor.driver.module.mission.fragment_new.FragmentCurrentMissionDetail_MembersInjector;
import com.selnotor.driver.module.my.fragment.FragmentPersonal;
import com.selnotor.driver.module.my.fragment.FragmentPersonalMembersInjector;
import com.selnotor.driver.module.setting.fragment.FragmentAbout;
import com.selnotor.driver.module.setting.fragment.FragmentAboutMembersInjector;

import dagger.internal.MembersInjectors;
import presenter.LoginPresenterFactory;
import presenter.MissionDetailPresenterFactory;
import presenter.RegisterPresenterFactory;

/**
 * Hand-written fragment component: wires the fragments' injectors and presenter factories to the
 * services of the activity component it is built on.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

    /**
     * The only dependency; every service provider below is a method reference on it.
     */
    private final ActivityComponent activityComponent;

    private DaggerFragmentComponent(Builder builder) {
        this.activityComponent = builder.activityComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        // The login presenter takes two providers: the api first, then the login service.
        LoginFragmentMembersInjector.create(MembersInjectors.noOp(), LoginPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getRetrofitApi, activityComponent::getLoginRegisterService))
                .injectMembers(loginFragment);
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
        // Registration needs only the login service.
        RegisterFragmentMembersInjector.create(MembersInjectors.noOp(), RegisterPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getLoginRegisterService))
                .injectMembers(registerFragment);
    }

    @Override
    public void inject(FinishedMissionListFragment finishedMissionListFragment) {
        FinishedMissionListFragmentInjector.create(MembersInjectors.noOp(), FinishedMissionPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getRetrofitApi))
                .injectMembers(finishedMissionListFragment);
    }

    @Override
    public void inject(MissionCenterFragment missionCenterFragment) {
        MissionCenterFragmentInjector.create(MembersInjectors.noOp(), CurrentMissionPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getRetrofitApi))
                .injectMembers(missionCenterFragment);
    }

    @Override
    public void inject(FragmentPersonal fragmentPersonal) {
        FragmentPersonalMembersInjector.create(MembersInjectors.noOp(), PersonalInfoPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getRetrofitApi))
                .injectMembers(fragmentPersonal);
    }

    @Override
    public void inject(FragmentAbout fragmentAbout) {
        // FragmentAbout gets no presenter; its injector receives the common service provider
        // directly.
        FragmentAboutMembersInjector.create(MembersInjectors.noOp(), activityComponent::getPublicCommonService)
                .injectMembers(fragmentAbout);
    }

    @Override
    public void inject(FragmentCurrentMissionDetail fragmentCurrentMissionDetail) {
        // Uses presenter.MissionDetailPresenterFactory, not the app.mission one that
        // DaggerActivityComponent uses for ActivityMissionDetail.
        FragmentCurrentMissionDetail_MembersInjector.create(MembersInjectors.noOp(), MissionDetailPresenterFactory.create(
                MembersInjectors.noOp(), activityComponent::getRetrofitApi))
                .injectMembers(fragmentCurrentMissionDetail);
    }

    public static final class Builder {
        private ActivityComponent activityComponent;

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
            return this;
        }

        /**
         * The holder's fragment is provided by app.di.FragmentFactory; no fragment here asks for it.
         */
        public Builder fragmentHolder(FragmentHolder fragmentHolder) {
            // Returns without storing the argument, so a null holder is accepted and build does
            // not require one.
            return this;
        }

        public FragmentComponent build() {
            // The constructor only copies the field, so without this check a null parent would
            // first fail as a NullPointerException at the first inject call.
            if (activityComponent == null) {
                throw new IllegalStateException("ActivityComponent must be set");
            }
            return new DaggerFragmentComponent(this);
        }
    }
}
