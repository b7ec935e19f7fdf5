/*
 * Callbacks to the mission list tab; both carry isRefresh, so a first-page result can be told from
 * a later page.
 */
package contract;

import com.selnotor.driver.net.Response.TabMissionListResponse;

import mvp.BaseView;

/**
 * A mission list tab: a loaded page (isRefresh for the first page) or a failed load.
 */
public interface MissionListView extends BaseView {

    void onListLoaded(TabMissionListResponse response, boolean isRefresh);

    void onLoadError(boolean isRefresh, int code, String message);
}
