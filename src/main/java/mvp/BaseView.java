/*
 * Contract every screen implements so that presenters and the network layer can give feedback
 * without knowing the screen: toasts, messages, errors with or without a ResponseThrowable, a
 * retry entry and the loading state. Several overloads differ only in taking a string resource id
 * or the text itself.
 */
package mvp;

import com.selnotor.common.network.exception.ExceptionHandle;

/**
 * What every presenter may ask of its screen: toasts, messages, errors and the loading state.
 */
public interface BaseView {

    void showToast(int resId);

    void showToast(int resId, int duration);

    void showToast(CharSequence message);

    void showMessage(int resId);

    void showMessage(String message);

    /**
     * The second value is either a toast duration or a second string resource shown under the
     * first.
     */
    void showMessage(int resId, int duration);

    void showError(String message);

    /** A title resource with a detail resource under it. */
    void showError(int resId, int detailResId);

    void showError(ExceptionHandle.ResponseThrowable throwable);

    void showErrorToast(ExceptionHandle.ResponseThrowable throwable);

    /**
     * A request of this screen failed; the screen decides how to answer the error code.
     */
    void onRequestError(ExceptionHandle.ResponseThrowable throwable);

    /** Loads again what failed. */
    void onRetry();

    void showLoading();

    void showLoading(int resId);

    void hideLoading();

    /**
     * Closes the loading dialog that a network call opened with showLoading(int). Screens give
     * showLoading() and hideLoading() meanings of their own, so the network layer does not call them.
     */
    void dismissLoading();
}
