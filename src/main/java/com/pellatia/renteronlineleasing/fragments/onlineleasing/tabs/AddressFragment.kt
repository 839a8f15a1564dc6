/*
 * Collects one residence for an online leasing application: residence type, monthly amount, street
 * address, unit, city, zip, state and how long the applicant has lived there. When the view is
 * ready, onViewReady attaches a currency mask to the amount field and fills the four spinners. It
 * also adjusts the heading for tabs after the first. validate then reads the same widgets to check
 * the required fields and the stay length, and the tab position decides both the title and the
 * prior-residence behaviour.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import com.pellatia.renteronlineleasing.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher
import com.pellatia.shared.validation.ValidationUtility

class AddressFragment : TabFragment() {
    /**
     * Each widget is looked up in the current view on every access. It must not be touched before
     * the view exists, or the cast fails.
     */
    private val spinnerTypeResidence: AppCompatSpinner get() = view?.findViewById<AppCompatSpinner>(R.id.spinner_current_residence) as AppCompatSpinner
    private val etMonthlyAmount: EditText get() = view?.findViewById<EditText>(R.id.et_monthly_amount) as EditText
    private val etStreetAddress: EditText get() = view?.findViewById<EditText>(R.id.et_street_address) as EditText
    private val etUnit: EditText get() = view?.findViewById<EditText>(R.id.et_unit) as EditText
    private val etCity: EditText get() = view?.findViewById<EditText>(R.id.et_city) as EditText
    private val etZip: EditText get() = view?.findViewById<EditText>(R.id.et_zip) as EditText
    private val spinnerState: AppCompatSpinner get() = view?.findViewById<AppCompatSpinner>(R.id.state_spinner) as AppCompatSpinner
    private val spinnerYears: AppCompatSpinner get() = view?.findViewById<AppCompatSpinner>(R.id.spinner_years) as AppCompatSpinner
    private val spinnerMonths: AppCompatSpinner get() = view?.findViewById<AppCompatSpinner>(R.id.spinner_months) as AppCompatSpinner

    private val tilMonthlyAmount: TextInputLayout get() = view?.findViewById<TextInputLayout>(R.id.til_monthly_amount) as TextInputLayout

    private val tilStreetAddress: TextInputLayout get() = view?.findViewById<TextInputLayout>(R.id.til_street_address) as TextInputLayout
    private val tilCity: TextInputLayout get() = view?.findViewById<TextInputLayout>(R.id.til_city) as TextInputLayout
    private val tilZip: TextInputLayout get() = view?.findViewById<TextInputLayout>(R.id.til_zip) as TextInputLayout

    private val tvNote: TextView get() = view?.findViewById<TextView>(R.id.tv_note) as TextView
    private val tvRequiresYearsLive: TextView get() = view?.findViewById<TextView>(R.id.tv_required_live_here) as TextView
    private val tvCurrentResidence: TextView get() = view?.findViewById<TextView>(R.id.tv_current_residence) as TextView

    /**
     * getTabTitle returns this label for position 0 and previousLabel for every other position, so
     * tabs 1, 2 and 3 are all titled "Previous".
     */
    private val currentLabel = "Current"
    private val previousLabel = "Previous"

    /**
     * Assigned only in setupAmountField, so reading it before onViewReady has run with a non-null
     * view throws UninitializedPropertyAccessException.
     */
    private lateinit var amountFormatter: NumberMaskedTextWatcher

    override fun onViewReady(view: View?) {
        // Every lookup below reads the fragment's view, so setup is skipped when there is
        // none.
        view ?: return
        setupAmountField()
        populateSpinners()
    }

    private fun setupAmountField() {
        // The watcher is kept in a field and also receives tilMonthlyAmount, so every edit to the
        // amount passes through this mask.
        amountFormatter = NumberMaskedTextWatcher(etMonthlyAmount, "\$###,###,###", tilMonthlyAmount)
        etMonthlyAmount.addTextChangedListener(amountFormatter)
        // Only later tabs change here: the note is hidden and the heading is switched to the
        // prior-residence string, while the first tab keeps what the layout defines.
        if (isPriorResidence()) {
            tvNote.visibility = View.GONE
            tvCurrentResidence.setText(R.string.online_leasing_address_prior_residence)
        }
    }

    private fun populateSpinners() {
        // Each spinner gets its own adapter built the same way, using custom_spinner_item for the
        // closed view and custom_spinner_dropdown_item for the open list.
        val adapterSpin = ArrayAdapter(context, R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.current_residence))
        adapterSpin.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerTypeResidence.adapter = adapterSpin

        val adapterSpinYears = ArrayAdapter(context, R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.live_years))
        adapterSpinYears.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerYears.adapter = adapterSpinYears

        val adapterSpinMonths = ArrayAdapter(context, R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.live_months))
        adapterSpinMonths.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerMonths.adapter = adapterSpinMonths

        // Unlike the other spinners, the state list comes from ApplicationService rather than a
        // string-array resource.
        val adapterState = ArrayAdapter(context, R.layout.custom_spinner_item, ApplicationService.getStates(true))
        adapterState.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerState.adapter = adapterState
    }

    // Every field is checked (non-short-circuit) so each one shows its own error
    override fun validate(): Boolean {
        // Because `and` evaluates both sides, an empty amount makes isValid false but still
        // validates street, city and zip, so all four show their errors at once.
        var isValid = ValidationUtility.validateEmpty(tilMonthlyAmount, getString(R.string.required_field))
        isValid = isValid and ValidationUtility.validateEmpty(tilStreetAddress, getString(R.string.required_field))
        isValid = isValid and ValidationUtility.validateEmpty(tilCity, getString(R.string.required_field))
        isValid = isValid and ValidationUtility.validateEmpty(tilZip, getString(R.string.required_field))
        isValid = isValid and when {
            // Position 0 in both the months and years spinners counts as no length of stay. In
            // that case only the years spinner's check decides the result. For example, years at 0
            // and months at 3 falls to the else branch and passes.
            spinnerMonths.selectedItemPosition == 0 && spinnerYears.selectedItemPosition == 0 -> {
                ValidationUtility.validateSpinnerSelection(spinnerYears, getString(R.string.required_field), tvRequiresYearsLive)
            }
            else -> {
                // Whenever a length of stay is chosen, the requirement text is hidden and the
                // years spinner's shown item is reset to no error and gray_dark text.
                tvRequiresYearsLive.visibility = View.GONE
                // This cast needs the root of custom_spinner_item to be a TextView, and it needs a
                // selected view to exist.
                val selectedYears = spinnerYears.selectedView as TextView
                selectedYears.error = null
                selectedYears.setTextColor(requireContext().resources.getColor(R.color.gray_dark))
                true
            }
        }
        return isValid
    }

    override fun getTabTitle() = when (position) {
        0 -> currentLabel
        else -> previousLabel
    }

    /**
     * This is the layout holding every id that the widget getters above look up.
     */
    override fun getLayoutResource() = R.layout.fragment_address

    /**
     * Every tab after the first is a residence the applicant lived in before.
     */
    private fun isPriorResidence() = position > 0
}
