/*
 * A dialog fragment lets the user edit a legal date of birth, validates it, encrypts it through
 * ApplicationService and stores the result on the current application's primary applicant.
 * onViewCreated binds the views, then builds the validation object, copies its text into the field
 * and wires the listeners. On save, the field text goes into the validation object and every entry
 * in hashMapErrors is checked. Error or helper text is then shown, and if the form is valid an IO
 * coroutine encrypts the date, updates shared state, notifies listener and dismisses. The host
 * activity's progress screen is shown before that coroutine starts, and removed on cancel or after
 * a successful save.
 */
package com.pellatia.onlineleasing.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.interfaces.IDialogListener
import com.pellatia.onlineleasing.subpages.helpers.DateInputMask
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.shared.utils.helpers.DrawableHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dobString seeds the validation object's text, and listener is only told to update() after
 * encryption succeeds.
 */
class UpdateLegalDOBDialog(
    var dobString: String? = "",
    var listener: IDialogListener?
) : DialogFragment() {
    /**
     * With this constructor listener is null, so the save path's listener?.update() does nothing.
     */
    constructor() : this("", null)

    private var tvUpdateInfoTitle: TextView? = null
    private var btnCancelUpdate: ImageView? = null
    private var etLegalDateOfBirth: TextInputEditText? = null
    private var tilLegalDateOfBirth: TextInputLayout? = null
    private var btnSaveInfo: Button? = null
    /**
     * The activity is held weakly; when get() returns null the progress-screen calls are skipped.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    var dateOfBirth: OLValidationObject? = null
    /**
     * isFormValid walks every entry here, while showOrClearErrors only reads the "DateOfBirth"
     * key.
     */
    var hashMapErrors = hashMapOf<String, OLValidationObject>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Resize the dialog window after a short delay
        Handler().postDelayed({
            // The posted runnable runs on the main looper 100 ms later, making the window full
            // width with content-driven height.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }, 100) // 100ms delay

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_update_dob, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not an OnlineLeasingActivity.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)

        tvUpdateInfoTitle = view.findViewById(R.id.tvUpdateInfoTitle)
        btnCancelUpdate = view.findViewById(R.id.btnCancelUpdate)
        etLegalDateOfBirth = view.findViewById(R.id.etLegalDateOfBirth)
        tilLegalDateOfBirth = view.findViewById(R.id.tilLegalDateOfBirth)
        btnSaveInfo = view.findViewById(R.id.btnSaveInfo)

        // Order matters: setUpValues and the icon colour in setUpListener both read dateOfBirth,
        // which only exists after this call.
        setUpValidationObject()
        setUpValues()
        setUpListener()
    }

    private fun setUpListener() {
        //calendar drawable
        val calendar = VectorDrawableCompat.create(
            this.requireContext().resources,
            R.drawable.ic_calendar, null
        )

        // The mask gets the field through !!, so this needs the view bound first; the callback
        // switches the icon to the primary colour as soon as text is non-empty, and nothing
        // switches it back to grey when the text is cleared.
        etLegalDateOfBirth?.addTextChangedListener(
            DateInputMask(etLegalDateOfBirth!!)
                .setCallback(object : DateInputMask.Callback {
                    override fun onTextChanged(s: CharSequence) {
                        if (s.isNotEmpty()) {
                            etLegalDateOfBirth?.setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                DrawableHelper
                                    .tint(
                                        calendar,
                                        ContextCompat.getColor(requireContext(), R.color.primary_color)
                                    ), null
                            )
                        }
                    }
                })
        )

        // calendar icon
        val drawablePin = DrawableHelper
            .tint(
                calendar,
                ContextCompat.getColor(
                    requireContext(),
                    if (dateOfBirth?.text.isNullOrBlank())
                        R.color.gray_dark
                    else
                        R.color.primary_color
                )
            )

        // The starting icon is grey when the seeded date is blank and primary otherwise.
        etLegalDateOfBirth?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePin, null)

        //cancel btn
        btnCancelUpdate?.setOnClickListener {
            this.onlineLeasingActivity?.get()?.removeProgressScreen()
            dismiss()
        }

        //update dob btn
        btnSaveInfo?.setOnClickListener {
            // Field text is copied first so validation sees the current input; isFormValid runs
            // before showOrClearErrors, which reads isValid rather than calling checkValid itself.
            setValuesInHashMap()
            val formValid = isFormValid()
            showOrClearErrors()

            if (formValid) {
                // The outer chain only gates on personalIdentification existing; the coroutine
                // re-reads each level because it runs later on another thread.
                ApplicationService.application
                    ?.primaryApplicant
                    ?.personalIdentification
                    ?.let {
                        onlineLeasingActivity?.get()?.showProgressScreen(
                            getString(R.string.ol_update_your_information)
                        )

                        lifecycleScope.launch(Dispatchers.IO) {
                            val application = ApplicationService.application ?: return@launch
                            val primaryApplicant =
                                application.primaryApplicant ?: return@launch
                            val personalIdentification =
                                primaryApplicant.personalIdentification ?: return@launch
                            val dob = dateOfBirth ?: return@launch

                            // This local string shadows the dateOfBirth field for the rest of the
                            // coroutine.
                            val dateOfBirth = dob.text ?: return@launch
                            val service = ApplicationService
                            // A null result is treated as a failed encryption and leaves the
                            // applicant unchanged.
                            val encryptData = service.getEncryptData(EncryptDataRequest(dateOfBirth))

                            if (encryptData != null) {
                                // The mask keeps the last four characters, e.g. "01/02/1990" gives
                                // "1990", while the full date is kept only as the encrypted token
                                // and in ApplicationService.dateOfBirth.
                                personalIdentification.dateOfBirthMask = dateOfBirth.takeLast(4)
                                personalIdentification.dateOfBirthToken = encryptData
                                ApplicationService.dateOfBirth = dateOfBirth
                            } else {
                                // Toasts need the main thread, so the error is shown after
                                // switching from the IO dispatcher.
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(requireContext(), getString(R.string.ol_generic_error), Toast.LENGTH_LONG).show()
                                }
                                return@launch
                            }

                            withContext(Dispatchers.Main) {
                                // The progress screen is only removed while the fragment is still
                                // attached to an activity.
                                if (activity != null) {
                                    this@UpdateLegalDOBDialog.onlineLeasingActivity?.get()?.removeProgressScreen()
                                }
                                listener?.update()
                                dismiss()
                            }
                        }
                    }
            }
        }
    }

    private fun setUpValidationObject() {
        // The single validation entry is created from dobString and registered under the key the
        // rest of the class uses.
        dateOfBirth = OLValidationObject(
            OLValidationObject.ElementValidationType.TEXT_DATE.typeId, true,
            dobString, 0, "Required", false, 0, 0
        )
        hashMapErrors["DateOfBirth"] = dateOfBirth!!
    }

    private fun setUpValues() {
        etLegalDateOfBirth?.setText(dateOfBirth?.text)
        tvUpdateInfoTitle?.text = getString(R.string.ol_update_legal_dob_title)
    }

    private fun setValuesInHashMap() {
        dateOfBirth?.text = etLegalDateOfBirth?.text.toString()
    }

    private fun showOrClearErrors() {
        // The !! relies on setUpValidationObject having stored this key.
        val elem = hashMapErrors["DateOfBirth"]!!
        if (!elem.isValid) {
            tilLegalDateOfBirth?.error = hashMapErrors["DateOfBirth"]!!.errorMsg
            tilLegalDateOfBirth?.isErrorEnabled = !hashMapErrors["DateOfBirth"]!!.isValid
        } else {
            tilLegalDateOfBirth?.error = null
            tilLegalDateOfBirth?.isErrorEnabled = false
            // On success the error is cleared and the helper text is shown in its place.
            tilLegalDateOfBirth?.helperText = getString(R.string.online_leasing_verify_your_identity_dob_helper_text)
        }
    }

    /**
     * There is no early exit, so checkValid runs on every entry; an empty map returns true.
     */
    fun isFormValid(): Boolean {
        var isValid = true
        for (entry in hashMapErrors.entries) {
            if (!entry.value.checkValid()) {
                isValid = false
            }
        }
        return isValid
    }
}
