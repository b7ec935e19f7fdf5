/*
 * Register and find-password screen fragment; its mode comes from the "regist_or_finduser"
 * argument that LoginFragment.showStatus supplies. initView picks the title for that mode and
 * hands the injected RegisterPresenter and the flag to the register view. The presenter's
 * showLoading and hideLoading callbacks map to steps 1 and 3 of the hosting ActivityLogin.
 */
package agreement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.view.ViewRegister;

import app.util.LogUtils;
import app.view.ContextView;

import base.BaseMvpFragment;

import component.FragmentComponent;

import mvp.BasePresenter;

import presenter.RegisterPresenter;

public class RegisterFragment extends BaseMvpFragment implements ContextView {
	RegisterPresenter presenter;

	public RegisterPresenter getPresenter() {
		return presenter;
	}

	@Override
	public BasePresenter getBasePresenter() {
		return getPresenter();
	}

	private boolean findPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before onCreate; a missing key falls back to registration mode.
		findPassword = getArguments().getBoolean("regist_or_finduser", false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_regist_layout;
	}

	@Override
	public void initView(View root) {
		if (findPassword) {
			setTitle(R.string.find_pwd);
		} else {
			setTitle(R.string.regist);
		}
		LogUtils.logError("fuck",new Throwable(),Boolean.toString(findPassword));
		ViewRegister viewRegister= (ViewRegister) root.findViewById(R.id.regist_view);
		viewRegister.init(presenter, findPassword);
	}

	@Override
	public Context getContext() {

		// Returns the base fragment's activity field; RegisterPresenter.attachView keeps this as
		// its context.
		return activity;
	}

	@Override
	public void showLoading() {
		((ActivityLogin) getActivity()).showLoginStep(1, null);
	}

	@Override
	public void hideLoading() {
		((ActivityLogin) getActivity()).showLoginStep(3, null);
	}

	@Override
	public void showToast(int msgId, int length) {
		UiUtil.showToast(activity, msgId, length);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releasing after the base teardown cancels the verify-code countdown and drops the
		// presenter's view and context.
		presenter.release();
	}

	@Override
	protected void injectComponent(FragmentComponent component) {
		component.inject(this);
	}
}
