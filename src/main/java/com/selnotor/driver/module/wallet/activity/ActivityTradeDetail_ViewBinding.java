/*
 * Looks up ActivityTradeDetail's RecyclerView by id under a source view and assigns it. unbind
 * clears it again and allows only one call.
 */
package com.selnotor.driver.module.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnotor.driver.R;

public class ActivityTradeDetail_ViewBinding implements Unbinder {
  private ActivityTradeDetail target;

  /**
   * Uses the decor view, so the layout must already be set.
   */
  public ActivityTradeDetail_ViewBinding(ActivityTradeDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTradeDetail_ViewBinding(ActivityTradeDetail target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityTradeDetail target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
