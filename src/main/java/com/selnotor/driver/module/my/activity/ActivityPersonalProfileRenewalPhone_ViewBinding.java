/*
 * Looks up the phone text and commit button of ActivityPersonalProfileRenewalPhone and assigns
 * them to its fields. Clicks on the commit button are routed to onViewClicked, and unbind undoes
 * both the fields and the listener.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityPersonalProfileRenewalPhone_ViewBinding implements Unbinder {
    private ActivityPersonalProfileRenewalPhone target;

    /**
     * Kept so unbind can detach the listener from the same view after the target's fields are
     * cleared.
     */
    private View btnCommitView;

    public ActivityPersonalProfileRenewalPhone_ViewBinding(ActivityPersonalProfileRenewalPhone target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPersonalProfileRenewalPhone_ViewBinding(final ActivityPersonalProfileRenewalPhone target, View source) {
        this.target = target;

        View view;
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        // The message names both the field and the method, so an error for a missing view says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        btnCommitView = view;
        // DebouncingOnClickListener suppresses quick repeat clicks, so a double tap opens the
        // change screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPersonalProfileRenewalPhone target = this.target;
        // Unbinding twice throws instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhoneNumber = null;
        target.mBtnCommit = null;

        // Removing the listener drops the closure that refers to the activity.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
