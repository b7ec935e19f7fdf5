/*
 * Binds the three password rows of ActivityModifyPwd to its fields and clears them again on
 * unbind. The one-argument constructor looks the rows up in the activity window's decor view.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.R;

public class ActivityModifyPwd_ViewBinding implements Unbinder {
    private ActivityModifyPwd target;

    public ActivityModifyPwd_ViewBinding(ActivityModifyPwd target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityModifyPwd_ViewBinding(ActivityModifyPwd target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.mModifyLoginPwd = Utils.findRequiredViewAsType(source, R.id.modify_login_pwd, "field 'mModifyLoginPwd'", TableViewNew.class);
        target.mModifyPayPwd = Utils.findRequiredViewAsType(source, R.id.modify_pay_pwd, "field 'mModifyPayPwd'", TableViewNew.class);
        target.mForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.forget_pay_pwd, "field 'mForgetPayPwd'", TableViewNew.class);
    }

    @Override
    public void unbind() {
        ActivityModifyPwd target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModifyLoginPwd = null;
        target.mModifyPayPwd = null;
        target.mForgetPayPwd = null;
    }
}
