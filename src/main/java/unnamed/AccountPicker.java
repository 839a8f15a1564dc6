package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.pellatia.shared.AuthProvider;
import com.pellatia.shared.R;
import com.pellatia.shared.utils.AuthHelper;

/**
 * Google sign-in of the older sign-in screens: lists the device's Google accounts, and for the one
 * picked asks Google Play services for a token, which goes to the listener with the account's
 * e-mail. Errors from Play services (an old or missing Play services, a consent to give) go to the
 * listener as they come; closing the list is a cancel. Nothing is reported after cancel().
 */
public class AccountPicker {
    private static final String ACCOUNT_TYPE = "com.google";
    private static final String SCOPE = "oauth2:email profile";

    private final Activity activity;
    private AuthHelper.Callback listener;
    private Account[] accounts = new Account[0];
    private AlertDialog dialog;
    private volatile boolean cancelled;

    public AccountPicker(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AuthHelper.Callback listener) {
        this.listener = listener;
    }

    public void init() {
        cancelled = false;
        accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
    }

    public void start() {
        if (accounts.length == 0) {
            listener.onAuthError(new Exception(activity.getString(R.string.sign_in_no_google_account)));
            return;
        }
        String[] names = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            names[i] = accounts[i].name;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sign_in_choose_google_account)
                .setItems(names, (d, which) -> fetchToken(accounts[which]))
                .setOnCancelListener(d -> listener.onAuthCancelled())
                .show();
    }

    public void cancel() {
        cancelled = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void fetchToken(Account account) {
        new Thread(() -> {
            try {
                String token = GoogleAuthUtil.getToken(activity, account, SCOPE);
                report(() -> listener.onProviderAuthorized(AuthProvider.Google, token, account.name, "", ""));
            } catch (Exception e) {
                report(() -> listener.onAuthError(e));
            }
        }).start();
    }

    private void report(Runnable result) {
        activity.runOnUiThread(() -> {
            if (!cancelled) {
                result.run();
            }
        });
    }
}
