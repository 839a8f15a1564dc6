/*
 * Shows a dialog form for a guarantor's first name, last name and email, and passes it to a host
 * callback once the input passes checks. newInstance packs the starting values, the list of
 * application items and the row position into arguments, and setupView reads them back into the
 * fields. On save, the typed email is first checked against the other applicants' emails, then all
 * three fields are validated. Only then is the Callback invoked, and it reports back through a
 * SaveCallback that closes the dialog or marks the email field. setupView and setCallback must
 * both run before the save button is pressed, because the views and the callback are lateinit.
 */
package com.pellatia.onlineleasing.myapplications

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.android.volley.VolleyError
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.onlineleasing.myapplications.popup.BaseInterstitialDialog
import com.pellatia.repository.bundle
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.validation.ValidationUtility
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

open class GuarantorInviteDialog : BaseInterstitialDialog() {
    override val viewResourceId = R.layout.layout_request_guarantor_invite
    override val dialogTag = GuarantorInviteDialog::class.java.simpleName
    override val disableNative: Boolean = true
    private lateinit var btnSave: TextView
    /**
     * Nullable, unlike the other views, so the listener in setupListeners is attached with a safe
     * call.
     */
    private var btnCancel: TextView? = null
    private lateinit var etFirstName: TextInputEditText
    protected lateinit var etEmail: TextInputEditText
    private lateinit var etLastName: TextInputEditText
    private lateinit var tilFirstName: TextInputLayout
    private lateinit var tilLastName: TextInputLayout

    protected lateinit var tilEmail: TextInputLayout
    /**
     * Must be set through setCallback before a valid save with changes, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: Callback

    /**
     * The starting values from the arguments, kept so hasNoChanges can compare the edited fields
     * against them.
     */
    private lateinit var lastName: String
    private lateinit var firstName: String
    private lateinit var email: String
    /**
     * Index of the row being edited in applicationItems; that entry is skipped in the
     * duplicate-email check. It defaults to 0 when the argument is absent.
     */
    private var adapterPosition = 0
    protected lateinit var applicationItems: ArrayList<ApplicationItem>

    interface Callback {
        fun onSendInvitation(first: String, last: String, email: String, callback: BaseInterstitialDialog.SaveCallback)
    }

    /**
     * The comparison is exact and case-sensitive, unlike the duplicate check in onSaveInfo.
     */
    private fun hasNoChanges() =
        etFirstName.text.toString() == firstName && etLastName.text.toString() == lastName && etEmail.text.toString() == email


    private fun setupListeners() {
        btnSave.setOnClickListener { onSaveInfo() }
        btnCancel?.setOnClickListener { dismiss() }
    }


    /**
     * Stops at the first item whose email the predicate flags, marks tilEmail as failed and
     * returns false. It returns true when nothing is flagged, including when the list is empty.
     */
    private inline fun validate(predicate: (String?, Int) -> Boolean): Boolean {
        applicationItems.forEachIndexed { idx, application ->
            val email = application.applicant?.email
            if (predicate.invoke(email, idx)) {
                tilEmail.isErrorEnabled = true
                tilEmail.error = "    "
                if (tilEmail.childCount == 2) { //a little hack to hide icon
                    val endIcon = tilEmail.getChildAt(1)
                    endIcon.visibility = View.GONE
                }
                // Moves the cursor to the end of the current email text, or to 0 when the text is
                // null.
                tilEmail.editText?.setSelection(tilEmail.editText?.text?.length ?: 0)
                return false
            }
        }

        return true
    }

    override fun onSaveInfo() {
        val hasEmail = validate { email, idx ->
            val status = applicationItems[idx].applicantStatus
            email?.lowercase(Locale.getDefault()) == etEmail.text.toString()
                .lowercase(Locale.getDefault()) && idx != adapterPosition && (status == null
                    || status != ApplicantStatusType.CANCELED.code
                    && status != ApplicantStatusType.WITHDRAWN.code
                    && status != ApplicantStatusType.CANCELED_BY_LANDLORD.code
                    && status != ApplicantStatusType.CANCELED_BY_ADMIN.code
                    )
        }

        if (!hasEmail) return

        // The error left by an earlier duplicate check is cleared only after this check passes.
        tilEmail.error = null
        tilEmail.isErrorEnabled = false

        val minLength = 2

        val validFirstName: Boolean =
            ValidationUtility.validateMinLength(tilFirstName, context?.getString(R.string.required_field), minLength)

        val validLastName: Boolean =
            ValidationUtility.validateMinLength(tilLastName, context?.getString(R.string.required_field), minLength)

        val validEmail: Boolean = ValidationUtility.validateEmail(tilEmail)

        // Uses the non-short-circuit and, so all three validators run and each field can show its
        // own error at once.
        val validForm = validFirstName and validLastName and validEmail

        if (validForm) {
            showProgress()
            // Unchanged input closes the dialog without calling the callback, so the progress
            // indicator is shown only briefly.
            if (hasNoChanges()) {
                hideProgress()
                dismiss()
                return
            }
            callback.onSendInvitation(etFirstName.text.toString(),
                etLastName.text.toString(), etEmail.text.toString(), object : BaseInterstitialDialog.SaveCallback {
                    override fun onSaved() {
                        hideProgress()
                        dismiss()
                    }

                    // A VolleyError gets a toast and leaves the fields as they are. Any other
                    // error is shown as a failure on the email field, the same way validate marks
                    // a duplicate.
                    override fun onError(e: Throwable) {
                        hideProgress()
                        if (e is VolleyError) {
                            LoggingUtility.d(TAG, "Error while sending invite")
                            Toast.makeText(context, getString(R.string.ol_generic_error), Toast.LENGTH_LONG).show()
                        } else {
                            tilEmail.isErrorEnabled = true
                            tilEmail.error = "    " //a little hack to show error icon view, but rather invisible message (kind of)
                            if (tilEmail.childCount == 2) {
                                //a little hack to hide icon
                                val endIcon = tilEmail.getChildAt(1)
                                endIcon.visibility = View.GONE
                            }
                            tilEmail.editText?.setSelection(tilEmail.editText?.text?.length ?: 0)
                        }
                    }

                })
        }
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    fun setCallback(callback: Callback): GuarantorInviteDialog {
        this.callback = callback
        return this
    }

    protected fun getAdapterPosition() = adapterPosition

    protected fun setAdapterPosition(adapterPosition: Int) {
        this.adapterPosition = adapterPosition
    }

    /**
     * Touches btnSave, so it can only run after setupView has assigned the view.
     */
    protected fun setSaveButtonText(title: String) {
        btnSave.text = title
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        etFirstName = view.findViewById<View>(R.id.et_first_name) as TextInputEditText
        etEmail = view.findViewById<View>(R.id.et_email) as TextInputEditText
        etLastName = view.findViewById<View>(R.id.et_last_name) as TextInputEditText
        tilFirstName = view.findViewById<View>(R.id.til_first_name) as TextInputLayout
        tilLastName = view.findViewById<View>(R.id.til_last_name) as TextInputLayout
        tilEmail = view.findViewById<View>(R.id.til_email) as TextInputLayout
        btnSave = view.findViewById<View>(R.id.button_update) as TextView
        btnCancel = view.findViewById<View>(R.id.button_cancel) as TextView
        etLastName.filters = arrayOf<InputFilter>(InputFilterUtil.PERSONNAMEFILTER)
        etFirstName.filters = arrayOf<InputFilter>(InputFilterUtil.PERSONNAMEFILTER)

        // Missing arguments leave an empty list, so the duplicate check finds nothing to compare
        // against.
        applicationItems = arguments?.getParcelableArrayList(
            EXTRA_APPLICATION_ITEMS,
        ) ?: ArrayList()
        adapterPosition = arguments?.getInt(EXTRA_POSITION) ?: 0
        lastName = arguments?.getString(EXTRA_LAST_NAME) ?: ""
        firstName = arguments?.getString(EXTRA_FIRST_NAME) ?: ""
        email = arguments?.getString(EXTRA_EMAIL) ?: ""
        etLastName.setText(lastName)
        etFirstName.setText(firstName)
        etEmail.setText(email)

        setupListeners()
        // The title is a fixed literal string rather than a string resource.
        setupTitle("Invite a Guarantor")
    }

    companion object {
        val TAG = GuarantorInviteDialog::class.java.simpleName
        const val EXTRA_FIRST_NAME = "extra_first_name"
        const val EXTRA_LAST_NAME = "extra_last_name"
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_APPLICATION_ITEMS = "extra_application_items"
        const val EXTRA_POSITION = "extra_position"

        /**
         * The keys written here are the ones setupView reads, and the position is expected to
         * index into applicationItems.
         */
        fun newInstance(
            position: Int,
            applicationItems: ArrayList<ApplicationItem>,
            firstName: String,
            lastName: String,
            email: String,
        ) = GuarantorInviteDialog().apply {
            arguments = bundle {
                putString(EXTRA_FIRST_NAME, firstName)
                putString(EXTRA_LAST_NAME, lastName)
                putString(EXTRA_EMAIL, email)
                putParcelableArrayList(EXTRA_APPLICATION_ITEMS, applicationItems)
                putInt(EXTRA_POSITION, position)
            }
        }
    }
}
