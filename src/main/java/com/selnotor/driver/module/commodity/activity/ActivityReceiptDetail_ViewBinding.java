/*
 * Binds ActivityReceiptDetail's view fields and click handlers for ButterKnife, and clears them
 * again. The constructor finds each required view under a root view by id, stores it in the
 * activity's field, and gives the five clickable views debouncing listeners that all call
 * onViewClicked. The clickable views are also kept in this object's fields so that unbind can
 * remove their listeners after nulling every bound field on the activity. unbind may run only
 * once; a second call throws.
 */
package com.selnotor.driver.module.commodity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import com.selnotor.driver.view.CustomExpandableListView;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public class ActivityReceiptDetail_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private ActivityReceiptDetail target;

    /**
     * The clickable views are kept here because some have no field on the activity, yet unbind
     * must still reach them to remove their listeners.
     */
    private View viewLocate;
    private View viewCall;
    private View viewDeliver;
    private View viewUnDeliver;
    private View viewTvDetail;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public ActivityReceiptDetail_ViewBinding(ActivityReceiptDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityReceiptDetail_ViewBinding(final ActivityReceiptDetail target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the described field when the id is
        // missing from the layout or its view has the wrong type, so a layout change shows up at
        // bind time.
        target.deliverStatus = Utils.findRequiredViewAsType(source, R.id.deliver_status, "field 'deliverStatus'", ImageView.class);
        target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", CustomExpandableListView.class);
        target.numOrder = Utils.findRequiredViewAsType(source, R.id.num_order, "field 'numOrder'", TextView.class);
        target.numCommodity = Utils.findRequiredViewAsType(source, R.id.num_commodity, "field 'numCommodity'", TextView.class);
        target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
        target.commodityMoney = Utils.findRequiredViewAsType(source, R.id.commodity_money, "field 'commodityMoney'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        // deliverView, seeDeliverInfo and indexActually are plain View fields, so they are found
        // without a type cast.
        target.deliverView = Utils.findRequiredView(source, R.id.deliver_view, "field 'deliverView'");
        target.seeDeliverInfo = Utils.findRequiredView(source, R.id.see_deliver_info, "field 'seeDeliverInfo'");
        target.senderAddressIndex = Utils.findRequiredViewAsType(source, R.id.sender_address_index, "field 'senderAddressIndex'", TextView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tvPayStatus'", TextView.class);
        // tv_detail is both a field and a click target: it is found once as a View, cast for the
        // field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        viewTvDetail = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap opens at most one screen;
        // doClick passes the tapped view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.actually = Utils.findRequiredViewAsType(source, R.id.actually, "field 'actually'", TextView.class);
        target.indexActually = Utils.findRequiredView(source, R.id.index_actually, "field 'indexActually'");
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.iv_receive_address = Utils.findRequiredViewAsType(source, R.id.iv_receive_address, "field 'iv_receive_address'", ImageView.class);
        // un_deliver, deliver, call and locate have no field on the activity; they are looked up
        // only to attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.un_deliver, "method 'onViewClicked'");
        viewUnDeliver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deliver, "method 'onViewClicked'");
        viewDeliver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.locate, "method 'onViewClicked'");
        viewLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityReceiptDetail target = this.target;
        // Reading target into a local and nulling the field first makes any later unbind call
        // reach this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of a layout that is going
        // away.
        target.deliverStatus = null;
        target.receiveAddress = null;
        target.place = null;
        target.telephone = null;
        target.list = null;
        target.numOrder = null;
        target.numCommodity = null;
        target.express = null;
        target.commodityMoney = null;
        target.total = null;
        target.deliverView = null;
        target.seeDeliverInfo = null;
        target.senderAddressIndex = null;
        target.tvPayStatus = null;
        target.tvDetail = null;
        target.contact = null;
        target.actually = null;
        target.indexActually = null;
        target.discount = null;
        target.iv_receive_address = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener, and the stored view is then released.
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
        viewUnDeliver.setOnClickListener(null);
        viewUnDeliver = null;
        viewDeliver.setOnClickListener(null);
        viewDeliver = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewLocate.setOnClickListener(null);
        viewLocate = null;
    }
}
