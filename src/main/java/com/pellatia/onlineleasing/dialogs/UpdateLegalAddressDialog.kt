/*
 * Lets the user edit a legal address, either as one free-text international field or as separate
 * US street, unit, city, state and zip fields. onViewCreated binds the views, registers the
 * validation-response observer, attaches the click handlers, builds OLValidationObject entries
 * from the constructor strings into hashMapErrors, and then fills the views from those objects. On
 * save, the field text is copied back into the objects. The international path stores the text on
 * ApplicationService straight away, while the US path checks the form locally and then sends an
 * AddressValidationRequest. The observer handles the response: status 1 writes the address into
 * the application, and any other status offers a "Change" alert whose positive button reads
 * canChangeAddress.
 */
package com.pellatia.onlineleasing.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse
import com.pellatia.onlineleasing.interfaces.IDialogListener
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.shared.utils.InputFilterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor strings seed the validation objects, and the views are filled from those
 * objects. listener.update() is called after an address has been written, just before dismiss().
 */
class UpdateLegalAddressDialog(
    private var isInternationalAddress: Boolean,
    private var internationalAddressString: String,
    private var streetAddressString: String,
    private var unitNumberString: String? = "",
    private var cityString: String? = "",
    private var stateString: String? = "",
    private var zipString: String? = "",
    private var listener: IDialogListener
) : DialogFragment(), CloseableAlertDialog.OnDialogClickListener {
    /**
     * Set to true only for a non-null response whose status is not 1, so pressing "Change" in the
     * alert writes the unvalidated address. A null response sets it to false, so the alert's
     * "Close" button does nothing further.
     */
    var canChangeAddress = false
    private val addressValidationObserver = Observer<AddressValidationResponse?> { result ->
        ApplicationService.setAddressValidated(0)
        onlineLeasingActivity?.get()?.removeProgressScreen()
        if (result == null) {
            canChangeAddress = false
            showAddressErrorMessage(requireContext(), "Error", "Unable to validate address", "Close")
        } else if (result.status == 1) {
            // Status 1 means the address was validated successfully
            updateApplicationWithNewAddress()
        } else {
            canChangeAddress = true
            // Example: status 2 gives the message "Unable to validate address: INVALID CITY STATE
            // POST CODE. Press Change to change address with errors.", and status 7 would give
            // "UNKNOWN".
            val status = when (result.status) {
                3 -> {
                    "INVALID OR PARTIAL ADDRESS"
                }
                2 -> {
                    "INVALID CITY STATE POST CODE"
                }
                else -> {
                    "UNKNOWN"
                }
            }
            showAddressErrorMessage(
                requireContext(),
                "Error",
                "Unable to validate address: $status. Press Change to change address with errors.",
                "Change"
            )
        }
    }
    private fun setObserver() {
        // This observe call takes no lifecycle owner, so the observer stays registered until
        // onDestroy removes it.
        ApplicationService.olService.serviceModel.addressValidationResponse.observe(
            addressValidationObserver
        )
    }

    /**
     * Held weakly and filled in onViewCreated; every use goes through get() with safe calls, so a
     * missing activity just skips the progress-screen calls.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var etLegalInternationalAddress: TextInputEditText? = null
    private var etLegalStreetAddress: TextInputEditText? = null
    private var etLegalUnit: TextInputEditText? = null
    private var etLegalCity: TextInputEditText? = null
    private var etLegalZip: TextInputEditText? = null
    private var groupLegalUSAAddress: Group? = null
    private var tvUpdateInfoTitle: TextView? = null
    private var spinnerLegalState: Spinner? = null

    private var btnCancelUpdate: ImageView? = null

    private var btnSaveInfo: Button? = null

    private var tilLegalInternationalAddress: TextInputLayout? = null
    private var tilLegalStreetAddress: TextInputLayout? = null
    private var tilLegalUnit: TextInputLayout? = null
    private var tilLegalCity: TextInputLayout? = null
    private var tilLegalZip: TextInputLayout? = null

    /**
     * Keys are "InterNationalAddress" in international mode, and "Street", "Unit", "City", "State"
     * and "ZipCode" otherwise. showOrClearErrors looks entries up by these exact strings, so the
     * keys here must match the keys set in setUpValidationObject.
     */
    var hashMapErrors = HashMap<String, OLValidationObject>()
    private var internationalAddress: OLValidationObject? = null
    private var street: OLValidationObject? = null
    private var unit: OLValidationObject? = null
    private var city: OLValidationObject? = null
    private var state: OLValidationObject? = null
    private var zipCode: OLValidationObject? = null

    private fun setUpListener() {
        // The input filters apply only to the US city and zip fields; the international field is
        // left unfiltered.
        if (!isInternationalAddress) {
            etLegalCity?.setFilters(arrayOf(InputFilterUtil.ALPHACHARACTER))
            etLegalZip?.setFilters(arrayOf(InputFilterUtil.DECIMALDIGITS))
        }
        btnCancelUpdate?.setOnClickListener {
            this.dismiss()
        }

        // These handlers only run on a click, which comes after onViewCreated has built the
        // validation objects, even though setUpListener is called before setUpValidationObject.
        btnSaveInfo?.setOnClickListener {
            setValuesInHashMap()
            if (isInternationalAddress) {
                // If the text is null, the stored address is left as it was, but the listener is
                // still notified and the dialog still closes.
                internationalAddress?.text?.let { ApplicationService.internationalAddress = it }
                listener.update()

                this.dismiss()
            } else {
                // This runs checkValid on every entry so that showOrClearErrors can read each
                // entry's isValid and errorMsg and set the field errors.
                isFormValid()
                showOrClearErrors()
                if (isFormValid()) {
                    onlineLeasingActivity?.get()
                        ?.showProgressScreen(getString(R.string.ol_verify_your_address))
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Position 0 and a missing spinner both map to an empty state string. For
                        // example, position 0 gives "" and position 4 gives states[4].
                        val position = spinnerLegalState?.selectedItemPosition ?: 0
                        val selectedState =
                            if (position < 1) "" else OnlineLeasingActivity.states[position]
                        val request = AddressValidationRequest(
                            street?.text!!,
                            city?.text!!,
                            zipCode?.text!!,
                            selectedState
                        )
                        // The result is not returned here; it arrives through
                        // addressValidationResponse, and addressValidationObserver handles it.
                        ApplicationService.validateAddress(request)
                    }
                }
            }
        }
    }

    private fun setUpValidationObject() {
        // Only the objects for the active mode are created; the rest stay null, so the safe calls
        // made for the other mode do nothing.
        if (isInternationalAddress) {
            internationalAddress = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                true,
                internationalAddressString,
                0,
                "Required",
                false,
                0,
                255
            )
            hashMapErrors["InterNationalAddress"] = internationalAddress!!
        } else {
            street = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                true,
                streetAddressString,
                0,
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["Street"] = street!!

            unit = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                false,
                unitNumberString,
                0,
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["Unit"] = unit!!

            city = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                true,
                cityString,
                0,
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["City"] = city!!

            // When this runs, setUpValues has not yet given the spinner its adapter; setUpValues
            // then replaces selectedItem with the index of stateString.
            state = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                true,
                "",
                OnlineLeasingActivity.states.indexOf(spinnerLegalState?.selectedItem),
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["State"] = state!!

            zipCode = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                true,
                zipString,
                0,
                "Required",
                false,
                5,
                5
            )
            hashMapErrors["ZipCode"] = zipCode!!
        }
    }

    /**
     * The views are filled from the validation objects rather than from the raw constructor
     * strings, so setUpValidationObject must run first.
     */
    private fun setUpValues() {
        tvUpdateInfoTitle?.text = getString(R.string.ol_update_legal_address_title)

        if (isInternationalAddress) {
            groupLegalUSAAddress?.visibility = View.GONE
            tilLegalInternationalAddress?.visibility = View.VISIBLE
            etLegalInternationalAddress?.setText(internationalAddress?.text)
        } else {
            groupLegalUSAAddress?.visibility = View.VISIBLE
            tilLegalInternationalAddress?.visibility = View.GONE
            spinnerLegalState?.adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item_2,
                OnlineLeasingActivity.states
            )
            // indexOf gives the position of stateString in states, or -1 when it is absent or
            // null.
            state?.selectedItem = OnlineLeasingActivity.states.indexOf(stateString)
            spinnerLegalState?.setSelection(state?.selectedItem ?: 0)

            etLegalStreetAddress?.setText(street?.text)
            etLegalUnit?.setText(unit?.text)
            etLegalCity?.setText(city?.text)
            etLegalZip?.setText(zipCode?.text)
        }

    }

    /**
     * Called at the start of every save click, so validation and the request always use what is
     * currently on screen. The state is stored by spinner position, not by name.
     */
    private fun setValuesInHashMap() {
        if (isInternationalAddress) {
            internationalAddress?.text = etLegalInternationalAddress?.text.toString()
        } else {
            street?.text = etLegalStreetAddress?.text.toString()
            unit?.text = etLegalUnit?.text.toString()
            city?.text = etLegalCity?.text.toString()
            state?.selectedItem = spinnerLegalState?.selectedItemPosition
            zipCode?.text = etLegalZip?.text.toString()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is applied after a 100 ms delay, which stretches the dialog window to full
        // width with its height wrapping the content.
        Handler().postDelayed({
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }, 100)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_update_address, container, false)
    }

    private fun showAddressErrorMessage(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String
    ) {
        // Passing this as the click listener routes the alert's buttons to onCloseClickListener,
        // onPositiveClickListener and onNegativeClickListener below.
        val alertDialog =
            CloseableAlertDialog(
                context,
                this,
                R.layout.closeable_alert_dialog,
                title,
                message,
                positiveButtonText
            )
        alertDialog.show()
    }

    private fun showOrClearErrors() {
        // Each field's error text is always set, and isErrorEnabled follows the inverse of
        // isValid, so valid fields have their error turned off.
        if (isInternationalAddress) {
            hashMapErrors["InterNationalAddress"]?.let {
                tilLegalInternationalAddress?.error = it.errorMsg
                tilLegalInternationalAddress?.isErrorEnabled = !it.isValid
            }
        } else {
            hashMapErrors["Street"]?.let {
                tilLegalStreetAddress?.error = it.errorMsg
                tilLegalStreetAddress?.isErrorEnabled = !it.isValid
            }
            hashMapErrors["Unit"]?.let {
                tilLegalUnit?.error = it.errorMsg
                tilLegalUnit?.isErrorEnabled = !it.isValid
            }
            hashMapErrors["City"]?.let {
                tilLegalCity?.error = it.errorMsg
                tilLegalCity?.isErrorEnabled = !it.isValid
            }
            hashMapErrors["ZipCode"]?.let {
                tilLegalZip?.error = it.errorMsg
                tilLegalZip?.isErrorEnabled = !it.isValid
            }
            hashMapErrors["State"]?.let {
                // The state spinner is only marked when it is invalid, by giving the selected
                // item's TextView an empty error and red text. Nothing here resets it when the
                // state becomes valid.
                if (!it.isValid) {
                    val spinnerState = spinnerLegalState?.selectedView as TextView
                    spinnerState.setError("", null)
                    spinnerState.setTextColor(requireContext().getColor(R.color.warning_red))
                }
            }
        }
    }

    private fun updateApplicationWithNewAddress() {
        // Uses the same position rule as the request: position 0 means no state and gives "".
        val position = spinnerLegalState?.selectedItemPosition ?: 0
        val selectedState =
            if (position > 0) OnlineLeasingActivity.states[position] else ""

        val primaryAppiicant = ApplicationService.getApplication()?.primaryApplicant
        // Only the first address-history entry is rewritten. If the application, applicant or
        // history is null, nothing is written, but the listener is still notified and the dialog
        // closes.
        val item = primaryAppiicant?.addressDetails?.addressHistory?.get(0)
        item?.address = street?.text!!
        item?.unitNumber = unit?.text!!
        item?.city = city?.text!!
        item?.state = selectedState
        item?.zip = zipCode?.text!!
        listener.update()

        this.dismiss()
    }

    /**
     * Checks every entry without stopping at the first failure, so checkValid runs on all of them.
     * An empty map returns true.
     */
    fun isFormValid(): Boolean {
        var result = true
        hashMapErrors.forEach {
            if (!it.value.checkValid()) {
                result = false
            }
        }
        return result
    }

    override fun onCloseClickListener() {
    }

    /**
     * This does nothing after a null response, because canChangeAddress is false then.
     */
    override fun onPositiveClickListener() {
        if (canChangeAddress) {
            updateApplicationWithNewAddress()
        }
    }

    override fun onNegativeClickListener() {
    }

    /**
     * The views are bound before the helper calls, since each helper reads these fields.
     * setUpValidationObject must come before setUpValues, which reads the objects it builds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        etLegalStreetAddress = view.findViewById(R.id.etLegalStreetAddress)
        etLegalUnit = view.findViewById(R.id.etLegalUnit)
        etLegalCity = view.findViewById(R.id.etLegalCity)
        etLegalZip = view.findViewById(R.id.etLegalZip)
        etLegalInternationalAddress = view.findViewById(R.id.etLegalInternationalAddress)
        tilLegalStreetAddress = view.findViewById(R.id.tilLegalStreetAddress)
        tilLegalUnit = view.findViewById(R.id.tilLegalUnit)
        tilLegalCity = view.findViewById(R.id.tilLegalCity)
        tilLegalZip = view.findViewById(R.id.tilLegalZip)
        tilLegalInternationalAddress = view.findViewById(R.id.tilLegalInternationalAddress)
        spinnerLegalState = view.findViewById(R.id.spinnerLegalState)
        groupLegalUSAAddress = view.findViewById(R.id.groupLegalUSAAddress)
        tvUpdateInfoTitle = view.findViewById(R.id.tvUpdateInfoTitle)
        btnCancelUpdate = view.findViewById(R.id.btnCancelUpdate)
        btnSaveInfo = view.findViewById(R.id.btnSaveInfo)

        setObserver()
        setUpListener()
        setUpValidationObject()
        setUpValues()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setObserver, so a destroyed dialog no longer receives
        // validation responses.
        ApplicationService.olService.serviceModel.addressValidationResponse.removeObserver(
            addressValidationObserver
        )
    }
}
