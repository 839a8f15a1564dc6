/*
 * Drives social sign-in for one auth screen: Facebook login or a Google account picker first
 * obtains a provider token, then AuthHelper signs in to the app with it, and the outcome is
 * reported to the parent fragment. The Facebook route ends in onProviderAuthorized, which starts
 * AuthHelper, or in onAuthError; AuthHelper answers through onLoginSuccess, onLoginError and
 * onLoginDone. A single loading toggle swaps the content container for the progress bar across
 * these steps. populateView must run before any activity result arrives, and onViewCreated before
 * sign-in starts, because they create the Facebook callback manager and AuthHelper.
 */
package com.pellatia.shared.fragments.auth;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.pellatia.shared.AuthProvider;
import com.pellatia.shared.R;
import com.pellatia.shared.ui.fragments.BaseFragment;
import com.pellatia.shared.utils.AuthHelper;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.utils.NetworkUtils;
import com.pellatia.shared.utils.SignInCallback;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import unnamed.AccountPicker;
import unnamed.AuthResultListener;

/**
 * Must be attached as a child of a fragment that implements both AuthNavigator and
 * AuthResultListener.
 */
public abstract class BaseAuthFragment extends BaseFragment implements AuthHelper.Callback, SignInCallback {

    private CallbackManager callbackManager;
    private AuthHelper authHelper;
    protected View contentView;
    protected ProgressBar progressBar;
    WeakReference<AuthNavigator> loginListener;
    WeakReference<AuthResultListener> registrationListener;
    /**
     * Stays -1 unless a subclass sets it; it is the code passed to the parent on login success.
     */
    protected int requestCode = -1;
    /**
     * Set true once the account picker starts; startAuth sets it back to false.
     */
    protected boolean isLoading = false;

    private AccountPicker accountPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_auth;
    }

    @Override
    protected void populateView(View view, Bundle savedInstanceState) {

        // Created here and fed every activity result, so Facebook's login result can reach the
        // callback registered in startFacebookLogin.
        callbackManager = CallbackManager.Factory.create();
        contentView = view.findViewById(R.id.container);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        ViewStub layoutStub = (ViewStub) view.findViewById(R.id.layout_stub);
        // The listener is set before inflate so that onContentInflated runs with the inflated
        // content.
        layoutStub.setOnInflateListener((stub, inflated) -> onContentInflated(inflated));
        layoutStub.setLayoutResource(getContentLayout());
        layoutStub.inflate();
    }

    protected abstract int getContentLayout();

    protected abstract void onContentInflated(View inflated);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Both references come from the parent fragment, so this fragment must be added as a
            // child of one that implements both interfaces; a failed cast is rethrown with a
            // message naming the parent.
            loginListener = new WeakReference<>((AuthNavigator) getParentFragment());
            registrationListener = new WeakReference<>((AuthResultListener) getParentFragment());
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString()
                    + " must implement IRegistration");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to Facebook first, and only then are the codes checked for
        // Google.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Request codes 19, 17 and 15 restart Google sign-in.
        if (requestCode == 19 || requestCode == 17 || requestCode == 15) {
            // Code 15 is the one handleAuthException uses for both the Play services dialog and
            // the recovery activity, so coming back from either retries sign-in from the
            // permission check.
            startGoogleSignIn();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        authHelper = new AuthHelper(getActivity(), getActivity().getSupportFragmentManager());
    }

    protected void setLoading(boolean isLoading) {

        // INVISIBLE keeps the content's space in the layout while loading, whereas the progress
        // bar uses GONE so it takes no space when hidden.
        if (isLoading) {
            // hide content
            contentView.setVisibility(View.INVISIBLE);
            // show progress bar
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            // show content
            contentView.setVisibility(View.VISIBLE);
            // hide progress bar
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProviderAuthorized(AuthProvider provider, String providerToken, String email, String firstName, String lastName) {
        startAuth(provider, providerToken, email, firstName, lastName);
    }

    @Override
    public void onAuthError(Exception ex) {

        // don't do anything if fragment is detached
        if (!isAdded())
            return;

        setLoading(false);

        // Play services availability errors and user-recoverable errors get a recovery path;
        // anything else stops the picker and shows an error dialog under the sign-in error title.
        if (ex instanceof GooglePlayServicesAvailabilityException
                || ex instanceof UserRecoverableAuthException) {

            handleAuthException(ex);
        }
        else {
            cancelAccountPicker();
            showError(
                    ex,
                    getActivity().getText(R.string.signin_error_title).toString());
        }
    }

    @Override
    public void onAuthCancelled() {
        setLoading(false);
        cancelAccountPicker();
    }

    private void startAuth(AuthProvider provider, String providerToken, String email, String firstName, String lastName) {
        setLoading(true);
        isLoading = false;

        // The callback is rebound to this fragment on every attempt, right before signIn is
        // called.
        authHelper.setCallback(this);
        authHelper.signIn(provider, providerToken, email, firstName, lastName);
    }

    @Override
    public void onLoginError() {
        if (!isAdded())
            return;

        setLoading(false);
        cancelAccountPicker();
    }

    @Override
    public void onLoginSuccess() {

        // isVisible is stricter than isAdded: a result that arrives while the view is hidden or
        // detached is dropped, and the parent is not told.
        if (!isVisible())
            return;

        registrationListener.get().onAuthSuccess(requestCode);
    }

    @Override
    public void onLoginDone() {

        if (!isVisible())
            return;

        setLoading(false);
    }

    public void startFacebookLogin() {

        LoginManager.getInstance()
                .registerCallback(callbackManager, createFacebookCallback());
        // Only the email read permission is requested; the login result comes back through
        // onActivityResult into callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    public void startGoogleSignIn() {
        // From Android 6 on, GET_ACCOUNTS is a runtime permission; without it the request with
        // code 123 is issued and sign-in stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 123);
            return;
        }
        runGoogleSignIn();
    }

    private void runGoogleSignIn(){
        // Without a connection no picker starts, and the network-issue message is shown instead.
        if (NetworkUtils.isConnected(getActivity())) {

            accountPicker = new AccountPicker(getActivity());
            accountPicker.setListener(this);
            // A new picker is created on each attempt with this fragment as its listener, and the
            // loading state is shown while it runs.
            accountPicker.init();
            accountPicker.start();
            setLoading(true);
            isLoading = true;
        } else {
            showError(
                    new Exception(getActivity().getText(R.string.sign_in_network_issue).toString()),
                    getActivity().getText(R.string.signin_error_title).toString());
        }
    }

    public void cancelAccountPicker() {
        if (accountPicker != null) {
            accountPicker.cancel();
        }
    }


    public void handleAuthException(Exception e) {
        // don't do anything if fragment is detached
        if (!isAdded())
            return;

        setLoading(false);

        if (e instanceof GooglePlayServicesAvailabilityException) {
            // The Google Play services APK is old, disabled, or not present.
            // Show a dialog created by Google Play services that allows
            // the user to update the APK
            int statusCode = ((GooglePlayServicesAvailabilityException) e)
                    .getConnectionStatusCode();
            // The dialog is tied to request code 15, which onActivityResult uses to retry sign-in.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                    getActivity(),
                    15);
            dialog.show();
        } else if (e instanceof UserRecoverableAuthException) {
            // Unable to authenticate, such as when the user has not yet granted
            // the app access to the account, but the user can fix this.
            // Forward the user to an activity in Google Play services.
            Intent intent = ((UserRecoverableAuthException) e).getIntent();
            startActivityForResult(intent,
                    15);
        }
    }

    public void showError(final Exception ex, final String title) {

        String errorMessage;
        if (ex != null) {
            errorMessage = ex.getMessage();
            // A message of exactly "Error", or a null exception, is replaced with the
            // network-issue string; any other message is shown as it is.
            if (errorMessage.equals("Error"))
                errorMessage = getContext().getString(R.string.sign_in_network_issue);
        } else {
            errorMessage = getContext().getString(R.string.sign_in_network_issue);
        }

        setLoading(false);
        // The dialog is shown through this fragment's own FragmentManager.
        DialogHelper.showMessage(this.getFragmentManager(),
                title, errorMessage);
    }

    private FacebookCallback<LoginResult> createFacebookCallback() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (json, response) -> {
                            if (response.getError() == null && json != null) {
                                // optString returns an empty string for a missing field, so an
                                // account that shares no email still continues with an empty
                                // email.
                                String email = json.optString("email");
                                String firstName = json.optString("first_name");
                                String lastName = json.optString("last_name");
                                // The token is taken from AccessToken.getCurrentAccessToken, which
                                // the Facebook SDK sets after a successful login, rather than from
                                // loginResult.
                                onProviderAuthorized(AuthProvider.Facebook,
                                        AccessToken.getCurrentAccessToken().getToken(),
                                        email,
                                        firstName,
                                        lastName);
                            } else if (isAdded()) {
                                // getString needs the fragment attached, so the error is only
                                // built while it is added.
                                onAuthError(new Exception(getString(R.string.sign_in_generic_error_message)));
                            }
                        });

                Bundle parameters = new Bundle();
                // Asks the Graph API for the fields the callback above reads.
                parameters.putString("fields", "id,name,email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

                // don't do anything if fragment is detached
                if (!isAdded())
                    return;

                // Cancelling only clears the loading state; no error is shown.
                setLoading(false);
            }

            @Override
            public void onError(FacebookException error) {

                // don't do anything if fragment is detached
                if (!isAdded())
                    return;

                onAuthError(new Exception(getActivity().getApplicationContext().getString(R.string.sign_in_generic_error_message)));
            }
        };
    }
}
