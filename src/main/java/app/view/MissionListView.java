/*
 * Screen contract receiving a mission list or an error code and message, each with a boolean flag.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.MissionSimpleDescribe;

import java.util.List;

public interface MissionListView extends BaseView {

    void showMissionList(List<MissionSimpleDescribe> missionList, boolean isFirst);

    void showMissionError(boolean first, int errcode, String errmsg);
}
