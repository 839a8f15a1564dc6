package com.pellatia.feature.account.legacy

import android.app.Activity
import android.content.Intent
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity

/**
 * Helper to navigate to Terms (and Help) from Account.
 */
object AccountNavigationHelper {

    fun gotoTermsAndHelpActivity(activity: Activity?) {
        // A null activity makes this a silent no-op, so callers need not check first.
        if (activity == null) return
        val intent = Intent(activity, TermsAndSettingsActivity::class.java)
        activity.startActivity(intent)
    }
}
