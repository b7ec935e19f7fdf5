/*
 * Screen contract that receives mission details, or an action error with its message and number.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.MissionDetailResponse;

public interface MissionActionView extends BaseView {
    void showMissionDetail(MissionDetailResponse missionDetailResponse);

    void showActionError(String errmsg,int errno);
}
