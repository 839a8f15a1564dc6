/*
 * Edits one emergency contact as a tab of the online leasing form. setData stores the record, or a
 * blank one if it gets something else, and fills the widgets. collectData builds a new record from
 * the current widget values and uses this tab's position as its index. onViewReady installs input
 * filters, text watchers and spinner adapters, then fills the widgets if a record was already set,
 * so the record shows whichever of the two runs first. The international checkbox switches the
 * phone field between US formatting and a plain digit entry with a different length limit.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.models.EmergencyContactRecordsItem
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ContactRelationType
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.utils.SpinnerUtils
import com.pellatia.shared.validation.ValidationUtility

class ContactFragment : TabFragment() {

    /**
     * Each getter looks the widget up again on every access through the fragment's view; when the
     * view is null the cast of null to a non-null type throws, so these are only usable while the
     * view exists.
     */
    private val tilFirstName: TextInputLayout get() = view?.findViewById<View>(R.id.til_first_name) as TextInputLayout
    private val etFirstName: TextInputEditText get() = view?.findViewById<View>(R.id.et_first_name) as TextInputEditText
    private val tilLastName: TextInputLayout get() = view?.findViewById<View>(R.id.til_last_name) as TextInputLayout
    private val etLastName: TextInputEditText get() = view?.findViewById<View>(R.id.et_last_name) as TextInputEditText
    private val tilPhone: TextInputLayout get() = view?.findViewById<View>(R.id.til_phone) as TextInputLayout
    private val etPhone: TextInputEditText get() = view?.findViewById<View>(R.id.et_phone) as TextInputEditText
    private val city: TextInputLayout get() = view?.findViewById<View>(R.id.til_city) as TextInputLayout
    private val etCity: TextInputEditText get() = view?.findViewById<View>(R.id.et_city) as TextInputEditText
    private val relationSpinner: AppCompatSpinner get() = view?.findViewById<View>(R.id.relation_spinner) as AppCompatSpinner
    private val stateSpinner: AppCompatSpinner get() = view?.findViewById<View>(R.id.state_spinner) as AppCompatSpinner
    private val etEmail: TextInputEditText get() = view?.findViewById<View>(R.id.et_email) as TextInputEditText
    private val tilEmail: TextInputLayout get() = view?.findViewById<View>(R.id.til_email) as TextInputLayout
    private val cbInternationalNumber: AppCompatCheckBox get() = view?.findViewById<View>(R.id.cb_international_number) as AppCompatCheckBox
    private val llFragmentContact: LinearLayout get() = view?.findViewById<View>(R.id.ll_fragment_contact) as LinearLayout

    /**
     * The checkbox listener removes and re-adds this same instance, so it must be the watcher that
     * setupListeners registered.
     */
    private lateinit var phoneFormattingWatcher: PhoneNumberFormattingTextWatcher

    /**
     * Stays null until setData runs; onViewReady checks it to decide whether there is anything to
     * show yet.
     */
    private var contactRecord: EmergencyContactRecordsItem? = null

    override fun getLayoutResource(): Int = R.layout.fragment_contact

    /**
     * The infix and does not short-circuit, so the phone and email validators both run and both
     * can show their errors at once. International numbers are checked only for being non-empty,
     * and email is not checked then.
     */
    override fun validate(): Boolean {
        return if (cbInternationalNumber.isChecked) {
            ValidationUtility.validateEmpty(tilPhone, getString(R.string.required_field))
        } else {
            ValidationUtility.validatePhone(tilPhone, true, getString(R.string.required_field)) and ValidationUtility.validateEmail(tilEmail)
        }

    }

    override fun setData(obj: Any) {
        super.setData(obj)

        // A value of any other type yields an empty record instead of a failed cast.
        contactRecord = obj as? EmergencyContactRecordsItem ?: EmergencyContactRecordsItem()
        // Does nothing until the view exists; onViewReady fills the widgets again in that case.
        populateFields()
    }

    override fun collectData(): Any {
        return EmergencyContactRecordsItem(
            firstName = etFirstName.text.toString(),
            lastName = etLastName.text.toString(),
            isUSPhone = !cbInternationalNumber.isChecked,
            phoneNumber = etPhone.text.toString(),
            city = etCity.text.toString(),
            index = position,
            state = stateSpinner.selectedItem as String,
            email = etEmail.text.toString(),
            relationType = getRelationType().typeId
        )
    }

    /**
     * Adapters must be attached before populateFields, because selecting a relation or state needs
     * them.
     */
    override fun onViewReady(view: View?) {
        setupFilters()
        setupListeners()
        setupSpinners()

        contactRecord?.let {
            populateFields()
        }
    }

    private fun populateFields() {
        view?.let {
            etFirstName.setText(contactRecord?.firstName)
            etLastName.setText(contactRecord?.lastName)
            relationSpinner.setSelection(getRelationIndex())
            // If the state spinner has no ArrayAdapter of strings, the state selection is skipped.
            @Suppress("UNCHECKED_CAST")
            (stateSpinner.adapter as? ArrayAdapter<String>)?.let { stateAdapter ->
                SpinnerUtils.setDefaultSelection(
                    contactRecord?.state,
                    stateSpinner,
                    stateAdapter
                )
            }
            etCity.setText(contactRecord?.city)
            etEmail.setText(contactRecord?.email)
            // The checkbox is set before the phone text because its listener clears etPhone and
            // swaps the filters. Setting the text afterwards keeps the stored number, with the
            // length limit and formatting of its kind. The listener fires only when the checked
            // state actually changes.
            cbInternationalNumber.isChecked = !contactRecord?.isUSPhone!!
            etPhone.setText(contactRecord?.phoneNumber)
            etFirstName.requestFocus()
            // Runs validation right away, so a loaded record shows its errors without waiting for
            // the user.
            validate()
        }
    }

    private fun setupSpinners() {
        // The order of this array must match the positions 0 to 3 used by getRelationType and
        // getRelationIndex.
        requireContext().resources.getStringArray(R.array.relation_array).let { array ->
            relationSpinner?.adapter = ArrayAdapter(
                context,
                R.layout.custom_spinner_item,
                array
            ).apply {
                setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            }
        }

        ApplicationService.getStates(false).let {
            val stateAdapter = ArrayAdapter(context, R.layout.custom_spinner_item, it)
                .apply { setDropDownViewResource(R.layout.custom_spinner_dropdown_item) }
            stateSpinner?.adapter = stateAdapter
            // The state is selected here from whatever contactRecord holds when the view is
            // created. populateFields selects it again for a record loaded later.
            SpinnerUtils.setDefaultSelection(
                contactRecord?.state,
                stateSpinner,
                stateAdapter
            )
        }
    }

    private fun setupFilters() {
        // The same filter is applied to both name fields and the city.
        etFirstName.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
        etLastName.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
        etCity.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
    }

    private fun setupListeners() {
        phoneFormattingWatcher = FormatUtils.getPhoneFormattingTextWatcher(etPhone)
        etPhone.addTextChangedListener(phoneFormattingWatcher)
        etFirstName.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilFirstName))
        etLastName.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilLastName))
        etEmail.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilEmail))
        etPhone.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilPhone))

        // International numbers get a longer limit and no US phone formatting
        cbInternationalNumber.setOnCheckedChangeListener { _, isChecked ->
            etPhone.setText("")
            if (isChecked) {
                etPhone.filters = arrayOf(
                    InputFilter.LengthFilter(
                        resources.getInteger(R.integer.online_leasing_international_phone_max_length)
                    )
                )

                // Digit-only input, and the US formatting watcher is detached.
                etPhone.inputType = InputType.TYPE_CLASS_NUMBER
                etPhone.removeTextChangedListener(phoneFormattingWatcher)
            } else {
                etPhone.filters = arrayOf(
                    InputFilter.LengthFilter(
                        resources.getInteger(R.integer.online_leasing_phone_max_length)
                    )
                )
                // Phone input type and the formatting watcher come back for US numbers.
                etPhone.inputType = InputType.TYPE_CLASS_PHONE
                etPhone.addTextChangedListener(phoneFormattingWatcher)
            }
        }
    }

    private fun getRelationType(): ContactRelationType {
        // Positions map in order Friend, Family, CoWorker. For example, position 2 gives CoWorker,
        // and any other position, 3 or higher or a negative one, gives Other.
        return when (relationSpinner.selectedItemPosition) {
            0 -> ContactRelationType.Friend
            1 -> ContactRelationType.Family
            2 -> ContactRelationType.CoWorker
            else -> ContactRelationType.Other
        }
    }

    private fun getRelationIndex(): Int {
        // The inverse of getRelationType. A null or unmatched typeId, Friend included, falls to 0,
        // so Friend is selected.
        return when (contactRecord?.relationType) {
            ContactRelationType.Family.typeId -> 1
            ContactRelationType.CoWorker.typeId -> 2
            ContactRelationType.Other.typeId -> 3
            else -> 0
        }
    }

    companion object
}
