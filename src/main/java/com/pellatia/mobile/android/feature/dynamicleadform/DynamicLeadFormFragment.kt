/*
 * Collects a renter's contact details for a listing in a toolbar dialog, decides which optional
 * fields appear and which are required from a per-listing form description, then validates the
 * input and submits it as a lead. newInstance puts the source page type in the arguments and puts
 * the request, analytics, listing info and tour flag in DataHolder; setupUi reads them back, finds
 * the views, wires listeners, prefills from the saved user form and fetches the dynamic form. On
 * send, widget values are copied into DynamicLeadFormViewModel, required flags are recomputed, the
 * form is validated, errors are drawn, and the request goes to LeadViewModel.submitLead. Changes
 * from the view model come back through the updateLeadFormData observer, which refills the
 * widgets.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.models.availability.DynamicLeadForm
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.util.LocationType
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.lead.LeadViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.DataHolder
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.shared.utils.analytics.LeadAnalytics
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * Every view reference is nullable and stays null until setUpViewVariable runs inside setupUi, so
 * the helpers below all reach views through safe calls.
 */
class DynamicLeadFormFragment : BaseCustomToolbarDialog() {
    /**
     * Created fresh in onAttach. It holds each field's model (text, selectedItem, isRequired), the
     * DynamicLeadForm flags, the user form and the validation results in hashMapErrors.
     */
    internal lateinit var dynamicLeadFormViewModel: DynamicLeadFormViewModel
    private lateinit var leadViewModel: LeadViewModel
    internal lateinit var contactedPropertiesViewModel: ContactedPropertiesViewModel

    /**
     * Kept in a field so setUpListener can remove the previous phone formatter before it installs
     * a new one.
     */
    private var phoneTextWatcher: PhoneNumberFormattingTextWatcher? = null
    /**
     * Read from DataHolder in setUpUserAvailabilityAndDynamicLeadForm. It gets the user form,
     * activity logging, beds and baths attached, and the send button submits it.
     */
    internal var checkAvailabilityRequest: CheckAvailabilityRequest? = null
    private var fragmentView: View? = null

    private var btnSendMessage: Button? = null
    private var flPropertyDetail: FrameLayout? = null
    private var nsvDynamicLeadForm: NestedScrollView? = null
    private var groupWouldLikeTo: Group? = null
    private var tilLeadFormPhoneNumber: TextInputLayout? = null
    private var tilLeadFormMaxRent: TextInputLayout? = null
    private var tilLeadFormFirstName: TextInputLayout? = null
    private var tilLeadFormLastName: TextInputLayout? = null
    private var tilLeadFormEmail: TextInputLayout? = null
    private var tilLeadFormMoveInDate: TextInputLayout? = null
    private var etLeadFormCustomMsg: EditText? = null
    private var etLeadFormFirstName: EditText? = null
    private var etLeadFormPhoneNumber: EditText? = null
    private var etLeadFormLastName: EditText? = null
    private var etLeadFormMoveInDate: EditText? = null
    private var etLeadFormMaxRent: EditText? = null
    private var etLeadFormEmail: EditText? = null
    private var spinnerContactVia: Spinner? = null
    private var spinnerLeadFormBeds: Spinner? = null
    private var spinnerLeadFormBaths: Spinner? = null
    private var spinnerLeadFormReasonForMoving: Spinner? = null
    private var tvLeadFormMsgCharCounter: TextView? = null
    private var cbScheduleTour: CheckBox? = null
    private var cbRequestAnApplication: CheckBox? = null
    private var cbConfirmAvailability: CheckBox? = null
    private var cbOptInForEmails: CheckBox? = null

    private var clickThroughPageType: ClickThroughPageType? = null
    internal var leadAnalytics: LeadAnalytics? = null
    /**
     * Guards showDatePicker: the click listener and the focus listener can both fire on one tap,
     * and this flag keeps that to one dialog. Picking a date or dismissing the dialog resets it.
     */
    private var isDatePickerOpen = false
    /**
     * Starts as the current time and changes only when the user picks a date. showDatePicker seeds
     * the calendar from it.
     */
    private var moveInDate = Calendar.getInstance().time

    /**
     * Runs only when the view model publishes true. It copies the first name, last name and email
     * into the widgets, reformats the phone number with brackets, writes the move-in date as "MMMM
     * dd, yyyy" and sets the opt-in box. A false value leaves the widgets untouched.
     */
    private val updateLeadFormDataObserver = Observer { t: Boolean ->
        if (t) {
            etLeadFormFirstName?.setText(dynamicLeadFormViewModel.firstName?.text)
            etLeadFormLastName?.setText(dynamicLeadFormViewModel.lastName?.text)
            etLeadFormEmail?.setText(dynamicLeadFormViewModel.emailAddress?.text)
            val text: String? =
                dynamicLeadFormViewModel.phoneNumber?.text
            val _phoneNumber = FormatUtils.formatPhoneNumberWithBrackets(text)
            etLeadFormPhoneNumber?.setText(
                _phoneNumber
            )
            etLeadFormMoveInDate?.setText(
                TimeUtils.getFormattedDateTime(
                    dynamicLeadFormViewModel.getMoveInDate(),
                    "MMMM dd, yyyy"
                )
            )
            // The opt-in box is checked only when the stored selectedItem parses to 1. A missing
            // opt-in field model or any other value clears the box.
            if (cbOptInForEmails != null) {
                val isOptInForEmail = dynamicLeadFormViewModel.isOptInForEmail
                val optInFormEmail =
                    isOptInForEmail != null && isOptInForEmail.selectedItem?.toInt() == 1

                cbOptInForEmails?.isChecked = optInFormEmail
            }
        }
    }

    /**
     * Puts a PropertyDetailHeaderFragment into the flPropertyDetail container through the child
     * fragment manager. Each call adds another instance, and setupUi calls it once.
     */
    private fun addHeaderFragment(){
        val propertyDetailHeaderFragment= PropertyDetailHeaderFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.flPropertyDetail, propertyDetailHeaderFragment);
        transaction.commit();
    }

    /**
     * The order matters. Widget values go into the view model first. setUpRequiredField reads the
     * preferred-contact selection that was just copied. Validation then fills hashMapErrors, and
     * showOrClearErrors draws from it. The method returns only the validity result.
     */
    private fun checkForErrors(): Boolean {
        setDataInViewModel()
        setUpRequiredField()
        val isValid: Boolean = dynamicLeadFormViewModel.isFormValid()
        showOrClearErrors()
        return isValid
    }
    /**
     * Convert no of bathsStr from String to Int
     */
    private fun convertBathsStringToInt(bathsStr: String): Int? {
        // Parses the first space-separated token as a Double and truncates it, so "1.5 Baths"
        // gives 1. A non-numeric first token such as "Studio" gives null.
        return try {
            bathsStr.trim().split(" ").firstOrNull()?.toDoubleOrNull()?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes the first space-separated token as an Int, so "2 Beds" gives 2. A token that is not an
     * integer, such as "Studio" or "1.5", falls back to 0 instead of null.
     */
    private fun convertBedsStringToInt(bedsStr: String) = try {
        bedsStr.trim().split(" ").firstOrNull()?.toIntOrNull() ?: 0
    } catch (e: Exception) {
        null
    }


    /**
     * Shows progress and, for a logged-in user, fetches the saved availability form. A null
     * response returns early without initializing the form data. A missing move-in date is taken
     * from the view model before the form is stored and initialized. The form is cached in
     * LeadViewModel only while the fragment still has a context. On an error, or when logged out,
     * the form data is initialized from the user form set earlier in
     * setUpUserAvailabilityAndDynamicLeadForm.
     */
    private fun getUserAvailabilityForm() {
        showProgress(true)
        if (Repository.isLoggedIn()) {
            leadViewModel.getUserAvailability(object :
                IResponseHandler<UserAvailabilityForm?> {
                override fun handleResponse(response: UserAvailabilityForm?) {
                    if (response == null) return
                    if (response.moveInDate == null) {
                        response.moveInDate = dynamicLeadFormViewModel.getMoveInDate()
                    }
                    dynamicLeadFormViewModel.userAvailabilityForm = response
                    dynamicLeadFormViewModel.initDynamicLeadFormData()

                    if (context == null) return
                    LeadViewModel.setUserLeadForm(response)
                }

                override fun handleError(
                    statusCode: Int,
                    error: Exception
                ) {
                    dynamicLeadFormViewModel.initDynamicLeadFormData()
                }
            })
        } else {
            dynamicLeadFormViewModel.initDynamicLeadFormData()
        }
    }

    /**
     * Asks for the form description for the listing key, or for an empty key when there is no
     * request. On success the description replaces the default one, even when it is null;
     * setUpDynamicLeadForm then does nothing.
     */
    private fun requestDynamicLeadForm() {
        leadViewModel.getDynamicLeadForm(checkAvailabilityRequest?.listingKey ?: "", object :
            IResponseHandler<DynamicLeadForm?> {
            override fun handleResponse(response: DynamicLeadForm?) {
                dynamicLeadFormViewModel.dynamicLeadForm = response
//        show the form
                setUpDynamicLeadForm()
            }

            // Falls back to the default DynamicLeadForm installed by
            // setUpUserAvailabilityAndDynamicLeadForm. It turns off four flags (contact-via
            // required, bed/baths, reason for moving, max rent) and then lays out the form from
            // what remains.
            override fun handleError(
                statusCode: Int,
                error: Exception
            ) {
//        fall back to show default the form
                dynamicLeadFormViewModel.dynamicLeadForm?.apply {
                    isContactViaRequired = false
                    isHasBedBaths = false
                    isHasReasonForMoving = false
                    isHasMaxRent = false
                }
                setUpDynamicLeadForm()
            }
        })
    }

    /**
     * Shows the current message length through a formatted string resource and counts 0 when the
     * field has no text. The text watcher calls it on every change.
     */
    private fun setCharacterCounterText() {
        val text = etLeadFormCustomMsg?.text
        val count: Int = text?.length ?: 0
        tvLeadFormMsgCharCounter?.text = getString(R.string.lead_form_custom_msg_char_counter, count)
    }

    /**
     * Text fields are copied as strings. Spinners are stored by selected position, not by the
     * item's text. Checkboxes are stored as 1 when checked and 0 otherwise. A field model the view
     * model lacks is skipped through the safe call.
     */
    private fun setDataInViewModel() {
        dynamicLeadFormViewModel.firstName?.text =
            etLeadFormFirstName?.text.toString()
        dynamicLeadFormViewModel.lastName?.text =
            etLeadFormLastName?.text.toString()
        dynamicLeadFormViewModel.phoneNumber?.text =
            etLeadFormPhoneNumber?.text.toString()
        dynamicLeadFormViewModel.emailAddress?.text =
            etLeadFormEmail?.text.toString()
        dynamicLeadFormViewModel.maxRent?.text =
            etLeadFormMaxRent?.text.toString()
        dynamicLeadFormViewModel.moveInDate?.text =
            etLeadFormMoveInDate?.text.toString()
        dynamicLeadFormViewModel.customMessage?.text =
            etLeadFormCustomMsg?.text.toString()
        dynamicLeadFormViewModel.preferredContactMethod?.selectedItem =
            spinnerContactVia?.selectedItemPosition
        dynamicLeadFormViewModel.beds?.selectedItem =
            spinnerLeadFormBeds?.selectedItemPosition
        dynamicLeadFormViewModel.baths?.selectedItem =
            spinnerLeadFormBaths?.selectedItemPosition
        dynamicLeadFormViewModel.reasonForMoving?.selectedItem =
            spinnerLeadFormReasonForMoving?.selectedItemPosition
        dynamicLeadFormViewModel.isScheduleTour?.selectedItem =
            if (cbScheduleTour?.isChecked == true) 1 else 0
        dynamicLeadFormViewModel.isRequestAnApplication?.selectedItem =
            if (cbRequestAnApplication?.isChecked == true) 1 else 0
        dynamicLeadFormViewModel.isConfirmAvailability?.selectedItem =
            if (cbConfirmAvailability?.isChecked == true) 1 else 0
        dynamicLeadFormViewModel.isOptInForEmail?.selectedItem =
            if (cbOptInForEmails?.isChecked == true) 1 else 0

    }

    /**
     * Works in two passes over the same description. The first sets visibility for the optional
     * widgets. The second marks required fields: it adds the asterisk to the hint or swaps in the
     * "required" spinner array, and sets isRequired. Flags are only ever set to true here, never
     * cleared, and a null description leaves the layout as inflated.
     */
    private fun setUpDynamicLeadForm() {
        dynamicLeadFormViewModel.dynamicLeadForm?.run {
            spinnerContactVia?.visibility =
                if (isHasContactVia) View.VISIBLE else View.GONE
            tilLeadFormMaxRent?.visibility =
                if (isHasMaxRent) View.VISIBLE else View.GONE
            spinnerLeadFormBeds?.visibility =
                if (isHasBedBaths) View.VISIBLE else View.GONE
            spinnerLeadFormBaths?.visibility =
                if (isHasBedBaths) View.VISIBLE else View.GONE
            spinnerLeadFormReasonForMoving?.visibility =
                if (isHasReasonForMoving) View.VISIBLE else View.GONE
        }
        dynamicLeadFormViewModel.dynamicLeadForm?.run {
            // For example, the phone hint becomes the phone label with the asterisk string added
            // to its end.
            val requiredLabel = resources.getString(R.string.asterisc)

            // The phone field is always visible, so isPhoneRequired only changes its hint and its
            // flag.
            if (isPhoneRequired) {
                tilLeadFormPhoneNumber?.hint =
                    resources.getString(R.string.lead_form_phone_number_label) + requiredLabel
                dynamicLeadFormViewModel.phoneNumber?.isRequired = true
            }
            if (isHasContactVia && isContactViaRequired) {
                updateRequiredContactViaSpinner()
                dynamicLeadFormViewModel.preferredContactMethod?.isRequired = true
            }
            if (isHasMaxRent and isMaxRentRequired) {
                tilLeadFormMaxRent?.hint =
                    resources.getString(R.string.lead_form_max_rent_label) + requiredLabel
                dynamicLeadFormViewModel.maxRent?.isRequired = true
            }
            if (isHasBedBaths and isBedsBathsRequired) {
                updateRequiredBedBathSpinner()
                dynamicLeadFormViewModel.beds?.isRequired = true
                dynamicLeadFormViewModel.baths?.isRequired = true
            }
            if (isHasReasonForMoving and isReasonForMovingRequired) {
                updateRequiredReasonForMovingSpinner()
                dynamicLeadFormViewModel.reasonForMoving?.isRequired = true
            }
        }
    }

    /**
     * The cast requires a Boolean under KEY_IS_FROM_TOUR, which newInstance always stores. For a
     * tour inquiry it hides the "would like to" group, prefills the tour message and moves the
     * cursor to the end. Otherwise it shows the group and empties the message. Because the text
     * watcher is already attached, either setText also refreshes the character counter.
     */
    private fun setUpForTourUpdates(){
        val isSoInquiryIsScheduleTour = DataHolder.INSTANCE.get(KEY_IS_FROM_TOUR) as Boolean
        if (isSoInquiryIsScheduleTour) {
            groupWouldLikeTo?.visibility = View.GONE
            etLeadFormCustomMsg?.setText(getString(R.string.lead_form_schedule_tour_msg))
            etLeadFormCustomMsg?.let { it ->
                it.setSelection(it.text?.length ?: 0)
            }
        } else {
            groupWouldLikeTo?.visibility = View.VISIBLE
            etLeadFormCustomMsg?.setText("")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListener() {
        // On a valid form, the handler shows progress and logs "click_submit" with the current
        // analytics location, the listing key and the ad level (0 when absent). setUserForm must
        // run before setForm so the request carries the form built from the current input. Beds
        // and baths are re-derived from the listing info, and the handler gets this fragment so it
        // can react to the result.
        btnSendMessage?.setOnClickListener(View.OnClickListener {
            if (checkForErrors()) {

                showProgress(true)

                val eventLabel = LeadFormAnalytics.location
                val page = leadAnalytics?.listingKey ?: ""
                val type = leadAnalytics?.adLevel?.value ?: 0
                LeadFormAnalytics.logLeadFormEvent("click_submit", eventLabel, page,type)

                dynamicLeadFormViewModel.setUserForm(requireContext())
                checkAvailabilityRequest?.setForm(
                    dynamicLeadFormViewModel.userAvailabilityForm
                )
                val listingInfo = ApplicationService.getListingInfo()
                listingInfo?.beds?.let {
                    checkAvailabilityRequest?.setBeds(convertBedsStringToInt(it))
                }
                listingInfo?.baths?.let { checkAvailabilityRequest?.setBaths(
                    convertBathsStringToInt(
                        it
                    )
                ) }

                leadViewModel.submitLead(
                    checkAvailabilityRequest!!,
                    DynamicLeadFormFragmentResponseHandler(
                        this
                    )
                )
            }
        })

        etLeadFormCustomMsg?.addTextChangedListener(textWatcher)
        // While the message field has focus, this stops the parent scroll view from taking its
        // touches, so the multi-line field can scroll its own text. A scroll action gives
        // interception back and is consumed. Returning false otherwise lets the EditText handle
        // the touch as usual.
        etLeadFormCustomMsg?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (etLeadFormCustomMsg!!.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                return false
            }
        })

        etLeadFormMoveInDate?.setOnClickListener(View.OnClickListener {
            showDatePicker()
        })

        // Focus opens the picker only when the field is still empty, so tabbing back into a filled
        // date does not reopen it.
        etLeadFormMoveInDate?.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (etLeadFormMoveInDate?.getText().toString().isEmpty()) {
                    showDatePicker()
                }
            }
        })
        // With no key listener the field can't be typed into, so the picker is the only way to set
        // a date.
        etLeadFormMoveInDate?.setKeyListener(null)
        // Removing the previous formatter first keeps repeated setup from stacking two phone
        // formatters on one field.
        etLeadFormPhoneNumber?.removeTextChangedListener(phoneTextWatcher)
        phoneTextWatcher = FormatUtils.getPhoneFormattingTextWatcher(etLeadFormPhoneNumber)
        etLeadFormPhoneNumber?.addTextChangedListener(phoneTextWatcher)

        etLeadFormPhoneNumber?.addTextChangedListener(
            FormatUtils.getClearErrorTextWatcher(
                tilLeadFormPhoneNumber
            )
        )

    }

    /**
     * Registers the observer during setup. onPause removes it and onResume adds it again, so
     * widget refreshes happen only while the fragment is resumed.
     */
    private fun setUpObserver() {

        dynamicLeadFormViewModel.updateLeadFormData.observe(updateLeadFormDataObserver)
    }

    /**
     * Reapplies the required flags from the description without touching the UI, then applies the
     * contact-method rule. When the stored contact position is 1, the phone is required whatever
     * the description says. Any other position resets the phone to isPhoneRequired, so with
     * isPhoneRequired false, position 1 still makes the phone required. When no contact position
     * is stored, the phone flag is left as it was.
     */
    private fun setUpRequiredField() {
        dynamicLeadFormViewModel.dynamicLeadForm?.run {
            if (isPhoneRequired) {
                dynamicLeadFormViewModel.phoneNumber?.isRequired = true
            }
            if (isHasContactVia && isContactViaRequired) {
                dynamicLeadFormViewModel.preferredContactMethod?.isRequired = true
            }
            if (isHasMaxRent and isMaxRentRequired) {
                dynamicLeadFormViewModel.maxRent?.isRequired = true
            }
            if (isHasBedBaths and isBedsBathsRequired) {
                dynamicLeadFormViewModel.beds?.isRequired = true
                dynamicLeadFormViewModel.baths?.isRequired = true

            }
            if (isHasReasonForMoving and isReasonForMovingRequired) {
                dynamicLeadFormViewModel.reasonForMoving?.isRequired = true
            }
        }
        dynamicLeadFormViewModel.preferredContactMethod?.selectedItem?.run {
            if (this.toInt() == 1) {
                dynamicLeadFormViewModel.phoneNumber?.isRequired = true
            } else {
                dynamicLeadFormViewModel.dynamicLeadForm?.run {
                    dynamicLeadFormViewModel.phoneNumber?.isRequired = isPhoneRequired
                }
            }
        }

    }

    /**
     * Reads back what newInstance stored: the request and analytics from DataHolder and the source
     * page type from the arguments. It takes the cached user lead form from LeadViewModel and
     * builds activity logging from the source page for a LeadContact, EmailLeadToProperty lead.
     * The same logging object goes on the request and on the schedule-tour request. It also
     * installs a default DynamicLeadForm, which the error path of requestDynamicLeadForm modifies.
     */
    private fun setUpUserAvailabilityAndDynamicLeadForm() {
        checkAvailabilityRequest =
            DataHolder.INSTANCE.get(KEY_AVAILABILITY_REQUEST) as CheckAvailabilityRequest?
        leadAnalytics = DataHolder.INSTANCE.get(KEY_ANALYTICS) as LeadAnalytics?
        clickThroughPageType =
            requireArguments().getSerializable(KEY_SOURCE_PAGE_TYPE) as ClickThroughPageType?
        val userAvailabilityForm = leadViewModel.getUserLeadForm()
        val activityLogging =
            ActivityLogger.getInstance().getActivityLoggingModel(
                clickThroughPageType,
                ClickThroughPageType.LeadContact, LeadType.EmailLeadToProperty
            )
        checkAvailabilityRequest?.setForm(userAvailabilityForm)
        checkAvailabilityRequest?.setActivityLogging(activityLogging)
        // This relies on setupUi having already stored this fragment's listing info in
        // ApplicationService.
        val listingInfo = ApplicationService.getListingInfo()
        listingInfo?.beds?.let {
            checkAvailabilityRequest?.setBeds(convertBedsStringToInt(it))
        }
        listingInfo?.baths?.let {
            checkAvailabilityRequest?.setBaths(convertBathsStringToInt(it))
        }
        dynamicLeadFormViewModel.userAvailabilityForm = userAvailabilityForm
        dynamicLeadFormViewModel.dynamicLeadForm =
            DynamicLeadForm()
        dynamicLeadFormViewModel.scheduleTourSubmitRequest.activityLogging = activityLogging
    }

    /**
     * Needs fragmentView to be set first, or every lookup returns null. The email field's id is
     * etEmail, unlike the etLeadForm pattern of the others.
     */
    private fun setUpViewVariable() {

        btnSendMessage = fragmentView?.findViewById<Button>(R.id.btnSendMessage)
        flPropertyDetail = fragmentView?.findViewById<FrameLayout>(R.id.flPropertyDetail)
        nsvDynamicLeadForm = fragmentView?.findViewById<NestedScrollView>(R.id.nsvDynamicLeadForm)
        groupWouldLikeTo = fragmentView?.findViewById<Group>(R.id.group_for_would_like_to)
        tilLeadFormPhoneNumber = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormPhoneNumber)
        tilLeadFormMaxRent = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormMaxRent)
        tilLeadFormFirstName = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormFirstName)
        tilLeadFormLastName = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormLastName)
        tilLeadFormEmail = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormEmail)
        tilLeadFormMoveInDate = fragmentView?.findViewById<TextInputLayout>(R.id.tilLeadFormMoveInDate)
        etLeadFormCustomMsg = fragmentView?.findViewById<EditText>(R.id.etLeadFormCustomMsg)
        etLeadFormFirstName = fragmentView?.findViewById<EditText>(R.id.etLeadFormFirstName)
        etLeadFormPhoneNumber = fragmentView?.findViewById<EditText>(R.id.etLeadFormPhoneNumber)
        etLeadFormLastName = fragmentView?.findViewById<EditText>(R.id.etLeadFormLastName)
        etLeadFormMoveInDate = fragmentView?.findViewById<EditText>(R.id.etLeadFormMoveInDate)
        etLeadFormMaxRent = fragmentView?.findViewById<EditText>(R.id.etLeadFormMaxRent)
        etLeadFormEmail = fragmentView?.findViewById<EditText>(R.id.etEmail)
        spinnerContactVia = fragmentView?.findViewById<Spinner>(R.id.spinnerContactVia)
        spinnerLeadFormBeds = fragmentView?.findViewById<Spinner>(R.id.spinnerLeadFormBeds)
        spinnerLeadFormBaths = fragmentView?.findViewById<Spinner>(R.id.spinnerLeadFormBaths)
        spinnerLeadFormReasonForMoving = fragmentView?.findViewById<Spinner>(
            R.id.spinnerLeadFormReasonForMoving
        )
        tvLeadFormMsgCharCounter = fragmentView?.findViewById<TextView>(R.id.tvLeadFormMsgCharCounter)
        cbScheduleTour = fragmentView?.findViewById<CheckBox>(R.id.cbScheduleTour)
        cbRequestAnApplication = fragmentView?.findViewById<CheckBox>(R.id.cbRequestAnApplication)
        cbConfirmAvailability = fragmentView?.findViewById<CheckBox>(R.id.cbConfirmAvailability)
        cbOptInForEmails = fragmentView?.findViewById<CheckBox>(R.id.cbOptInForEmails)
    }

    /**
     * Does nothing if a picker is already showing. The calendar starts at moveInDate, or one day
     * later when the field is empty, so a first open shows tomorrow. The earliest allowed date is
     * today. The latest is December 31 of the year after the seed date, so a seed in year Y allows
     * dates up to the end of Y+1.
     */
    @SuppressLint("WrongConstant")
    private fun showDatePicker() {
        if (isDatePickerOpen) return
        val calendar = Calendar.getInstance()
        calendar.time = moveInDate
        if (etLeadFormMoveInDate?.getText().toString().isEmpty()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // The picked date is built on a fresh Calendar holding the current time with the year,
        // month and day replaced, so moveInDate keeps the time of day of the pick. The field shows
        // it as "MMMM dd, yyyy".
        val datePickerDialog = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
            val selectedDate = Calendar.getInstance()
            selectedDate[Calendar.YEAR] = year
            selectedDate[Calendar.MONTH] = monthOfYear
            selectedDate[Calendar.DAY_OF_MONTH] = dayOfMonth
            moveInDate = selectedDate.time
            etLeadFormMoveInDate?.setText(TimeUtils.getFormattedDateTime(moveInDate, "MMMM dd, yyyy").toString())
            etLeadFormMoveInDate?.setError(null)
            isDatePickerOpen = false
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        datePickerDialog.setOnDismissListener { dialog: DialogInterface? ->
            isDatePickerOpen = false
        }
        datePickerDialog.minDate = Calendar.getInstance()
        val calendarMax = Calendar.getInstance()
        calendarMax[Calendar.YEAR] = calendar[Calendar.YEAR] + 1
        calendarMax[Calendar.MONTH] = Calendar.DECEMBER
        calendarMax[Calendar.DAY_OF_MONTH] = 31
        datePickerDialog.maxDate = calendarMax
        datePickerDialog.setStyle(R.style.DatePickerDialogCustom, R.style.DatePickerTheme)
        datePickerDialog.setAccentColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.avocadoGreen
            )
        )
        isDatePickerOpen = true
        datePickerDialog.show(requireActivity().supportFragmentManager, "movein_date")
    }

    /**
     * Only onTextChanged does any work, refreshing the character counter on every edit of the
     * custom message.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            setCharacterCounterText()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Text-field entries set the message and enable error display only when the entry is invalid,
     * so a valid entry hides the error again. Spinner entries are acted on only when invalid. A
     * key missing from hashMapErrors leaves its widget untouched.
     */
    private fun showOrClearErrors() {
        dynamicLeadFormViewModel.hashMapErrors["FirstName"]?.let {
            tilLeadFormFirstName?.setError(it.errorMsg)
            tilLeadFormFirstName?.isErrorEnabled = !it.isValid
        }
        dynamicLeadFormViewModel.hashMapErrors["LastName"]?.let {
            tilLeadFormLastName?.setError(it.errorMsg)
            tilLeadFormLastName?.isErrorEnabled = !it.isValid
        }
        dynamicLeadFormViewModel.hashMapErrors["PhoneNumber"]?.let {
            tilLeadFormPhoneNumber?.setError(it.errorMsg)
            tilLeadFormPhoneNumber?.isErrorEnabled = !it.isValid
        }
        dynamicLeadFormViewModel.hashMapErrors["EmailAddress"]?.let {
            tilLeadFormEmail?.setError(it.errorMsg)
            tilLeadFormEmail?.isErrorEnabled = !it.isValid
        }
        dynamicLeadFormViewModel.hashMapErrors["MaxRent"]?.let {
            tilLeadFormMaxRent?.setError(it.errorMsg)
            tilLeadFormMaxRent?.isErrorEnabled = !it.isValid
        }

        dynamicLeadFormViewModel.hashMapErrors["MoveInDate"]?.let {
            tilLeadFormMoveInDate?.setError(it.errorMsg)
            tilLeadFormMoveInDate?.isErrorEnabled = !it.isValid
        }

        dynamicLeadFormViewModel.hashMapErrors["PreferredContactMethod"]?.let {
            if (!it.isValid) {
                showSpinnerError(spinnerContactVia)
            }
        }
        dynamicLeadFormViewModel.hashMapErrors["Beds"]?.let {
            if (!it.isValid) {
                showSpinnerError(spinnerLeadFormBeds)
            }
        }
        dynamicLeadFormViewModel.hashMapErrors["Baths"]?.let {
            if (!it.isValid) {
                showSpinnerError(spinnerLeadFormBaths)
            }
        }
        dynamicLeadFormViewModel.hashMapErrors["ReasonForMoving"]?.let {
            if (!it.isValid) {
                showSpinnerError(spinnerLeadFormReasonForMoving)
            }
        }

    }

    /**
     * Marks the spinner's selected item view with an empty error, which shows only the error icon,
     * and colours its text warning red.
     */
    private fun showSpinnerError(spinner: Spinner?) {
        val selectedView = spinner?.selectedView
        val errorText = selectedView as TextView
        errorText.setError("", null)
        errorText.setTextColor(requireContext().getColor(R.color.warning_red))
    }

    /**
     * Replaces the beds and baths adapters with the "required" string arrays, using the custom
     * dropdown item layout. Only setUpDynamicLeadForm calls it, when both isHasBedBaths and
     * isBedsBathsRequired are true.
     */
    private fun updateRequiredBedBathSpinner() {
        val bedsArray = resources.getStringArray(R.array.lead_form_beds_required_array)
        val bedsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_spinner_dropdown_item, bedsArray
        )
        spinnerLeadFormBeds?.setAdapter(bedsAdapter)

        val bathsArray = resources.getStringArray(R.array.lead_form_baths_required_array)
        val bathsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_spinner_dropdown_item, bathsArray
        )
        spinnerLeadFormBaths?.setAdapter(bathsAdapter)
    }

    /**
     * Swaps in the "required" contact-via array, used when the description both shows the spinner
     * and requires it.
     */
    private fun updateRequiredContactViaSpinner() {
        val spinnerArray = resources.getStringArray(R.array.lead_form_contact_via_required_array)
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_spinner_dropdown_item, spinnerArray
        )
        spinnerContactVia?.setAdapter(spinnerAdapter)
    }

    /**
     * Swaps in the "required" reason-for-moving array, used when that field is both shown and
     * required.
     */
    private fun updateRequiredReasonForMovingSpinner() {
        val reasonForMovingArray = resources.getStringArray(R.array.lead_form_reason_for_moving_required_array)
        val reasonForMovingAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_spinner_dropdown_item, reasonForMovingArray
        )
        spinnerLeadFormReasonForMoving?.setAdapter(reasonForMovingAdapter)
    }

    override fun getFragmentLayoutId() = R.layout.fragment_dynamic_lead_form

    /**
     * The dialog title is the property name currently held by ApplicationService.
     */
    override fun getTitle(): String = ApplicationService.getPropertyName()

    override fun getGuideLinePercentage(): Float = 0.0f
    /**
     * Runs before setupUi, so both view models exist by the time any setup helper uses them. The
     * contacted-properties reference points to the shared object; no new instance is made.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        leadViewModel = LeadViewModel(context)
        dynamicLeadFormViewModel = DynamicLeadFormViewModel()
        contactedPropertiesViewModel = ContactedPropertiesViewModel
    }

    /**
     * The order matters. fragmentView must be set before the view lookup, and the listing info
     * before the request reads beds and baths. Listeners must be attached before
     * setUpForTourUpdates, so its setText updates the counter. The default form and user form must
     * be in place before the two fetches that build on them.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        fragmentView = view
        setUpViewVariable()
        ApplicationService.setListingInfo(DataHolder.INSTANCE.get(KEY_LISTING_INFO) as ListingInfo?)
        setUpObserver()
        setUpListener()
        setUpUserAvailabilityAndDynamicLeadForm()
        getUserAvailabilityForm()
        requestDynamicLeadForm()
        setCharacterCounterText()
        addHeaderFragment()
        setUpForTourUpdates()
    }

    /**
     * Hides the progress indicator that getUserAvailabilityForm shows.
     */
    override fun onStart() {
        super.onStart()
        showProgress(false)
    }

    override fun onDismissListener() {
        //do nothing

    }

    /**
     * Detaching here means view-model updates that arrive while paused don't write into the
     * widgets.
     */
    override fun onPause() {
        super.onPause()
        dynamicLeadFormViewModel.updateLeadFormData.removeObserver(updateLeadFormDataObserver)
    }

    override fun onResume() {
        super.onResume()
        dynamicLeadFormViewModel.updateLeadFormData.addObserver(updateLeadFormDataObserver)
    }

    /**
     * Remaps the shared analytics location when the form is destroyed. PROFILE_INLINE becomes
     * PLACARD_LIST_RESULTS. Sticky footer, contact section and similar-listings placards become
     * PROFILE_INLINE. Both checks compare against the value captured before either assignment, so
     * at most one remapping applies.
     */
    override fun onDestroy() {
        super.onDestroy()

        val currentLocation = LeadFormAnalytics.location
        if(currentLocation.compareTo(LocationType.PROFILE_INLINE.location) == 0 ) {
            LeadFormAnalytics.location = LocationType.PLACARD_LIST_RESULTS.location
        }
        if (currentLocation.compareTo(LocationType.PROFILE_STICKY_FOOTER.location) == 0 ||
            currentLocation.compareTo(LocationType.PROFILE_CONTACT_SECTION.location) == 0 ||
            currentLocation.compareTo(LocationType.PLACARD_LIST_SIMILAR.location) == 0) {

            LeadFormAnalytics.location = LocationType.PROFILE_INLINE.location

        }
    }

    /**
     * The DataHolder keys below are shared between newInstance, which writes them, and the setup
     * helpers, which read them.
     */
    companion object {
        @JvmField
        var TAG: String = DynamicLeadFormFragment::class.java.simpleName
        const val TAG_FRAGMENT_DATE_TIME_DIALOG = "dateTimePickerDialog"
        private const val KEY_PHONE_NUMBER = "key_phone_no"
        const val KEY_AVAILABILITY_REQUEST = "key_availability_request"
        const val KEY_ANALYTICS = "key_analytics"
        const val KEY_SOURCE_PAGE_TYPE = "key_source_page_type"
        const val KEY_LISTING_INFO = "key_listing_info"
        const val KEY_IS_FROM_TOUR = "key_is_from_tour"

        /**
         * Only the source page type and phone number go into the arguments bundle. The request,
         * analytics, listing info and tour flag are stored in DataHolder under fixed keys, so the
         * latest newInstance call decides what any instance's setup reads.
         */
        @JvmStatic
        fun newInstance(
            sourcePageType: ClickThroughPageType?,
            request: CheckAvailabilityRequest?,
            analytics: LeadAnalytics?,
            listingInfo: ListingInfo?,
            phoneNumber: String? = null,
            isFromTour: Boolean
        ): DynamicLeadFormFragment {
            val args = Bundle()
            args.putSerializable(KEY_SOURCE_PAGE_TYPE, sourcePageType)
            args.putString(KEY_PHONE_NUMBER, phoneNumber)
            DataHolder.INSTANCE.put(KEY_AVAILABILITY_REQUEST, request)
            DataHolder.INSTANCE.put(KEY_ANALYTICS, analytics)
            DataHolder.INSTANCE.put(KEY_LISTING_INFO, listingInfo)
            DataHolder.INSTANCE.put(KEY_IS_FROM_TOUR, isFromTour)
            val fragment = DynamicLeadFormFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
