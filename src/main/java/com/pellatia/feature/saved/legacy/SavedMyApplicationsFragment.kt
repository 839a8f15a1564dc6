/*
 * Shows one of three states in a saved-items tab, based on whether the user is signed in to the
 * Repository and whether OL login has also completed. If neither, it shows an empty card with
 * sign-in and sign-up buttons. If only the first, it shows an authenticate card. If both, it shows
 * a child MyApplicationsDashboardFragment. loadView makes this choice. It runs when the view is
 * created, on every login or logout emission, and on an EventBus update with actionCode 2. The
 * child dashboard reports back through the Callback methods: record count, listing taps,
 * continuing an application and viewing reports.
 */
package com.pellatia.feature.saved.legacy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.feature.saved.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.onlineleasing.myapplications.NewViewApplicationFragment
import com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.auth.SignUpFragment
import com.pellatia.shared.utils.BrowserUtils

import kotlin.Pair

/**
 * Implements Subscriber so EventBus can deliver update(), and the dashboard Callback so the child
 * fragment can report its results to this fragment.
 */
class SavedMyApplicationsFragment :
    Fragment(),
    Subscriber,
    MyApplicationsDashboardFragment.Callback {
    /**
     * Set by the host; it is only invoked with a non-null listing key.
     */
    var onViewListingClicked: ((listingKey: String) -> Unit)? = null

    private var applicationEmptyCard: CardView? = null
    private var applicationAuthenticateCard: CardView? = null
    private var applicationEmptySignIn: AppCompatButton? = null
    private var applicationEmptyCreateAccount: AppCompatButton? = null
    private var btnAuthenticate: AppCompatButton? = null
    /**
     * Stays true from the moment loadView launches until the launched block finishes, so calls
     * made in between are dropped rather than queued.
     */
    var isLoading: Boolean = false
    private var savedMyApplicationCount: TextView? = null
    private var shareDataViewModel: ShareDataViewModel? = null

    /**
     * The emitted value is ignored; any login emission just reruns the state choice in loadView.
     */
    private val loginObserver =
        Observer<Boolean> {
            loadView()
        }
    /**
     * Both Booleans in the pair are ignored; any logout emission reruns loadView, which will then
     * pick the empty card.
     */
    private val logoutObserver =
        Observer<Pair<Boolean, Boolean>> {
            loadView()
        }

    companion object {
        private const val TAG = "MY_APPLICATIONS_DASHBOARD_FRAGMENT"
        /**
         * Key used to register with EventBus; removal in removeObservers passes this instead of
         * the key.
         */
        val EVENT_BUS_ID: String = SavedMyApplicationsFragment::class.java.canonicalName ?: "SavedMyApplicationsFragment"
    }

    /**
     * With refresh true the dashboard replaces the container content instead of stacking on it. It
     * is never put on the back stack, so Back does not remove it. It is added under the tag it is
     * looked up by, so a dashboard already shown is kept and reloads its list.
     */
    private fun showFragment(refresh: Boolean = false) {
        // Reuses a dashboard already registered under TAG and asks it to reload with false; only
        // when none exists is a new one created with this fragment as its callback.
        val fragment =
            childFragmentManager.findFragmentByTag(TAG)?.also { (it as? MyApplicationsDashboardFragment)?.reloadApplications(false) }
                ?: MyApplicationsDashboardFragment.newInstance(this@SavedMyApplicationsFragment)
        showFragment(fragment, TAG, false, refresh)
    }

    /**
     * With the defaults the fragment is stacked on the container and pushed to the back stack, as
     * used when restoring NewViewApplicationFragment.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true,
        replace: Boolean = false,
    ) {
        childFragmentManager.beginTransaction()
            .apply {
                if (replace) {
                    replace(R.id.fragment_container, fragment, tag)
                } else {
                    add(R.id.fragment_container, fragment, tag)
                }

                if (addToBackStack) {
                    addToBackStack(null)
                }

                // Allows committing after state is saved, because this runs from async login
                // callbacks. A plain commit would throw then, and here the transaction may instead
                // be lost on recreation.
                commitAllowingStateLoss()
            }
    }

    private fun addObservers() {
        EventBus.registerSubscriber(EVENT_BUS_ID, this)
        AuthenticationService.viewModel.observeLogin()
            .addObserver(loginObserver)
        AuthenticationService.viewModel.observeLogout()
            .addObserver(logoutObserver)
    }

    private fun loadView() {
        // Example: a login and a logout emission arriving while the fragment is paused produce one
        // launch, which runs its check once the fragment is resumed.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launchWhenResumed {
            // Not signed in leads to the empty card; signed in but not OL-logged-in leads to the
            // authenticate card; both lead to the dashboard.
            if (Repository.isLoggedIn()) {
                if (AuthenticationService.isOlLoggedIn()) {
                    showMyApplicationsDashboard()
                } else {
                    showAuthenticateDisplay()
                }
            } else {
                showEmptyMyApplicationsDashboard()
            }
            isLoading = false
        }
    }

    /**
     * Used by the authenticate button when the Repository has no session. The OL scope is added
     * before login so the session requests it, and it is removed again on error so later logins
     * don't carry it.
     */
    private fun login() {
        Repository.addOlScope()
        AuthenticationService.viewModel.login(
            null,
            object : AuthLogin.AuthLoginCallback {
                override fun onError(
                    statusCode: Int,
                    errorMessage: String
                ) {
                    Repository.removeOlScope()
                    LoggingUtility.d(
                        TAG,
                        "AUTH-DBG: login to OL and Ecom FAILED"
                    )
                }

                override fun onSuccess() {
                    LoggingUtility.d(
                        TAG,
                        "AUTH-DBG: login to OL and Ecom SUCCESS"
                    )
                    // The static flag is set before showing the dashboard, so a later loadView
                    // also routes to the dashboard.
                    AuthenticationViewModel.olLoggedIn = true
                    showMyApplicationsDashboard()
                }
            }
        )
    }

    /**
     * Used when the Repository session already exists. OL login runs first and ECOM login is
     * started only after it succeeds. A failure at either step removes the OL scope and leaves the
     * current display unchanged.
     */
    private fun olLogin() {
        LoggingUtility.d(
            TAG,
            "scope = ${Repository.authLogin.options.scopes}"
        )
        Repository.addOlScope()
        AuthenticationService.loginOL(
            null,
            object : AuthLogin.AuthLoginCallback {
                override fun onError(
                    statusCode: Int,
                    errorMessage: String
                ) {
                    Repository.removeOlScope()
                    LoggingUtility.d(
                        TAG,
                        "AUTH-DBG: login to OL and Ecom FAILED"
                    )
                }

                override fun onSuccess() {
                    AuthenticationService.loginECOM(
                        null,
                        object : AuthLogin.AuthLoginCallback {
                            override fun onError(
                                statusCode: Int,
                                errorMessage: String
                            ) {
                                Repository.removeOlScope()
                                LoggingUtility.d(
                                    TAG,
                                    "AUTH-DBG: login to OL and Ecom FAILED"
                                )
                            }

                            override fun onSuccess() {
                                // A failed token save is only logged; the dashboard is still shown
                                // and olLoggedIn still set.
                                if (!AuthenticationService.viewModel.saveAuthTokens()) {
                                    LoggingUtility.e(
                                        "SHARED_PREFS",
                                        "Failed in Saving Refresh Token"
                                    )
                                }
                                LoggingUtility.d(
                                    TAG,
                                    "AUTH-DBG: login to OL and Ecom SUCCESS"
                                )
                                AuthenticationViewModel.olLoggedIn = true
                                showMyApplicationsDashboard()
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Mirrors addObservers and runs from onDestroyView, so observers registered on each
     * onViewCreated don't pile up across view recreations.
     */
    private fun removeObservers() {
        EventBus.removeSubscriber(this)
        AuthenticationService.viewModel.observeLogin()
            .removeObserver(loginObserver)
        AuthenticationService.viewModel.observeLogout()
            .removeObserver(logoutObserver)
    }

    private fun setUpListeners() {
        // The OL scope is added before the sign-in screen opens and removed if sign-in fails. On
        // success only the shared toolbar title is updated here.
        applicationEmptySignIn?.setOnClickListener {
            Repository.addOlScope()
            SignInFragment.openSignIn(
                requireContext(),
                activity?.supportFragmentManager,
                object : SignInFragment.SignInCallBack {
                    override fun onSignIn(success: Boolean) {
                        if (success) {
                            shareDataViewModel?.setToolbarTitle(true)
                        } else {
                            Repository.removeOlScope()
                        }
                    }
                },
                false
            )
            // Tracked on click, before and regardless of the sign-in outcome.
            context?.let { context ->
                EventLogger.getInstance(context)
                    .trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignIn))
            }
        }

        applicationEmptyCreateAccount?.setOnClickListener {
            Repository.addOlScope()
            // Static flag set before opening sign-up, which passes true as its second argument.
            SignUpFragment.forcedOTP = true
            SignInFragment.openSignUp(
                requireContext(),
                true,
                activity?.supportFragmentManager,
                object : SignInFragment.SignInCallBack {
                    override fun onSignIn(success: Boolean) {
                        if (!success) {
                            Repository.removeOlScope()
                        }
                    }
                }
            )
            context?.let { context ->
                EventLogger.getInstance(context)
                    .trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignUp))
            }
        }

        // Without an installed browser a toast is shown and no login starts; otherwise the choice
        // between login and olLogin depends on whether a Repository session exists.
        btnAuthenticate?.setOnClickListener {
            if (!BrowserUtils.isBrowserInstalled(requireContext())) {
                Toast.makeText(
                    context,
                    context?.getString(com.pellatia.shared.R.string.require_browser_installation),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (!Repository.isLoggedIn()) {
                login()
            } else {
                olLogin()
            }
        }
    }

    private fun showAuthenticateDisplay() {
        // Once MFA is verified the authenticate card is hidden too, so both cards can be gone at
        // once.
        applicationAuthenticateCard?.visibility = if (AuthenticationService.viewModel.isMFAVerified()) View.GONE else View.VISIBLE
        applicationEmptyCard?.visibility = View.GONE
    }

    private fun showEmptyMyApplicationsDashboard() {
        applicationEmptyCard?.visibility = View.VISIBLE
        applicationAuthenticateCard?.visibility = View.GONE
    }

    private fun showMyApplicationsDashboard() {
        // Passes refresh true, so the dashboard replaces whatever the container holds.
        showFragment(true)
        applicationEmptyCard?.visibility = View.GONE
        applicationAuthenticateCard?.visibility = View.GONE
    }

    /**
     * Zero records hide the count label and skip making it visible. Example: 1 uses the singular
     * string, while 3 formats saved_tab_application_count with 3 and then shows the label.
     */
    override fun onApplicationsLoaded(numOfRecords: Int) {
        if (numOfRecords == 0) {
            savedMyApplicationCount?.visibility = View.GONE
            return
        }
        savedMyApplicationCount?.text = if (numOfRecords == 1) {
            getString(R.string.saved_tab_application_count_one, numOfRecords)
        } else {
            getString(R.string.saved_tab_application_count, numOfRecords)
        }
        onMyApplicationsDashboardLoaded()
    }

    override fun onApplyNowLinkClicked(url: String) {
        BrowserUtils.openBrowser(requireContext(), url)
    }

    override fun onContinueApplicationClicked(
        listingKey: String?,
        unitKey: String?,
        listingInfo: ListingInfo?
    ) {
        // With no attached activity the tap is silently ignored.
        val currentActivity = this.activity ?: return
        if (!BrowserUtils.isBrowserInstalled(currentActivity)) {
            Toast.makeText(
                currentActivity,
                currentActivity.getString(com.pellatia.shared.R.string.require_browser_installation),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // Static flag set before OnlineLeasingActivity starts.
        SignUpFragment.forcedOTP = true
        val onlineLeasingIntent =
            Intent(currentActivity, OnlineLeasingActivity::class.java).apply {
                putExtra("listing_key", listingKey)
                putExtra("unit_key", unitKey)
                putExtra("listing_info", listingInfo)
            }
        // Started from the activity, so the result goes to the activity's onActivityResult, not to
        // this fragment's.
        currentActivity.startActivityForResult(
            onlineLeasingIntent,
            30495
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_saved_my_applications, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    override fun onMyApplicationsDashboardLoaded() {
        savedMyApplicationCount?.visibility = View.VISIBLE
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Views
        applicationEmptyCard = view.findViewById(R.id.applicationEmptyCard)
        applicationAuthenticateCard = view.findViewById(R.id.applicationAuthenticateCard)
        applicationEmptySignIn = view.findViewById(R.id.applicationEmptySignIn)
        applicationEmptyCreateAccount = view.findViewById(R.id.applicationEmptyCreateAccount)
        btnAuthenticate = view.findViewById(R.id.btnAuthenticate)
        savedMyApplicationCount = view.findViewById(R.id.savedMyApplicationCount)

        // Scoped to the activity, so the toolbar title change made in sign-in reaches other
        // fragments of the same activity.
        shareDataViewModel = ViewModelProvider(requireActivity())[ShareDataViewModel::class.java]
        setUpListeners()
        addObservers()
        // Check if there is exists a child fragment
        if (savedInstanceState != null) {
            val childFragmentManager = this@SavedMyApplicationsFragment.childFragmentManager
            // After recreation, if a NewViewApplicationFragment is found under its tag but not
            // added, it is shown again on the back stack. In this branch loadView is skipped, so
            // the cards and dashboard are not re-evaluated.
            if (childFragmentManager.findFragmentByTag(NewViewApplicationFragment.TAG) is NewViewApplicationFragment) {
                val newViewApplicationFragment =
                    childFragmentManager.findFragmentByTag(NewViewApplicationFragment.TAG)
                if (newViewApplicationFragment?.isAdded != true) {
                    showFragment(
                        newViewApplicationFragment as NewViewApplicationFragment,
                        NewViewApplicationFragment.TAG)
                }
            } else {
                loadView()
            }
        } else {
            loadView()
        }
    }

    override fun onViewListingClicked(listingKey: String?) {
        // A null key from the dashboard is dropped and never reaches the host callback.
        listingKey ?: return
        onViewListingClicked?.invoke(listingKey)
    }

    override fun onViewYourReports(
        response: ViewApplicationResponse,
        application: ViewApplicationData,
        selectedTab: Int
    ) {
        requireContext().startActivity(
            Intent(requireContext(), ViewApplicationAndReportActivity::class.java).apply {
                putExtra("ViewApplicationResponse", response)
                putExtra("ViewApplicationData", application)
                putExtra("SelectedTab", selectedTab)
                // Needed because the activity is started from a Context rather than from an
                // Activity call.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    override fun update(data: Bundle?) {
        // A null Bundle gives a null actionCode, and a missing key gives 0 from getInt. Only an
        // explicit 2 reruns loadView, as in a Bundle carrying actionCode=2.
        val actionCode = data?.getInt("actionCode")
        if (actionCode != null && actionCode == 2) {
            loadView()
        }
    }
}
