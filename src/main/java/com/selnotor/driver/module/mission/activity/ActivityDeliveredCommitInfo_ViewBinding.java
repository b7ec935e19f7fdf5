/*
 * Connects the four view fields of ActivityDeliveredCommitInfo to their layout views by id, and
 * clears them again on unbind.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import butterknife.internal.Utils;

public class ActivityDeliveredCommitInfo_ViewBinding implements Unbinder {
    private ActivityDeliveredCommitInfo target;

    public ActivityDeliveredCommitInfo_ViewBinding(ActivityDeliveredCommitInfo target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDeliveredCommitInfo_ViewBinding(ActivityDeliveredCommitInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type.
        target.txtLeftNum = Utils.findRequiredViewAsType(source, R.id.txt_left_num, "field 'txtLeftNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mTvRemark'", TextView.class);
        target.commitBt = Utils.findRequiredViewAsType(source, R.id.pick_btn, "field 'commitBt'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeliveredCommitInfo target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLeftNum = null;
        target.mRecyclerView = null;
        target.mTvRemark = null;
        target.commitBt = null;
    }
}
