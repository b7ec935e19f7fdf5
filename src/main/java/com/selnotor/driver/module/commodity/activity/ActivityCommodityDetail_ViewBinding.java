/*
 * Binds the views of ActivityCommodityDetail and wires its pick button. The constructor stores
 * five custom item rows, the RecyclerView and the pick TextView in the activity's fields, and
 * attaches a DebouncingOnClickListener to pick that calls onViewClicked. unbind clears those
 * fields and detaches the listener; it can succeed once per binding. Missing or mistyped views
 * make the lookups throw, naming the field in the error.
 */
package com.selnotor.driver.module.commodity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import com.selnotor.driver.view.MyCoustomItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCommodityDetail_ViewBinding implements Unbinder {
    private ActivityCommodityDetail target;

    /**
     * Kept separately so unbind can remove the click listener after target.pick has been nulled.
     */
    private View pickView;

    public ActivityCommodityDetail_ViewBinding(ActivityCommodityDetail target) {
        // The decor view lets lookups reach every view in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCommodityDetail_ViewBinding(final ActivityCommodityDetail target, View source) {
        this.target = target;

        View view;
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", MyCoustomItemView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MyCoustomItemView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", MyCoustomItemView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", MyCoustomItemView.class);
        target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", MyCoustomItemView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The lookup and the cast are split so the same view object both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.pick, "field 'pick' and method 'onViewClicked'");
        target.pick = Utils.castView(view, R.id.pick, "field 'pick'", TextView.class);
        pickView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap sends one pick
        // request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCommodityDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes a second unbind throw at the check above.
        this.target = null;

        target.index = null;
        target.name = null;
        target.weight = null;
        target.driverName = null;
        target.sellerName = null;
        target.rv = null;
        target.pick = null;

        // Removing the listener releases the anonymous class's reference to the activity along
        // with the view.
        pickView.setOnClickListener(null);
        pickView = null;
    }
}
