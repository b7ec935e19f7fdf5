package app.view;

import mvp.BaseView;

/**
 * Screen contract for a submission; onSubmitted reports that it went through.
 */
public interface LoadView extends BaseView {
    void onSubmitted();
}
