/*
 * Binds ActivityModifyLoginPwd's fields to views found by id in source and forwards clicks on the
 * commit button to onViewClicked. unbind nulls those fields and removes that listener. The commit
 * button is the only view given a listener.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityModifyLoginPwd_ViewBinding implements Unbinder
{
  private ActivityModifyLoginPwd target;

  /**
   * Kept so that unbind can detach the commit listener.
   */
  private View commitView;

  public ActivityModifyLoginPwd_ViewBinding(ActivityModifyLoginPwd target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityModifyLoginPwd_ViewBinding(final ActivityModifyLoginPwd target, View source)
  {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, naming the field from
    // the description string.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", AutoCompleteTextView.class);
    target.mOldPwdNote = Utils.findRequiredViewAsType(source, R.id.old_pwd_note, "field 'mOldPwdNote'", TextView.class);
    target.mRlOldPwd = Utils.findRequiredViewAsType(source, R.id.rl_old_pwd, "field 'mRlOldPwd'", RelativeLayout.class);
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", AutoCompleteTextView.class);
    target.mNewPwdNote = Utils.findRequiredViewAsType(source, R.id.new_pwd_note, "field 'mNewPwdNote'", TextView.class);
    target.mRlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'mRlNewPwd'", RelativeLayout.class);
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    target.mPwdConfirm = Utils.findRequiredViewAsType(source, R.id.pwd_confirm, "field 'mPwdConfirm'", AutoCompleteTextView.class);
    target.mPwdNoteConfirm = Utils.findRequiredViewAsType(source, R.id.pwd_note_confirm, "field 'mPwdNoteConfirm'", TextView.class);
    target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    // Repeat taps in quick succession are dropped, so one press sends one change request.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    ActivityModifyLoginPwd target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider1 = null;
    target.mOldPwd = null;
    target.mOldPwdNote = null;
    target.mRlOldPwd = null;
    target.mDivider2 = null;
    target.mNewPwd = null;
    target.mNewPwdNote = null;
    target.mRlNewPwd = null;
    target.mDivider3 = null;
    target.mPwdConfirm = null;
    target.mPwdNoteConfirm = null;
    target.mRlPwd = null;
    target.mBtnCommit = null;

    // Detaching the listener stops the button from referencing the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
