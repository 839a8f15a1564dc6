/*
 * Runs the online leasing flow as a single activity that shows one step page at a time in a
 * fragment container, with the current step kept in ApplicationService.pageIndex. On resume,
 * fetchOLApplication logs into online leasing if needed and asks ApplicationService for the
 * application. The listing observer stores the response and requests other info, and the
 * other-info observer creates the view model and picks the first page. After that, gotoNextPage
 * sends an update, and updateApplicationObserver maps the page the user was on to the next one.
 * Errors reach the user through OlErrorHandler dialogs, whose button actions come back through
 * OlErrorHandlerObserver.
 */
package com.pellatia.onlineleasing

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.UpdateApplicationResponse
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.CLOSE_RENTER_APPLICATION
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.FINISH_AND_SUBMIT
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.SCREENING
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.START_NEW_APPLICATION
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.VERIFICATION_QUESTIONS
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.VERIFICATION_RESULTS
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.VERIFY_YOUR_INFORMATION
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps.YOUR_DETAILS
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.onlineleasing.pages.ApplicantsAndOccupantsFragment
import com.pellatia.onlineleasing.pages.ApplyInMinutesFragment
import com.pellatia.onlineleasing.pages.CompleteApplicationFragment
import com.pellatia.onlineleasing.pages.EligibilityCriteriaFragment
import com.pellatia.onlineleasing.pages.FinishAndSubmitFragment
import com.pellatia.onlineleasing.pages.FirstTimeApplyFragment
import com.pellatia.onlineleasing.pages.PendingApplicationFragment
import com.pellatia.onlineleasing.pages.ScreeningFragment
import com.pellatia.onlineleasing.pages.StartNewApplicationFragment
import com.pellatia.onlineleasing.pages.VerificationQuestionFragment
import com.pellatia.onlineleasing.pages.VerificationResultsFragment
import com.pellatia.onlineleasing.pages.VerifyYourInformationFragment
import com.pellatia.onlineleasing.pages.YourDetailsFragment
import com.pellatia.onlineleasing.pages.viewmodels.OnlineLeasingViewModel
import com.pellatia.onlineleasing.utils.ResourceManager
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.AuthenticationViewModel
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.DialogUtils

class OnlineLeasingActivity : AppCompatActivity() {

    // observers
    private val olAppListingObserver: Observer<OLApplicationListing> = Observer { olApplicationListing ->

        olApplicationListing?.let { olApplicationListing ->
            ApplicationService.olApplicationServerCopy = olApplicationListing
            ApplicationService.olApplicationClientCopy = ApplicationService.deepCopy(olApplicationListing)

            LoggingUtility.d("TAG", "applicationListing = $olApplicationListing")

            // Only the listing nested two levels down in the response is kept as
            // ApplicationService.listing.
            ApplicationService.listing = olApplicationListing.listing.listing

            // The first argument to getOtherInfo is false for a new application and true
            // otherwise. Both calls pass the primary applicant key read from
            // ApplicationService.application, which is null when application or primaryApplicant
            // is null.
            if (ApplicationService.isNewApplication) {
                ApplicationService.getOtherInfo(false, ApplicationService.application?.primaryApplicant?.applicantKey)
            } else {
                ApplicationService.getOtherInfo(true, ApplicationService.application?.primaryApplicant?.applicantKey)
            }
        }
    }

    /**
     * Handles the reply to updateApplication. A null reply shows an error modal with code -2, a
     * reply with success false shows a message with code -1, and success true moves on to the next
     * page. The progress screen is removed in both failure branches.
     */
    private val updateApplicationObserver: Observer<UpdateApplicationResponse> = Observer { okResponse ->
        if (okResponse == null) {
            removeProgressScreen()
            LoggingUtility.e("TAG", "application update was unsuccessful")
            OlErrorHandler.showErrorModal(this@OnlineLeasingActivity, -2, "application update was unsuccessful")
        } else if (okResponse.success!!) {
            LoggingUtility.d("TAG", "application update was successful")


            // Next page by current page: START_NEW_APPLICATION shows itself again,
            // APPLICANTS_AND_OCCUPANTS goes to YOUR_DETAILS, then SCREENING, then
            // VERIFY_YOUR_INFORMATION. VERIFICATION_RESULTS goes to FINISH_AND_SUBMIT. Any other
            // page index leaves the page as it is. Of these branches, only the
            // START_NEW_APPLICATION one removes the progress screen, through updateFragment.
            if (ApplicationService.pageIndex == START_NEW_APPLICATION.stepIndex) {
                updateFragment(START_NEW_APPLICATION.stepIndex)
            } else if (ApplicationService.pageIndex == APPLICANTS_AND_OCCUPANTS.stepIndex) {
                updateFragment(YOUR_DETAILS.stepIndex)
            } else if (ApplicationService.pageIndex == YOUR_DETAILS.stepIndex) {
                updateFragment(SCREENING.stepIndex)
            } else if (ApplicationService.pageIndex == SCREENING.stepIndex) {
                updateFragment(VERIFY_YOUR_INFORMATION.stepIndex)
            } else if (ApplicationService.pageIndex == VERIFY_YOUR_INFORMATION.stepIndex) {
                // International renters skip VERIFICATION_QUESTIONS and go straight to
                // FINISH_AND_SUBMIT.
                if (ApplicationService.isInternationalRenter) {
                    updateFragment(FINISH_AND_SUBMIT.stepIndex)
                } else {
                    updateFragment(VERIFICATION_QUESTIONS.stepIndex)
                }
            } else if (ApplicationService.pageIndex == VERIFICATION_RESULTS.stepIndex) {
                updateFragment(FINISH_AND_SUBMIT.stepIndex)
            }

            LoggingUtility.d("TAG", "pageIndex = ${ApplicationService.pageIndex}")
        } else {
            removeProgressScreen()
            OlErrorHandler.showMessage(this@OnlineLeasingActivity, -1, "application update was unsuccessful")
        }
    }

    /**
     * onlineLeasingViewModel is first assigned here. Reading the lateinit
     * property before either has run throws UninitializedPropertyAccessException.
     */
    private val getOtherInfoObserver: Observer<Boolean> = Observer {
        // The emitted Boolean is ignored; every emission builds a new view model before choosing
        // the page. Logged-in users get the index from getPageIndexForStartApplication, and
        // everyone else gets the first-time or sign-up page.
        onlineLeasingViewModel = OnlineLeasingViewModel(this)
        removeProgressScreen()
        if (Repository.isLoggedIn()) {
            ApplicationService.getPageIndexForStartApplication()
            updateFragment(ApplicationService.pageIndex)
        } else {
            showFirstTimeOrSignupPage()
        }
    }


    /**
     * Any initialization error shows the same generic message, whatever the ResponseError holds,
     * and pressing OK ends the flow.
     */
    private val initAppErrorObserver: Observer<ResponseError> = Observer {
        DialogUtils.showAlertDialogNoTitle(
            this,
            supportFragmentManager,
            R.string.ol_generic_error,
            R.string.lbl_ok,
            DialogInterface.OnClickListener { _, _ -> closeOnlineLeasing() }
        )
    }

    /**
     * Builds the text for the user. With code 500 and message "Timeout" it is "500 - Timeout".
     * With code -1 it is just "Timeout". With no localized message it is only the code, such as
     * "500". The same text is logged before it is shown.
     */
    private val errorObserver: Observer<ResponseError> = Observer {
        var errorMessage = if (it?.errorMessage?.localizedMessage != null) {
            if (it?.errorCode != -1)
                "${it?.errorCode} - ${it?.errorMessage?.localizedMessage}"
            else {
                it?.errorMessage?.localizedMessage!!
            }
        } else {
            "${it.errorCode}"
        }

        ApplyTracker.logUserResponseError("networkErrorCode", errorMessage)
        removeProgressScreen()
        OlErrorHandler.showMessage(this@OnlineLeasingActivity, it.errorCode, errorMessage)
    }


    /**
     * The Int value is not read; the branch taken comes from OlErrorHandler.action. START_LEASE
     * sets pageIndex and shows APPLICANTS_AND_OCCUPANTS, OPEN_LOGIN opens sign-in, CLOSE_OL ends
     * the flow, and any other action only removes the progress screen.
     */
    private var OlErrorHandlerObserver: Observer<Int> = Observer {
        removeProgressScreen()
        when (OlErrorHandler.action) {
            OlErrorHandler.Actions.START_LEASE -> {
                ApplicationService.pageIndex = APPLICANTS_AND_OCCUPANTS.stepIndex
                updateFragment(APPLICANTS_AND_OCCUPANTS.stepIndex)
            }
            OlErrorHandler.Actions.OPEN_LOGIN -> {
                SignInFragment.openSignIn(this, supportFragmentManager)
            }
            OlErrorHandler.Actions.CLOSE_OL -> {
                closeOnlineLeasing()
            }
            else -> {}
        }
    }

    /**
     * Button handling for the modal from showModal. The close button ends the flow, the positive
     * button ends it with the VIEW_APPLICATIONS result, and the negative button does nothing here.
     */
    private var onDialogClickListener: CloseableAlertDialog.OnDialogClickListener? =
        object : CloseableAlertDialog.OnDialogClickListener {
            override fun onCloseClickListener() {
                closeOnlineLeasing()
            }

            override fun onPositiveClickListener() {
                // The result is set before finish so that the caller receives VIEW_APPLICATIONS.
                setResult(VIEW_APPLICATIONS)
                closeOnlineLeasing()
            }

            override fun onNegativeClickListener() {}
        }

    // buttons
    private var nextButton: AppCompatButton? = null
    private var previousButton: AppCompatButton? = null

    // avoid fetching the app twice when we set gotApplication to true we should do this call once in onResume we dont want to do this each time we navigate back to the original screen
    private var gotApplication: Boolean = false;

    // util frame layout shown during data loading
    private var flProgressContainer: FrameLayout? = null;
    /**
     * The progress views are nullable and used only through safe calls, so showing or removing the
     * progress screen before onCreate finds them does nothing.
     */
    private var tvProgressTitle: TextView? = null;

    /**
     * Comes from the OL_LISTING_INFO extra and may be null; onCreate also passes it to
     * ApplicationService.
     */
    private var listingInfo: ListingInfo? = null

    /**
     * Tracks the page currently shown, keyed by its step tag. goToPage clears it before adding, so
     * after any goToPage call it holds exactly one entry.
     */
    private var fragments = HashMap<String, Fragment>()

    // pages
    private var readyToApplyFragment: StartNewApplicationFragment? = null
    /**
     * Each field keeps the last instance updateFragment created for that step, and a fresh
     * instance replaces it on every visit. Outside updateFragment, only yourDetailsFragment is
     * read, for its incomeFragment.
     */
    private var pendingApplicationFragment: PendingApplicationFragment? = null
    private var firstTimeApplyFragment: FirstTimeApplyFragment? = null
    private var applyInMinutesFragment: ApplyInMinutesFragment? = null
    private var eligibilityCriteriaFragment: EligibilityCriteriaFragment? = null
    private var applicantsAndOccupantsFragment: ApplicantsAndOccupantsFragment? = null
    private var screeningFragment: ScreeningFragment? = null
    private var yourDetailsFragment: YourDetailsFragment? = null
    private var verifyYourInformationFragment: VerifyYourInformationFragment? = null
    private var verificationQuestionFragment: VerificationQuestionFragment? = null
    private var verificationResultsFragment: VerificationResultsFragment? = null
    private var finishAndSubmitFragment: FinishAndSubmitFragment? = null
    private var completeApplicationFragment: CompleteApplicationFragment? = null

    // view model
    lateinit var onlineLeasingViewModel: OnlineLeasingViewModel

    /**
     * Intent extras: OL_LISTING_KEY is required, and onCreate throws when it is missing.
     * OL_UNIT_KEY may be absent, and OL_LISTING_INFO holds a parcelable ListingInfo.
     */
    companion object {
        // Intent keys
        const val OL_LISTING_KEY = "listing_key"
        const val OL_UNIT_KEY = "unit_key"
        const val OL_LISTING_INFO = "listing_info"

        // state lists
        lateinit var states: Array<String>
        /**
         * Both arrays are filled in onCreate, from getStates(true) and getStates(false). Reading
         * either before any instance has run onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var statesAndTerritories: Array<String>

        /**
         * Set in onCreate. onDestroy clears it only while it still points to the instance being
         * destroyed, so an older instance cannot wipe out a newer one's reference.
         */
        var olActivity: AppCompatActivity? = null

        const val NEW_APPLICATION = 1
        const val PENDING_APPLICATION = 2
        const val SUBMITTED_APPLICATION = 3
        const val UNKNOWN_APPLICATION = 0

        const val VALID = 2;
        const val NOT_VALIDATED = 0;
        const val FAIL = 2;
        const val PASS = 1;
        const val FAIL_VALIDATION = 1
        const val ADDITIONAL_QUESTIONS = 3
        const val FINAL_FAIL = 4

        // Results codes
        const val START_SEARCH = 19240
        /**
         * Result code set by the positive button of the already-submitted modal.
         */
        const val VIEW_APPLICATIONS = 19239

        const val REQUEST_CODE = 30495

    }

    // fragments manager and switcher
    private fun goToPage(nextFragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        // One transaction removes every tracked page and adds the new one, so the container ends
        // up holding a single page from this map.
        val transaction = fragmentManager.beginTransaction()
        // clear current fragments
        for ((key, value) in fragments)
            transaction.remove(value)
        fragments.clear()

        transaction.add(R.id.fragmentContainer, nextFragment)
        // commitAllowingStateLoss lets the switch happen even after the state is saved, for
        // example when an observer fires late. The change may then not survive a recreation of the
        // activity.
        transaction.commitAllowingStateLoss()

        // add to map
        fragments[tag] = nextFragment
    }

    private fun hideKeyboard() {
        // Returns without doing anything when no view has focus, since there is then no window
        // token to hide the keyboard from.
        var view: View = currentFocus ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only request code 123 is handled. An empty result (a cancelled request) or a denial does
     * nothing, and a grant sets up ResourceManager and then opens the chooser.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            123 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                } else {
                    LoggingUtility.d("TAG", "onRequestPermissionsResult")
                    // The cast requires that YOUR_DETAILS has been shown and that its
                    // incomeFragment is set; if either is null, the cast throws.
                    ResourceManager.init(yourDetailsFragment?.incomeFragment as Fragment)
                    showFileChooser()
                }
            }
        }
    }

    /**
     * Same precondition as the permission result: yourDetailsFragment and its incomeFragment must
     * be non-null, or the cast throws.
     */
    fun showFileChooser() {
        ResourceManager.showChooser(yourDetailsFragment?.incomeFragment as Fragment)
    }

    // flows
    private fun setUpWithTest() {
        // Jumps straight to the page given by ApplicationService.testingIndex, skipping the fetch
        // and login flow.
        val testingIndex = ApplicationService.testingIndex
        ApplicationService.pageIndex = testingIndex
        updateFragment(testingIndex)
    }

    /**
     * The update, other-info and init-error observers are bound to this activity's lifecycle. The
     * listing and error sources take only the observer, and onResume and onPause also attach and
     * detach those two.
     */
    private fun setupDataObservers() {
        // data observers
        ApplicationService.olService.serviceModel.olAppListing.observe(olAppListingObserver)
        ApplicationService.olService.serviceModel.updatedApplicationResponse()
            .observe(this, updateApplicationObserver)
        ApplicationService.olService.serviceModel.otherInfoResponse.observe(this, getOtherInfoObserver)
        ApplicationService.olService.serviceModel.initializeAppError.observe(this, initAppErrorObserver)

        // errors
        ApplicationService.olService.serviceModel.responseError.observe(errorObserver)
    }


    /**
     * Fetches at most once per instance while logged in. When logged out, gotApplication stays
     * false, so each later onResume checks again. The data itself comes back through
     * olAppListingObserver.
     */
    fun fetchOLApplication() {
        if (!gotApplication) {
            if (Repository.isLoggedIn()) {
                // The flag is set before the async work starts, so a resume during the request
                // does not start a second fetch.
                gotApplication = true
                showProgressScreen(getString(R.string.ol_getting_application_data))

                // login to OL and getApplication when finished
                if (AuthenticationService.isOlLoggedIn()) {
                    ApplicationService.fetchApplicationData()
                } else {
                    // Logging into online leasing is attempted only when a browser is installed.
                    // Without one, a toast is shown and the flow closes.
                    if (!BrowserUtils.isBrowserInstalled(this)) {
                        Toast.makeText( // This string resource is in the shared module
                            this,
                            getString(com.pellatia.shared.R.string.require_browser_installation),
                            Toast.LENGTH_SHORT
                        ).show()
                        closeOnlineLeasing()
                        return
                    }
                    // not logged into OL. log the user in
                    Repository.addOlScope()
                    // The online leasing scope is added just before login. onError removes it
                    // again, clears the progress screen and closes the flow. onSuccess marks the
                    // login and then fetches.
                    AuthenticationService.viewModel.login(null, object : AuthLogin.AuthLoginCallback {
                        override fun onError(statusCode: Int, errorMessage: String) {
                            Repository.removeOlScope()
                            LoggingUtility.d("TAG", "AUTH-DBG: login to OL and Ecom FAILED")
                            removeProgressScreen()
                            closeOnlineLeasing()
                        }

                        override fun onSuccess() {
                            LoggingUtility.d("TAG", "AUTH-DBG: login to OL and Ecom SUCCESS")
                            AuthenticationViewModel.olLoggedIn = true
                            ApplicationService.fetchApplicationData()
                        }
                    })
                }
            } else {
                showFirstTimeOrSignupPage()
            }
        }
    }

    /**
     * setNotLoggedInIndex picks the page index, and updateFragment shows that page.
     */
    private fun showFirstTimeOrSignupPage() {
        ApplicationService.setNotLoggedInIndex()
        updateFragment(ApplicationService.pageIndex)
    }

    /**
     * Sends the edited application. Moving to the next page waits for the reply in
     * updateApplicationObserver.
     */
    private fun updateApplication() {
        ApplicationService.hasChanged()
        ApplicationService.updateApplication()
    }

    /**
     * The positive button uses the online_leasing_yes label, and presses go to
     * onDialogClickListener.
     */
    private fun showModal(title: String, message: String) {
        var closeableAlertDialog =
            CloseableAlertDialog(this, onDialogClickListener, R.layout.closeable_alert_dialog, title, message, getString(R.string.online_leasing_yes))
        closeableAlertDialog.show()
    }

    /**
     * The keyboard is hidden first so that it does not stay over the progress screen.
     */
    fun showProgressScreen(title: String) {
        hideKeyboard()
        tvProgressTitle?.setText(title)
        flProgressContainer?.setVisibility(View.VISIBLE)
    }

    fun removeProgressScreen() {
        flProgressContainer?.setVisibility(View.GONE)
    }

    // system callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onlineleasing)
        supportActionBar?.hide()

        // set up the app
        olActivity = this
        nextButton = findViewById<AppCompatButton>(R.id.btnNext)
        previousButton = findViewById<AppCompatButton>(R.id.btnPrevious)
        flProgressContainer = findViewById<FrameLayout>(R.id.progressContainer)
        tvProgressTitle = findViewById<TextView>(R.id.progressTitle)

        // init flow
        ApplicationService.init()

        OnlineLeasingActivity.states = ApplicationService.getStates(true)
        OnlineLeasingActivity.statesAndTerritories = ApplicationService.getStates(false)

        setupDataObservers()

        // A missing listing key throws here. The unit key and listing info may be null.
        ApplicationService.listingKey = intent.getStringExtra(OL_LISTING_KEY)!!
        ApplicationService.unitKey = intent.getStringExtra(OL_UNIT_KEY)
        listingInfo = intent.getParcelableExtra(OL_LISTING_INFO)
        ApplicationService.listingInfo = listingInfo
    }

    override fun onResume() {
        super.onResume()

        // data observers
        ApplicationService.olService.serviceModel.olAppListing.addObserver(olAppListingObserver)
        ApplicationService.olService.serviceModel.responseError.addObserver(errorObserver)
        OlErrorHandler.buttonClicked.addObserver(OlErrorHandlerObserver)

        // check for listing/application status
        fetchOLApplication()
    }

    override fun onPause() {
        super.onPause()
        // Detaches the three observers added in onResume, so they do not act while the activity is
        // paused.
        ApplicationService.olService.serviceModel.olAppListing.removeObserver(olAppListingObserver)
        ApplicationService.olService.serviceModel.responseError.removeObserver(errorObserver)
        OlErrorHandler.buttonClicked.removeObserver(OlErrorHandlerObserver)
    }

    override fun onDestroy() {
        if (olActivity === this) {
            olActivity = null
        }
        super.onDestroy()
    }

    /**
     * Marking the page as closed and setting MyApplicationsDashboardFragment.update happen before
     * finish, every time the flow ends. This method does not call updateFragment, so the
     * CLOSE_RENTER_APPLICATION branch there does not loop.
     */
    fun closeOnlineLeasing() {
        ApplicationService.pageIndex = CLOSE_RENTER_APPLICATION.stepIndex
        MyApplicationsDashboardFragment.update = true
        finish()
    }

    /**
     * Does not switch pages itself. The next page is chosen in updateApplicationObserver once the
     * server replies.
     */
    fun gotoNextPage() {
        hideKeyboard()
        updateApplication()
    }

    override fun onBackPressed() {
        // Back presses are ignored on the verification questions and verification results pages.
        if (ApplicationService.pageIndex != VERIFICATION_QUESTIONS.stepIndex && ApplicationService.pageIndex != VERIFICATION_RESULTS.stepIndex) {
            super.onBackPressed()
        }
    }

    /**
     * pageIndex is set before the page is built, so it changes even for an index with no branch,
     * which then shows nothing. Each visit creates a new fragment instance. Only
     * START_NEW_APPLICATION and NAVIGATE_TO_MY_APPLICATION clear the progress screen.
     */
    fun updateFragment(index: Int) {
        ApplicationService.pageIndex = index
        when {
            ApplicationService.pageIndex == OnlineLeasingSteps.FIRST_TIME_APPLY.stepIndex -> {
                // TAG is set inside apply because goToPage uses it as the map key, and it is
                // force-unwrapped there.
                firstTimeApplyFragment = FirstTimeApplyFragment().apply { TAG = OnlineLeasingSteps.FIRST_TIME_APPLY.stepTag }
                goToPage(firstTimeApplyFragment!!, firstTimeApplyFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.APPLY_IN_MINUTES.stepIndex -> {
                applyInMinutesFragment = ApplyInMinutesFragment().apply { TAG = OnlineLeasingSteps.APPLY_IN_MINUTES.stepTag }
                goToPage(applyInMinutesFragment!!, applyInMinutesFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex -> {
                removeProgressScreen()
                readyToApplyFragment = StartNewApplicationFragment().apply { TAG = OnlineLeasingSteps.START_NEW_APPLICATION.stepTag }
                goToPage(readyToApplyFragment!!, readyToApplyFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.PENDING_APPLICATION.stepIndex -> {
                pendingApplicationFragment = PendingApplicationFragment().apply { TAG = OnlineLeasingSteps.PENDING_APPLICATION.stepTag }
                goToPage(pendingApplicationFragment!!, pendingApplicationFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex -> {
                applicantsAndOccupantsFragment = ApplicantsAndOccupantsFragment().apply { TAG = OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepTag }
                goToPage(applicantsAndOccupantsFragment!!, applicantsAndOccupantsFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.YOUR_DETAILS.stepIndex -> {
                yourDetailsFragment = YourDetailsFragment().apply { TAG = OnlineLeasingSteps.YOUR_DETAILS.stepTag }
                goToPage(yourDetailsFragment!!, yourDetailsFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.SCREENING.stepIndex -> {
                screeningFragment = ScreeningFragment().apply { TAG = OnlineLeasingSteps.SCREENING.stepTag }
                goToPage(screeningFragment!!, screeningFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.VERIFY_YOUR_INFORMATION.stepIndex -> {
                verifyYourInformationFragment = VerifyYourInformationFragment().apply { TAG = OnlineLeasingSteps.VERIFY_YOUR_INFORMATION.stepTag }
                goToPage(verifyYourInformationFragment!!, verifyYourInformationFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.VERIFICATION_QUESTIONS.stepIndex -> {
                verificationQuestionFragment = VerificationQuestionFragment().apply { TAG = OnlineLeasingSteps.VERIFICATION_QUESTIONS.stepTag }
                goToPage(verificationQuestionFragment!!, verificationQuestionFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.VERIFICATION_RESULTS.stepIndex -> {
                verificationResultsFragment = VerificationResultsFragment().apply { TAG = OnlineLeasingSteps.VERIFICATION_RESULTS.stepTag }
                goToPage(verificationResultsFragment!!, verificationResultsFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.FINISH_AND_SUBMIT.stepIndex -> {
                finishAndSubmitFragment = FinishAndSubmitFragment().apply { TAG = OnlineLeasingSteps.FINISH_AND_SUBMIT.stepTag }
                goToPage(finishAndSubmitFragment!!, finishAndSubmitFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.COMPLETE_APPLICATION.stepIndex -> {
                completeApplicationFragment = CompleteApplicationFragment().apply { TAG = OnlineLeasingSteps.COMPLETE_APPLICATION.stepTag }
                goToPage(completeApplicationFragment!!, completeApplicationFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.ELIGIBILITY_CRITERIA.stepIndex -> {
                eligibilityCriteriaFragment = EligibilityCriteriaFragment().apply { TAG = OnlineLeasingSteps.ELIGIBILITY_CRITERIA.stepTag }
                goToPage(eligibilityCriteriaFragment!!, eligibilityCriteriaFragment!!.TAG!!)
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex -> {
                removeProgressScreen()
                LoggingUtility.e("TAG", "application is already submitted")
                // Keeps the current page and asks the user whether to view their applications. A
                // yes ends the flow with VIEW_APPLICATIONS.
                showModal("Application already submitted", "See my applications?")
            }
            ApplicationService.pageIndex == OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex -> {
                closeOnlineLeasing()
            }
        }
    }

    fun showYourDetailsPage() {
        // The progress screen shown here is not removed by this method, because the YOUR_DETAILS
        // branch of updateFragment leaves it in place.
        showProgressScreen(title = "Uploading file ...")
        updateFragment(YOUR_DETAILS.stepIndex)
        var incomeFragment = yourDetailsFragment?.incomeFragment
        // A fresh YourDetailsFragment was just created, and the scroll flag is set only when its
        // incomeFragment is already non-null.
        if (incomeFragment != null) {
            incomeFragment.scrollToParentSection = true
        }
    }
}
