/*
 * Connects ActivityIdentificationFirst's @BindView fields to views under a given root and routes
 * clicks on both delete icons to onViewClicked; unbind nulls those fields and detaches the
 * listeners. The card layouts and their inner views are not bound here, because the activity finds
 * them with findViewById, so unbind leaves them alone.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.xg.core.view.EasyTextView;
import com.selnotor.driver.R;
import com.selnotor.driver.view.ViewSimpleInputTable;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityIdentificationFirst_ViewBinding implements Unbinder {
  private ActivityIdentificationFirst target;

  /**
   * Kept, along with backDeleteView, only so unbind can remove the listeners set on the two delete
   * icons.
   */
  private View behindDeleteView;

  private View backDeleteView;

  public ActivityIdentificationFirst_ViewBinding(ActivityIdentificationFirst target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIdentificationFirst_ViewBinding(final ActivityIdentificationFirst target,
      View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mEtvCommit = Utils.findRequiredViewAsType(source, R.id.etv_commit, "field 'mEtvCommit'", EasyTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_behind_delete, "field 'mIvIdCardBehindDelete' and method 'onViewClicked'");
    target.mIvIdCardBehindDelete = Utils.castView(view, R.id.iv_id_card_behind_delete, "field 'mIvIdCardBehindDelete'", ImageView.class);
    behindDeleteView = view;
    // Both delete icons share onViewClicked and pass the clicked view, whose id picks which side
    // is cleared; the debouncing listener drops a second tap that arrives before the first has
    // been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back_delete, "field 'mIvIdCardBackDelete' and method 'onViewClicked'");
    target.mIvIdCardBackDelete = Utils.castView(view, R.id.iv_id_card_back_delete, "field 'mIvIdCardBackDelete'", ImageView.class);
    backDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVstRealName = Utils.findRequiredViewAsType(source, R.id.vst_real_name, "field 'mVstRealName'", ViewSimpleInputTable.class);
    target.mVstIdentifyAuth = Utils.findRequiredViewAsType(source, R.id.vst_identify_auth, "field 'mVstIdentifyAuth'", ViewSimpleInputTable.class);
    target.mVstPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vst_phone_number, "field 'mVstPhoneNumber'", ViewSimpleInputTable.class);
  }

  @Override
  public void unbind() {
    ActivityIdentificationFirst target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mEtvCommit = null;
    target.mIvIdCardBehindDelete = null;
    target.mIvIdCardBackDelete = null;
    target.mVstRealName = null;
    target.mVstIdentifyAuth = null;
    target.mVstPhoneNumber = null;

    behindDeleteView.setOnClickListener(null);
    behindDeleteView = null;
    backDeleteView.setOnClickListener(null);
    backDeleteView = null;
  }
}
