/*
 * Sign-in callback that opens the write-review dialog for the captured listing key and property
 * name once sign-in succeeds.
 */
package com.pellatia.mobile.android.models.view

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.shared.auth.SignInFragment

class PromptWriteReviewSignInCallback(private val fragmentManager: FragmentManager, private val listingKey: String, private val propertyName: String, private val context: Context) : SignInFragment.SignInCallBack {
    override fun onSignIn(success: Boolean) {
        if (success) {
            MainActivityViewModel.openWriteReview(fragmentManager, listingKey, propertyName)
        }

        // The sign-in event is logged whether or not sign-in succeeded.
        EventLogger.getInstance(context).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignIn))
    }
}
