/*
 * Holds a nested list of strings, which is read and replaced as a whole through one getter and one
 * setter.
 */
package com.pellatia.mobile.android.models.search.save;

import java.util.List;

import unnamed.aky;

public class CommutePolygon {

    @aky(a = "mp")
    private List<List<String>> encodedMultiPolygon;

    public List<List<String>> getEncodedMultiPolygon() {
        return encodedMultiPolygon;
    }

    public void setEncodedMultiPolygon(List<List<String>> encodedMultiPolygon) {
        this.encodedMultiPolygon = encodedMultiPolygon;
    }
}
