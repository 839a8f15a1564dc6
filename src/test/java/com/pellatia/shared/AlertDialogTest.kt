/*
 * Shows the app's alert through DialogUtils on a themed activity and finds it by its DialogUtils
 * fragment tag. The case checks the bound texts, then clicks the positive button. Each main-looper
 * idle is needed because showing and dismissing go through fragment transactions that run later,
 * not at once. The counter proves the positive action ran exactly once, and the missing fragment
 * proves the click also closed the dialog.
 */
package com.pellatia.shared

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.pellatia.shared.ui.dialog.AlertDialogFragment
import com.pellatia.shared.utils.DialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app's alert (data-bound layout, through DialogUtils): title and message shown, a button runs its action and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogTest {

    @Test
    fun alertShowsItsTextsAndThePositiveButtonRunsItsAction() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so the views created in onCreate use it.
        host.get().setTheme(R.style.MainTheme)
        val activity = host.setup().get()
        var confirmed = 0
        // The negative action is null, so only the positive one can change the counter.
        DialogUtils.showAlertDialog(activity.supportFragmentManager, "Delete search", "Remove this saved search?", "Delete", "Cancel",
            { confirmed++ }, null)
        // Runs the pending transaction so the dialog fragment and its view exist.
        ShadowLooper.idleMainLooper()

        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogUtils") as AlertDialogFragment
        val view = dialog.requireView()
        assertEquals("Delete search", view.findViewById<TextView>(R.id.alertTitle).text.toString())
        assertEquals("Remove this saved search?", view.findViewById<TextView>(R.id.message_textView).text.toString())
        // button2 carries the negative label; button1, clicked next, is the positive one.
        assertEquals("Cancel", view.findViewById<TextView>(R.id.button2).text.toString())
        view.findViewById<TextView>(R.id.button1).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, confirmed)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogUtils"))
    }
}
