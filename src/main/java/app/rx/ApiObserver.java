/*
 * Base for network-call observers; subclasses supply onNext and may override the hooks.
 * onSubscribe shows a dialog whose text is the first nonzero of the three message hooks, else
 * R.string.loading, and records that in loadingShown. onError and onComplete dismiss it only when
 * that flag is set, so this observer never hides a dialog it did not show. The view is looked up
 * from the presenter at each step, so it may be gone by the time the call ends.
 */
package app.rx;

import android.util.Log;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Observer for network calls. With a presenter and showLoading set, it shows the loading dialog on
 * the presenter's view when subscribed and hides it when the call ends. Failures are mapped by
 * {@link ExceptionHandle} and passed to {@link #onError(ExceptionHandle.ResponseThrowable)}; when
 * that returns false the view gets {@code onRequestError(throwable)}, where the bases pass the
 * code on to the service-call helper.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    private static final String TAG = "ApiObserver";

    private final BasePresenter<?> owner;
    private final boolean withLoading;
    /**
     * Set only when the dialog was really shown and cleared on the first dismiss, so a second end
     * does not hide it twice.
     */
    private boolean loadingShown;

    public ApiObserver(BasePresenter<?> presenter, boolean showLoading) {
        this.owner = presenter;
        this.withLoading = showLoading;
    }

    /**
     * No presenter: no loading dialog and no view to report errors to.
     */
    public ApiObserver() {
        this(null, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!withLoading) {
            return;
        }
        BaseView view = attachedView();
        if (view != null) {
            int messageId = getLoadingMessageId();
            if (messageId == 0) {
                messageId = getLoadingMessage();
            }
            if (messageId == 0) {
                messageId = getLoadingTip();
            }
            // For example, if getLoadingMessageId is 0 and getLoadingMessage returns a resource x,
            // x is shown; if all three are 0, R.string.loading is shown.
            view.showLoading(messageId != 0 ? messageId : R.string.loading);
            loadingShown = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(e);
        // Every failure is logged before the hook runs, including those the hook then handles.
        Log.w(TAG, "request failed: " + throwable.code + " " + throwable.message, e);
        if (!onError(throwable)) {
            BaseView view = attachedView();
            // Without a view (no presenter, or getView not a BaseView), the failure is only
            // logged.
            if (view != null) {
                view.onRequestError(throwable);
            }
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    /**
     * Called with the mapped failure. Return true when it is fully handled; false lets the view
     * show it as well.
     */
    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
        return false;
    }

    /**
     * String resource shown in the loading dialog; 0 for the default.
     */
    public int getLoadingMessageId() {
        return 0;
    }

    /**
     * Same as {@link #getLoadingMessageId()}; used when that gives 0.
     */
    public int getLoadingMessage() {
        return 0;
    }

    /**
     * Same as {@link #getLoadingMessageId()}; used when the other two give 0.
     */
    public int getLoadingTip() {
        return 0;
    }

    private BaseView attachedView() {
        if (owner == null) {
            return null;
        }
        Object view = owner.getView();
        // getView may return any type; anything that is not a BaseView counts as no view.
        return view instanceof BaseView ? (BaseView) view : null;
    }

    private void dismissLoading() {
        if (!loadingShown) {
            return;
        }
        loadingShown = false;
        BaseView view = attachedView();
        if (view != null) {
            view.dismissLoading();
        }
    }
}
