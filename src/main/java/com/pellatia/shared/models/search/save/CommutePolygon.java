/*
 * Holds the Gson-read "mp" value, a nested list of strings, with a plain getter and setter and no
 * parcelling.
 */
package com.pellatia.shared.models.search.save;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommutePolygon {

    @SerializedName("mp")
    private List<List<String>> encodedMultiPolygon;

    public List<List<String>> getEncodedMultiPolygon() {
        return encodedMultiPolygon;
    }

    public void setEncodedMultiPolygon(List<List<String>> encodedMultiPolygon) {
        this.encodedMultiPolygon = encodedMultiPolygon;
    }
}
