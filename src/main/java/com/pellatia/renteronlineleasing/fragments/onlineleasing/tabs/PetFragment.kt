/*
 * Tab page for pet details. When the base tab reports its view ready, the type spinner is filled
 * from a string array resource. Validation checks only the breed field and shows the
 * required-field message through its TextInputLayout.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import com.pellatia.renteronlineleasing.R
import com.pellatia.shared.validation.ValidationUtility

class PetFragment : TabFragment() {

    /**
     * Each view getter calls findViewById on every read, so read it only while the fragment has a
     * view; with none, the cast of null fails.
     */
    private val spinnerType: AppCompatSpinner
        get() = view?.findViewById<View>(R.id.type_spinner) as AppCompatSpinner

    private val etWeight: EditText
        get() = view?.findViewById<View>(R.id.et_weight) as EditText

    private val etBreed: EditText
        get() = view?.findViewById<View>(R.id.et_breed) as EditText

    private val tilBreed: TextInputLayout
        get() = view?.findViewById<View>(R.id.til_breed) as TextInputLayout

    override fun validate(): Boolean =
        ValidationUtility.validateEmpty(tilBreed, getString(R.string.required_field))

    override fun getLayoutResource(): Int {
        return R.layout.fragment_pet
    }

    override fun onViewReady(view: View?) {
        populatePetTypes()
    }

    private fun populatePetTypes() {
        val items = requireContext().resources.getStringArray(R.array.pet_type_array)
        // The first layout draws the selected item and the dropdown layout draws each row of the
        // open list.
        ArrayAdapter(context, R.layout.custom_spinner_item, items).also { adapter ->
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            spinnerType.adapter = adapter
        }
    }
}
