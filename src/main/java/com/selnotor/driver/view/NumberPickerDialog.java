/*
 * Shows a NumberPickerView inside a BottomDialog with back and confirm buttons, and reports the
 * chosen entry to one OnPickListener. The view is inflated in the constructor, items are loaded
 * with setItems, and the click handlers are attached each time show() runs. Confirm reads the
 * picker's current text and value, passes both to the listener and then dismisses. Back only
 * dismisses.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.selnotor.cavalier.commonui.view.BottomDialog;
import com.selnotor.driver.R;

public class NumberPickerDialog {

    private Context context;
    private BottomDialog dialog;
    private final TextView backButton;
    private final TextView confirmButton;
    private final NumberPickerView picker;
    /**
     * Holds a single listener: a later setOnPickListener replaces the earlier one, and with null
     * set, confirm only closes the dialog.
     */
    private OnPickListener listener;

    public NumberPickerDialog(Context context){
        this.context = context;
        dialog = new BottomDialog(this.context);

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.button_item_selector_layout,null);

        backButton = (TextView) contentView.findViewById(R.id.iv_back);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        picker = (NumberPickerView) contentView.findViewById(R.id.picker);

        dialog.setContentView(contentView);

    }

    public void show(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    // Both values are read at click time, so the listener gets whatever entry the
                    // picker shows when confirm is pressed.
                    String result = picker.getContentByCurrValue();
                    int index = picker.getValue();

                    notifyPicked(result,index);

                    dialog.dismiss();
                }
            }
        });

        // Scrolling stops at the first and last items instead of wrapping around.
        picker.setWrapSelectorWheel(false);

        picker.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
            }
        });


        dialog.show();
    }

    public void setItems(String[] items){
        try {
            // Any exception from the picker is printed and swallowed, so a bad item array does not
            // propagate to the caller.
            picker.refreshByNewDisplayedValues(items, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnPickListener(OnPickListener listener){
        this.listener = listener;
    }

    private void notifyPicked(String result,int index){
        // Nothing is reported when no listener is set.
        if(listener != null){
            listener.onPicked(result,index);
        }
    }

    public interface OnPickListener{
        void onPicked(String result, int index);
    }
}
