/*
 * A dialog for creating an account, either from an email, first name and last name form or through
 * a Google sign-up, that then signs the new user in through the shared authentication view model.
 * setupUi finds the views, sets input filters and listeners, builds the callbacks and registers
 * two observers on the view model: one for registration, one for the user context. When
 * registration reports true while the dialog is resumed, signIn calls login, and the login success
 * requests the user context. A successful user context marks the user logged in, removes both
 * observers and reports to signInCallBack. A successful sign-up sets closeOnResume instead, so the
 * next onResume dismisses the dialog.
 */
package com.pellatia.shared.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.authentication.AuthLogin.AuthLoginCallback
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.SocialNetworkAuthType
import com.pellatia.repository.authentication.models.RegisterAuthUserRequest
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.shared.R
import com.pellatia.shared.auth.SignInFragment.SignInCallBack
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.utils.UIUtils
import com.pellatia.shared.validation.ValidationUtility
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.WeakReference

class SignUpFragment : BaseDialogFragment() {

    private var tilEmail: TextInputLayout? = null
    private var tilFirstName: TextInputLayout? = null
    private var tilLastName: TextInputLayout? = null
    private var btnSignUp: View? = null
    private var btnSignInGoogle: View? = null
    private var tvSignUpTerms: AppCompatTextView? = null
    private var ivSignUpBack: ImageView? = null
    /**
     * Allows only one repeated user context request; a second failure is only logged.
     */
    private var isUserContextFailed = false
    private var isStartSignUpFlow = false
    private var authLoginCallback: AuthLoginCallback? = null
    /**
     * Set by triggerSignIn. onResume reads it to dismiss the dialog, and onDestroy reads it to
     * keep the observers registered.
     */
    private var closeOnResume = false

    /**
     * Receives the result of the Google sign-up and of both email sign-up variants, so a success
     * from any of them reaches triggerSignIn.
     */
    var socialLoginCallback: AuthLoginCallback? = null
    private lateinit var userDataObserver: Observer<RegisterUserChangeResponse>
    private lateinit var registrationObserver: Observer<Boolean>

    /**
     * Called with the success value of the first successful user context, then cleared so it fires
     * at most once.
     */
    var signInCallBack: SignInCallBack? = null

    companion object {
        val TAG = SignUpFragment::class.java.simpleName
        /**
         * Lives in the companion object, so one value is shared by every instance; startSignUpFlow
         * uses it to choose the OTP variant of email sign-up.
         */
        var forcedOTP = false

        fun newInstance(
            forceMFA: Boolean,
            actionInterrupted: String?,
            requestCode: Int
        ): SignUpFragment {
            // The returned fragment always carries an empty argument Bundle.
            val fragment = SignUpFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_auth_sign_up
    }

    override fun getGuideLinePercentage(): Float {
        return 1.0f
    }

    /**
     * close only posts the dismissal, so the rest of this method still runs and both observers are
     * registered again on the view model.
     */
    override fun onResume() {
        super.onResume()
        if (closeOnResume) {
            close()
        }
        AuthenticationService.getViewModel().observeRegisterUser().observe(registrationObserver)
        AuthenticationService.getViewModel().observeUserContext().addObserver(this.userDataObserver)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The observers have no lifecycle owner. After a finished sign-up they stay until the user
        // context arrives, since the dialog closes before that; otherwise they go with the dialog.
        if (!closeOnResume && ::registrationObserver.isInitialized) removeObservers()
    }

    /**
     * With the callback cleared, a later signIn does nothing, because signIn only calls login
     * while authLoginCallback is non-null.
     */
    override fun onDetach() {
        authLoginCallback = null
        super.onDetach()
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        tilEmail = view.findViewById(R.id.txtInputEmail)
        tilFirstName = view.findViewById(R.id.txtInputFirstName)
        tilLastName = view.findViewById(R.id.txtInputLastName)
        btnSignUp = view.findViewById(R.id.btnSignUp)
        btnSignInGoogle = view.findViewById(R.id.btnSignInGoogle)
        tvSignUpTerms = view.findViewById(R.id.signup_terms)
        ivSignUpBack = view.findViewById(R.id.ivSignUpBack)

        val signUpTerms = getString(R.string.signup_disclaimer)
        val clickableText = getString(R.string.signup_disclaimer_clickable_text)
        // Throws if the layout has no view with the signup_terms id, because of the non-null
        // assertion.
        setSpannableText(signUpTerms, clickableText, tvSignUpTerms!!)

        // Both name fields are capped at 50 characters and reject emoji; the email field only
        // rejects emoji and has no length cap.
        tilFirstName?.editText?.filters =
            arrayOf(InputFilterUtil.EMOJI_FILTER, InputFilter.LengthFilter(50))
        tilLastName?.editText?.filters =
            arrayOf(InputFilterUtil.EMOJI_FILTER, InputFilter.LengthFilter(50))
        tilEmail?.editText?.filters = arrayOf(InputFilterUtil.EMOJI_FILTER)

        // The callbacks and observers are built before the user can act. authLoginCallback is
        // built last, but only signIn uses it, and signIn runs later from a registration event.
        setUpListeners()
        setUpCallBacks()
        setUpObserverForRegistration()
        setUpAuthLoginCallBack()
    }

    private fun setUpAuthLoginCallBack() {
        // Login success asks for the user context, and its result arrives at userDataObserver.
        authLoginCallback = object : AuthLoginCallback {
            override fun onError(statusCode: Int, errorMessage: String) {
                LoggingUtility.e(TAG, "AuthLoginCallback - on error $errorMessage")
            }

            override fun onSuccess() {
                AuthenticationService.getViewModel().getUserContext()
            }
        }
    }

    private fun setUpCallBacks() {
        // The callback holds the fragment only weakly, so a result that arrives after the fragment
        // has been collected is dropped.
        val weakReference = WeakReference(this)
        socialLoginCallback = object : AuthLoginCallback {
            override fun onSuccess() {
                weakReference.get()?.triggerSignIn()
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                // A status of -1 shows an alert only when the message contains "2" and otherwise
                // returns without one; any other status shows an alert.
                if (statusCode == -1) {
                    if (errorMessage.contains(("2").toString())) {
                        weakReference.get()?.showAlert("User already exists", "Try sign in")
                    }
                    return
                }
                weakReference.get()?.showAlert("Something went wrong!", "$statusCode : $errorMessage")
            }
        }
    }

    private fun setUpListeners() {
        // Both sign-up buttons first require an installed browser; without one,
        // isValidBrowserAvailable shows a toast and nothing starts.
        btnSignUp?.setOnClickListener {
            if (isValidBrowserAvailable())
                submitForm()
        }

        btnSignInGoogle?.setOnClickListener {
            if (isValidBrowserAvailable())
                socialNetworkSignup(SocialNetworkAuthType.Google)
        }

        // On focus loss the field is checked for at least 2 characters, so the error shows before
        // the form is submitted.
        tilFirstName?.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                tilFirstName?.let { ValidationUtility.validateMinLength(it, getString(R.string.error_message_length_name), 2) }
            }
        }
        tilLastName?.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                tilFirstName?.let { ValidationUtility.validateMinLength(tilLastName!!, getString(R.string.error_message_length_name), 2) }
            }
        }
        // Dismisses at once, unlike close, which posts the dismissal.
        ivSignUpBack?.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpObserverForRegistration() {
        this.userDataObserver = Observer { data ->
            observeUserContextChange(data)
        }
        registrationObserver = Observer { isRegistered ->
            observeRegisterUserChange(isRegistered)
        }
        val viewModel = AuthenticationService.getViewModel()
        viewModel.observeRegisterUser().observe(registrationObserver)
        viewModel.observeUserContext().addObserver(this.userDataObserver)
    }

    private fun observeRegisterUserChange(isRegistered: Boolean) {
        // launchWhenResumed defers the login until the fragment is resumed, so a registration
        // event received while paused is handled on return.
        lifecycleScope.launchWhenResumed {
            when (isRegistered) {
                true -> signIn()
                false -> {}
            }
        }
    }

    internal fun signIn() {
        // Passes null as the first login argument. Nothing happens if the callback is null, which
        // is the case after onDetach.
        authLoginCallback?.apply {
            AuthenticationService.getViewModel().login(null, this)
        }
    }

    /**
     * On failure the context is requested once more. For example, the first failure requests it
     * again and sets the flag, and a second failure is only logged.
     */
    private fun observeUserContextChange(result: RegisterUserChangeResponse) {
        when (result.success) {
            true -> {
                AuthenticationService.getViewModel().setLoggedIn()
                // The observers are removed before the caller is notified, so no later user
                // context event reaches this fragment.
                this.removeObservers()
                signInCallBack?.onSignIn(result.success)
                signInCallBack = null
            }
            else -> {
                LoggingUtility.e(TAG, "User Context Failed ${result.errorMessage}")
                if (!isUserContextFailed) {
                    AuthenticationService.getViewModel().getUserContext()
                    isUserContextFailed = true
                }
            }
        }
    }

    private fun setSpannableText(text: String, clickableText: String, txtView: AppCompatTextView) {
        val weakReference = WeakReference(this)
        val ss = SpannableString(text)
        val clickableSpan = object : CustomClickableSpan() {
            override fun onClick(tv: View) {
                weakReference.get()?.openTermsAndSettings()
            }
        }
        // The disclaimer must contain the clickable text, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start. For "Agree to Terms" and "Terms", the span covers
        // indices 9 up to 14.
        val termsStartIndex = text.indexOf(clickableText)
        val termsEndIndex = termsStartIndex + clickableText.length
        ss.setSpan(clickableSpan, termsStartIndex, termsEndIndex, 0)
        val blueColor = UIUtils.getColor(context, R.color.link_blue)
        ss.setSpan(
            ForegroundColorSpan(blueColor),
            termsStartIndex,
            termsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        txtView.movementMethod = LinkMovementMethod.getInstance()
        txtView.text = ss
    }

    /**
     * Requires both lateinit observers to be set by setUpObserverForRegistration; the guard in
     * onDestroy checks this first.
     */
    private fun removeObservers() {
        AuthenticationService.getViewModel().observeRegisterUser().removeObserver(registrationObserver)
        AuthenticationService.getViewModel().observeUserContext().removeObserver(this.userDataObserver)
    }

    internal fun openTermsAndSettings() {
        val intent = Intent(activity, TermsAndSettingsActivity::class.java)
        startActivity(intent)
    }

    private fun socialNetworkSignup(socialNetworkAuthType: SocialNetworkAuthType) {
        isStartSignUpFlow = true
        val viewModel = AuthenticationService.getViewModel()
        // socialLoginCallback is assigned in setUpCallBacks during setupUi; the assertion throws
        // if it is null.
        viewModel.signUpSocialNetwork(socialNetworkAuthType, socialLoginCallback!!)
    }

    private fun isValidForm(): Boolean {
        if (tilEmail == null)
            return false
        val isEmailValid = ValidationUtility.ValidateEmail(
            tilEmail?.editText!!,
            tilEmail!!,
            getString(R.string.sign_up_error_message_email_valid)
        )
        val isFirstNameValid = isNameValid(
            tilFirstName,
            getString(R.string.error_message_first_name_required)
        )
        val isLastNameValid = isNameValid(
            tilLastName,
            getString(R.string.error_message_last_name_required)
        )
        // The non-short-circuit `and` runs all three validations, so every invalid field shows its
        // error at once.
        return (isEmailValid and isFirstNameValid and isLastNameValid)
    }

    private fun isNameValid(
        inputControl: TextInputLayout?,
        requiredFieldErrorMessage: String
    ): Boolean {
        if (inputControl == null)
            return false
        // `&&` checks the minimum length only when the field is non-empty, so each field shows at
        // most one error.
        return ValidationUtility.validateEmpty(inputControl, requiredFieldErrorMessage) &&
                ValidationUtility.validateMinLength(
                    inputControl,
                    getString(R.string.error_message_length_name),
                    2
                )
    }

    /**
     * The dialog is not dismissed here; closeOnResume makes the next onResume dismiss it, and
     * onDestroy then leaves the observers registered so they can still receive the user context.
     */
    internal fun triggerSignIn() {
        AuthenticationService.getViewModel().setRegisterFinished()
        closeOnResume = true
    }

    fun close() {
        // Posting to the main looper runs the dismissal after the current callback.
        // dismissAllowingStateLoss does not throw if the fragment state is already saved.
        Handler(Looper.getMainLooper()).post {
            dismissAllowingStateLoss()
        }
    }

    private fun submitForm() {
        if (isValidForm()) {
            startSignUpFlow()
        }
    }

    private fun startSignUpFlow() {
        isStartSignUpFlow = true
        // The trim lambda removes leading and trailing spaces and control characters. isValidForm
        // has already confirmed that all three input layouts exist.
        val email = tilEmail?.editText?.text.toString().trim { it <= ' ' }
        val firstName = tilFirstName?.editText?.text.toString().trim { it <= ' ' }
        val lastName = tilLastName?.editText?.text.toString().trim { it <= ' ' }
        when (forcedOTP) {
            true -> {
                // Both branches build the same request and pass socialLoginCallback, so they
                // differ only in the view model method called.
                AuthenticationService.getViewModel().createEmailUserAndSignInToAuthWithOTP(
                    RegisterAuthUserRequest(
                        email,
                        lastName,
                        firstName,
                        email
                    ), socialLoginCallback
                )
            }
            else -> {
                AuthenticationService.getViewModel().createEmailUserAndSignInToAuth(
                    RegisterAuthUserRequest(
                        email,
                        lastName,
                        firstName,
                        email
                    ), socialLoginCallback
                )
            }
        }
    }

    private fun isValidBrowserAvailable(): Boolean {
        // requireContext throws if the fragment is not attached.
        if (!BrowserUtils.isBrowserInstalled(requireContext())) {
            Toast.makeText(context, context?.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun showAlert(title: String?, message: String?) {
        // Only the title is shown, as a long toast.
        Toast.makeText(requireContext(), title, Toast.LENGTH_LONG).show()
    }
}
