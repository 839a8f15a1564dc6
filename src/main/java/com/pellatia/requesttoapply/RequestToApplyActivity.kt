/*
 * Gates the request-to-apply screen behind authentication, then hosts its fragment and drives it
 * through a shared view model. setupView takes one of three paths: it continues straight away when
 * the repository, online-leasing and MFA checks all pass; it runs the chained online-leasing and
 * ECOM login when only the repository login holds; otherwise it opens sign-in. Every successful
 * path ends in initRequestToApply, which creates the view model before start() observes it. Any
 * login failure finishes the activity.
 */
package com.pellatia.requesttoapply

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.requesttoapply.fragments.RequestToApplyFragment
import com.pellatia.requesttoapply.viewmodel.RequestToApplyViewModel
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.ui.activities.BaseToolbarActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.utils.ApartmentsUtil

class RequestToApplyActivity : BaseToolbarActivity() {

    private var container: FrameLayout? = null

    override fun getLayoutResource(): Int = R.layout.activity_request_to_apply

    override fun getNavigationIconDrawable(): Int {
        return R.drawable.ic_close_gray_or_white
    }

    private var clProgress: ConstraintLayout? = null

    var listingInfo: ListingInfo? = null

    override fun setupView(savedInstanceState: Bundle?) {

        clProgress = findViewById(R.id.cl_progress)
        container = findViewById(R.id.container)

        if (Repository.isLoggedIn()) {

            with(AuthenticationService) {
                // Already logged in to online leasing and verified: continue directly
                if (isOlLoggedIn() && isMFAVerified()) {
                    initRequestToApply(savedInstanceState)
                } else {

                    // Logged in, but the online leasing login is still pending
                    doOnlineLeasingLogin(savedInstanceState)
                }
            }
        } else {

            // Not logged in: sign in first
            Repository.addOlScope()
            // A successful sign-in reuses the original savedInstanceState, so a recreated activity
            // still restores its fragment; a failed sign-in closes the screen.
            SignInFragment.openSignIn(this,
                    supportFragmentManager,
                    object : SignInFragment.SignInCallBack {
                        override fun onSignIn(success: Boolean) {
                            if (success) {
                                initRequestToApply(savedInstanceState)
                            } else {
                                finish()
                            }
                        }
                    })
        }
    }

    /**
     * ECOM login is tried only after the online-leasing login succeeds. A failure at either step
     * removes the scope added here and finishes the activity, so a failed attempt does not leave
     * the scope behind.
     */
    private fun doOnlineLeasingLogin(savedInstanceState: Bundle?) {

        LoggingUtility.d(TAG, "scope = ${Repository.authLogin.options.scopes}")
        Repository.addOlScope()

        AuthenticationService.loginOL(null, object : AuthLogin.AuthLoginCallback {
            override fun onSuccess() {

                AuthenticationService.loginECOM(null, object : AuthLogin.AuthLoginCallback {
                    override fun onSuccess() {

                        val viewModel = AuthenticationService.viewModel
                        // A failed token save is only logged; the flow still continues into the
                        // request screen.
                        if (!viewModel.saveAuthTokens()) {
                            LoggingUtility.e("SHARED_PREFS", "Failed in Saving Refresh Token")
                        }

                        LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom SUCCESS")
                        // The flag is set before initRequestToApply runs, so it already holds when
                        // the screen starts.
                        AuthenticationViewModel.olLoggedIn = true
                        initRequestToApply(savedInstanceState)
                    }

                    override fun onError(statusCode: Int, errorMessage: String) {
                        Repository.removeOlScope()
                        finish()
                        LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom FAILED")
                    }
                })
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                Repository.removeOlScope()
                finish()
                LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom FAILED")
            }
        })
    }

    fun initRequestToApply(savedInstanceState: Bundle?) {

        // Initialize view models
        initViewModel()

        // Saved state wins over the intent. With no saved state, the launching intent must carry
        // PARAM_LISTING_INFO, or the !! throws.
        listingInfo = savedInstanceState?.getParcelable<ListingInfo>(PARAM_LISTING_INFO)
            ?: intent?.extras?.getParcelable<ListingInfo>(PARAM_LISTING_INFO)!!

        val fragmentManager = supportFragmentManager
        // A fresh start builds a new fragment. On recreation the existing one is looked up by
        // RequestToApplyFragment.TAG; if none is found, no transaction runs.
        val fragment = if (savedInstanceState == null) {
            RequestToApplyFragment.newInstance(listingInfo)
        } else {
            fragmentManager.findFragmentByTag(RequestToApplyFragment.TAG)
        }

        fragment?.let {
            // This method can run from asynchronous login callbacks, possibly after the activity's
            // state is saved, where a plain commit would throw.
            fragmentManager.beginTransaction()
                .replace(R.id.container, it, it.tag).commitAllowingStateLoss()
        }

        if (ApartmentsUtil.isLargeScreen(this)) {
            showBackButton()
        }

        start()
    }

    private fun start() {

        requestToApplyViewModel?.apply {
            // Only the exact message "failed to refresh token" restarts login, passing null state
            // so a new fragment and view model are built. Any other error shows a toast and closes
            // the screen.
            error?.observe(this@RequestToApplyActivity) { error ->
                if (error?.message == "failed to refresh token") {
                    doOnlineLeasingLogin(null)
                } else {
                    Toast.makeText(this@RequestToApplyActivity,
                        getString(R.string.lbl_something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
            // On large screens, the container and the progress overlay are shown one at a time.
            progress?.observe(this@RequestToApplyActivity) {
                clProgress?.visibility = if (it == true) View.VISIBLE else View.GONE
                if(ApartmentsUtil.isLargeScreen(this@RequestToApplyActivity)){
                    container?.visibility=if (it!=true) View.VISIBLE else View.GONE
                }
            }
            // Data loads only when the listing has a key; a missing unit key is sent as an empty
            // string.
            this@RequestToApplyActivity.listingInfo?.listingKey?.let { listingKey ->
                loadData(listingKey,this@RequestToApplyActivity.listingInfo?.unitKey?: "")
            }
        }
    }

    /**
     * Stays null until initViewModel runs. RequestFragment reaches it through this activity to
     * observe ranges and submit requests.
     */
    internal var requestToApplyViewModel: RequestToApplyViewModel? = null

    /**
     * Each call replaces any earlier view model, so observers attached to the old one no longer
     * receive updates.
     */
    fun initViewModel() {

        with(this) {
            requestToApplyViewModel = RequestToApplyViewModel(this)
        }
    }

    companion object {
        val TAG: String = RequestToApplyActivity::class.java.simpleName
        /**
         * Serves as the key both for the intent extra and for the saved-state bundle.
         */
        const val PARAM_LISTING_INFO = "ol_listing_info"
    }
}
