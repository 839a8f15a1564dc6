/*
 * Shows an account screen with two layouts, one for signed-out users and one for signed-in users,
 * and shows only the one that matches Repository.isLoggedIn(). Each row opens a site page in the
 * browser, asks the host to switch to a Saved tab, opens the sign-in or sign-up flow, signs out,
 * or opens a survey, and most rows also log an analytics event. onViewCreated binds the views,
 * applies visibility and user info, attaches the listeners and then subscribes loginObserver,
 * which onDestroyView removes again. Visibility is refreshed from four places: the login observer,
 * the sign-out callback, a successful sign-in, and updateVisibilityAndUserInfo.
 */
package com.pellatia.feature.account.legacy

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
import com.pellatia.feature.account.R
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

class AccountFragment : Fragment() {
    /**
     * Every view reference stays null until initViews runs, and all later access goes through ?.,
     * so an id missing from the layout silently disables that row instead of crashing.
     */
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
    private var tvUserEmail: TextView? = null
    private var tvSignedInProperties: TextView? = null
    private var tvProperties: TextView? = null
    private var tvSignInAddAProperty: TextView? = null
    private var btnAccountSignIn: Button? = null
    private var btnAccountSignUp: Button? = null
    private var btnAccountSignOut: Button? = null
    /**
     * Each Group sets the visibility of all the views it references at once, which lets one
     * assignment in setUpVisibility show or hide several rows.
     */
    private var groupHelpCenter: Group? = null
    private var groupHelpCenterAndApplications: Group? = null
    private var tvLeaveFeedback: TextView? = null
    private var tvSignedInLeaveFeedback: TextView? = null
    private var groupFeedback: Group? = null
    /**
     * setUpVisibility keeps at most one of these two containers visible: clNotSignedIn when logged
     * out, clSignedIn when logged in.
     */
    private var clNotSignedIn: ConstraintLayout? = null
    private var clSignedIn: ConstraintLayout? = null
    private var groupSignedInFeedback: Group? = null

    // Callback to navigate to Saved tab with a specific tab index
    var onNavigateToSavedTab: ((Int) -> Unit)? = null

    /**
     * Builds "<welcome>, <FirstName>!" and inserts it into the account_name_format resource. The
     * welcome text is requested with true only while the fragment is visible and logged in. A null
     * context or null firstName leaves the name empty, giving "<welcome>, !". capitalize only
     * upper-cases the first letter, so "anna" becomes "Anna".
     */
    private fun formatUsername(userContext: UserContext?): String {
        val usernameFormat = getString(R.string.account_name_format)
        return String.format(
            usernameFormat,
            "${(
                getWelcomeMessage(isVisible && Repository.isLoggedIn())
            )}, ${
                (userContext?.firstName ?: "").capitalize()
            }!"
        )
    }

    /**
     * Must run before setUpVisibility, setUserInfo and setUpListeners, because those read these
     * fields and quietly do nothing while they are still null.
     */
    private fun initViews(view: View) {
        groupHelpCenter = view.findViewById(R.id.groupHelpCenter)
        groupHelpCenterAndApplications = view.findViewById(R.id.groupHelpCenterAndApplications)

        // notSignedIn layout
        clNotSignedIn = view.findViewById(R.id.clNotSignedIn)
        tvTermsAndHelp = view.findViewById(R.id.tvTermsAndHelp)
        tvHelpCenter = view.findViewById(R.id.tvHelpCenter)
        btnAccountSignIn = view.findViewById(R.id.btnAccountSignIn)

        // signedIn layout
        clSignedIn = view.findViewById(R.id.clSignedIn)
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
        btnAccountSignUp = view.findViewById(R.id.btnAccountSignUp)
        btnAccountSignOut = view.findViewById(R.id.btnAccountSignOut)

        // Leave Feedback
        tvLeaveFeedback = view.findViewById(R.id.tvLeaveFeedback)
        tvSignedInLeaveFeedback = view.findViewById(R.id.tvSignedInLeaveFeedback)
        groupFeedback = view.findViewById(R.id.groupFeedback)
        groupSignedInFeedback = view.findViewById(R.id.groupSignedInFeedback)
    }

    /**
     * Only a successful sign-in updates the screen. launchWhenResumed holds the refresh until the
     * fragment is resumed again, so the views change after the sign-in UI gives control back. A
     * failed sign-in leaves the screen as it was.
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
     * onSuccess swaps the layouts but does not call setUserInfo, so the name and email text keep
     * their old values in the hidden signed-in layout. An error changes nothing on screen.
     */
    private val signOutCallback = object : AuthLogin.AuthLoginCallback {
        override fun onSuccess() {
            setUpVisibility()
        }

        override fun onError(statusCode: Int, errorMessage: String) {
            // no-op
        }
    }

    /**
     * Sign-out runs only when a browser is installed. Otherwise a short toast shows a message from
     * the shared module's resources, and the method returns before logout is called, so the user
     * stays signed in.
     */
    private fun logOut() {
        if (!BrowserUtils.isBrowserInstalled(requireContext())) {
            Toast.makeText(
                context,
                context?.getString(com.pellatia.shared.R.string.require_browser_installation),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        AuthenticationService.getViewModel().logout(signOutCallback)
    }

    /**
     * When logged in, the url_listing_mobile_web_aal string acts as a format pattern and the
     * redirect URL is inserted into it. When logged out, the browser opens the redirect URL
     * directly. Both URLs are built again on each call from the current context.
     */
    private fun navigateToAddProperty() {
        val addPropertyUrl: String = if (Repository.isLoggedIn()) {
            Repository.buildSiteURL(R.string.url_listing_mobile_web_aal, requireContext())
                .format(
                    Repository.buildSiteURL(
                        R.string.url_listing_mobile_web_aal_redirect,
                        requireContext()
                    )
                )
        } else {
            Repository.buildSiteURL(R.string.url_listing_mobile_web_aal_redirect, requireContext())
        }
        BrowserUtils.openBrowser(requireContext(), addPropertyUrl)
    }

    /**
     * Opens the feedback survey
     */
    private fun openSurvey() {
        // If the fragment is already detached there is no context, and the tap does nothing.
        context?.let { ctx ->
            AccountSurveyManager.openSurvey(ctx)
        }
    }

    /**
     * Each listener does its action first and then logs a FlatNavEvent. The logging sits inside
     * context?.let, so a tap that arrives after detach skips the event. requireContext() in the
     * actions, by contrast, throws if there is no context.
     */
    private fun setUpListeners() {
        tvTermsAndHelp?.setOnClickListener {
            AccountNavigationHelper.gotoTermsAndHelpActivity(activity)
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.TermsHelp))
            }
        }
        // The signed-out and signed-in help center rows both open this same fixed URL and log the
        // same HelpCenter event.
        tvHelpCenter?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                "https://help.example?utm_source=mobile_app"
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.HelpCenter))
            }
        }
        tvSignedInTermsAndHelp?.setOnClickListener {
            AccountNavigationHelper.gotoTermsAndHelpActivity(activity)
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.TermsHelp))
            }
        }
        tvSignedInHelpCenter?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                "https://help.example?utm_source=mobile_app"
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.HelpCenter))
            }
        }
        tvSignInAddAProperty?.setOnClickListener {
            navigateToAddProperty()
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.AddAProperty))
            }
        }
        // removeOlScope runs before the sign-in flow opens. signInCallback is shared with sign-up,
        // so both flows refresh the screen the same way on success.
        btnAccountSignIn?.setOnClickListener {
            Repository.removeOlScope()
            SignInFragment.openSignIn(
                requireContext(),
                activity?.supportFragmentManager,
                signInCallback,
                false
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignIn))
            }
        }
        btnAccountSignUp?.setOnClickListener {
            // forcedOTP is a static flag on SignUpFragment. Setting it to false here affects
            // whichever sign-up flow opens next.
            SignUpFragment.forcedOTP = false
            SignInFragment.openSignUp(
                requireContext(),
                false,
                activity?.supportFragmentManager,
                signInCallback
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignUp))
            }
        }
        btnAccountSignOut?.setOnClickListener {
            logOut()
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SignOut))
            }
        }
        
        // Favorites - navigate to Saved tab
        val navigateToFavorites = {
            onNavigateToSavedTab?.invoke(SavedTabConstants.TAB_FAVORITE)
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Favorites))
            }
        }
        // The lambda is built once while listeners are set up, but it reads onNavigateToSavedTab
        // at tap time, so a callback set later is still used.
        tvFavoriteProperties?.setOnClickListener { navigateToFavorites() }
        
        // Rental Applications - navigate to Saved tab
        val navigateToApplications = {
            onNavigateToSavedTab?.invoke(SavedTabConstants.TAB_APPLICATIONS)
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Applications))
            }
        }
        // Uses the same pattern as Favorites, only with the applications tab index and the
        // Applications event.
        tvRentalApplications?.setOnClickListener { navigateToApplications() }
        // The residences, payments, settings, billing history and banks-and-cards rows all share
        // one shape: build a site URL from a string resource, open it, and log the row's own event
        // type.
        tvMyResidences?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_residences, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Residences))
            }
        }
        tvRentPayments?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_payments, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Payments))
            }
        }
        tvAccountSettings?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_general, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Settings))
            }
        }
        tvBillingHistory?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_billing_history, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.BillingHistory))
            }
        }
        tvBanksAndCards?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_banks_and_cards, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.BanksCards))
            }
        }
        tvAddAProperty?.setOnClickListener {
            navigateToAddProperty()
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.AddAProperty))
            }
        }
        // tvProperties and tvSignedInProperties open the same my-listing page and both log the
        // Properties event.
        tvProperties?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_listing_mobile_web_my_listing, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Properties))
            }
        }
        // Signed-in properties link - opens the my listing page
        tvSignedInProperties?.setOnClickListener {
            BrowserUtils.openBrowser(
                requireContext(),
                Repository.buildSiteURL(R.string.url_listing_mobile_web_my_listing, requireContext())
            )
            context?.let { ctx ->
                EventLogger.getInstance(ctx).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Properties))
            }
        }
        
        // Leave Feedback links
        tvLeaveFeedback?.setOnClickListener {
            // The feedback rows log no analytics event here, unlike every other row.
            openSurvey()
        }
        tvSignedInLeaveFeedback?.setOnClickListener {
            openSurvey()
        }
    }

    /**
     * Ignores the emitted value and reads Repository.isLoggedIn() again. It refreshes only
     * visibility, not the name or email.
     */
    private val loginObserver = Observer<Boolean> { _ ->
        setUpVisibility()
    }

    @Suppress("ComplexMethod")
    internal fun setUpVisibility() {
        // In the Spanish locale the help center groups are hidden in both layouts, whatever the
        // login state.
        val isSpanishLocale = ApartmentsUtil.isLocaleLanguageSpanish()
        groupHelpCenter?.visibility = if (isSpanishLocale) View.GONE else View.VISIBLE
        groupHelpCenterAndApplications?.visibility = if (isSpanishLocale) View.GONE else View.VISIBLE
        // isLoggedIn is read twice. Both containers switch together as long as the answer does not
        // change between the two reads.
        clNotSignedIn?.visibility = if (Repository.isLoggedIn()) View.GONE else View.VISIBLE
        clSignedIn?.visibility = if (Repository.isLoggedIn()) View.VISIBLE else View.GONE
        
        // One check drives the feedback groups in both layouts, so they are always shown or hidden
        // together.
        val showFeedback = AccountSurveyManager.shouldShowLeaveFeedback()
        groupFeedback?.visibility = if (showFeedback) View.VISIBLE else View.GONE
        groupSignedInFeedback?.visibility = if (showFeedback) View.VISIBLE else View.GONE
    }

    /**
     * The user context may be null. Then the email text becomes null, which a TextView shows as
     * empty, and the greeting is built with an empty first name.
     */
    internal fun setUserInfo() {
        UserSession.getUserContext().let {
            tvWelcomeUserName?.text = formatUsername(it)
            tvUserEmail?.text = it?.email
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    /**
     * Removing the observer here pairs with the addObserver in onViewCreated. Without it, each
     * recreated view would add another observer that still refers to this fragment. cleanup is
     * called on the same shared view model right after.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AuthenticationService.getViewModel().observeLogin().removeObserver(loginObserver)
        AuthenticationService.getViewModel().cleanup()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the views must be bound before visibility, user info and listeners
        // can touch them.
        initViews(view)
        setUpVisibility()
        setUserInfo()
        setUpListeners()
        // The observer is subscribed only after the first visibility pass, so later login changes
        // keep the layouts in step.
        AuthenticationService.getViewModel().observeLogin().addObserver(loginObserver)
    }

    /**
     * Public method to update visibility and user info.
     */
    fun updateVisibilityAndUserInfo() {
        // Same refresh as a successful sign-in, but it runs at once instead of waiting for the
        // fragment to be resumed.
        setUpVisibility()
        setUserInfo()
    }

    companion object {
        /**
         * The simple class name, "AccountFragment", taken from the class at runtime.
         */
        val TAG: String = AccountFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = AccountFragment()
    }
}
