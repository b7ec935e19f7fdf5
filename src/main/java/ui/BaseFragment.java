/*
 * Base for fragments that pair with a presenter and report to the user through toasts, a loading
 * dialog and the host's title bar. Title text, title colour and right text are kept in fields and
 * re-applied by applyTitleBar whenever the page is shown again, because the host shares one bar
 * among its pages. All message calls end in CallUtils toasts, and both loading calls act on one
 * lazily made LoadingDialogHelper. Layout and view setup go through chains of overridable hooks,
 * so a subclass overrides just one link of each chain.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.xg.core.base.LoadingDialogHelper;
import com.xg.core.base.activity.ActivityBase;

import mvp.BasePresenter;
import mvp.BaseView;
import util.CallUtils;

/**
 * Fragment base. Order: setupComponent and the presenter created in onCreate, the presenter
 * attached and the layout of getLayoutId inflated and handed to initView in onCreateView, the
 * presenter detached in onDestroy. The title bar is the host's when the host is an
 * {@link ActivityBase}.
 *
 * @param <P> presenter type
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * activity/mActivity and context/mContext are aliases set together in onAttach, so subclasses
     * may use either name.
     */
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected Context context;
    protected Context mContext;

    /**
     * Null until onCreateView runs; findViewById relies on this.
     */
    private View rootView;
    /**
     * Held from onCreate to onDestroy and cleared there.
     */
    private BasePresenter attachedPresenter;
    /**
     * Created by the first showLoading and reused by later ones.
     */
    private LoadingDialogHelper loadingHelper;
    /**
     * Title state remembered by the setters; zero or null means unset, and applyTitleBar then
     * skips it.
     */
    private int titleRes;
    private int titleColorRes;
    private CharSequence rightText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        // Taken at attach time, so the activity fields stay set for as long as the fragment is
        // attached.
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection first, so createPresenter can hand out an injected presenter.
        setupComponent();
        // May be null; every use of the presenter checks for that.
        attachedPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached with each view, so a fragment that releases its presenter with its view gets
        // it back when its view is created again (back from the back stack).
        if (attachedPresenter != null) {
            attachedPresenter.attachView(this);
        }
        // getLayoutId defaults to getLayoutResId, which returns 0, so a subclass must override one
        // of them with a real layout.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (attachedPresenter != null) {
            attachedPresenter.detachView();
            // Cleared so the presenter is no longer held once the fragment is gone, and a second
            // pass finds nothing to detach.
            attachedPresenter = null;
        }
        // Not hideLoading: subclasses give that their own meaning.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    /** Hook that injects this fragment's dependencies, run before createPresenter. */
    protected void setupComponent() {
    }

    /**
     * The presenter to attach. The default asks getBasePresenter, which asks getPresenter, so a
     * subclass overrides whichever of the three suits it.
     */
    public BasePresenter createPresenter() {
        return getBasePresenter();
    }

    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public BasePresenter getPresenter() {
        return null;
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Builds the views. The default hands them to initViews, which hands them to setupViews, so a
     * subclass overrides whichever of the three suits it.
     */
    protected void initView(View rootView) {
        initViews(rootView);
    }

    protected void initViews(View rootView) {
        setupViews(rootView);
    }

    protected void setupViews(View rootView) {
    }

    /** Looks the id up in this fragment's layout. */
    public View findViewById(int id) {
        // Null before onCreateView, and for ids that are not in this layout.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Loads the page's data; the default shows the loading state, where subclasses load. */
    public void loadData() {
        showLoading();
    }

    public void refresh() {
        // refresh and onRetry both reload through loadData, so a subclass overriding loadData
        // covers all three.
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /** Called when this page becomes the visible tab: puts its title bar back on the host. */
    public void onPageVisible() {
        applyTitleBar();
    }

    public boolean isFragmentVisible() {
        // True only while added, shown with its view attached, and marked visible by its pager or
        // host.
        return isAdded() && isVisible() && getUserVisibleHint();
    }

    /**
     * A fragment with a title shows the host's title bar while it is shown, even where the host
     * hides the bar for its untitled pages (the main screen's tabs).
     */
    public void setTitle(@StringRes int resId) {
        // Stored even without an ActivityBase host, so applyTitleBar can set it again later.
        titleRes = resId;
        if (hostActivity() != null) {
            hostActivity().setTitle(resId);
            hostActivity().setTitleBarVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Untitled fragments never touch the bar and leave it to the host or to a titled page.
        if (titleRes != 0 && hostActivity() != null) {
            if (hidden) {
                hostActivity().setTitleBarVisible(false);
            } else {
                applyTitleBar();
            }
        }
    }

    public void setTitleText(@StringRes int resId) {
        setTitle(resId);
    }

    /** Paints the host title bar with a color resource. */
    public void setTitleBackgroundColor(int colorRes) {
        titleColorRes = colorRes;
        if (hostActivity() != null && hostActivity().getToolbar() != null) {
            Toolbar toolbar = hostActivity().getToolbar();
            // The resource is resolved to an ARGB value through the toolbar's context, because
            // setBackgroundColor takes a colour, not a resource id.
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
        }
    }

    public void setTitleBackground(int colorRes) {
        setTitleBackgroundColor(colorRes);
    }

    public void setTitleBarColor(int colorRes) {
        setTitleBackgroundColor(colorRes);
    }

    public void setRightText(CharSequence text) {
        rightText = text;
        if (hostActivity() != null) {
            hostActivity().setRightText(text);
        }
    }

    /**
     * Sends clicks on the host's title-bar right text to this fragment when it is a click
     * listener.
     */
    public void initTitleBar() {
        // Only fragments that implement View.OnClickListener are wired in; for others the host
        // keeps its current listener.
        if (hostActivity() != null && this instanceof View.OnClickListener) {
            hostActivity().setRightClickListener((View.OnClickListener) this);
        }
    }

    private void applyTitleBar() {
        // Re-runs each setter with its remembered value. Right text also re-registers this
        // fragment for right-text clicks, since another page may have taken them over.
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        if (titleColorRes != 0) {
            setTitleBackgroundColor(titleColorRes);
        }
        if (rightText != null) {
            setRightText(rightText);
            initTitleBar();
        }
    }

    private ActivityBase hostActivity() {
        // Any other host gives null, and every title-bar call is then skipped.
        return getActivity() instanceof ActivityBase ? (ActivityBase) getActivity() : null;
    }

    @Override
    public void showToast(@StringRes int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(@StringRes int resId, int duration) {
        // context is null before onAttach, and toasts are then dropped.
        if (context != null) {
            CallUtils.show(context, resId, duration);
        }
    }

    @Override
    public void showToast(CharSequence message) {
        // Null or empty messages show no toast.
        if (context != null && !TextUtils.isEmpty(message)) {
            CallUtils.show(context, message.toString());
        }
    }

    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showToast(resId);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(@StringRes int resId, int duration) {
        showToast(resId, duration);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showError(@StringRes int title, @StringRes int detail) {
        showToast(title, detail);
    }

    @Override
    public void showError(ExceptionHandle.ResponseThrowable throwable) {
        if (throwable != null) {
            // errorMessage is preferred; when it is empty, the throwable's message is shown
            // instead.
            showToast(TextUtils.isEmpty(throwable.errorMessage) ? throwable.message : throwable.errorMessage);
        }
    }

    /**
     * As in ActivityBase, shows nothing: the presenters show their own messages.
     */
    @Override
    public void showErrorToast(ExceptionHandle.ResponseThrowable throwable) {
    }

    /** Shows a title resource with a detail resource under it. */
    public void showErrorToast(@StringRes int title, @StringRes int detail) {
        showToast(title, detail);
    }

    /** Hook for error codes that need an action of their own (BaseMvpFragment passes them on). */
    @Override
    public void onRequestError(ExceptionHandle.ResponseThrowable throwable) {
    }

    public void showNetworkError() {
        showToast(R.string.network_exception);
    }

    /** A load ended in an error that was already reported: only the loading state goes. */
    public void showLoadError() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        // The cast picks the String overload, so the dialog shows with no message.
        showLoading((String) null);
    }

    @Override
    public void showLoading(@StringRes int resId) {
        showLoading(getString(resId));
    }

    public void showLoading(String message) {
        // Without an attached activity there is no window to show a dialog in.
        if (activity == null) {
            return;
        }
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialogHelper(activity);
        }
        // Whether the activity is finishing is passed along with the message.
        loadingHelper.show(message, activity.isFinishing());
    }

    @Override
    public void dismissLoading() {
        // dismissLoading and hideLoading both just dismiss the shared dialog, if it was ever
        // created.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }
}
