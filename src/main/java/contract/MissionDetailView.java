/*
 * Callback contract for the task detail screen: success callbacks carry typed response objects,
 * while load failures and the three message kinds pass text and an integer code.
 */
package contract;

import com.selnotor.driver.net.Response.BDInfoResponse;
import com.selnotor.driver.net.Response.HasFullPickResponse;
import com.selnotor.driver.net.Response.MissionDetailResponse;

import mvp.BaseView;

/**
 * The in-progress task detail: its load, pick-up, full-pick check and BD look-up results. The
 * message callbacks get the text and the result code.
 */
public interface MissionDetailView extends BaseView {

    void onMissionDetailLoaded(MissionDetailResponse data);

    void onLoadFailed(int errorCode, String msg);

    /** The task changed state on the server (picked up); the screen reloads. */
    void onStatusChanged();

    /**
     * Message, warning and error take the text first and the code second, unlike onLoadFailed,
     * which takes the code first.
     */
    void onShowMessage(String message, int status);

    void onFullPickResponse(HasFullPickResponse response);

    void onShowWarning(String msg, int status);

    void onBdInfoLoaded(BDInfoResponse response);

    void onShowError(String msg, int status);
}
