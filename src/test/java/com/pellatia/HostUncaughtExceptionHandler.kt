package com.pellatia

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The host's part: Android always has a default handler for uncaught exceptions of background threads, a plain test
 * JVM has none. Crashlytics (started by the app) hands a crash on to the default handler and, finding none, ends the
 * JVM; here the test JVM reports the exception and goes on, as a plain JVM does. Registered in surefire's listener.
 */
class HostUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in ${thread.name}: $error")
        }
    }
}
