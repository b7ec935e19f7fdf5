/*
 * Declares the activities that receive members injection: each method takes one activity and
 * returns void. The interface extends AppComponent, so it also exposes that interface's
 * application, context and network service getters. BaseMvpFragment passes an instance of it as
 * the activityComponent dependency when building DaggerFragmentComponent, which lets fragment
 * components reach the same exposed objects.
 */
package component;

import com.selnotor.driver.module.account.activity.ActivityGathering;
import com.selnotor.driver.module.account.activity.ActivityGatheringByScan;
import com.selnotor.driver.module.commodity.activity.ActivityCommodityDetail;
import com.selnotor.driver.module.commodity.activity.ActivityReceiptDetail;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredInfo;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivityMissionDetail;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredInfo;
import com.selnotor.driver.module.my.activity.ActivityCertificationResult;
import com.selnotor.driver.module.my.activity.ActivityIdentificationFirst;
import com.selnotor.driver.module.my.activity.ActivityIdentificationSecond;
import com.selnotor.driver.module.my.activity.ActivityModifyLoginPwd;
import com.selnotor.driver.module.my.activity.ActivityModifyPwd;
import com.selnotor.driver.module.my.activity.ActivityPersonalProfile;
import com.selnotor.driver.module.my.activity.ActivityRenewalPhoneNumber;
import com.selnotor.driver.module.my.activity.ActivitySelectIdentity;
import com.selnotor.driver.module.setting.activity.ActivityBDInviteCode;
import com.selnotor.driver.module.setting.activity.ActivityPushSetting;
import com.selnotor.driver.module.wallet.activity.ActivityAddAccount;
import com.selnotor.driver.module.wallet.activity.ActivityCardModify;
import com.selnotor.driver.module.wallet.activity.ActivityDeposit;
import com.selnotor.driver.module.wallet.activity.ActivityForgetPayPwd;
import com.selnotor.driver.module.wallet.activity.ActivityMyWallet;
import com.selnotor.driver.module.wallet.activity.ActivityRecharge;
import com.selnotor.driver.module.wallet.activity.ActivityTradeDetail;
import com.selnotor.driver.module.wallet.activity.ActivityWithdraw;

/**
 * Activity Component
 * 把需要注入 ComponentI 的 Activity 写到这里
 */

public interface ActivityComponent extends AppComponent {

    //Mission
    void inject(ActivityMain activityMain);

    /**
     * Methods named inject are overloads chosen by the argument's static type, so an activity
     * calling inject(this) gets the one declared for its class.
     */
    void inject(ActivityMissionDetail activityMissionDetail);

    //My
    void inject(ActivityCertificationResult activityCertificationResult);

    /**
     * Adding an activity here needs only a new method that takes that activity type.
     */
    void inject(ActivityIdentificationFirst activityIdentificationFirst);

    void inject(ActivityIdentificationSecond activityIdentificationSecond);

    void inject(ActivityModifyLoginPwd activityModifyLoginPwd);

    void inject(ActivityModifyPwd activityModifyPwd);

    void inject(ActivityPersonalProfile activityPersonalProfile);

    void inject(ActivityRenewalPhoneNumber activityRenewalPhoneNumber);

    void inject(ActivitySelectIdentity activitySelectIdentity);

    // setting
    void inject(ActivityBDInviteCode activityBDInviteCode);

    /**
     * Push settings and invite-code screens share the setting group.
     */
    void inject(ActivityPushSetting activityPushSetting);

    // wallet
    void inject(ActivityAddAccount activityAddAccount);

    void inject(ActivityCardModify activityCardModify);

    void inject(ActivityDeposit activityDeposit);

    void inject(ActivityForgetPayPwd activityForgetPayPwd);

    void inject(ActivityMyWallet activityMyWallet);

    void inject(ActivityRecharge activityRecharge);

    void inject(ActivityTradeDetail activityTradeDetail);

    void inject(ActivityWithdraw activityWithdraw);

    // delivery flow and payment collection
    void injectDeliveredCommitInfo(ActivityDeliveredCommitInfo activity);

    /**
     * The methods with longer names are picked by name rather than by overload; any name works as
     * long as the method takes one activity and returns void.
     */
    void injectDeliveredInfo(ActivityDeliveredInfo activity);

    void injectCommodityDetail(ActivityCommodityDetail activity);

    void injectGatheringByScan(ActivityGatheringByScan activity);

    /**
     * These two follow the overloaded inject style even though they sit in the same group as the
     * named methods.
     */
    void inject(ActivityNotDeliveredCommitInfo activity);

    void inject(ActivityNotDeliveredInfo activity);

    void inject(ActivityReceiptDetail activity);

    void inject(ActivityGathering activity);

}
