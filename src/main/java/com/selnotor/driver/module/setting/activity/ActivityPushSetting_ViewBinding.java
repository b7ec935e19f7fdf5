/*
 * ButterKnife binding for ActivityPushSetting. It finds the new-order reminder TableViewNew under
 * the root view and assigns it to the activity; unbind sets it back to null.
 */
package com.selnotor.driver.module.setting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.R;

public class ActivityPushSetting_ViewBinding implements Unbinder {
  private ActivityPushSetting target;

  public ActivityPushSetting_ViewBinding(ActivityPushSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPushSetting_ViewBinding(ActivityPushSetting target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TableViewNew.
    target.mNewOrderRemind = Utils.findRequiredViewAsType(source, R.id.new_order_remind, "field 'mNewOrderRemind'", TableViewNew.class);
  }

  @Override
  public void unbind() {
    ActivityPushSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewOrderRemind = null;
  }
}
