/*
 * Configurable table row built on RelativeLayout: the constructor inflates a layout, looks up each
 * child once in initViews, then applies XML attributes through the same setters callers use later.
 * Text and icon setters only show a child when given non-empty text or a nonzero resource and
 * never hide it again; only the head drawable hides the right title. An optional right toggle
 * swaps between two icon resources read at construction, and its on state lives only in toggleOn.
 * A listener passed to setOnClickListener goes to the root child, not to this layout.
 */
package com.selnotor.driver.view;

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

import com.selnotor.driver.R;

/**
 * 通用TableView控件，左侧图标+左侧文本+中间文本+右侧图标+右侧文本
 */
public class TableViewNew extends RelativeLayout {
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView middleTitleView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private ImageView toggleView;
    private ImageView headImageView;
    private Drawable headDrawable;
    private View rootView;
    /**
     * Gate for setRightIcon; assigned only from showRightArrowIcon in the constructor.
     */
    private boolean rightIconEnabled;
    /**
     * Final and set once from showRightToggle; while false, setRightToggleIcon ignores every call,
     * so the toggle icon never changes.
     */
    private final boolean toggleShown;
    /**
     * Resource ids for the two toggle states; 0 when the attribute is absent, which
     * setRightToggleIcon treats as no change.
     */
    private final int toggleOffIcon;
    private final int toggleOnIcon;
    /**
     * Last state passed to setToggleIcon; clicks on the toggle do not change it by themselves.
     */
    private boolean toggleOn;
    private EditText middleEditText;

    public TableViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root and no attachToRoot argument, the inflated layout is attached here,
        // so initViews can find the children.
        LayoutInflater.from(context).inflate(R.layout.table_view_new, this);

        // Must run before any setter below, since each one checks or uses the child views these
        // fields hold.
        initViews();//初始化控件

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        // Absent string attributes come back null, which the setters treat like empty text and
        // skip.
        setLeftTitle(typedArray.getString(R.styleable.TableView_leftTitle));
        setMiddleTitle(typedArray.getString(R.styleable.TableView_middleTitle));
        setMiddleEditTextTitle(typedArray.getString(R.styleable.TableView_middleEditTextTitle));
        setMiddleEditTextHint(typedArray.getString(R.styleable.TableView_middleEditTextHintTitle));
        // Applied while headDrawable is still null; if a head drawable is read below, its check
        // hides this title again.
        setRightTitle(typedArray.getString(R.styleable.TableView_rightTitle));
        // 0 is the getResourceId default and means no icon.
        setLeftIcon(typedArray.getResourceId(R.styleable.TableView_leftIcon, 0));
        setRightIcon(typedArray.getResourceId(R.styleable.TableView_rightIcon, 0));
        // -1 is both the default here and the setters' unset marker; opaque white is also -1 as an
        // int, so white given in XML is ignored too.
        setLeftTitleColor(typedArray.getColor(R.styleable.TableView_leftTitleColor, -1));
        setRightTitleColor(typedArray.getColor(R.styleable.TableView_rightTitleColor, -1));
        setMiddleTitleColor(typedArray.getColor(R.styleable.TableView_middleTitleColor, -1));
        rightIconEnabled = typedArray.getBoolean(R.styleable.TableView_showRightArrowIcon, false);
        toggleOffIcon = typedArray.getResourceId(R.styleable.TableView_showRightToggleCloseIcon, 0);
        toggleOnIcon = typedArray.getResourceId(R.styleable.TableView_showRightToggleOpenIcon, 0);
        // Makes the right icon view visible even when no rightIcon resource was given.
        if (rightIconEnabled) {
            rightIconView.setVisibility(View.VISIBLE);
            // The icon was read before the enabled flag, so it is applied now.
            setRightIcon(typedArray.getResourceId(R.styleable.TableView_rightIcon, 0));
        }
        // Read before setRightToggleIcon is called, since that method exits early while this final
        // field still reads false.
        toggleShown = typedArray.getBoolean(R.styleable.TableView_showRightToggle, false);
        if (toggleShown) {
            setRightToggleIcon(toggleOffIcon);
            // Shown here whether or not a close icon resource was given.
            toggleView.setVisibility(View.VISIBLE);
        }

        //注意  当设置了  headDrawable  时，rightTitleView 是看不见的
        headDrawable = typedArray.getDrawable(R.styleable.TableView_headIcon);
        // Any later setRightTitle call is also skipped, because it checks headDrawable.
        if(headDrawable!=null){
            headImageView.setVisibility(View.VISIBLE);
            headImageView.setImageDrawable(headDrawable);
            rightTitleView.setVisibility(View.GONE);
        }

        // Recycled after the last read; the array must not be used afterwards.
        typedArray.recycle();
    }
    /**
     * The listener goes on the toggle image alone and does not flip toggleOn; updating the icon
     * and state is left to setToggleIcon.
     */
    public void setToggleListener(final OnClickListener listener) {
        toggleView.setOnClickListener(listener);
    }

    public void setTableViewBg(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Shared by the constructor and setToggleIcon; a 0 resource leaves the current image and
     * visibility unchanged.
     */
    private void setRightToggleIcon(int resource) {
        if (toggleView == null) {
            return;
        }
        if (!toggleShown) {
            return;
        }
        if (resource != 0) {
            toggleView.setVisibility(View.VISIBLE);
            toggleView.setImageResource(resource);
        }
    }

    private void setMiddleTitleColor(int color) {
        // Skips -1, the unset marker from the constructor's attribute defaults.
        if (-1 != color) {
            middleTitleView.setTextColor(color);
        }
    }

    private void initViews() {
        leftIconView = (ImageView) findViewById(R.id.iv_left_icon);
        rightIconView = (ImageView) findViewById(R.id.iv_right_icon);
        toggleView = (ImageView) findViewById(R.id.iv_toggle);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        middleTitleView = (TextView) findViewById(R.id.tv_middle_title);
        headImageView = (ImageView) findViewById(R.id.image_head);
        rootView = findViewById(R.id.table_root);
        middleEditText = (EditText) findViewById(R.id.et_edittext_title);
    }

    //设置左侧图标
    public void setLeftIcon(int resource) {
        // Shows the icon only with a real resource; passing 0 neither clears nor hides it.
        if (leftIconView == null || resource == 0) {
            return;
        }
        leftIconView.setImageResource(resource);
        leftIconView.setVisibility(View.VISIBLE);
    }

    //设置左侧文本
    public void setLeftTitle(String title) {
        // Null or empty text leaves the current text and visibility as they are.
        if (!TextUtils.isEmpty(title) && leftTitleView != null) {
            leftTitleView.setText(title);
            leftTitleView.setVisibility(View.VISIBLE);
        }
    }

    //设置中间文本
    public void setMiddleTitle(String title) {
        if (middleTitleView == null || TextUtils.isEmpty(title)) {
            return;
        }
        middleTitleView.setText(title);
        middleTitleView.setVisibility(View.VISIBLE);
    }
    //获取中间文本的内容
    public String getMiddleTitle(){
        // Returns an empty string when the view is missing, whereas getRightTitle returns null in
        // that case.
        return middleTitleView != null ? middleTitleView.getText().toString() : "";
    }

    //设置中间EditText的内容
    public void setMiddleEditTextTitle(String title){
        if (middleEditText == null || TextUtils.isEmpty(title)) {
            return;
        }
        middleEditText.setText(title);
        // Setting either the text or the hint makes the EditText visible.
        middleEditText.setVisibility(View.VISIBLE);
    }
    //获取中间EditText的内容
    public String getMiddleEditTextTitle(){
        // Reads the live EditText content, including what the user has typed.
        return middleEditText != null ? middleEditText.getText().toString() : "";
    }

    public void setMiddleEditTextHint(String hint){
        if (middleEditText == null || TextUtils.isEmpty(hint)){
            return;
        }
        middleEditText.setHint(hint);
        middleEditText.setVisibility(View.VISIBLE);
    }

    //设置左侧文本颜色
    public void setLeftTitleColor(int color){
        // -1 is skipped as the unset marker, as in setMiddleTitleColor.
        if(-1 != color){
            leftTitleView.setTextColor(color);
        }
    }
    //设置右侧文本颜色
    public void setRightTitleColor(int color){
        if(-1 != color){
            rightTitleView.setTextColor(color);
        }
    }

    //设置右侧图片按钮
    public void setRightIcon(int resource) {
        // All three conditions must hold; with showRightArrowIcon off, calls from outside have no
        // effect.
        if (rightIconView == null || !rightIconEnabled || resource == 0) {
            return;
        }
        rightIconView.setImageResource(resource);
        rightIconView.setVisibility(View.VISIBLE);
    }

//设置右侧文本按钮
    public void setRightTitle(String title) {
        // Blocked while a head drawable is set, since the head image and the right title are never
        // shown together.
        if (!TextUtils.isEmpty(title) && rightTitleView != null&&headDrawable==null) {
            rightTitleView.setText(title);
            rightTitleView.setVisibility(View.VISIBLE);
        }
    }

    //获取右侧文本内容
    public String getRightTitle() {
        return rightTitleView != null ? rightTitleView.getText().toString() : null;
    }

    //设置监听
    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is ignored, so an earlier listener cannot be cleared this way; the
        // listener is set on the table_root child rather than on this layout.
        if (l == null || rootView == null) {
            return;
        }
        rootView.setOnClickListener(l);
    }

    //设置TableView是否可用
    public void setTableViewEnable(boolean state) {
        // Affects only the root child, not the toggle, which setToggleEnable controls.
        if (rootView != null) {
            rootView.setEnabled(state);
        }
    }

    public void setToggleIcon(boolean on) {
        // The state is stored even when the toggle is not shown, so getToggle reflects the last
        // call either way.
        toggleOn = on;
        if (on) {
            setRightToggleIcon(toggleOnIcon);
        } else {
            setRightToggleIcon(toggleOffIcon);
        }
    }

    public boolean getToggle(){
        return toggleOn;
    }

    public void setToggleEnable(boolean b){
        // A disabled toggle stops delivering clicks to the listener from setToggleListener.
        toggleView.setEnabled(b);
    }


}
