/*
 * Fetches an instance ID token as background work and registers it through
 * MarketingCloudTokenRegistrar. Work arrives through enqueueWork, and both enqueue paths use job
 * id 1001. onHandleWork skips the fetch only when the error extra equals SERVICE_NOT_AVAILABLE;
 * otherwise it gets the InstanceID on the io scheduler, turns it into a token with TokenFetcher
 * and registers it, and any failure goes to TokenErrorLogger.
 */
package com.pellatia.mobile.android.services;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;

import com.pellatia.shared.utils.Logger;
import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationIntentService extends JobIntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    private static final String registrationIdExtraKey = "EXTRA_REGISTRATION_ID";

    private static final String errorExtraKey = "error";

    /**
     * JobIntentService requires the same job id for every enqueueWork call made for this class,
     * and both enqueue paths here pass this one.
     */
    private static final int JOB_ID = 1001;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return RegistrationIntentService.getTag();
        }

        public final String getRegistrationIdExtraKey() {
            return RegistrationIntentService.getRegistrationIdExtraKey();
        }

        public final String getErrorExtraKey() {
            return RegistrationIntentService.getErrorExtraKey();
        }

        /**
         * Checks both arguments for null, then enqueues the work on RegistrationIntentService with
         * job id 1001.
         */
        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");

            JobIntentService.enqueueWork(context, RegistrationIntentService.class, RegistrationIntentService.getJobId(), work);
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final String getTag() {
        return TAG;
    }

    public static final String getRegistrationIdExtraKey() {
        return registrationIdExtraKey;
    }

    public static final String getErrorExtraKey() {
        return errorExtraKey;
    }

    public static final int getJobId() {
        return JOB_ID;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        String registrationId = intent.getStringExtra(registrationIdExtraKey);
        String error = intent.getStringExtra(errorExtraKey);

        Logger.log(TAG, "registrationId: " + (registrationId != null ? "present" : "null") + " error: " + error);

        // areEqual treats a null error as unequal, so work with no extras, such as the intent sent
        // on token refresh, goes on to fetch the token.
        if (!Intrinsics.areEqual("SERVICE_NOT_AVAILABLE", error)) {
            // fromCallable defers InstanceID.getInstance until subscription, and subscribeOn moves
            // that call and the token fetch onto an io thread.
            Observable.fromCallable(new Callable() {
                @Override
                public Object call() {
                    return getInstanceId();
                }

                public final InstanceID getInstanceId() {
                    return InstanceID.getInstance(RegistrationIntentService.this);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .map(TokenFetcher.INSTANCE)
                    .blockingSubscribe(new Consumer() {
                        // blockingSubscribe runs this consumer on the job's own thread and holds
                        // onHandleWork until the stream ends, so the job does not finish before
                        // the token is registered. An IOException from getToken reaches
                        // TokenErrorLogger instead.
                        @Override
                        public void accept(Object token) {
                            handleToken((String) token);
                        }

                        public final void handleToken(String token) {
                            RegistrationIntentService service = RegistrationIntentService.this;
                            Intrinsics.checkNotNullExpressionValue(token, "it");
                            service.registerToken(token);
                        }
                    }, TokenErrorLogger.INSTANCE);
        }
    }

    /**
     * Wraps the token in a MarketingCloudTokenRegistrar and hands that object to d.a.
     */
    private final void registerToken(String token) {
        Logger.log(TAG, "GCM token received");
        com.salesforce.marketingcloud.d.a(new MarketingCloudTokenRegistrar(token));
    }

    /**
     * A static entry point that forwards to the Companion, so both call styles end in the same
     * enqueue.
     */
    public static final void enqueueWork(Context context, Intent intent) {
        Companion.enqueueWork(context, intent);
    }
}
