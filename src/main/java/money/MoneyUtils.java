/*
 * Static helpers for money held as integer cents and shown as two-decimal yuan text, plus two
 * TextView styling helpers.
 */
package money;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money amounts: cents (fen) as int, yuan as text with two decimals.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** Cents to yuan text: 1250 gives "12.50". */
    public static String formatAmount(int cents) {
        // Dividing by 100.0 makes the division floating-point; integer division would drop the
        // cents, giving 12 for 1250.
        return format(cents / 100.0);
    }

    /** Yuan to text with two decimals: 12.5 gives "12.50". */
    public static String format(double yuan) {
        // A new DecimalFormat per call, since DecimalFormat is not thread-safe; it rounds
        // half-even, so 0.125 gives "0.12", and the decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(yuan);
    }

    /** Yuan text to cents, rounded half up: "12.5" gives 1250; 0 when empty or not a number. */
    public static int parseAmount(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) {
            return 0;
        }
        try {
            // BigDecimal keeps the decimal text exact; half up rounds away from zero, so "12.345"
            // gives 1235 and "-0.005" gives -1.
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets the text drawn in a typeface style ({@link android.graphics.Typeface#BOLD},
     * ITALIC, BOLD_ITALIC).
     */
    public static void setStyledText(TextView textView, int typefaceStyle, String text) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new StyleSpan(typefaceStyle), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styled);
    }

    /** Puts the drawable left of the text, at its own size. */
    public static void setDrawable(TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
