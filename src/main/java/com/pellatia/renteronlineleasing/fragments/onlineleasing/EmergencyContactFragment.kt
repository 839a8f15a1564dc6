/*
 * Builds and checks an emergency contact form in the online leasing flow. It gives the base
 * fragment its layout and subtitle. Once the view is ready, it fills the relation and state
 * spinners, limits the name and city fields with an alphabetic input filter, and attaches a
 * phone-formatting text watcher. Every widget getter looks up the current view on each call, so
 * both setup and validate need a created view.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.validation.ValidationUtility

class EmergencyContactFragment : BaseOnlineLeasingFragment() {

    /**
     * Looked up on each access, so access must come after the view is created; no view is cached
     * beyond the current view.
     */
    private val relationSpinner: AppCompatSpinner get() = run {
        view?.findViewById<View>(
            R.id.relation_spinner
        ) as AppCompatSpinner
    }
    private val stateSpinner: AppCompatSpinner get() = run {
        view?.findViewById<View>(
            R.id.state_spinner
        ) as AppCompatSpinner
    }
    private val relationRequired: TextView get() = run {
        view?.findViewById<View>(
            R.id.tv_relation_required
        ) as TextView
    }

    // Minimum lengths passed to the field validation
    companion object Constants {
        val minLength = 2
        val maxLength = 3
    }

    override fun getSubtitleRes(): Int = R.string.online_leasing_emergency_contact_title

    /**
     * Each TextInputLayout getter pairs with a TextInputEditText getter: validation reports on the
     * layout, while filters and the watcher attach to the inner edit text.
     */
    private val firstName get() = run {
        view?.findViewById<View>(R.id.til_first_name) as TextInputLayout
    }
    private val etFirstName get() = run {
        view?.findViewById<View>(R.id.et_first_name) as TextInputEditText
    }
    private val lastName get() = run {
        view?.findViewById<View>(R.id.til_last_name) as TextInputLayout
    }
    private val etLastName get() = run {
        view?.findViewById<View>(R.id.et_last_name) as TextInputEditText
    }
    private val phone get() = run {
        view?.findViewById<View>(R.id.til_phone) as TextInputLayout
    }
    private val etPhone get() = run {
        view?.findViewById<View>(R.id.et_phone) as TextInputEditText
    }
    private val city get() = run {
        view?.findViewById<View>(R.id.til_city) as TextInputLayout
    }
    private val etCity get() = run {
        view?.findViewById<View>(R.id.et_city) as TextInputEditText
    }

    override fun getLayoutResource(): Int = R.layout.fragment_emergency_contact

    /**
     * All setup runs only when the view exists, because every lookup casts the result of
     * `view?.findViewById` and would throw on a null view.
     */
    override fun onViewReady(view: View?) {
        view?.apply {
            setupSpinners()
            setupFilters()
            addTextWatcher()
        }
    }

    private fun setupSpinners() {
        // Relation choices come from a string array resource. The closed item and the dropdown
        // rows use different layouts, so both are set before the adapter is assigned.
        val adapter = ArrayAdapter(
            context,
            R.layout.custom_spinner_item,
            requireContext().resources.getStringArray(R.array.emergency_contact_relation_array)
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        relationSpinner.adapter = adapter

        // The state list comes from ApplicationService.getStates(false) and uses the same item and
        // dropdown layouts as the relation spinner.
        val adapterStates = ArrayAdapter(
            context,
            R.layout.custom_spinner_item,
            ApplicationService.getStates(false)
        )
        adapterStates.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        stateSpinner.adapter = adapterStates
    }

    override fun validate(): Boolean {
        // The checks are joined with infix and rather than &&, so every validator runs even after
        // one fails and each field can show its own error. For example, an empty first name still
        // lets last name, phone and city be checked. Names are checked against minLength (2),
        // phone goes through validatePhone with the flag true, and city is checked against
        // maxLength (3).
        val validRelation = ValidationUtility.validateMinLength(
            firstName,
            getString(R.string.required_field),
            minLength
        ) and
                ValidationUtility.validateMinLength(
                    lastName,
                    getString(R.string.required_field),
                    minLength
                ) and
                ValidationUtility.validatePhone(
                    phone,
                    true,
                    getString(R.string.required_field)
                ) and
                ValidationUtility.validateMinLength(city, getString(R.string.required_field), maxLength)

        return validRelation
    }

    private fun setupFilters() {
        // Assigning filters replaces any filters set earlier, including one from a maxLength
        // attribute in XML, with this single filter.
        etFirstName.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
        etLastName.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
        etCity.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
    }

    private fun addTextWatcher() {
        // The formatting watcher is built for the same etPhone field it is attached to, so it
        // works on that field's text as it changes.
        etPhone.addTextChangedListener(FormatUtils.getPhoneFormattingTextWatcher(etPhone))
    }
}
