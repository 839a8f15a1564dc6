/*
 * Casts an untyped object to MediaRouter2.RouteCallback, throwing ClassCastException on mismatch.
 */
package unnamed;

import android.media.MediaRouter2;

public final class MediaRouteCallbackCompat {
    public static MediaRouter2.RouteCallback cast(Object callback) {
        return (MediaRouter2.RouteCallback)callback;
    }
}
