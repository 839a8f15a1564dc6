/*
 * Lets the user re-enter the primary applicant's government ID in a dash-masked field, then
 * validates it, encrypts it through ApplicationService and stores the result on the application.
 * onViewCreated binds the views and then runs setUpValidationObject, setUpValues and setUpListener
 * in that order, because the later two read the validation object the first one creates. On save,
 * the digits are written into that shared validation object and checked by checkForErrors. The
 * encryption call then runs on the IO dispatcher, and UI work switches back to Main before the
 * listener is told to update and the dialog dismisses itself.
 */
package com.pellatia.onlineleasing.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.interfaces.IDialogListener
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.SSNMaskTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateLegalSSNDialog(var governmentIdString:String? = "", var listener: IDialogListener?) : DialogFragment() {

    /**
     * The no-argument constructor lets the framework recreate the dialog. A recreated instance
     * starts with an empty ID and no listener, so a save from it notifies nobody.
     */
    constructor() : this("", null)

    private var btnCancelUpdate: ImageView? = null
    private var etLegalGovernmentId: TextInputEditText? = null
    private var tilLegalGovernmentId: TextInputLayout? = null
    private var btnSaveInfo: Button? = null
    private var tvUpdateInfoTitle: TextView? = null
    var governmentId : OLValidationObject? = null
    var hashMapErrors: HashMap<String, OLValidationObject> = HashMap()
    /**
     * Held weakly so the dialog does not keep the host activity alive. It is only used to show and
     * remove the activity's progress screen.
     */
    internal var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null


    private fun setUpListener(){
        etLegalGovernmentId?.addTextChangedListener(
            SSNMaskTextWatcher(
                etLegalGovernmentId as EditText
            )
        )

        btnCancelUpdate?.setOnClickListener {
            onlineLeasingActivity?.get()?.removeProgressScreen()
            this.dismiss()
        }
        // The save flow runs in two stages: a synchronous validation, then an asynchronous
        // encryption and store.
        btnSaveInfo?.setOnClickListener {
            // strip the dashes added by the input mask so only the digits are validated and stored
            governmentId?.let { mgovernmentId ->
                val governmentId = "${etLegalGovernmentId?.text}".filter { it != '-' }
                mgovernmentId.text = governmentId
            }

            if (checkForErrors()) {
                val primaryApplicant = ApplicationService.application?.primaryApplicant
                // If there is no applicant or no identification record, the click does nothing,
                // and this check happens before any progress screen is shown.
                if (primaryApplicant==null) return@setOnClickListener
                primaryApplicant.personalIdentification ?: return@setOnClickListener

                onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_update_your_information))

                lifecycleScope.launch(Dispatchers.IO) {
                    // The application is read again inside the coroutine, so the work below uses
                    // whatever is current when it runs on the IO thread.
                    val application = ApplicationService.application ?: return@launch
                    val primaryApplicant = application.primaryApplicant ?: return@launch
                    val personalIdentification = primaryApplicant.personalIdentification ?: return@launch

                    val governmentIdString = governmentId?.text ?: return@launch

                    val encryptDataRequest = EncryptDataRequest(governmentIdString)
                    // A null token means encryption failed. In that case nothing on the applicant
                    // is changed and only a toast is shown.
                    val tokenEGIN = ApplicationService.getEncryptData(encryptDataRequest)
                    if (tokenEGIN == null) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.ol_generic_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Only the last four digits are kept as the visible mask. For example,
                        // "123456789" gives "6789", while the full value is stored as an encrypted
                        // token.
                        personalIdentification.governmentIdMask = governmentIdString.takeLast(4)
                        personalIdentification.governmentIdToken = tokenEGIN
                        ApplicationService.governmentId = governmentIdString
                        withContext(Dispatchers.Main) {
                            onlineLeasingActivity?.get()?.removeProgressScreen()
                            listener?.update()
                            this@UpdateLegalSSNDialog.dismiss()
                        }
                    }

                }
            }
        }
    }

    private fun setUpValidationObject(){
        // The object starts with the ID passed into the constructor and is registered under
        // "GovernmentID", the key that showOrClearErrors reads with a non-null assertion.
        governmentId = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_GOVERNMENT_ID.typeId, true, governmentIdString, 0, "Required", false, 0, 11)

        hashMapErrors["GovernmentID"] = governmentId!!
    }

    private fun setUpValues(){
        governmentId?.let {
            it.text?.let {
                if(it.isNotEmpty()){
                    // Splits the stored digits 3-2-4, so "123456789" shows as "123-45-6789". Any
                    // non-empty text must be at least five characters long for the substring calls
                    // to work.
                    var str = "${it.substring(0, 3)}-${it.substring(3,5)}-${it.takeLast(4)}"
                    etLegalGovernmentId?.setText(str)
                }
            }
        }
        tvUpdateInfoTitle?.text = getString(R.string.ol_update_legal_ssn_title)
    }

    private fun showOrClearErrors(){
        // If the field is invalid, its error message is shown and error display is turned on. If
        // it is valid, only the helper text is set.
        if(!hashMapErrors["GovernmentID"]!!.isValid){
            tilLegalGovernmentId?.error = hashMapErrors["GovernmentID"]!!.errorMsg
            tilLegalGovernmentId?.isErrorEnabled = !hashMapErrors["GovernmentID"]!!.isValid
        }else{
            tilLegalGovernmentId?.helperText =
                getString(R.string.online_leasing_verify_your_identity_ssn_helper_text)
        }
    }

    /**
     * Validation runs before the error display so that the display reflects the fresh isValid
     * state.
     */
    fun checkForErrors(): Boolean {
        val isFormValid = isFormValid()
        showOrClearErrors()
        return isFormValid
    }

    fun isFormValid(): Boolean {
        var isFormValid = true
        // The loop visits every entry rather than stopping at the first failure, so each object's
        // checkValid runs and updates its own state.
        hashMapErrors.forEach {
            if (!it.value.checkValid()) isFormValid = false
        }
        return isFormValid
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        val handler = Handler()
        // After a 100 ms delay, the dialog window is stretched to full width with wrap-content
        // height. The window is looked up only when the delayed runnable runs.
        handler.postDelayed(Runnable {
            val window: Window? = dialog!!.window
            if (window != null) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }, 100)
        return dialog;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_update_ssn, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be an OnlineLeasingActivity; any other host throws a
        // ClassCastException here.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)

        tvUpdateInfoTitle = view.findViewById(R.id.tvUpdateInfoTitle)
        btnCancelUpdate = view.findViewById(R.id.btnCancelUpdate)
        etLegalGovernmentId = view.findViewById(R.id.etLegalGovernmentId)
        tilLegalGovernmentId = view.findViewById(R.id.tilLegalGovernmentId)
        btnSaveInfo = view.findViewById(R.id.btnSaveInfo)

        setUpValidationObject()
        setUpValues()
        setUpListener()

    }
}
