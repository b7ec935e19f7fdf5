/*
 * Binds the map view and navigation image for ActivityMapMission. The constructor looks both up by
 * id in the given root view, or in the window's decor view, and assigns them to the activity's
 * fields; unbind clears those fields.
 */
package com.selnotor.driver.module.mission.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.amap.api.maps2d.MapView;
import com.selnotor.driver.R;

public class ActivityMapMission_ViewBinding implements Unbinder {
  private ActivityMapMission target;

  public ActivityMapMission_ViewBinding(ActivityMapMission target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMapMission_ViewBinding(ActivityMapMission target, View source) {
    this.target = target;

    target.mMapView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTxNavitation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txNavigation, "field 'mTxNavitation'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityMapMission target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTxNavitation = null;

  }
}
