/*
 * Builds an AlertDialog from a custom layout that has a title, two description lines and two text
 * buttons. The dialog is returned without being shown.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnotor.driver.R;

public class DialogUtils {

    public static AlertDialog createDoubleDescDialog(Context context,
                                                     String title,
                                                     String desc1,
                                                     String desc2,
                                                     String btnTextLeft,
                                                     String btnTextRight,
                                                     View.OnClickListener listenerLeft,
                                                     View.OnClickListener listenerRight) {
        // The caller must call show(). Nothing here dismisses the dialog when a button is clicked,
        // so each listener has to dismiss it if that is wanted.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout is inflated with no parent because the builder attaches it as the dialog's
        // content view.
        View contentView = inflater.inflate(R.layout.view_custom_title_double_des_dialog, null, false);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_title);
        TextView tvDesc1 = (TextView) contentView.findViewById(R.id.dialog_Des1);
        TextView tvDesc2 = (TextView) contentView.findViewById(R.id.dialog_Des2);
        TextView tvAccept = (TextView) contentView.findViewById(R.id.dialog_btn_right);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.dialog_btn_left);

        // A null title leaves the layout's own title text unchanged, while an empty string clears
        // it.
        if (null != title) {
            tvTitle.setText(title);
        }

        // Both descriptions are always set, so a null here replaces whatever text the layout
        // defined.
        tvDesc1.setText(desc1);
        tvDesc2.setText(desc2);

        // Null or empty button labels keep the layout's default labels.
        if (!TextUtils.isEmpty(btnTextLeft)) {
            tvCancel.setText(btnTextLeft);
        }
        if (!TextUtils.isEmpty(btnTextRight)) {
            tvAccept.setText(btnTextRight);
        }

        // A null listener leaves that button without a click handler, so clicking it does nothing.
        if (listenerLeft != null) {
            tvCancel.setOnClickListener(listenerLeft);
        }
        if (listenerRight != null) {
            tvAccept.setOnClickListener(listenerRight);
        }

        builder.setView(contentView);

        return builder.create();
    }

}
