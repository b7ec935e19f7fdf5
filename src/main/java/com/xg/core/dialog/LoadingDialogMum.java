/*
 * A compound view that shows a progress spinner and, once a note is set, swaps the spinner for a
 * text note; each constructor inflates the same layout into it.
 */
package com.xg.core.dialog;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

public class LoadingDialogMum extends RelativeLayout {
    private ProgressBar progressBar;
    private LinearLayout noteLayout;
    private TextView noteView;

    public LoadingDialogMum(Context context) {
        super(context);
        initView();
    }

    public LoadingDialogMum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingDialogMum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating against this view without attaching keeps the layout params from the XML, and
        // addView then places the root inside this layout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_dialog_mum, this, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        noteLayout = (LinearLayout) root.findViewById(R.id.ll_layout);
        noteView = (TextView) root.findViewById(R.id.tv_note);
        addView(root);
    }

    public int getTextNoteLength() {
        TextPaint textPaint = noteView.getPaint();
        // Returns the note's width in pixels on one unwrapped line, measured with the view's own
        // paint and truncated to an int; an empty note gives 0.
        return (int) Layout.getDesiredWidth(noteView.getText().toString(), 0, noteView.getText().length(), textPaint);
    }

    public void setNoteViewShow(String note) {
        noteView.setText(note);
        progressBar.setVisibility(View.GONE);
        noteLayout.setVisibility(View.VISIBLE);
    }
}
