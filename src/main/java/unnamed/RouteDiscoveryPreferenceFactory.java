/*
 * Starts a RouteDiscoveryPreference.Builder from a list of preferred features and the active-scan
 * flag, both passed through unchanged.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public final class RouteDiscoveryPreferenceFactory {
    public static RouteDiscoveryPreference.Builder create(List preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }
}
