/*
 * Presents a dialog where the user picks a one-to-five star rating, writes a headline and a
 * description, and posts the review for a listing through ListingReviewsViewModel. setupUi binds
 * the views, wires the listeners and the clickable terms links, and preselects five stars. The
 * submit handler validates both fields, builds a WriteReviewRequest from the listing key argument
 * and the selected stars, and on success swaps the form for a thank-you panel. The submitted flag
 * is kept in the saved state bundle and reapplied in onActivityCreated. The target fragment, if
 * any, gets REQUEST_CODE through onActivityResult after a success and after a conflict response.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ReviewsSortByType
import com.pellatia.mobile.android.models.review.ReviewSetResponse
import com.pellatia.mobile.android.models.review.WriteReviewRequest
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.repository.beforeTextChanged
import com.pellatia.repository.bundle
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.KeyboardUtility
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.shared.validation.ValidationUtility
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

@Suppress("DEPRECATION")
class LeaveReviewFragment : BaseCustomToolbarDialog() {

    private lateinit var star1: AppCompatImageView
    private lateinit var star2: AppCompatImageView
    private lateinit var star3: AppCompatImageView
    private lateinit var star4: AppCompatImageView
    private lateinit var star5: AppCompatImageView
    private lateinit var tvHeaderPropertyName: MaterialTextView
    private lateinit var tvRatingDescription: MaterialTextView
    private lateinit var tilReviewDescription: TextInputLayout
    private lateinit var etReviewDescription: TextInputEditText
    private lateinit var tvTermsSpannableText: AppCompatTextView
    private lateinit var btnCancel: AppCompatButton
    private lateinit var btnSubmit: AppCompatButton
    private lateinit var etReviewHeadline: TextInputEditText
    private lateinit var tilReviewHeadline: TextInputLayout
    private lateinit var tvCharacterLimit: AppCompatTextView
    private lateinit var btnDone: AppCompatButton
    private lateinit var footerToolBar: Toolbar
    private lateinit var clWriteReview: ConstraintLayout
    private lateinit var clThankYou: ConstraintLayout
    private lateinit var listingReviewsViewModel: ListingReviewsViewModel
    /**
     * Becomes true only after a successful post, and is saved under PARAM_SUBMIT_DONE so that a
     * recreated dialog opens straight on the thank-you panel instead of the form.
     */
    var formAlreadySubmitted = false

    override fun getTitleResId(): Int {
        return R.string.details_lbl_write_review
    }

    override fun onDismissListener() {
    }

    /**
     * Returns the highest selected star, scanning from star5 down. Because setStarFill selects
     * every star up to the tapped one, this equals the chosen rating: tapping star3 selects stars
     * 1 to 3, and the scan returns 3. Returns 0 only when no star is selected.
     */
    private val ratingFromView: Int get() {
        return if (star5.isSelected) {
            5
        } else if (star4.isSelected) {
            4
        } else if (star3.isSelected) {
            3
        } else if (star2.isSelected) {
            2
        } else if (star1.isSelected) {
            1
        } else {
            0
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_leave_review

    companion object {

        /**
         * handleError compares the response code against this value to tell a repeat review apart
         * from other failures.
         */
        private const val CONFLICT_ERROR_CODE = 409

        @JvmField
        val TERMS_OF_SERVICE_URL_SPANISH = "https://www.pellatia.com/advertise/disclaimers/terms-of-service-es?utm_source=mobile_app"

        @JvmField
        val TERMS_OF_USE_URL_SPANISH = "https://www.pellatia.com/advertise/disclaimers/ratings-and-reviews-terms-of-use-es?utm_source=mobile_app"

        @JvmField
        val TERMS_OF_SERVICE_URL = "https://www.pellatia.com/advertise/disclaimers/terms-of-service?utm_source=mobile_app"

        @JvmField
        val TERMS_OF_USE_URL = "https://www.pellatia.com/advertise/disclaimers/ratings-and-reviews-terms-of-use?utm_source=mobile_app"

        /**
         * Each start and end pair is a character offset range inside the localized review_terms
         * string, with one set for English and one for Spanish. The ranges must match that text,
         * because setSpan throws when an offset falls outside the string.
         */
        @JvmField
        val ENGLISH_END_SPAN_TERMS_OF_SERVICE = 66

        @JvmField
        val SPANISH_END_SPAN_TERMS_OF_SERVICE = 103

        @JvmField
        val ENGLISH_END_SPAN_TERMS_OF_USE = 105

        @JvmField
        val SPANISH_END_SPAN_TERMS_OF_USE = 171

        @JvmField
        val ENGLISH_START_SPAN_TERMS_OF_SERVICE = 35

        @JvmField
        val SPANISH_START_SPAN_TERMS_OF_SERVICE = 61

        @JvmField
        val ENGLISH_START_SPAN_TERMS_OF_USE = 75

        @JvmField
        val SPANISH_START_SPAN_TERMS_OF_USE = 106

        /**
         * The headline may be at most 150 characters long, and the description must be at least
         * 50.
         */
        private val REVIEW_TITLE_MAX_LENGTH = 150
        private val REVIEW_DESC_MIN_LENGTH = 50

        /**
         * These are the argument keys written by both newInstance factories. setTitle also reads
         * the literal "property_name", which must stay equal to PROPERTY_NAME.
         */
        private val LISTING_KEY = "listing_key"
        private val PROPERTY_NAME = "property_name"

        /**
         * These position codes are passed to ClickableSpan, which uses them to choose which URL to
         * open.
         */
        const val TERMS_OF_SERVICE = 1

        const val TERMS_OF_USE = 2

        private val PARAM_SUBMIT_DONE = "SUBMITTED"

        /**
         * The same code is given to setTargetFragment and later handed back through
         * onActivityResult in onReviewsUpdated.
         */
        const val REQUEST_CODE = 20

        @JvmStatic
        val TAG: String = LeaveReviewFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(fragment: Fragment, listingKey: String, propertyName: String? = null) =
                LeaveReviewFragment().apply {
                    setTargetFragment(fragment, REQUEST_CODE)
                    arguments = bundle {
                        putString(LISTING_KEY, listingKey)
                        putString(PROPERTY_NAME, propertyName)
                    }
                }

        fun newInstance(listingKey: String, propertyName: String? = null) =
                LeaveReviewFragment().apply {
                    arguments = bundle {
                        putString(LISTING_KEY, listingKey)
                        putString(PROPERTY_NAME, propertyName)
                    }
                }
    }

    /**
     * These getters pick the English or the Spanish offsets on every read, from the current locale
     * flag, so the spans follow whatever locale is active when setupTerms runs.
     */
    private val termsOfServiceEnd: Int
        get() = if (!CostarLocale.isSpanishLocale) {
            ENGLISH_END_SPAN_TERMS_OF_SERVICE
        } else {
            SPANISH_END_SPAN_TERMS_OF_SERVICE
        }

    private val termsOfServiceStart: Int
        get() = if (!CostarLocale.isSpanishLocale) {
            ENGLISH_START_SPAN_TERMS_OF_SERVICE
        } else {
            SPANISH_START_SPAN_TERMS_OF_SERVICE
        }

    private val termsOfUseEnd: Int
        get() = if (!CostarLocale.isSpanishLocale) {
            ENGLISH_END_SPAN_TERMS_OF_USE
        } else {
            SPANISH_END_SPAN_TERMS_OF_USE
        }

    private val termsOfUseStart: Int
        get() = if (!CostarLocale.isSpanishLocale) {
            ENGLISH_START_SPAN_TERMS_OF_USE
        } else {
            SPANISH_START_SPAN_TERMS_OF_USE
        }

    override fun getGuideLinePercentage(): Float {
        return 0.0F
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores the flag only on recreation. On a first start it keeps its default of false.
        if (savedInstanceState != null) formAlreadySubmitted = savedInstanceState.getBoolean(PARAM_SUBMIT_DONE, false)

        if (formAlreadySubmitted) showThankYou()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When hosted in ListingProfileActivity, the fragment shares that activity's view model.
        // Any other host gets its own instance, created with the most-recent sort order.
        listingReviewsViewModel = when (activity) {
            is ListingProfileActivity -> {
                (activity as ListingProfileActivity).listingReviewsViewModel
            } else -> {
                val reviewOrder = ReviewsSortByType.MOST_RECENT.sortType
                ListingReviewsViewModel(requireContext(), reviewOrder)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PARAM_SUBMIT_DONE, formAlreadySubmitted)
    }

    /**
     * initViews must run first, because every later step touches the lateinit views.
     * setStarFill(star5) preselects five stars, so ratingFromView is not 0 when the form opens.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        setTitle()
        setUpListener()
        setupTerms()
        setStarFill(star5)
        setButtonText()
    }

    private fun initViews(view: View) {
        star1 = view.findViewById(R.id.star1)
        star2 = view.findViewById(R.id.star2)
        star3 = view.findViewById(R.id.star3)
        star4 = view.findViewById(R.id.star4)
        star5 = view.findViewById(R.id.star5)
        tvHeaderPropertyName = view.findViewById(R.id.tv_header_property_name)
        tvRatingDescription = view.findViewById(R.id.tv_rating_description)
        tilReviewDescription = view.findViewById(R.id.til_review_description)
        etReviewDescription = view.findViewById(R.id.et_review_desc)
        etReviewHeadline = view.findViewById(R.id.et_review_headline)
        tvTermsSpannableText = view.findViewById(R.id.tv_terms_spannable_text)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnSubmit = view.findViewById(R.id.btn_submit)
        tilReviewHeadline = view.findViewById(R.id.til_review_headline)
        tvCharacterLimit = view.findViewById(R.id.tv_character_limit)
        btnDone = view.findViewById(R.id.btn_done)
        footerToolBar = view.findViewById(R.id.footer)
        clWriteReview = view.findViewById(R.id.cl_write_review)
        clThankYou = view.findViewById(R.id.cl_thank_you)
    }

    private fun setTitle() {
        // With a property name the header uses the formatted title. Without one, including when
        // the argument is absent, it uses the plain title.
        if (arguments?.getString("property_name") != null) {
            tvHeaderPropertyName.text = getString(R.string.review_title_with_property_name,
                    arguments?.getString(PROPERTY_NAME))
        } else {
            tvHeaderPropertyName.text = getString(R.string.review_title)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListener() {
        btnCancel.setOnClickListener {
            dismiss()
        }

        // Each star passes itself to setStarFill, which reads the rating from the view's tag.
        star1.setOnClickListener { view -> setStarFill(view) }
        star2.setOnClickListener { view -> setStarFill(view) }
        star3.setOnClickListener { view -> setStarFill(view) }
        star4.setOnClickListener { view -> setStarFill(view) }
        star5.setOnClickListener { view -> setStarFill(view) }

        // Shows the generic description hint while the field has focus. After focus is lost, an
        // empty field shows the rating-specific hint again.
        etReviewDescription.setOnFocusChangeListener { _, hasFocus ->
            updateReviewDescriptionHintText(hasFocus)
        }

        btnDone.setOnClickListener { view ->
            dismiss()
            KeyboardUtility.hideKeyboard(activity, view)
        }

        // The request is sent only when isFormValid passes. An invalid form only shows the
        // validation errors and changes the description's helper state.
        btnSubmit.setOnClickListener { view ->
            val valid = isFormValid()

            if (!valid) {
                // When the description is the failing field, the character counter is hidden and
                // the hint reverts to the unfocused choice.
                if (!validateReviewDescription()) {
                    showCharacterLimit(false)
                    updateReviewDescriptionHintText()
                }
            } else {
                KeyboardUtility.hideKeyboard(activity, view)
                AnalyticsTracker.trackEvent("reviews",
                        "write_review",
                        "profile_submit_review",
                        context)
                val listingDetailsKey = arguments?.getString(LISTING_KEY)
                // Both factories store listingKey as a non-null String, so the key is present
                // whenever the fragment was built through newInstance.
                val reviewRequest = WriteReviewRequest(listingDetailsKey!!,
                        etReviewHeadline.text.toString(),
                        etReviewDescription.text.toString(),
                        ratingFromView)

                // The progress indicator stays up until one of the two callbacks hides it.
                showProgress(true)
                listingReviewsViewModel.postReview(reviewRequest, object : IResponseHandler<ReviewSetResponse> {
                    override fun handleResponse(response: ReviewSetResponse?) {
                        showProgress(false)

                        // Progress is hidden before this check. A detached fragment then skips
                        // every UI change and does not set the submitted flag.
                        if (!isAdded) return

                        formAlreadySubmitted = true

                        showThankYou()

                        onReviewsUpdated()
                    }

                    override fun handleError(code: Int, ex: Exception) {
                        showProgress(false)

                        if (!isAdded) return

                        //Server sends a CONFLICT error code (409) in case the user has already reviewed this listing
                        if (code == CONFLICT_ERROR_CODE) {
                            // A 409 response means the listing was already reviewed. The dialog
                            // closes and the target is still notified so it can refresh its
                            // reviews.
                            Toast.makeText(activity,
                                    R.string.error_already_submitted_review,
                                    Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                            onReviewsUpdated()
                        } else {
                            // For any other failure the dialog stays open, with the user's text
                            // intact, so the submission can be retried.
                            Toast.makeText(activity, R.string.error_submitting_review, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }

        // Any edit to the description clears its error, shows the character counter and switches
        // to the generic hint.
        etReviewDescription.beforeTextChanged {
            tilReviewDescription.error = null
            tilReviewDescription.isErrorEnabled = false
            showCharacterLimit(true)
            updateReviewDescriptionHintText(true)
        }

        etReviewHeadline.beforeTextChanged {
            tilReviewHeadline.error = null
            tilReviewHeadline.isErrorEnabled = false
        }
    }

    private fun isFormValid(): Boolean {
        // The && operator short-circuits, so when the headline is empty the two length checks
        // never run and set no error text. The order decides which errors the user sees.
        return (ValidationUtility.validateEmpty(tilReviewHeadline, getString(R.string.error_message_review_headline)) &&
                validateReviewDescription() &&
                validateReviewTitle())
    }

    private fun setStarFill(view: View) {
        // The tag of every star view must parse as an integer, otherwise toInt throws. A tag of 3
        // selects stars 1 to 3 and clears stars 4 and 5.
        val rating = view.tag.toString().toInt()
        star5.isSelected = rating >= 5
        star4.isSelected = rating >= 4
        star3.isSelected = rating >= 3
        star2.isSelected = rating >= 2
        star1.isSelected = rating >= 1

        if (rating > 0) {
            // Both arrays are indexed by rating minus 1, so a five-star tap reads index 4. The
            // hint is replaced only while the description is empty.
            val arrayOfRatingNames = resources.getStringArray(R.array.star_rating_names)
            val arrayOfRatingHint = resources.getStringArray(R.array.star_rating_hint)
            val name = arrayOfRatingNames[rating - 1]
            val hint = arrayOfRatingHint[rating - 1]
            tvRatingDescription.text = name
            tvRatingDescription.visibility = View.VISIBLE
            if (etReviewDescription.text.toString().isEmpty()) tilReviewDescription.hint = hint
        }
    }

    private fun setupTerms() {
        // The spans are applied to the localized string, using the offsets chosen for the current
        // locale.
        val spannable = SpannableString(getString(R.string.review_terms))
        spannable.setSpan(ClickableSpan(TERMS_OF_SERVICE), termsOfServiceStart, termsOfServiceEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ClickableSpan(TERMS_OF_USE),
                termsOfUseStart,
                termsOfUseEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTermsSpannableText.text = spannable
        // Without LinkMovementMethod, taps on the text view would not reach the ClickableSpan
        // onClick handlers.
        tvTermsSpannableText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun validateReviewDescription(): Boolean {
        // The count shown in the error message is 50 minus the typed length. For example, 20 typed
        // characters give 30, and an empty field gives 50. validateMinLength alone decides the
        // result.
        val charactersLeft = if (etReviewDescription.text.toString().isNotEmpty()) REVIEW_DESC_MIN_LENGTH - etReviewDescription.text.toString().length
        else REVIEW_DESC_MIN_LENGTH
        val errorMessage = String.format(getString(R.string.error_message_review_message_length),
                charactersLeft)
        return ValidationUtility.validateMinLength(tilReviewDescription, errorMessage, REVIEW_DESC_MIN_LENGTH)
    }

    private fun validateReviewTitle(): Boolean {
        // For a headline longer than the limit, the count shown is the excess: 160 characters give
        // 10. Otherwise the value is 150.
        val charactersLeft = if (etReviewHeadline.text.toString().isNotEmpty()) {
            if (etReviewHeadline.text.toString().length > REVIEW_TITLE_MAX_LENGTH) {
                etReviewHeadline.text.toString().length - REVIEW_TITLE_MAX_LENGTH
            } else REVIEW_TITLE_MAX_LENGTH
        } else REVIEW_TITLE_MAX_LENGTH

        val errorMessage = String.format(getString(R.string.error_message_review_title_length), charactersLeft)

        return ValidationUtility.validateMaxLength(tilReviewHeadline, errorMessage, REVIEW_TITLE_MAX_LENGTH)
    }

    private fun setButtonText() {
        btnSubmit.text = getString(R.string.review_text_submit)
        btnCancel.text = getString(R.string.lbl_cancel)
    }

    private fun showCharacterLimit(isShow: Boolean) {
        tvCharacterLimit.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * With focus the generic hint is shown. Without focus and with an empty field, the hint comes
     * from the rating array at ratingFromView minus 1, so a four-star rating reads index 3. A
     * non-empty field keeps the generic hint.
     */
    private fun updateReviewDescriptionHintText(hasFocus: Boolean = false) {
        val hintText = if (hasFocus) {
            getString(R.string.review_description_hint)
        } else {
            if (etReviewDescription.text.toString().isEmpty())
                resources.getStringArray(R.array.star_rating_hint)[ratingFromView - 1]
            else
                getString(R.string.review_description_hint)
        }
        tilReviewDescription.hint = hintText
    }

    /**
     * Calls onActivityResult on the target fragment directly, passing RESULT_OK and an empty
     * Intent. It does nothing when no target fragment was set.
     */
    internal fun onReviewsUpdated() {
        if (targetFragment != null) {
            targetFragment?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, Intent())
        }
    }

    internal fun showThankYou() {
        clWriteReview.visibility = View.GONE
        clThankYou.visibility = View.VISIBLE
    }

    /**
     * The class is inner so that onClick and updateDrawState can use the fragment's context. The
     * position code, together with the locale flag, selects one of the four URLs.
     */
    inner class ClickableSpan(private var position: Int) : android.text.style.ClickableSpan() {

        override fun onClick(widget: View) {
            val url = if (position == TERMS_OF_SERVICE) {
                if (!CostarLocale.isSpanishLocale) {
                    TERMS_OF_SERVICE_URL
                } else {
                    TERMS_OF_SERVICE_URL_SPANISH
                }
            } else {
                if (!CostarLocale.isSpanishLocale) {
                    TERMS_OF_USE_URL
                } else {
                    TERMS_OF_USE_URL_SPANISH
                }
            }
            // The URL opens through BrowserUtils with the fragment's current context.
            BrowserUtils.openBrowser(context!!, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Links are drawn in the link_blue color with no underline.
            ds.color = context?.getColor(R.color.link_blue) ?: R.color.link_blue
            ds.isUnderlineText = false
        }
    }
}
