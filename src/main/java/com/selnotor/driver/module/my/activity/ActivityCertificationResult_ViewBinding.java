/*
 * Connects ActivityCertificationResult's @BindView fields to views under a given root and wires
 * clicks on the commit view to onViewClicked; unbind reverses both. The constructor looks up each
 * required view by id, checks its type and assigns it to the activity's field. It keeps the commit
 * view in commitView so that its listener can be removed later. After unbind the binding holds no
 * reference to the activity, and a second unbind throws.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.xg.core.view.EasyTextView;
import com.selnotor.driver.R;
import com.selnotor.driver.view.SimpleIdentifyTable;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCertificationResult_ViewBinding implements Unbinder {
  private ActivityCertificationResult target;

  private View commitView;

  public ActivityCertificationResult_ViewBinding(ActivityCertificationResult target) {
    // Without an explicit root, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCertificationResult_ViewBinding(final ActivityCertificationResult target,
      View source) {
    this.target = target;

    View view;
    target.mIvIdentifyResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_identify_result_icon, "field 'mIvIdentifyResultIcon'", ImageView.class);
    target.mTvIdentifyResultDes = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_des, "field 'mTvIdentifyResultDes'", TextView.class);
    target.mSitRealName = Utils.findRequiredViewAsType(source, R.id.sit_real_name, "field 'mSitRealName'", SimpleIdentifyTable.class);
    target.mSitIdentifyAuth = Utils.findRequiredViewAsType(source, R.id.sit_identify_auth, "field 'mSitIdentifyAuth'", SimpleIdentifyTable.class);
    target.mSitPhoneNumber = Utils.findRequiredViewAsType(source, R.id.sit_phone_number, "field 'mSitPhoneNumber'", SimpleIdentifyTable.class);
    target.mIvIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'mIvIdCard'", ImageView.class);
    target.mIdcardBack = Utils.findRequiredViewAsType(source, R.id.idcard_back, "field 'mIdcardBack'", ImageView.class);
    // The commit view is fetched once as a plain View so the same instance can be cast into
    // mEtvCommit, kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.etv_commit, "field 'mEtvCommit' and method 'onViewClicked'");
    target.mEtvCommit = Utils.castView(view, R.id.etv_commit, "field 'mEtvCommit'", EasyTextView.class);
    commitView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the posted
    // re-enable, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mSitPlateNumber = Utils.findRequiredViewAsType(source, R.id.sit_plate_number, "field 'mSitPlateNumber'", SimpleIdentifyTable.class);
    target.mSitPlateType = Utils.findRequiredViewAsType(source, R.id.sit_plate_type, "field 'mSitPlateType'", SimpleIdentifyTable.class);
    target.mSitPlateSize = Utils.findRequiredViewAsType(source, R.id.sit_plate_size, "field 'mSitPlateSize'", SimpleIdentifyTable.class);
    target.mIvDriverLicenceBehind = Utils.findRequiredViewAsType(source, R.id.iv_driver_licence_behind, "field 'mIvDriverLicenceBehind'", ImageView.class);
    target.mIvDriverLicenceBack = Utils.findRequiredViewAsType(source, R.id.iv_driver_licence_back, "field 'mIvDriverLicenceBack'", ImageView.class);
    target.mDriverLayout = Utils.findRequiredView(source, R.id.driver_layout, "field 'mDriverLayout'");
  }

  @Override
  public void unbind() {
    ActivityCertificationResult target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIdentifyResultIcon = null;
    target.mTvIdentifyResultDes = null;
    target.mSitRealName = null;
    target.mSitIdentifyAuth = null;
    target.mSitPhoneNumber = null;
    target.mIvIdCard = null;
    target.mIdcardBack = null;
    target.mEtvCommit = null;
    target.mSitPlateNumber = null;
    target.mSitPlateType = null;
    target.mSitPlateSize = null;
    target.mIvDriverLicenceBehind = null;
    target.mIvDriverLicenceBack = null;
    target.mDriverLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
