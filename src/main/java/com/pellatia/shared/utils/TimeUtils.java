/*
 * Static helpers that convert between millisecond spans, Date and Calendar values and date
 * strings. Each call builds its own SimpleDateFormat from one of the pattern constants. The
 * shorter overloads fill in DATE_TIME_FORMAT or the current time and delegate to the full
 * versions. Parse failures don't throw: they yield null, false or a fallback date. The other
 * methods work from the device clock: an age from a birth date, the first day of next month, and
 * whether a timestamp lies in the past.
 */
package com.pellatia.shared.utils;

import androidx.annotation.Nullable;

import com.pellatia.logger.LoggingUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * A fixed 30-day month, and below it a 365-day year. These are spans for arithmetic and do not
     * follow real month lengths or leap days.
     */
    public static final long ONE_MONTH = 30 * ONE_DAY;
    public static final long ONE_YEAR = 365 * ONE_DAY;
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT_T = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String CALENDAR_FORMAT_DATE = "MMMM dd, yyyy";
    public static final String CALENDAR_FORMAT_DATE_SHORT = "MMM dd, yyyy";
    public static String FULLDATEFORMAT = "yyyy-MM-dd";
    /**
     * The trailing Z makes SimpleDateFormat write the zone as a numeric offset such as -0500;
     * formatDateForEndPoint formats with this pattern.
     */
    public static String FULLDATETIMEFORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
    // Hours:Minutes
    public static String TIME_FORMAT = "HH:mm";
    // Hours:Minutes AM/PM
    public static String AUTO_SAVE_TIME_FORMAT = "h:mm a";
    // month/day/4 Digit Year
    public static String AUTO_SAVE_DATE_FORMAT = "MM/dd/yyyy";
    // month/day/2 Digit Year
    public static String SHORT_DATE_FORMAT = "MM/dd/yy";

    private static final String TAG = TimeUtils.class.getSimpleName();


    public static Date getDateTime(String dateString) {
        return getDateTime(dateString, DATE_TIME_FORMAT);
    }

    /**
     * Parses with the default locale and returns null when the text doesn't match the pattern, so
     * callers must check the result before use.
     */
    @Nullable
    public static Date getDateTime(String dateString, String desiredFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(desiredFormat, Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException ignored) {
        }

        return date;
    }

    public static String getFormattedCurrentDateTime() {
        return getFormattedCurrentDateTime(DATE_TIME_FORMAT);
    }

    public static String getFormattedCurrentDateTime(String format) {
        return getFormattedDateTime(new Date(System.currentTimeMillis()), format);
    }

    public static String getFormattedDateTime(Date date) {
        return getFormattedDateTime(date, DATE_TIME_FORMAT);
    }

    /**
     * @param date   Either pass in the specific date or a new date with current time.
     * @param format Desired format
     * @return An empty string if no date is given.
     */
    public static String getFormattedDateTime(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return date != null ? simpleDateFormat.format(date) : "";
    }

    /**
     * Reformats a string by parsing it with incomingDateTimeFormat and formatting the Date through
     * getFormattedDateTime. A null input string or null incoming pattern returns an empty string.
     */
    public static String getFormattedDateTime(String dateTime, String incomingDateTimeFormat, String formatterDateTimeFormat) {
        if (incomingDateTimeFormat != null && dateTime != null) {
            SimpleDateFormat savePostRequestFormatter = new SimpleDateFormat(incomingDateTimeFormat);
            // Starts from the current time, so if parsing fails the stack trace is printed and the
            // present moment is formatted instead of the input.
            Date postDate = new Date(Calendar.getInstance().getTimeInMillis());
            try {
                postDate = savePostRequestFormatter.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return TimeUtils.getFormattedDateTime(postDate, formatterDateTimeFormat);
        } else {
            return "";
        }
    }

    /**
     * The Calendar uses the default time zone and locale and is set to the given instant.
     */
    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String formatDateForEndPoint(long startDateMillis) {
        SimpleDateFormat sdfr = new SimpleDateFormat(FULLDATETIMEFORMAT);
        // A zero millisecond value is treated as no date and gives an empty string; any other
        // value, including a negative one, is formatted.
        if (startDateMillis == 0.0)
            return "";
        return sdfr.format(new Date(startDateMillis));
    }

    /**
     * @param month month starts at 0
     * @param day   start at 1
     */
    public static int getAge(int year, int month, int day) {
        // Counts full years: the difference in years, minus one while this year's birthday is
        // still ahead. For a birth month of 5 (June) and a birth year 30 years back, a call in
        // March gives 30 - 1 = 29, and from the birthday on it gives 30.
        Calendar dateOfBirth = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // set leaves the current time of day in place, which has no effect because only year,
        // month and day are read below.
        dateOfBirth.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);

        // Compare month and day rather than day of year so leap years don't shift the birthday
        if (today.get(Calendar.MONTH) < dateOfBirth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dateOfBirth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    /**
     * The month is added before the day is set. On the 31st, add clamps to the last day of the
     * next month, and setting day 1 then stays in that month. The time of day stays at the current
     * time.
     */
    public static Date getFirstDateOfNextMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);                         // add 1 to your current month
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));     //set day of next month as 1

        return calendar.getTime();
    }

    /**
     * True only when the timestamp parses with DATE_TIME_FORMAT_T (no zone, so read in the default
     * time zone) and lies strictly before now. An unparseable string is logged and counts as not
     * passed.
     */
    public static boolean hasPassed(String timeStamp) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT_T, Locale.getDefault());
            Date date = dateFormat.parse(timeStamp);
            Date now = new Date();
            return date.compareTo(now) < 0;
        } catch (ParseException e) {
            LoggingUtility.d(TAG, e.getMessage());
            return false;
        }
    }

}
