/*
 * Enqueues RegistrationIntentService work whenever the instance ID token is refreshed, using an
 * intent that carries no extras.
 */
package com.pellatia.mobile.android.services;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public final class GcmInstanceIDListenerService extends InstanceIDListenerService {
  @Override public void onTokenRefresh() {
    RegistrationIntentService.Companion.enqueueWork(getBaseContext(), new Intent(this, RegistrationIntentService.class));
  }
}
