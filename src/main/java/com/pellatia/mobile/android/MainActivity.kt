package com.pellatia.mobile.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

/**
 * Main screen of the new search stack (feature flag NEW_SRP): a Compose root with the app theme,
 * the snackbar host and the root navigation host (search, saved and account graphs). It is a
 * FragmentActivity because the Saved and Account graphs host legacy fragments.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsMainActivityKt.themedContent)
    }
}
