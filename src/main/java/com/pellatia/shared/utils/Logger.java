package com.pellatia.shared.utils;

import com.pellatia.logger.LoggingUtility;

/**
 * Older logging entry points of the add-listing and contacted screens; each level goes to
 * {@link LoggingUtility}.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        LoggingUtility.d(tag, message);
    }

    public static void debug(String tag, String message) {
        LoggingUtility.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        LoggingUtility.d(tag, message);
    }

    public static void info(String tag, String message) {
        LoggingUtility.i(tag, message);
    }

    public static void error(String tag, String message) {
        LoggingUtility.e(tag, message);
    }
}
