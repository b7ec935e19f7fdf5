/*
 * Binds six widgets of ActivityGathering. The constructor looks up each id under a source view,
 * casts it to the declared type and stores it in the activity's field; unbind clears the same
 * fields. A missing or mistyped view makes the lookup throw, and the quoted field name appears in
 * that error. unbind can succeed once per binding.
 */
package com.selnotor.driver.module.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

import butterknife.internal.Utils;

public class ActivityGathering_ViewBinding implements Unbinder {
    private ActivityGathering target;

    public ActivityGathering_ViewBinding(ActivityGathering target) {
        // Defaults the source to the window's decor view so lookups cover the whole activity.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityGathering_ViewBinding(ActivityGathering target, View source) {
        this.target = target;

        target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'",
                TextView.class);
        target.etOfficialReceipt = Utils.findRequiredViewAsType(source, R.id.et_official_receipt, "field 'etOfficialReceipt'",
                EditText.class);
        target.btnGatheringScan = Utils.findRequiredViewAsType(source, R.id.btn_gathering_scan, "field 'btnGatheringScan'",
                TextView.class);
        target.btnGatheringCash = Utils.findRequiredViewAsType(source, R.id.btn_gathering_cash, "field 'btnGatheringCash'",
                TextView.class);
        target.tvNoGathering = Utils.findRequiredViewAsType(source, R.id.tv_no_gathering, "field 'tvNoGathering'", TextView.class);
        // The field ll_actual is filled from the view with id ll1; the names differ, so renaming
        // either side means editing this line.
        target.ll_actual = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll_actual'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityGathering target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.tvReceivableAmount = null;
        target.etOfficialReceipt = null;
        target.btnGatheringScan = null;
        target.btnGatheringCash = null;
        target.tvNoGathering = null;
        target.ll_actual = null;
    }
}
