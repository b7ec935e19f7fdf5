/*
 * Screen where the driver sets up or changes the withdrawal bank account; callers open it for a
 * result through start. initView reads the account_add flag. When the flag is false, the user can
 * first set a pay password through two chained PayPwdDialogs, and commit submits the card together
 * with both entries. When it is true, the pay-password row is hidden, commit only asks the
 * presenter to validate the input, and verifyDialog later submits with the typed pay password. The
 * presenter answers through the AddAccountView callbacks, which colour bad fields, open the verify
 * dialog or finish with a result.
 */
package com.selnotor.driver.module.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.view.ViewSelectCarType;
import com.selnotor.driver.view.ViewSimpleInputTable;

import app.view.AddAccountView;
import component.ActivityComponent;
import mvp.BasePresenter;
import app.wallet.BankAccountPresenter;

import javax.inject.Inject;

/**
 * 设置收款账号
 */
public class ActivityAddAccount extends TbbBaseBindPresentActivity implements
	AddAccountView {

	@BindView(R.id.rl_set_pay_pwd)
	RelativeLayout mRlSetPayPwd;
	/**
	 * All three dialogs are built in initDialogs. payPwdDialog takes the new pay password,
	 * confirmPwdDialog takes its repeat, and verifyDialog takes the pay password sent with
	 * submitBindCard in modify mode.
	 */
	private PayPwdDialog payPwdDialog;
	private PayPwdDialog confirmPwdDialog;
	private PayPwdDialog verifyDialog;
	/**
	 * These hold the two entries of the new pay password and go to submitBindCard on commit in
	 * set-up mode. secondPwd is cleared after a mismatch so that an unconfirmed value is not kept.
	 */
	private String firstPwd;
	private String secondPwd;

	@Inject
	public BankAccountPresenter presenter;

	/**
	 * True when an existing account is modified. It is read once from the intent in initView and
	 * passed unchanged to every presenter call.
	 */
	private boolean accountAdd;
	private String realName;

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	public BasePresenter createPresenter() {
		return getPresenter();
	}

	/**
	 * Launches the screen for a result, and finishWithResult later answers with
	 * ActivityRecharge.RESULT_CODE_OK. realName is shown in the user-name row and also forwarded
	 * to submitBindCard.
	 */
	public static void start(Activity activity, String realName,
		boolean accountAdd, int requestCode) {
		Intent intent = new Intent(activity, ActivityAddAccount.class);
		intent.putExtra("account_add", accountAdd);
		intent.putExtra("real_name", realName);
		activity.startActivityForResult(intent, requestCode);
	}

	public BankAccountPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_account_layout;
	}

	@Override
	protected void initView(View contentView) {
		// Views must be bound before the intent is read, because the branch below touches
		// mRlSetPayPwd and mVstUserName.
		ButterKnife.bind(this, contentView);

		Intent intent = getIntent();
		accountAdd = intent.getBooleanExtra("account_add", false);
		realName = intent.getStringExtra("real_name");
		// Modify mode hides the set-password row, so firstPwd and secondPwd stay unset there and
		// the pay password comes from verifyDialog instead.
		if (accountAdd) {
			setTitle(R.string.modify_account_withdraw);
			mRlSetPayPwd.setVisibility(View.GONE);
		} else {
			setTitle(R.string.setting_account_withdraw);
		}

		// The name row is display-only: its arrow is hidden and no click listener is attached to
		// it.
		mVstUserName.setTitle(UiUtil.checkString(realName));
		mVstUserName.setArrowIconVisible(false);
		// The dialogs must exist before the listeners below can be attached to them.
		initDialogs();
		payPwdDialog.setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
			@Override
			public void onPwdInput(String pwd) {
				// Clearing secondPwd on each new first entry drops a confirmation left over from
				// an earlier attempt. The empty string given to firstPwd is overwritten at once.
				firstPwd = "";
				secondPwd = "";
				firstPwd = pwd;

				payPwdDialog.reset();
				payPwdDialog.close();
				confirmPwdDialog.show(getSupportFragmentManager(),
					confirmPwdDialog.getClass().getSimpleName());
			}
		});

		confirmPwdDialog
			.setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
				@Override
				public void onPwdInput(String pwd) {
					// Nothing is compared until both entries are non-empty. On a match the dialog
					// closes and both values stay stored for commit. On a mismatch only secondPwd
					// is cleared and the confirm dialog stays open for another try.
					secondPwd = pwd;
					confirmPwdDialog.reset();
					if (!TextUtils.isEmpty(firstPwd)
						&& !TextUtils.isEmpty(secondPwd)) {
						if (UiUtil.isComparePwdSuccess(firstPwd, secondPwd)) {
							showSuccessToast(R.string.setting_pay_pwd_success);
							confirmPwdDialog.close();
						} else {
							secondPwd = "";
							showErrorToast(R.string.pwd_setting_diff,
								R.string.please_input_again);
						}
					}
				}
			});

		verifyDialog.setForgetPwdListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityAddAccount.this,
					ActivityForgetPayPwd.class));
			}
		});

		// Submits with the typed pay password and a null confirmation. bankName and cardNum are
		// the values captured by the most recent commit click.
		verifyDialog.setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
			@Override
			public void onPwdInput(String payPwd) {
				presenter.submitBindCard(bankName, cardNum, payPwd, null,
					realName, accountAdd);
			}
		});

		mVstBank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityAddAccount.this,
					ActivityBankCardType.class);
				// Request code 1001 is matched in onActivityResult to take the chosen bank name.
				startActivityForResult(intent, 1001);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick updates the bank row. Its text is read back as bankName when
		// commit is clicked.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			String bankCardType = data.getStringExtra("bank_card_type");
			mVstBank.setTitle(bankCardType);
		}
	}

	@BindView(R.id.vst_user_name)
	ViewSelectCarType mVstUserName;

	@BindView(R.id.vst_bank)
	ViewSelectCarType mVstBank;
	private String bankName;

	@BindView(R.id.vst_card_num)
	ViewSimpleInputTable mVstCardNum;
	private String cardNum;

	/**
	 * Commit re-reads the field texts each time. In modify mode the presenter only validates here.
	 * In set-up mode the bind request goes out at once with both password entries, which are still
	 * null if the password dialogs were never used.
	 */
	@OnClick({R.id.rl_set_pay_pwd, R.id.etv_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_set_pay_pwd:
				payPwdDialog.show(getSupportFragmentManager(), payPwdDialog
					.getClass().getSimpleName());
				break;

			case R.id.etv_commit:
				bankName = mVstBank.getText();
				cardNum = mVstCardNum.getText();
				if(accountAdd){
					presenter.validateCardInput(bankName,cardNum,true);
				}else{
					presenter.submitBindCard(bankName, cardNum, firstPwd,
						secondPwd, realName, false);
				}
				break;
		}
	}

	@Override
	public void showBankError() {
		// Recolours the bank row's hint with color_fb4e23; nothing in this class sets it back.
		mVstBank
			.setTitleHintColor(ContextCompat.getColor(this, R.color.color_fb4e23));
	}

	@Override
	public void showCardNumError() {
		mVstCardNum.setTitleHintColor(ContextCompat
			.getColor(this, R.color.color_fb4e23));
	}

	/**
	 * Returns ActivityRecharge.RESULT_CODE_OK with no data. ActivityDeposit reacts to that code by
	 * reloading its wallet info.
	 */
	@Override
	public void finishWithResult() {
		setResult(ActivityRecharge.RESULT_CODE_OK, null);
		finish();
	}

	@Override
	public void showVerifyDialog() {
		verifyDialog.show(getSupportFragmentManager(), verifyDialog.getClass()
			.getSimpleName());
	}

	@Override
	public void startForgetPayPwd() {
		startActivity(new Intent(ActivityAddAccount.this,
			ActivityForgetPayPwd.class));
	}

	/**
	 * Only clears the typed entry of two dialogs; neither dialog is closed here.
	 */
	@Override
	public void dismissDialogs() {
		confirmPwdDialog.reset();
		verifyDialog.reset();
	}

	/**
	 * verifyDialog gets no title here, and it is the only one of the three made cancelable.
	 */
	private void initDialogs() {
		payPwdDialog = new PayPwdDialog();
		confirmPwdDialog = new PayPwdDialog();
		payPwdDialog.setTitle(getString(R.string.setting_toubobo_pay_pwd));
		confirmPwdDialog.setTitle(getString(R.string.confirm_pay_pwd_again));

		verifyDialog = new PayPwdDialog();
		verifyDialog.setCancelable(true);

	}
}
