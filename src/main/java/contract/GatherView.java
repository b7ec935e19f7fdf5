package contract;

import mvp.BaseView;

/**
 * The QR gathering screen as its presenter sees it.
 */
public interface GatherView extends BaseView {

    /** The gathering of the order ended on the server. */
    void onGatherSuccess();
}
