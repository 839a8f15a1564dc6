/*
 * Runs the account screen, which shows one of two layouts depending on whether Repository reports
 * a signed-in user. onViewCreated looks up the views, sets which parts are visible, fills in the
 * welcome text and email, attaches click handlers, and only then starts observing login changes.
 * From that point, any login change runs setUpVisibility again. onDestroyView stops observing and
 * cleans up the view model. Sign-in and sign-up report back through signInCallback and sign-out
 * through signOutCallback, and each refreshes the screen. Most rows open a site URL in a browser
 * or switch a MainActivity tab, and every row except the feedback ones also logs a FlatNavEvent.
 */
package com.pellatia.mobile.android.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.helpers.AppSurveyManager
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.auth.SignUpFragment
import com.pellatia.shared.utils.ApartmentsUtil
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.getWelcomeMessage

/**
 * The view fields are nullable and are set only by initViews. Every use goes through a safe call,
 * so refreshing before initViews runs, or for an id the layout lacks, leaves that part of the UI
 * unchanged.
 */
class AccountFragment : Fragment() {

    private var groupHelpCenter: Group? = null
    private var groupHelpCenterAndApplications: Group? = null
    private var clNotSignedIn: ConstraintLayout? = null
    private var clSignedIn: ConstraintLayout? = null
    private var tvTermsAndHelp: TextView? = null
    private var tvHelpCenter: TextView? = null
    private var tvSignedInTermsAndHelp: TextView? = null
    private var tvSignedInHelpCenter: TextView? = null
    private var tvFavoriteProperties: TextView? = null
    private var tvRentalApplications: TextView? = null
    private var tvMyResidences: TextView? = null
    private var tvRentPayments: TextView? = null
    private var tvAccountSettings: TextView? = null
    private var tvAddAProperty: TextView? = null
    private var tvBillingHistory: TextView? = null
    private var tvBanksAndCards: TextView? = null
    private var tvWelcomeUserName: TextView? = null
    private var tvSignedInProperties: TextView? = null
    private var tvProperties: TextView? = null
    private var tvUserEmail: TextView? = null
    private var tvSignInAddAProperty: TextView? = null
    private var btnAccountSignIn: Button? = null
    private var btnAccountSignUp: Button? = null
    private var btnAccountSignOut: Button? = null
    private var tvLeaveFeedback: TextView? = null
    private var tvSignedInLeaveFeedback: TextView? = null
    private var groupFeedback: Group? = null
    private var groupSignedInFeedback: Group? = null

    /**
     * This exact instance is added in onViewCreated and removed in onDestroyView, so it must stay
     * one stored value; a new lambda at removal time would not match. It refreshes visibility
     * only, not the welcome text or email.
     */
    private val loginObserver = Observer<Boolean> {
        setUpVisibility()
    }

    companion object {

        val TAG: String = AccountFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    /**
     * Both openSignIn and openSignUp use this callback. launchWhenResumed suspends the refresh
     * until the fragment is at least RESUMED, so views are updated only while the screen is in the
     * foreground. A failed sign-in changes nothing.
     */
    private val signInCallback = object : SignInFragment.SignInCallBack {
        override fun onSignIn(success: Boolean) {
            if (success) {
                lifecycleScope.launchWhenResumed {
                    setUpVisibility()
                    setUserInfo()
                }
            }
        }

    }

    /**
     * On success only visibility is refreshed. Once signed out, the signed-in layout holding the
     * welcome text and email is hidden, so setUserInfo is not called. onError leaves the screen as
     * it was.
     */
    private val signOutCallback: AuthLogin.AuthLoginCallback = object : AuthLogin.AuthLoginCallback {

        override fun onSuccess() {
            setUpVisibility()
        }

        override fun onError(statusCode: Int, errorMessage: String) {

        }
    }

    /**
     * The observer is registered once per created view, so removing it here keeps a single
     * registration across view re-creation. It is removed before cleanup on the view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AuthenticationService.getViewModel().observeLogin().removeObserver(loginObserver)
        AuthenticationService.getViewModel().cleanup()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * initViews must run first because every later step reads the fields it sets. The login
     * observer is attached last, after the initial state has been drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUpVisibility()
        setUserInfo()
        setUpListeners()
        AuthenticationService.getViewModel().observeLogin().addObserver(loginObserver)
    }

    /**
     * Public entry point that lets other code redo the same two refresh steps the sign-in callback
     * runs.
     */
    fun updateVisibilityAndUserInfo() {
        setUpVisibility()
        setUserInfo()
    }

    /**
     * Builds the greeting in two stages. With a welcome message "W" and first name "ana", the
     * inner string is "W, Ana!", which String.format then substitutes into the account_name_format
     * resource. A null context or first name gives "W, !". The welcome message depends on
     * isVisible as well as login state, so a hidden fragment asks for the signed-out variant.
     */
    private fun formatUsername(userContext: UserContext?): String {
        var welcomeUserName: String = getString(R.string.account_name_format)
        val welcomeMessage: String = getWelcomeMessage(isVisible && Repository.isLoggedIn())
        var name: String = userContext?.firstName ?: ""
        name = "$welcomeMessage, ${name.capitalize()}!"
        welcomeUserName = java.lang.String.format(welcomeUserName, name)
        return welcomeUserName
    }

    /**
     * findViewById returns null for ids missing from the inflated layout, and such fields stay
     * null.
     */
    private fun initViews(view: View) {
        groupHelpCenter = view.findViewById(R.id.groupHelpCenter)
        groupHelpCenterAndApplications = view.findViewById(R.id.groupHelpCenterAndApplications)
        clNotSignedIn = view.findViewById(R.id.clNotSignedIn)
        clSignedIn = view.findViewById(R.id.clSignedIn)
        tvTermsAndHelp = view.findViewById(R.id.tvTermsAndHelp)
        tvHelpCenter = view.findViewById(R.id.tvHelpCenter)
        tvSignedInTermsAndHelp = view.findViewById(R.id.tvSignedInTermsAndHelp)
        tvSignedInHelpCenter = view.findViewById(R.id.tvSignedInHelpCenter)
        tvFavoriteProperties = view.findViewById(R.id.tvFavoriteProperties)
        tvRentalApplications = view.findViewById(R.id.tvRentalApplications)
        tvMyResidences = view.findViewById(R.id.tvMyResidences)
        tvRentPayments = view.findViewById(R.id.tvRentPayments)
        tvAccountSettings = view.findViewById(R.id.tvAccountSettings)
        tvAddAProperty = view.findViewById(R.id.tvAddAProperty)
        tvBillingHistory = view.findViewById(R.id.tvBillingHistory)
        tvBanksAndCards = view.findViewById(R.id.tvBanksAndCards)
        tvWelcomeUserName = view.findViewById(R.id.tvWelcomeUserName)
        tvSignedInProperties = view.findViewById(R.id.tvSignedInProperties)
        tvProperties = view.findViewById(R.id.tvProperties)
        tvUserEmail = view.findViewById(R.id.tvUserEmail)
        tvSignInAddAProperty = view.findViewById(R.id.tvSignInAddAProperty)
        btnAccountSignIn = view.findViewById(R.id.btnAccountSignIn)
        btnAccountSignUp = view.findViewById(R.id.btnAccountSignUp)
        btnAccountSignOut = view.findViewById(R.id.btnAccountSignOut)
        tvLeaveFeedback = view.findViewById(R.id.tvLeaveFeedback)
        tvSignedInLeaveFeedback = view.findViewById(R.id.tvSignedInLeaveFeedback)
        groupFeedback = view.findViewById(R.id.groupFeedback)
        groupSignedInFeedback = view.findViewById(R.id.groupSignedInFeedback)
    }

    /**
     * context!! throws if the fragment is detached. When no browser is installed, a toast is shown
     * and logout never starts, so signOutCallback is not called.
     */
    private fun logOut() {
        if (!BrowserUtils.isBrowserInstalled(context!!)) {
            Toast.makeText(
                context,
                context?.getString(R.string.require_browser_installation),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        AuthenticationService.getViewModel().logout(signOutCallback)
    }

    /**
     * Signed-in users get the url_listing_mobile_web_aal template with the redirect URL
     * substituted as its argument. Signed-out users are sent straight to the redirect URL.
     */
    private fun navigateToAddProperty() {
        val url: String = if (Repository.isLoggedIn()) {
            val urlBase: String =
                    Repository.buildSiteURL(R.string.url_listing_mobile_web_aal, requireContext())
            String.format(
                    urlBase,
                    Repository.buildSiteURL(
                            R.string.url_listing_mobile_web_aal_redirect,
                            requireContext()
                    )
            )
        } else {
            Repository.buildSiteURL(R.string.url_listing_mobile_web_aal_redirect, requireContext())
        }
        BrowserUtils.openBrowser(requireContext(), url)
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openSurvey() {
        context?.let {
            AppSurveyManager.openSurvey(it)
        }
    }

    /**
     * Handlers call requireContext, which throws if the fragment is detached, while the logging
     * step uses context?.let and simply skips. In each handler, navigation runs before the event
     * is logged.
     */
    private fun setUpListeners() {
        tvTermsAndHelp?.setOnClickListener {
            NavigationUtility.gotoTermsAndHelpActivity(activity)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.TermsHelp))
            }
        }
        tvHelpCenter?.setOnClickListener {
            // Fixed help center URL, also used by the signed-in help center row.
            BrowserUtils.openBrowser(requireContext(),  "https://help-center.example?utm_source=mobile_app")

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.HelpCenter))
            }
        }
        tvSignedInTermsAndHelp?.setOnClickListener {
            NavigationUtility.gotoTermsAndHelpActivity(activity)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.TermsHelp))
            }
        }
        tvSignedInHelpCenter?.setOnClickListener {
            BrowserUtils.openBrowser(requireContext(),  "https://help-center.example?utm_source=mobile_app")

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.HelpCenter))
            }
        }
        tvSignInAddAProperty?.setOnClickListener {
            navigateToAddProperty()

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.AddAProperty))
            }
        }
        btnAccountSignIn?.setOnClickListener {
            Repository.removeOlScope()
            // The fourth argument passes trackResult as false.
            SignInFragment.openSignIn(requireContext(), activity?.supportFragmentManager, signInCallback, false/*trackResult*/)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignIn))
            }
        }
        btnAccountSignUp?.setOnClickListener {
            // forcedOTP is shared static state on SignUpFragment, so it is set to false before
            // each sign-up started from here.
            SignUpFragment.forcedOTP = false
            SignInFragment.openSignUp(requireContext(), false, activity?.supportFragmentManager, signInCallback)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignUp))
            }
        }
        // The SignOut event is logged even when logOut returns early because no browser is
        // installed.
        btnAccountSignOut?.setOnClickListener {
            logOut()

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignOut))
            }
        }
        // The cast throws if the hosting activity is not MainActivity. Index 0 is passed here and
        // index 2 for rental applications.
        tvFavoriteProperties?.setOnClickListener {
            (activity as MainActivity).navigationToSavedTab(0)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Favorites))
            }
        }
        tvRentalApplications?.setOnClickListener {
            (activity as MainActivity).navigationToSavedTab(2)

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Applications))
            }
        }
        tvMyResidences?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_residences, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Residences))
            }
        }
        tvRentPayments?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_payments, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Payments))
            }
        }
        tvAccountSettings?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_general, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Settings))
            }
        }
        tvBillingHistory?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_billing_history, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.BillingHistory))
            }
        }
        tvBanksAndCards?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_banks_and_cards, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.BanksCards))
            }
        }
        tvAddAProperty?.setOnClickListener {
            navigateToAddProperty()

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.AddAProperty))
            }
        }
        tvProperties?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_listing_mobile_web_my_listing, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Properties))
            }
        }
        tvSignedInProperties?.setOnClickListener {
            BrowserUtils.openBrowser(
                    requireContext(),
                    Repository.buildSiteURL(R.string.url_listing_mobile_web_my_listing, requireContext())
            )

            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Properties))
            }
        }
        // The feedback rows, signed-in and signed-out, open the survey without logging a
        // FlatNavEvent.
        tvLeaveFeedback?.setOnClickListener {
            openSurvey()
        }
        tvSignedInLeaveFeedback?.setOnClickListener {
            openSurvey()
        }
    }

    /**
     * Login state shows exactly one of the two containers. A Spanish locale hides both help center
     * groups. Both feedback groups follow shouldShowLeaveFeedback together, so whichever container
     * is visible has a matching feedback row. This runs from onViewCreated, loginObserver, both
     * callbacks and updateVisibilityAndUserInfo, so it must stay cheap and repeatable.
     */
    internal fun setUpVisibility() {
        groupHelpCenter?.visibility = if (ApartmentsUtil.isLocaleLanguageSpanish()) View.GONE else View.VISIBLE
        groupHelpCenterAndApplications?.visibility = if (ApartmentsUtil.isLocaleLanguageSpanish()) View.GONE else View.VISIBLE
        clNotSignedIn?.visibility = if (Repository.isLoggedIn()) View.GONE else View.VISIBLE
        clSignedIn?.visibility = if (Repository.isLoggedIn()) View.VISIBLE else View.GONE
        groupFeedback?.visibility = if (AppSurveyManager.shouldShowLeaveFeedback()) View.VISIBLE else View.GONE
        groupSignedInFeedback?.visibility =
                if (AppSurveyManager.shouldShowLeaveFeedback()) View.VISIBLE else View.GONE
    }

    /**
     * With no user context, the email view gets null text and shows nothing, and the greeting uses
     * an empty name.
     */
    internal fun setUserInfo() {
        val userContext: UserContext? = UserSession.getUserContext()
        tvWelcomeUserName?.text = formatUsername(userContext)
        tvUserEmail?.text = userContext?.email
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }
}
