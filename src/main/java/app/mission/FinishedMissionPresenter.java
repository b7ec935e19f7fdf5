/*
 * Pages through the driver's finished missions, ten per page, and keeps the growing list for the
 * view. refresh asks for page 1 and loadMore asks for pageIndex. Both set the loading flag, so
 * only one of their requests runs at a time. Each reply reaches onLoadResult, which clears the
 * flag, resets or extends the list, and uses the page size to decide whether more pages exist.
 */
package app.mission;

import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.LoadFinishedMissionListRequest;
import com.selnotor.driver.net.Response.GetFinishedMissionList;
import com.selnotor.driver.net.Response.MissionSimpleDescribe;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.MissionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单的presenter
 */
public class FinishedMissionPresenter extends BasePresenter<MissionListView> {

    protected static final String TAG = FinishedMissionPresenter.class.getSimpleName();
    /**
     * Everything loaded so far across pages. It is cleared only when a page-1 load succeeds, so a
     * failed refresh keeps the old list.
     */
    private List<MissionSimpleDescribe> missions = new ArrayList<>();

    private MissionListView view;

    private boolean loading;
    /**
     * The next page loadMore will request. It starts at 0. A full first page sets it to 1 and then
     * to 2, each further full page adds one, and a short page leaves it unchanged.
     */
    protected int pageIndex;
    private boolean noMore;
    private RetrofitApi api;

    public FinishedMissionPresenter(RetrofitApi api) {
        this.api = api;
    }

    @Override
    public void attachView(MissionListView view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * 重新加载第一页
     */
    public void refresh() {
        if (loading) {
            XGLog.xlog_d(TAG, "waiting previous loading complete");
            return;
        }
        loading = true;
        requestPage(1);
    }

    public void loadMore() {
        // The size check stops paging while fewer than ten missions are held. For example, a first
        // page of 6 never leads to a page-2 request.
        if (loading || noMore || missions.size() < 10) {
            if (loading) {
                XGLog.xlog_d(TAG, "waiting load data complete.");
            } else if (noMore) {
                XGLog.xlog_d(TAG, "no more data.");
            }

            return;
        }

        loading = true;
        requestPage(pageIndex);
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void showMissions(List<MissionSimpleDescribe> missions, boolean loadMore) {
        view.showMissionList(missions, loadMore);
    }

    public void onLoadResult(boolean loadMore, boolean success,
            GetFinishedMissionList data, int errorCode, String errorMsg) {
        // The flag is cleared before anything else, so a failed request does not block the next
        // refresh or loadMore.
        loading = false;

        if (success) {
            //下拉刷新时清空
            if (!loadMore) {
                pageIndex = 1;
                missions.clear();
            }
            int size = 0;
            if (data != null && data.finishTaskList != null) {
                missions.addAll(data.finishTaskList);
                size = data.finishTaskList.size();
            }
            // Ten is the page size, and a full page means another may follow. For example, refresh
            // returns 10, so pageIndex becomes 2. loadMore then fetches page 2, and if that
            // returns 4, noMore is set and pageIndex stays at 2.
            if (size < 10) {
                noMore = true;
            } else {
                noMore = false;
                pageIndex++;
            }
            showMissions(missions, loadMore);
        } else {
            // The first argument tells the view whether no missions are held at all.
            if (missions.size() == 0) {
                view.showMissionError(true, errorCode, errorMsg);
            } else {
                view.showMissionError(false, errorCode, errorMsg);
            }
        }
    }

    public void requestPage(int page) {
        // The page number alone decides between refresh and append. Page 1 replaces the list, and
        // any other page adds to it.
        final boolean loadMore = page != 1;
        api.loadFinishedMissionList(CavalierApplication.getToken(),
                                    new LoadFinishedMissionListRequest(page))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this, true) {
                    @Override
                    public void onNext(Object data) {
                        onSuccess((GetFinishedMissionList) data);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (FinishedMissionPresenter.this.getView() == null) {
                            return false;
                        }
                        onLoadResult(loadMore, false, null, t.code, t.message);
                        return false;
                    }

                    public void onSuccess(GetFinishedMissionList data) {
                        if (FinishedMissionPresenter.this.getView() == null) {
                            return;
                        }
                        // Copies the server's list into finishTaskList, the field onLoadResult
                        // reads.
                        data.finishTaskList = data.list;
                        onLoadResult(loadMore, true, data, -1, null);
                    }

                    @Override
                    public int getLoadingMessageId() {
                        // Paging loads show a different loading text from the first page.
                        return loadMore ? R.string.loading_more_order : R.string.loading_order;
                    }
                });
    }
}
