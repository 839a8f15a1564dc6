/*
 * Hosts the sign-in flow as a dialog with a child container: the login screen is added first, and
 * registration or forgot-password screens are stacked above it on the child back stack. The
 * request code given to newInstance is stored in the arguments, and that code is reported to the
 * host activity on success or failure, after which the dialog closes. The back key pops child
 * screens before the dialog itself can close.
 */
package com.pellatia.shared.fragments.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;

import unnamed.AuthResultListener;

/**
 * A simple {@link BaseToolbarDialogFragment} subclass.
 */
public class AuthFragment extends BaseToolbarDialogFragment implements AuthNavigator, AuthResultListener {

    public AuthFragment() { }

    /**
     * The request code travels in the arguments so it survives recreation; setupUi and the result
     * callbacks read it back under the key RequestCode.
     */
    public static AuthFragment newInstance(int requestCode) {
        AuthFragment fragment = new AuthFragment();
        Bundle args = new Bundle();
        args.putInt("RequestCode", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the host activity weakly; it is set in onAttach, so a result callback before
     * attachment would have nothing to call.
     */
    private WeakReference<AuthResultListener> listener;

    @Override
    protected int getTitle() {
        return R.string.fragment_log_in_title;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 0;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.auth_fragment;
    }

    @Override
    protected void setStyleOnCreate() {

        super.setStyleOnCreate();

        // if it is a large screen device apply the fulscreen style
        if (isTablet) {
            // Large screens get a fullscreen black theme. Small screens keep the dialog theme from
            // super.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    @Override
    protected void setupUi(View contentView, Bundle savedInstanceState) {

        // The login screen is added without addToBackStack, so it sits at the bottom and popping
        // the child back stack never removes it.
        LoginFragment loginFragment = new LoginFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.container,
                        loginFragment,
                        "LoginFragment")
                .commit();

        // if the initial screen needs to be the registration screen
        if (getArguments().getInt("RequestCode") == 9) {
            // Request code 9 opens straight onto registration, stacked above the login screen.
            showRegistration();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement AuthResultListener, otherwise attaching fails.
            listener = new WeakReference<>((AuthResultListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IRegistration");
        }
    }

    @Override
    public void onAuthSuccess(int requestCode) {
        // The requestCode parameter is not used; the code from this fragment's arguments is
        // forwarded instead, so the host sees the code it opened the dialog with.
        listener.get().onAuthSuccess(getArguments().getInt("RequestCode"));
        dismiss();
    }

    @Override
    public void onAuthFailure(int requestCode) {
        listener.get().onAuthFailure(getArguments().getInt("RequestCode"));
        dismiss();
    }

    /**
     * A completed registration is reported to the host as a successful auth.
     */
    public void notifyRegistered() {
        listener.get().onAuthSuccess(getArguments().getInt("RequestCode"));
        dismiss();
    }

    @Override
    public void showForgotPassword() {

        // change the title
        setTitle(R.string.forgot_password_title);

        // show the forgot password screen
        ForgotPasswordFragment newEmailFragment = new ForgotPasswordFragment();
        // Added with addToBackStack so that the back key, through popChildFragment, returns to the
        // login screen.
        getChildFragmentManager().beginTransaction().add(
                R.id.container,
                newEmailFragment,
                "RegistrationFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showRegistration() {
        // change the title
        setTitle(R.string.signup_fragment_title);

        AnalyticsTracker.trackLoginScreen(true, "not_logged_in", getContext());

        // show the registration screen
        RegistrationFragment newEmailFragment = new RegistrationFragment();
        getChildFragmentManager().beginTransaction().add(
                R.id.container,
                newEmailFragment,
                "RegistrationFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showLogin() {
        // change the title
        setTitle(R.string.fragment_log_in_title);

        AnalyticsTracker.trackLoginScreen(false, "not_logged_in", getContext());

        FragmentManager manager = getChildFragmentManager();
        // pop any other fragment we may have on the stack
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }


    /**
     * Returns true when a child screen was popped, which tells the key listener that the back
     * press was handled.
     */
    private boolean popChildFragment() {
        FragmentManager manager = getChildFragmentManager();

        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // avoid auto open of soft keyboard when view loads
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // in order to override the popping behavior of Android
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {

            // Acting only on the non-down event lets one press pop one screen; when nothing is
            // stacked it returns false, so the dialog handles back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    !(event.getAction() == KeyEvent.ACTION_DOWN)) {

                return popChildFragment();
            }
            return false;
        });
        return dialog;
    }
}
