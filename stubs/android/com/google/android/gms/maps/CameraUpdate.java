// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, worked out against the camera and map size at the time it is applied. */
public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    final Step step;
    final String description;

    CameraUpdate(Step step, String description) {
        this.step = step;
        this.description = description;
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
