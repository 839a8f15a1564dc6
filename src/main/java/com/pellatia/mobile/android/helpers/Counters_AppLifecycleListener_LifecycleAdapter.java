/*
 * Routes lifecycle events to a Counters.AppLifecycleListener. ON_START calls onMoveToForeground,
 * ON_STOP calls onMoveToBackground, and every other event is ignored.
 */
package com.pellatia.mobile.android.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Counters_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final Counters.AppLifecycleListener mReceiver;

    Counters_AppLifecycleListener_LifecycleAdapter(Counters.AppLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no any-event handlers, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall lets it suppress a repeated call for the same
            // dispatch; without a logger the method always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
    }
}
