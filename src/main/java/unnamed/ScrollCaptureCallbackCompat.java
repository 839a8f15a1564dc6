/*
 * Casts an untyped object to ScrollCaptureCallback, throwing ClassCastException on mismatch.
 */
package unnamed;

import android.view.ScrollCaptureCallback;

public final class ScrollCaptureCallbackCompat {
    public static ScrollCaptureCallback cast(Object callback) {
        return (ScrollCaptureCallback)callback;
    }
}
