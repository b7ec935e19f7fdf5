/*
 * ButterKnife binding for ActivityBDInviteCode. The constructor looks up the invite-code field and
 * the submit button under the given root view and assigns them to the activity; unbind clears them
 * again.
 */
package com.selnotor.driver.module.setting.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityBDInviteCode_ViewBinding implements Unbinder {
  private ActivityBDInviteCode target;

  public ActivityBDInviteCode_ViewBinding(ActivityBDInviteCode target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBDInviteCode_ViewBinding(ActivityBDInviteCode target, View source) {
    this.target = target;

    target.mEtBDInviteCode = Utils.findRequiredViewAsType(source, R.id.et_bd_invite_code, "field 'mEtBDInviteCode'", AutoCompleteTextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.bt_sumbit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityBDInviteCode target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBDInviteCode = null;
    target.mBtnSubmit = null;
  }
}
