/*
 * Builds the credit-reference tab. When a non-null view is handed in, it fills the credit-type
 * spinner and adds phone formatting to the creditor phone field. It also puts number masks and a
 * decimal-digit filter on the monthly payment and approximate balance fields. Validation needs a
 * creditor name and a valid phone, and it runs both checks instead of stopping at the first
 * failure.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import com.pellatia.renteronlineleasing.R
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.validation.ValidationUtility

class CreditReferenceDetailFragment : TabFragment() {

    private val spinnerCreditType: Spinner get() = view?.findViewById<View>(R.id.spinner_credit_type) as Spinner

    private val etApproxBalance: EditText get() = view?.findViewById<View>(R.id.et_approx_balance) as EditText

    private val etMonthlyPayment: EditText get() = view?.findViewById<View>(R.id.et_monthly_payment) as EditText

    private val etCreditorPhone: EditText get() = view?.findViewById<View>(R.id.et_credit_phone) as EditText

    private val tilApproxPayment: TextInputLayout get() = view?.findViewById<View>(R.id.til_approx_payment) as TextInputLayout

    private val tilMonthlyPayment: TextInputLayout get() = view?.findViewById<View>(R.id.til_credit_monthly_payment) as TextInputLayout

    private val tilCreditPhone: TextInputLayout get() = view?.findViewById<View>(R.id.til_credit_phone) as TextInputLayout

    private val tilCreditorName : TextInputLayout get() = view?.findViewById<View>(R.id.til_creditor_name) as TextInputLayout

    /**
     * It is assigned once per masked field. After setup it refers only to the approximate balance
     * watcher, while the monthly payment watcher stays attached but unreferenced.
     */
    private lateinit var mCreditMaskWatcher: NumberMaskedTextWatcher

    override fun getLayoutResource(): Int = R.layout.fragment_credit_references_detail

    /**
     * The view parameter is nullable here. When it is null, none of the setup runs, so the getters
     * are not reached.
     */
    override fun onViewReady(view: View?) {
        if (view != null) {
            setupCreditTypeSpinner()
            setupCreditorPhoneWatcher()
            setupMaskWatchers()
        }
    }

    private fun setupCreditTypeSpinner() {
        // The credit types come from the string array in their stored order. The collapsed item
        // and the dropdown rows use separate layouts.
        context.also { context ->
            val types = requireContext().resources.getStringArray(R.array.credit_type_array)
            val adapter = ArrayAdapter<String>(context, R.layout.custom_spinner_item, types)
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            spinnerCreditType.setAdapter(adapter)
        }
    }

    private fun setupCreditorPhoneWatcher() {
        // The phone formatter is built for the same field it is added to, and no reference to it
        // is kept.
        etCreditorPhone.addTextChangedListener(FormatUtils.getPhoneFormattingTextWatcher(etCreditorPhone))
    }

    private fun setupMaskWatchers() {
        etMonthlyPayment.run {
            // The monthly payment mask reports through the monthly payment layout.
            mCreditMaskWatcher = NumberMaskedTextWatcher(etMonthlyPayment, tilMonthlyPayment)
            etMonthlyPayment.addTextChangedListener(mCreditMaskWatcher)
            etMonthlyPayment.filters = arrayOf<InputFilter>(InputFilterUtil.DECIMALDIGITS)
        }
        etApproxBalance.run {
            // The approximate balance field is paired with tilApproxPayment. This assignment
            // overwrites the reference to the monthly payment watcher.
            mCreditMaskWatcher = NumberMaskedTextWatcher(etApproxBalance, tilApproxPayment)
            etApproxBalance.addTextChangedListener(mCreditMaskWatcher)
            // Assigning filters replaces any earlier filters on this field.
            etApproxBalance.filters = arrayOf<InputFilter>(InputFilterUtil.DECIMALDIGITS)
        }
    }

    /**
     * Kotlin's infix and does not short-circuit, so validatePhone still runs when the creditor
     * name check returns false.
     */
    override fun validate(): Boolean = ValidationUtility.validateEmpty(tilCreditorName, getString(R.string.required_field)) and
            ValidationUtility.validatePhone(tilCreditPhone, true, getString(R.string.required_field))


    /**
     * Only delegates to the superclass. The mask and phone watchers stay attached to their fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
