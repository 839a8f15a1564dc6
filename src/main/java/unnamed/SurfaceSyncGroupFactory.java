package unnamed;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupFactory {
    // Creates a new SurfaceSyncGroup with the given name
    public static SurfaceSyncGroup createSurfaceSyncGroup(String name) {
        // Each call creates a new group, and the name is passed through unchanged.
        return new SurfaceSyncGroup(name);
    }
}
