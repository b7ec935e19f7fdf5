/*
 * Binds the splash's bottom text view, either from the activity's decor view or from a given root.
 * findRequiredViewAsType throws if the id is missing or has another type. unbind clears the field
 * and target; a second call throws IllegalStateException because the target is already null.
 */
package com.selnotor.driver.module.mission.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivitySplash_ViewBinding implements Unbinder {
  private ActivitySplash target;

  public ActivitySplash_ViewBinding(ActivitySplash target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySplash_ViewBinding(ActivitySplash target, View source) {
    this.target = target;

    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'mTextRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySplash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRight = null;
  }
}
