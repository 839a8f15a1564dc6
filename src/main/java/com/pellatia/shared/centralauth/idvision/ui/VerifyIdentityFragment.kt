/*
 * Collects a user's name, phone and postal address for an identity check step, validates the
 * fields, and sends them both to the host and to the identity exam call. initViews fills the state
 * spinner, attaches phone formatting and prefills the names from cached user data. dispatchResult
 * then checks every field through canGoBack and builds one ExamMethodRequest. It hands that
 * request to the host through ExamRequestProvider and submits it through identityViewModel. The
 * exam status is mapped onto the step callback, and the entered names are written back to the
 * profile only when the update checkbox is ticked.
 */
package com.pellatia.shared.centralauth.idvision.ui

import android.content.Context
import android.graphics.Color
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatSpinner
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.pellatia.shared.R
import com.pellatia.shared.centralauth.idvision.models.Address
import com.pellatia.shared.centralauth.idvision.models.Brand
import com.pellatia.shared.centralauth.idvision.models.ExamMethodRequest
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.validation.ValidationUtility
import io.reactivex.Single
import unnamed.ExamStatus
import unnamed.IdVisionState
import unnamed.UserDataController
import unnamed.UserInfoUpdate

class VerifyIdentityFragment : BaseIdVisionFragment() {
    companion object {
        val TAG: String = VerifyIdentityFragment::class.java.simpleName
    }

    /**
     * Assigned in setupPhoneFormatting during initViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneFormattingWatcher: PhoneNumberFormattingTextWatcher

    /*
     * The bridge between this Fragment and its host.  Receives the [ExamMethodRequest]
     * built from the user inputted data.
     */
    private lateinit var provider: ExamRequestProvider

    /**
     * Read once when the fragment is constructed, so later changes to the controller's user data
     * are not seen through this field.
     */
    private val userData = UserDataController.getInstance().userData

    /**
     * Each view lookup runs on every access against the current view. Touching one before the view
     * exists casts null and throws.
     */
    private val stateSpinner: AppCompatSpinner get() = run {
        view?.findViewById<View>(R.id.state_spinner) as AppCompatSpinner
    }

    private val etFirstName: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_first_name) as TextInputEditText
    }

    private val tilFirstName: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_first_name) as TextInputLayout
    }

    private val etLastName: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_last_name) as TextInputEditText
    }

    private val tilLastName: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_last_name) as TextInputLayout
    }

    private val etPhone: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_phone) as TextInputEditText
    }

    private val tilPhone: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_phone) as TextInputLayout
    }

    private val etAddressOne: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_address_one) as TextInputEditText
    }

    private val tilAddressOne: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_address_one) as TextInputLayout
    }

    private val etAddressTwo: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_address_two) as TextInputEditText
    }

    private val etCity: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_city) as TextInputEditText
    }

    private val etZip: TextInputEditText get() = run {
        view?.findViewById<View>(R.id.et_zip) as TextInputEditText
    }

    private val tilZip: TextInputLayout get() = run {
        view?.findViewById<View>(R.id.til_zip) as TextInputLayout
    }

    private val zipErrorText: TextView get() = run {
        view?.findViewById<View>(R.id.zip_error_view) as TextView
    }

    private val updateUserInfoCheckBox: CheckBox get() = run {
        view?.findViewById<View>(R.id.update_user_info_chk_box) as CheckBox
    }

    /**
     * These three overrides supply this step's layout, the IdVisionState it reports, and the label
     * for the button.
     */
    override fun getLayoutId(): Int = R.layout.fragment_verify_identity

    override fun getResultState(): IdVisionState = IdVisionState.VerifyIdentity

    override fun getButtonText(): String = requireContext().getString(R.string.id_vision_button_next)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider is assigned only when the host implements ExamRequestProvider; otherwise it
        // stays uninitialized and dispatchResult throws at deliverRequest.
        if (context is ExamRequestProvider) {
            provider = context
        }
    }

    /**
     * The order matters only in that every getter reads the current view, so this must run once
     * the view is inflated.
     */
    override fun initViews(view: View) {
        setupStateSpinner()
        setupPhoneFormatting()
        fillUserInfo()
    }

    /**
     * Only the names are prefilled; phone, address and zip start empty.
     */
    private fun fillUserInfo() {
        etFirstName.setText(userData.firstName)
        etLastName.setText(userData.lastName)
    }

    /**
     * The infix and does not short-circuit, so every validator runs and each invalid field shows
     * its own error at once, rather than stopping at the first failure. The result is true only if
     * all six checks pass.
     */
    override fun canGoBack(): Boolean {
        return ValidationUtility.validateEmpty(tilFirstName, getString(R.string.id_vision_identity_verify_zip_validation)) and
                ValidationUtility.validateEmpty(tilLastName, getString(R.string.id_vision_identity_verify_zip_validation)) and
                ValidationUtility.validatePhone(tilPhone, true, getString(R.string.id_vision_identity_verify_phone_validation)) and
                ValidationUtility.validateEmpty(tilAddressOne, getString(R.string.id_vision_identity_verify_address_validation)) and
                ValidationUtility.showSpinnerError(stateSpinner, Color.RED) and
                isZipValid()
    }

    /**
     * The zip is valid by length alone, with at least five characters; for example "1234" has
     * length 4, so valid is false and the error text is shown. Any five characters pass, with no
     * digit check.
     */
    private fun isZipValid(): Boolean {
        var valid = false
        tilZip.editText?.text.toString().length.let {
            valid = it >= 5
            zipErrorText.visibility = if (valid) View.GONE else View.VISIBLE
        }
        return valid
    }

    override fun dispatchResult(callback: BaseIdVisionFragment.Callback) {
        // Nothing is sent or submitted unless every field validates.
        if (canGoBack()) {
            val request = ExamMethodRequest(
                null,
                null,
                UserDataController.getInstance().userData.email,
                Address(
                    etAddressTwo.text.toString(),
                    etAddressOne.text.toString(),
                    stateSpinner.selectedItem.toString(),
                    etZip.text.toString(),
                    etCity.text.toString()
                ),
                Brand.AndroidApartments.id,
                etFirstName.text.toString(),
                etPhone.text.toString().replace("[^0-9+]".toRegex(), ""),
                etLastName.text.toString(),
                null,
                null
            )
            // The host receives the request before the exam call starts, whatever that call later
            // returns.
            provider.deliverRequest(request)

            // The names and checkbox state are read now, on the calling thread, so the later
            // profile update uses the values present at dispatch and does not touch views after
            // the exam call returns.
            val enteredFirstName = etFirstName.text.toString()
            val enteredLastName = etLastName.text.toString()
            val updateInfoChecked = updateUserInfoCheckBox.isChecked
            // After the exam call, the entered names are saved to the user's profile only when the checkbox is ticked
            disposables.add(
                    identityViewModel.examMethod(request).doOnSuccess {
                    when {
                        // Failed and Error go to onFail with the matching status and no throwable;
                        // Pass and any other status both reach onSuccess with the response.
                        it.status == ExamStatus.Failed.value -> callback.onFail(null, ExamStatus.Failed)
                        it.status == ExamStatus.Error.value -> callback.onFail(null, ExamStatus.Error)
                        it.status == ExamStatus.Pass.value -> callback.onSuccess(
                            Pair(
                                IdVisionState.VerifyIdentity,
                                it
                            )
                        )
                        else -> callback.onSuccess(Pair(IdVisionState.VerifyIdentity, it))
                    }
                }.flatMapCompletable { _ ->
                    Single.just(updateInfoChecked)
                        .filter { checked -> checked }
                        .flatMapCompletable {
                            // Single.just(...).filter turns an unticked box into an empty Maybe,
                            // so the chain completes without an update. When ticked, the names
                            // come from the form while phone, year, month and email are copied
                            // from the cached userData. An error from the exam call or from this
                            // update reaches onFail with the throwable and a null status.
                            userDataModel.update(
                                    UserInfoUpdate(
                                            firstName = enteredFirstName,
                                            lastName = enteredLastName,
                                            phone = userData.phone,
                                            year = userData.year,
                                            month = userData.month,
                                            email = userData.email
                                    )
                            )
                        }
                }.subscribe(
                        { },
                        { callback.onFail(it, null) }
                )
            )
        }
    }

    /**
     * The default prompt is placed ahead of the states from resources, so index 0 is the prompt
     * and the adapter holds one more item than states_array.
     */
    private fun setupStateSpinner() {
        val stateArray = arrayOf(getString(R.string.id_vision_identity_verify_state_default),
            *requireContext().resources.getStringArray(R.array.states_array))
        val adapter = ArrayAdapter<CharSequence>(requireContext(),
            R.layout.custom_spinner_item,
            stateArray
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        stateSpinner.adapter = adapter
    }

    /**
     * The watcher comes from FormatUtils and is kept in the field after being attached to the
     * phone field. Formatting it adds is stripped again when the request is built, because the
     * regex keeps only digits and plus signs; for example "(555) 123-4567" becomes "5551234567".
     */
    private fun setupPhoneFormatting() {
        phoneFormattingWatcher = FormatUtils.getPhoneFormattingTextWatcher(etPhone)
        etPhone.addTextChangedListener(phoneFormattingWatcher)
    }

    // Implemented by the host to receive the user's input as an ExamMethodRequest
    interface ExamRequestProvider {
        fun deliverRequest(request: ExamMethodRequest)
    }
}
