/*
 * Shows a personal-info form (first, middle and last name, suffix, email, phone) and keeps it in
 * step with AAOYourInfoViewModel. onViewCreated binds the views, observes yourInfoDataReady, asks
 * the view model for form data, and then installs listeners. When data is ready,
 * updateDataObserver copies the view model's values into the views. Edits flow back on focus loss,
 * on spinner selection, in onPause, and in checkForErrors, which copies every field, validates,
 * and shows per-field errors.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.enums.SuffixType
import com.pellatia.onlineleasing.subpages.viewmodels.AAOYourInfoViewModel
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.google.android.material.textfield.TextInputLayout

class AAOYourInfoFragment: Fragment() {

    var fragmentView: View? = null
    private var phoneTextWatcher: PhoneNumberFormattingTextWatcher? = null
     /**
      * Never assigned in this file, so it must be set before onViewCreated runs; reading it
      * earlier throws UninitializedPropertyAccessException.
      */
     lateinit var viewModel:  AAOYourInfoViewModel
    private var title : TextView? = null
    private var etFirstName : EditText? = null
    private var etMiddleName : EditText? = null
    private var etLastName : EditText? = null
    private var etEmail : EditText? = null
    private var etPhoneNumber : EditText? = null
    private var tilFirstName: TextInputLayout? = null
    private var tilMiddleName: TextInputLayout? = null
    private var tilLastName: TextInputLayout? = null
    private var tilEmail: TextInputLayout? = null
    private var tilPhone: TextInputLayout? = null
    private var suffix: Spinner? = null


    private fun setUpValues(){
        title?.text = getString(R.string.online_leasing_your_info_title)
        viewModel.getFormData()

    }

    /**
     * The emitted Boolean is ignored; every emission overwrites all text fields and the spinner
     * with the view model's current values.
     */
    val updateDataObserver = Observer<Boolean> {

        etFirstName?.setText(viewModel.firstName?.text)
        etLastName?.setText(viewModel.lastName?.text)
        etMiddleName?.setText(viewModel.middleName?.text)
        etEmail?.setText(viewModel.email?.text)
        // A stored suffix id is turned into a spinner index by the view model; with no stored id,
        // position 0 is chosen, which getSuffixFromSpinner maps to Unknown.
        if (viewModel.suffix !== null && suffix !== null) {
            suffix?.setSelection(viewModel.getIndexFromIntSuffixType(viewModel.suffix!!.toInt()))
        }
        else {
            suffix?.setSelection(0)
        }

        //phone number
        val phone = viewModel.phoneNumber
        // The phone number is displayed with brackets, and this formatted text is what focus loss
        // or onPause later writes back to the view model.
        val numInBrackets = FormatUtils.formatPhoneNumberWithBrackets(phone?.text)
        etPhoneNumber?.setText(numInBrackets)


    }

    private fun setUpViewVariables(view: View){
        title = view.findViewById(R.id.tvSubPageTitle)
        etFirstName = view.findViewById(R.id.etFirstName)
        etMiddleName = view.findViewById(R.id.etMiddleName)
        etLastName = view.findViewById(R.id.etLastName)
        suffix = view.findViewById(R.id.suffixSpinner)
        etEmail = view.findViewById(R.id.etEmail)
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber)
        tilFirstName = view.findViewById(R.id.tilFirstName)
        tilMiddleName = view.findViewById(R.id.tilMiddleName)
        tilLastName = view.findViewById(R.id.tilLastName)
        tilEmail = view.findViewById(R.id.tilEmail)
        tilPhone = view.findViewById(R.id.tilPhoneNumber)

    }

    /**
     * Maps by position alone, so the order must match the spinner's entries. For example, position
     * 3 gives I, while position 0, any position above 7, or a null spinner gives Unknown.
     */
    private fun getSuffixFromSpinner(): SuffixType {

        return when(suffix?.selectedItemPosition){
            1 -> SuffixType.JR
            2 -> SuffixType.SR
            3 -> SuffixType.I
            4 -> SuffixType.II
            5 -> SuffixType.III
            6 -> SuffixType.IV
            7 -> SuffixType.V
            else -> SuffixType.Unknown
        }
    }

    /**
     * Each text field pushes its text to the view model only when it loses focus. The !! holds
     * because a listener is only attached to a field that is non-null.
     */
    private fun setUpListener() {
        etFirstName?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.firstName?.text = etFirstName!!.text.toString()
            }
        }
        etLastName?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.lastName?.text = etLastName!!.text.toString()
            }
        }
        etMiddleName?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.middleName?.text = etMiddleName!!.text.toString()
            }
        }
        etEmail?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.email?.text = etEmail!!.text.toString()
            }
        }
        etPhoneNumber?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.phoneNumber?.text = etPhoneNumber!!.text.toString()
            }
            // Runs on both focus gain and focus loss.
            LoggingUtility.d("TAG", "viewModel.phoneNumber = ${viewModel.phoneNumber?.text}")

        }
        suffix?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The position argument is unused; the selection is re-read from the spinner and
            // stored as the SuffixType's typeId.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Map the selected item to its corresponding integer value
                viewModel.suffix = getSuffixFromSpinner().typeId

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // Removes the previous formatting watcher so that repeated setup does not stack
        // formatters; on the first call phoneTextWatcher is null.
        etPhoneNumber?.removeTextChangedListener(phoneTextWatcher)
         phoneTextWatcher = FormatUtils.getPhoneFormattingTextWatcher(etPhoneNumber)
        etPhoneNumber?.addTextChangedListener(phoneTextWatcher)
        etPhoneNumber?.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilPhone))

        // Replaces any filters already on the email field with the emoji filter alone.
        etEmail?.setFilters(arrayOf(InputFilterUtil.EMOJI_FILTER))

    }

    private fun setUpObserver() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.yourInfoDataReady.observe(viewLifecycleOwner, updateDataObserver)
    }

    /**
     * Each of the five keys must be present in hashMapErrors, or the !! throws. A field's error is
     * shown only when its entry is not valid.
     */
    private fun showOrClearErrors(){
        tilFirstName?.error = viewModel.hashMapErrors["FirstName"]!!.errorMsg
        tilFirstName?.isErrorEnabled = !viewModel.hashMapErrors["FirstName"]!!.isValid
        tilMiddleName?.error = viewModel.hashMapErrors["MiddleName"]!!.errorMsg
        tilMiddleName?.isErrorEnabled = !viewModel.hashMapErrors["MiddleName"]!!.isValid

        tilLastName?.error = viewModel.hashMapErrors["LastName"]!!.errorMsg
        tilLastName?.isErrorEnabled = !viewModel.hashMapErrors["LastName"]!!.isValid

        tilEmail?.error = viewModel.hashMapErrors["Email"]!!.errorMsg
        tilEmail?.isErrorEnabled = !viewModel.hashMapErrors["Email"]!!.isValid

        tilPhone?.error = viewModel.hashMapErrors["PhoneNumber"]!!.errorMsg
        tilPhone?.isErrorEnabled = !viewModel.hashMapErrors["PhoneNumber"]!!.isValid
    }

    /**
     * Requires the views to be bound (after onViewCreated), or the !! throws. The suffix is not
     * copied here because the spinner listener already keeps it current.
     */
    fun setValuesInViewModel(){

        viewModel.firstName?.text = etFirstName!!.text.toString()
        viewModel.lastName?.text = etLastName!!.text.toString()
        viewModel.middleName?.text = etMiddleName!!.text.toString()
        viewModel.email?.text = etEmail!!.text.toString()
        viewModel.phoneNumber?.text = etPhoneNumber!!.text.toString()
    }

    /**
     * The order matters: current text is copied first so validation sees it, and errors are drawn
     * from hashMapErrors only after isFormValid has run.
     */
    fun checkForErrors(): Boolean {

        setValuesInViewModel()

        val formIsValid = viewModel.isFormValid()

        showOrClearErrors()

        return formIsValid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super result is discarded; the inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_aao_your_info, container, false)
    }

    /**
     * Views are bound before the observer and listeners use them, and the observer is registered
     * before getFormData is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        setUpViewVariables(view)
        setUpObserver()
        setUpValues()
        setUpListener()
    }

    /**
     * Saves text from a field that still has focus, since the focus listeners only write when
     * focus is lost.
     */
    override fun onPause() {
        super.onPause()
        setValuesInViewModel()

    }
}
