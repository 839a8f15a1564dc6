/*
 * Dialog for the user's notification settings, shown over a loading state until the server
 * answers. onCreate starts from the cached UserContext in UserSession, and onViewCreated then
 * fetches a fresh copy, replaces the cache and pushes it into the view model. On save, the chosen
 * widget values go into the view model and the result is compared with the values held before; an
 * unchanged result just closes. A changed result updates the cache first and sends it to the
 * server, restoring the old frequency and subscription values in cache and view if the request
 * fails.
 */
package com.pellatia.mobile.android.fragments.notificationsettings;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserContext;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.includes.RegisterUserChangeResponse;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;

import unnamed.NotificationsFragmentBinding;
import unnamed.SettingsRequest;

public class NotificationsFragment extends BaseToolbarDialogFragment {

    /**
     * The object the view model edits and the one stored into UserSession; it is replaced when the
     * load answer arrives.
     */
    private UserContext settings;

    /**
     * Created in onCreate with the cached settings, before any layout binding, so the binding
     * always has a model to show.
     */
    private NotificationsViewModel settingsAdapter;

    private NotificationsFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = UserSession.getUserContext();
        settingsAdapter = new NotificationsViewModel(settings);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        binding = (NotificationsFragmentBinding) DataBindingUtil.bind(contentView);
        // The loading state stays on until the fetch in loadSettings answers; on failure the
        // dialog is dismissed instead.
        setLoading(true);
        binding.setViewModel(settingsAdapter);
        binding.saveButton.setOnClickListener(v -> saveSettings());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSettings();
    }

    private void loadSettings() {
        new SettingsRequest().execute(Repository.INSTANCE, getActivity(), new IResponseHandler<UserContext>() {
            @Override
            public void handleResponse(UserContext response) {
                // Callbacks can arrive after the fragment is detached, when getString and view
                // updates would fail, so such late answers are ignored.
                if (!isAdded()) {
                    return;
                }
                setLoading(false);
                // The server copy replaces the local one and is written back to UserSession, so
                // later screens see the fetched values.
                settings = response;
                UserSession.setUserContext(settings);

                settingsAdapter.setSettings(settings);
            }

            @Override
            public void handleError(int errorId, Exception ex) {
                if (!isAdded()) {
                    return;
                }
                showMessage(getString(R.string.txt_notifications_loading_failed));
                // Dismissing with state loss allowed keeps a late error from failing when the
                // activity has already saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    private void saveSettings() {
        setLoadingState(true, false);
        // These two values are captured before the setters run so the comparison below can tell
        // whether anything changed.
        final int originalFirst = settings.getNotifyFrequency();
        final int originalSecond = settings.getNotifySubscriptions();
        settingsAdapter.setFrequency(binding.frequencySpinner.getSelectedItemPosition());
        settingsAdapter.setEmailEnabled(binding.emailCheckBox.isChecked());
        settingsAdapter.setPushEnabled(binding.pushCheckBox.isChecked());

        // Only frequency and subscriptions are compared; if both equal their captured values, no
        // request is sent and the dialog simply closes.
        if (settings.getNotifyFrequency() == originalFirst && settings.getNotifySubscriptions() == originalSecond) {
            // no change
            dismiss();
            return;
        }
        // update local cache
        UserSession.setUserContext(settings);

        saveSettingsWithRollback(originalFirst, originalSecond);
    }

    private void saveSettingsWithRollback(final int originalFirst, final int originalSecond) {
        // The originals are passed in as final values so the error handler can still restore them
        // after saveSettings has returned.
        new SettingsRequest().execute(Repository.INSTANCE, settings, getActivity(), new IResponseHandler<RegisterUserChangeResponse>() {
            @Override
            public void handleResponse(RegisterUserChangeResponse response) {
                if (!isAdded()) {
                    return;
                }
                showMessage(getString(R.string.txt_notifications_settings_saved_toast));
                dismissAllowingStateLoss();
            }

            @Override
            public void handleError(int errorId, Exception ex) {
                // rollback local cache on save error
                settings.setNotifyFrequency(originalFirst);
                settings.setNotifySubscriptions(originalSecond);
                UserSession.setUserContext(settings);

                // update view model
                if (NotificationsFragment.this.isAdded() && NotificationsFragment.this.isVisible()) {
                    setLoading(false);
                    settingsAdapter.setSettings(settings);
                    showMessage(getString(R.string.txt_notifications_settings_saving_failed_toast));
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.notifications_fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.notification_settings;
    }
}
