/*
 * Builds a non-cancelable alert from alert_dialog_layout and fills one of two ViewStub slots,
 * chosen by the style given at construction: a title and a message for NORMAL, or two message
 * lines otherwise. The setters return the dialog, so calls can be chained before show(). The text
 * setters act only in NORMAL style, because the views they touch are looked up only there. The
 * left button ends the session after its listener runs: it clears the token, unbinds the account,
 * logs out, calls ActivityStackManager.finishAll, opens the login screen and dismisses. The right
 * button runs only its listener and leaves the dialog open.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.base.ActivityStackManager;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityLogin;

import app.login.LoginManager;

public class ConfirmDialog extends AlertDialog{

    /**
     * Kept so the left button can start the login activity from it.
     */
    private Context context;

    private View contentView;
    private  TextView titleView;
    private  TextView messageView;
    private TextView message1View;
    private TextView message2View;
    private Button leftButton;
    private Button rightButton;

    /**
     * Decides which stub initViews inflates, and stays the same for the dialog's lifetime.
     */
    private DialogStyle style;

    public ConfirmDialog(Context context, DialogStyle style) {
        super(context);
        this.context = context;
        // style must be assigned before initViews runs, because initViews picks the stub by it;
        // while style is still null the NORMAL test fails and the two-message stub would be
        // inflated.
        this.style = style;
        initViews(context);
    }

    public ConfirmDialog setTitleResource(int resId){
        // A resId of -1 keeps the layout's title. In ONLY_MESSAGE style titleView is null, so the
        // style check keeps this call from touching it.
        if(style == DialogStyle.NORMAL && resId != -1){
            titleView.setText(resId);
        }
        return this;
    }

    public ConfirmDialog setMessageText(String message){
        // Ignored in ONLY_MESSAGE style, where messageView is never looked up.
        if(style == DialogStyle.NORMAL){
            messageView.setText(message);
        }
        return this;
    }

    public ConfirmDialog setLeftButton(int textResource, final OnDialogClickListener listener){
        // -1 keeps the button text from the layout.
        if(textResource != -1){
            leftButton.setText(textResource);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, while the token and login state are still in
                // place.
                if(listener != null){
                    listener.onClick();
                }
                CavalierApplication.setToken("");
                CavalierApplication.getInstance().unbindUserAccount();
                LoginManager.getInstance().logout();
                // Activities are finished before the login activity is started, so the new login
                // screen is not among those finished.
                ActivityStackManager.finishAll();

                Intent intent = new Intent(context, ActivityLogin.class);
                context.startActivity(intent);
                ConfirmDialog.this.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setRightButton(int textResource, final OnDialogClickListener listener){
        if(textResource != -1){
            rightButton.setText(textResource);
        }
        // Unlike the left button, this click neither dismisses the dialog nor touches the session;
        // a caller that wants the dialog closed must do it in the listener.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick();
                }
            }
        });
        return this;
    }

    private void initViews(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_layout,null);

        if(style == DialogStyle.NORMAL){
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.viewStub_alert_dialog_content);
            viewStub.inflate();

            titleView = (TextView) contentView.findViewById(R.id.text_dialog_title);
            messageView = (TextView) contentView.findViewById(R.id.text_dialog_message);
        }else{
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.viewStub_alert_dialog_only_message);
            viewStub.inflate();

            message1View = (TextView) contentView.findViewById(R.id.text_dialog_message_1);
            message2View = (TextView) contentView.findViewById(R.id.text_dialog_message_2);
        }

        leftButton = (Button) contentView.findViewById(R.id.btn_dialog_left);
        rightButton = (Button) contentView.findViewById(R.id.btn_dialog_right);


        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);
        setView(contentView);
    }

    /**
     * NORMAL shows a title and a message; ONLY_MESSAGE shows the two-line message variant.
     */
    public enum DialogStyle{
        NORMAL,ONLY_MESSAGE
    }


    public interface OnDialogClickListener{
        void onClick();
    }

    public interface OnActionListener {
        void actionPerformed();
    }
}
