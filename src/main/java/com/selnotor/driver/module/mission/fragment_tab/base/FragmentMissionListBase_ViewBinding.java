/*
 * Connects the list base fragment to its layout: the constructor finds the recycler view, swipe
 * layout and three ViewStubs by id in the source tree and stores them in the fragment's
 * package-private fields, and unbind clears them again. Construction must come before unbind,
 * which may run only once.
 */
package com.selnotor.driver.module.mission.fragment_tab.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;

import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.driver.R;

import butterknife.internal.Utils;

public class FragmentMissionListBase_ViewBinding implements Unbinder {
    private FragmentMissionListBase target;

    /**
     * FragmentMissionListBase_ViewBinding
     *
     * @param target 绑定的任务列表基类
     * @param source 绑定的视图树
     */
    public FragmentMissionListBase_ViewBinding(FragmentMissionListBase target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_mission_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'", FixedSwipeToLoadLayout.class);
        target.mEmptyViewStub = Utils.findRequiredViewAsType(source, R.id.empty_mission_list, "field 'mEmptyViewStub'", ViewStub.class);
        target.mErrorNoNetWorkViewStub = Utils.findRequiredViewAsType(source, R.id.error_no_network, "field 'mErrorNoNetWorkViewStub'", ViewStub.class);
        target.mUnrecognizedViewStub = Utils.findRequiredViewAsType(source, R.id.unrecognized, "field 'mUnrecognizedViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        FragmentMissionListBase target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind throw IllegalStateException; clearing the
        // fields is what leaves mSwipeToLoadLayout null for the fragment's null checks.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
        target.mEmptyViewStub = null;
        target.mErrorNoNetWorkViewStub = null;
        target.mUnrecognizedViewStub = null;
    }
}
