/*
 * A full-screen dialog that runs sign-in. It checks that a browser is installed, starts login
 * through the shared authentication view model, then waits for a user-context result before it
 * reports to the caller and closes. The login callback and the user-context observer both write
 * one closeState integer, which showAlertIfNecessary reads from the observer and from onResume to
 * choose between an error alert, a logout or closing. Alerts are posted only while
 * allowFragmentCommit is true. The companion object opens this dialog, ReSignInFragment or
 * SignUpFragment.
 */
package com.pellatia.shared.auth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.shared.R
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.DialogUtils
import java.lang.ref.WeakReference

class SignInFragment : BaseDialogFragment() {

    private var loginDetails: TextView? = null
    private var loginInfo: TextView? = null
    private var ivSignInClose: ImageView? = null
    private var btnSignIn: Button? = null
    private var btnSignUp: Button? = null
    private var progressContainer: FrameLayout? = null
    private var nsvAuthContainer: NestedScrollView? = null
    private var signInCallBack: SignInCallBack? = null
    private var authLoginCallback: AuthLogin.AuthLoginCallback? = null
    private var userContextObserver: Observer<RegisterUserChangeResponse>? = null
    /**
     * The login callback sets 1, the user-context observer sets 2 and the logout callbacks set 3.
     * showAlertIfNecessary resets 1 and 2 to 0 once their alert has been posted.
     */
    private var closeState = 0 // 0: no error, 1: login error, 2: user context error, 3: logged out after error
    /**
     * When false, setupUi starts login at once and shows the progress container instead of the
     * sign-in buttons.
     */
    private var showSignedIn = true

    private var allowFragmentCommit = true // Set to false in onSaveInstanceState, then true again in onViewStateRestored or onResume

    var viewModel: AuthenticationViewModel = AuthenticationService.getViewModel()

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_auth_sign_in_sign_up
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The && chain reaches dismissBackStackIfPossible only for a back key event that is not
        // ACTION_DOWN. The key-down is left unconsumed, and the key-up dismisses the dialog and is
        // reported as handled.
        dialog.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_DOWN && dismissBackStackIfPossible() }
        return dialog
    }

    override fun getGuideLinePercentage(): Float {
        return 1.0f
    }

    /**
     * Always returns true so the key listener consumes the event. Dismissing with state loss still
     * works after onSaveInstanceState has run.
     */
    private fun dismissBackStackIfPossible(): Boolean {
        showProgressBar(false)
        dismissAllowingStateLoss()
        return true
    }

    companion object {
        @JvmField
        val TAG: String = SignInFragment::class.java.simpleName

        @JvmStatic
        fun openSignIn(context: Context, fragmentManager: FragmentManager?) {
            // When fragmentManager is null nothing is shown, and no toast appears either.
            if (BrowserUtils.isBrowserInstalled(context)) {
                fragmentManager?.let { SignInFragment().show(it, TAG, true) }
            } else {
                Toast.makeText(context, context.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun openSignIn(context: Context, fragmentManager: FragmentManager?, callback: SignInCallBack?, showSignedIn: Boolean = true) {
            if (BrowserUtils.isBrowserInstalled(context)) {
                fragmentManager?.let {
                    // The callback and flag are set on the instance before show(), so setupUi
                    // reads them when the view is built.
                    SignInFragment().apply {
                        signInCallBack = callback
                        this.showSignedIn = showSignedIn
                    }.show(it, TAG, true)
                }
            } else {
                Toast.makeText(context, context.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Unlike the other entry points, this one does not check for a browser.
         */
        fun openReSignIn(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                ReSignInFragment().show(it, ReSignInFragment.TAG, true)
            }
        }

        @JvmStatic
        fun openSignUp(context: Context, oneTimePin: Boolean, fragmentManager: FragmentManager?, callback: SignInCallBack?) {
            if (BrowserUtils.isBrowserInstalled(context)) {
                fragmentManager?.let {
                    SignUpFragment().apply { signInCallBack = callback }.show(it, SignUpFragment.TAG, true)
                }
            } else {
                Toast.makeText(context, context.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        loginDetails = view.findViewById(R.id.loginDetails)
        loginInfo = view.findViewById(R.id.loginInfo)
        ivSignInClose = view.findViewById(R.id.ivSignInClose)
        btnSignIn = view.findViewById(R.id.btnSignIn)
        btnSignUp = view.findViewById(R.id.btnSignUp)
        progressContainer = view.findViewById(R.id.progressContainer)
        nsvAuthContainer = view.findViewById(R.id.nsv_auth_container)

        // The two debug text views are visible only outside the production environment.
        if (!Repository.isProductionEnvironment()) {
            loginDetails?.visibility = View.VISIBLE
            loginInfo?.visibility = View.VISIBLE
        } else {
            loginDetails?.visibility = View.GONE
            loginInfo?.visibility = View.GONE
        }
        loginDetails?.text = "Waiting for User Input"
        // Order matters. The observer must be registered before login can produce a user-context
        // result, and setUpCallBacks must run before signIn(true), which passes authLoginCallback
        // to login.
        setupListeners()
        setUpObservers()
        setUpCallBacks()
        if (!showSignedIn) {
            // Passing true makes a login exception dismiss the dialog, since no buttons are shown
            // in this mode.
            signIn(true)
            progressContainer?.visibility = View.VISIBLE
            nsvAuthContainer?.visibility = View.GONE
        } else {
            nsvAuthContainer?.visibility = View.VISIBLE
            progressContainer?.visibility = View.GONE
        }
    }

    interface SignInCallBack {
        fun onSignIn(success: Boolean)
    }

    /**
     * On success, the view model is marked logged in, the caller is notified once (the callback is
     * then nulled) and the dialog closes. On failure, closeState 2 leads to an alert that logs out
     * when OK is pressed. Both branches run only while loginDetails is set; when it is null,
     * closeState is unchanged and the dialog is closed.
     */
    private fun observeUserContextChange(response: RegisterUserChangeResponse) {
        LoggingUtility.d(TAG, "AUTH-DBG: observeUserContextChange(success = ${response.success}): closeState = $closeState")
        var loginStateMessage = "User Context Failed + ${response.errorMessage}"
        loginDetails?.let {
            if (response.success) {
                viewModel.setLoggedIn()
                signInCallBack?.onSignIn(response.success)
                signInCallBack = null
                loginStateMessage = "Logging Into OL and Ecom"
            } else {
                closeState = 2
            }
            it.text = loginStateMessage
        }
        if (closeState == 2) {
            showAlertIfNecessary()
        } else {
            close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is registered in setUpObservers without a lifecycle owner argument, so it
        // is removed here explicitly.
        userContextObserver?.let { viewModel.observeUserContext().removeObserver(it) }
    }

    override fun onDetach() {
        authLoginCallback = null
        super.onDetach()
    }

    private fun setUpCallBacks() {
        // Callbacks hold the fragment weakly
        val fragmentWeakObject = WeakReference(this)
        authLoginCallback = object : AuthLogin.AuthLoginCallback {
            override fun onError(errorCode: Int, errorMessage: String) {
                // A login error records closeState 1 and then closes the dialog.
                fragmentWeakObject.get()?.loginDetails?.text = "PDS Failed $errorMessage"
                fragmentWeakObject.get()?.closeState = 1
                close()
            }

            override fun onSuccess() {
                fragmentWeakObject.get()?.loginDetails?.text = "Getting User Context"
                // The answer comes back through observeUserContextChange via the observer
                // registered in setUpObservers.
                AuthenticationService.getViewModel().getUserContext()
            }
        }
    }

    fun close() {
        showProgressBar(false)
        // Dismissal is posted to the main looper so close() can be called from callback threads.
        // Using state loss means it also works after state is saved.
        Handler(Looper.getMainLooper()).post {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Blocks the alert in showAlertAndLogout until onViewStateRestored or onResume sets the flag back to true.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        allowFragmentCommit = false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        allowFragmentCommit = true
    }

    override fun onResume() {
        super.onResume()
        LoggingUtility.d(TAG, "AUTH-DBG: onResume: closeState = $closeState")
        allowFragmentCommit = true
        showProgressBar(false)
        // Re-checking closeState here shows any alert that was held back while commits were
        // blocked, or closes the dialog after a logout.
        showAlertIfNecessary()
    }

    private fun showProgressBar(show: Boolean) {
        if (show) {
            progressContainer?.visibility = View.VISIBLE
        } else {
            progressContainer?.visibility = View.GONE
        }
    }

    private fun setUpObservers() {
        userContextObserver = Observer {
            observeUserContextChange(it)
        }
        viewModel.observeUserContext().observe(userContextObserver!!)
    }

    private fun setupListeners() {
        ivSignInClose?.setOnClickListener {
            signInCallBack?.onSignIn(false)
            signInCallBack = null
            dismiss()
        }
        btnSignIn?.setOnClickListener {
            signIn()
        }
        btnSignUp?.setOnClickListener { signUp() }
    }

    /**
     * Shows an alert dialog on the main thread if the fragment is still added.
     */
    private fun showAlert(title: String, message: String, callback: View.OnClickListener) {
        // parentFragmentManager is read now, while the fragment is attached, because it throws
        // once the fragment is detached. isAdded is checked again when the posted block runs.
        val fm: FragmentManager = parentFragmentManager
        Handler(Looper.getMainLooper()).post {
            if (isAdded) DialogUtils.showAlertDialog(fm, title, message, "Ok", "", callback)
        }
    }

    /**
     * With logout requested, pressing OK starts a logout whose success or error sets closeState 3;
     * the dialog then closes on the next showAlertIfNecessary call, such as in onResume. Without
     * logout, pressing OK closes the dialog directly.
     */
    private fun showAlertAndLogout(logoutOnUserOKPressed: Boolean) {
        if (allowFragmentCommit) {
            showAlert("Sign In Error", "Please Try again.") {
                if (logoutOnUserOKPressed) {
                    AuthenticationService.getViewModel().logout(object : AuthLogin.AuthLoginCallback {
                        override fun onError(errorCode: Int, errorMessage: String) {
                            closeState = 3
                        }

                        override fun onSuccess() {
                            closeState = 3
                        }
                    })
                } else {
                    close()
                }
            }
        }
    }

    private fun showAlertIfNecessary() {
        // Example: the user context fails, so closeState is 2. If commits are allowed, the logout
        // alert is posted and the state returns to 0; otherwise it stays 2 and is retried in
        // onResume. After the logout, state 3 closes the dialog on the next pass.
        when (closeState) {
            1 -> if (allowFragmentCommit) {
                showAlertAndLogout(false)
                closeState = 0
            }
            2 -> if (allowFragmentCommit) {
                showAlertAndLogout(true)
                closeState = 0
            }
            3 -> {
                close()
            }
        }
    }

    private fun signIn(dismiss: Boolean = false) {
        LoggingUtility.d(TAG, "AUTH-DBG: signIn: Logging into PDS")
        // The browser is checked again because the button can be pressed long after the dialog was
        // opened.
        if (!BrowserUtils.isBrowserInstalled(context!!)) {
            Toast.makeText(context, context?.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            return
        }
        loginDetails?.text = "Logging into PDS"
        try {
            // The callback's onSuccess or onError drives the rest of the flow. A thrown exception
            // is only logged, and the dialog is dismissed only when the call came from the
            // automatic start.
            viewModel.login(null, authLoginCallback)
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTraceToString())
            if (dismiss) {
                dismiss()
            }
        }
    }

    private fun signUp() {
        if (context != null) {
            // The current callback is forwarded so SignUpFragment reports to the same caller, with
            // oneTimePin fixed to false.
            openSignUp(context!!, false, parentFragmentManager, signInCallBack)
        }
    }
}
