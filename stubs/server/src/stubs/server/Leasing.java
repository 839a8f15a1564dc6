// Stand-in for the online-leasing (OL) and e-commerce (ECOM) back-ends: listing for leasing, applications
// (accept terms, get, update, apply, identity questions, consent, status), tokenization, look-ups, address
// check, my applications (view, cancel, reminder, add/edit/remove applicant, reports), eligibility, word
// filter, products, orders and charges, request to apply; and for the payment processor's card-token call
// (Stripe-like, /stripe/v1/...), which answers declined until a test posts {"mode":"pay"} to /control/payments.
// Answers carry each key twice where needed (camelCase and UpperCamelCase): the app reads OL answers with
// Gson's UPPER_CAMEL_CASE naming, except for fields that name their key. Statuses are the app's codes: an application
// is pending (30), submitted (120) or withdrawn (50) on My applications, and pending (2) or submitted (3) in the leasing
// flow; an applicant is incomplete (10), invited (20), in screening (80), submitted (120), canceled (50) or withdrawn
// (200). Dates are sent as the app parses them (yyyy-MM-dd'T'HH:mm:ssZ).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
import static stubs.server.StubServer.Resp;

final class Leasing {
    static volatile String paymentMode = "decline";
    static final Map<String, Object> vault = new ConcurrentHashMap<>();            // tokenized data and files
    static final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>(); // issued payment methods / tokens
    static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    static final List<Object> errorLog = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final int APP_PENDING = 30, APP_WITHDRAWN = 50, APP_SUBMITTED = 120;
    static final int AP_INCOMPLETE = 10, AP_INVITED = 20, AP_CANCELED = 50, AP_SCREENING = 80, AP_SUBMITTED = 120, AP_WITHDRAWN = 200;
    private static final Map<Integer, String> APP_STATUS_TEXT = Map.of(APP_PENDING, "Pending", APP_WITHDRAWN, "Withdrawn", APP_SUBMITTED, "Submitted");
    private static final List<String> BAD_WORDS = List.of("damn", "crap", "idiot", "stupid", "scam");

    private Leasing() { }

    static void reset() { paymentMode = "decline"; vault.clear(); cards.clear(); orders.clear(); errorLog.clear(); }

    /** Registers an OL/ECOM route whose answer gets the dual key spelling. */
    private static void ol(String method, String path, StubServer.Handler h) {
        StubServer.on(method, path, r -> {
            Object out = h.handle(r);
            return out instanceof Map || out instanceof List ? dual(out) : out;
        });
    }

    @SuppressWarnings("unchecked")
    static Object dual(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                Object v = dual(e.getValue());
                out.put(e.getKey(), v);
                String k = e.getKey();
                if (!k.isEmpty() && Character.isLowerCase(k.charAt(0))) out.putIfAbsent(Character.toUpperCase(k.charAt(0)) + k.substring(1), v);
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) o) out.add(dual(x));
            return out;
        }
        return o;
    }

    static void register() {
        StubServer.control("payments", r -> {
            String m = str(r.obj().get("mode"));
            if (!"pay".equals(m) && !"decline".equals(m)) throw new HttpError(400, "mode is pay or decline");
            paymentMode = m;
            return map("mode", m);
        });
        // ---- the payment processor (card tokens / payment methods)
        StubServer.on("POST", "v1/(tokens|payment_methods)", Leasing::cardToken);
        // ---- OL
        ol("POST", "renter/listings/get", r -> map("listing", olListing(r, Data.listing(str(r.obj().get("listingKey"))), str(r.obj().get("unitKey")))));
        ol("POST", "renter/accept-terms", Leasing::acceptTerms);
        ol("POST", "renter/applications/get", r -> {
            Map<String, Object> a = findApp(r.requireUser(), str(r.obj().get("listingKey")), str(r.obj().get("unitKey")), str(r.obj().get("applicationKey")));
            // no application yet: an empty one (no key), which the app reads as "start a new application"
            return map("application", a == null ? map() : olView(a));
        });
        ol("POST", "renter/applications/update", Leasing::updateApplication);
        ol("GET", "renter/payment/user-credit", r -> {
            long n = orders.values().stream().filter(o -> r.requireUser().equals(o.get("sub")) && Json.bool(o.get("paid")) && o.get("usedBy") == null).count();
            return map("hasCredit", n > 0, "numberOfCredit", n, "creditExpirationDate", n > 0 ? day(Listings.TODAY.plusDays(30)) : null,
                    "creditExpirationInDays", n > 0 ? "30" : "0", "hasCreditExpired", false);
        });
        ol("POST", "renter/apply", r -> {
            Map<String, Object> a = requireApp(r);
            Map<String, Object> ap = obj(a.get("applicant"));
            if (a.get("externalApplicationKey") == null) a.put("externalApplicationKey", 500000 + Math.abs(str(a.get("applicationKey")).hashCode() % 400000));
            boolean verified = num(ap.get("isVerified"), 0) == 2;
            return map("externalKey", a.get("externalApplicationKey"), "idmaStatus", verified ? 2 : 1, "renterStartedIDMA", ap.containsKey("examGuid"));
        });
        ol("POST", "renter/exams/get", Leasing::getExam);
        ol("POST", "renter/exams/submit", Leasing::submitExam);
        ol("GET", "renter/docs/screening-agreement", r -> map("html", "<h2>Screening Agreement</h2><p>You allow the property and its screening provider to obtain "
                + "your credit, criminal and eviction reports for this rental application only.</p>"));
        ol("POST", "renter/applicant/consent", r -> map("consentSign", obj(requireApp(r).get("applicant")).getOrDefault("consentSign",
                map("isScreeningAgreementAccepted", false, "isAccuracyStatementAccepted", false, "isPermissionGranted", false, "signatureImage", null, "signedDate", null))));
        ol("POST", "renter/applicant/consentsign", r -> {
            Map<String, Object> a = requireApp(r);
            Map<String, Object> cs = obj(r.obj().get("consentSign"));
            boolean all = Json.bool(cs.get("isScreeningAgreementAccepted")) && Json.bool(cs.get("isAccuracyStatementAccepted")) && Json.bool(cs.get("isPermissionGranted"));
            if (!all || str(cs.get("signatureImage")) == null) return map("success", false);
            cs.put("signedDate", now());
            obj(a.get("applicant")).put("consentSign", cs);
            obj(a.get("applicant")).put("isConsentSigned", true);
            return map("success", true);
        });
        ol("POST", "renter/applicant/data/decryptjwttoken", r -> map("dataJwtToken", Auth.sign(map("typ", "dj", "sub", r.requireUser(),
                "applicantKey", r.obj().get("applicantKey"), "exp", Auth.now() + 600))));
        ol("POST", "renter/applicant/file/decryptjwttoken", r -> map("dataJwtToken", Auth.sign(map("typ", "dj", "sub", r.requireUser(), "exp", Auth.now() + 600))));
        ol("POST", "tokenization/data/encrypt", r -> {
            String t = "tk_" + Auth.random();
            vault.put(t, map("sub", r.requireUser(), "data", str(r.obj().get("data"))));
            return map("token", t, "data", t);
        });
        ol("POST", "tokenization/data/decrypt", r -> map("data", obj(unlock(r, str(r.obj().get("token")), str(r.obj().get("accessJwt")))).get("data")));
        ol("POST", "tokenization/file/encrypt", r -> {
            String t = "tf_" + Auth.random();
            vault.put(t, map("sub", r.requireUser(), "file", Base64.getEncoder().encodeToString(r.body.getBytes(StandardCharsets.ISO_8859_1))));
            return map("token", t, "fileToken", t);
        });
        ol("POST", "tokenization/file/decrypt", r -> {
            Map<String, Object> f = obj(unlock(r, str(r.obj().get("token")), str(r.obj().get("accessJwt"))));
            return Resp.of("application/octet-stream", Base64.getDecoder().decode(str(f.get("file"))));
        });
        ol("GET", "renter/lookups", r -> Data.world.getOrDefault("lookups", map()));
        ol("POST", "renter/applicant-status/update", r -> {
            Map<String, Object> ap = obj(requireApp(r).get("applicant"));
            // the applicant's part goes to screening; once screened (or paid) it stands as submitted
            int s = (int) num(ap.get("applicantStatusType"), AP_INCOMPLETE);
            ap.put("applicantStatusType", s == AP_SCREENING || s == AP_SUBMITTED ? AP_SUBMITTED : AP_SCREENING);
            ap.putIfAbsent("submittedOn", now());
            return map("success", true);
        });
        ol("POST", "renter/utilities/validateaddress", r -> validateAddress(r.obj()));
        ol("POST", "renter/myapplications", Leasing::myApplications);
        ol("GET", "renter/myapplications/application/(.+)", r -> viewApplication(r, new String(Base64.getDecoder().decode(r.group(1).trim()), StandardCharsets.UTF_8)));
        ol("POST", "renter/myapplications/application/cancel", r -> {
            Map<String, Object> a = ownApp(r, str(r.obj().get("applicationKey")));
            a.put("applicationStatus", APP_WITHDRAWN);
            obj(a.get("applicant")).put("applicantStatusType", AP_WITHDRAWN);
            a.put("updatedDate", now());
            return map("success", true);
        });
        ol("POST", "renter/myapplications/primaryapplicant/reminder", r -> {
            Map<String, Object> a = anyApp(r, str(r.obj().get("applicationKey")));
            obj(a.computeIfAbsent("reminders", k -> new LinkedHashMap<>())).merge(str(r.obj().get("destinationApplicantKey")), 1L, (x, y) -> (long) num(x, 0) + 1);
            return map("success", true);
        });
        ol("POST", "renter/myapplications/applicant/remove", r -> {
            Map<String, Object> a = ownApp(r, str(r.obj().get("applicationKey")));
            String key = str(r.obj().get("applicantKey"));
            boolean removed = false;
            for (Object o : arr(obj(a.get("applicant")).get("additionalApplicants")))
                if (key != null && key.equals(obj(o).get("applicantKey")) && !canceled(obj(o))) { obj(o).put("applicantStatus", AP_CANCELED); removed = true; }
            if (removed) a.put("updatedDate", now());
            return map("success", removed);
        });
        ol("POST", "renter/myapplications/applicant/edit", r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> a = ownApp(r, str(b.get("applicationKey")));
            for (Object o : arr(obj(a.get("applicant")).get("additionalApplicants"))) {
                Map<String, Object> ad = obj(o);
                if (str(b.get("applicantKey")) != null && b.get("applicantKey").equals(ad.get("applicantKey"))) {
                    for (String k : new String[]{"firstName", "lastName", "email"}) if (b.get(k) != null) ad.put(k, b.get(k));
                    a.put("updatedDate", now());
                    return map("success", true, "updatedDate", a.get("updatedDate"));
                }
            }
            return map("success", false, "updatedDate", null);
        });
        ol("POST", "renter/applicant/add", r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> a = ownApp(r, str(b.get("applicationKey")));
            String email = str(b.get("email"));
            if (email == null || !email.contains("@")) return map("success", false);
            List<Object> adds = arr(obj(a.get("applicant")).computeIfAbsent("additionalApplicants", k -> list()));
            for (Object o : adds) if (email.equalsIgnoreCase(str(obj(o).get("email"))) && !canceled(obj(o))) return map("success", false);
            adds.add(map("firstName", b.get("firstName"), "lastName", b.get("lastName"), "email", email, "applicantType", (int) num(b.get("applicantType"), 20),
                    "tagId", adds.size() + 1, "applicantStatus", AP_INVITED, "guarantorForKey", b.get("guarantorForKey"), "applicantKey", "ap" + Auth.random().substring(0, 10)));
            return map("success", true);
        });
        ol("POST", "renter/myapplications/application/report", Leasing::report);
        ol("POST", "renter/eligibility-criteria/get", r -> {
            Map<String, Object> l = Data.listing(str(r.obj().get("listingKey")));
            int rent = Listings.minRent(l);
            return map("criterias", map("listingKey", l.get("k"), "criteria", list(
                    map("sequence", 1, "title", "Income", "text", "Gross monthly income of at least " + Listings.money(rent * 3) + " (3 times the rent)."),
                    map("sequence", 2, "title", "Credit", "text", "A credit check is run for every adult applicant."),
                    map("sequence", 3, "title", "Rental history", "text", "No evictions in the last 5 years."),
                    map("sequence", 4, "title", "Pets", "text", num(l.get("pets"), 0) == 0 ? "No pets allowed." : "Up to 2 pets with a deposit."))));
        });
        ol("POST", "renter/filth/get", r -> {
            List<Object> hits = list();
            for (String w : String.valueOf(r.obj().get("text")).toLowerCase(Locale.US).split("[^a-z]+")) if (BAD_WORDS.contains(w) && !hits.contains(w)) hits.add(w);
            return map("hasMatches", !hits.isEmpty(), "matchedWords", hits);
        });
        ol("POST", "renter/payment-confirm", r -> {
            boolean ok = postOrder(r.requireUser(), orders.get(str(r.obj().get("orderKey"))), str(r.obj().get("listingKey")), str(r.obj().get("unitKey")));
            return map("success", ok, "hasEcomPosted", ok);
        });
        ol("POST", "renter/log", r -> { errorLog.add(r.obj()); return map("key", "log" + errorLog.size()); });
        // ---- ECOM
        ol("POST", "renter/product/getProduct", r -> {
            Data.listing(str(r.obj().get("listingKey")));
            double fee = 45.0, tax = Math.round(fee * 0.0 * 100) / 100.0;
            return map("saleAmount", fee, "taxAmount", tax, "totalAmount", fee + tax, "productTypeId", "1");
        });
        ol("GET", "renter/payment/getPaymentMethod", r -> {
            List<Object> saved = list();
            for (Map<String, Object> c : cards.values()) if (r.requireUser().equals(c.get("sub")) && Json.bool(c.get("saved"))) saved.add(c.get("method"));
            return map("paymentMethods", saved);
        });
        ol("POST", "renter/payment/createOrder", Leasing::createOrder);
        ol("POST", "renter/payment/charge", Leasing::charge);
        // ---- request to apply
        ol("GET", "renter/requesttoapply/creditranges", r -> map("creditRangeItems", list(map("creditRangeTypeId", 1, "creditRangeText", "Below 580"),
                map("creditRangeTypeId", 2, "creditRangeText", "580 - 669"), map("creditRangeTypeId", 3, "creditRangeText", "670 - 739"),
                map("creditRangeTypeId", 4, "creditRangeText", "740 and above"), map("creditRangeTypeId", 5, "creditRangeText", "I don't know"))));
        ol("GET", "renter/requesttoapply/incomeranges", r -> map("incomeRangeItems", list(map("incomeRangeTypeId", 1, "incomeRangeText", "Under $30,000"),
                map("incomeRangeTypeId", 2, "incomeRangeText", "$30,000 - $59,999"), map("incomeRangeTypeId", 3, "incomeRangeText", "$60,000 - $99,999"),
                map("incomeRangeTypeId", 4, "incomeRangeText", "$100,000 and above"))));
        ol("POST", "renter/requesttoapply", r -> {
            String sub = r.requireUser();
            Map<String, Object> b = r.obj();
            Data.listing(str(b.get("listingKey")));
            List<Map<String, Object>> reqs = Data.bucket(sub, "requestsToApply", true);
            for (Map<String, Object> q : reqs) if (q.get("listingKey").equals(b.get("listingKey")) && String.valueOf(q.get("unitKey")).equals(String.valueOf(b.get("unitKey")))) return map("success", false);
            if (b.get("incomeRangeTypeId") == null) return map("success", false);   // the credit range is optional
            reqs.add(b);
            return map("success", true);
        });
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    static String now() { return STAMP.format(OffsetDateTime.now(ZoneOffset.UTC)); }

    static String day(LocalDate d) { return STAMP.format(d.atStartOfDay().atOffset(ZoneOffset.UTC)); }

    /** The application as the leasing flow reads it: its own codes, 2 pending and 3 submitted (0 otherwise). */
    static Map<String, Object> olView(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        int s = (int) num(a.get("applicationStatus"), 0);
        v.put("applicationStatus", s == APP_PENDING ? 2 : s == APP_SUBMITTED ? 3 : 0);
        return v;
    }

    static boolean canceled(Map<String, Object> applicant) { return num(applicant.get("applicantStatus"), 0) == AP_CANCELED; }

    /** The requests to apply kept so far (all users). */
    static List<Object> requestsToApply() {
        List<Object> out = list();
        for (Map<String, Object> s : Data.state.values()) out.addAll(arr(s.get("requestsToApply")));
        return out;
    }

    static Map<String, Object> olListing(Req r, Map<String, Object> l, String unitKey) {
        Map<String, Object> unit = null;
        for (Map<String, Object> u : Listings.units(l)) if (u.get("uk").equals(unitKey)) unit = u;
        if (unit == null) for (Map<String, Object> u : Listings.units(l)) if (u.get("avail") != null) { unit = u; break; }
        if (unit == null) throw new HttpError(404, "no unit to lease at " + l.get("k"));
        return map("listingKey", l.get("k"), "buildingName", l.get("name"), "unitKey", unit.get("uk"), "propertyKey", "p" + l.get("id"),
                "address", map("streetAddress", l.get("street"), "city", Listings.cityName(l), "unitNumber", unit.get("unit"), "postalCode", l.get("zip"),
                        "state", Listings.state(l), "unitName", "Unit " + unit.get("unit")),
                "allowPet", num(l.get("pets"), 0) != 0, "beds", String.valueOf(unit.get("beds")), "baths", Listings.bathNumber((double) unit.get("baths")),
                "area", unit.get("sf"), "imageUrl", r == null ? null : Listings.photo(r, l, 0), "imageAltText", l.get("name"), "monthlyRent", unit.get("rent"),
                "phoneNumber", l.get("phone"), "multiplier", 3, "isShowEBCZipcode", false, "propertyContactUserKey", null,
                "isApartmentUnitActive", unit.get("avail") != null, "adLevelId", l.get("ad"), "listingType", num(l.get("type"), 1) == 1 ? "MF" : "SF",
                "pmcProviderType", "Internal");
    }

    // ---------------------------------------------------------------- applications

    static List<Map<String, Object>> apps(String sub) { return Data.bucket(sub, "applications", true); }

    static Map<String, Object> findApp(String sub, String listingKey, String unitKey, String appKey) {
        for (Map<String, Object> a : apps(sub)) {
            if (appKey != null && !appKey.isEmpty()) { if (appKey.equals(a.get("applicationKey"))) return a; continue; }
            if (num(a.get("applicationStatus"), 0) == APP_WITHDRAWN) continue;
            if (String.valueOf(a.get("listingKey")).equals(listingKey) && (unitKey == null || unitKey.isEmpty() || unitKey.equals(a.get("unitKey")))) return a;
        }
        return null;
    }

    static Map<String, Object> requireApp(Req r) {
        Map<String, Object> b = r.obj();
        Map<String, Object> a = findApp(r.requireUser(), str(b.get("listingKey")), str(b.get("unitKey")), null);
        if (a == null) throw new HttpError(404, "no application for this listing");
        return a;
    }

    static Map<String, Object> ownApp(Req r, String key) {
        Map<String, Object> a = findApp(r.requireUser(), null, null, key);
        if (a == null) throw new HttpError(404, "no application " + key);
        return a;
    }

    /** An application the caller owns or is invited to (as an additional applicant). */
    static Map<String, Object> anyApp(Req r, String key) {
        String sub = r.requireUser();
        Map<String, Object> a = findApp(sub, null, null, key);
        if (a != null) return a;
        for (Map.Entry<String, Map<String, Object>> e : Data.state.entrySet())
            for (Map<String, Object> o : apps(e.getKey())) if (o.get("applicationKey").equals(key) && invited(o, sub)) return o;
        throw new HttpError(404, "no application " + key);
    }

    static boolean invited(Map<String, Object> a, String sub) {
        String email = str(Data.user(sub).get("email"));
        for (Object o : arr(obj(a.get("applicant")).get("additionalApplicants")))
            if (email != null && email.equalsIgnoreCase(str(obj(o).get("email"))) && !canceled(obj(o))) return true;
        return false;
    }

    static Object acceptTerms(Req r) {
        String sub = r.requireUser();
        Map<String, Object> b = r.obj();
        if (!Json.bool(b.get("termsAccepted"))) throw new HttpError(400, "terms must be accepted");
        Map<String, Object> l = Data.listing(str(b.get("listingKey")));
        return map("application", olView(startApplication(sub, l, olListing(r, l, str(b.get("unitKey"))))));
    }

    /** The user's application for the listing's unit; one is started (pending, terms accepted, the applicant incomplete) if there is none. */
    static Map<String, Object> startApplication(String sub, Map<String, Object> l, Map<String, Object> listing) {
        Map<String, Object> a = findApp(sub, str(l.get("k")), str(listing.get("unitKey")), null);
        if (a != null) return a;
        Map<String, Object> u = Data.user(sub);
        Map<String, Object> p = Data.profile(sub);
        String key = "app" + Auth.random().substring(0, 12);
        Map<String, Object> applicant = map("applicantKey", "ap" + Auth.random().substring(0, 10), "applicantType", 10, "userKey", p == null ? sub : p.get("userKey"),
                "firstName", u.get("givenName"), "lastName", u.get("familyName"), "middleName", "", "email", u.get("email"), "phoneNumber", u.get("phone"),
                "termsAccepted", true, "termsAndConditions", map("termsAccepted", true), "isConsentSigned", false, "applicantStatusType", AP_INCOMPLETE,
                "additionalApplicants", list(), "occupants", list(), "questionList", questions(), "isVerified", 0, "updatedDate", now());
        a = map("applicationKey", key, "applicationStatus", APP_PENDING, "listingKey", l.get("k"), "unitKey", listing.get("unitKey"), "propertyKey", listing.get("propertyKey"),
                "userKey", applicant.get("userKey"), "createdDate", now(), "updatedDate", now(), "applicant", applicant,
                "leaseDetails", map("moveInDate", null, "numberOfMonths", 12, "rent", num(listing.get("monthlyRent"), 0)),
                "externalApplicationKey", null, "userHasApplication", true, "listingAlreadySubmitted", false, "ollListingType", listing.get("listingType"));
        apps(sub).add(a);
        return a;
    }

    static List<Object> questions() {
        String[] q = {"Have you ever been evicted?", "Have you ever been convicted of a felony?", "Do you smoke?"};
        List<Object> out = list();
        for (int i = 0; i < q.length; i++)
            out.add(map("sequence", i + 1, "text", q[i], "questionTypeId", i + 1, "requireYesAnswerExplanation", i < 2,
                    "answer", map("choice", null, "comment", null, "questionTypeId", i + 1)));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object updateApplication(Req r) {
        String sub = r.requireUser();
        Map<String, Object> sent = obj(r.obj().get("application"));
        if (sent.isEmpty()) sent = r.obj();
        Map<String, Object> a = findApp(sub, str(sent.get("listingKey")), str(sent.get("unitKey")), str(sent.get("applicationKey")));
        if (a == null) throw new HttpError(404, "no application to update");
        if (num(a.get("applicationStatus"), 0) != APP_PENDING) throw new HttpError(409, "application is no longer editable");
        for (String keep : new String[]{"applicationKey", "listingKey", "unitKey", "userKey", "createdDate", "applicationStatus", "externalApplicationKey"}) sent.remove(keep);
        Map<String, Object> oldApplicant = obj(a.get("applicant"));
        a.putAll(sent);
        Map<String, Object> newApplicant = obj(a.get("applicant"));
        for (String keep : new String[]{"applicantKey", "applicantStatusType", "submittedOn", "isVerified", "consentSign", "isConsentSigned", "examAnswers", "examGuid"})
            if (oldApplicant.containsKey(keep)) newApplicant.put(keep, oldApplicant.get(keep));
        // each applicant the renter adds gets its key; the move-in date the form shows ("March 05, 2026") is kept as a date
        for (Object o : arr(newApplicant.get("additionalApplicants"))) if (obj(o).get("applicantKey") == null) obj(o).put("applicantKey", "ap" + Auth.random().substring(0, 10));
        Map<String, Object> lease = obj(a.get("leaseDetails"));
        try {
            if (str(lease.get("moveInDate")) != null) lease.put("moveInDate", LocalDate.parse(str(lease.get("moveInDate")), DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)) + "T00:00:00");
        } catch (DateTimeParseException notThatForm) { /* already a date */ }
        a.put("applicant", newApplicant);
        a.put("updatedDate", now());
        return map("success", true, "lastSavedDate", a.get("updatedDate"));
    }

    // ---------------------------------------------------------------- identity questions

    static Object getExam(Req r) {
        Map<String, Object> a = requireApp(r);
        Map<String, Object> ap = obj(a.get("applicant"));
        String street = null, city = null;
        for (Object o : arr(obj(ap.get("addressDetails")).get("addressHistory"))) {
            Map<String, Object> h = obj(o);
            if (street == null || Json.bool(h.get("isCurrentAddress"))) { street = str(h.get("address")); city = str(h.get("city")); }
        }
        List<Object> qs = list();
        Map<String, Object> answers = new LinkedHashMap<>();
        qs.add(question("q1", "Which of these streets have you lived on?", street, new String[]{"Birchwood Ct", "Harmon Ave", "Delgado Way"}, answers));
        qs.add(question("q2", "In which of these cities have you lived?", city, new String[]{"Millbrook", "Fairhaven", "Stanton Springs"}, answers));
        qs.add(question("q3", "Which of these email addresses is yours?", str(ap.get("email")), new String[]{"j.mason@example.net", "kim.lee@example.org", "r.patel@example.com"}, answers));
        String guid = Auth.random();
        ap.put("examGuid", guid);
        ap.put("examAnswers", answers);
        return map("succeed", true, "errorCode", null, "message", null,
                "data", map("timeStamp", now(), "evaluation", null, "questions", qs, "guid", guid, "email", ap.get("email"), "token", Auth.random()));
    }

    private static Map<String, Object> question(String id, String text, String truth, String[] decoys, Map<String, Object> answers) {
        List<Object> as = list();
        for (int i = 0; i < decoys.length; i++) as.add(map("id", id + "a" + i, "text", decoys[i]));
        if (truth != null && !truth.isBlank()) as.add(Math.abs(truth.hashCode()) % (as.size() + 1), map("id", id + "t", "text", truth));
        as.add(map("id", id + "n", "text", "None of the above"));
        answers.put(id, truth != null && !truth.isBlank() ? id + "t" : id + "n");
        return map("id", id, "text", text, "answers", as, "selectedAnswerId", null);
    }

    static Object submitExam(Req r) {
        Map<String, Object> a = requireApp(r);
        Map<String, Object> ap = obj(a.get("applicant"));
        Map<String, Object> b = r.obj();
        if (ap.get("examGuid") == null || !ap.get("examGuid").equals(b.get("guid"))) return map("succeed", false, "errorCode", "EXAM_EXPIRED", "message", "Please answer the new questions.");
        Map<String, Object> want = obj(ap.get("examAnswers"));
        int right = 0;
        for (Object o : arr(b.get("questions"))) if (want.get(str(obj(o).get("id"))) != null && want.get(str(obj(o).get("id"))).equals(obj(o).get("selectedAnswerId"))) right++;
        boolean pass = right == want.size();
        ap.put("isVerified", pass ? 2 : 1);
        ap.put("verificationDetail", map("isFinalFail", !pass, "externalKey", String.valueOf(a.get("externalApplicationKey"))));
        ap.remove("examGuid");
        return map("succeed", pass, "errorCode", pass ? null : "EXAM_FAILED", "message", pass ? "Identity verified." : "We could not verify your identity.",
                "data", map("timeStamp", now(), "evaluation", pass ? "1" : "4", "questions", b.get("questions"), "guid", b.get("guid"), "email", ap.get("email"), "token", b.get("token")));
    }

    static Object unlock(Req r, String token, String jwt) {
        String sub = r.requireUser();
        Map<String, Object> j = Auth.verify(jwt);
        if (j == null || !"dj".equals(j.get("typ")) || !sub.equals(j.get("sub"))) throw new HttpError(403, "access token for the data is not valid");
        Object v = vault.get(token == null ? "" : token);
        if (v == null || !sub.equals(obj(v).get("sub"))) throw new HttpError(404, "no such token");
        return v;
    }

    static Object validateAddress(Map<String, Object> b) {
        String zip = String.valueOf(b.get("zip")).trim(), state = String.valueOf(b.get("state")).trim().toUpperCase(Locale.US);
        boolean ok = zip.matches("\\d{5}(-\\d{4})?") && obj(obj(Data.world.get("lookups")).get("states")).containsKey(state)
                && str(b.get("address")) != null && str(b.get("address")).matches(".*\\d+.*\\s+\\S+.*") && str(b.get("city")) != null;
        return map("address", ok ? Listings.title(str(b.get("address")).trim().replaceAll("\\s+", "_")) : b.get("address"),
                "city", ok ? Listings.title(str(b.get("city")).trim().replaceAll("\\s+", "_")) : b.get("city"),
                "zip", ok ? zip.substring(0, 5) : zip, "state", state, "addressValidationStatus", ok ? 1 : 2);
    }

    // ---------------------------------------------------------------- my applications

    static Map<String, Object> applicantRow(Map<String, Object> ap, int role) {
        return map("applicantKey", ap.get("applicantKey"), "userKey", ap.get("userKey"), "firstName", ap.get("firstName"), "lastName", ap.get("lastName"),
                "middleName", ap.get("middleName"), "email", ap.get("email"), "phoneNumber", ap.get("phoneNumber"), "phoneType", String.valueOf(ap.get("phoneType")),
                "applicantRoleType", role, "applicantStatus", String.valueOf(ap.getOrDefault("applicantStatus", ap.get("applicantStatusType"))),
                "guarantorForKey", ap.get("guarantorForKey"), "externalKey", null, "dateOfBirthMask", ap.get("dateOfBirthMask"));
    }

    static Object myApplications(Req r) {
        String sub = r.requireUser();
        List<Map<String, Object>> mine = new ArrayList<>(apps(sub));
        for (Map.Entry<String, Map<String, Object>> e : Data.state.entrySet())
            if (!e.getKey().equals(sub)) for (Map<String, Object> o : apps(e.getKey())) if (invited(o, sub)) mine.add(o);
        int page = Math.max(1, (int) num(r.obj().get("pageNumber"), 1)), size = 10;
        List<Object> rows = list();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Map<String, Object> a = mine.get(i);
            Map<String, Object> l = Data.listing(str(a.get("listingKey")));
            Map<String, Object> ap = obj(a.get("applicant"));
            int status = (int) num(a.get("applicationStatus"), 0);
            // the primary's actions: continue and withdraw while pending; view, reports and withdraw once submitted
            int actions = status == APP_PENDING ? 1 | 256 : status == APP_SUBMITTED ? 2 | 4 | 256 : 0;
            List<Object> items = list(map("actionType", actions, "submittedOn", ap.get("submittedOn"), "updatedDate", a.get("updatedDate"),
                    "applicantStatus", (int) num(ap.get("applicantStatusType"), AP_INCOMPLETE), "applicant", applicantRow(ap, 10)));
            for (Object o : arr(ap.get("additionalApplicants")))
                items.add(map("actionType", 2, "submittedOn", obj(o).get("submittedOn"), "updatedDate", a.get("updatedDate"), "applicantStatus", (int) num(obj(o).get("applicantStatus"), AP_INVITED),
                        "applicant", applicantRow(obj(o), (int) num(obj(o).get("applicantType"), 20))));
            rows.add(map("applicationKey", a.get("applicationKey"), "applicationStatus", a.get("applicationStatus"), "updatedDate", a.get("updatedDate"),
                    "isGuarantorRequested", false, "ollListingType", a.get("ollListingType"), "isShowAddress", true, "applicationItems", items,
                    "listingSummary", map("title", l.get("name"), "rentPricingType", "1", "showPriceOrRent", true, "rentRange", Listings.rentRange(l),
                            "beds", Listings.bedRange(l), "area", null, "availability", "Available Now", "showAllInPriceBesideRent", false,
                            // the fields the app's my-applications row reads (myapplications.models.ListingSummary)
                            "listingKey", l.get("k"), "unitKey", a.get("unitKey"), "propertyMainPhotoUrl", Listings.photo(r, l, 0),
                            "rentSummary", Listings.rentRange(l), "listingStatus", 1, "applyNowEnabled", Listings.placard(r, l).get("applyNowEnabled"),
                            "address", map("propertyName", l.get("name"), "streetAddress", l.get("street"), "city", Listings.cityName(l),
                                    "state", Listings.state(l), "zip", l.get("zip")))));
        }
        long credits = orders.values().stream().filter(o -> sub.equals(o.get("sub")) && Json.bool(o.get("paid")) && o.get("usedBy") == null).count();
        return map("applicationCollection", map("applications", rows, "applicationCredits", credits,
                "creditsExpirationDate", credits > 0 ? day(Listings.TODAY.plusDays(30)) : null,
                "pagingInfo", map("numberOfPages", (mine.size() + size - 1) / size, "pageSize", size, "totalRecord", mine.size())));
    }

    static Object viewApplication(Req r, String key) {
        Map<String, Object> a = anyApp(r, key);
        Map<String, Object> ap = obj(a.get("applicant"));
        List<Object> others = list();
        for (Object o : arr(ap.get("additionalApplicants"))) others.add(applicantRow(obj(o), (int) num(obj(o).get("applicantType"), 20)));
        List<Object> pets = list(), vehicles = list(), refs = list(), contacts = list(), homes = list();
        for (Object o : arr(obj(ap.get("petDetails")).get("petRecord"))) { Map<String, Object> p = obj(o);
            pets.add(map("petName", p.get("petName"), "type", p.get("petType"), "breed", p.get("breed"), "weight", p.get("weight"), "lastVaccinationDate", p.get("lastVaccinationDate"))); }
        for (Object o : arr(obj(ap.get("vehicleDetails")).get("vehicleRecords"))) vehicles.add(o);
        for (Object o : arr(obj(ap.get("references")).get("referenceRecords"))) refs.add(o);
        for (Object o : arr(obj(ap.get("emergencyContacts")).get("emergencyContactRecords"))) contacts.add(o);
        for (Object o : arr(obj(ap.get("addressDetails")).get("addressHistory"))) { Map<String, Object> h = obj(o);
            homes.add(map("residenceType", h.get("residenceTypeId"), "isCurrentAddress", h.get("isCurrentAddress"), "yearDuration", h.get("yearDuration"),
                    "monthDuration", h.get("monthDuration"), "monthlyRent", h.get("monthlyRent"), "rentalAddressManager", h.get("rentalAddressManager"),
                    "address", map("streetAddress", h.get("address"), "city", h.get("city"), "state", h.get("state"), "postalCode", h.get("zip")))); }
        List<Object> answers = list();
        for (Object o : arr(ap.get("questionList"))) { Map<String, Object> q = obj(o), an = obj(q.get("answer"));
            answers.add(map("question", q.get("text"), "answer", an.get("choice") == null ? null : Json.bool(an.get("choice")) ? "Yes" : "No", "answerComments", an.get("comment"), "isAnswerRequired", true)); }
        Map<String, Object> inc = obj(ap.get("incomeDetails")), emp = obj(ap.get("employmentDetails")), pid = obj(ap.get("personalIdentification"));
        Map<String, Object> lease = obj(a.get("leaseDetails"));
        Map<String, Object> me = applicantRow(ap, 10);
        me.put("hasPaid", orders.values().stream().anyMatch(o -> key.equals(o.get("usedBy"))));
        return map("applicationDetail", map("applicationKey", key, "applicationStatus", APP_STATUS_TEXT.get((int) num(a.get("applicationStatus"), 0)), "listingKey", a.get("listingKey"),
                "applicants", list(me), "otherApplicants", others, "pets", pets, "vehicles", vehicles, "references", refs, "emergencyContacts", contacts,
                "income", map("annualIncome", (long) num(inc.get("annualIncome"), 0), "comment", inc.get("comment"), "proofOfIncomes", inc.getOrDefault("proofOfIncomeDetails", list())),
                "employmentDetail", map("isEmployed", Json.bool(emp.get("isEmployed")), "comment", emp.get("employmentComment"), "history", emp.getOrDefault("employmentHistory", list())),
                "identification", map("idType", pid.get("idType"), "dateOfBirthMask", pid.get("dateOfBirthMask"), "noGovernmentId", pid.get("noGovernmentId"), "state", pid.get("state")),
                "residenceHistory", homes, "additionalQuestions", answers,
                "leaseDetail", map("preferredMonthTerm", lease.get("numberOfMonths"), "preferredMoveInDate", lease.get("moveInDate"))));
    }

    /** A screening report of one applicant; ready only once the application is submitted and consent is signed. */
    static Object report(Req r) {
        Map<String, Object> b = r.obj();
        Map<String, Object> a = anyApp(r, str(b.get("applicationKey")));
        Map<String, Object> ap = obj(a.get("applicant"));
        if (num(a.get("applicationStatus"), 0) != APP_SUBMITTED || !Json.bool(ap.get("isConsentSigned"))) throw new HttpError(409, "reports are ready after the application is submitted");
        int type = (int) num(b.get("reportType"), 1);
        Map<String, Object> out = map("reportType", type, "applicant", applicantRow(ap, 10), "pmcProviderType", "Internal");
        int seed = Math.abs(str(ap.get("applicantKey")).hashCode());
        if (type == 1) out.put("creditScore", 600 + seed % 200);
        out.put("records", list());
        out.put("reportDate", now());
        return out;
    }

    // ---------------------------------------------------------------- payments

    /** The card-token / payment-method call of the payment processor: declined unless a test set payments to pay. */
    static Object cardToken(Req r) {
        Map<String, String> f = r.form();
        Map<String, Object> j = r.obj();
        // Stripe takes only form-encoded bodies, but this stub also reads the number from a JSON
        // body's card object when no card[number] form field is sent.
        String number = f.getOrDefault("card[number]", str(obj(j.get("card")).get("number")));
        // Stripe checks the number with the Luhn checksum. This stub only counts digits, so any
        // string with 12 or more digits passes.
        if (number == null || number.replaceAll("\\D", "").length() < 12)
            return Resp.text(400, "application/json", Json.write(map("error", map("type", "invalid_request_error", "code", "incorrect_number", "message", "Your card number is incorrect."))));
        // Stripe's answer depends on the card sent. Here every number that passes the digit count
        // gets the same answer, set only by paymentMode, which reset() puts back to "decline" and
        // a test changes by posting to /control/payments.
        if (!"pay".equals(paymentMode))
            return Resp.text(402, "application/json", Json.write(map("error", map("type", "card_error", "code", "card_declined", "decline_code", "generic_decline",
                    "message", "Your card was declined."))));
        String digits = number.replaceAll("\\D", "");
        // Stripe requires a type parameter when creating a payment method. This stub ignores it
        // and picks the object kind only from the path.
        boolean pm = r.path.endsWith("payment_methods");
        String id = (pm ? "pm_" : "tok_") + Auth.random().substring(0, 20);
        // Stripe detects more networks than these, such as American Express for numbers starting
        // 34 or 37. Stripe also requires exp_month and exp_year and reports each card's own
        // country and funding. This stub looks only at the first digit, fills missing expiry
        // fields with 12 and 2030, and always gives country US and funding credit.
        Map<String, Object> card = map("brand", digits.startsWith("4") ? "visa" : digits.startsWith("5") ? "mastercard" : "unknown", "last4", digits.substring(digits.length() - 4),
                "exp_month", num(f.get("card[exp_month]"), 12), "exp_year", num(f.get("card[exp_year]"), 2030), "country", "US", "funding", "credit");
        Map<String, Object> out = map("id", id, "object", pm ? "payment_method" : "token", "type", "card", "card", card, "livemode", false,
                "created", Auth.now(), "used", false);
        cards.put(id, map("sub", null, "card", card, "saved", false,
                "method", map("cardToken", id, "brand", digits.startsWith("4") ? 1 : 2, "last4Digits", card.get("last4"), "country", "US", "name", f.get("card[name]"))));
        return out;
    }

    static Object createOrder(Req r) {
        String sub = r.requireUser();
        Map<String, Object> b = r.obj();
        Map<String, Object> c = cards.get(String.valueOf(b.get("paymentMethodId")));
        if (c == null || c.get("sub") != null && !sub.equals(c.get("sub")))
            return map("isSuccess", false, "status", "requires_payment_method", "error", map("errorType", "card_error", "errorCode", "card_declined",
                    "message", "Your card was declined.", "statusCode", 402, "type", 1));
        c.put("sub", sub);
        if (Json.bool(b.get("saveCard"))) c.put("saved", true);
        String order = "ord_" + Auth.random().substring(0, 14), charge = "ch_" + Auth.random().substring(0, 14);
        orders.put(order, map("sub", sub, "charge", charge, "listingKey", b.get("listingKey"), "unitKey", b.get("unitKey"), "amount", 45.0, "paid", false));
        return map("isSuccess", true, "status", "requires_confirmation", "orderKey", order, "chargeId", charge, "paymentIntentToken", "pi_" + charge.substring(3) + "_secret", "error", null);
    }

    /** A paid order posted to the user's application for the listing: the application and its applicant submitted, the order used. */
    static boolean postOrder(String sub, Map<String, Object> o, String listingKey, String unitKey) {
        boolean ok = o != null && Json.bool(o.get("paid")) && sub.equals(o.get("sub"));
        if (ok) {
            Map<String, Object> a = findApp(sub, listingKey, unitKey, null);
            if (a != null) {
                o.put("usedBy", a.get("applicationKey"));
                a.put("applicationStatus", APP_SUBMITTED);
                a.put("updatedDate", now());
                obj(a.get("applicant")).put("applicantStatusType", AP_SUBMITTED);
                obj(a.get("applicant")).putIfAbsent("submittedOn", a.get("updatedDate"));
            }
        }
        return ok;
    }

    /** The charge of an order: paid, and posted to the application (an answer with the order's key tells the app so). */
    static Object charge(Req r) {
        String sub = r.requireUser();
        Map<String, Object> b = r.obj();
        Map<String, Object> o = orders.get(String.valueOf(b.get("orderKey")));
        if (o == null || !sub.equals(o.get("sub")) || !o.get("charge").equals(b.get("chargeId")))
            return map("isSuccess", false, "orderKey", b.get("orderKey"), "error", map("errorType", "invalid_request_error", "errorCode", "order_not_found", "message", "No such order.", "statusCode", 404, "type", 2));
        o.put("paid", true);
        postOrder(sub, o, str(o.get("listingKey")), str(o.get("unitKey")));
        String conf = "CNF" + Math.abs(o.get("charge").hashCode() % 1000000);
        return map("isSuccess", true, "orderKey", b.get("orderKey"), "confirmationNumber", conf, "error", null,
                "chargeInfos", list(map("productTypeKey", "1", "isSuccess", true, "orderKey", b.get("orderKey"), "confirmationNumber", conf, "errorMessage", null)));
    }
}
