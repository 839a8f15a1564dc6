/*
 * Shows a form for an ID number, an ID type and an issuing state or country, and keeps what is
 * entered in an IdentificationViewModel. onViewCreated finds the views, registers two LiveData
 * observers, restores saved values, makes the ID-type spinner switch which issuing spinner is
 * visible, and fills the country spinner. Values go back to the view model on pause, when
 * identificationDataReady emits true, and inside checkForErrors. checkForErrors makes either state
 * or country required, lets the view model validate, then shows errors from hashMapErrors.
 * viewModel must be assigned before the view is created, or onViewCreated throws.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.IdentificationType
import com.pellatia.onlineleasing.subpages.viewmodels.IdentificationViewModel
import com.google.android.material.textfield.TextInputLayout

class IdentificationFragment : Fragment() {

    /**
     * Never assigned here, so the owner must set it before onViewCreated, because reading a
     * lateinit var before assignment throws.
     */
    lateinit var viewModel: IdentificationViewModel

    /**
     * Assigned in onViewCreated, and every findViewById lookup goes through it, so lookups made
     * before then leave the view fields null.
     */
    var fragmentView: View? = null 

    // view variables
    private var tvSubPageTitle: TextView? = null
    private var etStateId: EditText? = null
    private var spinnerIdType: Spinner? = null
    private var spinnerStateIssued: Spinner? = null
    private var spinnerCountryIssued: Spinner? = null
    private var tilStateId: TextInputLayout? = null

    private fun setUpTitle() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_identification_title)
    }

    private fun setUpValues() {
        etStateId?.setText(viewModel.getStateId())
        // The view model stores spinner positions, not IdentificationType values, so the saved
        // ints are passed straight to setSelection.
        spinnerIdType?.setSelection(viewModel.getIdType())
        spinnerStateIssued?.setSelection(viewModel.getState())
        spinnerCountryIssued?.setSelection(viewModel.getCountry())
    }

    private fun setUpViewVariables() {
        tvSubPageTitle = fragmentView?.findViewById(R.id.tvSubPageTitle)
        etStateId = fragmentView?.findViewById(R.id.et_state_id)
        spinnerIdType = fragmentView?.findViewById(R.id.id_type_spinner)
        spinnerStateIssued = fragmentView?.findViewById(R.id.state_issued_spinner2)
        spinnerCountryIssued = fragmentView?.findViewById(R.id.country_issued_spinner)
        tilStateId = fragmentView?.findViewById(R.id.til_state_id)

        // Load state issued spinner
        context?.let {
            // Positions saved with setState are indexes into OnlineLeasingActivity.states, so that
            // list's order must stay stable.
            val arrayAdapter = ArrayAdapter(it, R.layout.custom_spinner_item, OnlineLeasingActivity.states)
            spinnerStateIssued?.adapter = arrayAdapter
        }

    }

    /**
     * @fun setUpListeners
     *      To set up listeners for the different views
     *
     * @return void
     */
    private fun setUpListeners() {
        spinnerIdType?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions 0 and 1 (unspecified, state license or ID card) show the state
                // spinner, and 2 and above show the country spinner; for example, choosing
                // position 2 (passport) hides state and shows country.
                if(position > 1) {
                    spinnerCountryIssued?.visibility = View.VISIBLE
                    spinnerStateIssued?.visibility = View.GONE
                } else {
                    spinnerCountryIssued?.visibility = View.GONE
                    spinnerStateIssued?.visibility = View.VISIBLE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    /**
     * Maps spinner positions 0–5 to types; a null spinner or any other position gives UNSPECIFIED.
     */
    private fun getIdentificationTypeFromSpinner(): IdentificationType {
        return when(spinnerIdType?.selectedItemPosition) {
            0 -> IdentificationType.UNSPECIFIED
            1 -> IdentificationType.STATE_LICENSE_ID_CARD
            2 -> IdentificationType.PASSPORT
            3 -> IdentificationType.DEPARTMENT_DEFENSE_ID
            4 -> IdentificationType.IMMIGRATION_ID
            5 -> IdentificationType.OTHER
            else -> IdentificationType.UNSPECIFIED
        }
    }

    /**
     * STATE_LICENSE_ID_CARD through OTHER map back to positions 1–5, matching
     * getIdentificationTypeFromSpinner; UNSPECIFIED gives 6.
     */
    private fun getPositionFromIdentificationType(type: IdentificationType): Int {
        return when(type) {
            IdentificationType.UNSPECIFIED -> 6
            IdentificationType.STATE_LICENSE_ID_CARD -> 1
            IdentificationType.PASSPORT -> 2
            IdentificationType.DEPARTMENT_DEFENSE_ID -> 3
            IdentificationType.IMMIGRATION_ID -> 4
            IdentificationType.OTHER -> 5
            else -> 0
        }
    }


    /**
     * A true value pushes the current field values into the view model; false is ignored.
     */
    private val updateDataObserver: Observer<Boolean> = Observer {
        if(it) {
            setValuesInViewModel()
        }
    }

    /**
     * Only a false value triggers showErrors; true does nothing.
     */
    private val showErrorObserver: Observer<Boolean> = Observer {
        if(!it) {
            showErrors()
        }
    }


    private fun setUpObserver() {
        // Tied to viewLifecycleOwner, so callbacks arrive only while the view exists and stop when
        // it is destroyed.
        viewModel.identificationDataReady.observe(viewLifecycleOwner, updateDataObserver)
        viewModel.errorInIdentificationData.observe(viewLifecycleOwner, showErrorObserver)
    }

    /**
     * @fun setValuesInViewModel
     *      set values into the view model after analyzing it and making the conversion if it is needed.
     *
     * @return void
     */
    fun setValuesInViewModel() {
        // If the EditText was not found, null.toString() stores the text "null"; spinners that
        // were not found fall back to position 0.
        viewModel.setStateId(etStateId?.text.toString())
        viewModel.setIdType(spinnerIdType?.selectedItemPosition ?: 0)
        viewModel.setState(spinnerStateIssued?.selectedItemPosition ?: 0)
        viewModel.setCountry(spinnerCountryIssued?.selectedItemPosition ?: 0)
    }


    /**
     * @fun showErrors
     *      Validates / methods called in the View Model and show the corresponding errors in the
     *      fields / views.
     *
     * @return void
     */
    private fun showErrors() {
        tilStateId?.let {
            // The `!!` throws unless the view model's map holds entries for "StateId", "IdType",
            // "State" and "Country".
            val errorViewObj = viewModel.hashMapErrors["StateId"]!!
            it.error = errorViewObj.errorMsg
        }
        // The message is set first, then shown only when invalid, so a valid StateId hides its
        // error.
        tilStateId?.isErrorEnabled =  !viewModel.hashMapErrors["StateId"]!!.isValid

        viewModel.hashMapErrors["IdType"]!!.let {
            // A spinner shows an error by giving its selected TextView an empty error and red
            // text; the cast throws if no item view is selected.
            if(!it.isValid) {
                (spinnerIdType?.selectedView as TextView).also{ textView ->
                    textView.setError("", null)
                    textView.setTextColor(requireContext().getColor(R.color.warning_red))
                }

            }
        }


        // Only the visible spinner is checked, which matches the required flags set in
        // checkForErrors.
        if( spinnerStateIssued?.visibility == View.VISIBLE) {
            viewModel.hashMapErrors["State"]!!.let {
                if (!it.isValid) {
                    (spinnerStateIssued?.selectedView as TextView).also{ textView ->
                        textView.setError("", null)
                        textView.setTextColor(requireContext().getColor(R.color.warning_red))
                    }
                }
            }
        } else {
            viewModel.hashMapErrors["Country"]!!.let {
                if (!it.isValid) {
                    (spinnerCountryIssued?.selectedView as TextView).also{ textView ->
                        textView.setError("", null)
                        textView.setTextColor(requireContext().getColor(R.color.warning_red))
                    }
                }
            }

        }

    }

    /**
     * @fun checkForErrors
     *      Update values in the View Model and tells it check them for any errors.
     * @return Boolean
     *          Return true when form is valid and no errors,
     *          return false when is not valid and errors does exists
     */
    fun checkForErrors(): Boolean {
        // Values are pushed first so the view model validates the current input, not the last
        // saved input.
        setValuesInViewModel()

        // For example, a passport at position 2 shows the country spinner, so state becomes
        // optional and country required.
        if( spinnerStateIssued?.visibility == View.VISIBLE) {
            viewModel.setStateRequired(true)
            viewModel.setCountryRequired(false)
        } else {
            viewModel.setStateRequired(false)
            viewModel.setCountryRequired(true)
        }

        val isFormValid = viewModel.isFormValid()

        // Runs whether or not the form is valid, so a StateId error is also cleared once it is
        // fixed.
        showErrors()

        return isFormValid


    }

    /**
     * @fun loadCountriesList
     *      Load the list of countries to set in the spinner country issued
     * @return void
     */
    fun loadCountriesList(t: List<CountryList>){

        requireContext().let { context ->
            val list = arrayListOf<String>()
            // The prompt sits at position 0, so country t[i] sits at spinner position i+1; with
            // two countries, position 2 is t[1].
            list.add(context.getString(R.string.online_leasing_identification_country_issued))
            t.forEach {
                list.add(it.CountryName)
            }
            spinnerCountryIssued?.let{ spinner->
                val adapter = ArrayAdapter(context, R.layout.custom_spinner_item, list as List<Any?>)
                adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                // Setting a new adapter drops the earlier selection, which is why onViewCreated
                // selects the saved country again afterwards.
                spinner.adapter = adapter
            }

        }

    }


    /* ***************************
            Overwrite Methods
    ********************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_identification, container, false)
    }


    override fun onPause() {
        super.onPause()
        // Saving on pause keeps the entries when the user navigates away, and setUpValues restores
        // them when the view is created again.
        setValuesInViewModel()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // INITIZAL SETUP
        setUpViewVariables()
        setUpObserver()

        setUpValues()

        setUpListeners()
        setUpTitle()

        // The country adapter is set here, after setUpValues, so the country selection is applied
        // again once the adapter exists.
        loadCountriesList(ApplicationService.countryList)
        spinnerCountryIssued?.setSelection(viewModel.getCountry())
    }


    /* ***************************
            External methods
    ********************************/

    fun setStateIdText(id: String) {
        // Updates only the field; the view model gets the text at the next setValuesInViewModel,
        // and nothing happens before the view exists.
        etStateId?.setText(id)
    }

}
