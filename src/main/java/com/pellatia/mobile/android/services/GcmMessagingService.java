/*
 * Receives push messages and logs the sender. Each bundle that passes the a.a check is wrapped in
 * a PushMessageCallback and handed to d.a; any other bundle is dropped. The Companion's getTag
 * simply returns the static TAG.
 */
package com.pellatia.mobile.android.services;

import android.os.Bundle;

import com.pellatia.shared.utils.Logger;
import com.google.android.gms.gcm.GcmListenerService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GcmMessagingService extends GcmListenerService {
  private static final String TAG = GcmMessagingService.class.getSimpleName();

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String getTag() {
      return GcmMessagingService.getTag();
    }
  }

  /**
   * Built with a null marker, because the only other constructor is private.
   */
  public static final Companion Companion = new Companion(null);

  @Override public void onMessageReceived(String from, Bundle data) {
    handleMessage(from, data);
  }

  private final void handleMessage(String from, Bundle data) {
    Logger.log(getTag(), "onMessageReceived: " + from);

    // A null bundle throws NullPointerException here, before the check ever sees it.
    if (data == null) Intrinsics.throwNpe();

    if (!com.salesforce.marketingcloud.messages.push.a.a(data)) return;

    com.salesforce.marketingcloud.d.a(new PushMessageCallback(data));
  }
  public static final String getTag(){
    return TAG;
  }

}
