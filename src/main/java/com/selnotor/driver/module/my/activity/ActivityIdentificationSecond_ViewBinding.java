/*
 * Connects ActivityIdentificationSecond to its layout. The constructor looks up each view by id in
 * source, casts it and stores it in the activity's matching field. Five clickable views also get
 * listeners that forward the tapped view to onViewClicked. unbind reverses this: it nulls every
 * field and detaches each stored listener. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.xg.core.view.EasyTextView;
import com.selnotor.driver.R;
import com.selnotor.driver.view.ViewSelectCarType;
import com.selnotor.driver.view.ViewSimpleInputTable;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityIdentificationSecond_ViewBinding implements Unbinder
{
  private ActivityIdentificationSecond target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View carTypeView;
  private View driverLicenceDeleteView;
  private View driverLicenceRowView;
  private View drivingLicenceDeleteView;
  private View drivingLicenceRowView;
  private View commitView;

  public ActivityIdentificationSecond_ViewBinding(ActivityIdentificationSecond target)
  {
    // The decor view is searched for every id, so this constructor needs the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIdentificationSecond_ViewBinding(final ActivityIdentificationSecond target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mTvIdentifyDriverDes = Utils.findRequiredViewAsType(source, R.id.tv_identify_driver_des, "field 'mTvIdentifyDriverDes'", TextView.class);
    target.mVstPlateNumber = Utils.findRequiredViewAsType(source, R.id.vst_plate_number, "field 'mVstPlateNumber'", ViewSimpleInputTable.class);
    View view;
    // The vst_car_type view is both a field and a click target; its listener here forwards to
    // onViewClicked, but the activity later sets its own listener on the same view.
    view = Utils.findRequiredView(source, R.id.vst_car_type, "field 'mVstCarType' and method 'onViewClicked'");
    target.mVstCarType = Utils.castView(view, R.id.vst_car_type, "field 'mVstCarType'", ViewSelectCarType.class);
    carTypeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.mVstCarBoxLength = Utils.findRequiredViewAsType(source, R.id.vst_car_box, "field 'mVstCarBoxLength'", ViewSimpleInputTable.class);
    target.mIvDriverLicence = Utils.findRequiredViewAsType(source, R.id.iv_driver_licence, "field 'mIvDriverLicence'", ImageView.class);
    target.mDriverLicenceShape = Utils.findRequiredView(source, R.id.driver_licence_shape, "field 'mDriverLicenceShape'");
    target.mIvDriverLicenceAdd = Utils.findRequiredViewAsType(source, R.id.iv_driver_licence_add, "field 'mIvDriverLicenceAdd'", ImageView.class);
    target.mTvDriverLicenceText = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_text, "field 'mTvDriverLicenceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_licence_delete, "field 'mIvDriverLicenceDelete' and method 'onViewClicked'");
    target.mIvDriverLicenceDelete = Utils.castView(view, R.id.iv_driver_licence_delete, "field 'mIvDriverLicenceDelete'", ImageView.class);
    driverLicenceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The row also gets a listener; showDriverLicence disables the row, so taps on it do nothing
    // while an image is shown.
    view = Utils.findRequiredView(source, R.id.rl_driver_licence, "field 'mRlDriverLicence' and method 'onViewClicked'");
    target.mRlDriverLicence = Utils.castView(view, R.id.rl_driver_licence, "field 'mRlDriverLicence'", RelativeLayout.class);
    driverLicenceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.mDrivingLicenceBack = Utils.findRequiredViewAsType(source, R.id.iv_driving_licence, "field 'mDrivingLicenceBack'", ImageView.class);
    target.mDrivingLicenceShape = Utils.findRequiredView(source, R.id.driving_licence_shape, "field 'mDrivingLicenceShape'");
    target.mDrivingLicenceAddBack = Utils.findRequiredViewAsType(source, R.id.iv_driving_licence_add_back, "field 'mDrivingLicenceAddBack'", ImageView.class);
    target.mDrivingLicenceBackText = Utils.findRequiredViewAsType(source, R.id.driving_licence_text, "field 'mDrivingLicenceBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_driving_licence_delete, "field 'mIvDrivingLicenceDelete' and method 'onViewClicked'");
    target.mIvDrivingLicenceDelete = Utils.castView(view, R.id.iv_driving_licence_delete, "field 'mIvDrivingLicenceDelete'", ImageView.class);
    drivingLicenceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving_licence, "field 'mRlDrivingLicence' and method 'onViewClicked'");
    target.mRlDrivingLicence = Utils.castView(view, R.id.rl_driving_licence, "field 'mRlDrivingLicence'", RelativeLayout.class);
    drivingLicenceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The clicked view is passed on so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.etv_commit, "field 'mEtvCommit' and method 'onViewClicked'");
    target.mEtvCommit = Utils.castView(view, R.id.etv_commit, "field 'mEtvCommit'", EasyTextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind()
  {
    ActivityIdentificationSecond target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvIdentifyDriverDes = null;
    target.mVstPlateNumber = null;
    target.mVstCarType = null;
    target.mVstCarBoxLength = null;
    target.mIvDriverLicence = null;
    target.mDriverLicenceShape = null;
    target.mIvDriverLicenceAdd = null;
    target.mTvDriverLicenceText = null;
    target.mIvDriverLicenceDelete = null;
    target.mRlDriverLicence = null;
    target.mDrivingLicenceBack = null;
    target.mDrivingLicenceShape = null;
    target.mDrivingLicenceAddBack = null;
    target.mDrivingLicenceBackText = null;
    target.mIvDrivingLicenceDelete = null;
    target.mRlDrivingLicence = null;
    target.mEtvCommit = null;

    // Listeners are removed so the views no longer reach the target through the anonymous listener
    // classes.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    driverLicenceDeleteView.setOnClickListener(null);
    driverLicenceDeleteView = null;
    driverLicenceRowView.setOnClickListener(null);
    driverLicenceRowView = null;
    drivingLicenceDeleteView.setOnClickListener(null);
    drivingLicenceDeleteView = null;
    drivingLicenceRowView.setOnClickListener(null);
    drivingLicenceRowView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
