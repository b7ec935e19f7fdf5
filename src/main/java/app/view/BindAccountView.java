package app.view;

import mvp.BaseView;

/**
 * View 提供更新视图的方法
 */
public interface BindAccountView extends BaseView {

    /**
     * errno and message arrive as strings from the bind request.
     */
    void showBindResult(String errno, String message);

    void showLoading();

    /**
     * 完成
     */
    void onBindFinished();

}
