/*
 * ButterKnife binding for FragmentPersonal: the constructor finds each required view by id in the
 * root view, casts it to the field's type and assigns it to the fragment. The exit button and the
 * avatar also get debouncing click listeners that forward to onViewClicked, and their views are
 * kept so unbind can detach those listeners. unbind nulls every field and listener, and a second
 * call throws.
 */
package com.selnotor.driver.module.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPersonal_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is what marks the bindings as cleared.
     */
    private FragmentPersonal personal;
    /**
     * The exit and avatar views are kept only so unbind can remove their listeners.
     */
    private View exitLoginView;
    private View headView;

    public FragmentPersonal_ViewBinding(FragmentPersonal fragmentPersonal, View view) {
        this.personal = fragmentPersonal;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        fragmentPersonal.mTextNickname = Utils.findRequiredViewAsType(view, R.id.text_nickname, "field 'mTextNickname'", TextView.class);
        fragmentPersonal.mIdentificationTag = Utils.findRequiredViewAsType(view, R.id.identification_tag, "field 'mIdentificationTag'", ImageView.class);
        fragmentPersonal.mTableViewChargeback = Utils.findRequiredViewAsType(view, R.id.tableView_chargeback, "field 'mTableViewChargeback'", TableViewNew.class);
        fragmentPersonal.mTableViewIdentification = Utils.findRequiredViewAsType(view, R.id.tableView_identification, "field 'mTableViewIdentification'", TableViewNew.class);
        // The exit view is looked up once and used both for the typed field and for the click
        // listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.exit_login, "field 'mExitLogin' and method 'onViewClicked'");
        fragmentPersonal.mExitLogin = Utils.castView(findRequiredView, R.id.exit_login, "field 'mExitLogin'", Button.class);
        this.exitLoginView = findRequiredView;
        // The debouncing listener ignores a repeated click arriving before the previous one has
        // been handled, then forwards to onViewClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragmentPersonal.onViewClicked(view);
            }
        });
        fragmentPersonal.mTableViewModifyPwd = Utils.findRequiredViewAsType(view, R.id.tableView_modify_pwd, "field 'mTableViewModifyPwd'", TableViewNew.class);
        fragmentPersonal.mTableViewAbout = Utils.findRequiredViewAsType(view, R.id.tableView_about, "field 'mTableViewAbout'", TableViewNew.class);
        fragmentPersonal.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
        // Attaching this listener makes the avatar clickable, which initListeners later resets.
        fragmentPersonal.mImgHead = Utils.castView(findRequiredView2, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
        this.headView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragmentPersonal.onViewClicked(view);
            }
        });
        // These two fields are plain View, so no cast is needed.
        fragmentPersonal.mViewSuccess = Utils.findRequiredView(view, R.id.id_success, "field 'mViewSuccess'");
        fragmentPersonal.swipeTarget = Utils.findRequiredView(view, R.id.swipe_target, "field 'swipeTarget'");
        fragmentPersonal.fixedSwipeToLoadLayout = Utils.findRequiredViewAsType(view, R.id.swipe_to_load_layout, "field 'fixedSwipeToLoadLayout'", FixedSwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        FragmentPersonal fragmentPersonal = this.personal;
        // A non-null fragment reference means the bindings are still active.
        if (fragmentPersonal != null) {
            this.personal = null;
            fragmentPersonal.mTextNickname = null;
            fragmentPersonal.mIdentificationTag = null;
            fragmentPersonal.mTableViewChargeback = null;
            fragmentPersonal.mTableViewIdentification = null;
            fragmentPersonal.mExitLogin = null;
            fragmentPersonal.mTableViewModifyPwd = null;
            fragmentPersonal.mTableViewAbout = null;
            fragmentPersonal.mTvPhone = null;
            fragmentPersonal.mImgHead = null;
            fragmentPersonal.mViewSuccess = null;
            fragmentPersonal.swipeTarget = null;
            fragmentPersonal.fixedSwipeToLoadLayout = null;
            // Listeners are removed so the views no longer reference the fragment through these
            // anonymous listeners.
            this.exitLoginView.setOnClickListener(null);
            this.exitLoginView = null;
            this.headView.setOnClickListener(null);
            this.headView = null;
            return;
        }
        // Reached when unbind is called after a previous unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
