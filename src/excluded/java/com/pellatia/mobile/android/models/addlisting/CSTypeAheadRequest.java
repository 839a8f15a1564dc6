package com.pellatia.mobile.android.models.addlisting;

import com.pellatia.mobile.android.models.map.CSLatLng;

import java.util.List;

import unnamed.JsonKey;

/**
 * Serialized under the capitalized keys given. All fields are reference types, so each stays null
 * unless set.
 */
public class CSTypeAheadRequest {
    @JsonKey(value = "SearchTerm")      public String searchTerm;
    @JsonKey(value = "MaxItems")        public Integer maxItems;
    @JsonKey(value = "CenterPoint")     public CSLatLng location;
    @JsonKey(value = "MatchTypes")      public List<Integer> matchTypes;
}
