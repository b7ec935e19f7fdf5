/*
 * Screen for entering a BD invite code. After binding the views, initView takes one of two paths.
 * If the intent carries a non-empty "bd_code" extra, the code is shown read-only and the submit
 * button is hidden. Otherwise the keyboard is raised after a delay, and the submit button sends
 * the typed text to the injected BdCodePresenter. A TextWatcher enables the button only while the
 * field holds text, and the presenter reports success through onSubmitted.
 */
package com.selnotor.driver.module.setting.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import component.ActivityComponent;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import mvp.BasePresenter;

import app.settings.BdCodePresenter;

import app.view.LoadView;

public class ActivityBDInviteCode extends TbbBaseBindPresentActivity implements LoadView {

    @BindView(R.id.et_bd_invite_code)
    AutoCompleteTextView mEtBDInviteCode;
    @BindView(R.id.bt_sumbit)
    Button mBtnSubmit;
    /**
     * Mirrors whether the field is non-empty; inputWatcher writes it and updateSubmitButton reads
     * it.
     */
    private boolean hasInviteCode = false;
    /** Pops the keyboard up once; cancelled with the screen. */
    private Timer timer;

    @Inject
    BdCodePresenter presenter;

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bdinvite_code;
    }

    @Override
    public BasePresenter createPresenter() {
        // Hands the base class the injected presenter, which is still null if injectComponent has
        // not yet run.
        return getPresenter();
    }

    @Override
    protected void initView(View view) {
        setTitle(R.string.bd_invite_code);
        ButterKnife.bind(this, view);
        // The watcher is attached before any text is set, so the setText in showLockedInviteCode
        // also passes through it.
        mEtBDInviteCode.addTextChangedListener(inputWatcher);
        String bdCode = getIntent().getStringExtra("bd_code");
        if (bdCode != null && !bdCode.equals("")) {
            showLockedInviteCode(bdCode);
        } else {
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //延迟500ms弹出软键盘
            timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // The task runs on the Timer's own background thread, not the UI thread.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            };
            timer.schedule(task, 500);
            mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field text is passed as typed, with no trimming here; the result comes
                    // back through onSubmitted.
                    presenter.submitBdCode(mEtBDInviteCode.getText().toString());
                }
            });
        }

    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(mEtBDInviteCode.getText().toString())) {
                hasInviteCode = true;
            } else {
                hasInviteCode = false;
            }
            updateSubmitButton();
        }
    };


    /**
     * setEnabled is called only when the state actually changes: typing the first character
     * enables the button, and deleting the last one disables it.
     */
    public void updateSubmitButton() {
        if (hasInviteCode) {
            if (!mBtnSubmit.isEnabled()) {
                mBtnSubmit.setEnabled(true);
            }
        } else {
            if (mBtnSubmit.isEnabled()) {
                mBtnSubmit.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only in the editable path, hence the null check; cancel drops the 500
        // ms task if the screen closes first.
        if (timer != null) {
            timer.cancel();
        }
    }

    public BdCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onSubmitted() {
        // Shows the toast, then closes the screen.
        showToast(R.string.commit_success);
        finish();
    }

    private void showLockedInviteCode(String oldBdCode) {
        // The field is disabled and the button hidden, so the stored code can be seen but not
        // resubmitted. The watcher still fires on setText and sets hasInviteCode to true.
        mEtBDInviteCode.setEnabled(false);
        mBtnSubmit.setVisibility(View.INVISIBLE);
        mEtBDInviteCode.setText(oldBdCode);
    }
}
