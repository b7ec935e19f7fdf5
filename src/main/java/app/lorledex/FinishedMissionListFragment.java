/*
 * Lists finished missions and drives the swipe layout's refresh and load-more gestures. The
 * presenter is injected before initViews and attached there as this view's owner. It reports back
 * through showMissionList or showMissionError; both first reset the spinners and gesture flags
 * through updateRefreshState, then show the list, the empty view or the error view. A refresh
 * starts from the first onResume, the pull gesture or the retry button. Tapping a row opens the
 * mission detail screen for its task number.
 */
package app.lorledex;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnLoadMoreListener;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.driver.R;
import com.selnotor.driver.module.mission.activity.ActivityMissionDetail;
import com.selnotor.driver.net.Response.MissionSimpleDescribe;

import adapter.FinishedMissionListAdapter;
import adapter.FinishedMissionListAdapter.MissionAdapterListener;
import app.mission.FinishedMissionPresenter;
import app.util.ServiceCallHelper;
import app.view.MissionListView;
import app.view.SwitchView;
import base.BaseMvpFragment;
import component.FragmentComponent;
import mvp.BasePresenter;
import refresh.RefreshHeaderFactory;

import java.util.List;

/**
 * Fragment listing finished missions. It keeps pull-to-refresh and load-more in step with the
 * presenter's paging state, and swaps between the list, the empty view and the network-error view.
 */
public class FinishedMissionListFragment extends BaseMvpFragment implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener,MissionAdapterListener,MissionListView,SwitchView {
    private static final String TAG = FinishedMissionListFragment.class.getSimpleName();
    FinishedMissionListAdapter adapter;
    RecyclerView recyclerView;
    FixedSwipeToLoadLayout swipeLayout;
    /**
     * emptyView and networkErrorView are alternatives to recyclerView; each show method makes
     * exactly one of the three visible.
     */
    View emptyView;
    ImageView emptyImage;
    TextView emptyTipText;
    TextView networkErrorText;
    View networkErrorView;
    View retryButton;

    /**
     * FinishedMissionListFragmentInjector in the same package assigns this field directly, so it
     * must not be private.
     */
    FinishedMissionPresenter presenter;

    /**
     * Makes the automatic refresh happen on the first resume only, not every time the user comes
     * back to this screen.
     */
    private boolean firstLoad = true;

    @Override
    public BasePresenter getBasePresenter() {
        // The base class gets the same presenter through this method.
        return getPresenter();
    }

    @Override
    public void showMissionList(List<MissionSimpleDescribe> list,boolean more) {
        // The swipe state is reset even when the fragment is detached, so the spinners never stay
        // stuck. Views are touched only while it is added.
        updateRefreshState();
        if (!isAdded())return;
        showContent();
        // The list replaces the adapter's data; whether more pages remain was already applied to
        // load-more by updateRefreshState.
        adapter.setData(list);
    }

    private void showContent(){
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        // Showing the list turns refresh back on, which showNetworkError had turned off.
        swipeLayout.setRefreshEnabled(true);
    }

    @Override
    public void showMissionError(boolean emptyWhenStart,int errorCode, String errorDesc) {
        updateRefreshState();
        if (!isAdded()) return;

        // For these codes the service phone is called and no toast or view change follows.
        if (isAuthError(errorCode)) {
            // No toast is shown here and the current view stays as it is.
            ServiceCallHelper.callServicePhone(context);
            return;
        }

        // 1007 gets a fixed pair of messages instead of the server text.
        if (errorCode == ExceptionHandle.ERROR.NETWORK_ERROR) {
            showErrorToast(R.string.network_exception, R.string.load_mission_list_failed);
        } else {
            showToast(errorDesc);
        }

        // With emptyWhenStart false the screen stays as it is and only showLoadError runs.
        if (emptyWhenStart){
            // these codes show the empty view, any other code shows the network error view
            if (errorCode == 20103 || errorCode == 20600 || errorCode==20101 || errorCode==20100 || errorCode==20200){
                showEmptyView(errorDesc);
            }else{
                showNetworkError(errorDesc);
            }
        }else {
            showLoadError();
        }
    }

    /**
     * Re-enables refresh after a load-more, stops both spinners, and makes load-more enabled
     * exactly when the presenter still has more. For example, noMore true while enabled turns it
     * off, and noMore false while disabled turns it on.
     */
    private void updateRefreshState(){
        // Each setter below runs only when the layout's state differs from the target.
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        if (!swipeLayout.isRefreshEnabled()){
            swipeLayout.setRefreshEnabled(true);
        }

        if (swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }

        // The other two cases, noMore true while disabled and noMore false while enabled, leave
        // the flag as it is.
        if (presenter.isNoMore() || swipeLayout.isLoadMoreEnabled()){
            if (presenter.isNoMore() && swipeLayout.isLoadMoreEnabled()){
                swipeLayout.setLoadMoreEnabled(false);
            }
        }else{
            swipeLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void setChecked(boolean value) {
        // Only true acts; false leaves whatever view is shown. The adapter calls this through the
        // SwitchView set in initViews.
        if(value){
            showEmptyView(getString(R.string.no_finished_order));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_finished_missionlist_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad is instance state, so a recreated fragment refreshes again on its first
        // resume.
        if (firstLoad) {
            firstLoad = false;
            // The presenter is not called directly here; startRefresh only enables the gesture and
            // sets the swipe layout's refreshing state.
            startRefresh();
        }
    }

    @Override
    protected void initViews(View contentView) {
        setTitle(R.string.mission_history);
        setTitleBackground(R.color.white);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);
        emptyView = contentView.findViewById(R.id.empty_mission_list);
        emptyTipText = (TextView)contentView.findViewById(R.id.tv_common_empty_tip);
        emptyImage = (ImageView)contentView.findViewById(R.id.iv_common_empty);

        networkErrorText = (TextView)contentView.findViewById(R.id.tv_common_network_error);
        networkErrorView = contentView.findViewById(R.id.error_no_network);

        retryButton = contentView.findViewById(R.id.btn_refresh_network_error);
        retryButton.setOnClickListener(this);

        // Uses the presenter, so the presenter must already be injected when the views are built.
        presenter.attachView(this);

        adapter = new FinishedMissionListAdapter(getActivity());
        adapter.setMissionListener(this);
        adapter.setSwitchView(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        swipeLayout = (FixedSwipeToLoadLayout)contentView.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setTargetView(recyclerView);

        swipeLayout.setSwipeStyle(FixedSwipeToLoadLayout.STYLE_ABOVE);

        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Header and footer are inflated with the activity's inflater into swipeLayout, so
        // getActivity must be non-null here.
        swipeLayout.setRefreshHeaderView(RefreshHeaderFactory.createRefreshHeader(getActivity().getLayoutInflater(), swipeLayout));
        swipeLayout.setLoadMoreFooterView(RefreshHeaderFactory.createLoadMoreFooter(getActivity().getLayoutInflater(), swipeLayout));

        // Both gestures stay off until the first resume starts the initial refresh.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
    }

    protected void startRefresh(){
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setRefreshing(true);
    }

    private void showEmptyView(String tip) {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        // Refresh stays on so the user can pull again, while load-more is off because there is no
        // list to page.
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);
        emptyTipText.setText(tip);
        // The same image is shown whatever the tip text.
        emptyImage.setImageResource(R.drawable.icon_empty_finished_list);
    }

    public void showNetworkError(String errorMsg) {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);

        // Refresh stays off here, so the retry button is the only way out of this state.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadMore() {
        // Refresh stays off during load-more so the two cannot overlap. updateRefreshState turns
        // it back on.
        if (swipeLayout.isRefreshEnabled()){
            swipeLayout.setRefreshEnabled(false);
        }
        // The result comes back through showMissionList or showMissionError, and both stop the
        // load-more spinner.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh. updateRefreshState decides afterwards whether it
        // returns.
        if (swipeLayout.isLoadMoreEnabled()){
            swipeLayout.setLoadMoreEnabled(false);
        }
        presenter.refresh();
        swipeLayout.setRefreshing(false);
    }

    public FinishedMissionPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onMissionClick(MissionSimpleDescribe simpleDescribe) {
        // Opens ActivityMissionDetail for the tapped row.
        Intent detailIntent = new Intent(getActivity(),ActivityMissionDetail.class);
        // Only the task number is passed on, under the key mission_task_no.
        detailIntent.putExtra("mission_task_no",simpleDescribe.taskNo);
        startActivity(detailIntent);
    }

    private boolean isAuthError(int statusCode){
        return ServiceCallHelper.isCode20500(statusCode) || ServiceCallHelper.isCode20600(statusCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh_network_error://刷新
                // Retry calls the presenter directly, not startRefresh, so no refresh spinner
                // shows; the error view is replaced only when the presenter's callback arrives.
                presenter.refresh();
                break;
        }

    }
}
