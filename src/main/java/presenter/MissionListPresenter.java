/*
 * Keeps the paging state of one mission tab: the page number, the end flag and the missions
 * gathered so far. refresh and loadMore both go through load, which records the tab type and
 * requests the page. The kept state changes only when a page arrives; on success, load merges the
 * page into the kept list before telling the view.
 */
package presenter;

import com.selnotor.TabType;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.TabMissionListRequest;
import com.selnotor.driver.net.Response.TabMissionInfo;
import com.selnotor.driver.net.Response.TabMissionListResponse;
import com.selnotor.driver.net.RetrofitApi;

import java.util.ArrayList;
import java.util.List;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.MissionListView;
import mvp.BasePresenter;

/**
 * Pages through the missions of one tab. Pages count from 1; refresh loads the first page again
 * and loadMore the next one. The view always gets every mission loaded so far in the response's
 * list, so it can replace its whole content.
 */
public class MissionListPresenter extends BasePresenter<MissionListView> {

    private final RetrofitApi api;
    private TabType tabType;
    /** The last page loaded; 0 before the first. */
    private int pageNo;
    private boolean lastPage;
    private final List<TabMissionInfo> missions = new ArrayList<>();

    /**
     * Built by the tab itself, so the api comes from the application's component.
     */
    public MissionListPresenter(MissionListView view) {
        this.api = CavalierApplication.getInstance().getAppComponent().getRetrofitApi();
        // The view is attached in the constructor, so no separate attach step is needed before the
        // first load.
        attachView(view);
    }

    public void setTabType(TabType tabType) {
        this.tabType = tabType;
    }

    /** Whether the last load reached the end of the list (all of the response's total). */
    public boolean isLastPage() {
        return lastPage;
    }

    public void refresh(TabType tabType) {
        load(tabType, 1);
    }

    public void loadMore(TabType tabType) {
        // pageNo advances only in onNext, so after a failed page the next loadMore asks for the
        // same page again. For example, if page 2 has loaded and the request for page 3 fails,
        // pageNo stays at 2.
        load(tabType, pageNo + 1);
    }

    private void load(TabType type, final int page) {
        this.tabType = type;
        final boolean isRefresh = page == 1;
        api.loadTabMissionList(CavalierApplication.getToken(),
                new TabMissionListRequest(page, String.valueOf(type.getValue())))
                .compose(RxTransformers.<TabMissionListResponse>applySchedulers())
                .subscribe(new ApiObserver<TabMissionListResponse>(this, false) {
                    @Override
                    public void onNext(TabMissionListResponse data) {
                        if (isRefresh) {
                            // A refresh clears the kept missions only once the first page has
                            // arrived, so a failed refresh keeps the old list.
                            missions.clear();
                        }
                        if (data.getList() != null) {
                            missions.addAll(data.getList());
                        }
                        pageNo = page;
                        // Example with pages of 10 and a total of 25: the kept list grows to 10,
                        // 20, then 25, and only the third page sets lastPage. An empty or null
                        // page also ends the list, whatever the total.
                        lastPage = missions.size() >= data.getTotal()
                                || data.getList() == null || data.getList().isEmpty();
                        // The response's list is replaced with a copy of all kept missions, so the
                        // view never holds the presenter's own list.
                        data.setList(new ArrayList<>(missions));
                        if (getView() != null) {
                            getView().onListLoaded(data, isRefresh);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            getView().onLoadError(isRefresh, t.code, t.message);
                        }
                        return true;
                    }
                });
    }
}
