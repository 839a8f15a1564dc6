package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;

/**
 * Turns the map library's points and bounds into the app's own map models.
 */
public final class MapConverter {

    private MapConverter() {
    }

    public static CSLatLng toCSLatLng(LatLng latLng) {
        return new CSLatLng(latLng.latitude, latLng.longitude);
    }

    public static CSLatLngBounds toCSLatLngBounds(LatLngBounds bounds) {
        return new CSLatLngBounds(toCSLatLng(bounds.southwest), toCSLatLng(bounds.northeast));
    }
}
