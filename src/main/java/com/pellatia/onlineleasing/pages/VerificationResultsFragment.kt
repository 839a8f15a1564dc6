/*
 * Shows the outcome of an identity verification step in the online leasing flow. In onViewCreated
 * it reads a result code from ApplicationService, picks the body text, header title and footer
 * button text from that code, and places a header fragment and a footer fragment into the layout's
 * containers. When there is no result, the content is hidden and an error dialog offers to close
 * the application. The footer's continue button calls a navigation listener built here, which
 * either shows an error message and stops, or shows a progress screen and moves the activity to
 * the next page; onResume removes that progress screen.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.TransUnionHeaderFragment
import com.pellatia.shared.utils.DialogUtils

import java.lang.ref.WeakReference

class VerificationResultsFragment : Fragment() {

    /**
     * Holds one of the companion codes. It starts as NO_RESULT and is overwritten from
     * ApplicationService in onViewCreated.
     */
    var verificationResult: Int? = NO_RESULT
    /**
     * Every use goes through get(), and the call is skipped when the activity has already been
     * collected.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var listener: IOLNavigationListener? = null

    private var fragmentView: View? = null
    private var tvTUResult: AppCompatTextView? = null
    private var headerContainer: FrameLayout? = null
    private var footerContainer: FrameLayout? = null


    var TAG = ""

    private fun setUpValues() {
        // Does nothing while tvTUResult is null. SUCCESS puts SHARE_REPORT_DAYS (30) into the
        // success string. Codes not listed, such as NOT_APPLICABLE (4) or UNVERIFIED (6), get the
        // failed text.
        tvTUResult?.let { tvTUResult ->
            val resultTextString = when (verificationResult) {
                    SUCCESS -> String.format(
                        getString(R.string.online_leasing_questions_result_success),
                        SHARE_REPORT_DAYS
                    )

                    ALREADY_VERIFIED -> getString(R.string.online_leasing_questions_result_verified)

                RENTER_STARTED_IDMA -> getString(R.string.online_leasing_questions_result_started_idma)

                FAILED -> getString(R.string.online_leasing_questions_result_failed)

                    else -> getString(R.string.online_leasing_questions_result_failed)
            }
            tvTUResult.text = resultTextString
        }
    }

    /**
     * RENTER_STARTED_IDMA has its own body text but shares the failed title here.
     */
    private fun getVerificationResultHeaderText(): String {
        val headerResult = when (verificationResult) {
            SUCCESS -> getString(R.string.online_leasing_questions_result_success_title)
            ALREADY_VERIFIED -> getString(R.string.online_leasing_questions_result_verified_title)
            RENTER_STARTED_IDMA, FAILED ->  getString(R.string.online_leasing_questions_result_failed_title)

            else -> getString(R.string.online_leasing_questions_result_failed_title)
        }
        return headerResult
    }

    private fun addHeaderFragment() {
        // A null external key is sent to the header as ApplicationId 0.
        var applicationId = ApplicationService.getExternalKey() ?: 0
        val headerBundle = Bundle()
        headerBundle.putString("Title", getVerificationResultHeaderText())
        headerBundle.putInt("ApplicationId", applicationId)
        val headerFragment = TransUnionHeaderFragment()
        headerFragment.arguments = headerBundle
        // The header is placed through the activity's fragment manager by container id. If no
        // activity is attached, the safe calls skip the transaction.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.headerContainer, headerFragment)?.commit()
    }

    /**
     * NO_RESULT and any code not listed fall to the else branch and get the "save and continue"
     * text. For example, UNVERIFIED (6) also gets it.
     */
    private fun getFooterText(): String {
        return when (verificationResult) {
            SUCCESS,
            ALREADY_VERIFIED,
            FAILED -> getString(R.string.online_leasing_continue)
            RENTER_STARTED_IDMA -> getString(R.string.online_leasing_questions_result_close_app)
            else -> getString(R.string.online_leasing_save_and_continue)
        }
    }

    private fun addFooterFragment() {
        val footerBundle = Bundle()
        footerBundle.putString("ContinueButtonText", getFooterText())
        val footerFragment = ApplicationFooterFragment()
        // The footer receives whatever listener is set at this moment, so setUpListener has to run
        // first.
        footerFragment.setCallBack(listener)
        footerFragment.arguments = footerBundle
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.footerContainer, footerFragment)?.commit()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_verification_results, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this fragment's reference to the navigation listener.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        tvTUResult = view.findViewById(R.id.tvTUResult)
        headerContainer = view.findViewById(R.id.headerContainer)
        footerContainer = view.findViewById(R.id.footerContainer)
        // The cast throws if the host is not an OnlineLeasingActivity.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        verificationResult = ApplicationService.getVerificationResult()
        // The header and footer fragments are still added below; they just sit in hidden
        // containers.
        if (verificationResult == NO_RESULT) {
            headerContainer?.visibility = View.GONE
            footerContainer?.visibility = View.GONE
            tvTUResult?.visibility = View.GONE

            DialogUtils.showAlertDialogWithFullWidthButton(
                context,
                parentFragmentManager,
                getString(R.string.online_leasing_error),
                getString(R.string.online_leasing_generic_error),
                getString(R.string.online_leasing_questions_result_close_app),
                null,
                { dialog, which ->
                    ApplicationService.setPageIndex(OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex)
                    // Sets the page index to the close step before closing, the same way onClose
                    // does.
                    onlineLeasingActivity?.get()?.closeOnlineLeasing()
                },
                false,
            )
        } else {
            headerContainer?.visibility = View.VISIBLE
            footerContainer?.visibility = View.VISIBLE
            tvTUResult?.visibility = View.VISIBLE
        }
        setUpValues()
        // Must come before addFooterFragment, or the footer would get a null callback.
        setUpListener()
        addHeaderFragment()
        addFooterFragment()
    }

    private fun setUpListener() {
        listener = object : IOLNavigationListener {
            override fun onPreviousPage() {
                //Not used here
            }

            override fun onNextPage() {
                // The two codes that cannot go on show the message with code -8 and return before
                // any progress screen or page change. Codes 4 and 6 are not blocked, so they still
                // advance.
                if (verificationResult == RENTER_STARTED_IDMA || verificationResult == NO_RESULT) {
                    OlErrorHandler.showMessage(
                        this@VerificationResultsFragment.requireContext(),
                        -8,
                        "Unable to verify your identity"
                    )
                    return
                }

                // This progress screen stays up until onResume of a fragment like this one removes
                // it.
                onlineLeasingActivity?.get()?.let { olActivity ->
                    olActivity.showProgressScreen(getString(R.string.ol_verifying_your_information))
                }

                // The consent-update flag is set before navigation, so it is in place when the
                // next page loads.
                ApplicationService.setShouldUpdateConsent(true)
                onlineLeasingActivity?.get()?.gotoNextPage()
            }

            override fun onClose() {
                ApplicationService.setPageIndex(OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex)
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the progress screen that onNextPage may have shown.
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    /**
     * Only NO_RESULT, SUCCESS, ALREADY_VERIFIED, FAILED and RENTER_STARTED_IDMA are matched by
     * name in this class. Every other code takes the default branch of each when.
     */
    companion object {
        const val NO_RESULT = 0
        const val SUCCESS = 1
        const val ALREADY_VERIFIED = 2
        const val FAILED = 3
        const val NOT_APPLICABLE = 4
        const val RENTER_STARTED_IDMA = 5
        const val UNVERIFIED = 6

        //The number of days you have to share the report with accepted properties
        const val SHARE_REPORT_DAYS = 30
    }
}
