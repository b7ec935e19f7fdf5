/*
 * Login screen fragment that connects the shared login view to an injected LoginPresenter and acts
 * on what the presenter reports. initView binds the views, hides the server selector and adds a
 * layout listener. When the root shrinks by more than a third of the screen height, the listener
 * shrinks the logo and slides the login form up; when the root grows back, it reverses this. The
 * presenter calls showStatus to move the hosting ActivityLogin to its register or find-password
 * step, and showSubmitResult to store the session and open ActivityMain.
 */
package agreement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.view.ViewCommonLogin;

import app.login.LoginManager;
import app.view.SmsView;

import base.BaseMvpFragment;

import component.FragmentComponent;

import mvp.BasePresenter;

import server.ServerSelector;

import presenter.LoginPresenter;

public class LoginFragment extends BaseMvpFragment implements SmsView {
	/**
	 * Filled by LoginFragmentMembersInjector through injectComponent; initView passes it on to the
	 * login view, so injection has to happen before the views are built.
	 */
	LoginPresenter presenter;

	public LoginPresenter getPresenter() {
		return presenter;
	}

	@Override
	public BasePresenter getBasePresenter() {
		return getPresenter();
	}

	ViewCommonLogin commonLogin;
	ImageView logoView;
	ScrollView rootScroll;
	Button serverSelect;
	/**
	 * Display height in pixels, read in initView; a change in the root's bottom edge larger than a
	 * third of it counts as the keyboard opening or closing.
	 */
	int screenHeight;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_login_layout;
	}

	@Override
	public void initView(View root) {
		commonLogin=(ViewCommonLogin) root.findViewById(R.id.common_login);
		serverSelect=(Button) root.findViewById(R.id.bt_server_select);
		logoView=(ImageView) root.findViewById(R.id.iv_logo);
		commonLogin.setPresenter(presenter);
		rootScroll=(ScrollView) findViewById(R.id.root);
		// Returning true consumes every touch, so the ScrollView never handles a drag itself.
		rootScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		serverSelect.setVisibility(View.GONE);
		// The label puts the current server name and environment on a second line.
		serverSelect.setText(String.format("服务器选择\n%1$s(%2$s)", ServerSelector.getServerName(), ServerConfig.getEnvironment()));
		serverSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//选择服务器
				ServerSelector.selectServer(getActivity(), CavalierApplication.getRemoteServicePid());
			}
		});
		listenLayoutChange(root);

	}

	/**
	 * 监听键盘弹出事件
	 */
	private void listenLayoutChange(View root) {
		root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
			                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
				//判断键盘是否弹出来了
				int distance = oldBottom - bottom;
				// Both bottoms are zero on the first layout pass, and that pass is skipped.
				// Example: on a 1920-pixel screen the threshold is 640, so a bottom that drops
				// from 1920 to 1100 (distance 820) counts as the keyboard opening.
				if (bottom != 0 && oldBottom != 0 && distance > screenHeight / 3) {
					//键盘弹出来了
					final int logoHeight = logoView.getHeight();
					//(ViewGroup.MarginLayoutParams)布局参数
					final int offset = logoHeight + ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams()).topMargin;
					//属性动画
					logoView.animate().scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							// The form starts moving only when the delayed logo animation actually
							// begins, so the two stay in step.
							commonLogin.animate().translationY(-offset).start();
						}
					}).setStartDelay(100).start();

				} else if (bottom != 0 && oldBottom != 0 && -distance > screenHeight / 3) {
					//	键盘收回去了
					logoView.animate().scaleX(1).scaleY(1).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							commonLogin.animate().translationY(0).start();
						}
					}).setStartDelay(100).start();
				}
			}
		});
	}

	@Override
	public void showToast(int resid, int duration) {
		UiUtil.showToast(getActivity(), resid, duration);
	}

	@Override
	public void showStatus(byte state) {
		boolean regist_or_finduser = false;
		// Code 2, sent by openFindPassword, selects find-password mode; any other value, such as 1
		// from openRegister, means registration. RegisterFragment reads this flag under the same
		// key.
		if (state == 2) {
			regist_or_finduser = true;
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("regist_or_finduser", regist_or_finduser);
		((ActivityLogin) getActivity()).showLoginStep(2, bundle);
	}

	@Override
	public void showSubmitResult(String token, String account, String password, String useId) {
		//保存当前的登录token
		CavalierApplication.setToken(token);
		//保存当前的登录信息
		LoginManager.getInstance().saveLogin(token, account, password);
		HelperSharedPreferences.getInstance(activity).putString("common_login_account", account);
		HelperSharedPreferences.getInstance(activity).putString("useId", useId);
		CavalierApplication.getInstance().bindUserAccount(useId);
		// Starting the main screen and then finishing the login activity means Back does not
		// return to login.
		ActivityMain.start(activity);
		activity.finish();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void injectComponent(FragmentComponent component) {
		component.inject(this);
	}
}
