/*
 * Shows the saved-tab section for online-leasing applications in one of three states: a sign-in or
 * sign-up card, an authenticate card, or a child dashboard fragment that lists applications.
 * loadView picks the state from the two sign-in checks. It runs when the view is created, on every
 * login or logout notification, and on a refresh event from the event bus. The observers and the
 * event-bus subscription are added in onViewCreated and removed in onDestroyView. The dashboard
 * reports back through the Callback methods, which set the count label or hand navigation to
 * activity-level helpers.
 */
package com.pellatia.mobile.android.fragments.home.saved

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
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.onlineleasing.myapplications.NewViewApplicationFragment
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.shared.Constants
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.auth.SignUpFragment
import com.pellatia.shared.utils.BrowserUtils

/**
 * Subscriber supplies update() for event-bus messages, and the dashboard Callback supplies the
 * load and click hooks further down.
 */
class SavedMyApplicationsFragment : Fragment(),
    Subscriber,
    MyApplicationsDashboardFragment.Callback {
    /**
     * Hidden when the dashboard reports zero records; otherwise it holds the singular or plural
     * count text.
     */
    private var savedMyApplicationCount: TextView? = null
    /**
     * These two cards are the non-dashboard states, and every show* method sets both, so at most
     * one of them is visible at a time.
     */
    private var applicationEmptyCard: CardView? = null
    private var applicationAuthenticateCard: CardView? = null
    private var applicationEmptySignIn: AppCompatButton? = null
    private var applicationEmptyCreateAccount: AppCompatButton? = null
    private var btnAuthenticate: AppCompatButton? = null
    /**
     * Guards loadView against overlapping runs. It stays true until the launched block finishes,
     * so any calls made while a run waits for the resumed state are dropped, not queued.
     */
    var isLoading = false
    /**
     * Activity-scoped, so the toolbar title set after sign-in is shared with the other fragments
     * of the same activity.
     */
    private var shareDataViewModel: ShareDataViewModel? = null

    /**
     * With refresh true the container's current content is replaced rather than stacked on. The
     * dashboard is never put on the back stack; it is added under the tag it is looked up by, so a
     * dashboard already shown is kept and reloads its list (its resume reloads only the first time).
     */
    private fun showFragment(refresh: Boolean = false) {
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(TAG)
        (fragment as? MyApplicationsDashboardFragment)?.reloadApplications(false)
        showFragment(
            fragment ?: MyApplicationsDashboardFragment.newInstance(this),
            TAG,
            false,
            refresh
        )
    }

    /**
     * With the defaults the fragment is stacked on the container's content and put on the back
     * stack. The restore path for NewViewApplicationFragment relies on these defaults.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true,
        replace: Boolean = false
    ) {
        childFragmentManager
            .beginTransaction()
            .apply {
                if (replace) {
                    replace(R.id.fragment_container, fragment, tag)
                } else {
                    add(R.id.fragment_container, fragment, tag)
                }
                if (addToBackStack) {
                    addToBackStack(null)
                }
                // Lets the commit happen even after the host has saved its state, as can happen
                // from an auth callback. A change made then can be lost if that saved state is
                // restored.
                commitAllowingStateLoss()
            }
    }

    /**
     * The payload is ignored; any login event simply recomputes the view state.
     */
    private val loginObserver: Observer<Boolean> = Observer {
        loadView()
    }

    private val logoutObserver: Observer<Pair<Boolean, Boolean>> = Observer {
        loadView()
    }

    /**
     * Must be balanced by removeObservers. Registration happens once per view creation in
     * onViewCreated, so it must not also be called elsewhere.
     */
    private fun addObservers() {
        EventBus.registerSubscriber(EVENT_BUS_ID, this)
        AuthenticationService.viewModel.observeLogin().addObserver(loginObserver)
        AuthenticationService.viewModel.observeLogout().addObserver(logoutObserver)
    }

    /**
     * Decision tree: not logged in shows the sign-in card. Logged in but without the
     * online-leasing sign-in shows the authenticate card. Both signed in shows the dashboard.
     */
    private fun loadView() {
        if (isLoading) return
        isLoading = true
        // The block waits until the fragment is resumed, so a background login event changes the
        // view only once the user returns.
        lifecycleScope.launchWhenResumed {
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
     * Used by the authenticate button when the user is not logged in at all. The online-leasing
     * scope is added before the login request and removed again on failure, so a later login does
     * not keep asking for it.
     */
    private fun login() {
        Repository.addOlScope()
        AuthenticationService.viewModel.login(
            null,
            object : AuthLogin.AuthLoginCallback {
                override fun onError(statusCode: Int, errorMessage: String) {
                    Repository.removeOlScope()
                    LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom FAILED")
                }

                override fun onSuccess() {
                    LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom SUCCESS")
                    // The dashboard is shown only from a successful callback, so a failed login
                    // leaves the current card visible.
                    AuthenticationViewModel.olLoggedIn = true
                    showMyApplicationsDashboard()
                }
            }
        )
    }

    /**
     * Used when the user is already logged in: it chains the online-leasing login and then the
     * ecom login. The dashboard appears only if both succeed, and a failure at either step removes
     * the added scope.
     */
    private fun olLogin() {
        LoggingUtility.d(TAG, "scope = ${Repository.authLogin.options.scopes}")
        Repository.addOlScope()
        AuthenticationService.loginOL(
            null,
            object : AuthLogin.AuthLoginCallback {
                override fun onError(statusCode: Int, errorMessage: String) {
                    Repository.removeOlScope()
                    LoggingUtility.d(TAG, "AUTH-DBG: login to OL and Ecom FAILED")
                }

                override fun onSuccess() {
                    AuthenticationService.loginECOM(null, object : AuthLogin.AuthLoginCallback {
                            override fun onError(
                                statusCode: Int,
                                errorMessage: String,
                            ) {
                                Repository.removeOlScope()
                                LoggingUtility.d(
                                    TAG,
                                    "AUTH-DBG: login to OL and Ecom FAILED",
                                )
                            }

                            override fun onSuccess() {
                                // A failure to save the tokens is only logged; the flow still
                                // marks the sign-in and shows the dashboard.
                                if (!AuthenticationService.viewModel.saveAuthTokens()) {
                                    LoggingUtility.e(
                                        "SHARED_PREFS",
                                        "Failed in Saving Refresh Token",
                                    )
                                }
                                LoggingUtility.d(
                                    TAG,
                                    "AUTH-DBG: login to OL and Ecom SUCCESS",
                                )
                                AuthenticationViewModel.olLoggedIn = true
                                showMyApplicationsDashboard()
                            }
                        },)
                }
            }
        )
    }

    /**
     * Removes the subscriber by instance, even though it was registered under EVENT_BUS_ID.
     */
    private fun removeObservers() {
        EventBus.removeSubscriber(this)
        AuthenticationService.viewModel.observeLogin().removeObserver(loginObserver)
        AuthenticationService.viewModel.observeLogout().removeObserver(logoutObserver)
    }

    private fun setUpListeners() {
        applicationEmptySignIn?.setOnClickListener {
            // The scope is added before the sign-in screen opens and removed if sign-in fails. On
            // success only the toolbar title changes here; the view state follows from the login
            // observer.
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
                false,
            )
            // Tracked on every click, whatever the outcome, and skipped when the fragment has no
            // context.
            this.context?.let { EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignIn)) }
        }

        applicationEmptyCreateAccount?.setOnClickListener {
            Repository.addOlScope()
            // Static flag, set before the sign-up screen opens.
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
                },
            )
            this.context?.let { EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignUp)) }
        }

        btnAuthenticate?.setOnClickListener {
            // Authentication runs in an external browser, so without one the click only shows a
            // toast.
            if (!BrowserUtils.isBrowserInstalled(requireContext())) {
                Toast.makeText(
                    context,
                    context?.getString(R.string.require_browser_installation),
                    Toast.LENGTH_SHORT,
                ).show()
                return@setOnClickListener
            }
            // Not logged in means a full login with the extra scope. Already logged in means only
            // the online-leasing and ecom logins.
            if (!Repository.isLoggedIn()) {
                login()
            } else {
                olLogin()
            }
        }
    }

    /**
     * If MFA is already verified the authenticate card is hidden too, so both cards end up gone
     * and the container shows whatever it holds.
     */
    private fun showAuthenticateDisplay() {
        applicationAuthenticateCard?.visibility =
            if (AuthenticationService.viewModel.isMFAVerified()) View.GONE else View.VISIBLE
        applicationEmptyCard?.visibility = View.GONE
    }

    private fun showEmptyMyApplicationsDashboard() {
        applicationEmptyCard?.visibility = View.VISIBLE
        applicationAuthenticateCard?.visibility = View.GONE
    }

    /**
     * Called from loadView and from both login success paths. It passes refresh true so the
     * dashboard replaces any other content in the container.
     */
    internal fun showMyApplicationsDashboard() {
        showFragment(true)
        applicationEmptyCard?.visibility = View.GONE
        applicationAuthenticateCard?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_my_applications, container, false)
    }

    /**
     * Removing the observers here matches their registration in onViewCreated. Otherwise a
     * recreated view would add duplicates, and events would call loadView with no view present.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    override fun onMyApplicationsDashboardLoaded() {
        savedMyApplicationCount?.visibility = View.VISIBLE
    }

    /**
     * Example: 0 hides the label and returns; 1 uses the singular string; 3 uses the plural string
     * with 3. After either string the label is made visible.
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

    /**
     * The URL opens outside the app in a browser.
     */
    override fun onApplyNowLinkClicked(url: String) {
        BrowserUtils.openBrowser(requireContext(), url)
    }

    /**
     * All three values are passed on unchanged and may be null.
     */
    override fun onContinueApplicationClicked(
        listingKey: String?,
        unitKey: String?,
        listingInfo: ListingInfo?,
    ) {
        NavigationUtility.gotoOnlineLeasingActivity(activity, listingKey, unitKey, listingInfo)
    }

    override fun onViewYourReports(
        response: ViewApplicationResponse,
        application: ViewApplicationData,
        selectedTab: Int,
    ) {
        NavigationUtility.gotoViewApplicationAndReports(requireContext(), response, application, selectedTab)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The views are looked up once per view creation; the listeners and state methods below
        // rely on these fields being set first.
        applicationEmptyCard = view.findViewById(R.id.applicationEmptyCard)
        applicationAuthenticateCard = view.findViewById(R.id.applicationAuthenticateCard)
        applicationEmptySignIn = view.findViewById(R.id.applicationEmptySignIn)
        applicationEmptyCreateAccount = view.findViewById(R.id.applicationEmptyCreateAccount)
        btnAuthenticate = view.findViewById(R.id.btnAuthenticate)
        savedMyApplicationCount = view.findViewById(R.id.savedMyApplicationCount)
        shareDataViewModel = ViewModelProvider(requireActivity()).get(ShareDataViewModel::class.java)

        setUpListeners()
        addObservers()

        // If a NewViewApplicationFragment was restored with the saved state, it is kept (added
        // again only when it is not added) instead of reloading the view.
        if (savedInstanceState != null) {
            val fragment = childFragmentManager.findFragmentByTag(NewViewApplicationFragment.TAG)
            if (fragment is NewViewApplicationFragment) {
                if (!fragment.isAdded) {
                    showFragment(fragment, NewViewApplicationFragment.TAG)
                }
            }else {
            loadView()
            }
        } else {
            loadView()
        }
    }

    override fun onViewListingClicked(listingKey: String?) {
        listingKey ?: return
        // With no index for the key, or no result list, planCardItem is null and the listing
        // profile still opens without it.
        val listingIndex: Int? = MainActivityViewModel.getIndexForListingKey(listingKey)
        val planCardItem = listingIndex?.let {
            MainActivityViewModel.resultListItems?.get(it)
        }
        NavigationUtility.showListingProfile(
            requireContext(),
            activity as MainActivity,
            ListingProfileParameters.Builder()
                .setListingKey(listingKey)
                .setClassName("AvailabilityCardViewModel")
                .build(),
            MainActivityViewModel.isFoldFlatDevice,
            planCardItem,
        )
    }

    override fun update(data: Bundle?) {
        // With null data the action code is null, and a Bundle without the key gives 0, so nothing
        // matches and nothing happens.
        val actionCode = data?.getInt("actionCode")

        // Action code 2 from the event bus triggers a reload
        when (actionCode) {
            Constants.ACTION_REFRESH_APPLICATIONS -> {
                loadView()
            }
        }
    }

    companion object {
        private const val TAG = "MY_APPLICATIONS_DASHBOARD_FRAGMENT"
        /**
         * canonicalName can be null for local or anonymous classes, hence the literal fallback.
         */
        val EVENT_BUS_ID = SavedMyApplicationsFragment::class.java.canonicalName ?: "SavedMyApplicationsFragment"
    }
}
