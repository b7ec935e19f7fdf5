/*
 * Static helpers that inflate the refresh header and the load-more footer layouts and cast them to
 * their view types. create, inflateHeader and createRefreshHeader all return the same kind of
 * header.
 */
package refresh;

import android.view.LayoutInflater;

import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.driver.R;
import com.selnotor.driver.view.TbbRefreshFooterView;
import com.selnotor.driver.view.TbbRefreshHeaderView;

/**
 * Inflates the app's refresh header and load-more footer for a swipe layout (not attached: the
 * layout adds them itself).
 */
public final class RefreshHeaderFactory {

    private RefreshHeaderFactory() {
    }

    public static TbbRefreshHeaderView create(LayoutInflater inflater, FixedSwipeToLoadLayout parent) {
        return createRefreshHeader(inflater, parent);
    }

    public static TbbRefreshHeaderView inflateHeader(LayoutInflater inflater, FixedSwipeToLoadLayout parent) {
        return createRefreshHeader(inflater, parent);
    }

    public static TbbRefreshHeaderView createRefreshHeader(LayoutInflater inflater, FixedSwipeToLoadLayout parent) {
        // The cast holds only if the layout's root is a TbbRefreshHeaderView. Passing parent with
        // attachToRoot false still lets the parent's layout params apply to the inflated view.
        return (TbbRefreshHeaderView) inflater.inflate(R.layout.layout_refresh_header, parent, false);
    }

    public static TbbRefreshFooterView createLoadMoreFooter(LayoutInflater inflater, FixedSwipeToLoadLayout parent) {
        return (TbbRefreshFooterView) inflater.inflate(R.layout.layout_load_more_footer, parent, false);
    }
}
