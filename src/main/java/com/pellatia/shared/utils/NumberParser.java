package com.pellatia.shared.utils;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Number reading for the add-listing form fields, and the input filter its text fields share.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /**
     * The digits of a formatted value ("$1,250" gives 1250); null when it has none or does not
     * fit an int.
     */
    public static Integer parseInt(String text) {
        if (text == null) return null;
        String digits = text.replaceAll("[^0-9-]", "");
        if (digits.isEmpty() || "-".equals(digits)) return null;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The view's filters plus one that drops characters outside the Basic Multilingual Plane (emoji). */
    public static InputFilter[] getInputFilters(TextView view) {
        InputFilter[] current = view.getFilters();
        InputFilter[] result = Arrays.copyOf(current, current.length + 1);
        result[current.length] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isSurrogate(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
        return result;
    }

    public static void attach(EditText editText) {
        editText.setFilters(getInputFilters(editText));
    }
}
