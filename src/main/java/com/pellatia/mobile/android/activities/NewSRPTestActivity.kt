package com.pellatia.mobile.android.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

/**
 * Test screen of the new search results page (shown from the classic main screen when NEW_SRP is
 * on): hosts the search navigation graph alone.
 */
class NewSRPTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsMainActivityKt.searchNavHost)
    }
}
