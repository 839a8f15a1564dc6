package com.pellatia.feature.search

import com.pellatia.data.di.dataModules
import com.pellatia.feature.saved.di.savedModule
import com.pellatia.feature.search.di.searchModule
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import stubs.server.StubServer

/** The new search stack as the app starts it (Koin modules of data, search and saved), against the stand-in server. */
object SearchTestSupport {

    fun start() {
        // The app's settings name port 8089; other test runs on this machine may hold it for a while.
        val until = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                StubServer.start(StubServer.DEFAULT_PORT)
                break
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        // The app's logging goes to Crashlytics: Firebase runs with local options, as in the app.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local")
                    .setApiKey("local")
                    .build()
            )
        }
        // As ApartmentsApp does before Koin: prefs and the Volley services (saved searches use them).
        SharedPreferencesCache.init(app)
        Repository.init(app)
        startKoin {
            androidContext(app)
            modules(dataModules + listOf(searchModule, savedModule))
        }
    }

    fun stop() {
        stopKoin()
        StubServer.stop()
    }

    /** Runs the main looper (view model coroutines) until [done] holds; network calls run on their own threads. */
    fun awaitMain(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock too, so delayed work (debounces) runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
