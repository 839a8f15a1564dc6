/*
 * Collects a maximum rent amount from one text field, keeps it between fixed bounds and stores it
 * in the search criteria held by RentFitActivity. populateView wires the screen in a fixed order:
 * it looks up the views first, then attaches listeners, then bind fills the field from the
 * criteria and runs a search. Pressing Enter or dismissing the keyboard logs the amount and
 * searches again. Every search first goes through isValid, which may rewrite the field before the
 * value is read.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputType.TYPE_NULL
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.feature.rentfit.Validatable
import com.pellatia.shared.IMMResult
import com.pellatia.shared.ui.EditTextWithBackEvent
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.ui.textwatchers.DecimalNumberMaskedTextWatcher
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker

class MaxBudgetFragment : BaseFragment(), Validatable {

    companion object {
        /**
         * These are inclusive bounds: isValid accepts 400 through 100000 and snaps anything
         * outside that range to the nearer bound.
         */
        private const val MAX_BUDGET = 100000
        private const val MIN_BUDGET = 400
    }

    private lateinit var etMaxBudget: EditTextWithBackEvent

    private lateinit var txtError: TextView

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // The lateinit views must be assigned here before setupListeners or bind touch them.
        initViews()
        setupListeners()
        bind()
    }

    private fun bind() {
        val rentFitSearchCriteria = (activity as RentFitActivity).rentFitSearchCriteria
        // Key 0 is the same slot that executeSearch writes through update, so the field shows what
        // the last search stored.
        val maxBudget = rentFitSearchCriteria?.getFiltersApplied(key = 0)
        if (maxBudget != null) {
            etMaxBudget.setText(FormatUtils.formatCurrencyUS(maxBudget, "###,###,###"))
        } else {
            etMaxBudget.setText("")
            etMaxBudget.hint = getString(R.string.rent_fit_rent_budget_default_value)
        }
        // Searches as soon as the screen is filled, using either the restored amount or an empty
        // field.
        executeSearch()
    }

    private fun executeSearch() {
        // isValid runs before the value is read, so a clamped amount is what gets stored: 250 is
        // rewritten to 400 first. An empty field passes null to update.
        if (isValid()) {
            val rentFitSearchCriteria = (activity as? RentFitActivity)?.rentFitSearchCriteria
            rentFitSearchCriteria?.update(
                key = 0,
                value = getCleanMaxBudget()
            )
            if (rentFitSearchCriteria != null) {
                (activity as RentFitActivity).executeSearch(rentFitSearchCriteria)
            }
        }
    }

    private fun getCleanMaxBudget(): Int? {
        // Strips grouping commas, parses as a double, then truncates. "12,500" gives 12500,
        // "1,234.56" gives 1234, and blank or non-numeric text gives null.
        return etMaxBudget.text.toString()
            .replace(",", "")
            .trim()
            .toDoubleOrNull()
            ?.toInt()
    }

    private fun initViews() {
        // If the view is not yet created, the null result makes the cast throw, so this must run
        // after the layout exists.
        txtError = view?.findViewById<View>(R.id.txt_error) as TextView
        etMaxBudget = view?.findViewById<View>(R.id.edt_rent_budget) as EditTextWithBackEvent
        etMaxBudget.setTextIsSelectable(false)
        etMaxBudget.isFocusable = true
        etMaxBudget.isFocusableInTouchMode = true
    }

    private fun setupListeners() {
        // TextWatchers also fire on setText, so the amounts written by bind and isValid pass
        // through this mask too.
        etMaxBudget.addTextChangedListener(
            DecimalNumberMaskedTextWatcher(
                etMaxBudget,
                null,
                "###,###,###"
            )
        )
        etMaxBudget.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Clears the placeholder on focus so the empty field shows no default value while
                // typing.
                if (etMaxBudget.hint.toString().isBlank().not()) {
                    etMaxBudget.hint = ""
                }
            }
        }
        etMaxBudget.setOnClickListener { showKeyboard() }
        // Only the key-down of Enter is handled and consumed. Every other event returns false so
        // normal typing goes through.
        etMaxBudget.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // When the field is empty, getCleanMaxBudget().toString() sends the text "null".
                AnalyticsTracker.trackParameterEvent(
                    "RF_Max_Rent",
                    "set_rent",
                    "amount",
                    getCleanMaxBudget().toString(),
                    context
                )
                executeSearch()
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Mirrors the Enter path without hiding the keyboard, so closing the keyboard also logs
        // and commits the amount.
        etMaxBudget.setOnKeyboardDismissed {
            AnalyticsTracker.trackParameterEvent(
                "RF_Max_Rent",
                "set_rent",
                "amount",
                getCleanMaxBudget().toString(),
                context
            )
            executeSearch()
        }
    }

    private fun showKeyboard() {
        val immr = IMMResult()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(etMaxBudget, 0, immr)
        // If the keyboard stayed hidden, clear the input type once and try again
        if (immr.result == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
            // This guard limits the retry to one recursive call, because the second call finds the
            // input type already set to TYPE_NULL.
            if (etMaxBudget.inputType != TYPE_NULL) {
                etMaxBudget.inputType = TYPE_NULL
                showKeyboard()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_max_budget

    override fun isValid(): Boolean {
        // A null amount leaves the error text unchanged and still counts as valid.
        val maxRent = getCleanMaxBudget()
        if (maxRent != null) {
            if (maxRent < MIN_BUDGET) {
                txtError.isVisible = true
                txtError.text = getString(R.string.rent_fit_max_budget_min_error, MIN_BUDGET)
                // Replaces the text with the bound and moves the cursor to the end. For example,
                // 250 becomes "400" with the cursor at index 3.
                etMaxBudget.setText(MIN_BUDGET.toString())
                etMaxBudget.setSelection(MIN_BUDGET.toString().length)
            } else if (maxRent > MAX_BUDGET) {
                txtError.isVisible = true
                txtError.text = getString(
                    R.string.rent_fit_max_budget_max_error,
                    FormatUtils.formatCurrencyUS(MAX_BUDGET, "###,###,###")
                )
                val budget = FormatUtils.formatCurrencyUS(MAX_BUDGET, "###,###,###")
                etMaxBudget.setText(budget)
                etMaxBudget.setSelection(budget.length)
            } else {
                txtError.isVisible = false
            }
        }
        // Always returns true, because out-of-range input is corrected in place rather than
        // rejected.
        return true
    }
}
