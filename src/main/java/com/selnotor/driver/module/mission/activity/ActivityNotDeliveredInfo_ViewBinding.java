/*
 * Binds the info screen's thirteen views: the constructor finds each required view by id in the
 * source view (the window's decor view by default) and assigns it to the activity's field, and
 * unbind sets every field back to null. Typed lookups cast to TextView, RecyclerView,
 * RelativeLayout or LinearLayout, while the containers and separator lines are bound as plain
 * View.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityNotDeliveredInfo_ViewBinding implements Unbinder {
  private ActivityNotDeliveredInfo target;

  public ActivityNotDeliveredInfo_ViewBinding(ActivityNotDeliveredInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotDeliveredInfo_ViewBinding(ActivityNotDeliveredInfo target, View source) {
    this.target = target;

    // Each required lookup fails when its id is absent from the layout or, for typed lookups, when
    // the view has the wrong class.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.mBeiZhuContainer = Utils.findRequiredView(source, R.id.beiZhuContainer, "field 'mBeiZhuContainer'");
    target.mPictureContainer = Utils.findRequiredView(source, R.id.pictureContainer, "field 'mPictureContainer'");
    // The ids cross over, matching the @BindView annotations: mLine1 takes R.id.line2 and mLine2
    // takes R.id.line1.
    target.mLine1 = Utils.findRequiredView(source, R.id.line2, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line1, "field 'mLine2'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_prive, "field 'tvPrice'", TextView.class);
    target.tvPriceWay = Utils.findRequiredViewAsType(source, R.id.tv_prive_way, "field 'tvPriceWay'", TextView.class);
    target.tvPriveNeed = Utils.findRequiredViewAsType(source, R.id.tv_prive_need, "field 'tvPriveNeed'", TextView.class);
    target.tvPriceReally = Utils.findRequiredViewAsType(source, R.id.tv_prive_really, "field 'tvPriceReally'", TextView.class);
    target.rlNeedNotPay = Utils.findRequiredViewAsType(source, R.id.rl_need_not_pay, "field 'rlNeedNotPay'", RelativeLayout.class);
    target.llNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNotDeliveredInfo target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.mRecyclerView = null;
    target.reason = null;
    target.mBeiZhuContainer = null;
    target.mPictureContainer = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.tvPrice = null;
    target.tvPriceWay = null;
    target.tvPriveNeed = null;
    target.tvPriceReally = null;
    target.rlNeedNotPay = null;
    target.llNeedPay = null;
  }
}
