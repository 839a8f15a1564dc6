package com.pellatia.mobile.android.shell

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.shared.FromStartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12 from the app's start: a listing marked favorite shows in the Saved tab's favorites, fetched from the server. */
@RunWith(RobolectricTestRunner::class)
class SavedTabTest {

    @Before
    fun setUp() = FromStartSupport.startServer()

    @After
    fun tearDown() = FromStartSupport.stop()

    @Test
    fun favoriteShowsInTheSavedTab() {
        val main = AppFromStart.run()
        // what the heart on a placard calls ("Timber Place", a listing of the stand-in data)
        FavoritesViewModel.addOrRemoveFavorite("hkk5qpg", MainActivityViewModel.searchCriteria)
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_saved
        val count = main.findViewById<TextView>(R.id.savedFavoritesCount)
        val deadline = System.currentTimeMillis() + 20_000
        while (count.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) AppFromStart.idle(200)
        assertEquals("1 Favorite", count.text.toString())
    }
}
