/*
 * A settings-style row built by inflating a fixed layout into this RelativeLayout. It holds a left
 * icon and title, a middle title or edit box, a right title or head image, and an optional right
 * arrow or toggle. The constructor binds the child views, reads XML attributes and passes them to
 * the same setters that callers use. These setters only fill views and make them visible; they
 * ignore empty text, a resource id of 0 and a color of -1. The toggle state is a plain flag that
 * callers set through setToggleIcon.
 */
package com.selnotor.cavalier.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.R;

public class TableViewNew extends RelativeLayout {
    private ImageView leftIconView;
    private ImageView rightIconView;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView middleTitleView;
    private ImageView headIconView;
    private View rootView;

    /**
     * 是否显示向右的箭头
     */
    private boolean showRightArrow;

    /**
     * 是否显示Toggle
     */
    private final boolean showRightToggle;

    /**
     * Toggle 关闭的图标
     */
    private final int closeIconRes;

    /**
     * Toggle 打开的图标
     */
    private final int openIconRes;
    /**
     * This changes only through setToggleIcon; a click on the toggle view does not flip it.
     */
    private boolean toggled;
    private ImageView toggleView;

    /**
     * 自定义 head图片
     */
    private Drawable headIcon;

    /**
     * 中间带输入框的编辑框
     */
    private EditText middleEditText;

    public TableViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must run before bindViews, which looks up the children of this layout.
        LayoutInflater.from(context).inflate(R.layout.table_view, this);
        bindViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableView);

        String leftTitle = a.getString(R.styleable.TableView_leftTitle);
        String middleTitle = a.getString(R.styleable.TableView_middleTitle);
        String editTextTitle = a.getString(R.styleable.TableView_middleEditTextTitle);
        String editTextHint = a.getString(R.styleable.TableView_middleEditTextHintTitle);
        String rightTitle = a.getString(R.styleable.TableView_rightTitle);
        int leftIconRes = a.getResourceId(R.styleable.TableView_leftIcon, 0);
        int rightIconRes = a.getResourceId(R.styleable.TableView_rightIcon, 0);
        // For the three colors, -1 means not set. Since -1 is also the ARGB value of opaque white
        // (0xFFFFFFFF), white given here is not applied.
        int leftTitleColor = a.getColor(R.styleable.TableView_leftTitleColor, -1);
        int rightTitleColor = a.getColor(R.styleable.TableView_rightTitleColor, -1);
        int middleTitleColor = a.getColor(R.styleable.TableView_middleTitleColor, -1);
        closeIconRes = a.getResourceId(R.styleable.TableView_showRightToggleCloseIcon, 0);
        openIconRes = a.getResourceId(R.styleable.TableView_showRightToggleOpenIcon, 0);

        setLeftTitle(leftTitle);
        setMiddleTitle(middleTitle);
        setMiddleEditTextTitle(editTextTitle);
        setMiddleEditTextHint(editTextHint);
        // headIcon is still null here, so a right title is applied. The head icon block below
        // hides it afterwards if a head image is set.
        setRightTitle(rightTitle);
        setLeftIcon(leftIconRes);
        setRightIcon(rightIconRes);
        setLeftTitleColor(leftTitleColor);
        setRightTitleColor(rightTitleColor);
        setMiddleTitleColor(middleTitleColor);
        showRightArrow = a.getBoolean(R.styleable.TableView_showRightArrowIcon, false);

        if (showRightArrow) {
            rightIconView.setVisibility(VISIBLE);
            // The icon was read before the arrow flag, so it is applied now.
            setRightIcon(rightIconRes);
        }

        showRightToggle = a.getBoolean(R.styleable.TableView_showRightToggle, false);
        if (showRightToggle) {
            // The row starts in the closed state, matching the default of false for toggled. The
            // toggle view is made visible even when no close icon is given.
            setRightToggleIcon(closeIconRes);
            toggleView.setVisibility(VISIBLE);
        }

        // 自定义 head图片
        headIcon = a.getDrawable(R.styleable.TableView_headIcon);
        if (headIcon != null) {
            headIconView.setVisibility(VISIBLE);
            headIconView.setImageDrawable(headIcon);
            // The head image and the right title share one spot. Once headIcon is set,
            // setRightTitle refuses any further text.
            rightTitleView.setVisibility(GONE);
        }

        // Every attribute read, including headIcon, must come before this recycle.
        a.recycle();
    }

    public void setToggleListener(OnClickListener toggleListener) {
        toggleView.setOnClickListener(toggleListener);
    }

    public void setTableViewBg(int color) {
        rootView.setBackgroundColor(color);
    }

    private void setRightToggleIcon(int iconRes) {
        // This does nothing unless the toggle was enabled in XML, because showRightToggle is final
        // and set only in the constructor.
        if (toggleView != null && showRightToggle && iconRes != 0) {
            toggleView.setVisibility(VISIBLE);
            toggleView.setImageResource(iconRes);
        }
    }

    private void setMiddleTitleColor(int middleTitleColor) {
        if (-1 != middleTitleColor) {
            middleTitleView.setTextColor(middleTitleColor);
        }
    }

    private void bindViews() {
        leftIconView = (ImageView) findViewById(R.id.iv_left_icon);
        rightIconView = (ImageView) findViewById(R.id.iv_right_icon);
        toggleView = (ImageView) findViewById(R.id.iv_toggle);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        middleTitleView = (TextView) findViewById(R.id.tv_middle_title);
        headIconView = (ImageView) findViewById(R.id.image_head);
        rootView = findViewById(R.id.table_root);
        middleEditText = (EditText) findViewById(R.id.et_edittext_title);
    }


    public void setLeftIcon(int resId) {
        if (leftIconView != null && resId != 0) {
            leftIconView.setImageResource(resId);
            leftIconView.setVisibility(VISIBLE);
        }
    }

    public void setLeftTitle(String leftTitle) {
        // An empty title is ignored and leaves the previous text in place. No setter here hides a
        // view once it has been shown.
        if (!TextUtils.isEmpty(leftTitle) && leftTitleView != null) {
            leftTitleView.setText(leftTitle);
            leftTitleView.setVisibility(VISIBLE);
        }
    }

    public void setMiddleTitle(String title) {
        if (middleTitleView != null && !TextUtils.isEmpty(title)) {
            middleTitleView.setText(title);
            middleTitleView.setVisibility(VISIBLE);
        }
    }


    public String getMiddleTitle() {
        if (middleTitleView != null) {
            return middleTitleView.getText().toString();
        }
        return "";
    }

    public void setMiddleEditTextTitle(String title) {
        if (middleEditText != null && !TextUtils.isEmpty(title)) {
            middleEditText.setText(title);
            middleEditText.setVisibility(VISIBLE);
        }
    }


    public String getMiddleEditTextTitle() {
        if (middleEditText != null) {
            return middleEditText.getText().toString();
        }
        return "";
    }


    public void setMiddleEditTextHint(String hint) {
        if (middleEditText != null && !TextUtils.isEmpty(hint)) {
            middleEditText.setHint(hint);
            middleEditText.setVisibility(VISIBLE);
        }
    }


    public void setLeftTitleColor(int color) {
        if (-1 != color) {
            leftTitleView.setTextColor(color);
        }
    }

    public void setRightTitleColor(int color) {
        if (-1 != color) {
            rightTitleView.setTextColor(color);
        }
    }

    public void setRightIcon(int resId) {
        // Before showRightArrow is read in the constructor this is a no-op. Afterwards it only
        // works if the arrow was enabled in XML.
        if (rightIconView != null && showRightArrow && resId != 0) {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(VISIBLE);
        }
    }

    public void setRightTitle(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle) && rightTitleView != null && headIcon == null) {
            rightTitleView.setText(rightTitle);
            rightTitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * When the view is missing this returns null, not the empty string that the other getters
     * return.
     */
    public String getRightTitle() {
        if (rightTitleView != null) {
            return rightTitleView.getText().toString();
        }
        return null;
    }

    /**
     * 设置当前View是否可用
     */
    public void setTableViewEnable(boolean enable) {
        // Only the root view is disabled. Child views such as the edit box and the toggle keep
        // their own enabled state.
        if (rootView != null)
            rootView.setEnabled(enable);
    }

    public void setToggleIcon(boolean toggle) {
        // The flag is stored even when the icon change is skipped, for example when the toggle is
        // off or the icon id is 0.
        this.toggled = toggle;
        if (toggle) {
            setRightToggleIcon(openIconRes);
        } else {
            setRightToggleIcon(closeIconRes);
        }
    }

    public boolean getToggle() {
        return toggled;
    }

    public void setToggleEnable(boolean enable) {
        // Only the toggle is affected, so its click listener stops firing while the rest of the
        // row stays enabled.
        toggleView.setEnabled(enable);
    }
}
