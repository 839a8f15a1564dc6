/*
 * Request body that Gson turns into JSON, with the given commute polygons under the key polygons;
 * the array is stored and returned as passed.
 */
package com.pellatia.mobile.android.models.search.save;

import com.pellatia.shared.models.search.save.CommutePolygon;
import com.google.gson.annotations.SerializedName;

public class CommutePolygonIntersectRequest {
    @SerializedName("polygons")
    private CommutePolygon[] polygons;

    public CommutePolygon[] getPolygons() {
        return polygons;
    }

    public void setPolygons(CommutePolygon[] polygons) {
        this.polygons = polygons;
    }
}
