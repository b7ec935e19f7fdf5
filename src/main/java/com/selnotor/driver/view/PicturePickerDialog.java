/*
 * Offers take-photo, choose-from-gallery and cancel in a BottomDialog built from
 * bottom_picture_selecter_layout. The first two pass the given activity to ImagePicker's camera or
 * gallery call and then dismiss; cancel only dismisses. All of the wiring happens in the
 * constructor, so show() only displays the dialog.
 */
package com.selnotor.driver.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.view.BottomDialog;
import com.selnotor.driver.R;

import imagepicker.ImagePicker;

public class PicturePickerDialog {
    /**
     * Built once in the constructor and reused by every show().
     */
    private BottomDialog dialog;

    public PicturePickerDialog(final Activity activity){

        dialog = new BottomDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.bottom_picture_selecter_layout,null);

       final TextView takePictureView = (TextView) contentView.findViewById(R.id.tv_take_photo);
        TextView selectPictureView = (TextView) contentView.findViewById(R.id.tv_select_photo);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

        dialog.setContentView(contentView);

        takePictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker receives the activity passed to the constructor, not the dialog, and
                // it is called before the dialog is dismissed.
                ImagePicker.openCamera(activity);
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        selectPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.openGallery(activity);
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null ){
                    dialog.dismiss();
                }
            }
        });
    }

    public void show(){
        dialog.show();
    }
}
