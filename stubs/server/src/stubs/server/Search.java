// Stand-in for the search endpoints of the app's web services: listing search (pins + placards, filters, sort,
// paging, facets), placards by key, listing keys of an entity, colleges, type-ahead (places and properties),
// schools, points of interest and the nearby-places search (in place of Google Places).
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static stubs.server.Json.arr;
import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.Json.str;
import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.Resp;
import static stubs.server.StubServer.on;

final class Search {
    private Search() { }

    static void register() {
        on("POST", "(?:aptsnet/mobile|routes/mkt/native/v1/mkt)/listing/search", r -> search(r, r.obj()));
        on("POST", "aptsnet/mobile/listing/placards", r -> {
            List<Object> out = list();
            for (Object k : arr(r.obj().get("keys"))) if (Data.byKey.containsKey(str(k))) out.add(Listings.placard(r, Data.byKey.get(str(k))));
            return map("placards", out);
        });
        on("GET", "aptsnet/mobile/listing/keys", r -> listingKeys(r.q("key"), (int) num(r.q("type"), 0)));
        on("POST", "(?:aptsnet/mobile|routes/mkt/native/v1/mkt)/colleges", r -> colleges(arr(r.obj().get("box"))));
        on("POST", "(?:aptsnet/mobile|routes/mkt/native/v1/mkt)/colleges/detail", r -> collegeDetail(arr(r.obj().get("ids"))));
        on("POST", "aptsnet/mobile/typeahead", r -> typeAhead(r.obj()));
        on("POST", "aptsnet/mobile/typeahead/places", r -> placesTypeAhead(r.obj()));
        on("GET", "place/nearbysearch/json", Search::nearby);
        // Any photoreference, even a missing or unknown one, yields a PNG generated from the
        // reference's hash code, and key, maxwidth and maxheight are ignored; the Google Places
        // photo service instead requires a key and a maxwidth or maxheight and returns the stored
        // photo.
        on("GET", "place/photo", r -> Resp.of("image/png", Listings.png(String.valueOf(r.q("photoreference")).hashCode())));
        on("GET", "aptsnet/mobile/school/(\\d+)", r -> schoolInfo(Integer.parseInt(r.group(1))));
        on("GET", "aptsnet/mobile/schooldistrict/(\\d+)", r -> district(Integer.parseInt(r.group(1))));
        on("POST", "aptsnet/mobile/poi/nearby", r -> poiNearby(r.obj()));
    }

    // ---------------------------------------------------------------- criteria

    /** Reads a criteria key from the nested "criteria" object first, then from the top level. */
    static Object get(Map<String, Object> body, String key) {
        Map<String, Object> c = obj(body.get("criteria"));
        Object v = c.get(key);
        return v != null ? v : body.get(key);
    }

    static Integer intOf(Map<String, Object> body, String key) {
        Object v = get(body, key);
        return v == null ? null : (int) num(v, 0);
    }

    private static final List<String> SORT_NAMES = List.of("default", "lowestrent", "newest", "highestrent", "hasvideo", "had3dtour", "recentlyupdated");

    static int sortOf(Map<String, Object> body) {
        Object s = get(body, "sort");
        if (s == null) return 0;
        if (s instanceof Number) return (int) num(s, 0);
        String t = str(s).toLowerCase(Locale.US).replace("_", "");
        if (t.matches("\\d+")) return Integer.parseInt(t);
        if (t.equals("has3dtour")) return 5;
        return Math.max(0, SORT_NAMES.indexOf(t));
    }

    /** True when the listing passes every place filter (listings, geography, map box/polygon, radius). */
    static boolean inPlace(Map<String, Object> l, Map<String, Object> body) {
        List<Object> c = arr(l.get("c"));
        List<Object> keys = arr(get(body, "listings"));
        if (!keys.isEmpty()) {
            boolean in = keys.contains(l.get("k"));
            if (Json.bool(get(body, "excludeListings")) == in) return false;
        }
        Map<String, Object> geog = obj(get(body, "geog"));
        if (!geog.isEmpty() && !inGeography(l, geog)) return false;
        Map<String, Object> m = obj(get(body, "map"));
        List<Object> box = arr(m.get("box"));
        if (box.size() == 4 && !inBox(c, box)) return false;
        List<List<double[]>> polys = polygons(m.get("poly"));
        if (!polys.isEmpty()) {
            boolean any = false;
            for (List<double[]> rings : polys) any |= inRings(c, rings);
            if (!any) return false;
        }
        Map<String, Object> rad = obj(get(body, "radius"));
        if (rad.get("c") != null && rad.get("r") != null && Listings.miles(arr(rad.get("c")), c) > num(rad.get("r"), 0)) return false;
        return true;
    }

    static boolean inBox(List<Object> c, List<Object> box) {
        double lng = num(c.get(0), 0), lat = num(c.get(1), 0);
        return lng >= num(box.get(0), 0) && lat >= num(box.get(1), 0) && lng <= num(box.get(2), 0) && lat <= num(box.get(3), 0);
    }

    static boolean inGeography(Map<String, Object> l, Map<String, Object> g) {
        int type = (int) num(g.get("type"), 0), id = (int) num(g.get("id"), 0);
        switch (type) {
            case 1: case 20: case 41: return num(l.get("id"), -1) == id;
            case 2: return String.valueOf(id).equals(l.get("zip"));
            case 3: if (Listings.area(id) != null) return num(l.get("city"), -1) == id; break;
            case 5: if (Listings.area(id) != null) return num(l.get("sub"), -1) == id; break;
            case 9: return num(l.get("company"), -1) == id;
            case 26: {
                for (Object o : arr(Data.world.get("colleges")))
                    if (num(obj(o).get("id"), -1) == id) {
                        double r = g.get("radius") != null && num(g.get("radius"), 0) > 0 ? num(g.get("radius"), 0) : 3;
                        return Listings.miles(arr(obj(o).get("c")), arr(l.get("c"))) <= r;
                    }
                break;
            }
            default:
        }
        Map<String, Object> a = Listings.area(id);
        List<Object> box = arr(g.get("box"));
        if (box.size() == 4) return inBox(arr(l.get("c")), box);
        if (a != null) return inBox(arr(l.get("c")), arr(a.get("box")));
        if (g.get("c") != null) return Listings.miles(arr(g.get("c")), arr(l.get("c"))) <= Math.max(1, num(g.get("radius"), 3));
        return true;
    }

    /** poly is a list of encoded polylines, or a list of polygons each a list of rings (outer first). */
    static List<List<double[]>> polygons(Object poly) {
        List<List<double[]>> out = new ArrayList<>();
        for (Object p : arr(poly)) {
            List<double[]> rings = new ArrayList<>();
            if (p instanceof String) rings.add(decode((String) p));
            else for (Object ring : arr(p)) rings.add(decode(str(ring)));
            if (!rings.isEmpty() && rings.get(0).length >= 6) out.add(rings);
        }
        return out;
    }

    /** Google encoded polyline to [lat0, lng0, lat1, lng1, ...]. */
    static double[] decode(String s) {
        List<Double> pts = new ArrayList<>();
        int i = 0, lat = 0, lng = 0;
        while (s != null && i < s.length()) {
            int[] v = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do { b = s.charAt(i++) - 63; result |= (b & 0x1f) << shift; shift += 5; } while (b >= 0x20 && i < s.length());
                v[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += v[0]; lng += v[1];
            pts.add(lat / 1e5); pts.add(lng / 1e5);
        }
        double[] a = new double[pts.size()];
        for (int k = 0; k < a.length; k++) a[k] = pts.get(k);
        return a;
    }

    static boolean inRing(double lat, double lng, double[] ring) {
        boolean in = false;
        int n = ring.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double yi = ring[2 * i], xi = ring[2 * i + 1], yj = ring[2 * j], xj = ring[2 * j + 1];
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    static boolean inRings(List<Object> c, List<double[]> rings) {
        double lng = num(c.get(0), 0), lat = num(c.get(1), 0);
        if (!inRing(lat, lng, rings.get(0))) return false;
        for (int k = 1; k < rings.size(); k++) if (inRing(lat, lng, rings.get(k))) return false;
        return true;
    }

    /** Units of the listing that pass the unit filters (beds, baths, rent, size, move-in date). */
    static List<Map<String, Object>> matchingUnits(Map<String, Object> l, Map<String, Object> body) {
        Integer minBed = intOf(body, "minBed"), maxBed = intOf(body, "maxBed"), minBath = intOf(body, "minBath"), maxBath = intOf(body, "maxBath");
        Integer minRent = intOf(body, "minRent"), maxRent = intOf(body, "maxRent"), minSF = intOf(body, "minSF"), maxSF = intOf(body, "maxSF");
        String from = str(get(body, "availableOnMin")), to = str(get(body, "availableOnMax"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Listings.units(l)) {
            int beds = (int) u.get("beds"), rent = (int) u.get("rent"), sf = (int) u.get("sf");
            double baths = (double) u.get("baths");
            if (minBed != null && beds < minBed || maxBed != null && beds > maxBed) continue; // maxBed 0 is studios only
            if (minBath != null && baths < minBath || maxBath != null && maxBath > 0 && baths > maxBath) continue;
            if (minRent != null && minRent > 0 && rent < minRent || maxRent != null && maxRent > 0 && rent > maxRent) continue;
            if (minSF != null && minSF > 0 && sf < minSF || maxSF != null && maxSF > 0 && sf > maxSF) continue;
            if (from != null || to != null) {
                String a = (String) u.get("avail");
                if (a == null) continue;
                if (from != null && from.length() >= 10 && a.compareTo(from.substring(0, 10)) < 0 && a.compareTo(Listings.TODAY.toString()) > 0) continue;
                if (to != null && to.length() >= 10 && a.compareTo(to.substring(0, 10)) > 0) continue;
            }
            out.add(u);
        }
        return out;
    }

    /** True when the listing passes the listing-level filters (amenities, rating, pets, type, specialties, options, tools, keywords). */
    static boolean passes(Map<String, Object> l, Map<String, Object> body) {
        Object amenV = get(body, "amen");
        long amen = amenV instanceof Map ? 0 : (long) num(amenV, 0);
        if (amen != 0 && ((long) l.get("amenMask") & amen) != amen) return false;
        int rating = (int) num(get(body, "rating"), 0);
        if (rating != 0 && (Listings.starBit(l) & rating) == 0) return false;
        int pet = (int) num(get(body, "pet"), 0), pets = (int) num(l.get("pets"), 0);
        if (pet != 0 && (pets & pet) != pet) return false;
        int type = (int) num(get(body, "type"), 0);
        if (type != 0 && ((int) num(l.get("type"), 1) & type) == 0) return false;
        int spec = (int) num(get(body, "spec"), 0);
        if (spec != 0 && ((int) num(l.get("spec"), 0) & spec) == 0) return false;
        int ad = (int) num(l.get("ad"), 0);
        Integer minAd = intOf(body, "minAd"), maxAd = intOf(body, "maxAd");
        if (minAd != null && ad < minAd || maxAd != null && maxAd > 0 && ad > maxAd) return false;
        Object oV = get(body, "o");
        int o = oV == null ? 1 : (int) num(oV, 1), lo = (int) num(l.get("o"), 0);
        if ((o & 1) == 0 && ad == 0) return false;                           // tier-2 listings only when asked
        if ((o & (1 << 13)) != 0 && pets != 0) return false;                   // no pets allowed
        int wanted = o & ~1 & ~(1 << 13) & ~(1 << 2);
        if (wanted != 0 && (lo & wanted) != wanted) return false;
        int tool = (int) num(get(body, "tool"), 0);
        if ((tool & 1) != 0 && "".equals(l.get("special"))) return false;
        if ((tool & 8) != 0 && Listings.minRent(l) < 1900) return false;
        if ((tool & 16) != 0 && Listings.minRent(l) > 1400) return false;
        if ((tool & 6) != 0 && (int) num(l.get("rating"), 0) < 4) return false;
        String kw = str(get(body, "keywordTerms"));
        if (kw == null || kw.isBlank()) kw = str(get(body, "keywords"));
        if (kw != null && !kw.isBlank()) {
            String hay = (l.get("name") + " " + l.get("desc") + " " + l.get("street") + " " + l.get("amen")).toLowerCase(Locale.US).replace('_', ' ');
            for (String w : kw.toLowerCase(Locale.US).split("[\\s,]+")) if (!w.isEmpty() && !hay.contains(w)) return false;
        }
        return true;
    }

    static List<Map<String, Object>> run(Map<String, Object> body, Map<Map<String, Object>, Integer> unitCounts) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> l : Data.listings) {
            if (!inPlace(l, body) || !passes(l, body)) continue;
            List<Map<String, Object>> us = matchingUnits(l, body);
            if (us.isEmpty()) continue;
            hits.add(l);
            if (unitCounts != null) unitCounts.put(l, us.size());
        }
        int sort = sortOf(body);
        long seed = (long) num(get(body, "seed"), 7);
        Random rnd = new Random(seed);
        Map<Object, Double> shuffle = new LinkedHashMap<>();
        for (Map<String, Object> l : Data.listings) shuffle.put(l.get("k"), rnd.nextDouble());
        Comparator<Map<String, Object>> cmp;
        switch (sort) {
            case 1: cmp = Comparator.comparingInt(Listings::minRent); break;
            case 2: cmp = Comparator.comparingDouble(l -> -num(l.get("built"), 0)); break;
            case 3: cmp = Comparator.comparingInt(l -> -Listings.maxRent(l)); break;
            case 4: cmp = Comparator.comparingInt(l -> ((int) num(l.get("o"), 0) & 1024) != 0 ? 0 : 1); break;
            case 5: cmp = Comparator.comparingInt(l -> ((int) num(l.get("o"), 0) & 2048) != 0 ? 0 : 1); break;
            case 6: cmp = Comparator.comparingDouble(l -> num(l.get("id"), 0) % 9); break;
            default: cmp = Comparator.comparingDouble(l -> -num(l.get("ad"), 0));
        }
        hits.sort(cmp.thenComparingDouble(l -> shuffle.get(l.get("k"))));
        return hits;
    }

    static Object search(Req r, Map<String, Object> body) {
        Map<Map<String, Object>, Integer> counts = new java.util.IdentityHashMap<>();
        List<Map<String, Object>> hits = run(body, counts);
        int limit = body.get("rl") == null ? 700 : (int) num(body.get("rl"), 700);
        int ps = body.get("ps") == null ? 25 : Math.max(1, (int) num(body.get("ps"), 25));
        int pn = body.get("pn") == null ? 1 : Math.max(1, (int) num(body.get("pn"), 1));
        List<Object> pins = list(), placards = list();
        Map<String, List<Object>> sameSpot = new LinkedHashMap<>();
        int uct = 0;
        for (int i = 0; i < hits.size(); i++) {
            Map<String, Object> l = hits.get(i);
            uct += counts.get(l);
            if (i < limit) pins.add(Listings.pin(l, i));
            sameSpot.computeIfAbsent(String.valueOf(l.get("c")), k -> list()).add(l.get("k"));
        }
        for (int i = (pn - 1) * ps; i < Math.min(hits.size(), pn * ps); i++) placards.add(Listings.placard(r, hits.get(i)));
        List<Object> groups = list();
        for (List<Object> g : sameSpot.values()) if (g.size() > 1) groups.add(g);
        Map<String, Object> out = map("uct", uct, "tc", hits.size(), "pins", pins, "placards", placards, "groups", groups);
        if (!Boolean.FALSE.equals(body.get("facets")) && body.containsKey("facets")) out.put("facets", facets(hits, counts));
        return out;
    }

    static Map<String, Object> facets(List<Map<String, Object>> hits, Map<Map<String, Object>, Integer> counts) {
        Map<String, int[]> amen = new LinkedHashMap<>(), types = new LinkedHashMap<>(), pets = new LinkedHashMap<>(), spec = new LinkedHashMap<>();
        for (Map<String, Object> l : hits) {
            int u = counts.get(l);
            long mask = (long) l.get("amenMask");
            for (int b = 0; b < Listings.AMENITIES.length; b++) if ((mask & (1L << b)) != 0) add(amen, String.valueOf(1L << b), u);
            add(types, String.valueOf((int) num(l.get("type"), 1)), u);
            int p = (int) num(l.get("pets"), 0);
            if ((p & 1) != 0) add(pets, "1", u);
            if ((p & 2) != 0) add(pets, "2", u);
            int s = (int) num(l.get("spec"), 0);
            for (int b = 0; b < 6; b++) if ((s & (1 << b)) != 0) add(spec, String.valueOf(1 << b), u);
        }
        return map("amens", facetList(amen, "amen"), "types", facetList(types, "type"), "pets", facetList(pets, "pet"), "specialties", facetList(spec, "specialty"));
    }

    private static void add(Map<String, int[]> m, String k, int units) {
        int[] c = m.computeIfAbsent(k, x -> new int[2]);
        c[0]++; c[1] += units;
    }

    private static List<Object> facetList(Map<String, int[]> m, String key) {
        List<Object> out = list();
        for (Map.Entry<String, int[]> e : m.entrySet())
            out.add(map(key, key.equals("specialty") ? (Object) Integer.parseInt(e.getKey()) : e.getKey(), "lct", e.getValue()[0], "uct", e.getValue()[1]));
        return out;
    }

    // ---------------------------------------------------------------- other look-ups

    static Object listingKeys(String key, int type) {
        List<Object> items = list();
        int id = key == null ? -1 : key.matches("\\d+") ? Integer.parseInt(key) : -1;
        for (Map<String, Object> l : Data.listings) {
            boolean in = type == 9 ? num(l.get("company"), -2) == id
                    : type == 0 ? l.get("k").equals(key)
                    : inGeography(l, map("type", type, "id", id));
            if (in) items.add(map("type", 1, "key", l.get("k")));
        }
        return map("items", items);
    }

    static Object colleges(List<Object> box) {
        List<Object> out = list();
        for (Object o : arr(Data.world.get("colleges"))) {
            Map<String, Object> c = obj(o);
            if (box.size() == 4 && !inBox(arr(c.get("c")), box)) continue;
            out.add(map("id", c.get("id"), "c", c.get("c"), "name", c.get("name"), "campus", c.get("campus")));
        }
        return map("colleges", out);
    }

    static Object collegeDetail(List<Object> ids) {
        List<Object> out = list();
        for (Object o : arr(Data.world.get("colleges"))) {
            Map<String, Object> c = obj(o);
            if (!Listings.containsNum(ids, (int) num(c.get("id"), 0))) continue;
            out.add(map("id", c.get("id"), "name", c.get("name"), "campusName", c.get("campus"), "thumbUris", list(),
                    "city", c.get("city"), "subdiv", c.get("subdiv"), "countryCode", "US", "box", c.get("box")));
        }
        return map("items", out);
    }

    static String term(Map<String, Object> b) {
        for (String k : new String[]{"search", "term", "query", "text", "t", "input"}) if (b.get(k) instanceof String) return ((String) b.get(k)).trim();
        return "";
    }

    static Object typeAhead(Map<String, Object> b) {
        String q = term(b).toLowerCase(Locale.US);
        int max = b.get("maxItems") == null ? 10 : (int) num(b.get("maxItems"), 10);
        List<Object> center = arr(b.get("center"));
        List<Map<String, Object>> hits = new ArrayList<>();
        if (q.isEmpty()) return map("i", list());
        for (Object o : arr(Data.world.get("areas"))) {
            Map<String, Object> a = obj(o);
            if (((String) a.get("name")).toLowerCase(Locale.US).contains(q))
                hits.add(map("e", String.valueOf(a.get("id")), "d", a.get("name"), "t", a.get("t"), "i", a.get("id"), "l", a.get("c"), "box", a.get("box"), "isH", false));
        }
        for (Object o : arr(Data.world.get("colleges"))) {
            Map<String, Object> c = obj(o);
            if (((String) c.get("name")).toLowerCase(Locale.US).contains(q))
                hits.add(map("e", String.valueOf(c.get("id")), "d", c.get("name") + ", " + c.get("city") + ", " + c.get("subdiv"), "t", 26, "i", c.get("id"), "l", c.get("c"), "box", c.get("box"), "isH", false));
        }
        // schools (type 37, a box around the school) and their districts (type 39, the box of its schools)
        List<Object> districts = list();
        for (Object o : arr(Data.world.get("schools"))) {
            Map<String, Object> sc = obj(o);
            String address = (String) sc.get("address"), place = address.substring(address.indexOf(", ") + 2), district = (String) sc.get("district");
            if (((String) sc.get("name")).toLowerCase(Locale.US).contains(q)) {
                List<Object> c = arr(sc.get("c"));
                double lng = num(c.get(0), 0), lat = num(c.get(1), 0);
                hits.add(map("e", String.valueOf(sc.get("id")), "d", sc.get("name") + ", " + place, "t", 37, "i", sc.get("id"), "l", c,
                        "box", list(lng - 0.015, lat - 0.015, lng + 0.015, lat + 0.015), "isH", false));
            }
            if (district != null && district.toLowerCase(Locale.US).contains(q) && !districts.contains(sc.get("districtId"))) {
                districts.add(sc.get("districtId"));
                List<Object> box = arr(obj(district((int) num(sc.get("districtId"), 0))).get("box"));
                hits.add(map("e", String.valueOf(sc.get("districtId")), "d", district + ", " + place, "t", 39, "i", sc.get("districtId"),
                        "l", list((num(box.get(0), 0) + num(box.get(2), 0)) / 2, (num(box.get(1), 0) + num(box.get(3), 0)) / 2), "box", box, "isH", false));
            }
        }
        for (Map<String, Object> l : Data.listings) {
            String n = ((String) l.get("name")).toLowerCase(Locale.US), s = ((String) l.get("street")).toLowerCase(Locale.US);
            if (n.contains(q) || s.contains(q)) {
                List<Object> c = arr(l.get("c"));
                double lng = num(c.get(0), 0), lat = num(c.get(1), 0);
                hits.add(map("e", l.get("k"), "d", l.get("name") + ", " + l.get("street") + ", " + Listings.lineTwo(l), "t", 41, "i", l.get("id"),
                        "l", c, "box", list(lng - 0.002, lat - 0.002, lng + 0.002, lat + 0.002), "isH", false));
            }
        }
        hits.sort(Comparator.comparingInt((Map<String, Object> h) -> ((String) h.get("d")).toLowerCase(Locale.US).startsWith(q) ? 0 : 1)
                .thenComparingDouble(h -> center.size() == 2 ? Listings.miles(center, arr(h.get("l"))) : 0));
        return map("i", hits.subList(0, Math.min(max, hits.size())));
    }

    static Object placesTypeAhead(Map<String, Object> b) {
        String q = term(b).toLowerCase(Locale.US);
        List<Object> items = list();
        if (q.isEmpty()) return map("items", items);
        for (Object o : arr(Data.world.get("areas"))) {
            Map<String, Object> a = obj(o);
            if (((String) a.get("name")).toLowerCase(Locale.US).contains(q))
                items.add(map("description", a.get("name"), "d", a.get("name"), "placeId", "area" + a.get("id"), "location", a.get("c"), "l", a.get("c")));
        }
        for (Object o : arr(Data.world.get("places"))) {
            Map<String, Object> p = obj(o);
            if (((String) p.get("name")).toLowerCase(Locale.US).contains(q))
                items.add(map("description", p.get("name"), "d", p.get("name"), "placeId", p.get("id"), "location", p.get("c"), "l", p.get("c")));
        }
        for (Map<String, Object> l : Data.listings)
            if (((String) l.get("street")).toLowerCase(Locale.US).contains(q)) {
                String d = l.get("street") + ", " + Listings.lineTwo(l);
                items.add(map("description", d, "d", d, "placeId", "addr" + l.get("id"), "location", l.get("c"), "l", l.get("c")));
            }
        return map("items", items.subList(0, Math.min(10, items.size())));
    }

    /** Nearby search in the form of Google Places: schools, libraries, restaurants, transit, grocery stores. */
    static Object nearby(Req r) {
        // No key parameter is read, so a request without one still gets results, unlike Google
        // Places Nearby Search, which answers REQUEST_DENIED when the key is missing or invalid.
        String loc = r.q("location");
        if (loc == null || !loc.contains(",")) return map("results", list(), "status", "INVALID_REQUEST");
        String[] ll = loc.split(",");
        List<Object> c = list(Double.parseDouble(ll[1].trim()), Double.parseDouble(ll[0].trim()));
        String type = String.valueOf(r.q("type")).toLowerCase(Locale.US), kw = r.q("keyword");
        // A missing radius falls back to 3 miles here, whereas Google Places answers
        // INVALID_REQUEST when neither radius nor rankby=distance is given; a given radius is read
        // as metres and turned into miles, so 4800 becomes about 2.98 miles.
        double radius = r.q("radius") == null ? 3 : num(r.q("radius"), 4800) / 1609.34;
        List<Map<String, Object>> found = new ArrayList<>();
        // The type parameter is matched as a substring against a few fixed words, so "school",
        // "primary_school" or "university" all select the schools list, whereas Google Places
        // matches a single exact place type.
        if (type.contains("school") || type.contains("university")) found.addAll(Listings.nearest("schools", c, radius, null));
        for (String t : new String[]{"library", "restaurant", "transit", "grocery"})
            if (type.contains(t) || (t.equals("transit") && type.contains("station"))) found.addAll(Listings.nearest("places", c, radius, t));
        List<Object> results = list();
        for (Map<String, Object> p : found) {
            // The keyword is checked only as a case-insensitive substring of the name, while
            // Google Places matches a keyword against all the content it has indexed for a place,
            // such as its type and address as well.
            if (kw != null && !kw.isBlank() && !((String) p.get("name")).toLowerCase(Locale.US).contains(kw.toLowerCase(Locale.US))) continue;
            List<Object> pc = arr(p.get("c"));
            results.add(map("place_id", String.valueOf(p.get("id")), "name", p.get("name"), "l", pc, "vicinity", p.getOrDefault("address", ""),
                    "types", list(p.getOrDefault("type", "school")), "rating", p.get("rating"),
                    "photos", list(map("photo_reference", String.valueOf(p.get("id")), "width", 64, "height", 48)),
                    "geometry", map("location", map("lat", pc.get(1), "lng", pc.get(0)))));
        }
        // All results come back sorted by distance from the location, with no 20-result page and
        // no next_page_token, whereas Google Places ranks by prominence unless rankby=distance is
        // asked and pages its results.
        results.sort(Comparator.comparingDouble(o -> {
            Map<String, Object> loc2 = obj(obj(obj(o).get("geometry")).get("location"));
            return Listings.miles(c, list(loc2.get("lng"), loc2.get("lat")));
        }));
        return map("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    static Map<String, Object> schoolRecord(int id) {
        for (Object o : arr(Data.world.get("schools"))) if (num(obj(o).get("id"), -1) == id) return obj(o);
        throw new HttpError(404, "no school " + id);
    }

    static Object schoolInfo(int id) {
        Map<String, Object> s = schoolRecord(id);
        Map<String, Object> out = Listings.school(s, null);
        out.put("street", ((String) s.get("address")).split(",")[0]);
        return out;
    }

    static Object district(int id) {
        List<Object> schools = list();
        String name = null;
        double w = 180, so = 90, e = -180, n = -90;
        for (Object o : arr(Data.world.get("schools"))) {
            Map<String, Object> s = obj(o);
            if (num(s.get("districtId"), -1) != id) continue;
            name = (String) s.get("district");
            Map<String, Object> rec = Listings.school(s, null);
            rec.put("street", ((String) s.get("address")).split(",")[0]);
            schools.add(rec);
            List<Object> c = arr(s.get("c"));
            w = Math.min(w, num(c.get(0), 0)); e = Math.max(e, num(c.get(0), 0)); so = Math.min(so, num(c.get(1), 0)); n = Math.max(n, num(c.get(1), 0));
        }
        if (name == null) throw new HttpError(404, "no district " + id);
        return map("id", id, "name", name, "schools", schools, "box", list(w, so, e, n));
    }

    /** Points of interest inside a box, by group (gt): 0 schools, 5 grocery, 6 restaurants, 8 transit, 9 universities. */
    static Object poiNearby(Map<String, Object> b) {
        List<Object> box = arr(b.get("box")), gt = arr(b.get("gt")), items = list();
        Map<Integer, String> kinds = Map.of(5, "grocery", 6, "restaurant", 8, "transit");
        for (Object g : gt) {
            int group = (int) num(g, -1);
            String coll = group == 0 ? "schools" : group == 9 ? "colleges" : "places";
            for (Object o : arr(Data.world.get(coll))) {
                Map<String, Object> p = obj(o);
                if (coll.equals("places") && !String.valueOf(kinds.get(group)).equals(p.get("type"))) continue;
                if (box.size() == 4 && !inBox(arr(p.get("c")), box)) continue;
                String addr = str(p.getOrDefault("address", p.getOrDefault("line", "")));
                items.add(map("gt", group, "nm", p.get("name"), "addr", addr, "cty", p.get("city"), "sd", p.get("subdiv"), "cntry", "US",
                        "loc", p.get("c"), "l", map("uri", null, "w", 64, "h", 48, "caption", p.get("name"))));
            }
        }
        return map("i", items);
    }
}
