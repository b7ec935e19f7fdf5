/*
 * Status row for one stop: setStatus copies a TabReceiverSenderInfo into three TextViews for the
 * serial number, store name and sign state. The constructor inflates the layout and finds the
 * views, so setStatus works on any instance built from XML. A null info leaves the row as it was.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.TabReceiverSenderInfo;

/**
 * 状态小按钮：序号、门店名称和签收状态
 */
public class TaskStatusView extends RelativeLayout {


    private TextView serialView;//序号
    private TextView storeNameView;//门店名称
    private TextView statusView;//状态

    public TaskStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_status, this);

        initViews();


    }

    public void setStatus(TabReceiverSenderInfo tabReceiverSenderInfo) {
        if (tabReceiverSenderInfo != null) {
            // Pads single digits with a leading zero: serial 7 shows 07, while serial 12 shows 12.
            if (tabReceiverSenderInfo.getSerialNumber() < 10) {
                serialView.setText("0" + tabReceiverSenderInfo.getSerialNumber() + "");
            } else {
                serialView.setText(tabReceiverSenderInfo.getSerialNumber() + "");
            }
            // A null address name becomes the text null through string concatenation.
            storeNameView.setText(tabReceiverSenderInfo.getAddressName() + "");  //添加门店名称

            // Distribute status 4 takes precedence: the row shows 已取消 whatever the sign status is.
            if (tabReceiverSenderInfo.getDistributeStatus() == 4) {
                statusView.setText("已取消");
                statusView.setTextColor(Color.parseColor("#222222"));
            } else {
                // Sign status 1 shows 正常签 in dark text, 2 shows 异常签 in red, and any other value
                // clears the text; only status 2 changes the color.
                if (tabReceiverSenderInfo.getSignStatus() == 1) {
                    statusView.setText("正常签");
                    statusView.setTextColor(Color.parseColor("#222222"));
                } else if (tabReceiverSenderInfo.getSignStatus() == 2) {
                    statusView.setText("异常签");
                    statusView.setTextColor(Color.parseColor("#FF4444"));
                } else {
                    statusView.setText("");
                    // The color is reset so that red from an earlier status 2 call does not
                    // remain.
                    statusView.setTextColor(Color.parseColor("#222222"));
                }
            }

        }
    }


    //设置门店名称
    private void setLeftToRightTitle(String title) {
        // Like the other private setters, skips null or empty text and only ever makes the view
        // visible.
        if (!TextUtils.isEmpty(title) && storeNameView != null) {
            storeNameView.setText(title);
            storeNameView.setVisibility(View.VISIBLE);
        }
    }


    //设置右侧状态文本
    private void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title) && statusView != null) {
            statusView.setText(title);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    //设置左侧文本
    private void setLeftTitle(String title) {
        if (!TextUtils.isEmpty(title) && serialView != null) {
            serialView.setText(title);
            serialView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs right after inflation; setStatus relies on these three fields.
     */
    private void initViews() {
        serialView = (TextView) findViewById(R.id.tv_seri);
        storeNameView = (TextView) findViewById(R.id.storeName);
        statusView = (TextView) findViewById(R.id.tv_status);

    }


}
