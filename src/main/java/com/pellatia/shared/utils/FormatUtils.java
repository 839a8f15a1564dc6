/*
 * Static helpers that turn numbers, phone numbers, SSNs, distances and dates into display strings,
 * plus Android input helpers: text watchers that reformat or clear a field as the user types, a
 * touch listener for scrolling inside an EditText, and an input filter that blocks symbol and
 * surrogate characters. The class keeps no state apart from the shared EMOJI_FILTER. Each watcher
 * factory returns a new object, and the phone watcher keeps its own cursor and flag state, so each
 * field needs its own instance. Watchers and filters have no effect until the caller attaches them
 * to a view.
 */
package com.pellatia.shared.utils;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatia.shared.Constants;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class FormatUtils {

    /**
     * DecimalFormat pattern where '$' is a literal prefix and there is no fraction part, so
     * 1234567 formats as "$1,234,567" in a US locale and fractions are rounded to whole units.
     */
    public static final String CURRENCY_DECIMAL_FORMAT = "$###,###,###";
    /**
     * Always shows two fraction digits, so 1234.5 becomes "$1,234.50".
     */
    public static final String CURRENCY_DECIMAL_FORMAT_NEW = "$#,###,###,###,###,###.00";

    public static final String DECIMAL_FORMAT = "###,###,###";

    /**
     * Shows at most two fraction digits and only when they are non-zero, so 1234.5 becomes
     * "$1,234.5" and 1234 becomes "$1,234".
     */
    public static final String NO_TAILING_ZERO_DECIMAL_FORMAT = "$#,##0.##";


    public static final String CURRENCY_DECIMAL_FORMAT_NO_DOLLAR_SIGN = "###,###,###";

    public static String formatPriceRange(int minPrice, int maxPrice, boolean longDisplay){
        return "";
    }

    public static String formatPriceRange(int minPrice, int maxPrice){
        return formatPriceRange(minPrice,maxPrice,true);
    }

    /**
     * A null BigDecimal formats as 0, and intValue truncates any fraction, so 12.9 formats as
     * "12".
     */
    public static String formatInteger(BigDecimal bigDecimal){
        int bigDecimalValue = 0;
        if(bigDecimal != null)
            bigDecimalValue = bigDecimal.intValue();
        return formatInteger(bigDecimalValue);
    }

    /**
     * Strips brackets, dashes and spaces, then rebuilds the number step by step so partial input
     * still formats: "55" gives "(55", "5551" gives "(555) 1", "555123" gives "(555) 123-" and
     * "5551234567" gives "(555) 123-4567". Input longer than 14 characters has its first four
     * characters dropped before stripping.
     */
    public static String formatPhoneNumberWithBrackets(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String phone = phoneNumber;

        if (phoneNumber.length() > 14) {
            phone = phoneNumber.substring(4, phoneNumber.length());
        }
        phone = phone.replace("(", "");
        phone = phone.replace(")", "");
        phone = phone.replace("-", "");
        phone = phone.replace(" ", "");

        if(phone.length() < 3){
            return String.format("(%s", phone);
        }
        String areaCode = phone.substring(0, 3);
        if(phone.length() < 6){
            return String.format("(%s) %s", areaCode, phone.substring(3));
        }
        String exchangeCode = phone.substring(3, 6);

        if(phone.length() == 6){
            return String.format("(%s) %s-%s", areaCode, exchangeCode, "");
        }
        return String.format("(%s) %s-%s", areaCode, exchangeCode, phone.substring(6, phone.length()));
    }

    public static String formatPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String phone = phoneNumber;

        if (phoneNumber.length() > 14) {
            phone = phoneNumber.substring(4, phoneNumber.length());
        }
        phone = phone.replace("(", "");
        phone = phone.replace(")", "");
        phone = phone.replace("-", "");
        return String.format("%s%s%s%s%s", phone.substring(0, 3), "-", phone.substring(4, 7), "-", phone.substring(7, phone.length()));
    }

    /**
     * The long form uses the default locale's currency format with its fraction digits. The short
     * form truncates to whole units through intValue and always prefixes "$", so 1234.99 gives
     * "$1,234" with US grouping.
     */
    public static String formatCurrency(BigDecimal num, boolean longString){
        if(num == null) return "";
        if(longString){
            return NumberFormat.getCurrencyInstance().format(num);
        }else
            return "$" + NumberFormat.getIntegerInstance().format(num.intValue());
    }

    /**
     * A new DecimalFormat is built from the pattern on every call, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatDecimal(int value, String format) {
        return new DecimalFormat(format).format(value);
    }

    public static String formatDecimal(double value, String format) {
        return new DecimalFormat(format).format(value);
    }

    /**
     * Null-tolerant equality: two nulls count as equal, and one null never equals a non-null;
     * otherwise x.equals(y) decides.
     */
    public static boolean equalsNotNull(Object x, Object y){
        if(x == null && y == null) return true;
        if(x == null || y == null) return false;
        return x.equals(y);
    }

    /**
     * Uses CURRENCY_DECIMAL_FORMAT, so 2500 gives "$2,500" in a US locale.
     */
    public static String formatCurrencyUS(int price){
        return new DecimalFormat(CURRENCY_DECIMAL_FORMAT).format(price);
    }

    public static String formatCurrencyUS(int price, String format) {
        return new DecimalFormat(format).format(price);
    }

    public static String formatInteger(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    /**
     * The long form follows the default locale's currency format, so 1234 gives "$1,234.00" in a
     * US locale. The short form hard-codes "$" with integer grouping and gives "$1,234".
     */
    public static String formatCurrency(int price, boolean longString){
        if(longString){
            return NumberFormat.getCurrencyInstance().format(price);
        }else
            return "$" + NumberFormat.getIntegerInstance().format(price);
    }

    /**
     * Null or empty input returns false before the regex runs, so the matcher never receives null.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Constants.PATTERN_EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void addScrollingToEditTextView(final EditText editText){
        // Make it Scrollable
        editText.setMovementMethod(new ScrollingMovementMethod());

        // Scrolling up and down
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch the parent is asked not to intercept the event, so a surrounding
                // scrollable container does not take vertical drags away from a multi-line field.
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and scrolling.
                editText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

        });
    }

    /**
     * Any edit to the attached field clears the layout's error message and disables its error
     * state, so the error goes away as soon as the user types.
     */
    public static TextWatcher getClearErrorTextWatcher(final TextInputLayout textInputLayout){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }
        };
    }

    /**
     * Digits are extracted after each change. Three to five digits become "(555) 12" and six or
     * more become "(555) 123-4". Nothing is reformatted while the user is deleting, so backspace
     * can remove the bracket and dash characters.
     */
    public static PhoneNumberFormattingTextWatcher getPhoneFormattingTextWatcher(final EditText edittext){
        PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher() {
            private boolean backspacingFlag = false;
            // setText fires afterTextChanged again, so this flag marks the change the watcher made
            // itself, and the cascaded call only resets it.
            private boolean editedFlag = false;
            // Number of characters after the cursor before the edit, used to put the cursor back
            // the same distance from the end of the rebuilt text.
            private int cursorComplement;

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                String phone = string.replaceAll("[^\\d]", "");
                // A lone leading 1 or 0 is rejected by clearing the field. editedFlag turns the
                // cascaded call from setText("") into a no-op.
                if(phone.length() == 1 && (phone.charAt(0) == '1' || phone.charAt(0) == '0')){
                    edittext.setText("");
                    edittext.setSelection(edittext.getText().length() - cursorComplement >= 0 ? edittext.getText().length() - cursorComplement : 0);
                    editedFlag = true;
                    return;
                }
                if (!editedFlag) {
                    if (phone.length() >= 6 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.
                                substring(3, 6) + "-" + phone.substring(6);
                        edittext.setText(ans);
                        if (edittext.getText().length() - cursorComplement >= 0)
                            edittext.setSelection(edittext.getText().length() - cursorComplement);
                    } else if (phone.length() >= 3 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.
                                substring(3);
                        edittext.setText(ans);
                        if (edittext.getText().length() - cursorComplement >= 0)
                            edittext.setSelection(edittext.getText().length() - cursorComplement);
                    }
                    // We just edited the field, ignore this cascaded change
                } else {
                    editedFlag = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before every change; count > after means fewer characters are inserted
                // than replaced, which is a deletion.
                cursorComplement = s.length() - edittext.getSelectionStart();
                // Check if the user is deleting characters
                backspacingFlag = count > after;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        return phoneNumberFormattingTextWatcher;
    }

    /**
     * Always exactly one fraction digit with default-locale grouping, so 12 gives "12.0" and 3.46
     * gives "3.5".
     */
    public static String formatDistance(BigDecimal distance){
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(1);
        instance.setMinimumFractionDigits(1);

        return instance.format(distance);
    }

    /**
     * Only a 9-character string is formatted, split into groups of 3, 2 and 4, so "123456789"
     * gives "123-45-6789". Null or any other length gives "-", and the characters are not checked
     * to be digits.
     */
    public static String formatSSN(String socialSecurityNumber){
        if (socialSecurityNumber == null || socialSecurityNumber.length() != 9) return "-";

        return socialSecurityNumber.substring(0, 3) + "-"
                + socialSecurityNumber.substring(3, 5) + "-"
                + socialSecurityNumber.substring(5, socialSecurityNumber.length());
    }

    /**
     * Returns 0 for null, empty or unparseable input, such as "12a" or a value beyond int range,
     * so a parsed 0 and bad input look the same to the caller.
     */
    public static Integer parseIntOrZero(String value) {
        Integer integer = 0;
        if (TextUtils.isEmpty(value)) {
            return integer;
        }

        try {
            integer = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // do nothing
        }

        return integer;
    }

    /**
     * Integer.MIN_VALUE serves as the marker for an absent int value.
     */
    public static boolean isNull(int i) {
        return i == Integer.MIN_VALUE;
    }

    /**
     * Rounds half up to the given number of decimal places, so round(2.345, 1) gives 2.3 and
     * round(2.5, 0) gives 3.0. Negative places throw IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Returns a new array one slot longer with element in the last slot. The passed array is left
     * as it was, so the caller must use the result.
     */
    private static <T> T[] append(T[] arr, T element) {
        final int N = arr.length;
        arr = Arrays.copyOf(arr, N + 1);
        arr[N] = element;
        return arr;
    }

    /**
     * If any inserted character is a surrogate (half of a character outside the Basic Multilingual
     * Plane, where most emoji live) or an other-symbol, returning "" drops the whole insertion;
     * returning null keeps the insertion unchanged.
     */
    private static InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        int type;
        for (int i = start; i < end; i++) {
            type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    };

    /**
     * The extended array is only returned, and the view keeps its old filters until the caller
     * passes the result to setFilters.
     */
    public static InputFilter[] appendEmojiFilter(TextView v) {
        return append(v.getFilters(), EMOJI_FILTER);
    }

    /**
     * A value of 0 is treated as no date and gives ""; any other value is formatted as two-digit
     * month, day and year in the device's time zone.
     */
    public static String formatShortDate(long timeInMillis) {
        if (timeInMillis == 0) {
            return "";
        }

        return DateFormat.format("MM/dd/yy", timeInMillis).toString();
    }

    /**
     * Keeps text in MM/YY form as the user types. Changing s inside afterTextChanged re-runs the
     * watcher on the new text.
     */
    public static TextWatcher expirationDateMask(){
        TextWatcher result = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                //Remove tail slash when removing last digit from last month
                if(s.length() > 0 && (s.length() % 3) == 0){
                    // Deleting the year's last digit from "12/3" leaves "12/", which has length 3
                    // and a trailing slash, so the slash is removed and "12" remains.
                    final char c = s.charAt(s.length() - 1);
                    if('/' == c){
                        s.delete(s.length()-1, s.length());
                    }
                }

                //Insert slash between month and last digit of year
                if(s.length() > 0 && (s.length() % 3) == 0){
                    // When the length reaches a multiple of three, ends in a digit and holds at
                    // most one slash, a slash goes in before that digit, so typing "123" becomes
                    // "12/3".
                    final char c = s.charAt(s.length() - 1);
                    if(Character.isDigit(c) && TextUtils.split(s.toString(), "/").length<=2){
                        s.insert(s.length()-1, "/");
                    }
                }
            }
        };

        return result;
    }

    /**
     * Null or empty input gives ""; otherwise leading and trailing whitespace is trimmed.
     */
    public static String formatText(String text) {
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    /**
     * Nulls are replaced by defaultInt before comparing, so (null, 5, 5) is true. defaultInt must
     * be non-null whenever int1 is null, because int1.equals is then called on it.
     */
    public static boolean equalsIntegerDefault(Integer int1, Integer int2, Integer defaultInt) {

        int1 = (int1 == null) ? defaultInt : int1;
        int2 = (int2 == null) ? defaultInt : int2;

        return int1.equals(int2);
    }

    /**
     * Replaces every "SF" with " Sq Ft", so "1200SF" gives "1200 Sq Ft", and null gives "".
     */
    public static String formatSF(String squareFootage) {
        return squareFootage == null ? "" : squareFootage.replace("SF", " Sq Ft");
    }
}
