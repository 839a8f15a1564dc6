/*
 * Presents one tab of a vehicle form: text fields for make, model, year, color and plate, plus a
 * spinner of states, inflated from the layout id that getLayoutResource returns. Every view
 * property does a fresh lookup in the current view, so validate and setupSpinner only work while
 * that view exists. validate runs each field's check through ValidationUtility and returns true
 * only when every check passes.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import com.pellatia.renteronlineleasing.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.shared.validation.ValidationUtility
import java.util.Calendar

class VehicleFragment : TabFragment() {

    /**
     * Looked up in the current view on each use. If used while view is null, the
     * cast fails and throws rather than returning null.
     */
    private val etMake       get() = view?.findViewById<View>(R.id.et_make) as EditText
    private val etModel      get() = view?.findViewById<View>(R.id.et_model) as EditText
    private val etYear       get() = view?.findViewById<View>(R.id.et_year) as EditText
    private val etColor      get() = view?.findViewById<View>(R.id.et_color) as EditText
    private val etPlate      get() = view?.findViewById<View>(R.id.et_plate) as EditText
    private val spinnerState get() = view?.findViewById<View>(R.id.state_spinner) as AppCompatSpinner

    private val tilMake  get() = view?.findViewById<View>(R.id.til_make) as TextInputLayout
    private val tilModel get() = view?.findViewById<View>(R.id.til_model) as TextInputLayout
    private val tilYear  get() = view?.findViewById<View>(R.id.til_year) as TextInputLayout
    private val tilColor get() = view?.findViewById<View>(R.id.til_color) as TextInputLayout
    private val tilPlate get() = view?.findViewById<View>(R.id.til_plate) as TextInputLayout

    private val minYear: Int = 1940
    /**
     * Computed once per fragment instance as the current calendar year plus one, so next year's
     * model year is accepted. Together with minYear it gives the bounds passed to the year check.
     */
    private val maxYear: Int = Calendar.getInstance().get(Calendar.YEAR) + 1

    override fun validate(): Boolean {

        // non-short-circuit "and" so every field shows its error
        return  ValidationUtility.validateEmpty(tilMake,  getString(R.string.required_field)) and
                ValidationUtility.validateEmpty(tilModel, getString(R.string.required_field)) and
                // The year field gets only the required-field message, together with the minYear
                // and maxYear bounds.
                ValidationUtility.validateYear(tilYear,  getString(R.string.required_field), minYear, maxYear) and
                ValidationUtility.validateEmpty(tilColor, getString(R.string.required_field)) and
                ValidationUtility.validateEmpty(tilPlate, getString(R.string.required_field))

    }

    override fun getLayoutResource(): Int {
        return R.layout.vehicle_fragment
    }

    /**
     * The spinner is set up here because the lookups need the inflated view.
     */
    override fun onViewReady(view: View) {
        setupSpinner()
    }

    private fun setupSpinner() {
        // The entries come from ApplicationService.getStates(true), and the closed spinner draws
        // its current selection with custom_spinner_item.
        spinnerState.adapter = ArrayAdapter<String>(
                context,
                R.layout.custom_spinner_item,
                ApplicationService.getStates(true)).apply {
            // Rows in the open dropdown use their own layout, separate from the closed spinner's
            // item layout.
            setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        }
    }
}
