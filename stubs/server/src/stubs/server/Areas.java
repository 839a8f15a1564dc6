// Stand-in for the map-area endpoints of the app's web services: geography shapes (as encoded polylines),
// overlay points by map tile (campuses, neighborhoods, transit), overlay and point-of-interest details,
// commute (travel-time) polygons, sound scores, neighborhood articles, and the tracking pixel.
package stubs.server;

import java.util.List;
import java.util.Map;

import static stubs.server.Json.arr;
import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.Json.str;
import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.Resp;
import static stubs.server.StubServer.on;

final class Areas {
    static final List<Object> tracking = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final byte[] GIF = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    private Areas() { }

    static void register() {
        // Each geography answers with one ring: the rectangle of its stored box [w, s, e, n],
        // drawn as an encoded polyline, rather than the outline of the place. An unknown id gives
        // a 404 from shapeBox.
        on("GET", "geography/(\\w+)/(\\d+)", r -> map("lines", list(list(encode(shapeBox(r.group(1), Integer.parseInt(r.group(2))))))));
        on("GET", "overlays/campus/(\\d+)", r -> map("p", points("colleges", null, r.group(1))));
        on("GET", "overlays/neighborhood/(\\d+)", r -> map("p", points("areas", 5L, r.group(1))));
        on("GET", "overlays/transit/(\\d+)", r -> map("p", map("TransitStation", points("places", "transit", r.group(1)))));
        on("POST", "aptsnet/mobile/poi/detail", r -> {
            Map<String, Object> a = Listings.area((int) num(r.obj().get("id"), -1));
            if (a == null) throw new HttpError(404, "no area " + r.obj().get("id"));
            return detail(a, "postal", (int) num(a.get("t"), 0) == 2 ? String.valueOf(a.get("id")) : null);
        });
        on("POST", "aptsnet/mobile/(campus|cluster|submarket)/detail", r -> {
            List<Object> items = list();
            for (Object id : arr(r.obj().get("ids"))) {
                if (r.group(1).equals("campus")) {
                    for (Object o : arr(Data.world.get("colleges"))) if (num(obj(o).get("id"), -1) == num(id, -2)) {
                        Map<String, Object> c = obj(o);
                        items.add(map("id", c.get("id"), "name", c.get("name"), "campusName", c.get("campus"), "box", c.get("box"), "city", c.get("city"),
                                "subdiv", c.get("subdiv"), "thumbUris", list(), "CountryCode", "US", "geotype", 26, "boundingBox", boundingBox(arr(c.get("box")))));
                    }
                } else {
                    Map<String, Object> a = Listings.area((int) num(id, -1));
                    if (a != null) items.add(detail(a));
                }
            }
            return map("items", items);
        });
        on("GET", "aptsnet/mobile/commute", r -> commute(num(r.q("time"), 20), num(r.q("lat"), 0), num(r.q("lng"), 0), String.valueOf(r.q("mode")), Json.bool(r.q("rushHour"))));
        on("GET", "aptsnet/mobile/soundscore", r -> soundScore(r.q("key"), num(r.q("lat"), 0), num(r.q("lng"), 0)));
        on("POST", "aptsnet/mobile/neighborhood/(submarket|city)", r -> articles(r.obj()));
        on("POST", "aptsnet/mobile/neighborhood/attachments", r -> {
            Map<String, Object> art = obj(r.obj().get("article"));
            List<Object> items = list();
            int i = 0;
            for (Object o : arr(art.get("Items"))) {
                String id = String.valueOf(obj(o).get("ArticleId"));
                items.add(map("AttachmentType", "Photo", "AttachmentMasterId", num(id, 0), "ContentType", "image/png", "EntityType", "Article",
                        "Description", obj(o).get("ContentTitle"), "EncryptedUri", false, "SortOrder", i++, "Uri", r.base() + "img/n" + id + "/0.png", "FileExtension", "png"));
            }
            return map("EntityType", "Article", "Items", items);
        });
        on("GET", "(\\w+)/al\\.gif", r -> { tracking.add(map("event", r.group(1), "query", r.query)); return Resp.of("image/gif", GIF); });
    }

    static Map<String, Object> boundingBox(List<Object> box) {
        return map("UpperLeft", map("Latitude", box.get(3), "Longitude", box.get(0)), "LowerRight", map("Latitude", box.get(1), "Longitude", box.get(2)));
    }

    static Map<String, Object> detail(Map<String, Object> a, Object... extra) {
        String[] parts = ((String) a.get("name")).split(", ");
        String state = parts[parts.length - 1].split(" ")[0];
        Map<String, Object> d = map("id", a.get("id"), "name", parts[0], "city", parts.length > 2 ? parts[parts.length - 2] : parts[0], "subdiv", state,
                "subdivision", state, "country", "US", "CountryCode", "US", "type", a.get("t"), "geotype", a.get("t"), "box", a.get("box"),
                "boundingBox", boundingBox(arr(a.get("box"))), "thumbnailUris", list());
        for (int k = 0; k + 1 < extra.length; k += 2) d.put((String) extra[k], extra[k + 1]);
        return d;
    }

    /** Box [w, s, e, n] of the geography named by a shape type and id. */
    static List<Object> shapeBox(String kind, int id) {
        kind = kind.replace("_", "").toLowerCase(java.util.Locale.US);
        if (kind.startsWith("college")) for (Object o : arr(Data.world.get("colleges"))) if (num(obj(o).get("id"), -1) == id) return arr(obj(o).get("box"));
        if (kind.startsWith("schooldistric")) return arr(obj(Search.district(id)).get("box"));
        Map<String, Object> a = Listings.area(id);
        if (a == null) throw new HttpError(404, "no " + kind + " " + id);
        return arr(a.get("box"));
    }

    /** Google encoded polyline of a closed ring of [lat, lng] points. */
    static String encode(double[][] pts) {
        StringBuilder b = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            enc(b, lat - pLat); enc(b, lng - pLng);
            pLat = lat; pLng = lng;
        }
        return b.toString();
    }

    static String encode(List<Object> box) {
        double w = num(box.get(0), 0), s = num(box.get(1), 0), e = num(box.get(2), 0), n = num(box.get(3), 0);
        return encode(new double[][]{{s, w}, {n, w}, {n, e}, {s, e}, {s, w}});
    }

    private static void enc(StringBuilder b, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { b.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        b.append((char) (v + 63));
    }

    /** Bounds [w, s, e, n] of a Bing-style quadkey tile. */
    static double[] tile(String quadKey) {
        int x = 0, y = 0, z = quadKey.length();
        for (int i = 0; i < z; i++) {
            int bit = 1 << (z - i - 1), d = quadKey.charAt(i) - '0';
            if ((d & 1) != 0) x |= bit;
            if ((d & 2) != 0) y |= bit;
        }
        double n = Math.pow(2, z);
        return new double[]{x / n * 360 - 180, lat(y + 1, n), (x + 1) / n * 360 - 180, lat(y, n)};
    }

    private static double lat(double y, double n) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n)))); }

    static List<Object> points(String collection, Object type, String quadKey) {
        double[] t = tile(quadKey);
        List<Object> out = list();
        for (Object o : arr(Data.world.get(collection))) {
            Map<String, Object> m = obj(o);
            if (type != null && !type.equals(m.get("t")) && !type.equals(m.get("type"))) continue;
            List<Object> c = arr(m.get("c"));
            double lng = num(c.get(0), 0), la = num(c.get(1), 0);
            if (lng < t[0] || lng > t[2] || la < t[1] || la > t[3]) continue;
            // Points whose stored id is a string get a numeric id from its hash modulo 100000.
            // place_id keeps the stored id as text.
            int id = m.get("id") instanceof String ? Math.abs(m.get("id").hashCode() % 100000) : (int) num(m.get("id"), 0);
            out.add(map("id", id, "l", c, "t", type == null ? 26 : type.equals(5L) ? 5 : 24, "poiType", type == null ? 26 : type.equals(5L) ? 5 : 24,
                    "name", ((String) m.get("name")).split(",")[0], "vicinity", m.get("line"), "place_id", String.valueOf(m.get("id")),
                    "geometry", map("location", map("lat", la, "lng", lng)), "types", list(type == null ? "university" : type.equals(5L) ? "neighborhood" : "transit_station")));
        }
        return out;
    }

    /** A travel-time area: a 24-point ring whose radius follows mode, time and rush hour. */
    static Object commute(double minutes, double lat, double lng, String mode, boolean rush) {
        String m = mode.toLowerCase();
        // The area is not routed. Speed is fixed per mode (walk 3 mph, bike 10, transit 14,
        // anything else 25) and cut by 30% in rush hour only when above 10 mph. So 20 minutes of
        // transit at rush hour gives a radius of 14 × 0.7 × 20 / 60 ≈ 3.27 miles.
        double mph = m.contains("walk") || m.equals("2") ? 3 : m.contains("bik") || m.contains("cycl") || m.equals("3") ? 10 : m.contains("transit") || m.equals("1") ? 14 : 25;
        if (rush && mph > 10) mph *= 0.7;
        double miles = mph * minutes / 60;
        double[][] ring = new double[25][];
        for (int i = 0; i <= 24; i++) {
            double a = 2 * Math.PI * (i % 24) / 24, wobble = 1 + 0.12 * Math.sin(3 * a);
            ring[i] = new double[]{lat + miles * wobble * Math.sin(a) / 69.0, lng + miles * wobble * Math.cos(a) / (69.0 * Math.cos(Math.toRadians(lat)))};
        }
        return map("mp", list(list(encode(ring))));
    }

    static Object soundScore(String key, double lat, double lng) {
        int near = Listings.nearest("places", list(lng, lat), 0.75, null).size();
        int transit = Listings.nearest("places", list(lng, lat), 0.75, "transit").size();
        // Scores come only from how many places lie within 0.75 of the point, and airports are
        // fixed at 85. The key is only echoed back. With 3 places nearby, local is 95 − 27 = 68
        // and traffic is 90 − 18 = 72.
        int local = Math.max(20, 95 - near * 9), traffic = Math.max(20, 90 - near * 6), air = 85, score = (local + traffic + air) / 3;
        return map("status", "OK", "request", map("latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "key", key),
                "result", list(map("score", score, "scoretext", level(score), "local", local, "localtext", level(local), "traffic", traffic - transit * 5,
                        "traffictext", level(traffic - transit * 5), "airports", air, "airportstext", level(air))));
    }

    static String level(int v) { return v >= 80 ? "Calm" : v >= 60 ? "Active" : "Busy"; }

    static Object articles(Map<String, Object> b) {
        String hood = str(b.get("Neighborhood")), city = str(b.get("City"));
        Map<String, Object> found = null;
        for (Object o : arr(Data.world.get("areas"))) {
            String n = str(obj(o).get("name"));
            if (hood != null ? n.startsWith(hood + ",") : city != null && n.startsWith(city + ",")) found = obj(o);
        }
        if (found == null) throw new HttpError(404, "no neighborhood guide");
        String name = str(found.get("name")).split(",")[0];
        int id = (int) num(found.get("id"), 0);
        List<Object> schools = list(), places = list();
        List<Object> box = arr(found.get("box"));
        for (Object o : arr(Data.world.get("schools"))) if (Search.inBox(arr(obj(o).get("c")), box)) schools.add(obj(o).get("name"));
        for (Object o : arr(Data.world.get("places"))) if (Search.inBox(arr(obj(o).get("c")), box)) places.add(obj(o).get("name"));
        // The guide is generated as two articles, with ids area id × 10 + 1 and area id × 10 + 2.
        // Their text only counts the places and lists the schools inside the area's box.
        return map("City", city, "Neighborhood", hood, "StateCode", b.get("State"), "Items", list(
                map("ArticleId", id * 10 + 1, "SectionId", 1, "Section", "About", "ContentTitle", "Living in " + name,
                        "Content", name + " has " + places.size() + " places to eat, shop and ride transit close by.", "Images", list()),
                map("ArticleId", id * 10 + 2, "SectionId", 2, "Section", "Schools", "ContentTitle", "Schools in " + name,
                        "Content", schools.isEmpty() ? "No schools inside the neighborhood." : String.join(", ", schools.stream().map(String::valueOf).toList()) + ".", "Images", list())));
    }
}
