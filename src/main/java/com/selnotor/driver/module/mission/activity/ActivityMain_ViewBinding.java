/*
 * Binds ActivityMain's bottom bar and clears it again. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks up R.id.bottomBar under the given view.
 * unbind releases the target and the field and may run only once.
 */
package com.selnotor.driver.module.mission.activity;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import com.selnotor.driver.view.BottomBar;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain mainActivity;

  public ActivityMain_ViewBinding(ActivityMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.mainActivity = target;

    // ButterKnife's findRequiredViewAsType fails when the source has no view with this id or the
    // view is not a BottomBar.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    ActivityMain target = this.mainActivity;
    // mainActivity is nulled on the first call, so a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mainActivity = null;

    target.mBottomBar = null;
  }
}
