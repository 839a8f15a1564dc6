/*
 * Casts an untyped object to AccessibilityServicesStateChangeListener; a mismatch throws
 * ClassCastException, and null stays null.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListenerCompat {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener cast(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener)listener;
    }
}
