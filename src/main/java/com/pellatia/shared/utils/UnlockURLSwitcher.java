/*
 * Dialog fragment that asks for a password and, when it matches the HIDDEN_MENU_PASSWORD feature
 * flag, opens a single-choice environment picker. The click handler is attached once the dialog is
 * shown, so a wrong entry leaves the dialog open with an error on the field. The picker writes the
 * chosen index to Repository only when it differs from the current one. Its Feature Flags button
 * forwards to the listener given to setFeatureFlagListener, which has to be set before that button
 * is pressed.
 */
package com.pellatia.shared.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pellatia.repository.ExtensionsKt;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.FeatureFlag;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.shared.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Password dialog that unlocks the URL Switcher dialog.
 **/
public class UnlockURLSwitcher extends DialogFragment {
    /**
     * Set from outside through setFeatureFlagListener; only the picker's Feature Flags button
     * reads it.
     */
    private FeatureFlagListener featureFlagListener;

    public void hideKeyboard(View view) {
        // Depends on getActivity, so the fragment must still be attached when this runs.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static final String TAG = UnlockURLSwitcher.class.getSimpleName();

    public static final String PWD = "PASSWORD_PLACEHOLDER";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogThemeCustom);
        // Inflate from XML
        final View view = ExtensionsKt.inflate(getActivity(), R.layout.dialog_password_urlswitcher);
        // The positive button gets no listener here because AlertDialog closes itself after any
        // button click. The real handler is put on the button in the show listener below, where it
        // can keep the dialog open.
        builder.setView(view)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_pwd_urlswitcher_unlock, null) //DON'T dismiss here
                .setNegativeButton(R.string.lbl_cancel, (dialog, id) -> {
                    UnlockURLSwitcher.this.hideKeyboard(view);
                });


        Dialog dialog = builder.create();
        // getButton returns the button only after the dialog is shown. Setting the click listener
        // here replaces the default one that would dismiss.
        dialog.setOnShowListener(dialogInterface -> {
            final AlertDialog alertDialog = (AlertDialog) dialogInterface;
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view1 -> {
                EditText pwdEditText = view.findViewById(R.id.pwd_url_edit);
                String fragPwd = UserSession.getFlagValue(FeatureFlag.HIDDEN_MENU_PASSWORD);
                // A null flag value means the password isn't available yet, which gets its own
                // error message instead of a wrong-password result.
                if (fragPwd != null) {
                    if (pwdEditText.getText().toString().equals(UserSession.getFlagValue(FeatureFlag.HIDDEN_MENU_PASSWORD))) {
                        UnlockURLSwitcher.this.hideKeyboard(view);
                        // The picker is opened with the activity before this fragment is
                        // dismissed, while that context is still reachable.
                        showUrlSwitcherDialog(getActivity());
                        dismiss();
                    } else {
                        pwdEditText.setError("Wrong password");
                    }
                } else {
                    pwdEditText.setError("Unable to fetch password, please try again");
                }
            });
        });

        return dialog;
    }

    public void setFeatureFlagListener(FeatureFlagListener fragListener) {
        this.featureFlagListener = fragListener;
    }

    public interface FeatureFlagListener {
        void onOpenFeatureFlags();
    }

    public void showUrlSwitcherDialog(Context context) {
        // The current index preselects an item and is kept so that OK can tell whether the choice
        // changed.
        int defaultSelectedIndex = Repository.serviceIndex;
        // The lambdas can't reassign a local variable. The item click therefore stores the
        // selection in this holder, and OK reads it.
        AtomicInteger selectedIndex = new AtomicInteger(defaultSelectedIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemeCustom);
        builder.setTitle("Select Environment");
        builder.setSingleChoiceItems(com.pellatia.repository.R.array.url_base_array_names, defaultSelectedIndex, (dialog, which) -> selectedIndex.set(which));

        builder.setPositiveButton("OK", (dialog, which) -> {
            // Only a different choice calls Repository.setServiceIndex. Pressing OK without
            // changing the selection leaves the service as it was.
            if (selectedIndex.get() != defaultSelectedIndex) {
                Repository.setServiceIndex(selectedIndex.get());
            }
            dialog.dismiss();
        });
        builder.setNegativeButton("Feature Flags", (dialog, which) -> {
            // Calls the listener given to setFeatureFlagListener, so that setter has to run before
            // this dialog is shown.
            featureFlagListener.onOpenFeatureFlags();
            dialog.dismiss();
        });

        builder.show();
    }
}
