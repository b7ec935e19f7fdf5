package com.selnotor.driver.module.mission.fragment_new;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.driver.R;
import com.selnotor.driver.view.MyRecyclerView;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binder for FragmentCurrentMissionDetail: fills the target's view fields from the given tree and
 * wires two click listeners. The target's view fields must not be private, because they are
 * assigned here directly.
 */
public class FragmentCurrentMissionDetail_ViewBinding implements Unbinder {
    private FragmentCurrentMissionDetail target;

    /**
     * The clicked views are kept here, not only on the target, so unbind() can still detach their
     * listeners after the target fields are nulled.
     */
    private View showStoreDetailBtnView;
    private View pickBtnView;


    /**
     * 当前任务详情Fragment的ViewBinding
     *
     * @param target 绑定的Fragment
     * @param view   绑定的视图树
     */
    public FragmentCurrentMissionDetail_ViewBinding(final FragmentCurrentMissionDetail target, View view) {
        // A non-null target marks the binding as live; unbind() relies on this to detect a second
        // call.
        this.target = target;

        target.mEmptyViewStub = ViewFinder.findViewAsType(view, R.id.empty_mission_list, "field 'mEmptyViewStub'", ViewStub.class);
        target.mErrorNoNetWorkViewStub = ViewFinder.findViewAsType(view, R.id.error_no_network, "field 'mErrorNoNetWorkViewStub'", ViewStub.class);
        target.mUnrecognizedViewStub = ViewFinder.findViewAsType(view, R.id.unrecognized, "field 'mUnrecognizedViewStub'", ViewStub.class);
        target.focusMe = ViewFinder.findView(view, R.id.focus_me, "field 'focusMe'");

        target.cancel = ViewFinder.findViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        // Looked up as a plain View first so the same instance can take the click listener after
        // the typed cast below.
        View showStoreDetailView = ViewFinder.findView(view, R.id.show_store_detail_btn, "field 'showStoreDetailBtn' and method 'onViewClicked'");
        target.showStoreDetailBtn = ViewFinder.castView(showStoreDetailView, R.id.show_store_detail_btn, "field 'showStoreDetailBtn'", ImageView.class);
        showStoreDetailBtnView = showStoreDetailView;
        // Both buttons forward to the single onViewClicked handler with the clicked view, so the
        // handler must tell them apart by id.
        showStoreDetailView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View pickView = ViewFinder.findView(view, R.id.pick_btn, "field 'pickBtn' and method 'onViewClicked'");
        target.pickBtn = ViewFinder.castView(pickView, R.id.pick_btn, "field 'pickBtn'", TextView.class);
        pickBtnView = pickView;
        pickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.recyclerview = ViewFinder.findViewAsType(view, R.id.recyclerview, "field 'recyclerview'", MyRecyclerView.class);
        target.recyclerviewHeader = ViewFinder.findViewAsType(view, R.id.recyclerview_header, "field 'recyclerviewHeader'", MyRecyclerView.class);

        target.missionId = ViewFinder.findViewAsType(view, R.id.mission_id, "field 'missionId'", TextView.class);
        target.tvMissionId = ViewFinder.findViewAsType(view, R.id.tv_mission_id, "field 'tvMissionId'", TextView.class);

        target.missionTime = ViewFinder.findViewAsType(view, R.id.mission_time, "field 'missionTime'", TextView.class);
        target.tvMissionTime = ViewFinder.findViewAsType(view, R.id.tv_mission_time, "field 'tvMissionTime'", TextView.class);

        target.scrollview = ViewFinder.findViewAsType(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);

        target.swipeTarget = ViewFinder.findViewAsType(view, R.id.swipe_target, "field 'swipeTarget'", FrameLayout.class);
        target.swipeToLoadLayout = ViewFinder.findViewAsType(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", FixedSwipeToLoadLayout.class);

        target.tvPickTime = ViewFinder.findViewAsType(view, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
        target.pickContainer = ViewFinder.findViewAsType(view, R.id.pick_container, "field 'pickContainer'", LinearLayout.class);

        target.tvFinishTime = ViewFinder.findViewAsType(view, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.finishContainer = ViewFinder.findViewAsType(view, R.id.finish_container, "field 'finishContainer'", LinearLayout.class);

        target.tvCancelTime = ViewFinder.findViewAsType(view, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.cancelContainer = ViewFinder.findViewAsType(view, R.id.cancel_container, "field 'cancelContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before any field is touched, so a second unbind() throws instead
        // of running again.
        FragmentCurrentMissionDetail target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyViewStub = null;
        target.mErrorNoNetWorkViewStub = null;
        target.mUnrecognizedViewStub = null;
        target.focusMe = null;
        target.cancel = null;
        target.showStoreDetailBtn = null;
        target.pickBtn = null;
        target.recyclerview = null;
        target.recyclerviewHeader = null;
        target.missionId = null;
        target.tvMissionId = null;
        target.missionTime = null;
        target.tvMissionTime = null;
        target.scrollview = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.tvPickTime = null;
        target.pickContainer = null;
        target.tvFinishTime = null;
        target.finishContainer = null;
        target.tvCancelTime = null;
        target.cancelContainer = null;

        // Listeners are removed so the views no longer reference the fragment through the
        // anonymous listener classes.
        showStoreDetailBtnView.setOnClickListener(null);
        showStoreDetailBtnView = null;
        pickBtnView.setOnClickListener(null);
        pickBtnView = null;
    }
}
