/*
 * Screen contract receiving a notice status and a boolean switch state.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.NoticeStatus;

public interface NoticeView extends BaseView {
    void showNoticeStatus(NoticeStatus noticeStatus);
    void showSwitchState(boolean open);
}
