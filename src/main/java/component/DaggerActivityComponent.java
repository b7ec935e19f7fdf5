/*
 * Activity-level dependency graph built on an AppComponent and a ContextHolder. The service
 * getters and the application-level inject calls delegate straight to the AppComponent, so any
 * caching of services happens there, not here. Each activity inject method builds a new presenter
 * factory over those providers and a members injector for that activity, then injects at once.
 * Nothing is reused between calls, so presenters are not shared between activities. The Builder
 * must receive both dependencies before build.
 */
package component;

import android.content.Context;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.*;
import com.selnotor.driver.module.commodity.activity.*;
import com.selnotor.driver.module.mission.activity.*;
import com.selnotor.driver.module.my.activity.*;
import com.selnotor.driver.module.setting.activity.ActivityBDInviteCode;
import com.selnotor.driver.module.setting.activity.ActivityBDInviteCodeMembersInjector;
import com.selnotor.driver.module.setting.activity.ActivityPushSetting;
import com.selnotor.driver.module.setting.activity.ActivityPushSettingMembersInjector;
import com.selnotor.driver.module.wallet.activity.*;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

import app.account.*;
import app.di.ContextFactory;
import app.di.ContextHolder;
import app.login.LoginManager;
import app.mission.MissionDetailPresenterFactory;
import app.settings.BdCodePresenterFactory;
import app.settings.PushSettingPresenterFactory;
import app.wallet.*;
import commodity.CommodityDetailPresenterFactory;
import presentation.ReceiptPresenterFactory;
import presenter.DeliverCommitPresenterFactory;
import presenter.DeliverInfoPresenterFactory;
import presenter.GatheringPresenterFactory;
import presenter.NotDeliverCommitPresenterFactory;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Hand-written activity component: each inject wires the activity's injector to a new presenter
 * from its factory, over the services of the application component.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * Source of every network service and of application-level injection; never null once build
     * has passed.
     */
    private final AppComponent appComponent;
    /**
     * Kept as a Provider built in the constructor; every getContext call goes through it.
     */
    private final Provider<Context> contextProvider;
    /**
     * Method-reference providers: each get calls the AppComponent getter again. DaggerAppComponent
     * builds each service once, so all activities share the same instances.
     */
    private final Provider<RetrofitApi> api;
    private final Provider<PublicCommonService> common;
    private final Provider<LoginRegisterService> login;

    /**
     * Only reached through Builder.build, which has already rejected missing dependencies.
     */
    private DaggerActivityComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.contextProvider = ContextFactory.create(builder.contextHolder);
        this.api = appComponent::getRetrofitApi;
        this.common = appComponent::getPublicCommonService;
        this.login = appComponent::getLoginRegisterService;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public XGRest getXGRest() {
        return appComponent.getXGRest();
    }

    @Override
    public void inject(CavalierApplication application) {
        // Application and LoginManager injection are left to the app graph, which owns their
        // dependencies.
        appComponent.inject(application);
    }

    @Override
    public void inject(LoginManager loginManager) {
        appComponent.inject(loginManager);
    }

    @Override
    public CavalierApplication getApplication() {
        return appComponent.getApplication();
    }

    /**
     * The activity's own Context, from the ContextHolder it was built with.
     */
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public PublicCommonService getPublicCommonService() {
        return common.get();
    }

    @Override
    public LoginRegisterService getLoginRegisterService() {
        return login.get();
    }

    @Override
    public RetrofitApi getRetrofitApi() {
        return api.get();
    }

    @Override
    public void inject(ActivityMain activityMain) {
        // ActivityMain gets no presenter, only the shared PublicCommonService provider.
        ActivityMain_MembersInjector.create(MembersInjectors.noOp(), common).injectMembers(activityMain);
    }

    @Override
    public void inject(ActivityMissionDetail activityMissionDetail) {
        // Pattern for every activity below: a noOp injector for inherited members, a presenter
        // factory newly built over the listed service providers, then injectMembers on the
        // activity.
        ActivityMissionDetail_MembersInjector.create(MembersInjectors.noOp(),
                MissionDetailPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityMissionDetail);
    }

    @Override
    public void inject(ActivityCertificationResult activityCertificationResult) {
        ActivityCertificationResultInjector.create(MembersInjectors.noOp(),
                CertificationResultPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityCertificationResult);
    }

    @Override
    public void inject(ActivityIdentificationFirst activityIdentificationFirst) {
        ActivityIdentificationFirstInjector.create(MembersInjectors.noOp(),
                CertificationSubmitPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityIdentificationFirst);
    }

    @Override
    public void inject(ActivityIdentificationSecond activityIdentificationSecond) {
        // The certification presenter takes both the api and the common service, in the order of
        // the factory's create parameters.
        ActivityIdentificationSecondInjector.create(MembersInjectors.noOp(),
                CertificationPresenterFactory.create(MembersInjectors.noOp(), api, common)).injectMembers(activityIdentificationSecond);
    }

    @Override
    public void inject(ActivityModifyLoginPwd activityModifyLoginPwd) {
        // Changing the login password uses the login service alone, not the api.
        ActivityModifyLoginPwdInjector.create(MembersInjectors.noOp(),
                PasswordModifyPresenterFactory.create(MembersInjectors.noOp(), login)).injectMembers(activityModifyLoginPwd);
    }

    @Override
    public void inject(ActivityModifyPwd activityModifyPwd) {
        ActivityModifyPwdInjector.create(MembersInjectors.noOp(),
                PayPasswordPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityModifyPwd);
    }

    @Override
    public void inject(ActivityPersonalProfile activityPersonalProfile) {
        ActivityPersonalProfileInjector.create(MembersInjectors.noOp(),
                HeadImagePresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityPersonalProfile);
    }

    @Override
    public void inject(ActivityRenewalPhoneNumber activityRenewalPhoneNumber) {
        // The phone-change presenter takes common first, then api.
        ActivityRenewalPhoneNumberInjector.create(MembersInjectors.noOp(),
                PhoneChangePresenterFactory.create(MembersInjectors.noOp(), common, api)).injectMembers(activityRenewalPhoneNumber);
    }

    @Override
    public void inject(ActivitySelectIdentity activitySelectIdentity) {
        ActivitySelectIdentityInjector.create(MembersInjectors.noOp(),
                CavalierInfoPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activitySelectIdentity);
    }

    @Override
    public void inject(ActivityBDInviteCode activityBDInviteCode) {
        ActivityBDInviteCodeMembersInjector.create(MembersInjectors.noOp(),
                BdCodePresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityBDInviteCode);
    }

    @Override
    public void inject(ActivityPushSetting activityPushSetting) {
        ActivityPushSettingMembersInjector.create(MembersInjectors.noOp(),
                PushSettingPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityPushSetting);
    }

    @Override
    public void inject(ActivityAddAccount activityAddAccount) {
        ActivityAddAccountMembersInjector.create(MembersInjectors.noOp(),
                BankAccountPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityAddAccount);
    }

    @Override
    public void inject(ActivityCardModify activityCardModify) {
        ActivityCardModifyMembersInjector.create(MembersInjectors.noOp(),
                BankInfoPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityCardModify);
    }

    @Override
    public void inject(ActivityDeposit activityDeposit) {
        ActivityDepositMembersInjector.create(MembersInjectors.noOp(),
                DepositWithdrawPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityDeposit);
    }

    @Override
    public void inject(ActivityForgetPayPwd activityForgetPayPwd) {
        // The forgotten-pay-password presenter uses all three services, in the order common,
        // login, api.
        ActivityForgetPayPwdMembersInjector.create(MembersInjectors.noOp(),
                PayPwdPresenterFactory.create(MembersInjectors.noOp(), common, login, api)).injectMembers(activityForgetPayPwd);
    }

    @Override
    public void inject(ActivityMyWallet activityMyWallet) {
        ActivityMyWalletMembersInjector.create(MembersInjectors.noOp(),
                WalletPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityMyWallet);
    }

    @Override
    public void inject(ActivityRecharge activityRecharge) {
        RechargeActivityMembersInjector.create(MembersInjectors.noOp(),
                RechargePresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityRecharge);
    }

    @Override
    public void inject(ActivityTradeDetail activityTradeDetail) {
        TradeDetailActivityMembersInjector.create(MembersInjectors.noOp(),
                TradeListPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityTradeDetail);
    }

    @Override
    public void inject(ActivityWithdraw activityWithdraw) {
        WithdrawActivityMembersInjector.create(MembersInjectors.noOp(),
                BalanceWithdrawPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activityWithdraw);
    }

    @Override
    public void injectDeliveredCommitInfo(ActivityDeliveredCommitInfo activity) {
        // Methods named injectX instead of inject are separate ActivityComponent entries, so
        // callers must use these exact names.
        ActivityDeliveredCommitInfo_MembersInjector.create(MembersInjectors.noOp(),
                DeliverCommitPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void injectDeliveredInfo(ActivityDeliveredInfo activity) {
        ActivityDeliveredInfo_MembersInjector.create(MembersInjectors.noOp(),
                DeliverInfoPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void injectCommodityDetail(ActivityCommodityDetail activity) {
        // Each injection builds a new CommodityDetailPresenter over the RetrofitApi shared across
        // the app.
        ActivityCommodityDetail_MembersInjector.create(MembersInjectors.noOp(),
                CommodityDetailPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void injectGatheringByScan(ActivityGatheringByScan activity) {
        // Names gathering.GatheringPresenterFactory in full because
        // presenter.GatheringPresenterFactory is imported under the same simple name; this
        // injector takes no injector for inherited members.
        ActivityGatheringByScanMembersInjector.create(
                gathering.GatheringPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void inject(ActivityNotDeliveredCommitInfo activity) {
        ActivityNotDeliveredCommitInfo_MembersInjector.create(MembersInjectors.noOp(),
                NotDeliverCommitPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void inject(ActivityNotDeliveredInfo activity) {
        // The not-delivered info screen reuses DeliverInfoPresenterFactory, so it runs the same
        // presenter logic as the delivered screen.
        ActivityNotDeliveredInfo_MembersInjector.create(MembersInjectors.noOp(),
                DeliverInfoPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void inject(ActivityReceiptDetail activity) {
        ActivityReceiptDetail_MembersInjector.create(MembersInjectors.noOp(),
                ReceiptPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    @Override
    public void inject(ActivityGathering activity) {
        // Uses the imported presenter.GatheringPresenterFactory, unlike injectGatheringByScan.
        ActivityGatheringMembersInjector.create(
                GatheringPresenterFactory.create(MembersInjectors.noOp(), api)).injectMembers(activity);
    }

    /**
     * Collects the two required parents; the setters may be called in any order and each returns
     * the builder for chaining.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ContextHolder contextHolder;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder contextHolder(ContextHolder contextHolder) {
            this.contextHolder = contextHolder;
            return this;
        }

        public ActivityComponent build() {
            // Without this check, a null appComponent would throw a NullPointerException in the
            // constructor when the method references are bound; this gives a clear message
            // instead.
            if (appComponent == null || contextHolder == null) {
                throw new IllegalStateException("appComponent and contextHolder must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }
}
