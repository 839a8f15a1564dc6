/*
 * Casts an untyped object to MediaRouter2.ControllerCallback; a non-matching object throws
 * ClassCastException.
 */
package unnamed;

import android.media.MediaRouter2;

public final class MediaControllerCallbackCompat {
    public static MediaRouter2.ControllerCallback cast(Object callback) {
        return (MediaRouter2.ControllerCallback)callback;
    }
}
