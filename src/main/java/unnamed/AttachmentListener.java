package unnamed;

import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;
import com.pellatia.mobile.android.models.school.School;

import java.util.List;

/**
 * Host of the older map screen (fragments/home/MapFragment): told of the map's camera, taps,
 * selected pins and schools, and drawn shapes.
 */
public interface AttachmentListener {
    void onInitialCameraMove();

    void onZoomChanged();

    void onBoundsChanged(CSLatLngBounds bounds);

    void onSchoolInfoWindowClicked(School school);

    void onPinSelected(String listingKey);

    void onMapClicked(CSLatLng position);

    void onPolygonsDrawn(List<CSPolygon> polygons);
}
