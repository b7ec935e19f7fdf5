/*
 * Lets the user change the login password through three inputs: old, new and confirmation. A
 * TextWatcher on each input recomputes a validity flag on every edit and shows the input's note
 * only while it is empty. It then calls updateCommitButton, which enables the commit button only
 * when all three flags hold. The commit click passes the three strings as typed to the presenter,
 * and onPasswordChanged closes the screen.
 */
package com.selnotor.driver.module.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import mvp.BasePresenter;
import component.ActivityComponent;
import app.view.RefreshView;
import app.account.PasswordModifyPresenter;

public class ActivityModifyLoginPwd extends TbbBaseBindPresentActivity implements RefreshView
{
    PasswordModifyPresenter presenter;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.old_pwd)
    AutoCompleteTextView mOldPwd;
    @BindView(R.id.old_pwd_note)
    TextView mOldPwdNote;
    @BindView(R.id.rl_old_pwd)
    RelativeLayout mRlOldPwd;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.new_pwd)
    AutoCompleteTextView mNewPwd;
    @BindView(R.id.new_pwd_note)
    TextView mNewPwdNote;
    @BindView(R.id.rl_new_pwd)
    RelativeLayout mRlNewPwd;
    @BindView(R.id.divider_3)
    View mDivider3;
    @BindView(R.id.pwd_confirm)
    AutoCompleteTextView mPwdConfirm;
    @BindView(R.id.pwd_note_confirm)
    TextView mPwdNoteConfirm;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * One flag per input, each true when its text has at least 8 characters; they start false, so
     * no watcher enables the button until all three inputs pass.
     */
    private boolean oldPwdValid, newPwdValid, confirmPwdValid;

    @Override
    public BasePresenter getBasePresenter()
    {
        return getPresenter();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_modify_login_pwd_layout;
    }

    @Override
    protected void initView(View view)
    {
        ButterKnife.bind(this, view);
        setTitle(R.string.modify_login_pwd);
        // The watchers are field initialisers, so they already exist when they are attached here
        // after binding.
        mOldPwd.addTextChangedListener(oldPwdWatcher);
        mNewPwd.addTextChangedListener(newPwdWatcher);
        mPwdConfirm.addTextChangedListener(confirmPwdWatcher);
    }

    public PasswordModifyPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component)
    {
        component.inject(this);
    }

    private TextWatcher oldPwdWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String pwd = mOldPwd.getText().toString();
            // A length of at least 8 implies non-empty; for example "abc" gives false and
            // "abcdefgh" gives true.
            oldPwdValid = !TextUtils.isEmpty(pwd) && pwd.length() >= 8;
            // The note depends only on emptiness: for "abc" it is hidden even though the flag is
            // false and the button stays disabled.
            if (TextUtils.isEmpty(pwd))
            {
                mOldPwdNote.setVisibility(View.VISIBLE);
            } else
            {
                mOldPwdNote.setVisibility(View.GONE);
            }
            updateCommitButton();
        }
    };

    private TextWatcher newPwdWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String pwd = mNewPwd.getText().toString();
            // Same rule as the old password: valid at 8 or more characters.
            newPwdValid = !TextUtils.isEmpty(pwd) && pwd.length() >= 8;
            if (TextUtils.isEmpty(pwd))
            {
                mNewPwdNote.setVisibility(View.VISIBLE);
            } else
            {
                mNewPwdNote.setVisibility(View.GONE);
            }
            updateCommitButton();
        }
    };

    private TextWatcher confirmPwdWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String pwd = mPwdConfirm.getText().toString();
            // The confirmation is checked here only for length; the full strings go to the
            // presenter on commit.
            confirmPwdValid = !TextUtils.isEmpty(pwd) && pwd.length() >= 8;
            if (TextUtils.isEmpty(pwd))
            {
                mPwdNoteConfirm.setVisibility(View.VISIBLE);
            } else
            {
                mPwdNoteConfirm.setVisibility(View.GONE);
            }
            updateCommitButton();
        }
    };

    /**
     * A changed password closes the screen.
     */
    @Override
    public void onPasswordChanged()
    {
        finish();
    }

    /**
     * The current state is checked before setEnabled, so the button changes only on a transition,
     * such as going from two valid inputs to three.
     */
    public void updateCommitButton()
    {
        if (oldPwdValid && newPwdValid && confirmPwdValid)
        {
            if (!mBtnCommit.isEnabled())
            {
                mBtnCommit.setEnabled(true);
            }
        } else
        {
            if (mBtnCommit.isEnabled())
            {
                mBtnCommit.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked()
    {
        // The inputs are read again at click time rather than cached by the watchers.
        String oldPwd = mOldPwd.getText().toString();
        String newPwd = mNewPwd.getText().toString();
        String confirmPwd = mPwdConfirm.getText().toString();
        presenter.changePassword(oldPwd, newPwd, confirmPwd);
    }
}
