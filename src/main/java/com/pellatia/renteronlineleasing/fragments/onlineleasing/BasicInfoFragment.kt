/*
 * Shows the basic info step of online leasing as a form. Names and email are filled in from the
 * current user session, the suffix and phone type spinners get their string-array options, and the
 * text fields get input filters and phone formatting. Setup runs from onViewReady in a fixed
 * order: prefill, then spinners, then filters. validate checks the phone number and phone type and
 * reads the same views, so it needs the view to exist.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import android.text.Editable
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView

import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.validation.ValidationUtility

import unnamed.LabelFormatter
import com.pellatia.repository.authentication.models.UserSession

class BasicInfoFragment : BaseOnlineLeasingFragment() {

    /**
     * Each view is looked up in the current view on every access, so it must only be read
     * while the view exists; if view is null at that point, the cast throws.
     */
    private val etFirstName get() = view?.findViewById<View>(R.id.et_first_name) as TextInputEditText
    private val etMiddleName get() = view?.findViewById<View>(R.id.et_middle_name) as TextInputEditText
    private val etLastName get() = view?.findViewById<View>(R.id.et_last_name) as TextInputEditText
    private val spinnerSuffix get() = view?.findViewById<View>(R.id.suffix_spinner) as AppCompatSpinner
    private val etPhone get() = view?.findViewById<View>(R.id.et_phone) as TextInputEditText
    private val spinnerPhoneType get() = view?.findViewById<View>(R.id.phone_type_spinner) as AppCompatSpinner
    private val etEmail get() = view?.findViewById<View>(R.id.et_email) as TextInputEditText
    private val etPersonalStatement get() = view?.findViewById<View>(R.id.et_personal_statement) as TextInputEditText
    private val tilPhone get() = view?.findViewById<View>(R.id.til_phone) as TextInputLayout
    /**
     * These three views have a til_ id prefix but are cast to AppCompatTextView and used as
     * labels, whose text is set in populateUserData.
     */
    private val tilFirstName get() = view?.findViewById<View>(R.id.til_first_name) as AppCompatTextView
    private val tilLastName get() = view?.findViewById<View>(R.id.til_last_name) as AppCompatTextView
    private val tilEmail get() = view?.findViewById<View>(R.id.til_email) as AppCompatTextView
    private val tvRequired get() = view?.findViewById<View>(R.id.tv_required) as TextView

    override fun getSubtitleRes(): Int = R.string.online_leasing_basicinfo_title

    /**
     * Only the phone number and phone type are checked, so empty or missing names and email never
     * make this step fail.
     */
    override fun validate(): Boolean {
        // both checks always run so every invalid field gets marked
        return ValidationUtility.validatePhone(tilPhone, true, getString(R.string.required_field))
                .and(ValidationUtility.validateSpinnerSelection(spinnerPhoneType, getString(R.string.required_field), tvRequired))
    }

    override fun getLayoutResource(): Int = R.layout.fragment_basic_info

    override fun onViewReady(view: View?) {
        // Setup runs only once a view is present, which the view lookups above need.
        view?.let {
            // The prefill comes before setupInputFilters, so the session values are written before
            // the name and emoji filters are installed.
            populateUserData()
            setupSpinners()
            setupInputFilters()
            // Focus goes to the middle name, the only name field the session does not prefill.
            etMiddleName.requestFocus()
        }
    }

    private fun populateUserData() {
        // With no user context, nothing is prefilled and the three labels are not formatted
        // either, since the label setup is inside this block.
        UserSession.getUserContext()?.apply {
            etFirstName.text = Editable.Factory.getInstance().newEditable(firstName)
            etLastName.text = Editable.Factory.getInstance().newEditable(lastName)
            etEmail.text = Editable.Factory.getInstance().newEditable(email)
            tilFirstName.text = LabelFormatter.format(getString(R.string.online_leasing_basicinfo_first_name), context)
            tilLastName.text = LabelFormatter.format(getString(R.string.online_leasing_basicinfo_last_name),context)
            tilEmail.text = LabelFormatter.format(getString(R.string.online_leasing_basicinfo_email), context)
            // This lets clickable spans in the formatted label text respond to taps.
            tilFirstName.movementMethod = LinkMovementMethod.getInstance()
            tilLastName.movementMethod = LinkMovementMethod.getInstance()
            tilEmail.movementMethod = LinkMovementMethod.getInstance()

        }
    }

    private fun setupSpinners() {
        // Each spinner uses one layout for its closed item and another for its dropdown rows.
        // requireContext throws if the fragment is not attached.
        val suffixAdapter =
            ArrayAdapter(
                context, R.layout.custom_spinner_item,
                requireContext().resources.getStringArray(R.array.suffix_array)
            )
        suffixAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerSuffix.adapter = suffixAdapter
        val phoneTypeAdapter =
            ArrayAdapter(
                context, R.layout.custom_spinner_item,
                requireContext().resources.getStringArray(R.array.phone_type_array)
            )
        phoneTypeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerPhoneType.adapter = phoneTypeAdapter
    }

    private fun setupInputFilters() {
        // The watcher rewrites the text as the user types, so validate sees the formatted phone
        // number.
        etPhone.addTextChangedListener(FormatUtils.getPhoneFormattingTextWatcher(etPhone))
        // Assigning filters replaces the whole filter array, which drops any filters the layout
        // set, such as a max length.
        etEmail.filters = arrayOf<InputFilter>(InputFilterUtil.EMOJI_FILTER)
        etLastName.filters = arrayOf<InputFilter>(InputFilterUtil.PERSONNAMEFILTER)
        etFirstName.filters = arrayOf<InputFilter>(InputFilterUtil.PERSONNAMEFILTER)
        etMiddleName.filters = arrayOf<InputFilter>(InputFilterUtil.PERSONNAMEFILTER)
    }

    /**
     * This only calls the base class. After it runs, the view getters above must not be read.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
