/*
 * A dialog fragment that reuses the shared sign-in/sign-up layout and trims it to a sign-in button
 * and a close control. Pressing sign in shows the progress overlay and calls the authentication
 * view model's login with no extra parameters. Either outcome then dismisses the dialog: a failure
 * is logged first, and a success first asks for the user context.
 */
package com.pellatia.shared.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.shared.R
import com.pellatia.shared.ui.fragments.BaseDialogFragment

/**
 * Asks a user whose session has ended to sign in again: the sign-in dialog without the sign-up
 * choice. Signing in starts the browser login again and then reloads the user context.
 */
class ReSignInFragment : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = ReSignInFragment::class.java.simpleName
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_auth_sign_in_sign_up

    override fun getGuideLinePercentage(): Float = 1.0f

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        val progressContainer = view.findViewById<FrameLayout>(R.id.progressContainer)
        // Shows the form and hides the progress overlay until sign in is pressed. The ?. calls let
        // the layout lack any of these views without failing.
        view.findViewById<NestedScrollView>(R.id.nsv_auth_container)?.visibility = View.VISIBLE
        progressContainer?.visibility = View.GONE
        view.findViewById<TextView>(R.id.loginDetails)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.loginInfo)?.visibility = View.GONE
        view.findViewById<Button>(R.id.btnSignUp)?.visibility = View.GONE
        // dismissAllowingStateLoss lets the dialog close even after its host's state has been
        // saved, as can happen when a login callback arrives late.
        view.findViewById<View>(R.id.ivSignInClose)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<Button>(R.id.btnSignIn)?.setOnClickListener {
            // Nothing here hides the overlay again, because the dialog is dismissed on both
            // outcomes.
            progressContainer?.visibility = View.VISIBLE
            AuthenticationService.getViewModel().login(null, object : AuthLogin.AuthLoginCallback {
                override fun onError(errorCode: Int, errorMessage: String) {
                    LoggingUtility.e(TAG, "re-sign-in failed: $errorCode $errorMessage")
                    dismissAllowingStateLoss()
                }

                override fun onSuccess() {
                    AuthenticationService.getViewModel().getUserContext()
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
