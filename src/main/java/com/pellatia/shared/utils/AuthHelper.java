package com.pellatia.shared.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.AuthProvider;
import com.pellatia.shared.fragments.auth.ConnectAccountFragment;

import unnamed.AccountType;
import unnamed.AuthResponse;
import unnamed.ConnectAccountRequest;
import unnamed.SettingsRequest;

/**
 * Signs in with a token from an outside account (Google, Facebook) through the older sign-in call.
 * When the e-mail already has an account of its own (409), the connect dialog asks for that
 * account's password instead. The session is stored like the e-mail sign-in stores it.
 */
public class AuthHelper {

    /**
     * Told what the account pickers (Google, Facebook) got: a provider token, an error, or nothing.
     */
    public interface Callback {
        void onProviderAuthorized(AuthProvider provider, String providerToken, String email, String firstName, String lastName);

        void onAuthError(Exception ex);

        void onAuthCancelled();
    }

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private SignInCallback callback;

    public AuthHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

    public void signIn(AuthProvider provider, String providerToken, String email, String firstName, String lastName) {
        ConnectAccountRequest request = new ConnectAccountRequest(firstName, lastName, email, providerToken, provider,
                "apartments_android", AccountType.None);
        new SettingsRequest().signIn(Repository.INSTANCE, request, activity, new IResponseHandler<AuthResponse>() {
            @Override
            public void handleResponse(AuthResponse response) {
                AuthenticationService.INSTANCE.loadPDSAuth(response.getToken());
                UserSession.INSTANCE.setUserContext(response.getUser());
                callback.onLoginSuccess();
                callback.onLoginDone();
            }

            @Override
            public void handleError(int statusCode, Exception error) {
                if (statusCode == 409) {
                    ConnectAccountFragment.newInstance(email, providerToken,
                            provider == AuthProvider.Google ? "google" : "facebook")
                            .show(fragmentManager, "ConnectAccountFragment");
                } else {
                    callback.onLoginError();
                }
                callback.onLoginDone();
            }
        });
    }
}
