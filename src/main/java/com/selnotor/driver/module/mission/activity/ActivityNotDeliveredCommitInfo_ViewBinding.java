/*
 * Binds the report screen's five views: the constructor looks up each required view in the source
 * view and stores it in the activity's package-private field, and unbind clears them all. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityNotDeliveredCommitInfo_ViewBinding implements Unbinder {
  private ActivityNotDeliveredCommitInfo target;

  public ActivityNotDeliveredCommitInfo_ViewBinding(ActivityNotDeliveredCommitInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotDeliveredCommitInfo_ViewBinding(ActivityNotDeliveredCommitInfo target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given type, so
    // the layout must contain all five ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mTvRemark'", TextView.class);
    target.txtLeftNum = Utils.findRequiredViewAsType(source, R.id.txt_left_num, "field 'txtLeftNum'", TextView.class);
    target.commitBt = Utils.findRequiredViewAsType(source, R.id.pick_btn, "field 'commitBt'", TextView.class);
    target.mReasonRecycler = Utils.findRequiredViewAsType(source, R.id.reason_recycler_view, "field 'mReasonRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityNotDeliveredCommitInfo target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvRemark = null;
    target.txtLeftNum = null;
    target.commitBt = null;
    target.mReasonRecycler = null;
  }
}
