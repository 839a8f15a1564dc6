/*
 * Tab page for a reference contact. Once the view is ready, the relation spinner is filled from a
 * string array and the phone field gets a formatting watcher. Validation checks first name, email,
 * last name and phone, and each check shows its message through its own TextInputLayout.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.pellatia.renteronlineleasing.R
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.validation.ValidationUtility

class ReferenceDetailFragment : TabFragment() {

    /**
     * Like the other getters, this looks the view up on each read, and its cast fails if the
     * fragment has no view.
     */
    private val spinnerRelation: Spinner get() = run {
        view?.findViewById<View>(R.id.relation_spinner) as Spinner
    }
    private val etEmail: EditText get() = run {
        view?.findViewById<View>(R.id.et_email) as EditText
    }
    private val etPhone: EditText get() = run {
        view?.findViewById<View>(R.id.et_phone) as EditText
    }
    private val tilFirstName: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_first_name) as TextInputLayout
    }
    private val tilLastName: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_last_name) as TextInputLayout
    }
    private val tilPhoneNumber: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_phone) as TextInputLayout
    }
    private val tilEmail: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_email) as TextInputLayout
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_reference_detail
    }

    override fun onViewReady(view: View?) {
        // Setup runs only when a view is passed in, but the helpers use the fragment's own view,
        // not this parameter.
        view?.let {
            populateRelationSpinner()
            attachPhoneWatcher()
        }
    }

    private fun populateRelationSpinner() {
        val items = requireContext().resources.getStringArray(R.array.relation_array)
        ArrayAdapter(context, R.layout.custom_spinner_item, items).also { adapter ->
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            spinnerRelation.adapter = adapter
        }
    }

    private fun attachPhoneWatcher() {
        etPhone.addTextChangedListener(FormatUtils.getPhoneFormattingTextWatcher(etPhone))
    }

    /**
     * The infix and evaluates both sides, unlike &&, so all four checks always run and every
     * failing field shows its error at once. For example, with an empty first name and a bad
     * email, both messages appear and the result is false.
     */
    override fun validate(): Boolean =
        ValidationUtility.validateEmpty(tilFirstName, getString(R.string.required_field)) and
                ValidationUtility.ValidateEmail(etEmail, tilEmail, getString(R.string.error_message_email_valid)) and
                ValidationUtility.validateEmpty(tilLastName, getString(R.string.required_field)) and
                ValidationUtility.validatePhone(tilPhoneNumber, true, getString(R.string.required_field))
}
