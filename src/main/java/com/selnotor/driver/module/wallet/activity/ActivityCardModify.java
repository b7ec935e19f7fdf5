/*
 * Screen for changing the bank card. The user picks a bank through ActivityCardType and types a
 * card number. The bind button checks that both are filled and then asks for the pay password, and
 * entering it sends the number, bank name and password to presenter.updateBankInfo. Replies arrive
 * through the VerifyCodeView callbacks. showLoading reports success and finishes with
 * ActivityRecharge.RESULT_CODE_OK, showError keeps the dialog open for a retry, and hideLoading
 * closes it and opens the forgot-pay-password screen.
 */
package com.selnotor.driver.module.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import app.view.VerifyCodeView;
import component.ActivityComponent;
import mvp.BasePresenter;
import app.wallet.BankInfoPresenter;

import javax.inject.Inject;

/**
 * 修改银行卡界面
 */
public class ActivityCardModify extends TbbBaseBindPresentActivity implements View.OnClickListener, VerifyCodeView {
    @Inject
    BankInfoPresenter presenter;

    @BindView(R.id.tv_bank_name)
    TextView mBankName;
    @BindView(R.id.et_bank_card_id)
    EditText mCardId;
    @BindView(R.id.ll_bank_choice)
    View mGetBank;
    @BindView(R.id.bt_bind)
    Button mBind;

    private PayPwdDialog payPwdDialog;
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_modify;
    }

    @Override
    protected void initView(View contentView) {
        setTitle("银行卡修改");
        ButterKnife.bind(this, contentView);

        // Both clicks go to this activity's onClick, which dispatches on the view id.
        mGetBank.setOnClickListener(this);
        mBind.setOnClickListener(this);

        payPwdDialog = new PayPwdDialog();
        payPwdDialog.setCancelable(true);
        payPwdDialog.setForgetPwdListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityCardModify.this, ActivityForgetPayPwd.class));
            }
        });

        // Card number and bank name are read when the password is entered, not when bind was
        // pressed.
        payPwdDialog.setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                presenter.updateBankInfo(mCardId.getText().toString(), mBankName.getText().toString(), pwd);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_choice:
                Intent intent = new Intent(this,ActivityCardType.class);
                // Request code 200 is matched in onActivityResult.
                startActivityForResult(intent, 200);
                break;
            case R.id.bt_bind:
                // The bank is checked before the card number, so only the first missing field is
                // reported. The password dialog opens only when both fields are non-empty.
                if(TextUtils.isEmpty(mBankName.getText().toString())){
                    showErrorText("请选择银行");
                }else if(TextUtils.isEmpty(mCardId.getText().toString())){
                    showErrorText("银行卡号不能为空");
                }else {
                    payPwdDialog.show(getSupportFragmentManager(),payPwdDialog.getClass().getSimpleName());
                }
                break;
        }
    }

    private String bankType;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data is checked, not resultCode. A result without data, as after a back press,
        // leaves the bank name unchanged, while a result that lacks the extra clears the name to
        // empty.
        if (requestCode == 200 && data!=null) {
            bankType = data.getStringExtra("bank_card_type");
            mBankName.setText(bankType==null?"":bankType);
        }
    }

    /**
     * Success path: shows a toast, closes the dialog, hands RESULT_CODE_OK back to the caller and
     * finishes.
     */
    @Override
    public void showLoading() {
        showSuccessToast(R.string.bank_card_modify_succ);
        payPwdDialog.close();
        setResult(ActivityRecharge.RESULT_CODE_OK,null);
        finish();
    }

    /**
     * Clears the typed password but leaves the dialog open so the user can retry.
     */
    @Override
    public void showError(String message) {
        payPwdDialog.reset();
        showErrorText(message);
    }

    /**
     * Closes the dialog and opens the forgot-pay-password screen on top; this activity stays
     * underneath.
     */
    @Override
    public void hideLoading() {
        payPwdDialog.reset();
        payPwdDialog.close();
        startActivity(new Intent(this,ActivityForgetPayPwd.class));
    }

    public BankInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
