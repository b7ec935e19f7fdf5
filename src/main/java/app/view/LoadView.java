package app.view;

import mvp.BaseView;

/**
 * Screen contract for loads that can come back empty; onEmpty reports that case.
 */
public interface LoadView extends BaseView {
    void onEmpty();
}
