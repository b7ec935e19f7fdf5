/*
 * ButterKnife binding for ActivityAddAccount. The constructor finds the four annotated views in
 * the given root and stores them in the activity's fields. It also routes clicks on the
 * pay-password row and on the commit button to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.selnotor.driver.module.wallet.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.selnotor.driver.R;
import com.selnotor.driver.view.ViewSelectCarType;
import com.selnotor.driver.view.ViewSimpleInputTable;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddAccount_ViewBinding implements Unbinder {
	private ActivityAddAccount target;

	private View rlSetPayPwdView;
	private View commitView;

	public ActivityAddAccount_ViewBinding(ActivityAddAccount target) {
		// Uses the window's decor view as the root. Each findRequired call throws if its id is
		// absent from that view tree.
		this(target, target.getWindow().getDecorView());
	}

	public ActivityAddAccount_ViewBinding(final ActivityAddAccount target,
		View source) {
		this.target = target;

		target.mVstBank = Utils.findRequiredViewAsType(source, R.id.vst_bank, "field 'mVstBank'", ViewSelectCarType.class);
		target.mVstCardNum = Utils.findRequiredViewAsType(source, R.id.vst_card_num, "field 'mVstCardNum'",
			ViewSimpleInputTable.class);
		target.mVstUserName = Utils.findRequiredViewAsType(source, R.id.vst_user_name, "field 'mVstUserName'",
			ViewSelectCarType.class);
		View view;
		view = Utils.findRequiredView(source, R.id.rl_set_pay_pwd,
			"field 'mRlSetPayPwd' and method 'onViewClicked'");
		target.mRlSetPayPwd = Utils.castView(view, R.id.rl_set_pay_pwd, "field 'mRlSetPayPwd'",
			RelativeLayout.class);
		// The clickable views are kept so that unbind can detach their listeners.
		rlSetPayPwdView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has run again, so
		// one fast double tap cannot open two dialogs or submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View arg0) {
				target.onViewClicked(arg0);
			}
		});
		view = Utils.findRequiredView(source, R.id.etv_commit, "method 'onViewClicked'");
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View arg0) {
				target.onViewClicked(arg0);
			}
		});
	}

	@Override
	public void unbind() {
		ActivityAddAccount target = this.target;
		// A second unbind throws instead of passing silently, because the first call nulls target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mVstBank = null;
		target.mVstCardNum = null;
		target.mVstUserName = null;
		target.mRlSetPayPwd = null;

		rlSetPayPwdView.setOnClickListener(null);
		rlSetPayPwdView = null;
		commitView.setOnClickListener(null);
		commitView = null;
	}
}
