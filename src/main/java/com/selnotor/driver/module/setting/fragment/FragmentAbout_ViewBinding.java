/*
 * ButterKnife binding for FragmentAbout. The constructor finds the version TextView and the
 * AboutTableView under the fragment's root view, and unbind clears both fields.
 */
package com.selnotor.driver.module.setting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnotor.cavalier.commonui.view.AboutTableView;
import com.selnotor.driver.R;

public class FragmentAbout_ViewBinding implements Unbinder {
  private FragmentAbout target;

  public FragmentAbout_ViewBinding(FragmentAbout target, View source) {
    this.target = target;

    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mAtvView = Utils.findRequiredViewAsType(source, R.id.atv_view, "field 'mAtvView'", AboutTableView.class);
  }

  @Override
  public void unbind() {
    FragmentAbout target = this.target;
    // Calling unbind twice throws, since the target reference is dropped on the first call;
    // FragmentAbout calls it from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAboutVersion = null;
    target.mAtvView = null;
  }
}
