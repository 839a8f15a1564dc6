package com.pellatia.mobile.android.feature.listingprofile

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingprofile.fragments.VerifyRenterDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reviews (J24): the "Verified Renter" badge opens a sheet that explains it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyRenterSheetTest {

    @Test
    fun verifiedRenterSheetExplainsTheBadge() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.MainTheme)
        VerifyRenterDialogFragment.newInstance()
            .show(activity.supportFragmentManager, VerifyRenterDialogFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()

        val sheet = activity.supportFragmentManager.findFragmentByTag(VerifyRenterDialogFragment.TAG)
            as VerifyRenterDialogFragment
        val view = sheet.requireView()
        assertEquals(activity.getString(R.string.verified_renter),
            view.findViewById<TextView>(R.id.tv_label_verify_renter).text.toString())
        assertEquals(activity.getString(R.string.verify_renter_info_text),
            view.findViewById<TextView>(R.id.tv_verify_renter).text.toString())
    }
}
