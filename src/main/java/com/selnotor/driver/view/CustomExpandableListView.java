/*
 * Overrides only height measurement, so the list reports the full height of all its rows instead
 * of a scrolled window.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 自定义ExpandableListView，高度展开显示全部内容
 *
 */
public class CustomExpandableListView extends ExpandableListView {

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec holds,
		// since the top two bits carry the mode; AT_MOST then lets the list take as much height as
		// its content needs.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
