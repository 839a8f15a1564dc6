/*
 * Email and password sign-in screen built on BaseAuthFragment, with entry points to registration,
 * password reset and Facebook or Google sign-in. Submitting validates both fields, calls
 * SettingsRequest.login and, on success, stores the token and user and reports success through the
 * inherited registrationListener. Navigation to other screens goes through loginListener. Each
 * result callback returns early once the fragment is detached.
 */
package com.pellatia.shared.fragments.auth;

import android.graphics.Paint;
import com.google.android.material.textfield.TextInputLayout;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.utils.InputFilterUtil;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;

import unnamed.AuthResponse;
import unnamed.SettingsRequest;

public class LoginFragment extends BaseAuthFragment {

    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;

    EditText emailField;
    EditText passwordField;

    View submitButton;
    View signUpButton;
    View facebookButton;
    View googleButton;
    Button forgotPasswordButton;

    /**
     * Gets resource id of the layout to be inflated.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login;
    }

    /**
     * Callback triggered when the content layout is inflated.
     */
    @Override
    protected void onContentInflated(View view) {
        emailLayout = (TextInputLayout) view.findViewById(R.id.inputLayoutEmail);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.inputLayoutPassword);
        emailField = (EditText) view.findViewById(R.id.textEmail);
        passwordField = (EditText) view.findViewById(R.id.textPassword);
        // setFilters replaces the field's whole filter array, so only the emoji filter applies to
        // the email field.
        emailField.setFilters(new InputFilter[] { InputFilterUtil.EMOJI_FILTER });

        submitButton = view.findViewById(R.id.btnSubmit);
        forgotPasswordButton = (Button) view.findViewById(R.id.btnForgotPassword);
        // Bitwise OR adds the underline and keeps any paint flags already set.
        forgotPasswordButton.setPaintFlags(forgotPasswordButton.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
        signUpButton = view.findViewById(R.id.btnSignUp);
        facebookButton = view.findViewById(R.id.btnSignInFacebook);
        googleButton = view.findViewById(R.id.btnSignInGoogle);

        // The social buttons use start methods inherited from BaseAuthFragment; the other buttons
        // either submit or navigate.
        submitButton.setOnClickListener(view1 -> createFacebookCallback());
        signUpButton.setOnClickListener(view1 -> loginListener.get().showRegistration());
        forgotPasswordButton.setOnClickListener(view1 -> loginListener.get().showForgotPassword());

        facebookButton.setOnClickListener(view1 -> startFacebookLogin());
        googleButton.setOnClickListener(view1 -> startGoogleSignIn());
    }

    /**
     * Validate fields using validator.
     */
    private boolean runGoogleSignIn() {
        // &= does not short-circuit, so both validators always run and both fields can show errors
        // at once, e.g. a bad email and an empty password are flagged together.
        boolean success = true;
        success &= ValidationUtility.validateEmail(emailLayout);
        success &= ValidationUtility.INSTANCE.ValidatePassword(passwordLayout);
        return success;
    }

    /**
     * Make an authentication API call with the given credentials.
     */
    private void createFacebookCallback() {

        if (!runGoogleSignIn()) {
            return;
        }

        // Validation has passed by this point, so the keyboard is hidden and the loading state
        // shown only for a real request.
        KeyboardUtil.hideKeyboard(getActivity(), passwordField);
        setLoading(true);

        String email = emailField.getText().toString().trim();
        // The password is trimmed as well. RegistrationFragment trims its password the same way,
        // so spaces at the ends are dropped on both screens.
        String password = passwordField.getText().toString().trim();

        final SettingsRequest settingRequest = new SettingsRequest();
        settingRequest.login(Repository.INSTANCE, email, password,
                getActivity(), new IResponseHandler<AuthResponse>() {

            @Override
            public void handleResponse(AuthResponse response) {
                // getString and getActivity need an attached fragment, so a response after the
                // user has left is ignored.
                if (!isAdded()) {
                    // User lefts screen.
                    return;
                }

                setLoading(false);

                Toast.makeText(getActivity(), getString(R.string.signin_success),
                        Toast.LENGTH_SHORT).show();
                // Records "apartments" as the login type before the session is stored.
                AnalyticsTracker.trackLoginScreen(false, "apartments", getContext());
                // Token and user are stored before onAuthSuccess, so the listener already sees a
                // signed-in session.
                AuthenticationService.INSTANCE.loadPDSAuth(response.getToken());
                UserSession.INSTANCE.setUserContext(response.getUser());

                registrationListener.get().onAuthSuccess(0);
            }

            @Override
            public void handleError(int statusCode, Exception ex) {
                if (!isAdded()) {
                    // User lefts screen.
                    return;
                }

                setLoading(false);
                String errorMessage = "";
                // Status codes map to messages: 0 shows no connection, 422 shows the
                // account-locked text, and anything else, e.g. 401, is logged and shows the
                // generic sign-in error.
                if (statusCode == 0) {
                    errorMessage = getString(R.string.no_internet_connection);
                } else if (statusCode == 422) {
                    errorMessage = getString(R.string.lbl_user_account_gets_locked);
                } else {
                    Logger.error("LoginFragment", statusCode + " - Unable to login");
                    errorMessage = getString(R.string.error_signin);
                }

                // The error dialog goes through the activity's fragment manager, not the
                // fragment's own.
                DialogHelper.showDialog(getSupportActivity().getSupportFragmentManager(),
                        getString(R.string.dialog_title_error), errorMessage, getString(R.string.lbl_ok));
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each onStop records a "Login" screen view.
        AnalyticsTracker.trackScreenWithLoginType("Login", getContext());
    }
}
