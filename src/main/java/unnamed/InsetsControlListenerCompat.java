/*
 * Casts an untyped object to WindowInsetsAnimationControlListener, throwing ClassCastException
 * when it does not match.
 */
package unnamed;

import android.view.WindowInsetsAnimationControlListener;

public final class InsetsControlListenerCompat {
    public static WindowInsetsAnimationControlListener cast(Object listener) {
        return (WindowInsetsAnimationControlListener)listener;
    }
}
