package com.pellatia.feature.search

import android.app.Activity
import androidx.test.platform.app.InstrumentationRegistry
import com.pellatia.AppFromStart
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext

/** The app from its launcher with the NEW_SRP flag on (the flag store's override), against the stand-in server. */
object SearchTestSupport {

    fun startServer() {
        AppFromStart.startServer()
        UserSession.overrideFlag(FeatureFlag.NEW_SRP, "true")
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
        AppFromStart.stop()
        forgetComposeKoin()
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
