/*
 * Builds search criteria by changing, in place, the one ListingSearchCriteria given to the
 * constructor; every public build or clear method returns that same object, so successive calls
 * add up. The search area lives in three slots: explicit listings, a geography filter and a map
 * filter. Most build methods first null some of these so that the new area source is the one that
 * applies. A separate group of basic filters (rent, beds, baths and the like) is cleared by a
 * private helper. The has* methods read the current object to report which filter groups are in
 * use.
 */
package com.pellatia.mobile.android.helpers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pellatia.mobile.android.helpers.map.GeographyUtility;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;
import com.pellatia.mobile.android.models.overlays.POIDetail;
import com.pellatia.mobile.android.models.school.School;
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem;
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem;
import com.pellatia.shared.models.search.save.CommutePolygon;
import com.pellatia.shared.models.search.save.criteria.GeographyFilter;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.models.search.save.criteria.MapFilter;
import com.pellatia.shared.models.search.save.criteria.SortType;
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class SearchRequestHelper {

    /**
     * Shared with the caller: nothing here copies it, so any change made by a build method is
     * already visible to whoever holds the reference.
     */
    private ListingSearchCriteria searchCriteria;

    public SearchRequestHelper(ListingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    /**
     * Nulls exactly the fields that hasBasicFilters tests, so hasBasicFilters returns false right
     * after this runs; a field added to one list must be added to the other.
     */
    private void clearSearchCriteriaBasicFilters() {
        searchCriteria.setMinRent(null);
        searchCriteria.setMaxRent(null);
        searchCriteria.setAmenities(null);
        searchCriteria.setPetPolicies(null);
        searchCriteria.setBuildingRatings(null);
        searchCriteria.setGreenCertifications(null);
        searchCriteria.setSpecialties(null);
        searchCriteria.setListingTypes(null);
        searchCriteria.setMinBath(null);
        searchCriteria.setMaxBath(null);
        searchCriteria.setMinBeds(null);
        searchCriteria.setMaxBeds(null);
        searchCriteria.setMinSquareFeet(null);
        searchCriteria.setMaxSquareFeet(null);
        searchCriteria.setMindAdLevel(null);
        searchCriteria.setMaxAdLevel(null);
        searchCriteria.setKeywords(null);
    }

    /**
     * Only sets specialties for a hospitality item; for any other item the existing specialties
     * value is left as it was, not reset.
     */
    private void setEsaListingFromTypeAhead(MultiFamilyTypeAheadResponseItem responseItem) {
        if (responseItem.isHospitality()) {
            searchCriteria.setSpecialties(16);
        }
    }

    /**
     * Replaces the geography with the school's id, type and centroid but keeps the previous
     * geography's bounding box if there was one. The centroid is put into a new ArrayList, so
     * later changes to the school's location list do not reach the filter.
     */
    private void setGeographyFilterFromSchool(School school) {
        GeographyFilter geoFilter = new GeographyFilter();
        geoFilter.setGeographyId(school.getId());
        geoFilter.setGeographyType(MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeSchool);
        if (searchCriteria.getGeography() != null) {
            geoFilter.setBoundingBox(searchCriteria.getGeography().getBoundingBox());
        }
        if (school.getLocation() != null) {
            geoFilter.setCentroid(new ArrayList<>(school.getLocation()));
        }
        searchCriteria.setGeography(geoFilter);
    }

    /**
     * Unlike the school path, the bounding box comes from the response item and not from the old
     * geography. A null box or location simply leaves that field unset on the new filter.
     */
    private void setGeographyFilterFromTypeAhead(MultiFamilyTypeAheadResponseItem responseItem) {
        GeographyFilter geoFilter = new GeographyFilter();
        geoFilter.setGeographyId(responseItem.getGeographyID());
        geoFilter.setGeographyType(responseItem.getGeographyTypeID());
        if (responseItem.getBoundingBox() != null) {
            geoFilter.setBoundingBox(responseItem.getBoundingBox());
        }
        if (responseItem.getLocation() != null) {
            geoFilter.setCentroid(responseItem.getLocation());
        }
        searchCriteria.setGeography(geoFilter);
    }

    /**
     * With clearPreviousFilters false the existing MapFilter is reused and only its bounding box
     * is replaced, so a drawn polygon and any geography filter stay in force. For example, after
     * buildWithPolygons, a pan with false/false keeps the polygon and stores the new viewport.
     */
    public ListingSearchCriteria buildWithBoundingBox(CSLatLngBounds bounds, boolean clearPreviousFilters,
                                                      boolean clearBasicFilters) {
        if (clearPreviousFilters) {
            searchCriteria.setListings(null);
            searchCriteria.setGeography(null);
            searchCriteria.setMap(null);
        }

        if (clearBasicFilters) {
            clearSearchCriteriaBasicFilters();
        }

        // setMap on the next line matters only when a new MapFilter was created here; it re-stores
        // the same object otherwise.
        MapFilter mapFilter = searchCriteria.getMap() == null ? new MapFilter() : searchCriteria.getMap();

        searchCriteria.setMap(mapFilter);

        mapFilter.setBoundingBox(GeographyUtility.toDoubleList(bounds));

        return searchCriteria;
    }

    /**
     * Google LatLngBounds are first converted to CSLatLngBounds, then flattened to the double list
     * that MapFilter stores. Listings, geography and map are always dropped, so the commute
     * polygon is the only area source.
     */
    public ListingSearchCriteria buildWithCommutePolygon(CommutePolygon commutePolygon, LatLngBounds bounds) {
        searchCriteria.setListings(null);
        searchCriteria.setGeography(null);
        searchCriteria.setMap(null);

        MapFilter mapFilter = new MapFilter();

        mapFilter.setEncodedMultiPolygon(commutePolygon.getEncodedMultiPolygon());
        mapFilter.setBoundingBox(GeographyUtility.toDoubleList(GeographyUtility.convert(bounds)));

        searchCriteria.setMap(mapFilter);
        return searchCriteria;
    }

    /**
     * Only the flush path clears radius, which no other method here touches. Without flushing, the
     * listings are added on top of whatever geography or map filter is already set.
     */
    public ListingSearchCriteria buildWithListings(List<String> listings, boolean flushFilters) {
        if (flushFilters) {
            clearSearchCriteriaBasicFilters();
            searchCriteria.setGeography(null);
            searchCriteria.setMap(null);
            searchCriteria.setRadius(null);
        }

        searchCriteria.setListings(listings);

        return searchCriteria;
    }

    /**
     * With no geography yet, builds one and also clears the map so the neighborhood is the only
     * area. With an existing geography, overwrites its four fields in place and leaves the map
     * filter unchanged. poiDetail.getItem() and getBoundingBox() are dereferenced without checks
     * and must be non-null.
     */
    public ListingSearchCriteria buildWithNeighborhoodDetail(POIDetail poiDetail) {
        if (searchCriteria.getGeography() == null) {
            GeographyFilter geo = new GeographyFilter();
            geo.setCentroid(poiDetail.getItem().getL());
            geo.setGeographyId(poiDetail.getId());
            geo.setGeographyType(poiDetail.getItem().getGeoType());
            geo.setBoundingBox(poiDetail.getBoundingBox().toDoubleList());
            searchCriteria.setMap(null);
            searchCriteria.setGeography(geo);
        } else {
            searchCriteria.getGeography().setCentroid(poiDetail.getItem().getL());
            searchCriteria.getGeography().setGeographyId(poiDetail.getId());
            searchCriteria.getGeography().setGeographyType(poiDetail.getItem().getGeoType());
            searchCriteria.getGeography().setBoundingBox(poiDetail.getBoundingBox().toDoubleList());
        }

        return searchCriteria;
    }

    /**
     * Drops listings and geography so the drawn polygons, encoded together into one multi-polygon
     * string, define the area.
     */
    public ListingSearchCriteria buildWithPolygons(List<CSPolygon> polygonList, CSLatLngBounds bounds) {
        searchCriteria.setListings(null);
        searchCriteria.setGeography(null);
        searchCriteria.setMap(null);

        MapFilter mapFilter = new MapFilter();
        mapFilter.setBoundingBox(GeographyUtility.toDoubleList(bounds));
        mapFilter.setEncodedMultiPolygon(GeographyUtility.toEncodedPolygons(polygonList));
        searchCriteria.setMap(mapFilter);

        return searchCriteria;
    }

    /**
     * Leaves listings and the map filter as they are; only the geography is replaced.
     */
    public ListingSearchCriteria buildWithSchoolInfo(School school) {
        setGeographyFilterFromSchool(school);
        return searchCriteria;
    }

    /**
     * Student criteria are set even when detail is null, and in that case the search area is not
     * touched. The first constructor argument is fixed at 0 and the last at null.
     */
    public ListingSearchCriteria buildWithStudentCriteria(@Nullable CollegesItem detail, int maxRent, int maxRadius) {
        StudentHousingSearchCriteria criteria =
                new StudentHousingSearchCriteria(0, maxRent, maxRadius, null);

        searchCriteria.setStudentCriteria(criteria);

        if (detail != null) {
            GeographyFilter geoFilter = new GeographyFilter();
            geoFilter.setGeographyId(detail.getId());
            geoFilter.setGeographyType(MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeUniversity);

            // Prefers the map's bounding box over the geography's. For example, with both present,
            // the map box is copied into the college geography and the map is then cleared on the
            // line after setGeography.
            List<Double> boundingBox = null;
            if (searchCriteria.getMap() != null && searchCriteria.getMap().getBoundingBox() != null) {
                boundingBox = searchCriteria.getMap().getBoundingBox();
            } else if (searchCriteria.getGeography() != null && searchCriteria.getGeography().getBoundingBox() != null) {
                boundingBox = searchCriteria.getGeography().getBoundingBox();
            }

            if (boundingBox != null) {
                geoFilter.setBoundingBox(boundingBox);
            }
            if (detail.getC() != null) {
                geoFilter.setCentroid(detail.getC());
            }
            searchCriteria.setGeography(geoFilter);
            searchCriteria.setMap(null);
        }

        return searchCriteria;
    }

    /**
     * Clears listings and map but not the basic filters; the hospitality check runs after the
     * geography is replaced and can only add a specialty.
     */
    public ListingSearchCriteria buildWithTypeAhead(MultiFamilyTypeAheadResponseItem typeAheadResponseItem) {
        searchCriteria.setListings(null);
        searchCriteria.setMap(null);
        setGeographyFilterFromTypeAhead(typeAheadResponseItem);
        setEsaListingFromTypeAhead(typeAheadResponseItem);

        return searchCriteria;
    }

    /**
     * Leaves the basic filters, radius and student criteria intact.
     */
    public ListingSearchCriteria clearMapGeoAndListings() {
        searchCriteria.setGeography(null);
        searchCriteria.setMap(null);
        searchCriteria.setListings(null);

        return searchCriteria;
    }

    /**
     * Removes only the encoded polygon; the map filter and its bounding box stay, so the search
     * falls back to that rectangle.
     */
    public ListingSearchCriteria clearPolygons() {
        if (searchCriteria.getMap() != null && searchCriteria.getMap().getEncodedMultiPolygon() != null) {
            searchCriteria.getMap().setEncodedMultiPolygon(null);
        }

        return searchCriteria;
    }

    /**
     * A specialty of 0 counts as unset and so does empty keyword text; every other field counts as
     * set whenever it is non-null.
     */
    public boolean hasBasicFilters() {
        return searchCriteria.getMinRent() != null || searchCriteria.getMaxRent() != null
                || searchCriteria.getAmenities() != null
                || searchCriteria.getPetPolicies() != null || searchCriteria.getBuildingRatings() != null
                || searchCriteria.getGreenCertifications() != null
                || (searchCriteria.getSpecialties() != null && searchCriteria.getSpecialties().intValue() != 0)
                || searchCriteria.getListingTypes() != null
                || searchCriteria.getMinBath() != null || searchCriteria.getMaxBath() != null
                || searchCriteria.getMinBeds() != null || searchCriteria.getMaxBeds() != null
                || searchCriteria.getMinSquareFeet() != null || searchCriteria.getMaxSquareFeet() != null
                || searchCriteria.getMindAdLevel() != null || searchCriteria.getMaxAdLevel() != null
                || !TextUtils.isEmpty(searchCriteria.getKeywords());
    }

    /**
     * Narrower than hasBasicFilters: rent, beds, pet policies and listing types are not
     * considered. Specialties count only when non-zero and not the student id, so a student-only
     * specialty gives false here and true in hasStudentFilter.
     */
    public boolean hasMoreFilters() {
        boolean hasSpecialtyType = searchCriteria.getSpecialties() != null
                && searchCriteria.getSpecialties().intValue() != LifeStyleType.STUDENT.getIdType()
                && searchCriteria.getSpecialties().intValue() != 0;
        return searchCriteria.getAmenities() != null || searchCriteria.getBuildingRatings() != null
                || searchCriteria.getGreenCertifications() != null
                || hasSpecialtyType || searchCriteria.getMinBath() != null
                || searchCriteria.getMaxBath() != null || searchCriteria.getMinSquareFeet() != null
                || searchCriteria.getMaxSquareFeet() != null || searchCriteria.getMindAdLevel() != null
                || searchCriteria.getMaxAdLevel() != null || !TextUtils.isEmpty(searchCriteria.getKeywords());
    }

    /**
     * SortType.Default is treated the same as no sort.
     */
    public boolean hasSortFilter() {
        return searchCriteria.getSort() != null && searchCriteria.getSort() != SortType.Default;
    }

    public boolean hasStudentFilter() {
        return searchCriteria.getSpecialties() != null
                && searchCriteria.getSpecialties().intValue() == LifeStyleType.STUDENT.getIdType();
    }
}
