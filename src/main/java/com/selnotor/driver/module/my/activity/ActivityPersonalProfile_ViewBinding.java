/*
 * Connects ActivityPersonalProfile's head image, contact text and two clickable rows to its
 * fields. Clicks on both rows go to the single onViewClicked(View) method, which switches on the
 * view id. The one-argument constructor searches the activity window's decor view. unbind clears
 * the fields first and then removes the listeners through the views it kept, which are separate
 * from the target fields it has just cleared.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityPersonalProfile_ViewBinding implements Unbinder {
    private ActivityPersonalProfile target;

    /**
     * Private copies of the clickable rows, so their listeners can still be removed after the
     * target's fields are cleared.
     */
    private View headLayoutView;
    private View contactWayLayoutView;

    public ActivityPersonalProfile_ViewBinding(ActivityPersonalProfile target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPersonalProfile_ViewBinding(final ActivityPersonalProfile target, View source) {
        this.target = target;

        View view;
        target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_head_layout, "field 'mRlHeadLayout' and method 'onViewClicked'");
        target.mRlHeadLayout = Utils.castView(view, R.id.rl_head_layout, "field 'mRlHeadLayout'", RelativeLayout.class);
        headLayoutView = view;
        // Each row gets its own debouncing listener, but both call the same method; the view
        // passed in lets onViewClicked tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The contact text is looked up between the two rows; only the two rows get listeners.
        target.mIvContactWay = Utils.findRequiredViewAsType(source, R.id.iv_contact_way, "field 'mIvContactWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_contact_way_layout, "field 'mRlContactWayLayout' and method 'onViewClicked'");
        target.mRlContactWayLayout = Utils.castView(view, R.id.rl_contact_way_layout, "field 'mRlContactWayLayout'", RelativeLayout.class);
        contactWayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPersonalProfile target = this.target;
        // Calling unbind a second time throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadImage = null;
        target.mRlHeadLayout = null;
        target.mIvContactWay = null;
        target.mRlContactWayLayout = null;

        // Removing the listeners drops the closures that capture the activity.
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        contactWayLayoutView.setOnClickListener(null);
        contactWayLayoutView = null;
    }
}
