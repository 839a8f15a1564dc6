/*
 * Password-reset screen built on BaseAuthFragment. It validates an email, sends a reset request
 * and, on success, swaps a start panel for a success panel. Which panel is showing is saved in the
 * instance state and restored, so a recreated screen stays on the success panel. The done button
 * hands control back to the login screen through the inherited listener.
 */
package com.pellatia.shared.fragments.auth;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.includes.RegisterUserChangeResponse;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.utils.KeyboardUtil;

import unnamed.SettingsRequest;

public class ForgotPasswordFragment extends BaseAuthFragment {

    TextInputLayout emailLayout;
    View submitButton;
    View doneButton;
    View startLayout;
    View successLayout;

    /**
     * Gets resource id of the layout to be inflated.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_forgot_password;
    }

    /**
     * Stores whether the success layout is shown.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the success panel's visibility is saved, under "VISIBILITY_MAIN", the key that
        // onViewStateRestored reads back.
        outState.putBoolean("VISIBILITY_MAIN", successLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Restores which layout is shown.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Saved state is null on a fresh start, so the visibilities set in onContentInflated stay;
        // if the key is missing, the start panel is shown.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("VISIBILITY_MAIN", false)) {
                startLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            } else {
                startLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback triggered when the content layout is inflated.
     */
    @Override
    protected void onContentInflated(View view) {
        emailLayout = (TextInputLayout) view.findViewById(R.id.txtInputEmail);
        submitButton = view.findViewById(R.id.btnSubmit);
        doneButton = view.findViewById(R.id.btnDone);
        startLayout = view.findViewById(R.id.layout_start);
        successLayout = view.findViewById(R.id.layout_success);
        // The start panel is the default, with the success panel hidden.
        startLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        submitButton.setOnClickListener(v -> createFacebookCallback());
        // Done returns to login through the inherited loginListener.
        doneButton.setOnClickListener((view1 -> loginListener.get().showLogin()));
    }

    /**
     * Validate fields using validator.
     */
    private boolean runGoogleSignIn() {
        // Email is the only field on this screen that is checked.
        return ValidationUtility.validateEmail(emailLayout);
    }

    /**
     * Submit the password reset request.
     */
    private void createFacebookCallback() {
        // Nothing is sent and nothing is hidden if the email fails validation; the validator shows
        // its own error.
        if (!runGoogleSignIn()) {
            return;
        }

        KeyboardUtil.hideKeyboard(getActivity(), emailLayout.getEditText());
        setLoading(true);

        String email = emailLayout.getEditText().getText().toString().trim();


        SettingsRequest settingsRequest = new SettingsRequest();
        settingsRequest.requestPasswordReset(Repository.INSTANCE, email, getActivity(), new IResponseHandler<RegisterUserChangeResponse>() {
            @Override
            public void handleResponse(RegisterUserChangeResponse response) {
                // On success the panel swap is final for this screen; the saved-state logic keeps
                // it across recreation.
                setLoading(false);
                startLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleError(int statusCode, Exception ex) {
                setLoading(false);
                String errorMessage;

                // 404 gets its own message resource. Any other code, for example 500, shows the
                // exception's localized message in a long toast.
                if(statusCode == 404) {
                    errorMessage = getString(R.string.forgot_password_404);
                } else {
                    errorMessage = ex.getLocalizedMessage();
                }
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // A screen view is recorded on every onStop, not only the first.
        AnalyticsTracker.trackScreenWithLoginType("ChangePassword", getContext());
    }
}
