// Stand-in support: the data the stand-in server works on. Loaded from the JSON files in stubs/server/data
// (users and the applications they have started, settings, listings with units, reviews, schools, places); per-user
// state (profiles, favorites, notes, saved searches, reviews, leads, tours, applications) lives in memory and changes
// with each call.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Data {
    static Map<String, Object> settings = new LinkedHashMap<>();
    static final List<Map<String, Object>> users = new ArrayList<>();
    static final List<Map<String, Object>> clients = new ArrayList<>();
    static final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    /** The listing data file as parsed (cities, areas, listings, schools, places, colleges, ...). */
    static Map<String, Object> world = new LinkedHashMap<>();
    static final List<Map<String, Object>> listings = new ArrayList<>();
    static final Map<String, Map<String, Object>> byKey = new LinkedHashMap<>();
    /** Per-user state: sub -> bucket name -> value. */
    static final Map<String, Map<String, Object>> state = new ConcurrentHashMap<>();
    /** Error reports sent about listings (kept for tests to read). */
    static final List<Object> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static File dir;

    private Data() { }

    static synchronized void load(File d) throws IOException {
        dir = d;
        reset();
    }

    /** Reloads every file and forgets all per-user changes. */
    static synchronized void reset() throws IOException {
        settings = Json.obj(read("settings.json"));
        settings.remove("_about");
        Map<String, Object> u = Json.obj(read("users.json"));
        users.clear(); clients.clear(); profiles.clear(); state.clear(); reports.clear(); Reviews.reset(); UserData.reset(); Leasing.reset(); Areas.tracking.clear();
        for (Object o : Json.arr(u.get("clients"))) clients.add(Json.obj(o));
        for (Object o : Json.arr(u.get("users"))) {
            Map<String, Object> user = Json.obj(o);
            users.add(user);
            if (Json.bool(user.get("profile")))
                createProfile((String) user.get("sub"), (String) user.get("givenName"), (String) user.get("familyName"), (String) user.get("email"))
                        .put("phone", user.get("phone"));
        }
        world = Json.obj(read("listings.json"));
        world.put("lookups", read("lookups.json"));
        listings.clear(); byKey.clear();
        for (Object o : Json.arr(world.get("listings"))) {
            Map<String, Object> l = Json.obj(o);
            Listings.prepare(l);
            listings.add(l);
            byKey.put((String) l.get("k"), l);
        }
        // the applications users have started (users.json), made as accept-terms makes one
        for (Object o : Json.arr(u.get("applications"))) {
            Map<String, Object> a = Json.obj(o), l = listing((String) a.get("listingKey"));
            Leasing.startApplication((String) a.get("sub"), l, Leasing.olListing(null, l, null));
        }
    }

    static Object read(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) return new LinkedHashMap<>();
        return Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ users

    static boolean clientKnown(String id) {
        for (Map<String, Object> c : clients) if (c.get("id").equals(id)) return true;
        return false;
    }

    static boolean clientSecretOk(String id, String secret) {
        for (Map<String, Object> c : clients)
            if (c.get("id").equals(id)) return Json.arr(c.get("secrets")).contains(secret);
        return false;
    }

    static synchronized Map<String, Object> user(String sub) {
        for (Map<String, Object> u : users) if (u.get("sub").equals(sub)) return u;
        throw new StubServer.HttpError(404, "no user " + sub);
    }

    static synchronized Map<String, Object> userByLogin(String login) {
        if (login == null) return null;
        for (Map<String, Object> u : users)
            if (login.equalsIgnoreCase((String) u.get("username")) || login.equalsIgnoreCase((String) u.get("email"))) return u;
        return null;
    }

    static synchronized Map<String, Object> addUser(String email, String username, String given, String family) {
        Map<String, Object> u = Json.map("sub", "u-" + (2001 + users.size()), "username", username == null ? email : username,
                "email", email, "password", null, "givenName", given, "familyName", family, "phone", null);
        users.add(u);
        return u;
    }

    static Map<String, Object> profile(String sub) { return profiles.get(sub); }

    static Map<String, Object> createProfile(String sub, String first, String last, String email) {
        Map<String, Object> p = Json.map("userKey", "uk" + sub.replace("u-", ""), "email", email, "firstName", first,
                "lastName", last, "phone", null, "externalLoginProviders", "0", "savedSearchCount", 0L,
                "notifyFrequency", 1L, "notifySubscriptions", 3L, "savedSearchAlertCount", 0L, "props", 0L);
        profiles.put(sub, p);
        return p;
    }

    /** The per-user bucket of the given name, created on first use (a list or a map). */
    @SuppressWarnings("unchecked")
    static <T> T bucket(String sub, String name, boolean list) {
        Map<String, Object> s = state.computeIfAbsent(sub, k -> new ConcurrentHashMap<>());
        return (T) s.computeIfAbsent(name, k -> list ? new java.util.concurrent.CopyOnWriteArrayList<>() : new ConcurrentHashMap<>());
    }

    static Map<String, Object> listing(String key) {
        Map<String, Object> l = byKey.get(key);
        if (l == null) throw new StubServer.HttpError(404, "no listing " + key);
        return l;
    }
}
