/*
 * Shows the outcome screen after a lead form or tour booking. It picks the message from the kind
 * of result stored in the arguments. When a tour time could not be confirmed, it also makes the
 * supplied phone number tappable so the user can place a call. newInstance stores the kind as an
 * enum name string, together with the phone number. setupUi then finds the views, wires the
 * sign-in button, fills the text and sets the sign-in prompt's visibility, in that order because
 * each later step uses the views found first. The prompt hides once the user is logged in, and
 * this is checked again after a successful sign-in and half a second after each resume.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.repository.Repository
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import java.util.Timer
import kotlin.concurrent.schedule

class DynamicLeadFormSuccessFragment : BaseCustomToolbarDialog() {

    /**
     * Kinds of result that setUpValues compares against the stored name; BOOK_TOUR_FAILED, an
     * unknown name or a missing one all end in its final branch, which shows the failed-booking
     * text and hides the sent label.
     */
    enum class TypeOfErrorMsg {
        BOOK_TOUR_SUCCESS, BOOK_TOUR_TIME_CONFIRM_FAILED, BOOK_TOUR_FAILED, LEAD_FORM_SUCCESS
    }

    private var fragmentView: View? = null
    private var btnNavigateToSignInSignUp: Button? = null
    private var tvLeadFormSuccessMsg: TextView? = null
    private var tvLeadFormSuccessSent: TextView? = null
    /**
     * Group holding the sign-in prompt, visible only while Repository reports no logged-in user.
     */
    internal var groupSignInSignUp: Group? = null

    companion object {
        private const val KEY_TYPE_OF_MSG = "key_type_of_msg"
        private const val KEY_PHONE_NUMBER = "key_phone_number"

        @JvmField
        var TAG: String = DynamicLeadFormSuccessFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            typeOfMsg: TypeOfErrorMsg? = TypeOfErrorMsg.LEAD_FORM_SUCCESS,
            phoneNumber: String? = null
        ) =
            DynamicLeadFormSuccessFragment().apply {
                arguments = Bundle().apply {
                    // A null typeOfMsg stores a null name, which setUpValues handles the same way
                    // as BOOK_TOUR_FAILED.
                    putString(KEY_TYPE_OF_MSG, typeOfMsg?.name)
                    // A null or blank phone number makes the time-confirm failure show the message
                    // without a number and without a link.
                    putString(KEY_PHONE_NUMBER, phoneNumber)
                }
            }
    }

    /**
     * Handed to SignInFragment so a successful sign-in hides the prompt at once; a failed sign-in
     * leaves it shown.
     */
    private var signInCallback = object : SignInFragment.SignInCallBack {
        override fun onSignIn(success: Boolean) {
            if (success) {
                setUpVisibility()
            }
        }
    }

    override fun getTitle(): String {
        return ApplicationService.propertyName
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_dynamic_lead_form_success
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        fragmentView = view
        setUpViewVariable()
        setUpListener()
        setUpValues()
        setUpVisibility()
    }

    override fun getGuideLinePercentage(): Float {
        return 0f
    }

    /**
     * Closing this dialog also closes the lead form it was shown in (whichever manager holds it),
     * else the one found by its tag in the activity, which must be a BaseCustomToolbarDialog.
     */
    override fun onDismissListener() {
        val fragment = parentFragment as? DynamicLeadFormFragment
            ?: activity?.supportFragmentManager?.findFragmentByTag(DynamicLeadFormFragment.TAG)
        if (fragment != null) {
            (fragment as BaseCustomToolbarDialog).dismiss()
        }
    }

    /**
     * Builds the address for the lead-form success message, leaving out the property name when it
     * matches address line one ignoring case, so the same text is not printed twice. Example: name
     * "12 Oak St", line one "12 OAK ST", line two "Springfield" gives "12 OAK ST, Springfield". A
     * name of "Maple Court" would instead give "Maple Court, 12 OAK ST, Springfield".
     */
    private fun getPropertyAddress(): String {
        val listingName = ApplicationService.propertyName.lowercase()
        val listingAddress1 = ApplicationService.listingInfo?.addressLineOne?.lowercase()

        return if (listingName == listingAddress1) {
            "${ApplicationService.listingInfo?.addressLineOne}, ${ApplicationService.listingInfo?.addressLineTwo}"

        } else {
            "${ApplicationService.propertyName}, ${ApplicationService.listingInfo?.addressLineOne}, " +
                    "${ApplicationService.listingInfo?.addressLineTwo}"
        }
    }

    private fun setUpListener() {
        btnNavigateToSignInSignUp?.setOnClickListener {
            //show sign in fragment and listen callback
            SignInFragment.openSignIn(requireContext(), childFragmentManager, signInCallback)
        }
    }

    private fun setUpValues() {
        // Lead-form success: shows the sent label and formats the success string with the address
        // from getPropertyAddress.
        if (arguments?.getString(KEY_TYPE_OF_MSG) == TypeOfErrorMsg.LEAD_FORM_SUCCESS.name) {
            if (tvLeadFormSuccessSent != null)
                tvLeadFormSuccessSent?.visibility = View.VISIBLE

            if (tvLeadFormSuccessMsg != null)
                tvLeadFormSuccessMsg?.text =
                    String.format(getString(R.string.lead_form_success_msg), getPropertyAddress())

        } else if (arguments?.getString(KEY_TYPE_OF_MSG) == TypeOfErrorMsg.BOOK_TOUR_SUCCESS.name) {
            if (tvLeadFormSuccessSent != null)
                tvLeadFormSuccessSent?.visibility = View.VISIBLE

            if (tvLeadFormSuccessMsg != null)
                tvLeadFormSuccessMsg?.text =
                    getString(R.string.lead_form_book_tour_success_msg)

        } else if (arguments?.getString(KEY_TYPE_OF_MSG) == TypeOfErrorMsg.BOOK_TOUR_TIME_CONFIRM_FAILED.name) {

            if (tvLeadFormSuccessSent != null)
                tvLeadFormSuccessSent?.visibility = View.VISIBLE

            // Only a non-blank number gets the tappable message; otherwise the else branch below
            // shows the text without a number.
            if (arguments?.getString(KEY_PHONE_NUMBER).isNullOrBlank().not()) {

                val msg =
                    String.format(
                        getString(R.string.lead_form_book_tour_time_confirmed_failed_msg),
                        arguments?.getString(KEY_PHONE_NUMBER)
                    )
                val spannableString = SpannableString(msg)
                // The span covers the phone number where it appears in the formatted message, so
                // it follows both translated strings.
                val phoneNumber = arguments?.getString(KEY_PHONE_NUMBER).orEmpty()
                // If the number cannot be found in the formatted text, indexOf gives -1 and the
                // message is shown without a link. Example: "Call 555-0100 to confirm" puts the
                // span over characters 5 to 13.
                val spanStart = msg.indexOf(phoneNumber)
                if (spanStart >= 0)
                    spannableString.setSpan(
                        ClickableSpan(),
                        spanStart,
                        spanStart + phoneNumber.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                if (tvLeadFormSuccessMsg != null)
                    tvLeadFormSuccessMsg?.text = spannableString

                if (tvLeadFormSuccessMsg != null)
                    // LinkMovementMethod routes taps on the span to ClickableSpan.onClick; without
                    // it the number would be styled but not clickable.
                    tvLeadFormSuccessMsg?.movementMethod = LinkMovementMethod.getInstance()

            } else {

                if (tvLeadFormSuccessMsg != null)
                    tvLeadFormSuccessMsg?.text =
                        getString(R.string.lead_form_book_tour_time_confirm_failed_msg_no_phone)
            }

        } else {
            // BOOK_TOUR_FAILED and any unmatched or missing kind end here.
            if (tvLeadFormSuccessMsg != null)
                tvLeadFormSuccessMsg?.text = getString(R.string.lead_form_book_tour_failed_msg)

            if (tvLeadFormSuccessSent != null)
                tvLeadFormSuccessSent?.visibility = View.GONE
        }
    }

    private fun setUpViewVariable() {
        btnNavigateToSignInSignUp =
            fragmentView?.findViewById(R.id.btnNavigateToSignInSignUp)
        tvLeadFormSuccessMsg =
            fragmentView?.findViewById(R.id.tvLeadFormSuccessMsg)
        tvLeadFormSuccessSent =
            fragmentView?.findViewById(R.id.tvLeadFormSuccessSent)
        groupSignInSignUp = fragmentView?.findViewById(R.id.groupSignInSignUp)
    }

    private fun setUpVisibility() {
        // Hides the sign-in prompt for a logged-in user and shows it otherwise.
        groupSignInSignUp?.visibility = if (Repository.isLoggedIn()) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        setUpVisibilityAfterLogin()
    }

    private fun setUpVisibilityAfterLogin() {
        // Checks the login state again 500 ms after each resume, using a non-daemon timer thread.
        // The visibility change is posted to the UI thread because views may only be touched
        // there. The task then cancels its own timer so the thread ends after this single run. If
        // the fragment has lost its activity by then, nothing changes.
        val timer = Timer("ShowSignIn", false)
        timer.schedule(500) {
            activity?.runOnUiThread {
                groupSignInSignUp?.visibility =
                    if (Repository.isLoggedIn()) View.GONE else View.VISIBLE
            }
            timer.cancel()
        }
    }

    /**
     * Span laid over the phone number; a tap dials the number stored in the arguments through
     * NavigationUtility.
     */
    inner class ClickableSpan : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) {
            // Tries MainActivity first; when the host is not one, the cast throws and the catch
            // tries ListingProfileActivity, so any other host places no call.
            try {
                (activity as MainActivity).let {
                    NavigationUtility.makePhoneCall(
                        it,
                        null,
                        arguments?.getString(KEY_PHONE_NUMBER)
                    )
                }
            } catch (e: ClassCastException) {
                (activity as? ListingProfileActivity)?.let {
                    NavigationUtility.makePhoneCall(
                        it,
                        null,
                        arguments?.getString(KEY_PHONE_NUMBER)
                    )
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Draws the link in link_blue and turns off the underline that a ClickableSpan draws
            // by default.
            ds.color = context?.getColor(R.color.link_blue) ?: R.color.link_blue

            ds.isUnderlineText = false
        }
    }
}
