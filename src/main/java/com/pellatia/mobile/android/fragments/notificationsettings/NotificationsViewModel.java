package com.pellatia.mobile.android.fragments.notificationsettings;

import androidx.databinding.BaseObservable;

import com.pellatia.repository.authentication.models.UserContext;

/**
 * The notification settings the form shows and edits: how often alerts are sent (the user's
 * notifyFrequency, an index into notification_frequency_array) and whether they go by email and
 * by push (bits 4 and 8 of notifySubscriptions; bits 1 and 2 are the saved-search and favorites
 * subscriptions and stay as they are). The setters write into the settings object it was given.
 */
public class NotificationsViewModel extends BaseObservable {
    static final int EMAIL = 4;
    static final int PUSH = 8;

    private UserContext settings;

    public NotificationsViewModel(UserContext settings) {
        this.settings = settings;
    }

    public void setSettings(UserContext settings) {
        this.settings = settings;
        notifyChange();
    }

    public int getFrequency() {
        return settings != null ? settings.getNotifyFrequency() : 0;
    }

    public boolean isEmailEnabled() {
        return settings != null && (settings.getNotifySubscriptions() & EMAIL) != 0;
    }

    public boolean isPushEnabled() {
        return settings != null && (settings.getNotifySubscriptions() & PUSH) != 0;
    }

    public void setFrequency(int frequency) {
        settings.setNotifyFrequency(frequency);
    }

    public void setEmailEnabled(boolean enabled) {
        setSubscription(EMAIL, enabled);
    }

    public void setPushEnabled(boolean enabled) {
        setSubscription(PUSH, enabled);
    }

    private void setSubscription(int bit, boolean enabled) {
        int subscriptions = settings.getNotifySubscriptions();
        settings.setNotifySubscriptions(enabled ? subscriptions | bit : subscriptions & ~bit);
    }
}
