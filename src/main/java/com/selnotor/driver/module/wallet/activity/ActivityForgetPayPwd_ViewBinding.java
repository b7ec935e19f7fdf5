/*
 * Attaches the forget-pay-password screen's fourteen views to an ActivityForgetPayPwd and sends
 * clicks on the get-code text and the commit button to its onViewClicked. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is built, not later
 * through a null field. The two clickable views are kept in their own fields so unbind can detach
 * their listeners before nulling all the target's fields.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityForgetPayPwd_ViewBinding implements Unbinder {
  private ActivityForgetPayPwd target;

  private View viewGetIdeCode;

  private View viewRegisterButton;

  public ActivityForgetPayPwd_ViewBinding(ActivityForgetPayPwd target) {
    // Without an explicit root, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityForgetPayPwd_ViewBinding(final ActivityForgetPayPwd target, View source) {
    this.target = target;

    View view;
    target.mRegisterDivider1 = Utils.findRequiredView(source, R.id.register_divider_1, "field 'mRegisterDivider1'");
    target.mPhoneNote = Utils.findRequiredViewAsType(source, R.id.phone_note, "field 'mPhoneNote'", TextView.class);
    target.mPhoneNumDelete = Utils.findRequiredViewAsType(source, R.id.phone_num_delete, "field 'mPhoneNumDelete'", ImageView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.register_phone_num, "field 'mPhoneNum'", AutoCompleteTextView.class);
    target.mLoginPhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.login_phone_num_layout, "field 'mLoginPhoneNumLayout'", RelativeLayout.class);
    target.mRegisterDivider2 = Utils.findRequiredView(source, R.id.register_divider_2, "field 'mRegisterDivider2'");
    // The error description names both the field and the click method, so a missing view points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.get_ide_code, "field 'mGetIdeCode' and method 'onViewClicked'");
    target.mGetIdeCode = Utils.castView(view, R.id.get_ide_code, "field 'mGetIdeCode'", TextView.class);
    viewGetIdeCode = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdentifyCode = Utils.findRequiredViewAsType(source, R.id.input_identify_code, "field 'mIdentifyCode'", AutoCompleteTextView.class);
    target.mIdentifyCodeNote = Utils.findRequiredViewAsType(source, R.id.identify_code_note, "field 'mIdentifyCodeNote'", TextView.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", AutoCompleteTextView.class);
    target.mPasswordNote = Utils.findRequiredViewAsType(source, R.id.password_note, "field 'mPasswordNote'", TextView.class);
    target.mCheckPwd = Utils.findRequiredViewAsType(source, R.id.check_pwd, "field 'mCheckPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_button, "field 'mCommitButton' and method 'onViewClicked'");
    target.mCommitButton = Utils.castView(view, R.id.register_button, "field 'mCommitButton'", Button.class);
    viewRegisterButton = view;
    // The commit button shares onViewClicked with the get-code view; the activity tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlIdentifyCode = Utils.findRequiredViewAsType(source, R.id.rl_identify_code, "field 'mRlIdentifyCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityForgetPayPwd target = this.target;
    // Guards against a second unbind, since target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterDivider1 = null;
    target.mPhoneNote = null;
    target.mPhoneNumDelete = null;
    target.mPhoneNum = null;
    target.mLoginPhoneNumLayout = null;
    target.mRegisterDivider2 = null;
    target.mGetIdeCode = null;
    target.mIdentifyCode = null;
    target.mIdentifyCodeNote = null;
    target.mInputPwd = null;
    target.mPasswordNote = null;
    target.mCheckPwd = null;
    target.mCommitButton = null;
    target.mRlIdentifyCode = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls back into the activity.
    viewGetIdeCode.setOnClickListener(null);
    viewGetIdeCode = null;
    viewRegisterButton.setOnClickListener(null);
    viewRegisterButton = null;
  }
}
