/*
 * A RelativeLayout that inflates a left title, an EditText and a delete icon, applies the
 * ViewSimpleInputTable XML attributes through its public setters, and checks input as it is typed.
 * One TextWatcher strips spaces, can drop characters other than digits and x/X, keeps the delete
 * icon and cursor in step with the text, and can limit the text to a number up to maxValue with
 * two decimals. A focus listener shows the delete icon only while the field is focused and not
 * empty. enableRegexCheck and enableDecimalCheck switch on the optional checks for later edits
 * only.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.LimitInputTextWatcher;
import com.selnotor.driver.R;

public class ViewSimpleInputTable extends RelativeLayout {

    private EditText inputView;
    private TextView leftTitleView;
    private ImageView deleteButton;

    private Context context;

    /**
     * Used by the watcher once enableRegexCheck has run; the check also requires this string to be
     * non-empty.
     */
    private String digitsRegex = "^[0-9xX]*$";
    private String decimalRegex = "^\\+?(?!0+(\\.00?)?$)\\d+(\\.\\d{0,2})?$";

    private boolean regexEnabled;
    private boolean decimalCheckEnabled;

    /**
     * The largest integer part limitDecimal allows; for example, typing "31" leaves "3".
     */
    private int maxValue = 30;

    public ViewSimpleInputTable(Context context, AttributeSet attrs) {
        super(context,attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_simple_input_table_layout,this);

        // bindViews attaches textWatcher and focusChangeListener. Both are already assigned here,
        // because field initializers run right after super() and before this body.
        bindViews();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ViewSimpleInputTable);

        // A -1 default means "not set" and the setter skips it.
        // As a result, opaque white, which is also -1, cannot be set as a colour here.
        setLeftTitle(typedArray.getString(R.styleable.ViewSimpleInputTable_leftTitle));
        setTitleHint(typedArray.getString(R.styleable.ViewSimpleInputTable_inputTitleHint));
        setTitleHintColor(typedArray.getColor(R.styleable.ViewSimpleInputTable_inputTitleHintColor, -1));
        // Setting the title here fires the watcher, but both optional checks are still off, so
        // only space removal and the delete-icon update apply.
        setTitle(typedArray.getString(R.styleable.ViewSimpleInputTable_inputTitle));
        setTitleColor(typedArray.getColor(R.styleable.ViewSimpleInputTable_inputTitleColor, -1));
        setTitleSize(typedArray.getDimensionPixelSize(R.styleable.ViewSimpleInputTable_inputTitleSize,-1));
        setDigits(typedArray.getString(R.styleable.ViewSimpleInputTable_inputDigits));
        setMaxLength(typedArray.getInt(R.styleable.ViewSimpleInputTable_inputMaxLength, -1));

        typedArray.recycle();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            if(str.contains(" ")){
                // Splitting on single spaces and rejoining removes every space, so "12 3" becomes
                // "123". setText fires the watcher again with the cleaned text, and
                // setSelection(start) then puts the cursor where this change began.
                String[] str2 = str.split(" ");
                StringBuilder sb = new StringBuilder();
                for (String aStr2 : str2) {
                    sb.append(aStr2);
                }
                inputView.setText(sb.toString());
                inputView.setSelection(start);
            }

            // This runs only after enableRegexCheck. If the text no longer matches digits and x/X,
            // the text just typed is dropped, wherever it went.
            if(regexEnabled && !TextUtils.isEmpty(digitsRegex) && !str.matches(digitsRegex)){
                // Removes the count characters inserted at start. For example, typing "a" at
                // position 2 turns "12a" back into "12", and setText re-enters the watcher with
                // the shorter text.
                str = str.substring(0,start) + str.substring(start + count);
                inputView.setText(str);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every change resets the hint colour to color_cccccc, so after the first edit it
            // overrides any inputTitleHintColor from XML.
            inputView.setHintTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
            if(TextUtils.isEmpty(inputView.getText())){
                deleteButton.setVisibility(INVISIBLE);
            }else {
                if(inputView.hasFocus()){
                    deleteButton.setVisibility(VISIBLE);
                    // While the field is focused, the cursor is moved to the end after every
                    // change.
                    inputView.setSelection(inputView.getText().toString().length());
                }
            }

            if(decimalCheckEnabled){
                try {
                    limitDecimal(editable);
                }catch (Exception ignored){

                }
            }
        }

        private void limitDecimal(Editable s) {
            // text and length are read once, so later steps index into this snapshot even after
            // earlier deletions have changed s. Each deletion also re-enters the watcher, which
            // then checks the shorter text again.
            String text =s.toString();
            int length=text.length();

            if(length==0)//全部删除时不处理
            {
                return;
            }

            if (text.endsWith("\n")) {//限制换行
                s.clear();
                return;
            }
            if ( length == 1 && (text.startsWith("."))) {//限制第一位不能输入小数点
                s.clear();
                return;
            }

            try {
                // delete(0, length - 1) keeps only the last character, so "05" becomes "5" and
                // "007" becomes "7".
                if (length > 1 && "0".equals(text.substring(0, 1)) && !".".equals(text.substring(1, 2))) {
                    //限制第一位为0，第二位不为小数点.
                    s.delete(0, length - 1);
                }

                int pointIndex = text.indexOf(".");
                // Counts the digits after the point. For "1.234", pointIndex is 1 and the count is
                // 3, so delete(4, 5) drops the last digit and leaves "1.23".
                if (pointIndex != -1 && length - pointIndex - 1 > 2) {
                    //限制只能两位小数
                    s.delete(pointIndex + 3, pointIndex + 4);
                } else {
                    if (pointIndex == -1) {
                        // The length >= 2 guard keeps any single digit. "31" is above maxValue 30
                        // and loses its last digit, becoming "3".
                        if (Integer.parseInt(text) > maxValue && length >= 2) {
                            //整数部分控制最大值
                            s.delete(length - 1, length);
                        }
                    }

                    // A length-1 "." was already cleared above, so charAt(length - 2) is in
                    // range. "1.." loses the second point. "30." loses its point, so maxValue
                    // itself takes no decimals. "0." is kept.
                    if (text.endsWith(".")){//以小数点结尾时，去掉重复的小数点或整数部分超出最大值时的小数点
                        char charBeforePoint = text.charAt(length - 2);
                        if(charBeforePoint == '.'){
                            s.delete(length - 1, length);
                        }else if(!text.startsWith("0") && Integer.parseInt(text.substring(0, length-1)) >= maxValue ){//超出最大值，例如30
                            s.delete(length - 1, length);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure clears the whole field; for example, parseInt throws on "1x".
                s.clear();
            }
        }
    };

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                if(!TextUtils.isEmpty(inputView.getText().toString())){
                    deleteButton.setVisibility(VISIBLE);
                    inputView.setSelection(inputView.getText().toString().length());
                }
            }else {
                // Losing focus hides the delete icon even when text remains.
                deleteButton.setVisibility(INVISIBLE);
            }
        }
    };

    public void setMaxLength(int maxLength){
        if(inputView != null && maxLength != -1){
            // setFilters replaces the whole filter array, so any filter set on inputView before
            // this call is dropped.
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setTitleSize(int size){
        if(inputView != null && size != -1){
            // The size comes in pixels from getDimensionPixelSize, so PX units apply it without
            // further scaling.
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        }
    }

    public void setTitleColor(int color){
        if(inputView != null && color != -1){
            inputView.setTextColor(color);
        }
    }

    public void setTitle(String title){
        if(inputView != null && !TextUtils.isEmpty(title)){
            inputView.setText(title);
        }
    }

    public void setTitleHintColor(int color){
        if(inputView != null && color != -1){
            inputView.setHintTextColor(color);
        }
    }

    public void setTitleHint(String titleHint){
        if(inputView != null && !TextUtils.isEmpty(titleHint)){
            inputView.setHint(titleHint);
        }
    }

    public void setLeftTitle(String leftTitle){
        if(leftTitleView != null && !TextUtils.isEmpty(leftTitle)){
            leftTitleView.setText(leftTitle);
        }
    }

    public void setDigits(String digits){
        if(inputView != null && !TextUtils.isEmpty(digits)){
            // Restricts the accepted characters to those in digits; a null or empty string leaves
            // the key listener unchanged.
            inputView.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public void addLimitWatcher(){
        if(inputView != null){
            // Adds a second watcher; the built-in one stays attached and runs as well.
            inputView.addTextChangedListener(new LimitInputTextWatcher(inputView));
        }
    }

    public String getText(){
        return inputView.getText().toString();
    }

    public void enableRegexCheck(){
        // Only later edits are checked; text already in the field is not re-validated.
        regexEnabled = true;
    }

    public void enableDecimalCheck(){
        this.decimalCheckEnabled = true;
    }

    private void bindViews(){
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        inputView = (EditText) findViewById(R.id.et_title);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusChangeListener);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, whose empty-text branch also hides the
                // icon.
                inputView.setText("");
                deleteButton.setVisibility(INVISIBLE);
            }
        });
    }
}
