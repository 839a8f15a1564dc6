package unnamed;

import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;
import com.pellatia.mobile.android.models.school.School;

import java.util.List;

/**
 * Host of the older map screen (fragments/home/MapFragment): told of the map's camera, taps,
 * selected pins and schools, and drawn shapes. A host that does not override a method takes no
 * action on it (the contacted screen hears only bounds and shapes).
 */
public interface MapFragmentListener {
    default void onInitialCameraMove() {
    }

    default void onZoomChanged() {
    }

    void onBoundsChanged(CSLatLngBounds bounds);

    default void onSchoolInfoWindowClicked(School school) {
    }

    default void onPinSelected(String listingKey) {
    }

    default void onMapClicked(CSLatLng position) {
    }

    void onPolygonsDrawn(List<CSPolygon> polygons);
}
