package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting text parses as an int within the bounds, or as a positive
 * int below the lower bound (the start of a longer value).
 */
public class IntRangeInputFilter implements InputFilter {

    public int minValue;
    public int maxValue;

    public IntRangeInputFilter(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
    }

    public IntRangeInputFilter(String min, String max) {
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the new input replaces dest[dstart, dend)
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
            // A positive number below the lower bound is kept too: it is the first digits of a
            // value still being typed, e.g. 1 on the way to 15 when the bounds are 10 and 99.
            if (isInRange(minValue, maxValue, input) || input > 0 && input < Math.min(minValue, maxValue))
                return null; // Just return null for this case, to accept the text
        } catch (NumberFormatException nfe) { }
        // Returning "" drops the typed characters.
        return "";
    }

    public final boolean isInRange(int a, int b, int c) {
        // Bounds may come in either order: isInRange(10, 1, 5) is true. Both ends are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
