/*
 * Binds the views and click handler of ActivityRenewalPhoneNumber to its layout and undoes that
 * binding on unbind. The constructor looks up each required view by id and casts it to the field's
 * type, then gives the get-code and commit views a debouncing click listener that forwards to
 * onViewClicked. Those two views are kept so their listeners can be removed later. unbind nulls
 * the target's fields and both listeners and may run only once per binding.
 */
package com.selnotor.driver.module.my.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.driver.R;

public class ActivityRenewalPhoneNumber_ViewBinding implements Unbinder {
    private ActivityRenewalPhoneNumber target;

    private View getIdeCodeView;

    private View btnCommitView;

    public ActivityRenewalPhoneNumber_ViewBinding(ActivityRenewalPhoneNumber target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRenewalPhoneNumber_ViewBinding(final ActivityRenewalPhoneNumber target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mPhoneNote = Utils.findRequiredViewAsType(source, R.id.phone_note, "field 'mPhoneNote'", TextView.class);
        target.mPhoneNumDelete = Utils.findRequiredViewAsType(source, R.id.phone_num_delete, "field 'mPhoneNumDelete'", ImageView.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", AutoCompleteTextView.class);
        // Lookup and cast are split here because the same view also receives the click listener
        // and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.get_ide_code, "field 'mGetIdeCode' and method 'onViewClicked'");
        target.mGetIdeCode = Utils.castView(view, R.id.get_ide_code, "field 'mGetIdeCode'", TextView.class);
        getIdeCodeView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mInputIdentifyCode = Utils.findRequiredViewAsType(source, R.id.input_identify_code, "field 'mInputIdentifyCode'", AutoCompleteTextView.class);
        target.mIdentifyCodeNote = Utils.findRequiredViewAsType(source, R.id.identify_code_note, "field 'mIdentifyCodeNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first; a second call then finds null and throws instead of
        // clearing again.
        ActivityRenewalPhoneNumber target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneNote = null;
        target.mPhoneNumDelete = null;
        target.mPhoneNum = null;
        target.mGetIdeCode = null;
        target.mInputIdentifyCode = null;
        target.mIdentifyCodeNote = null;
        target.mBtnCommit = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        getIdeCodeView.setOnClickListener(null);
        getIdeCodeView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
