// Stand-in for the listing endpoints of the app's web services: listing profile (details, availabilities, fees and
// policies, vendor, walk score, attachments/photos, schools, transit), floor-plan/unit details, lease terms,
// similar listings, property web link, error reports; and the photos themselves (small PNGs drawn here).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.Json.arr;
import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.Resp;
import static stubs.server.StubServer.on;

/**
 * Answers listing requests for the stub server from the local data in `Data`, with nothing fetched
 * elsewhere. `register` binds each route pattern to a handler that looks up the listing by the key
 * in its path and builds JSON-shaped maps from that listing's fields. `prepare` must run on a
 * listing before any handler reads it, because it adds the `amenMask`, `units` and `desc` fields
 * that `placard`, `detail`, the availability rows, lease terms and fees all read. Units are
 * generated per floor plan: each plan gets its own floor, and unit rents and availability dates
 * rise with the unit's index on that floor. Two handlers change shared state: the profile handler
 * adds the listing key to the caller's viewed list, and the report handler appends the posted body
 * to `Data.reports`. The photo routes return a 64x48 PNG drawn here, whose colour is seeded from
 * the path.
 */
final class Listings {
    static final String[] AMENITIES = {"SMOKE_FREE", "WASHER_DRYER", "DISHWASHER", "HEATING", "AIR_CONDITIONING", "BALCONY",
            "FIREPLACE", "FURNISHED", "GYM", "POOL", "TENNIS_COURT", "ROOF_TERRACE", "BASKETBALL_COURT", "PLAYGROUND",
            "RENT_SPECIALS", "GARAGE_PARKING", "WHEELCHAIR_ACCESS", "PARKING", "HIGH_SPEED_INTERNET", "ELEVATOR",
            "WASHER_DRYER_HOOKUP", "LAUNDRY_FACILITIES", "GATED", "UTILITIES_INCLUDED", "LOFTS", "BASEMENT",
            "BUSINESS_CENTER", "CLUBHOUSE", "CONCIERGE", "CONTROLLED_ACCESS", "DEN", "DOORMAN", "HARDWOOD_FLOORS",
            "OFFICE", "PATIO", "WALK_IN_CLOSETS", "YARD", "CAR_CHARGING_STATION"};
    static final LocalDate TODAY = LocalDate.now();

    private Listings() { }

    static void register() {
        on("GET", "img/([^/]+)/(\\d+)\\.png", r -> Resp.of("image/png", png(r.group(1).hashCode() * 31 + Integer.parseInt(r.group(2)))));
        on("GET", "([^/]+)/(\\d+)\\.png", r -> Resp.of("image/png", png(r.group(1).hashCode() * 31 + Integer.parseInt(r.group(2)))));
        on("*", "aptsnet/mobile/listing/([^/]+)/profile", r -> detail(r, Data.listing(r.group(1))));
        on("*", "aptsnet/mobile/listing/([^/]+)/fees", r -> fees(Data.listing(r.group(1))));
        on("*", "aptsnet/mobile/listing/([^/]+)/(model|unit)/([^/]+)/detail", r -> rentalDetail(Data.listing(r.group(1)), r.group(2), r.group(3)));
        on("*", "aptsnet/mobile/listing/([^/]+)/vendor", r -> vendor(Data.listing(r.group(1))));
        on("*", "aptsnet/mobile/listing/([^/]+)/walkscore", r -> walkScore(Data.listing(r.group(1)), false));
        on("*", "routes/mkt/native/v1/mkt/listing/([^/]+)/walkscore", r -> walkScore(Data.listing(r.group(1)), true));
        on("*", "aptsnet/mobile/listing/([^/]+)/soundscore", r -> soundScore(Data.listing(r.group(1))));
        on("*", "(?:aptsnet/mobile|routes/mkt/native/v1/mkt/rentals)/listing/([^/]+)(?:/(model|unit)/([^/]+))?/attachments",
                r -> attachments(r, Data.listing(r.group(1)), r.group(2), r.group(3)));
        on("*", "aptsnet/mobile/leaseterm/detail/([^/]+)/([^/]+)", r -> leaseTerms(Data.listing(r.group(1)), r.group(2)));
        on("*", "aptsnet/mobile/listing/([^/]+)/similar", r -> similar(r, Data.listing(r.group(1))));
        on("*", "aptsnet/mobile/listing/([^/]+)/url", r -> map("Url", r.base() + "site/listing/" + r.group(1)));
        on("*", "aptsnet/mobile/listing/report", r -> {
            Map<String, Object> b = r.obj();
            Data.listing(Json.str(b.get("ListingKey")));
            Data.reports.add(b);
            return map("success", true);
        });
        on("*", "routes/mkt/native/v1/mkt/pmc/feature/get", r -> map("featureConfig", map("IsActive", true, "PhoneRequired", false,
                "Contact", true, "MaxRent", true, "BedBath", true, "ReasonsMoving", true, "TCPADisclaimer", true,
                "SpecialtyPropertyDisclaimer", companyHasSpecialty((int) num(r.obj().get("pmcId"), 0)))));
        on("*", "routes/mkt/native/v1/mkt/pmc/disclaimer/get", r -> {
            Map<String, Object> c = company((int) num(r.obj().get("pmcId"), 0));
            return map("disclaimer", c == null ? null : "Fees shown are set by " + c.get("name") + " and may change. Ask the office for the current list.");
        });
        on("*", "routes/mkt/native/v1/mkt/engrain/mapped-unit", r -> map("mappedUnits", list(), "isMapped", false));
    }

    // ---------------------------------------------------------------- derived data

    /** Adds derived fields to a listing as read from the data file: masks, units, ranges. */
    static void prepare(Map<String, Object> l) {
        long mask = 0;
        for (Object a : arr(l.get("amen"))) {
            int i = java.util.Arrays.asList(AMENITIES).indexOf(a);
            if (i >= 0) mask |= 1L << i;
        }
        if (!"".equals(l.get("special"))) mask |= 1L << 14;
        l.put("amenMask", mask);
        List<Object> units = new ArrayList<>();
        List<Object> plans = arr(l.get("plans"));
        String k = (String) l.get("k");
        int floor = 1;
        for (int p = 0; p < plans.size(); p++) {
            List<Object> pl = arr(plans.get(p));
            int count = (int) num(pl.get(5), 1), days = (int) num(pl.get(6), 0);
            for (int u = 0; u < count; u++) {
                String number = String.valueOf(floor * 100 + u + 1);
                Map<String, Object> unit = map("uk", k + "-u" + number, "mk", k + "-m" + p, "unit", number, "model", pl.get(0),
                        "beds", (int) num(pl.get(1), 0), "baths", num(pl.get(2), 1), "sf", (int) num(pl.get(3), 0),
                        "rent", (int) num(pl.get(4), 0) + u * 25,
                        "avail", days < 0 ? null : TODAY.plusDays(days + u * 9L).toString());
                units.add(unit);
            }
            floor++;
        }
        l.put("units", units);
        String sub = String.valueOf(area((int) num(l.get("sub"), 0)).get("name")).split(",")[0];
        List<String> first = new ArrayList<>();
        for (Object a : arr(l.get("amen"))) if (first.size() < 3) first.add(title((String) a).toLowerCase());
        l.put("desc", l.get("name") + " offers " + String.join(", ", first) + " and more in " + sub + ", close to transit and local shops.");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> units(Map<String, Object> l) { return (List<Map<String, Object>>) (List<?>) arr(l.get("units")); }

    static int minRent(Map<String, Object> l) { return units(l).stream().mapToInt(u -> (int) u.get("rent")).min().orElse(0); }
    static int maxRent(Map<String, Object> l) { return units(l).stream().mapToInt(u -> (int) u.get("rent")).max().orElse(0); }

    static String money(int v) { return "$" + String.format("%,d", v); }

    static List<Object> recurringExpenses() {
        return list(map("type", "Trash", "amount", "$15"), map("type", "Water/Sewer", "amount", "$40 - $65"));
    }

    /** The least and most of a listing's monthly fees: the sums of its recurring expenses' low and high amounts. */
    static int[] monthlyFees() {
        int[] f = new int[2];
        for (Object e : recurringExpenses()) {
            String[] a = ((String) ((Map<?, ?>) e).get("amount")).replaceAll("[$,]", "").split(" - ");
            f[0] += Integer.parseInt(a[0]);
            f[1] += Integer.parseInt(a[a.length - 1]);
        }
        return f;
    }

    static String range(int a, int b) { return a == b ? money(a) : money(a) + " - " + money(b); }

    static String rentRange(Map<String, Object> l) {
        int a = minRent(l), b = maxRent(l);
        return a == b ? money(a) : money(a) + " - " + money(b);
    }

    static String bedRange(Map<String, Object> l) {
        int a = units(l).stream().mapToInt(u -> (int) u.get("beds")).min().orElse(0);
        int b = units(l).stream().mapToInt(u -> (int) u.get("beds")).max().orElse(0);
        String lo = a == 0 ? "Studio" : String.valueOf(a);
        return a == b ? (a == 0 ? "Studio" : a + (a == 1 ? " Bed" : " Beds")) : lo + " - " + b + " Beds";
    }

    static int starBit(Map<String, Object> l) { return 1 << ((int) num(l.get("rating"), 1) - 1); }

    static Map<String, Object> area(int id) {
        for (Object o : arr(Data.world.get("areas"))) if ((int) num(obj(o).get("id"), -1) == id) return obj(o);
        return null;
    }

    static Map<String, Object> company(int id) {
        for (Object o : arr(Data.world.get("companies"))) if ((int) num(obj(o).get("id"), -1) == id) return obj(o);
        return null;
    }

    static boolean companyHasSpecialty(int id) {
        for (Map<String, Object> l : Data.listings) if ((int) num(l.get("company"), 0) == id && num(l.get("spec"), 0) != 0) return true;
        return false;
    }

    static String cityName(Map<String, Object> l) {
        String n = (String) area((int) num(l.get("city"), 0)).get("name");
        return n.substring(0, n.indexOf(','));
    }

    static String state(Map<String, Object> l) {
        String n = (String) area((int) num(l.get("city"), 0)).get("name");
        return n.substring(n.indexOf(',') + 2);
    }

    static String lineTwo(Map<String, Object> l) { return cityName(l) + ", " + state(l) + " " + l.get("zip"); }

    static String photo(Req r, Map<String, Object> l, int n) { return r.base() + "img/" + l.get("k") + "/" + n + ".png"; }

    static boolean hasUnitMatch(Map<String, Object> l) { return !units(l).isEmpty(); }

    /** "Now", the day it frees up ("03/15/26") or "Not Available": the app puts "Available " before it itself. */
    static String availabilityText(Map<String, Object> unit) {
        Object a = unit.get("avail");
        if (a == null) return "Not Available";
        LocalDate d = LocalDate.parse((String) a);
        return d.isAfter(TODAY) ? d.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yy")) : "Now";
    }

    static String iso(String date) { return date == null ? null : date + "T00:00:00Z"; }

    // ---------------------------------------------------------------- search answers

    /** The placard of a listing, with the keys both the classic and the new search models read. */
    static Map<String, Object> placard(Req r, Map<String, Object> l) {
        Map<String, Object> c = company((int) num(l.get("company"), 0));
        int ad = (int) num(l.get("ad"), 0);
        String special = (String) l.get("special");
        Map<String, Object> img = map("attachmentId", (int) num(l.get("id"), 0) * 10, "imageType", 3, "desc", l.get("name"),
                "contentType", "image/png", "height", 240, "width", 320, "h", 240, "w", 320, "caption", l.get("name"), "uri", photo(r, l, 0));
        boolean avail = units(l).stream().anyMatch(u -> u.get("avail") != null);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("k", l.get("k"));
        p.put("ad", ad);
        p.put("oneLineAddress", l.get("street") + ", " + lineTwo(l));
        p.put("address", map("cc", "US", "lineOne", l.get("street"), "lineTwo", lineTwo(l), "l", cityName(l), "s", state(l), "pc", l.get("zip")));
        p.put("amens", l.get("amenMask"));
        p.put("attachmentCount", (int) num(l.get("photos"), 1));
        p.put("listingType", (int) num(l.get("type"), 1));
        p.put("location", l.get("c"));
        p.put("multimediaUrl", null);
        p.put("pets", (int) num(l.get("pets"), 0));
        p.put("phone", l.get("phone"));
        p.put("primaryImage", img);
        p.put("propertyManager", c == null ? null : map("companyId", c.get("id"), "name", c.get("name"),
                "agentFirstName", arr(c.get("agent")).get(0), "agentLastName", arr(c.get("agent")).get(1)));
        p.put("name", l.get("name"));
        p.put("rating", starBit(l));
        p.put("bedRange", bedRange(l));
        p.put("rentRange", rentRange(l));
        int[] fees = monthlyFees();
        // the all-in price: rent plus the monthly fees (allInPricing 1 = total monthly price, 0 = none)
        p.put("priceRange", range(minRent(l) + fees[0], maxRent(l) + fees[1]));
        p.put("feesRange", range(fees[0], fees[1]));
        p.put("rentDeals", special.isEmpty() ? 0 : 1);
        p.put("rsText", special.isEmpty() ? null : special);
        p.put("hasAvailabilities", avail);
        p.put("hasIncomeRestrictions", ((int) num(l.get("spec"), 0) & 32) != 0);
        p.put("freshText", (1 + (int) (num(l.get("id"), 0) % 9)) + " days ago");   // the app shows "Updated " before it
        p.put("specialOfferHeader", special.isEmpty() ? null : "Specials");
        p.put("specialOfferCategory", special.isEmpty() ? null : map("categoryId", 1, "desc", special));
        p.put("prosumerLevel", 0);
        p.put("isTier2", ad == 0);
        p.put("style", ad >= 3 ? "premium" : "basic");
        p.put("specialties", (int) num(l.get("spec"), 0));
        p.put("hasLeadEmail", true);
        p.put("applyNowEnabled", avail && ad > 0);
        p.put("rentPricingTypes", "1");
        p.put("isMultifamily", (int) num(l.get("type"), 1) == 1);
        p.put("standardLeaseTerm", 12);
        p.put("allInPricing", fees[1] > 0 ? 1 : 0);
        p.put("hasText", true);
        p.put("threeDScanUrl", ((int) num(l.get("o"), 0) & 2048) != 0 ? r.base() + "site/tour/" + l.get("k") : null);
        return p;
    }

    static Map<String, Object> pin(Map<String, Object> l, int order) {
        int o = (int) num(l.get("o"), 0), ad = (int) num(l.get("ad"), 0);
        int bits = ((o & 1024) != 0 ? 1 : 0) | (ad == 0 ? 2 : 0) | ((o & 2) != 0 ? 4 : 0);
        return map("k", l.get("k"), "c", l.get("c"), "ad", ad, "o", bits, "i", l.get("id"), "s", order,
                "p", money(minRent(l)) + (minRent(l) == maxRent(l) ? "" : "+"), "t", (int) num(l.get("type"), 1),
                "3d", (o & 2048) != 0, "rs", !"".equals(l.get("special")), "ifds", "OR".equals(state(l)));
    }

    // ---------------------------------------------------------------- profile

    private static int detailType(int searchType) {
        switch (searchType) { case 2: return 3; case 4: return 6; case 16: return 5; case 8: return 2; default: return 1; }
    }

    static Object detail(Req r, Map<String, Object> l) {
        String viewer = r.user();
        if (viewer != null) {
            List<Object> viewed = Data.bucket(viewer, "viewed", true);
            if (!viewed.contains(l.get("k"))) viewed.add(l.get("k"));
        }
        Map<String, Object> c = company((int) num(l.get("company"), 0));
        Map<String, Object> sub = area((int) num(l.get("sub"), 0));
        String special = (String) l.get("special");
        Map<String, Object> d = new LinkedHashMap<>(placard(r, l));
        d.put("key", l.get("k"));
        d.put("i", l.get("id"));
        d.put("adLevel", l.get("ad"));
        d.put("type", detailType((int) num(l.get("type"), 1)));
        d.put("desc", l.get("desc"));
        d.put("headline", l.get("name") + " in " + cityName(l));
        d.put("specialOffer", special.isEmpty() ? null : map("header", "Specials", "body", special, "expires", iso(TODAY.plusDays(30).toString()), "expiresText", "Expires in 30 days"));
        d.put("leaseTerms", "6, 9 and 12 month leases");
        d.put("onetimeExpenses", list(map("type", "Application Fee", "amount", "$45"), map("type", "Admin Fee", "amount", "$150")));
        d.put("recurringExpenses", recurringExpenses());
        d.put("includedUtilities", ((long) l.get("amenMask") & (1L << 23)) != 0 ? list("Water", "Trash", "Gas") : list("Trash"));
        d.put("officeHours", list(map("day", "Monday-Friday", "dayIso", 1, "timeRange", "9am - 6pm"), map("day", "Saturday", "dayIso", 6, "timeRange", "10am - 5pm")));
        d.put("managementCompany", c == null ? null : map("companyId", c.get("id"), "name", c.get("name"), "agentFirstName", arr(c.get("agent")).get(0),
                "agentLastName", arr(c.get("agent")).get(1), "logo", map("uri", r.base() + "img/c" + c.get("id") + "/0.png")));
        int pets = (int) num(l.get("pets"), 0);
        d.put("petTolerance", pets);
        List<Object> pp = list();
        if ((pets & 1) != 0) pp.add(map("type", 3, "deposit", "$300", "rent", "$35", "fee", "$250", "weightLimit", "60 lb", "petLimit", "2", "desc", "Dogs Allowed"));
        if ((pets & 2) != 0) pp.add(map("type", 2, "deposit", "$200", "rent", "$25", "fee", "$150", "petLimit", "2", "desc", "Cats Allowed"));
        d.put("petPolicies", pp);
        d.put("parkingPolicies", list(map("type", ((long) l.get("amenMask") & (1L << 15)) != 0 ? 5 : 1, "spaceCount", 1, "assignedRent", "$75", "desc", "Parking available")));
        d.put("rating", (float) num(l.get("rating"), 0));
        d.put("preciseBlendedRating", (float) reviewAverage(l));
        d.put("communityRating", (float) reviewAverage(l));
        d.put("schools", schoolGroups(l));
        d.put("availabilities", availabilities(r, l));
        d.put("transits", transits(l));
        d.put("amenities", amenityGroups(l));
        d.put("submarket", sub == null ? null : map("id", sub.get("id"), "name", ((String) sub.get("name")).split(",")[0]));
        d.put("storyCount", l.get("stories"));
        d.put("unitCount", units(l).size());
        d.put("yearBuilt", l.get("built"));
        d.put("isFurnished", ((long) l.get("amenMask") & (1L << 7)) != 0);
        List<Object> rv = Reviews.forListing(l, null);
        d.put("reviews", rv);
        d.put("review", rv.isEmpty() ? null : rv.get(0));
        d.put("propertyWebsiteUri", r.base() + "site/listing/" + l.get("k"));
        d.put("propertyLogo", map("uri", photo(r, l, 0)));
        d.put("similarLink", list());
        d.put("isHospitality", false);
        d.put("hasFeeTransparency", true);
        d.put("isFromFeed", false);
        d.put("uiFlags", 0);
        return d;
    }

    static double reviewAverage(Map<String, Object> l) {
        List<Object> rv = Reviews.forListing(l, null);
        if (rv.isEmpty()) return num(l.get("rating"), 0);
        double s = 0;
        for (Object o : rv) s += num(obj(o).get("rating"), 0);
        return Math.round(s / rv.size() * 10) / 10.0;
    }

    static List<Object> availabilities(Req r, Map<String, Object> l) {
        Map<Integer, List<Object>> byBeds = new java.util.TreeMap<>();
        List<Object> plans = arr(l.get("plans"));
        for (int p = 0; p < plans.size(); p++) {
            List<Object> pl = arr(plans.get(p));
            String mk = l.get("k") + "-m" + p;
            List<Map<String, Object>> us = new ArrayList<>();
            for (Map<String, Object> u : units(l)) if (mk.equals(u.get("mk"))) us.add(u);
            int beds = (int) num(pl.get(1), 0);
            int lo = us.stream().mapToInt(u -> (int) u.get("rent")).min().orElse(0), hi = us.stream().mapToInt(u -> (int) u.get("rent")).max().orElse(0);
            Map<String, Object> model = rental(r, l, us.get(0), null);
            model.put("rentRange", lo == hi ? money(lo) : money(lo) + " - " + money(hi));
            model.put("priceRange", model.get("rentRange"));
            model.put("numberOfUnits", String.valueOf(us.stream().filter(u -> u.get("avail") != null).count()));
            List<Object> rows = byBeds.computeIfAbsent(beds, b -> new ArrayList<>());
            rows.add(model);
            for (Map<String, Object> u : us) rows.add(rental(r, l, u, u));
        }
        // The app reads the first group as "All" (match type 0, every row), then one group per bed count (match type 2).
        List<Object> all = new ArrayList<>(), groups = new ArrayList<>(list(map("name", "All", "matchType", 0, "details", all)));
        for (Map.Entry<Integer, List<Object>> e : byBeds.entrySet()) {
            all.addAll(e.getValue());
            groups.add(map("name", e.getKey() == 0 ? "Studio" : e.getKey() + (e.getKey() == 1 ? " Bed" : " Beds"), "matchType", 2, "bedCount", e.getKey(), "details", e.getValue()));
        }
        return groups;
    }

    /** One availability row: a floor plan (unit null) or one unit of it. */
    static Map<String, Object> rental(Req r, Map<String, Object> l, Map<String, Object> plan, Map<String, Object> unit) {
        Map<String, Object> u = unit == null ? plan : unit;
        int beds = (int) u.get("beds");
        double baths = (double) u.get("baths");
        String bathText = bathNumber(baths) + (baths == 1 ? " Bath" : " Baths");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mk", plan.get("mk"));
        m.put("uk", unit == null ? null : unit.get("uk"));
        m.put("unitNumber", unit == null ? null : unit.get("unit"));
        m.put("modelName", plan.get("model"));
        m.put("beds", beds == 0 ? "Studio" : beds + (beds == 1 ? " Bed" : " Beds"));
        m.put("bedNum", String.valueOf(beds));
        m.put("baths", bathText);
        m.put("bathNum", String.valueOf(baths));
        m.put("area", u.get("sf") + " sq ft");
        m.put("rentRange", money((int) u.get("rent")));
        m.put("priceRange", money((int) u.get("rent")));
        m.put("rentPricingType", "1");
        m.put("availabilityText", availabilityText(u));
        m.put("availabilityDate", iso((String) u.get("avail")));
        m.put("numberOfUnits", "1");
        m.put("isNew", false);
        m.put("applyNowEnabled", u.get("avail") != null && num(l.get("ad"), 0) > 0);
        if (unit != null && l.get("applyUrl") != null) { m.put("applyNowUrl", l.get("applyUrl")); m.put("applyNowUrlDate", iso(TODAY.toString())); }
        m.put("maxOccupants", Math.max(1, beds * 2));
        m.put("isFeatured", false);
        m.put("deposit", 500.0);
        m.put("floorPlanThumbnail", r.base() + "img/" + plan.get("mk") + "/0.png");
        return m;
    }

    static String bathNumber(double b) { return b == Math.rint(b) ? String.valueOf((int) b) : String.valueOf(b); }

    static Object rentalDetail(Map<String, Object> l, String kind, String key) {
        List<Map<String, Object>> us = new ArrayList<>();
        for (Map<String, Object> u : units(l)) if (key.equals(kind.equals("model") ? u.get("mk") : u.get("uk"))) us.add(u);
        if (us.isEmpty()) throw new HttpError(404, "no " + kind + " " + key);
        Map<String, Object> u = us.get(0);
        int lo = us.stream().mapToInt(x -> (int) x.get("rent")).min().orElse(0), hi = us.stream().mapToInt(x -> (int) x.get("rent")).max().orElse(0);
        int beds = (int) u.get("beds");
        List<Object> amen = list();
        for (Object a : arr(l.get("amen"))) amen.add(title((String) a));
        return map("key", key, "name", kind.equals("model") ? u.get("model") : "Unit " + u.get("unit"), "bedCount", beds,
                "beds", beds == 0 ? "Studio" : beds + (beds == 1 ? " Bed" : " Beds"), "baths", bathNumber((double) u.get("baths")) + ((double) u.get("baths") == 1 ? " Bath" : " Baths"),
                "unitNumber", kind.equals("unit") ? u.get("unit") : null, "area", u.get("sf") + " sq ft",
                "rentRange", lo == hi ? money(lo) : money(lo) + " - " + money(hi), "priceRange", lo == hi ? money(lo) : money(lo) + " - " + money(hi),
                "availabilityText", availabilityText(u), "minLeaseTermMonths", 6, "maxLeaseTermMonths", 15,
                "amenities", list(map("i", 3, "name", "Features", "amenities", amen)), "applyNowEnabled", u.get("avail") != null,
                "rentPricingType", "1", "maxOccupants", Math.max(1, beds * 2), "isFeatured", false,
                "desc", u.get("model") + " floor plan at " + l.get("name") + ".", "allInPricing", 0, "rentInfoType", 1);
    }

    static Object leaseTerms(Map<String, Object> l, String unitKey) {
        Map<String, Object> unit = null;
        for (Map<String, Object> u : units(l)) if (unit == null && (unitKey.equals(u.get("uk")) || unitKey.equals(u.get("mk")))) unit = u;
        if (unit == null) throw new HttpError(404, "no unit " + unitKey);
        int rent = (int) unit.get("rent");
        List<Object> terms = list(), moveIn = list();
        LocalDate start = unit.get("avail") == null ? TODAY.plusDays(30) : LocalDate.parse((String) unit.get("avail"));
        for (int t : new int[]{6, 9, 12, 15}) {
            double price = rent * (t < 12 ? 1.0 + (12 - t) * 0.02 : t > 12 ? 0.98 : 1.0);
            terms.add(map("leaseTerm", t, "rent", Math.round(price) * 1.0, "currency", "USD"));
            List<Object> opts = list();
            for (int w = 0; w < 3; w++) opts.add(map("startDate", iso(start.plusDays(w * 7L).toString()), "rent", Math.round(price + w * 5) * 1.0, "currency", "USD"));
            moveIn.add(map("leaseTerm", t, "options", opts));
        }
        return map("apartmentUnitId", (int) num(l.get("id"), 0) * 100 + Integer.parseInt((String) unit.get("unit")) % 100,
                "listingKey", l.get("k"), "unitKey", unitKey, "rentInfoType", 1, "leaseTermData", terms, "moveInData", moveIn);
    }

    /**
     * A fixed fee (amount type 1) in the app's codes: frequency 1 one time, 5 monthly; due 10 at application, 20 at
     * move-in, 40 each month; type and category as the app's ApartmentFeeType and ApartmentFeeCategory.
     */
    static Map<String, Object> fee(String name, double amount, int frequency, int due, int type, int category, boolean required, boolean refundable) {
        return map("feeDisplayName", name, "displayName", name, "feeAmountType", 1, "feeAmount", amount,
                "feeFixedAmount", amount, "feeAmountText", money((int) amount), "feeFrequency", frequency, "feeDueAt", due,
                "apartmentFeeType", type, "apartmentFeeCategory", category, "isRequired", required, "isFeeRefundableFlag", refundable,
                "refundablePrice", refundable ? amount : 0.0, "feeMethodType", 1, "isFeePaidToThirdParty", false, "comments", null);
    }

    static Object fees(Map<String, Object> l) {
        int pets = (int) num(l.get("pets"), 0);
        List<Object> base = list(fee("Application Fee", 45, 1, 10, 3, 1, true, false), fee("Admin Fee", 150, 1, 20, 2, 1, true, false),
                fee("Security Deposit", 500, 1, 20, 17, 1, true, true), fee("Trash", 15, 5, 40, 43, 2, true, false));
        List<Object> petFees = list();
        if (pets != 0) { petFees.add(fee("Pet Deposit", 300, 1, 20, 86, 3, false, true)); petFees.add(fee("Pet Rent", 35, 5, 40, 90, 3, false, false)); }
        List<Object> parking = list(fee("Reserved Parking", 75, 5, 40, 81, 3, false, false));
        List<Object> petPolicies = list();
        if ((pets & 1) != 0) petPolicies.add(map("description", "Dogs", "weight", 60, "numPets", 2, "petType", 1, "isSpayedNeuteredFlag", true));
        if ((pets & 2) != 0) petPolicies.add(map("description", "Cats", "numPets", 2, "petType", 2, "isDeclawedFlag", false));
        Map<String, Object> property = map("entityId", l.get("id"), "fees", base, "petFees", petFees, "parkingFees", parking,
                "storageFees", list(), "customFees", list(), "noPetsAllowedFlag", pets == 0, "maxPetsAllowed", pets == 0 ? 0 : 2,
                "isPetNegotiableFlag", false, "maxParkingSpacesAllowed", 2, "petPolicies", petPolicies,
                "parkingPolicies", list(map("numSpaces", 1, "parkingType", 1, "assignedSpacesAvailableFlag", true)), "storagePolicies", list());
        List<Object> modelFees = list();
        List<Object> plans = arr(l.get("plans"));
        for (int p = 0; p < plans.size(); p++)
            modelFees.add(map("entityId", (int) num(l.get("id"), 0) * 10 + p, "fees", list(fee("Security Deposit", 500 + 100 * num(arr(plans.get(p)).get(1), 0), 1, 20, 17, 1, true, true)), "feeInheritanceEnabled", true));
        return map("id", l.get("id"), "key", l.get("k"), "propertyID", l.get("id"), "propertyResidentialID", l.get("id"),
                "propertyFee", property, "modelFees", modelFees, "unitFees", list());
    }

    static Object vendor(Map<String, Object> l) {
        Map<String, Object> c = company((int) num(l.get("company"), 0));
        if (c == null) return map();
        return map("vendor", map("companyId", c.get("id"), "name", c.get("name"), "agentFirstName", arr(c.get("agent")).get(0),
                "agentLastName", arr(c.get("agent")).get(1), "disclaimer", "Listing provided by " + c.get("name") + ".", "vendorLink", null),
                "lister", map("locationId", String.valueOf(c.get("id")), "name", c.get("name"), "agentFirstName", arr(c.get("agent")).get(0), "agentLastName", arr(c.get("agent")).get(1)));
    }

    // ---------------------------------------------------------------- nearby things

    static double miles(List<Object> a, List<Object> b) {
        double lat1 = Math.toRadians(num(a.get(1), 0)), lat2 = Math.toRadians(num(b.get(1), 0));
        double dLat = lat2 - lat1, dLng = Math.toRadians(num(b.get(0), 0) - num(a.get(0), 0));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    static List<Map<String, Object>> nearest(String collection, List<Object> c, double maxMiles, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : arr(Data.world.get(collection))) {
            Map<String, Object> m = obj(o);
            if (type != null && !type.equals(m.get("type")) && !type.equals(m.get("level"))) continue;
            if (miles(c, arr(m.get("c"))) <= maxMiles) out.add(m);
        }
        out.sort(Comparator.comparingDouble(m -> miles(c, arr(m.get("c")))));
        return out;
    }

    static Map<String, Object> school(Map<String, Object> s, List<Object> from) {
        return map("id", s.get("id"), "name", s.get("name"), "grades", s.get("grades"), "rating", s.get("rating"), "address", s.get("address"),
                "enrollment", s.get("enrollment"), "phone", s.get("phone"), "assigned", from != null && miles(from, arr(s.get("c"))) < 1.2,
                "isVerified", true, "levelDisplay", s.get("level"), "districtName", s.get("district"), "districtId", s.get("districtId"),
                "type", s.get("type"), "location", s.get("c"),
                "distance", from == null ? null : Math.round(miles(from, arr(s.get("c"))) * 10) / 10.0);
    }

    static List<Object> schoolGroups(Map<String, Object> l) {
        List<Object> c = arr(l.get("c"));
        List<Object> pub = list(), priv = list();
        for (Map<String, Object> s : nearest("schools", c, 3, null)) ("Private".equals(s.get("type")) ? priv : pub).add(school(s, c));
        return list(map("t", 1, "n", "Public Schools", "schools", pub), map("t", 2, "n", "Private Schools", "schools", priv));
    }

    static List<Object> transits(Map<String, Object> l) {
        List<Object> c = arr(l.get("c"));
        List<Object> stops = list();
        for (Map<String, Object> p : nearest("places", c, 2.5, "transit")) {
            double mi = miles(c, arr(p.get("c")));
            stops.add(map("name", p.get("name"), "dist", String.format("%.1f mi", mi), "walk", Math.round(mi * 20) + " min", "drive", Math.max(1, Math.round(mi * 3)) + " min"));
        }
        return list(map("t", 1, "n", "Transit / Subway", "stops", stops));
    }

    static String title(String constant) {
        StringBuilder b = new StringBuilder();
        for (String w : constant.toLowerCase().split("_")) b.append(b.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    static List<Object> amenityGroups(Map<String, Object> l) {
        List<Object> unit = list(), community = list();
        List<String> unitSide = List.of("WASHER_DRYER", "DISHWASHER", "HEATING", "AIR_CONDITIONING", "BALCONY", "FIREPLACE", "FURNISHED",
                "HARDWOOD_FLOORS", "WALK_IN_CLOSETS", "PATIO", "LOFTS", "DEN", "OFFICE", "HIGH_SPEED_INTERNET");
        for (Object a : arr(l.get("amen"))) (unitSide.contains(a) ? unit : community).add(title((String) a));
        return list(map("t", 2, "name", "Community Amenities", "groups", list(map("i", 1, "name", "Features", "amenities", community))),
                map("t", 3, "name", "Apartment Features", "groups", list(map("i", 2, "name", "Highlights", "amenities", unit))));
    }

    static Object walkScore(Map<String, Object> l, boolean extended) {
        List<Object> c = arr(l.get("c"));
        int near = nearest("places", c, 0.75, null).size();
        int transit = nearest("places", c, 1.0, "transit").size();
        int walk = Math.min(98, 35 + near * 12), tr = Math.min(95, 20 + transit * 30), bike = Math.min(95, 40 + near * 9);
        if (!extended) return map("walk", walk, "transit", tr, "bike", bike, "walkDesc", scoreDesc(walk), "transitDesc", scoreDesc(tr), "bikeDesc", scoreDesc(bike));
        int quiet = Math.max(20, 90 - near * 8), car = Math.max(20, 100 - walk / 2);
        return map("walkScore", walk, "walkDesc", scoreDesc(walk), "walkLongDesc", near + " places within a 15 minute walk",
                "transitScore", tr, "transitDesc", scoreDesc(tr), "transitLongDesc", transit + " transit stops nearby",
                "bikeScore", bike, "bikeDesc", scoreDesc(bike), "bikeLongDesc", "Bike lanes on nearby streets",
                "carFriendlyScore", car, "carFriendlyDesc", scoreDesc(car), "carFriendlyLongDesc", "Street parking and easy highway access",
                "quietScore", quiet, "quietDesc", quiet > 60 ? "Quiet" : "Busy", "quietLongDesc", "Based on nearby traffic and businesses");
    }

    static String scoreDesc(int v) {
        return v >= 90 ? "Walker's Paradise" : v >= 70 ? "Very Walkable" : v >= 50 ? "Somewhat Walkable" : "Car-Dependent";
    }

    static Object soundScore(Map<String, Object> l) {
        int near = nearest("places", arr(l.get("c")), 0.75, null).size();
        int score = Math.max(20, 90 - near * 8);
        return map("score", score, "desc", score > 60 ? "Calm" : "Active", "traffic", near > 3 ? "Busy" : "Calm", "airports", "Calm", "local", near > 4 ? "Active" : "Calm");
    }

    // ---------------------------------------------------------------- attachments

    static Object attachments(Req r, Map<String, Object> l, String kind, String key) {
        List<Object> types = arr(r.obj().get("types"));
        List<Object> items = list();
        int n = kind == null ? (int) num(l.get("photos"), 1) : 2;
        int[] photoTypes = {3, 4, 33, 33, 6, 1};
        for (int i = 0; i < n; i++) {
            int t = kind == null ? photoTypes[i % photoTypes.length] : (i == 0 ? 10 : 33);
            if (!types.isEmpty() && !containsNum(types, t)) continue;
            String owner = kind == null ? (String) l.get("k") : key;
            items.add(map("ak", owner + "-a" + i, "u", r.base() + "img/" + owner + "/" + i + ".png", "c", (i == 0 ? "Primary photo" : "Photo " + (i + 1)) + " of " + l.get("name"),
                    "au", null, "acktid", 0, "ack", null, "w", 320, "h", 240, "t", t, "rs", 11, "et", kind == null ? 1 : kind.equals("model") ? 2 : 3));
        }
        if (containsNum(types, 40) && ((int) num(l.get("o"), 0) & 1024) != 0)
            items.add(map("ak", l.get("k") + "-v0", "u", r.base() + "img/" + l.get("k") + "/0.png", "c", "Video tour", "au", r.base() + "site/video/" + l.get("k"),
                    "acktid", 42, "ack", l.get("k") + "v", "w", 320, "h", 240, "t", 40, "rs", 11, "et", 1));
        if (containsNum(types, 43) && ((int) num(l.get("o"), 0) & 2048) != 0)
            items.add(map("ak", l.get("k") + "-3d", "u", r.base() + "img/" + l.get("k") + "/1.png", "c", "3D tour", "au", r.base() + "site/tour/" + l.get("k"),
                    "acktid", 36, "ack", l.get("k") + "3d", "w", 320, "h", 240, "t", 43, "rs", 11, "et", 1));
        return map("items", items);
    }

    static boolean containsNum(List<Object> l, int v) {
        for (Object o : l) if ((int) num(o, -1) == v) return true;
        return false;
    }

    static Object similar(Req r, Map<String, Object> l) {
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> o : Data.listings) if (o != l && o.get("city").equals(l.get("city"))) others.add(o);
        int rent = minRent(l);
        others.sort(Comparator.comparingDouble(o -> Math.abs(minRent(o) - rent) / 100.0 + miles(arr(l.get("c")), arr(o.get("c")))));
        List<Object> placards = list(), pins = list();
        for (int i = 0; i < Math.min(6, others.size()); i++) { placards.add(placard(r, others.get(i))); pins.add(pin(others.get(i), i)); }
        return map("placards", placards, "pins", pins);
    }

    // ---------------------------------------------------------------- photos

    /** A small solid-colour PNG (with a lighter band) whose colour follows the seed. */
    static byte[] png(int seed) {
        int w = 64, h = 48;
        int rr = 60 + Math.floorMod(seed, 150), gg = 60 + Math.floorMod(seed / 7, 150), bb = 60 + Math.floorMod(seed / 49, 150);
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            boolean band = y > h / 2 && y < h / 2 + 8;
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (band ? 230 : rr);
                raw[row + 2 + x * 3] = (byte) (band ? 230 : gg);
                raw[row + 3 + x * 3] = (byte) (band ? 230 : bb);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }
}
