/*
 * Connects the nine view fields of ActivityDeliveredInfo to their layout views by id, and nulls
 * them again on unbind, so the activity's views can be released.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.Utils;

public class ActivityDeliveredInfo_ViewBinding implements Unbinder {
    private ActivityDeliveredInfo target;

    public ActivityDeliveredInfo_ViewBinding(ActivityDeliveredInfo target) {
        // Searches from the window's decor view, so any view in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDeliveredInfo_ViewBinding(ActivityDeliveredInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has a different type.
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Only presence is required here, since the field is a plain View and no type check is
        // needed.
        target.mBeiZhuContainer = Utils.findRequiredView(source, R.id.beiZhuContainer, "field 'mBeiZhuContainer'");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_prive, "field 'tvPrice'", TextView.class);
        target.tvPriceWay = Utils.findRequiredViewAsType(source, R.id.tv_prive_way, "field 'tvPriceWay'", TextView.class);
        target.tvPriveNeed = Utils.findRequiredViewAsType(source, R.id.tv_prive_need, "field 'tvPriveNeed'", TextView.class);
        target.tvPriceReally = Utils.findRequiredViewAsType(source, R.id.tv_prive_really, "field 'tvPriceReally'", TextView.class);
        target.rlNeedNotPay = Utils.findRequiredViewAsType(source, R.id.rl_need_not_pay, "field 'rlNeedNotPay'", RelativeLayout.class);
        target.llNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeliveredInfo target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds no view references
        // after unbinding.
        target.tvRemark = null;
        target.mRecyclerView = null;
        target.mBeiZhuContainer = null;
        target.tvPrice = null;
        target.tvPriceWay = null;
        target.tvPriveNeed = null;
        target.tvPriceReally = null;
        target.rlNeedNotPay = null;
        target.llNeedPay = null;
    }
}
