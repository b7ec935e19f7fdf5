/*
 * Overrides ColorDrawable's tint hooks. setTintList stores the list and recolours for the current
 * state. onStateChange recolours on every state change. isStateful asks the view for state changes
 * only while a stateful tint is set.
 */
package com.xg.core.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/**
 * Solid color drawable whose color follows a tint list: for each view state it paints the tint
 * color of that state, and the base color when no tint list is set. A solid color tinted with
 * SRC_IN is the tint color itself, so the color is swapped instead of filtered.
 */
public class TintedColorDrawable extends ColorDrawable {

    private final int baseColor;
    private ColorStateList tint;

    public TintedColorDrawable(int color) {
        super(color);
        baseColor = color;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        updateColor(getState());
    }

    @Override
    public boolean isStateful() {
        // With no tint, or a tint with a single color, the drawable reports itself stateless and
        // gets no state updates.
        return tint != null && tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    private boolean updateColor(int[] state) {
        // States with no matching entry in the tint list fall back to the list's default color.
        int color = tint == null ? baseColor : tint.getColorForState(state, tint.getDefaultColor());
        // Returning false tells the caller nothing changed. When the color does change, setColor
        // below triggers the redraw.
        if (color == getColor()) {
            return false;
        }
        setColor(color);
        return true;
    }
}
