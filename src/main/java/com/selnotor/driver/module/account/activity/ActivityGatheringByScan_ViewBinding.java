/*
 * Binds the widgets of ActivityGatheringByScan. The constructor looks up eleven ids under a source
 * view and stores each one, cast to its expected widget type, in the matching field of the
 * activity. unbind nulls those same fields again. findRequiredViewAsType throws when a view is
 * missing or has the wrong type, and the quoted field text names the culprit in that error. The
 * binding keeps its target until unbind, and unbind can succeed only once.
 */
package com.selnotor.driver.module.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;

import butterknife.internal.Utils;

public class ActivityGatheringByScan_ViewBinding implements Unbinder {
    private ActivityGatheringByScan target;

    public ActivityGatheringByScan_ViewBinding(ActivityGatheringByScan target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityGatheringByScan_ViewBinding(ActivityGatheringByScan target, View source) {
        this.target = target;

        // Fields are written directly, so they must stay non-private in the activity.
        target.tvReceivableAmount = Utils
                .findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
        target.tvReceivableAmountTitle = Utils
                .findRequiredViewAsType(source, R.id.tv_receivable_amount_title, "field 'tvReceivableAmountTitle'", TextView.class);
        target.etActualReceiptAmount = Utils
                .findRequiredViewAsType(source, R.id.et_actual_receipt_amount, "field 'etActualReceiptAmount'", EditText.class);
        target.tvActualReceiptAmount = Utils
                .findRequiredViewAsType(source, R.id.tv_actual_receipt_amount, "field 'tvActualReceiptAmount'", TextView.class);
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'btnWeixin'", LinearLayout.class);
        target.btnZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'btnZhifubao'", LinearLayout.class);
        target.tv_no_gather = Utils.findRequiredViewAsType(source, R.id.tv_no_gather, "field 'tv_no_gather'", TextView.class);
        target.ll_actual_receipt_amount = Utils.findRequiredViewAsType(source, R.id.ll_actual_receipt_amount,
                "field 'll_actual_receipt_amount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityGatheringByScan target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity once unbind has run.
        this.target = null;

        target.tvReceivableAmount = null;
        target.tvReceivableAmountTitle = null;
        target.etActualReceiptAmount = null;
        target.tvActualReceiptAmount = null;
        target.imgQrcode = null;
        target.tvConfirm = null;
        target.tvRefresh = null;
        target.btnWeixin = null;
        target.btnZhifubao = null;
        target.tv_no_gather = null;
        target.ll_actual_receipt_amount = null;
    }
}
