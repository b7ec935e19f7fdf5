/*
 * Paged list of trade records with pull-to-refresh. initView builds the adapters and the
 * endless-scroll listener, then asks the presenter for a fresh first load. The presenter feeds
 * rows back through showTradeList, which replaces the list or shows an empty state, and
 * appendTradeList, which adds later pages. onRefresh resets the scroll listener before reloading,
 * so paging starts over together with the data.
 */
package com.selnotor.driver.module.wallet.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.DisplayUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.TradeInfo;

import adapter.TradeAdapter;

import app.util.EndlessScrollListener;

import app.view.TradeListView;

import app.wallet.TradeListPresenter;

import recycler.FooterAdapter;

import component.ActivityComponent;

import mvp.BasePresenter;

import java.util.List;

public class ActivityTradeDetail extends TbbBaseBindPresentActivity implements TradeListView {

    /**
     * Filled by component.inject in injectComponent.
     */
    TradeListPresenter presenter;

    @BindView(R.id.rv_trade)
    RecyclerView mRecyclerView;

    /**
     * Set as the RecyclerView's adapter and built around tradeAdapter.
     */
    private FooterAdapter footerAdapter;
    private EndlessScrollListener scrollListener;
    /**
     * Holds the trade rows; both show and append write into it.
     */
    private TradeAdapter tradeAdapter;

    private View footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initView(View view) {
        setTitle("交易明细");

        ButterKnife.bind(this, view);

        tradeAdapter = new TradeAdapter();
        footerAdapter = new FooterAdapter(tradeAdapter);

        // Inflated without a parent, so the layout params are set by hand: MATCH_PARENT width,
        // and the height is 40dp in pixels.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_mission_list, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 40)));

        getRefreshLayout().setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));

        mRecyclerView.setAdapter(footerAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Receives the layout manager so it can tell when the last rows come into view. It then
        // passes its own page counter to loadTrades.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.loadTrades(current_page);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        presenter.refresh();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset comes before refresh so the listener's page count matches the reloaded first page.
        scrollListener.reset();
        presenter.refresh();
    }

    public TradeListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BasePresenter createPresenter() {  
        return getPresenter();
    }

    @Override
    public void showTradeList(List<TradeInfo> info) {
        // An empty result switches to the empty state and leaves tradeAdapter's current rows in
        // place.
        if (info.size() == 0) {
            showEmpty(R.drawable.icon_empty_trade_list, getString(R.string.no_trade_data));
        } else {
            showContent();
            // Replaces the stored rows, then redraws the whole list.
            tradeAdapter.setTrades(info);
            tradeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendTradeList(List<TradeInfo> info) {
        // Adds a later page after the existing rows and redraws the whole list.
        tradeAdapter.appendTrades(info);
        tradeAdapter.notifyDataSetChanged();
    }
}
