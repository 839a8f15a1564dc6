/*
 * Casts an untyped object to OutcomeReceiver, throwing ClassCastException on mismatch.
 */
package unnamed;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCompat {
    public static OutcomeReceiver cast(Object receiver) {
        return (OutcomeReceiver)receiver;
    }
}
