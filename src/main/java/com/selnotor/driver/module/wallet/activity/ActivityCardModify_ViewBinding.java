/*
 * ButterKnife binding for ActivityCardModify. It stores the four views found in the given root in
 * the activity's fields, and unbind nulls them again. No listeners are attached here, because the
 * activity sets its own in initView.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.Utils;

public class ActivityCardModify_ViewBinding implements Unbinder {
    private ActivityCardModify target;

    public ActivityCardModify_ViewBinding(ActivityCardModify target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCardModify_ViewBinding(ActivityCardModify target, View source) {
        this.target = target;

        target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
        target.mCardId = Utils.findRequiredViewAsType(source, R.id.et_bank_card_id, "field 'mCardId'", EditText.class);
        target.mGetBank = Utils.findRequiredView(source, R.id.ll_bank_choice, "field 'mGetBank'");
        target.mBind = Utils.findRequiredViewAsType(source, R.id.bt_bind, "field 'mBind'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityCardModify target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBankName = null;
        target.mCardId = null;
        target.mGetBank = null;
        target.mBind = null;
    }
}
