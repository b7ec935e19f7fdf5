/*
 * Screen contract for one mission that shows loading, the loaded details, or an error code with
 * its message.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.MissionDetailResponse;

public interface MissionDetailView extends BaseView {

    void showLoading();

    void showMissionDetail(MissionDetailResponse response);

    void showError(int errorCode, String errorMessage);
}
