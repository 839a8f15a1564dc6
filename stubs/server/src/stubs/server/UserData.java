// Stand-in for the per-user endpoints of the app's web services: favorites (get, sync), saved searches (list, get,
// create, replace, delete, execute), viewed pins, leads (check availability, lead create, dynamic lead form, the
// user's last contact form), tour scheduling (setting, types, open dates, time slots, submit). Kept in memory.
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.Json.arr;
import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.Json.str;
import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.on;

final class UserData {
    /** Leads and tour bookings of every caller (signed in or not), newest last. */
    static final List<Map<String, Object>> leads = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final Map<String, Map<String, Object>> tours = new ConcurrentHashMap<>();   // listing|date|minute -> booking

    private UserData() { }

    static void reset() { leads.clear(); tours.clear(); }

    static void register() {
        on("GET", "aptsnet/mobile/user/favorites", UserData::favorites);
        on("POST", "aptsnet/mobile/user/favorites/sync", UserData::syncFavorites);
        on("GET", "aptsnet/mobile/user/savedSearches", UserData::savedSearches);
        // create and replace answer the saved search's key as a JSON string (SavedSearchViewModel reads a string)
        on("POST", "aptsnet/mobile/user/savedSearches", r -> Json.write(obj(saveSearch(r, null)).get("key")));
        on("GET", "aptsnet/mobile/user/savedSearch(?:es)?/([^/]+)", r -> summary(r.requireUser(), find(r.requireUser(), r.group(1)), true));
        on("POST", "aptsnet/mobile/user/savedSearch(?:es)?/([^/]+)", r -> Json.write(obj(saveSearch(r, r.group(1))).get("key")));
        on("DELETE", "aptsnet/mobile/user/savedSearch(?:es)?/([^/]+)", UserData::deleteSearch);
        on("POST", "aptsnet/mobile/user/savedSearch(?:es)?/([^/]+)/execute", UserData::executeSearch);
        on("GET", "aptsnet/mobile/user/viewedPins", r -> {
            List<Object> keys = Data.bucket(r.requireUser(), "viewed", true);
            return map("keys", keys, "k", keys);
        });
        on("GET", "aptsnet/mobile/user/availability", UserData::lastForm);
        on("GET", "aptsnet/mobile/listing/([^/]+)/leadform", r -> leadForm(Data.listing(r.group(1))));
        on("POST", "aptsnet/mobile/lead", UserData::checkAvailability);
        on("POST", "routes/mkt/native/v1/mkt/leads/create", UserData::createLead);
        on("GET", "aptsnet/mobile/tours/([^/]+)/setting", r -> {
            Map<String, Object> l = Data.listing(r.group(1));
            return map("isActive", tourTypes(l).size() > 0, "providerType", num(l.get("ad"), 0) >= 4 ? "3" : "1");
        });
        on("GET", "aptsnet/mobile/tours/([^/]+)/types", r -> map("tourTypes", tourTypes(Data.listing(r.group(1)))));
        on("GET", "aptsnet/mobile/tours/([^/]+)/dates", r -> {
            Map<String, Object> l = Data.listing(r.group(1));
            List<Object> dates = list();
            for (LocalDate d : openDays()) if (!freeSlots(l, d.toString()).isEmpty()) dates.add(d.toString());
            return map("openDates", dates, "isIntegrated", num(l.get("ad"), 0) >= 4);
        });
        on("GET", "aptsnet/mobile/tours/([^/]+)/times", r -> {
            Map<String, Object> l = Data.listing(r.group(1));
            String date = day(r.q("date"));
            List<Object> slots = list();
            if (openDays().contains(LocalDate.parse(date))) for (int m : freeSlots(l, date)) slots.add(map("startTimeOffset", m));
            return map("openDate", date, "openTimeslots", slots);
        });
        on("POST", "aptsnet/mobile/tours/([^/]+)/submit", UserData::submitTour);
    }

    // ---------------------------------------------------------------- favorites

    static Object favorites(Req r) {
        String sub = r.requireUser();
        List<Object> keys = Data.bucket(sub, "favorites", true);
        List<Object> items = list();
        int page = (int) num(r.q("pageNumber"), 1), size = (int) num(r.q("pageSize"), 100);
        for (int i = (page - 1) * size; i < Math.min(keys.size(), page * size); i++) {
            Map<String, Object> l = Data.byKey.get(str(keys.get(i)));
            if (l != null) items.add(map("listing", Listings.placard(r, l), "alert", map("isEnabled", true, "frequency", 1, "mediums", 1)));
        }
        return map("tc", keys.size(), "pn", page, "i", items);
    }

    /** syncAction 0 adds, 1 removes, -1 keeps; answers the favorites now kept on the server. */
    static Object syncFavorites(Req r) {
        String sub = r.requireUser();
        List<Object> keys = Data.bucket(sub, "favorites", true);
        synchronized (keys) {
            for (Object o : arr(r.obj().get("syncItems"))) {
                Map<String, Object> it = obj(o);
                String k = str(it.get("listingKey"));
                if (k == null || !Data.byKey.containsKey(k)) continue;
                int action = (int) num(it.get("syncAction"), 0);
                if (action == 1) keys.remove(k);
                else if (!keys.contains(k)) keys.add(k);
            }
            return map("k", new ArrayList<>(keys));
        }
    }

    // ---------------------------------------------------------------- saved searches

    static Map<String, Object> find(String sub, String key) {
        List<Map<String, Object>> all = Data.bucket(sub, "searches", true);
        for (Map<String, Object> s : all) if (s.get("key").equals(key)) return s;
        throw new HttpError(404, "no saved search " + key);
    }

    static Object savedSearches(Req r) {
        String sub = r.requireUser();
        List<Map<String, Object>> all = Data.bucket(sub, "searches", true);
        int page = (int) num(r.q("pageNumber"), 1), size = (int) num(r.q("pageSize"), 50);
        List<Object> items = list();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(summary(sub, all.get(i), false));
        return map("tc", all.size(), "pn", page, "i", items);
    }

    static Map<String, Object> summary(String sub, Map<String, Object> s, boolean withCriteria) {
        Map<String, Object> crit = obj(s.get("criteria"));
        int count = Search.run(crit, null).size();
        Map<String, Object> out = map("key", s.get("key"), "name", s.get("name"), "isAlertable", true, "lastModified", s.get("lastModified"),
                "criteriaDesc", describe(crit, count), "alertCount", Math.max(0, count - (int) num(s.get("seen"), count)),
                "geoLocationText", s.get("geoLocationText"), "commutes", s.get("commutes"));
        if (withCriteria) out.put("criteria", crit);
        return out;
    }

    static String describe(Map<String, Object> c, int count) {
        List<String> parts = new ArrayList<>();
        Integer minBed = Search.intOf(c, "minBed"), maxRent = Search.intOf(c, "maxRent"), minRent = Search.intOf(c, "minRent");
        if (minBed != null) parts.add(minBed == 0 ? "Studio+" : minBed + "+ Beds");
        if (minRent != null && minRent > 0) parts.add("From " + Listings.money(minRent));
        if (maxRent != null && maxRent > 0) parts.add("Up to " + Listings.money(maxRent));
        if (num(Search.get(c, "pet"), 0) != 0) parts.add("Pet Friendly");
        parts.add(count + (count == 1 ? " listing" : " listings"));
        return String.join(", ", parts);
    }

    static Object saveSearch(Req r, String key) {
        String sub = r.requireUser();
        Map<String, Object> b = r.obj();
        String name = str(b.get("name"));
        if (name == null || name.isBlank()) throw new HttpError(400, "a name is required");
        List<Map<String, Object>> all = Data.bucket(sub, "searches", true);
        Map<String, Object> s;
        synchronized (all) {
            if (key == null) {
                for (Map<String, Object> o : all) if (name.equalsIgnoreCase((String) o.get("name"))) throw new HttpError(409, "a saved search with this name exists");
                s = map("key", "ss" + sub.replace("u-", "") + "x" + (all.size() + 1) + Long.toString(System.nanoTime() % 100000, 36));
                all.add(s);
            } else {
                s = find(sub, key);
            }
        }
        Map<String, Object> crit = obj(b.get("criteria"));
        s.put("name", name);
        s.put("criteria", crit);
        s.put("commutes", b.get("commutes") == null ? list() : b.get("commutes"));
        s.put("geoLocationText", b.get("geoLocationText"));
        s.put("lastModified", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        s.put("seen", Search.run(crit, null).size());
        Map<String, Object> p = Data.profile(sub);
        if (p != null) p.put("savedSearchCount", (long) all.size());
        return summary(sub, s, true);
    }

    static Object deleteSearch(Req r) {
        String sub = r.requireUser();
        List<Map<String, Object>> all = Data.bucket(sub, "searches", true);
        if (!all.remove(find(sub, r.group(1)))) throw new HttpError(404, "no saved search");
        Map<String, Object> p = Data.profile(sub);
        if (p != null) p.put("savedSearchCount", (long) all.size());
        return map("success", true);
    }

    static Object executeSearch(Req r) {
        String sub = r.requireUser();
        Map<String, Object> s = find(sub, r.group(1));
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("criteria", s.get("criteria"));
        body.put("pn", num(r.q("pn"), 1));
        body.put("ps", num(r.q("ps"), 25));
        body.put("facets", true);
        s.put("seen", Search.run(obj(s.get("criteria")), null).size());
        return Search.search(r, body);
    }

    // ---------------------------------------------------------------- leads

    static List<Object> tourTypes(Map<String, Object> l) {
        int ad = (int) num(l.get("ad"), 0);
        if (ad == 0) return list();
        List<Object> t = list("10");                                         // the app's tour type codes: in person,
        if (ad >= 3) t.add("20");                                            // self-guided,
        if (((int) num(l.get("o"), 0) & (1024 | 2048)) != 0) t.add("30");    // online
        return t;
    }

    static Map<String, Object> leadForm(Map<String, Object> l) {
        int ad = (int) num(l.get("ad"), 0);
        return map("DynamicLeadFormType", ad >= 3 ? 2 : 1, "HasContactVia", true, "HasMaxRent", ad >= 2, "HasBedsBaths", true,
                "HasReasonForMoving", ad >= 4, "IsPhoneRequired", ad >= 5, "IsContactViaRequired", false, "IsMaxRentRequired", false,
                "IsBedsBathsRequired", false, "IsReasonForMovingRequired", false);
    }

    static List<Object> validate(Map<String, Object> l, String first, String last, String email, String phone) {
        List<Object> errors = list();
        if (first == null || first.isBlank()) errors.add(map("fieldType", 1, "message", "First name is required."));
        if (last == null || last.isBlank()) errors.add(map("fieldType", 2, "message", "Last name is required."));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(map("fieldType", 3, "message", "A valid email is required."));
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (!digits.isEmpty() && digits.length() != 10 && digits.length() != 11) errors.add(map("fieldType", 4, "message", "Phone number is not valid."));
        if (digits.isEmpty() && Json.bool(leadForm(l).get("IsPhoneRequired"))) errors.add(map("fieldType", 4, "message", "Phone number is required."));
        return errors;
    }

    private static void record(Req r, Map<String, Object> lead) {
        leads.add(lead);
        String sub = r.user();
        if (sub != null) {
            List<Object> viewed = Data.bucket(sub, "viewed", true);
            if (!viewed.contains(lead.get("listingKey"))) viewed.add(lead.get("listingKey"));
        }
    }

    static Object checkAvailability(Req r) {
        Map<String, Object> b = r.obj();
        Map<String, Object> l = Data.listing(str(b.get("listingKey")));
        Map<String, Object> f = obj(b.get("form"));
        List<Object> errors = validate(l, str(f.get("firstName")), str(f.get("lastName")), str(f.get("email")), str(f.get("phone")));
        if (!errors.isEmpty()) return StubServer.Resp.text(400, "application/json; charset=utf-8", Json.write(map("errors", errors)));
        record(r, map("listingKey", l.get("k"), "email", f.get("email"), "form", f, "unitKey", b.get("unitKey"), "modelKey", b.get("modelKey")));
        return map("success", true, "leadId", "ld" + leads.size(), "listingKey", l.get("k"));
    }

    static Object createLead(Req r) {
        Map<String, Object> b = r.obj();
        Map<String, Object> l = Data.listing(str(b.get("listingKey")));
        List<Object> errors = validate(l, str(b.get("firstName")), str(b.get("lastName")), str(b.get("email")), str(b.get("phoneNumber")));
        if (errors.isEmpty())
            record(r, map("listingKey", l.get("k"), "email", b.get("email"), "form", map("firstName", b.get("firstName"), "lastName", b.get("lastName"),
                    "email", b.get("email"), "phone", b.get("phoneNumber"), "message", b.get("message"), "maxRent", b.get("maxBudget"),
                    "beds", b.get("bedrooms"), "baths", b.get("bathrooms"), "contactVia", b.get("contactVia")), "unitKey", b.get("unitKey"), "modelKey", b.get("modelKey")));
        return map("errors", errors);
    }

    /** The signed-in user's last contact form (or one filled from the profile). */
    static Object lastForm(Req r) {
        String sub = r.requireUser();
        Map<String, Object> p = Data.profile(sub);
        String email = p == null ? (String) Data.user(sub).get("email") : (String) p.get("email");
        for (int i = leads.size() - 1; i >= 0; i--)
            if (email != null && email.equalsIgnoreCase(str(leads.get(i).get("email")))) return leads.get(i).get("form");
        if (p == null) return map();
        return map("firstName", p.get("firstName"), "lastName", p.get("lastName"), "email", p.get("email"), "phone", p.get("phone"), "mayEmail", true);
    }

    // ---------------------------------------------------------------- tours

    static List<LocalDate> openDays() {
        List<LocalDate> out = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            LocalDate d = Listings.TODAY.plusDays(i);
            if (d.getDayOfWeek() != DayOfWeek.SUNDAY) out.add(d);
        }
        return out;
    }

    /** Free start times (minutes after midnight, every 30 minutes from 9:00 to 16:30). */
    static List<Integer> freeSlots(Map<String, Object> l, String date) {
        List<Integer> out = new ArrayList<>();
        int close = LocalDate.parse(date).getDayOfWeek() == DayOfWeek.SATURDAY ? 14 * 60 : 17 * 60;
        for (int m = 9 * 60; m < close; m += 30) if (!tours.containsKey(l.get("k") + "|" + date + "|" + m)) out.add(m);
        return out;
    }

    static String day(String s) {
        if (s == null || s.length() < 10) throw new HttpError(400, "date is required");
        return s.substring(0, 10);
    }

    static Object submitTour(Req r) {
        Map<String, Object> l = Data.listing(r.group(1));
        Map<String, Object> b = r.obj();
        List<Object> errors = validate(l, str(b.get("FirstName")), str(b.get("LastName")), str(b.get("Email")), str(b.get("Phone")));
        if (!errors.isEmpty()) {
            Map<String, Object> e = obj(errors.get(0));
            return map("appointmentConfirmationId", null, "appointmentStatus", 0, "validationErrors", map("property", String.valueOf(e.get("fieldType")), "message", e.get("message")), "isIntegrated", num(l.get("ad"), 0) >= 4);
        }
        String date = day(str(b.get("AppointmentDate")));
        int minute = (int) num(b.get("AppointmentTimeOffset"), -1);
        if (!openDays().contains(LocalDate.parse(date)) || !freeSlots(l, date).contains(minute))
            return map("appointmentConfirmationId", null, "appointmentStatus", 4, "validationErrors", map("property", "AppointmentDate", "message", "That time is no longer available."), "isIntegrated", num(l.get("ad"), 0) >= 4);
        String id = "T" + (tours.size() + 1001);
        Map<String, Object> booking = map("id", id, "listingKey", l.get("k"), "date", date, "minute", minute, "email", b.get("Email"), "tourType", b.get("tourType"));
        tours.put(l.get("k") + "|" + date + "|" + minute, booking);
        record(r, map("listingKey", l.get("k"), "email", b.get("Email"), "form", map("firstName", b.get("FirstName"), "lastName", b.get("LastName"),
                "email", b.get("Email"), "phone", b.get("Phone"), "message", b.get("Message"))));
        return map("appointmentConfirmationId", id, "appointmentStatus", 1, "validationErrors", null, "isIntegrated", num(l.get("ad"), 0) >= 4);
    }
}
