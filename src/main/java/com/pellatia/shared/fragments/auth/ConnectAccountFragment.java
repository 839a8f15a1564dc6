/*
 * Asks for the password of an existing account and links that account to a Google or Facebook
 * sign-in, shown as a dialog. The email, provider token and provider name arrive through the
 * arguments bundle, and onCreate copies them into fields before the view is built. connectAccount
 * chains two requests on one SettingsRequest: login with email and password, then connect with a
 * ConnectAccountRequest built from the login response. While a request runs, setLoading swaps the
 * form for a progress bar. After a successful connect the dialog notifies the AuthFragment found
 * by tag and dismisses itself.
 */
package com.pellatia.shared.fragments.auth;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellatia.shared.AuthProvider;
import com.pellatia.shared.R;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.utils.KeyboardUtil;

import unnamed.AccountType;
import unnamed.ApiError;
import unnamed.AuthResponse;
import unnamed.ConnectAccountRequest;
import unnamed.SettingsRequest;

public class ConnectAccountFragment extends DialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_EMAIL = "email";
    private static final String ARG_TOKEN = "providerToken";
    private static final String ARG_PROVIDER = "provider";
    private String email;
    private String providerToken;
    private String provider;

    EditText passwordField;
    Button connectButton;
    TextView accountText;
    TextView titleView;
    ProgressBar progressBar;
    LinearLayout contentContainer;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param email Email.
     * @param token Token.
     * @param provider Provider.
     * @return A new instance of fragment ConnectAccountFragment.
     */
    public static ConnectAccountFragment newInstance(String email, String token, String provider) {
        // Values travel in the arguments bundle rather than constructor parameters so they are
        // kept when the system recreates the fragment; a null argument is stored as null and read
        // back as an empty string in onCreate.
        ConnectAccountFragment fragment = new ConnectAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_TOKEN, token);
        args.putString(ARG_PROVIDER, provider);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory constructor to instantiate the fragment.
     */
    public ConnectAccountFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // Relies on the bundle set by newInstance. A missing key and a null value both become "",
        // so newInstance(null, token, null) gives an empty email and an empty provider, and the
        // empty provider later takes the Facebook branch.
        Bundle bundle = getArguments();
        email = bundle.containsKey(ARG_EMAIL) ? bundle.getString(ARG_EMAIL, "") : "";
        providerToken = bundle.containsKey(ARG_TOKEN) ? bundle.getString(ARG_TOKEN, "") : "";
        provider =  bundle.containsKey(ARG_PROVIDER) ? bundle.getString(ARG_PROVIDER, "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself; bindViews reads provider, which onCreate has already set because onCreate
        // runs first.
        View view = inflater.inflate(R.layout.login_ask_pwd_layout, container, false);
        bindViews(view, email);
        // Inflate the layout for this fragment
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sets the dialog window title, separate from the provider-specific title text inside the
        // layout.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getResources().getString(R.string.lbl_sign_in_title));
        return dialog;
    }

    private void bindViews(View view, String email) {
        contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        titleView = (TextView) view.findViewById(R.id.connect_title);
        // Only the exact lowercase "google" selects the Google title; every other value, including
        // "", shows the Facebook title. connectAccount repeats the same test to pick the
        // AuthProvider, so the two checks must stay in step.
        if (provider.equals("google"))
            titleView.setText(R.string.lbl_connect_to_google);
        else
            titleView.setText(R.string.lbl_connect_to_facebook);

        accountText = (TextView) view.findViewById(R.id.connect_google_text);
        accountText.setText(getString(R.string.signin_connect_accounts, email));

        passwordField = (EditText) view.findViewById(R.id.connect_google_password);
        // Any editor action, such as the keyboard's done key, submits. Returning true marks the
        // event as handled, and the steps match the button's: clear focus, hide the keyboard, then
        // call connectAccount.
        passwordField.setOnEditorActionListener((v, actionId, event) -> {
            passwordField.clearFocus();
            KeyboardUtil.hideKeyboard(getActivity());
            connectAccount();
            return true;
        });

        connectButton = (Button) view.findViewById(R.id.connect_google_button);
        connectButton.setOnClickListener(view1 -> {
            passwordField.clearFocus();
            KeyboardUtil.hideKeyboard(getActivity());
            connectAccount();
        });
    }

    /**
     * Sends nothing unless the password passes validation. Otherwise it logs in first, and only
     * from the login success callback does it send the connect request, so connect always carries
     * a user from a fresh login.
     */
    private void connectAccount() {
        if (ValidationUtility.INSTANCE.ValidatePassword(passwordField)) {
            setLoading(true);
            String password = passwordField.getText().toString();

            SettingsRequest settingsRequest = new SettingsRequest();
            settingsRequest.login(Repository.INSTANCE, email, password, getActivity(), new IResponseHandler<AuthResponse>() {
                @Override
                public void handleResponse(AuthResponse response) {
                    // The session from login is stored before connect is sent, so if connect then
                    // fails the user stays signed in with the password account.
                    AuthenticationService.INSTANCE.loadPDSAuth(response.getToken());
                    UserSession.INSTANCE.setUserContext(response.getUser());

                    AuthProvider p = (provider.equals("google")) ? AuthProvider.Google : AuthProvider.Facebook;

                    ConnectAccountRequest request = new ConnectAccountRequest();
                    // First and last name come from the login response's user; email and provider
                    // token come from the fragment arguments.
                    request.setFirstName(response.getUser().getFirstName());
                    request.setLastName(response.getUser().getLastName());
                    request.setEmail(email);
                    request.setProviderToken(providerToken);
                    request.setProvider(p);
                    // Every connect request carries this fixed client id and AccountType.None.
                    request.setClientId("apartments_android");
                    request.setAccountType(AccountType.None);

                    settingsRequest.connect(Repository.INSTANCE, request, getActivity(), new IResponseHandler<AuthResponse>() {
                        @Override
                        public void handleResponse(AuthResponse response) {
                            // A callback can arrive after the dialog has gone. UI is touched only
                            // while the dialog is visible, so a late success neither notifies
                            // AuthFragment nor dismisses.
                            if (isVisible()) {
                                setLoading(false);
                                // Finds the sign-in screen by the tag "AuthFragment". If no
                                // fragment has that tag, nothing is notified, but the dialog still
                                // dismisses.
                                AuthFragment fragment = (AuthFragment)
                                        getActivity().getSupportFragmentManager().findFragmentByTag("AuthFragment");
                                if (fragment != null) {
                                    fragment.notifyRegistered();
                                }
                                dismiss();
                            }
                        }

                        @Override
                        public void handleError(int statusCode, Exception ex) {
                            if (isVisible()) {
                                setLoading(false);
                                // A connect failure shows the exception's message as is, while a
                                // login failure maps the status code instead.
                                DialogHelper.showDialog(
                                        getFragmentManager(),
                                        getString(R.string.signin_error_title),
                                        ex.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void handleError(int statusCode, Exception ex) {
                    if (isVisible()) {
                        setLoading(false);
                        // A login failure is turned from its status code into a message through
                        // ApiError.Code.
                        ApiError.Code errorCode = ApiError.Code.fromErrorCode(statusCode);
                        DialogHelper.showDialog(getContext(), getFragmentManager(), R.string.signin_error_title, errorCode.getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Show loading progress
     */
    private void setLoading(boolean loading) {
        // INVISIBLE keeps the form's space in the layout, so the dialog keeps its size while the
        // progress bar shows; the bar is GONE when idle.
        contentContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
