/*
 * Binds ActivitySelectIdentity's two role images to its layout and sends clicks on either one to
 * onViewClicked. Each view is found by id, cast to ImageView, stored, and given a debouncing click
 * listener. unbind clears the target's fields and removes both listeners, and it may be called
 * only once.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivitySelectIdentity_ViewBinding implements Unbinder {
    private ActivitySelectIdentity target;

    private View cavalierView;

    private View driverView;

    public ActivitySelectIdentity_ViewBinding(ActivitySelectIdentity target) {
        // Uses the window's decor view as the search root, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitySelectIdentity_ViewBinding(final ActivitySelectIdentity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_cavalier, "field 'mIvCavalier' and method 'onViewClicked'");
        target.mIvCavalier = Utils.castView(view, R.id.iv_cavalier, "field 'mIvCavalier'", ImageView.class);
        cavalierView = view;
        // Debouncing keeps a fast double tap from saving the role and starting ActivityMain twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver, "field 'mIvDriver' and method 'onViewClicked'");
        target.mIvDriver = Utils.castView(view, R.id.iv_driver, "field 'mIvDriver'", ImageView.class);
        driverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySelectIdentity target = this.target;
        if (target == null) {
            // A second unbind finds the target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvCavalier = null;
        target.mIvDriver = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back at the activity.
        cavalierView.setOnClickListener(null);
        cavalierView = null;
        driverView.setOnClickListener(null);
        driverView = null;
    }
}
