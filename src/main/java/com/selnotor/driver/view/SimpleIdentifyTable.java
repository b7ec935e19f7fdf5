/*
 * Row with two titles. The constructor inflates its layout, finds both title views and fills them
 * from the leftTitle and leftToRightTitle attributes. It does this through the public setters,
 * which can also be called later.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

/**
 * @file SimpleIdentifyTable.java
 * @brief 简单的标识表格
 */
public class SimpleIdentifyTable extends RelativeLayout {
    //左边的标题
    private TextView leftTitleView;
    //左边指向右边的标题
    private TextView leftToRightTitleView;

    public SimpleIdentifyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化布局
        LayoutInflater.from(context).inflate(R.layout.simple_identify_table_layout, this);
        //查找View
        findViews();

        //获得属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleIdentifyTable);

        //相应属性的处理
        String leftTitle = typedArray.getString(R.styleable.SimpleIdentifyTable_leftTitle);
        // getString gives null when the attribute is absent; the setter skips null, so the text
        // from the layout stays.
        setLeftTitle(leftTitle);

        String left2RightTitle = typedArray.getString(R.styleable.SimpleIdentifyTable_leftToRightTitle);
        setLeftToRightTitle(left2RightTitle);

        //回收typedArray
        typedArray.recycle();
    }

    /**
     * Null or empty titles are ignored, so a title cannot be cleared through this setter. The view
     * check skips the call when the layout has no such view.
     */
    public void setLeftToRightTitle(String title) {
        if (leftToRightTitleView != null && !TextUtils.isEmpty(title)) {
            leftToRightTitleView.setText(title);
        }
    }

    public void setLeftTitle(String title) {
        if (leftTitleView != null && !TextUtils.isEmpty(title)) {
            leftTitleView.setText(title);
        }
    }

    private void findViews() {
        leftTitleView = (TextView) this.findViewById(R.id.tv_left_title);
        leftToRightTitleView = (TextView) this.findViewById(R.id.tv_left_to_right_title);
    }
}
