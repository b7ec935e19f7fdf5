/*
 * Keeps the one view a presenter talks to; subclasses read it through getView and must expect null
 * once detached.
 */
package mvp;

/**
 * Presenter base: holds the view between attachView and detachView.
 *
 * @param <V> the view this presenter drives
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view, then runs the cleanup hooks detach and onDestroy, so a subclass may put its
     * cleanup in any of the three.
     */
    public void detachView() {
        // The view is dropped before the hooks run, so they already see getView() as null.
        view = null;
        detach();
    }

    /**
     * Cleanup hook run by detachView.
     */
    public void detach() {
        // An override of detach that skips super never reaches onDestroy.
        onDestroy();
    }

    /**
     * Last cleanup hook, run by detach.
     */
    public void onDestroy() {
    }

    /**
     * The attached view, or null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }
}
