package com.pellatia.feature.search

import android.app.Activity
import androidx.test.platform.app.InstrumentationRegistry
import com.pellatia.AppFromStart
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.data.di.dataModules
import com.pellatia.feature.saved.di.savedModule
import com.pellatia.feature.search.di.searchModule
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.server.StubServer

/** The app from its launcher with the NEW_SRP flag on (the flag store's override), against the stand-in server. */
object SearchTestSupport {

    fun startServer() {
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
        UserSession.overrideFlag(FeatureFlag.NEW_SRP, "true")
    }

    /** The view-model tests (J16-J18): the start-up steps of ApartmentsApp for the search stack, on a plain Application. */
    fun start() {
        startServer()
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

    /** Launcher -> splash -> the Compose main screen, on the search home. */
    fun openApp(): ComposeTree {
        val screen = ComposeTree(AppFromStart.run().also { main = it })
        screen.await("search home") { hasText("Beds & Baths") && hasText("Filter & Sort") }
        return screen
    }

    private var main: Activity? = null

    fun stop() {
        // The main screen goes away with the process on a device: its composition stops asking Koin.
        main?.let {
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(it); callActivityOnStop(it); callActivityOnDestroy(it) }
        }
        main = null
        // Compose's main dispatcher is made once per JVM: a frame it has asked for must run before the looper is
        // cleared for the next test, or it waits for that frame for good (the next test's screens never recompose).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        UserSession.clearOverrides()
        // The process ends here on a device; the next test's app starts Koin again.
        stopKoin()
        forgetComposeKoin()
        StubServer.stop()
    }

    /** koin-compose keeps the first Koin it met for the JVM's life (a device starts a new process instead). */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun forgetComposeKoin() {
        val lazyValue = Class.forName("androidx.compose.runtime.LazyValueHolder").getDeclaredField("current\$delegate")
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
        lazyValue.isAccessible = true
        holder.isAccessible = true
        lazyValue.set(holder.get(LocalKoinApplication), lazy { GlobalContext.get() })
        lazyValue.set(holder.get(LocalKoinScope), lazy { GlobalContext.get().scopeRegistry.rootScope })
    }

    /** The user taps the search bar, types [query] and picks [pick] from the suggestions. */
    fun ComposeTree.searchPlace(query: String, pick: String) {
        click("Enter a location, school or property")
        type(query)
        await("suggestion $pick") { hasText(pick) }
        click(pick)
        await("search home") { hasText("Filter & Sort") }
    }

    /** N of the shown "View N Results" button. */
    fun ComposeTree.resultCount(): Int? =
        texts().firstOrNull { it.startsWith("View ") && it.endsWith(" Results") }?.filter(Char::isDigit)?.toIntOrNull()
}
