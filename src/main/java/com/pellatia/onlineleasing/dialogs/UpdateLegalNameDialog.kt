/*
 * Shows an editable form for the primary applicant's first, middle and last legal name. After the
 * view is created, three validation objects are seeded from the constructor strings and stored in
 * hashMapErrors under fixed keys. The text fields are then filled from those objects, and the
 * buttons are wired. On save, the typed text is copied back into the objects and each one is
 * checked, with errors shown per field. Only when every check passes are the names written to the
 * application's primary applicant, the listener notified and the dialog closed; cancel just
 * dismisses.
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

import androidx.fragment.app.DialogFragment

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.interfaces.IDialogListener
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.HashMap

class UpdateLegalNameDialog(
    var firstNameString: String? = "",
    var middleNameString: String? = "",
    var lastNameString: String? = "",
    var listener: IDialogListener?
) : DialogFragment() {
    /**
     * The framework recreates fragments through a no-argument constructor, so a restored dialog
     * starts with empty names and no listener.
     */
    constructor() : this("", "", "", null)

    var etLegalFirstName: TextInputEditText? = null
    var etLegalMiddleName: TextInputEditText? = null
    var etLegalLastName: TextInputEditText? = null

    var tilLegalFirstName: TextInputLayout? = null
    var tilLegalMiddleName: TextInputLayout? = null
    var tilLegalLastName: TextInputLayout? = null

    var tvUpdateInfoTitle: TextView? = null
    var btnSaveInfo: Button? = null
    var btnCancelUpdate: ImageView? = null

    var firstName: OLValidationObject? = null
    var middleName: OLValidationObject? = null
    var lastName: OLValidationObject? = null

    /**
     * The keys "FirstName", "MiddleName" and "LastName" are read with !! in showOrClearErrors, so
     * setUpValidationObject must run before any save click.
     */
    var hashMapErrors: HashMap<String, OLValidationObject> = hashMapOf()


    private fun setUpListener() {
        btnCancelUpdate?.setOnClickListener {
            dismiss()
        }
        btnSaveInfo?.setOnClickListener {
            // The text must be copied in first, so that the checks below see what the user typed
            // rather than the initial values.
            setValuesInHashMap()
            isFormValid()
            // Reads isValid and errorMsg from the same objects that isFormValid has just checked.
            showOrClearErrors()
            if (isFormValid()) {
                // If there is no application or primary applicant, nothing is written, but the
                // listener still fires and the dialog still closes.
                ApplicationService.getApplication()?.primaryApplicant?.apply {
                    // text was assigned from toString() in setValuesInHashMap, so it is non-null
                    // here whenever the validation object exists.
                    this.firstName = this@UpdateLegalNameDialog.firstName?.text!!
                    this.middleName = this@UpdateLegalNameDialog.middleName?.text!!
                    this.lastName = this@UpdateLegalNameDialog.lastName?.text!!
                }

                listener?.update()
                dismiss()
            }
        }

    }

    private fun setUpValidationObject() {
        firstName = OLValidationObject(
            ElementValidationType.TEXT_NAME.typeId,
            true,
            firstNameString,
            0,
            "Required",
            false,
            2,
            50
        )
        hashMapErrors["FirstName"] = firstName!!

        lastName = OLValidationObject(
            ElementValidationType.TEXT_NAME.typeId,
            true,
            lastNameString,
            0,
            "Required",
            false,
            2,
            50
        )
        hashMapErrors["LastName"] = lastName!!

        // Differs from first and last name only in its second and seventh arguments: false and 1
        // instead of true and 2.
        middleName = OLValidationObject(
            ElementValidationType.TEXT_NAME.typeId,
            false,
            middleNameString,
            0,
            "Required",
            false,
            1,
            50
        )
        hashMapErrors["MiddleName"] = middleName!!

    }

    /**
     * Reads from the validation objects, so the fields show the constructor strings only if
     * setUpValidationObject ran first.
     */
    private fun setUpValues() {
        tvUpdateInfoTitle?.text = getString(R.string.ol_update_legal_name_title)
        etLegalFirstName?.setText(firstName?.text)
        etLegalMiddleName?.setText(middleName?.text)
        etLegalLastName?.setText(lastName?.text)
    }

    private fun setValuesInHashMap() {
        firstName?.text = etLegalFirstName?.text.toString()
        lastName?.text = etLegalLastName?.text.toString()
        middleName?.text = etLegalMiddleName?.text.toString()
    }

    /**
     * For each field, the object's message is set, and the error display is enabled only when that
     * object is invalid, which hides any earlier error.
     */
    private fun showOrClearErrors() {
        // FIRST NAME
        tilLegalFirstName?.error = hashMapErrors["FirstName"]!!.errorMsg
        tilLegalFirstName?.isErrorEnabled = !hashMapErrors["FirstName"]!!.isValid
        // MIDDLE NAME
        tilLegalMiddleName?.error = hashMapErrors["MiddleName"]!!.errorMsg
        tilLegalMiddleName?.isErrorEnabled = !hashMapErrors["MiddleName"]!!.isValid
        // LAST NAME
        tilLegalLastName?.error = hashMapErrors["LastName"]!!.errorMsg
        tilLegalLastName?.isErrorEnabled = !hashMapErrors["LastName"]!!.isValid
    }

    fun isFormValid(): Boolean {
        var isValid = true
        // There is no early exit, so checkValid runs on every entry. An empty map yields true.
        for ((_, value) in hashMapErrors) {
            if (!value.checkValid()) {
                isValid = false
            }
        }
        return isValid
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Stretch the dialog to full width shortly after it is created
        Handler().postDelayed({
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, 100)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_update_legal_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etLegalFirstName = view.findViewById(R.id.etLegalFirstName)
        etLegalMiddleName = view.findViewById(R.id.etLegalMiddleName)
        etLegalLastName = view.findViewById(R.id.etLegalLastName)

        tilLegalFirstName = view.findViewById(R.id.tilLegalFirstName)
        tilLegalMiddleName = view.findViewById(R.id.tilLegalMiddleName)
        tilLegalLastName = view.findViewById(R.id.tilLegalLastName)

        tvUpdateInfoTitle = view.findViewById(R.id.tvUpdateInfoTitle)
        btnSaveInfo = view.findViewById(R.id.btnSaveInfo)
        btnCancelUpdate = view.findViewById(R.id.btnCancelUpdate)

        // Order matters: objects first, then the field values taken from them, then the listeners
        // that depend on both.
        setUpValidationObject()
        setUpValues()
        setUpListener()
    }
}
