/*
 * Translates between the app's serializable map models and the Google Maps types, packs polygons
 * into encoded polyline strings and back, and does the spherical arithmetic for search boxes and
 * distances. Conversions pass null through and build new objects rather than sharing lists. The
 * encoder and decoder work in units of 1e-5 degrees, so a round trip snaps each coordinate to that
 * grid.
 */
package com.pellatia.mobile.android.helpers.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.pellatia.mobile.android.models.map.BoundingBox;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the app's map models (CSLatLng, CSLatLngBounds, CSPolygon, bounding boxes as
 * [west, south, east, north]) and the map library's types, polygon encoding (encoded polylines, a
 * polygon being its outer ring then its holes) and distances on the earth's surface.
 */
public final class GeographyUtility {

    /**
     * Sphere radius shared by toBounds and distanceInMetersBetween, so boxes and distances use the
     * same model of the earth.
     */
    private static final double EARTH_RADIUS_METERS = 6371009.0;
    /** Half the side of the box searched around a single point (current location). */
    private static final double POINT_BOUNDS_RADIUS_METERS = 1000.0;
    /** Two boxes whose corners differ by less than this, in degrees, are the same box. */
    private static final double BOX_TOLERANCE = 1e-6;

    private GeographyUtility() {
    }

    public static LatLng convert(CSLatLng point) {
        if (point == null) return null;
        return new LatLng(point.latitude, point.longitude);
    }

    public static CSLatLng convert(LatLng point) {
        if (point == null) return null;
        return new CSLatLng(point.latitude, point.longitude);
    }

    public static LatLngBounds convert(CSLatLngBounds bounds) {
        if (bounds == null || bounds.southwest == null || bounds.northeast == null) return null;
        return new LatLngBounds(convert(bounds.southwest), convert(bounds.northeast));
    }

    public static CSLatLngBounds convert(LatLngBounds bounds) {
        if (bounds == null) return null;
        return new CSLatLngBounds(convert(bounds.southwest), convert(bounds.northeast));
    }

    public static CSPolygon convert(Polygon polygon) {
        if (polygon == null) return null;
        CSPolygon result = new CSPolygon();
        for (LatLng point : polygon.getPoints()) {
            result.points.add(convert(point));
        }
        // Each hole is copied point by point into a new list; a null hole list leaves the result
        // without holes.
        List<? extends List<LatLng>> holes = polygon.getHoles();
        if (holes != null) {
            for (List<LatLng> hole : holes) {
                List<CSLatLng> csHole = new ArrayList<>();
                for (LatLng point : hole) {
                    csHole.add(convert(point));
                }
                result.holes.add(csHole);
            }
        }
        return result;
    }

    /** The bounds as a box: west longitude, south latitude, east longitude, north latitude. */
    public static List<Double> toDoubleList(CSLatLngBounds bounds) {
        if (bounds == null || bounds.southwest == null || bounds.northeast == null) return null;
        List<Double> box = new ArrayList<>();
        box.add(bounds.southwest.longitude);
        box.add(bounds.southwest.latitude);
        box.add(bounds.northeast.longitude);
        box.add(bounds.northeast.latitude);
        return box;
    }

    /** True when both boxes have four values each equal within a millionth of a degree. */
    public static boolean compare(List<Double> box, List<Double> other) {
        // Lists of different length never match, and a null entry in either list fails the
        // comparison; a difference of exactly BOX_TOLERANCE still counts as equal.
        if (box == null || other == null || box.size() != other.size()) return false;
        for (int i = 0; i < box.size(); i++) {
            Double a = box.get(i);
            Double b = other.get(i);
            if (a == null || b == null || Math.abs(a - b) > BOX_TOLERANCE) return false;
        }
        return true;
    }

    public static CSLatLngBounds boundsFromBoundingBox(BoundingBox box) {
        // The box and both corners must be non-null; the upper-left corner holds north and west,
        // the lower-right holds south and east.
        CSLatLng upperLeft = box.getUpperLeft();
        CSLatLng lowerRight = box.getLowerRight();
        // So southwest pairs the lower-right latitude with the upper-left longitude, and northeast
        // takes the reverse pair.
        return new CSLatLngBounds(new CSLatLng(lowerRight.latitude, upperLeft.longitude),
                new CSLatLng(upperLeft.latitude, lowerRight.longitude));
    }

    /** A square around the point, POINT_BOUNDS_RADIUS_METERS from its centre to each side. */
    public static CSLatLngBounds convertToCSLngBounds(CSLatLng center) {
        if (center == null) return null;
        return convert(toBounds(convert(center), POINT_BOUNDS_RADIUS_METERS));
    }

    /** A square around the point, radiusInMeters from its centre to each side. */
    public static LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        // A degree of latitude is the same length everywhere: 1000 m gives 1000 / 6371009 rad,
        // about 0.008993 degrees.
        double dLat = Math.toDegrees(radiusInMeters / EARTH_RADIUS_METERS);
        // A degree of longitude shrinks with cos(latitude), so the same distance spans more
        // degrees away from the equator: at 60 degrees, where cos is 0.5, 1000 m is about 0.017986
        // degrees.
        double dLng = Math.toDegrees(radiusInMeters / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(center.latitude))));
        return new LatLngBounds(new LatLng(center.latitude - dLat, center.longitude - dLng),
                new LatLng(center.latitude + dLat, center.longitude + dLng));
    }

    /** Great-circle (haversine) distance. */
    public static double distanceInMetersBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // h is the haversine of the central angle; two equator points one degree apart give h of
        // about 7.615e-5.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The min keeps asin's argument at most 1 when rounding pushes sqrt(h) just past it for
        // nearly opposite points; the one-degree example comes to about 111195 m.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Each polygon becomes its encoded outer ring followed by its encoded holes. */
    public static List<List<String>> toEncodedPolygons(List<CSPolygon> polygons) {
        List<List<String>> encoded = new ArrayList<>();
        if (polygons == null) return encoded;
        for (CSPolygon polygon : polygons) {
            // Null or pointless polygons are skipped, so the output can be shorter than the input
            // and its indices need not line up with it.
            if (polygon == null || polygon.points == null || polygon.points.isEmpty()) continue;
            List<String> rings = new ArrayList<>();
            // The outer ring always comes first; fromEncodedPolygons relies on that to tell it
            // from the holes.
            rings.add(encode(polygon.points));
            if (polygon.holes != null) {
                for (List<CSLatLng> hole : polygon.holes) {
                    rings.add(encode(hole));
                }
            }
            encoded.add(rings);
        }
        return encoded;
    }

    public static List<CSPolygon> fromEncodedPolygons(List<List<String>> encodedPolygons) {
        List<CSPolygon> polygons = new ArrayList<>();
        if (encodedPolygons == null) return polygons;
        for (List<String> rings : encodedPolygons) {
            if (rings == null || rings.isEmpty()) continue;
            CSPolygon polygon = new CSPolygon();
            polygon.points.addAll(decode(rings.get(0)));
            for (int i = 1; i < rings.size(); i++) {
                polygon.holes.add(decode(rings.get(i)));
            }
            polygons.add(polygon);
        }
        return polygons;
    }

    /** Encoded polyline form: each coordinate in 1e-5 degrees, as the difference to the previous point. */
    static String encode(List<CSLatLng> points) {
        StringBuilder out = new StringBuilder();
        // Starting from zero makes the first point's deltas its absolute coordinates.
        long lastLat = 0;
        long lastLng = 0;
        for (CSLatLng point : points) {
            // Math.round snaps to the nearest 1e-5 degree, about 1.1 m of latitude.
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);
            // Latitude then longitude for every point; decode reads each pair in the same order.
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        // Shifting left frees the low bit for the sign, and negatives are inverted so small
        // magnitudes stay small: -1 becomes 1, and 20 becomes 40.
        long v = value < 0 ? ~(value << 1) : value << 1;
        // Emits 5-bit groups from low to high, setting 0x20 on all but the last as a continuation
        // flag and adding 63 to stay in printable characters; a delta of 40 gives v = 80, written
        // as char codes 111 then 65.
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static List<CSLatLng> decode(String encoded) {
        List<CSLatLng> points = new ArrayList<>();
        if (encoded == null) return points;
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < encoded.length()) {
            long[] delta = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    // Undoes the +63 offset; a remaining 0x20 bit means more 5-bit groups follow.
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && index < encoded.length());
                // The low bit carries the sign: an odd result is inverted back to a negative
                // value, so 1 gives -1.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new CSLatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
