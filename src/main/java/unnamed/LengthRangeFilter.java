package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a whole number be typed only while it stays at most max; the minimum is checked when the
 * form is validated, as a shorter number may still be on its way.
 */
public class LengthRangeFilter implements InputFilter {

    private final int min;
    private final int max;

    public LengthRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            return value <= max && result.length() <= String.valueOf(max).length() ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
