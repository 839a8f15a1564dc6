/*
 * Holds a type-ahead lookup request whose fields Gson writes under capitalized JSON keys; every
 * field is boxed or a reference, so an unset one stays null.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.pellatia.mobile.android.models.map.CSLatLng;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CSTypeAheadRequest {
    @SerializedName("SearchTerm")      public String searchTerm;
    @SerializedName("MaxItems")        public Integer maxItems;
    @SerializedName("CenterPoint")     public CSLatLng location;
    @SerializedName("MatchTypes")      public List<Integer> matchTypes;
}
