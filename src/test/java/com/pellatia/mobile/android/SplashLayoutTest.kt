/*
 * Inflates the splash layout through its generated binding and checks that the binding's views
 * carry the R ids of the same resources.
 */
package com.pellatia.mobile.android

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.pellatia.mobile.android.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The project's resources and R ids meet its binding classes: the splash screen's layout inflates with its views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashLayoutTest {

    @Test
    fun splashLayoutBindsItsViews() {
        // The layout is inflated under MainTheme so that its theme attributes resolve, which they
        // would not in the bare application context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        // A matching id shows the binding found the view from the layout and not some other view.
        assertEquals(R.id.video_view, binding.videoView.id)
        assertEquals(R.id.iv_splash, binding.ivSplash.id)
    }
}
