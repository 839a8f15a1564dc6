/*
 * Sends logging calls to Firebase Crashlytics instead of the platform log. Messages become
 * breadcrumb log lines attached to crash reports, and throwables are recorded as non-fatal
 * exceptions. The tag argument is ignored in every method.
 */
package com.pellatia.logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LoggingUtility {
    public static void d(String tag, String message) {
        // The debug, error, warning and info variants all behave the same, so the level is not
        // kept.
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void e(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void w(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void d(String tag, String message, Throwable t) {
        // When a throwable is given, only the exception is recorded and the message text is not
        // logged.
        if (t != null ) {
            FirebaseCrashlytics.getInstance().recordException(t);
        } else {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void e(String tag, String message, Throwable t) {
        if (t != null ) {
            FirebaseCrashlytics.getInstance().recordException(t);
        } else {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void w(String tag, String message, Throwable t) {
        if (t != null ) {
            FirebaseCrashlytics.getInstance().recordException(t);
        } else {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void i(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
