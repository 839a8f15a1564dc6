package com.pellatia.shared.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input filters for text fields. Most accept or reject the whole inserted chunk, not single
 * characters.
 */
public class InputFilterUtil {

    /**
     * Each character is tested alone. Surrogate halves (U+D800 and above) fall outside both
     * ranges, so supplementary characters are removed entirely, along with control characters
     * below U+0020.
     */
    private static Pattern ps = Pattern.compile("^[\\u0020-\\u2580\\u2E80-\\uD7FB]+$");

    /**
     * Is character allowed.
     * @param c character to test.
     * @return true if allowed.
     */
    private static boolean isCharAllowed(char c) {
        return ps.matcher(String.valueOf(c)).matches();
    }

    /**
     * Can replace emoji in filed fields.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filtered = new StringBuilder(end - start);
            boolean keepOriginal = true;

            for (int i = start; i < end; i++) {
                char current = source.charAt(i);
                if (isCharAllowed(current)) {
                    filtered.append(current);
                } else {
                    keepOriginal = false;
                }
            }

            // Returning null keeps the original source with its spans. A builder is returned only
            // when something was removed.
            return keepOriginal ? null : filtered;
        }
    };

    // Allow alphabet, whitespace and dash
    public static InputFilter ALPHACHARACTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // if it's an empty string, it's ok
            if (source.equals("")) {
                return source;
            }

            //only allow alpha characters
            if (source.toString().matches("[a-zA-Z -]+")) {
                return source;
            }

            // return empty if not a match
            return "";
        }
    };

    // Only digits and decimals
    private static Pattern n16d2 = Pattern.compile("[$,0-9]{0,22}+((\\.[0-9]{0,2})?)||(\\.)?");

    /**
     * The filter validates the whole resulting text: up to 22 of "$", "," or digits, optionally
     * followed by "." and up to two digits. For example, "$1,250.75" passes and "1.234" is
     * blocked.
     */
    public static InputFilter DECIMALDIGITS = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String newVal = source.subSequence(start, end).toString();
            String replaceStrng = dest.subSequence(0, dstart).toString() + newVal + dest.subSequence(dend, dest.length()).toString();

            if (n16d2.matcher(replaceStrng).matches()) {
                return null;
            } else if (TextUtils.isEmpty(source)) {
                return dest.subSequence(dstart, dend);
            } else {
                return "";
            }
        }
    };

    // Allow alphabet, single quote, whitespace, and dash
    public static InputFilter PERSONNAMEFILTER = new InputFilter() {
        // Like ALPHACHARACTER, but an apostrophe is also allowed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // if it's an empty string, it's ok
            if (source.equals("")) {
                return source;
            }

            //only allow alpha characters
            if (source.toString().matches("[a-zA-Z '-]+")) {
                return source;
            }

            // return empty if not a match
            return "";
        }
    };

    /**
     * Only the inserted chunk is tested, not the resulting text, so a single typed space passes on
     * its own.
     */
    public static InputFilter CITYFILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals("")) {
                return source;
            }

            //only allow alpha characters and no leading or trailing spaces
            if (source.toString().matches("^[ a-zA-Z]+(?:[ a-zA-Z]*[a-zA-Z])?$")) {
                return source;
            }

            // return empty if not a match
            return "";
        }
    };

    public static InputFilter ADDRESSFILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals("")) {
                return source;
            }

            //only allow alpha,numeric,space,single quote,dash and '#' characters
            if (source.toString().matches("^[a-zA-Z0-9 .'#-]*$")) {
                return source;
            }

            // return empty if not a match
            return "";
        }
    };
}
