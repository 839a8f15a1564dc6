// Stand-in for the review endpoints of the app's web services: list a listing's reviews, post one (signed in),
// delete your own, mark helpful, flag. Reviews from data/listings.json plus those posted since the start.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.Json.arr;
import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.str;
import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.on;

final class Reviews {
    static final List<Map<String, Object>> posted = new CopyOnWriteArrayList<>();
    static final Map<String, Integer> helpful = new ConcurrentHashMap<>();
    static final Map<String, String> flagged = new ConcurrentHashMap<>();
    static final java.util.Set<String> deleted = ConcurrentHashMap.newKeySet();

    private Reviews() { }

    static void reset() { posted.clear(); helpful.clear(); flagged.clear(); deleted.clear(); }

    static void register() {
        on("GET", "aptsnet/mobile/listing/([^/]+)/reviews", r -> map("reviews", forListing(Data.listing(r.group(1)), r.user())));
        on("POST", "aptsnet/mobile/review", r -> {
            String sub = r.requireUser();
            Map<String, Object> b = r.obj();
            Map<String, Object> l = Data.listing(str(b.get("key")));
            int rating = (int) num(b.get("rating"), 0);
            if (rating < 1 || rating > 5) throw new HttpError(400, "rating must be 1 to 5");
            if (str(b.get("title")) == null || str(b.get("text")) == null) throw new HttpError(400, "title and text are required");
            for (Map<String, Object> p : posted)
                if (p.get("listing").equals(l.get("k")) && p.get("sub").equals(sub) && !deleted.contains(p.get("key")))
                    throw new HttpError(409, "you already reviewed this property");
            Map<String, Object> p = map("key", l.get("k") + "-r" + sub + "-" + (posted.size() + 1), "listing", l.get("k"), "sub", sub,
                    "rating", rating, "title", b.get("title"), "text", b.get("text"), "date", Listings.TODAY.toString());
            posted.add(p);
            return map("success", true, "key", p.get("key"), "review", review(p, sub));
        });
        on("DELETE", "aptsnet/mobile/review/([^/]+)", r -> {
            String sub = r.requireUser();
            for (Map<String, Object> p : posted)
                if (p.get("key").equals(r.group(1))) {
                    if (!p.get("sub").equals(sub)) throw new HttpError(403, "not your review");
                    deleted.add((String) p.get("key"));
                    return map("success", true);
                }
            throw new HttpError(404, "no review " + r.group(1));
        });
        on("GET", "aptsnet/mobile/review/([^/]+)", r -> {
            for (Map<String, Object> l : Data.listings)
                for (Object o : forListing(l, r.user())) if (Json.obj(o).get("key").equals(r.group(1))) return o;
            throw new HttpError(404, "no review " + r.group(1));
        });
        on("POST", "aptsnet/mobile/review/([^/]+)/flag", r -> {
            String sub = r.requireUser();
            exists(r.group(1));
            flagged.put(r.group(1), sub);
            return map("success", true);
        });
        on("POST", "aptsnet/mobile/review/helpful", r -> {
            Map<String, Object> b = r.obj();
            String key = str(b.getOrDefault("key", b.getOrDefault("reviewKey", b.get("ReviewKey"))));
            exists(key);
            boolean yes = !b.containsKey("isHelpful") || Json.bool(b.get("isHelpful"));
            helpful.merge(key, yes ? 1 : -1, Integer::sum);
            return map("success", true, "positiveFeedbackCount", count(key, 0));
        });
    }

    private static void exists(String key) {
        if (key != null) for (Map<String, Object> l : Data.listings) for (Object o : forListing(l, null)) if (Json.obj(o).get("key").equals(key)) return;
        throw new HttpError(404, "no review " + key);
    }

    private static int count(String key, int base) { return Math.max(0, base + helpful.getOrDefault(key, 0)); }

    static Map<String, Object> review(Map<String, Object> p, String viewer) {
        String key = (String) p.get("key");
        return map("key", key, "title", p.get("title"), "text", p.get("text"), "rating", p.get("rating"),
                "isOwner", viewer != null && viewer.equals(p.get("sub")), "positiveFeedbackCount", count(key, 0),
                "submissionDate", Listings.iso((String) p.get("date")), "author", p.get("author"), "comments", null);
    }

    /** The reviews of a listing, newest first; viewer (may be null) marks own reviews. */
    static List<Object> forListing(Map<String, Object> l, String viewer) {
        List<Object> out = new ArrayList<>();
        for (int i = posted.size() - 1; i >= 0; i--) {
            Map<String, Object> p = posted.get(i);
            if (p.get("listing").equals(l.get("k")) && !deleted.contains(p.get("key"))) out.add(review(p, viewer));
        }
        List<Object> data = arr(l.get("reviews"));
        for (int i = 0; i < data.size(); i++) {
            List<Object> d = arr(data.get(i));
            List<Object> t = arr(arr(Data.world.get("reviewTexts")).get((int) num(d.get(1), 0)));
            String key = l.get("k") + "-r" + i;
            Map<String, Object> rv = map("key", key, "title", t.get(0), "text", t.get(1), "rating", (int) num(d.get(0), 0), "isOwner", false,
                    "positiveFeedbackCount", count(key, (i * 3) % 7), "submissionDate", Listings.iso(str(d.get(3))), "author", d.get(2),
                    "comments", num(d.get(0), 5) <= 2 ? list(map("title", "Response from the property manager", "text",
                            "We are sorry to hear this. Please contact the office so we can make it right.", "lang", "en", "createdDate", Listings.iso(str(d.get(3))))) : null);
            out.add(rv);
        }
        return out;
    }
}
