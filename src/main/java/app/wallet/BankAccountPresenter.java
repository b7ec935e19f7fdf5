/*
 * Checks bank card input and submits a card binding or change to the server for an AddAccountView.
 * submitBindCard either goes straight to modifyBankAccount or first runs validateCardInput and the
 * pay password checks. modifyBankAccount encrypts the password and sends the request. On success
 * it finishes the view; on failure it shows the error, and for error code 30400 it also calls
 * startForgetPayPwd.
 */
package app.wallet;

import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CapitalAccountRequest;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.AesEncryptor;
import app.util.BankCardValidator;
import app.view.AddAccountView;

public class BankAccountPresenter extends BasePresenter<AddAccountView>{
    private RetrofitApi retrofitApi;
    private AddAccountView view;
    public BankAccountPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }
    @Override
    public void attachView(AddAccountView accountView) {
        super.attachView(accountView);
        view=accountView;
    }

    /**
     * With isModify set, no field or password check is done here. Otherwise the card must pass
     * validateCardInput, the password must be non-empty, and it must match the re-entered one;
     * only the first failing check is reported.
     */
    public void submitBindCard(String bankName, String bankCard, String payPwd, String reEnterPwd,String name, boolean isModify) {
        if (isModify){
            modifyBankAccount(bankName, bankCard, payPwd,name);
        }else if (validateCardInput(bankName, bankCard, false)){
            if (TextUtils.isEmpty(payPwd)){
                view.showMessage(R.string.setting_pay_pwd);
            }else if (!UiUtil.isComparePwdSuccess(payPwd, reEnterPwd)){
                view.showError(R.string.pwd_setting_diff,R.string.please_input_again);
            }else {
                modifyBankAccount(bankName, bankCard, payPwd, name);
            }
        }
    }

    /**
     * Every check runs without stopping at the first failure, so all field errors show together.
     * An empty card triggers only showCardNumError, because the format message is shown only for
     * non-empty numbers. With needEnable true and all three checks passing, the verify dialog
     * opens; the same combined result is returned.
     */
    public boolean validateCardInput(String bankName, String bankCard, boolean needEnable) {
        boolean bankNameState=true;
        boolean bankCardState=true;
        boolean cardValidState;
        if (TextUtils.isEmpty(bankName)){
            bankNameState=false;
            view.showBankError();
        }
        if (TextUtils.isEmpty(bankCard)){
            bankCardState=false;
            view.showCardNumError();
        }
        cardValidState=BankCardValidator.isValidCardNumber(bankCard);
        if (!TextUtils.isEmpty(bankCard)){
            if (!cardValidState){
                view.showMessage(R.string.card_num_valid);
            }
        }
        if (needEnable){
            if (bankNameState&&bankCardState&&cardValidState){
                view.showVerifyDialog();
            }
        }
        return bankNameState&&bankCardState&&cardValidState;

    }

    private void modifyBankAccount(String bankName, String bankCard, String pwd,String name) {
        CapitalAccountRequest request=new CapitalAccountRequest();
        request.bankCard=bankCard;
        request.bankName=bankName;
        // Only the AesEncryptor output of the password is put in the request.
        request.pwd= AesEncryptor.encrypt(pwd);
        request.name=name;
        retrofitApi.capitalAccountModify(CavalierApplication.getToken(),request)
                .compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object o) {
                        view.finishWithResult();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        // The code is compared as text through String.valueOf, so this branch
                        // matches 30400 whatever numeric type e.code has. In both branches the
                        // server message is shown afterwards.
                        if ("30400".equals(String.valueOf(e.code))){
                            view.startForgetPayPwd();
                        }else {
                            view.dismissDialogs();
                        }
                        view.showMessage(e.message);
                        return false;
                    }
                });
    }
}
