package com.pellatia.shared.centralauth;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.pellatia.repository.authentication.AuthLogin;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.authentication.AuthenticationViewModel;
import com.pellatia.repository.authentication.models.RegisterAuthUserRequest;
import com.pellatia.repository.authentication.models.RegisterUserAuthResponse;
import com.pellatia.repository.authentication.models.UserContext;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.shared.centralauth.models.SignUpRequest;
import com.pellatia.shared.centralauth.models.SignUpResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.SignOutResult;
import unnamed.UserDataController;
import unnamed.UserRequest;

/**
 * The central-auth (OIDC) flows of {@link OAuthManagementActivity}, done by the app's own sign-in
 * (AuthenticationService: the identity server through AppAuth and the browser). A flow that ends
 * signed in comes back to the activity as its authorization-response intent, one that fails or a
 * sign-out as its cancel intent. The session lives where the app's sign-in keeps it, so the
 * database handed to the factory holds none of it.
 */
public final class AuthConfig {
    public static final AuthConfigFactory factory = new AuthConfigFactory();

    public enum Flow {
        Login
    }

    private Context context;
    private boolean success;

    private AuthConfig(Context context) {
        this.context = context;
    }

    private static AuthenticationViewModel signIn() {
        return AuthenticationService.getViewModel();
    }

    /**
     * Nothing to load: the app's sign-in is set up from its URL settings when the app starts.
     */
    public Completable loadConfig() {
        return Completable.complete();
    }

    /**
     * Opens the identity server's sign-in, with the acr value when one is given. The assurance
     * level is the identity server's to ask for.
     */
    public void startFlow(String loginHint, Flow flow, String acrValues, boolean aal) {
        Map<String, String> params = new HashMap<>();
        if (loginHint != null) {
            params.put("login_hint", loginHint);
        }
        if (acrValues != null) {
            params.put("acr_values", acrValues);
        }
        signIn().login(params, new AuthLogin.AuthLoginCallback() {
            @Override
            public void onSuccess() {
                success = true;
                deliver(OAuthManagementActivity.Companion.buildResponseIntent(context, acrValues == null ? "" : acrValues));
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                deliver(OAuthManagementActivity.Companion.buildCancelIntent(context));
            }
        });
    }

    /**
     * Each set bit of mask takes that argument's default: 1 no login hint, 2 the login flow, 4 no
     * acr value.
     */
    public static void startFlow$default(AuthConfig config, String loginHint, Flow flow, String acrValues, boolean aal,
                                         int mask, Object marker) {
        config.startFlow((mask & 1) != 0 ? null : loginHint, (mask & 2) != 0 ? Flow.Login : flow,
                (mask & 4) != 0 ? null : acrValues, aal);
    }

    /**
     * The account that the finished sign-in gave: the signed-in user's key.
     */
    public Observable<String> authorize(Intent intent) {
        return Observable.fromCallable(() -> {
            UserContext user = UserSession.INSTANCE.getUserContext();
            if (!AuthenticationService.INSTANCE.isLoggedIn() || user == null || user.getUserKey() == null) {
                throw new IllegalStateException("Not signed in");
            }
            return user.getUserKey();
        });
    }

    /**
     * Asks for the signed-in user's profile again; the app's sign-in creates it when the server has
     * none.
     */
    public Observable<SignOutResult> recoverAccount(String accountId) {
        return Observable.fromCallable(() -> {
            signIn().getUserContext();
            return new SignOutResult(true);
        });
    }

    /**
     * Creates the user on the identity server and signs in; the answer carries the new subject and
     * its one-time code.
     */
    public Observable<SignUpResponse> signUp(SignUpRequest request) {
        return Observable.create(emitter -> signIn().createEmailUserAndSignInToAuth(
                new RegisterAuthUserRequest(request.getEmail(), request.getFamilyName(), request.getGivenName(),
                        request.getUsername()),
                new AuthLogin.AuthLoginCallback() {
                    @Override
                    public void onSuccess() {
                        RegisterUserAuthResponse response = signIn().getRegisterUserAuthResponse();
                        emitter.onNext(new SignUpResponse(response.getSubject(), response.getCode()));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int statusCode, String errorMessage) {
                        emitter.onError(new Exception(errorMessage));
                    }
                }));
    }

    /**
     * The user the sign-up made is signed in by then: the flow ends as a sign-in.
     */
    public Observable<SignOutResult> register(UserRequest request) {
        return Observable.fromCallable(() -> {
            success = true;
            deliver(OAuthManagementActivity.Companion.buildResponseIntent(context, ""));
            return new SignOutResult(true);
        });
    }

    public Disposable signOut(String action) {
        return Completable.create(emitter -> signIn().logout(new AuthLogin.AuthLoginCallback() {
            @Override
            public void onSuccess() {
                emitter.onComplete();
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                emitter.onError(new Exception(errorMessage));
            }
        })).subscribe(() -> {
            success = true;
            clearSession();
            deliver(OAuthManagementActivity.Companion.buildCancelIntent(context));
        }, error -> deliver(OAuthManagementActivity.Companion.buildCancelIntent(context)));
    }

    public boolean isSuccess() {
        return success;
    }

    public void clearSession() {
        AuthenticationService.INSTANCE.clearTokensAndResetFlags();
        UserSession.INSTANCE.clearUserContext();
        UserDataController.getInstance().clear();
    }

    /**
     * Forgets the activity: a flow that ends later delivers nothing.
     */
    public void release() {
        context = null;
    }

    private void deliver(Intent intent) {
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static final class AuthConfigFactory {
        public AuthConfig create(Context context, SQLiteDatabase database) {
            return new AuthConfig(context);
        }
    }
}
