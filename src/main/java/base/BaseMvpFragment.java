/*
 * Base fragment that builds a FragmentComponent from its host activity's ActivityComponent, hands
 * it to the subclass through injectComponent, sends request errors to ServiceCallHelper and
 * reports page start and end for statistics.
 */
package base;

import com.selnotor.common.network.exception.ExceptionHandle;

import app.util.ServiceCallHelper;
import app.di.FragmentHolder;
import component.ActivityComponent;
import component.DaggerFragmentComponent;
import component.FragmentComponent;
import analytics.PageStatistics;
import ui.BaseFragment;
import mvp.BasePresenter;
import provider.ComponentProvider;

/**
 * Fragment 基类
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected FragmentComponent component;

    @Override
    protected void setupComponent() {
        // If the host activity is not a ComponentProvider, component stays null and
        // injectComponent is never called.
        if (getActivity() instanceof ComponentProvider) {
            buildComponent(((ComponentProvider) getActivity()).getActivityComponent());
        }
    }

    private void buildComponent(ActivityComponent activityComponent) {
        component = DaggerFragmentComponent.builder()
                .activityComponent(activityComponent)
                .fragmentHolder(new FragmentHolder(this))
                .build();
        injectComponent(component);
    }

    @Override
    public void onRequestError(ExceptionHandle.ResponseThrowable throwable) {
        ServiceCallHelper.callServicePhoneForCode(context, throwable.code);
    }

    protected abstract void injectComponent(FragmentComponent component);

    @Override
    public void onPause() {
        super.onPause();
        // getClass() gives the runtime subclass, so each concrete fragment reports under its own
        // simple name.
        PageStatistics.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatistics.onPageStart(getClass().getSimpleName());
    }
}
