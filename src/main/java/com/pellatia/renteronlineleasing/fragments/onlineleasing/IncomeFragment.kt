/*
 * Runs the income step of the leasing flow. A yes/no income question and, under a no answer, a
 * guarantor question each switch between two content panels and push completion to the steps
 * callback. The annual income field gets a number mask, and a clickable span in the no-guarantor
 * text asks the host activity to show its save confirmation.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.pellatia.renteronlineleasing.OnlineLeasingActivity
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher

class IncomeFragment : BaseOnlineLeasingFragment() {

    override fun getSubtitleRes(): Int = R.string.online_leasing_income_title

    override fun getLayoutResource(): Int = R.layout.fragment_lease_income

    /**
     * Each lookup runs once on first read, and the result is kept for the life of this fragment
     * instance. Reading one while view is null throws.
     */
    private val radioAnswer by lazy { view?.findViewById<View>(R.id.rg_yesno) as RadioGroup }
    private val radioGuarantor by lazy { view?.findViewById<View>(R.id.rg_guarantor) as RadioGroup }
    private val txtAnnualIncome by lazy { view?.findViewById<View>(R.id.txt_annual_income) as EditText }
    private val incomeInputLayout by lazy { view?.findViewById<View>(R.id.income_input_layout) as TextInputLayout }
    private val txtNoGuarantor by lazy { view?.findViewById<View>(R.id.txt_no_guarantor) as AppCompatTextView }
    private val incomeYesContent by lazy { view?.findViewById<View>(R.id.income_yes_content) as LinearLayout }
    private val incomeNoContent by lazy { view?.findViewById<View>(R.id.income_no_content) as LinearLayout }
    private val guarantorYesContent by lazy { view?.findViewById<View>(R.id.income_guarantor_yes_content) as LinearLayout }
    private val guarantorNoContent by lazy { view?.findViewById<View>(R.id.income_guarantor_no_content) as LinearLayout }

    private lateinit var mIncomeMaskWatcher: NumberMaskedTextWatcher

    /**
     * Any checked answer other than rb_no counts as complete. With rb_no, a guarantor answer of
     * either kind is required, so no plus guarantor-no is still complete here.
     */
    override fun isComplete(): Boolean {
        if(radioAnswer.checkedRadioButtonId == -1) {
            return false
        } else if(radioAnswer.checkedRadioButtonId != R.id.rb_no){
            return true
        } else {
            return radioGuarantor.checkedRadioButtonId != -1
        }
    }

    override fun onViewReady(view: View?) {
        // A null view skips all setup, so the lazy views are never read.
        if(view != null) {
            setupIncomeMask()
            setupListeners()
            setupGuarantorLink()
        }
    }

    fun notifyStatusChanged() {
        val leasingMaster = stepsCallback?.get()

        if (!isComplete()) {
            leasingMaster?.setIncomplete()
        } else {
            leasingMaster?.setComplete()
        }
    }

    private fun setupListeners() {
        radioAnswer.setOnCheckedChangeListener { _, checkedId ->
            notifyStatusChanged()

            if (checkedId == R.id.rb_yes) {
                incomeNoContent.visibility = View.GONE
                incomeYesContent.visibility = View.VISIBLE
            } else {
                incomeYesContent.visibility = View.GONE
                incomeNoContent.visibility = View.VISIBLE
            }
        }

        radioGuarantor.setOnCheckedChangeListener { _, checkedId ->
            stepsCallback?.get()?.setComplete()

            if (checkedId == R.id.rb_guarantor_yes) {
                guarantorNoContent.visibility = View.GONE
                guarantorYesContent.visibility = View.VISIBLE
            } else {
                guarantorYesContent.visibility = View.GONE
                guarantorNoContent.visibility = View.VISIBLE
                stepsCallback?.get()?.setIncomplete()
            }
        }
    }

    private fun setupIncomeMask() {
        // The mask pattern and the input layout are handed to the watcher, which is then
        // registered on the same field.
        mIncomeMaskWatcher = NumberMaskedTextWatcher(txtAnnualIncome, "$###,###,###", incomeInputLayout)
        txtAnnualIncome.addTextChangedListener(mIncomeMaskWatcher)
    }

    private fun setupGuarantorLink() {
        val string = SpannableString(getString(R.string.online_leasing_income_guarantor_no_content))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                (activity as OnlineLeasingActivity).showSaveConfirmation()
            }
        }

        // The span covers characters 75 up to 89 of the loaded string, so that resource must be at
        // least 89 characters long or setSpan throws.
        string.setSpan(clickableSpan, 75, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtNoGuarantor.text = string
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        txtNoGuarantor.movementMethod = LinkMovementMethod.getInstance()
    }
}
