/*
 * Shows the screen where a renter starts an online lease application, picking one of three content
 * cards from the credit state in ApplicationService and filling in the fee text and the terms
 * links. The button shows a progress screen and calls ApplicationService.readyToApply. Values
 * posted to the service model's renterApplication reach renterApplicationObserver, which is
 * attached in onViewCreated and onResume and detached in onPause. The observer stores the
 * application key, then routes to the eligibility step or the applicants and occupants step,
 * loading the application first on an IO coroutine when none exists for the session. Every
 * updateFragment call goes through the weakly held OnlineLeasingActivity, so it is skipped once
 * that activity is gone.
 */
package com.pellatia.onlineleasing.pages

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.enums.PMCProviderType
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFAQFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.PropertyAddressHeaderFragment
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.ui.messaging.MessagingFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IOLNavigationListener so the header fragment can call back into it; of the three
 * callbacks, only onClose does anything.
 */
public class StartNewApplicationFragment : Fragment(), IOLNavigationListener {

    private var tvStartNewAppTitle: AppCompatTextView? = null
    private var btnStartNewApplication: AppCompatButton? = null
    private var cvHasCredit: ConstraintLayout? = null
    private var cvHasAppNoCredit: ConstraintLayout? = null
    private var cvNoAppNoCredit: ConstraintLayout? = null

    private var tvHasCreditText: TextView? = null
    private var tvCreditNumber: TextView? = null
    private var tvPayOneTimeFee: TextView? = null
    private var tvChargeDetail: TextView? = null
    private var tvTermsSpannableText: TextView? = null
    private var flPMSMsg: FrameLayout? = null

    /**
     * Stays empty until a non-null renter application arrives. openAAOPage sends it in its
     * GetApplicationRequest, so the observer must set it before calling that method.
     */
    private var applicationKey: String = ""

    /**
     * Held weakly so this reference does not keep the activity alive; every use goes through
     * get(), and the call is skipped when that returns null.
     */
    var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    var TAG: String = "StartNewApplicationFragment"


    companion object {
        /**
         * Passed to ClickableSpan to choose which URL a tapped link opens.
         */
        const val TERMS_AND_CONDITIONS: Int = 1
        const val TERMS_OF_SERVICE: Int = 2
    }


    /**
     * A null value removes the progress screen, shows an error, and stops there, so the key and
     * page index are left as they were. Otherwise it decides which step to show next.
     */
    private val renterApplicationObserver = Observer<RenterApplication?> { renterApplication ->
        if(renterApplication == null) {
            onlineLeasingActivity?.get()?.removeProgressScreen()

            //Display Error Message here
            OlErrorHandler.showMessage(
                requireContext(),
                -1,
                "Your request to apply failed"
            )
            return@Observer
        }

        var isAppExistForSession = false
        // An application counts as existing when either applicant name has at least one character.
        // For example, an empty first name with last name "Lee" still counts. Only in that case is
        // it copied into ApplicationService and are the view models initialized.
        if (renterApplication.application.primaryApplicant.firstName.count() >0 ||
            renterApplication.application.primaryApplicant.lastName.count() > 0) {
            ApplicationService.application = renterApplication.application
            isAppExistForSession = true

            onlineLeasingActivity?.get()?.applicationContext?.let {
                onlineLeasingActivity?.get()?.onlineLeasingViewModel?.initViewModels(
                    it
                )
            }


            LoggingUtility.d("TAG", "application = $renterApplication")
        }

        //If application is found for current session, display existing application
        LoggingUtility.e("TAG", "Received ready-to-apply response")
        // Set for every non-null response, including one without a named applicant, because
        // openAAOPage needs it to fetch the application.
        applicationKey = renterApplication.application.applicationKey

        // The eligibility step takes precedence even when an application already exists for the
        // session.
        if(ApplicationService.isShowEligibilityCriteria) {
            onlineLeasingActivity?.get()?.removeProgressScreen()

            ApplicationService.setPageIndex(OnlineLeasingSteps.ELIGIBILITY_CRITERIA.stepIndex)
            onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.ELIGIBILITY_CRITERIA.stepIndex)
        } else {
            if (isAppExistForSession) {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                ApplicationService.setPageIndex(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
                onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
            } else {
                // No application for the session, so fetch it by key before moving on; the
                // progress screen stays up until that fetch finishes.
                openAAOPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_start_new_application, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvStartNewAppTitle = view.findViewById(R.id.tvStartNewAppTitle)
        btnStartNewApplication = view.findViewById(R.id.btnStartNewApplication)
        tvHasCreditText = view.findViewById(R.id.tvHasCreditText)
        tvCreditNumber = view.findViewById(R.id.tvCreditNumber)
        tvPayOneTimeFee = view.findViewById(R.id.tvPayOneTimeFee)
        tvChargeDetail = view.findViewById(R.id.tvChargeDetail)
        tvTermsSpannableText = view.findViewById(R.id.tvTermsSpannableText)
        cvHasCredit = view.findViewById(R.id.cvHasCredit)
        cvNoAppNoCredit = view.findViewById(R.id.cvNoAppNoCredit)
        cvHasAppNoCredit = view.findViewById(R.id.cvHasAppNoCredit)
        flPMSMsg = view.findViewById(R.id.flPMSMsg)

        // The activity reference is set first because the observer and the button listener both
        // use it. The views must be bound before any of these steps touch them.
        setActivityReference()
        setupObservers()
        setUpListener()
        addHeaderFragment()
        addFooterFragment()

        // All three cards are hidden first, so only the one setUpValues makes visible is shown.
        hideAllContentLayout()
        setUpValues()
        setSpannableText()
        showPMSListingText()
    }

    private fun setActivityReference() {
        // The cast requires the host to be an OnlineLeasingActivity; any other host, or no host,
        // throws here.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
    }

    private fun setupObservers() {
        ApplicationService.olService.serviceModel.renterApplication.observe(renterApplicationObserver)
    }

    private fun addHeaderFragment() {
        val headerFragment = PropertyAddressHeaderFragment()
        // Makes this fragment the receiver of the header's navigation callbacks, such as onClose.
        headerFragment.listener = this

        // replace with a fixed tag swaps out any earlier header in the same container instead of
        // stacking another one.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.startAppHeaderContainer,headerFragment,"propertyAddressHeaderFragment"
            )
            ?.commit()
    }

    private fun addFooterFragment(): Fragment {
        val footerFragment = ApplicationFAQFooterFragment()

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.footerContainer,
                footerFragment,
                "applicationFAQFooterFragment"
            )
          ?.commit()

        return footerFragment
    }

    private fun setUpListener() {

        btnStartNewApplication?.setOnClickListener {

            // The progress screen stays until the observer or openAAOPage removes it.
            onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_preparing_to_apply))
            ApplicationService.readyToApply()
        }
    }

    private fun hideAllContentLayout(){
        cvHasCredit?.visibility = View.GONE
        cvHasAppNoCredit?.visibility = View.GONE
        cvNoAppNoCredit?.visibility = View.GONE
    }

    /**
     * Loads the application in the background, then moves to the applicants and occupants step.
     */
    private fun openAAOPage() {
        // The fetch runs on the IO dispatcher. lifecycleScope cancels the coroutine if the
        // fragment's lifecycle is destroyed first.
        lifecycleScope.launch(Dispatchers.IO)
        {
            val request = GetApplicationRequest(
                ApplicationService.listingKey,
                ApplicationService.unitKey ?: "",
                applicationKey
            )

            val appResponse: RenterApplication? = ApplicationService.getApplication(request)
            // A null response leaves the stored application unchanged, but navigation below still
            // happens.
            appResponse?.let {
                ApplicationService.application = it.application
            }

            // Switches to the main thread because the progress screen and the fragment swap touch
            // views.
            withContext(Dispatchers.Main)
            {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                ApplicationService.setPageIndex(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
                onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
            }
        }

    }

    private fun setUpValues() {
        val hasCredits = ApplicationService.hasCredits()
        val credits = ApplicationService.getCredits()
        val isCreditExpired = ApplicationService.creditsExpired
        // Only unexpired credits show the credit card. Having no credits and an expired state
        // shows the has-app-no-credit card. Every other mix, such as credits that have expired,
        // falls to the no-app-no-credit card.
        if (hasCredits && !isCreditExpired) {
            tvStartNewAppTitle?.setText(R.string.online_leasing_terms_title_ready_apply)
            btnStartNewApplication?.setText(R.string.ol_start_app_btn_text_has_credit)
            tvHasCreditText?.setText(R.string.online_leasing_terms_content_app_credits)

            // use an SpannableStringBuilder so that the various strings can have different styles
            // applied to them
            val builder = SpannableStringBuilder()
            builder.append("You have ")

            // set the style for the "Bold" text
            val start: Int = builder.length
            builder.append(credits.toString() + "")
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.append(" application")

            val i: Int = credits
            // Only counts above one get the plural: 1 gives "1 application remaining.", 3 gives "3
            // applications remaining.".
            if (i > 1) {
                builder.append("s") // add a plural for other values of i
            }
            builder.append(" remaining.")

            tvCreditNumber?.text = builder

            cvHasCredit?.visibility = View.VISIBLE
        } else if(!hasCredits && isCreditExpired)
        {
            tvStartNewAppTitle?.setText(R.string.ol_start_app_title_app_no_credit)
            btnStartNewApplication?.setText(R.string.ol_start_app_btn_text_has_app_no_credit)
            cvHasAppNoCredit?.visibility = View.VISIBLE

        }else{
            tvStartNewAppTitle?.setText(R.string.online_leasing_terms_title_apply_minutes)
            btnStartNewApplication?.setText(R.string.ol_start_app_btn_text_no_app_no_credit)
            cvNoAppNoCredit?.visibility = View.VISIBLE
        }


        var saleAmount = ApplicationService.getSaleAmount()
        // The same sale amount is the format argument for both strings, so the two texts always
        // show one value.
        tvPayOneTimeFee?.text = getString(R.string.pay_a_one_time_fee_and_tax, saleAmount)
        tvChargeDetail?.text = getString(R.string.you_ll_be_charged_sale_amount_and_tax, saleAmount)
    }

    /**
     * An inner class so the click and draw code can reach the fragment's getString and context.
     */
    inner class ClickableSpan(private val position: Int) : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) {

            // TERMS_AND_CONDITIONS opens the terms URL; any other position, including
            // TERMS_OF_SERVICE, opens the privacy policy URL.
            val url = if(position == TERMS_AND_CONDITIONS)
            {
                getString(R.string.ol_terms_and_conditions_url)
            }else{
                getString(R.string.ol_privacy_policy_url)
            }

            // context!! throws if the fragment is no longer attached when the link is tapped.
            BrowserUtils.openBrowser(context!!, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Uses the theme-dependent black_or_white color while attached; otherwise it keeps the
            // paint's own link color.
            val color = context?.let { ContextCompat.getColor(it, R.color.black_or_white) } ?: ds.linkColor
            ds.linkColor = color
            ds.isUnderlineText = true
            ds.underlineColor = color
        }
    }

    private fun setSpannableText() {
        // The offsets index the text of this string resource, so changing its wording can move the
        // links. setSpan throws if an end offset is past the text's length.
        val ss: SpannableString = SpannableString(getString(R.string.online_leasing_terms_policy_links))

        // The link ranges are fixed character offsets into the terms text
        ss.setSpan(ClickableSpan(TERMS_AND_CONDITIONS), 66, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ClickableSpan(TERMS_OF_SERVICE), 95, 109, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTermsSpannableText?.setText(ss)
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan handlers.
        tvTermsSpannableText?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClose() {
        // Closing from the header shuts the whole online leasing flow, not just this step.
        onlineLeasingActivity?.get()?.closeOnlineLeasing()
    }

    override fun onNextPage() {
    }

    override fun onPreviousPage() {
    }

    private fun showPMSListingText() : Fragment{
        val msgFragment = MessagingFragment.newInstance(R.drawable.background_msg_warning, R.color.black_or_white, null, getString(R.string.online_leasing_pms_listing_text))

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.flPMSMsg,
                msgFragment,
                "msgFragment"
            )
            ?.commit()

        // The message is hidden only when the listing's provider type equals
        // PMCProviderType.None's. If any link in the null-safe chain is null, the left side is
        // null and the message is shown, unless None's value is itself null.
        flPMSMsg?.visibility = if(ApplicationService.olApplicationClientCopy?.listing?.listing?.pmcProviderType == PMCProviderType.None.providerType) View.GONE else View.VISIBLE
        return msgFragment
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with the addObserver call in onResume, so the observer is attached
        // only while the fragment is resumed.
        ApplicationService.olService.serviceModel.renterApplication.removeObserver(
            renterApplicationObserver
        )
    }

    override fun onResume() {
        super.onResume()


        // Re-attaches after each pause, so a return to this screen again routes incoming
        // applications through the observer.
        ApplicationService.olService.serviceModel.renterApplication.addObserver(
            renterApplicationObserver
        )

    }

}
