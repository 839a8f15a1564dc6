/*
 * Builds the bank-account tab. Once the view is ready, it puts a number mask and a decimal-digit
 * filter on the balance field, then fills the account-type spinner from a string array. Both setup
 * steps reach their widgets through the view-reading getters below. Validation checks only that
 * the bank name is filled in, so the balance and the type never affect it.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText

import com.pellatia.renteronlineleasing.R
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.validation.ValidationUtility

class BankAccountFragment : TabFragment() {

    /**
     * Lookups read the current view on each access, so these may only be touched once it exists.
     * Before that, the null view makes the cast throw.
     */
    private val spinnerType get() = view?.findViewById<View>(R.id.type_spinner) as AppCompatSpinner

    private val etBankName: EditText get() = view?.findViewById<View>(R.id.et_bank_name) as EditText

    private val etBalance: EditText get() = view?.findViewById<View>(R.id.et_balance) as EditText

    private val tilBankName: TextInputLayout get() = view?.findViewById<View>(R.id.til_bank_name) as TextInputLayout

    private val tilBalance: TextInputLayout get() = view?.findViewById<View>(R.id.til_balance) as TextInputLayout

    /**
     * Lateinit, so reading it before setupBalanceFormatter assigns it throws.
     */
    private lateinit var balanceFormatter: NumberMaskedTextWatcher

    /**
     * The result depends only on the empty check of the bank name layout, which is given the
     * required-field message.
     */
    override fun validate(): Boolean = ValidationUtility.validateEmpty(tilBankName, getString(R.string.required_field))

    override fun getLayoutResource(): Int = R.layout.fragment_bank_account

    override fun onViewReady(view: View) {
        // Both setup calls go through the getters, so they rely on the view this method receives
        // already being the fragment's view.
        setupBalanceFormatter()
        setupSpinnerAdapter()
    }

    private fun setupSpinnerAdapter() {
        // The type names come from the string array resource in their stored order. The collapsed
        // spinner and its dropdown rows use separate item layouts.
        context.also { context ->
            val types = requireContext().resources.getStringArray(R.array.bank_account_type_array)
            val adapter = ArrayAdapter<String>(context, R.layout.custom_spinner_item, types)
            adapter.run {
                setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                spinnerType.adapter = adapter
            }
        }
    }

    private fun setupBalanceFormatter() {
        balanceFormatter = NumberMaskedTextWatcher(etBalance, tilBalance)
        etBalance.addTextChangedListener(balanceFormatter)
        // Assigning filters replaces any filters already on the field, leaving only the
        // decimal-digit one.
        etBalance.filters = arrayOf<InputFilter>(InputFilterUtil.DECIMALDIGITS)
    }

    /**
     * Only delegates to the superclass. The watcher added above is not removed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
