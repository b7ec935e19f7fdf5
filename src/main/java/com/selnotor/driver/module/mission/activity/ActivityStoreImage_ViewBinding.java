/*
 * Wires an ActivityStoreImage's back image, view pager and indicator from a root view, and routes
 * back-image clicks to onBackButtonClick. The back view is kept in imageBackView so unbind can
 * remove its listener later. unbind nulls the three target fields and the kept view, and works
 * once; a second call throws IllegalStateException because the target is already cleared.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.cavalier.commonui.circleindicator.CircleIndicator;
import com.selnotor.driver.R;

public class ActivityStoreImage_ViewBinding implements Unbinder {
  private ActivityStoreImage target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View imageBackView;

  public ActivityStoreImage_ViewBinding(ActivityStoreImage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStoreImage_ViewBinding(final ActivityStoreImage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onBackButtonClick'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap runs onBackButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    ActivityStoreImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
