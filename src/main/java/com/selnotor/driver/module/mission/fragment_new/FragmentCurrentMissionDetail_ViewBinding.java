/*
 * Connects a mission-detail fragment to its inflated layout. The constructor looks up each
 * required view by resource id in the supplied view tree, casts it to the declared widget type and
 * stores it in a field of the target fragment. The store-detail button and the pick button also
 * get click listeners that forward to the fragment's single onViewClicked handler, which can tell
 * them apart by the clicked view. The binding keeps its own references to those two views so that
 * unbind can detach their listeners after the fragment's fields are cleared. Construction must
 * come before unbind, and unbind may run only once.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentCurrentMissionDetail_ViewBinding implements Unbinder {
    /**
     * The fragment being populated; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FragmentCurrentMissionDetail target;

    /**
     * These two views are held apart from the fragment's fields so unbind can still remove their
     * click listeners after it has nulled target.showStoreDetailBtn and target.pickBtn.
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
        this.target = target;

        // Each lookup is required: Utils throws an exception naming the quoted field if the id is
        // absent from the view tree or the view has another type, so a layout change that drops or
        // retypes one of these ids makes construction fail instead of leaving a null field.
        target.mEmptyViewStub = Utils.findRequiredViewAsType(view, R.id.empty_mission_list, "field 'mEmptyViewStub'", ViewStub.class);
        target.mErrorNoNetWorkViewStub = Utils.findRequiredViewAsType(view, R.id.error_no_network, "field 'mErrorNoNetWorkViewStub'", ViewStub.class);
        target.mUnrecognizedViewStub = Utils.findRequiredViewAsType(view, R.id.unrecognized, "field 'mUnrecognizedViewStub'", ViewStub.class);
        // Kept as a plain View with no cast, so any widget under this id satisfies the binding.
        target.focusMe = Utils.findRequiredView(view, R.id.focus_me, "field 'focusMe'");

        target.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        // Looked up once as a plain View so the same instance can be cast into the field,
        // remembered for unbind and given the listener; the description names the method too
        // because a missing view breaks both.
        View showStoreDetailView = Utils.findRequiredView(view, R.id.show_store_detail_btn, "field 'showStoreDetailBtn' and method 'onViewClicked'");
        target.showStoreDetailBtn = Utils.castView(showStoreDetailView, R.id.show_store_detail_btn, "field 'showStoreDetailBtn'", ImageView.class);
        showStoreDetailBtnView = showStoreDetailView;
        // The debouncing listener collapses rapid repeated taps, and the clicked view is passed
        // through so onViewClicked can branch on its id.
        showStoreDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Same three steps as the store-detail button, with the pick button cast to TextView.
        View pickView = Utils.findRequiredView(view, R.id.pick_btn, "field 'pickBtn' and method 'onViewClicked'");
        target.pickBtn = Utils.castView(pickView, R.id.pick_btn, "field 'pickBtn'", TextView.class);
        pickBtnView = pickView;
        pickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Both recycler fields use the project's MyRecyclerView type, so the layout must declare
        // that class under these ids or the cast fails.
        target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", MyRecyclerView.class);
        target.recyclerviewHeader = Utils.findRequiredViewAsType(view, R.id.recyclerview_header, "field 'recyclerviewHeader'", MyRecyclerView.class);

        target.missionId = Utils.findRequiredViewAsType(view, R.id.mission_id, "field 'missionId'", TextView.class);
        target.tvMissionId = Utils.findRequiredViewAsType(view, R.id.tv_mission_id, "field 'tvMissionId'", TextView.class);

        target.missionTime = Utils.findRequiredViewAsType(view, R.id.mission_time, "field 'missionTime'", TextView.class);
        target.tvMissionTime = Utils.findRequiredViewAsType(view, R.id.tv_mission_time, "field 'tvMissionTime'", TextView.class);

        target.scrollview = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);

        target.swipeTarget = Utils.findRequiredViewAsType(view, R.id.swipe_target, "field 'swipeTarget'", FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", FixedSwipeToLoadLayout.class);

        target.tvPickTime = Utils.findRequiredViewAsType(view, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
        target.pickContainer = Utils.findRequiredViewAsType(view, R.id.pick_container, "field 'pickContainer'", LinearLayout.class);

        target.tvFinishTime = Utils.findRequiredViewAsType(view, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.finishContainer = Utils.findRequiredViewAsType(view, R.id.finish_container, "field 'finishContainer'", LinearLayout.class);

        target.tvCancelTime = Utils.findRequiredViewAsType(view, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.cancelContainer = Utils.findRequiredViewAsType(view, R.id.cancel_container, "field 'cancelContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be nulled first; a repeat call then finds null
        // and throws IllegalStateException.
        FragmentCurrentMissionDetail target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's references into the view tree, so the views
        // can be released while the fragment object lives on.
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

        // Listeners are removed through the remembered views because the fragment fields are
        // already null; the anonymous listeners capture target, so leaving them attached would
        // keep the fragment reachable from the views.
        showStoreDetailBtnView.setOnClickListener(null);
        showStoreDetailBtnView = null;
        pickBtnView.setOnClickListener(null);
        pickBtnView = null;
    }
}
