/*
 * Account sign-up screen built on BaseAuthFragment. It collects email, password with confirmation,
 * and first and last name. The names are checked when they lose focus, and every field is checked
 * again on submit. A valid form becomes a RegistrationRequest sent through
 * SettingsRequest.register; success stores the session and reports through registrationListener,
 * as login does. A disclaimer with a tappable span opens the terms screen. Emoji filters, plus a
 * 50-character cap on the names, limit what can be typed.
 */
package com.pellatia.shared.fragments.auth;

import android.content.Intent;
import com.google.android.material.textfield.TextInputLayout;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity;
import com.pellatia.shared.utils.InputFilterUtil;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.ThemeUtils;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;

import unnamed.AuthResponse;
import unnamed.RegistrationRequest;
import unnamed.SettingsRequest;

public class RegistrationFragment extends BaseAuthFragment {

    View signUpButton;
    View facebookButton;
    View googleButton;

    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;
    TextInputLayout verifyPasswordLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout lastNameLayout;
    TextView termsView;

    /**
     * Gets resource id of the layout to be inflated.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_register;
    }

    /**
     * Callback triggered when the content layout is inflated.
     */
    @Override
    protected void onContentInflated(View view) {
        emailLayout = (TextInputLayout) view.findViewById(R.id.txtInputEmail);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.txtInputPassword);
        verifyPasswordLayout = (TextInputLayout) view.findViewById(R.id.txtInputVerifyPassword);
        firstNameLayout = (TextInputLayout) view.findViewById(R.id.txtInputFirstName);
        lastNameLayout = (TextInputLayout) view.findViewById(R.id.txtInputLastName);
        signUpButton = view.findViewById(R.id.btnSignUp);
        facebookButton = view.findViewById(R.id.btnSignInFacebook);
        googleButton = view.findViewById(R.id.btnSignInGoogle);
        termsView = (TextView) view.findViewById(R.id.signup_terms);

        // Create spannable for the terms text.
        String disclaimerText = getString(R.string.signup_disclaimer);
        String clickableText = getString(R.string.signup_disclaimer_clickable_text);
        SpannableString sp = new SpannableString(disclaimerText);
        // PlainClickableSpan's onClick is empty, so this anonymous subclass supplies the tap
        // action: opening the terms screen.
        ClickableSpan clickableSpan = new PlainClickableSpan() {

            @Override
            public void onClick(View v) {
                runGoogleSignIn();
            }
        };

        // The clickable text must appear inside the disclaimer, or indexOf returns -1 and the span
        // range is invalid. For "By signing up you agree to the Terms" and "Terms", start is 31
        // and end is 36.
        int start = disclaimerText.indexOf(clickableText);
        int end = start + clickableText.length();

        // The clickable span gets flags 0, while the colour span below is exclusive at both ends.
        sp.setSpan(clickableSpan, start, end, 0);
        int color = ThemeUtils.resolveColor(getContext(), R.attr.primaryColor);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a TextView do not reach ClickableSpan.onClick.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setText(sp);

        // Names are capped at 50 characters and have emoji removed; setFilters replaces any
        // filters from the layout.
        firstNameLayout.getEditText().setFilters(new InputFilter[]{ InputFilterUtil.EMOJI_FILTER, new InputFilter.LengthFilter(50) });
        lastNameLayout.getEditText().setFilters(new InputFilter[]{ InputFilterUtil.EMOJI_FILTER, new InputFilter.LengthFilter(50) });
        emailLayout.getEditText().setFilters(new InputFilter[] { InputFilterUtil.EMOJI_FILTER });

        signUpButton.setOnClickListener(view1 -> register());
        facebookButton.setOnClickListener(view1 -> startFacebookLogin());
        googleButton.setOnClickListener(view1 -> startGoogleSignIn());

        // A name is checked when its field loses focus, for a minimum length of 2, so "A" is
        // flagged as soon as the user moves on.
        firstNameLayout.getEditText().setOnFocusChangeListener((view14, b) -> {
            // Validate only when focus is not gained.
            if (!b) {
                ValidationUtility.validateMinLength(firstNameLayout, getString(R.string.error_message_length_name), 2);
            }
        });

        lastNameLayout.getEditText().setOnFocusChangeListener((view15, b) -> {
            //validate only when focus is not gained.
            if (!b) {
                ValidationUtility.validateMinLength(lastNameLayout, getString(R.string.error_message_length_name), 2);
            }
        });
    }

    /**
     * Opens TermsAndSettingsActivity; the disclaimer span is the caller.
     */
    final void runGoogleSignIn(){
        Intent intent = new Intent(getActivity(), TermsAndSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Validate value currently bound to ui fields.
     */
    private boolean createFacebookCallback() {
        // &= runs all five checks even after one fails, so every invalid field shows its error in
        // a single pass.
        boolean success = true;
        success &= ValidationUtility.ValidateEmail(emailLayout.getEditText(), emailLayout, getString(R.string.error_message_email_valid));
        success &= ValidationUtility.INSTANCE.ValidatePassword(passwordLayout);
        success &= validateField(firstNameLayout, getString(R.string.error_message_first_name_required));
        success &= validateField(lastNameLayout, getString(R.string.error_message_last_name_required));
        // The confirmation must match the password field as typed, before any trimming.
        success &= ValidationUtility.INSTANCE.validateMatchPassword(passwordLayout, verifyPasswordLayout);
        return success;
    }

    /**
     * Make a registration API call with the inputted information.
     */
    private void register() {
        // Nothing is sent, and the keyboard and loading state are left alone, unless every field
        // passes.
        if (!createFacebookCallback()) {
            return;
        }

        KeyboardUtil.hideKeyboard(getActivity(), passwordLayout.getEditText());
        setLoading(true);

        String email = emailLayout.getEditText().getText().toString().trim();
        // All four values are trimmed, the password included, matching how LoginFragment trims at
        // sign-in.
        String password = passwordLayout.getEditText().getText().toString().trim();
        String firstName = firstNameLayout.getEditText().getText().toString().trim();
        String lastName = lastNameLayout.getEditText().getText().toString().trim();

        final RegistrationRequest request = new RegistrationRequest();
        request.setEmail(email);
        request.setPassword(password);
        request.setFirstName(firstName);
        request.setLastName(lastName);

        SettingsRequest settingsRequest = new SettingsRequest();
        settingsRequest.register(Repository.INSTANCE, request, getActivity(), new IResponseHandler<AuthResponse>() {

            @Override
            public void handleResponse(AuthResponse response) {
                // A response after the fragment has been detached is ignored, because getString
                // and getActivity need an attached fragment.
                if (!isAdded()) {
                    // User lefts screen.
                    return;
                }

                setLoading(false);

                Toast.makeText(getActivity(), getString(R.string.signin_success),
                        Toast.LENGTH_SHORT).show();
                // The session is stored before onAuthSuccess(0) is called, the same order and
                // argument as in LoginFragment.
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
                String errorMessage = ex.getLocalizedMessage();
                // 409 replaces the exception text with the account-exists message; any other code
                // shows the exception's localized message.
                if(statusCode == 409) {
                    errorMessage = getString(R.string.error_message_account_already_exists);
                }
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each onStop records a "Registration" screen view.
        AnalyticsTracker.trackScreenWithLoginType("Registration", getContext());
    }

    /**
     * Individual validation of a text field.
     */
    private boolean validateField(TextInputLayout inputLayout, String errorMessage) {
        // && short-circuits, so the minimum-length check runs only on a non-empty field and at
        // most one error is shown, e.g. "" gets the required message and "A" gets the length
        // message.
        return ValidationUtility.validateEmpty(inputLayout, errorMessage)
                && ValidationUtility.validateMinLength(inputLayout, getString(R.string.error_message_length_name), 2);
    }

    /**
     * Base class to override ClickableSpan default behaviors.
     */
    class PlainClickableSpan extends ClickableSpan {
        /**
         * This base span does nothing on tap; the instance in onContentInflated overrides onClick.
         */
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span draws with no underline and no default link colour;
            // the ForegroundColorSpan supplies the colour.
            ds.setUnderlineText(false);
        }
    }
}
