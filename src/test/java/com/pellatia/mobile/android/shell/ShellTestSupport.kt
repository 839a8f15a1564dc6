package com.pellatia.mobile.android.shell

import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import org.robolectric.Shadows.shadowOf

/** What the shell tests need of the app's start while ApartmentsApp is not in the build yet. */
object ShellTestSupport {

    fun startApp(context: Context) {
        // the app's logging goes to Crashlytics: Firebase with local options, as in the app
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local").setApiKey("local").build()
            )
        }
        SharedPreferencesCache.init(context)
        Repository.init(context)
    }

    /** Runs the main looper until the condition holds (the view models answer on the main thread). */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            if (condition()) return true
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
        return condition()
    }
}
