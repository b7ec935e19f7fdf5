/*
 * Filters the field after every change by deleting each disallowed character.
 */
package com.selnotor.cavalier.commonui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Keeps only Chinese characters, letters, digits and the name dot "·" in the field (for names):
 * anything else typed or pasted is removed and the cursor stays at the end.
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * Negated class: CJK U+4E00 to U+9FA5, ASCII letters and digits, and U+00B7 are kept; each
     * match is one character to drop.
     */
    private static final Pattern DISALLOWED = Pattern.compile("[^\\u4E00-\\u9FA5a-zA-Z0-9\\u00B7]");

    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String allowed = DISALLOWED.matcher(text).replaceAll("");
        // This equality check ends the recursion. It also leaves the cursor where the user put it
        // when nothing was removed.
        if (!text.equals(allowed)) {
            // setText runs this watcher again, which then finds nothing to remove.
            editText.setText(allowed);
            // After a removal the cursor goes to the end, even if the edit was made in the middle.
            editText.setSelection(allowed.length());
        }
    }
}
