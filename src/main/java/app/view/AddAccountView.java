package app.view;

import mvp.BaseView;

/**
 * Screen that sets or changes the payout bank account.
 */
public interface AddAccountView extends BaseView {

    /** Marks the bank row as missing. */
    void showBankError();

    /** Marks the card number row as missing. */
    void showCardNumError();

    /** The account is saved: hand back the result and close. */
    void finishWithResult();

    /** The input is valid: ask for the pay password before submitting. */
    void showVerifyDialog();

    /** No pay password is set: go to the pay-password reset screen. */
    void startForgetPayPwd();

    /** The submit failed: clear the entered passwords. */
    void dismissDialogs();
}
