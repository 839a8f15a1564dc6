// Stand-in for the identity server (OIDC: authorize, token with code + PKCE and refresh, end session, user info,
// register) and for the token exchange of the online-leasing and e-commerce back-ends, plus the user context
// and user creation of the app's own services. Users come from data/users.json; tokens are HMAC-signed JWTs.
package stubs.server;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.Resp;
import static stubs.server.StubServer.on;

final class Auth {
    static final String ISSUER = "https://localhost/auth";
    static final List<String> KNOWN_SCOPES = List.of("openid", "offline_access", "profile", "email", "apts_user", "apts_leasing", "apts_ecom");
    static long accessSeconds = Long.getLong("stubs.accessSeconds", 3600);
    private static final byte[] KEY = "stand-in-server-signing-key".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RND = new SecureRandom();
    private static final Map<String, Map<String, Object>> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> otacs = new ConcurrentHashMap<>();   // one-time access code -> sub
    private static final Set<String> endedSessions = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> browserSessions = new ConcurrentHashMap<>(); // sign-in cookie -> sub

    private Auth() { }

    static void register() {
        on("*", "connect/authorize", Auth::authorize);
        on("POST", "connect/token", Auth::token);
        on("GET", "connect/endsession", Auth::endSession);
        on("GET", "connect/userinfo", Auth::userInfo);
        on("POST", "api/register", Auth::registerUser);
        on("GET", "", Auth::exchange);                 // the auth prefix itself (exchange index 0)
        on("GET", "token/exchange", Auth::exchange);   // ol/ and ecom/ prefixes
        on("GET", "aptsnet/mobile/user/context", Auth::userContext);
        on("POST", "aptsnet/mobile/user/create", Auth::createUser);
        on("POST", "aptsnet/mobile/user/update", Auth::updateUser);
        on("GET", "aptsnet/mobile/settings", r -> Data.settings);
    }

    // ------------------------------------------------------------------ OIDC

    private static Object authorize(Req r) {
        Map<String, String> f = r.form();
        String client = f.get("client_id"), redirect = f.get("redirect_uri");
        // An OIDC provider only redirects to a URI registered for the client. Here any non-empty
        // redirect_uri is accepted.
        if (!Data.clientKnown(client)) throw new HttpError(400, "unknown client_id");
        if (redirect == null || redirect.isEmpty()) throw new HttpError(400, "redirect_uri missing");
        if (!"code".equals(f.get("response_type"))) return redirectTo(redirect, "error", "unsupported_response_type", "state", f.get("state"));
        String acr = f.getOrDefault("acr_values", "");
        String sub = null, error = null;
        for (String a : acr.split(" ")) {
            if (a.startsWith("otac:")) sub = otacs.remove(a.substring(5));
        }
        // The user name and password are read from the authorize request itself. The login page
        // below posts them back here along with the original parameters as hidden fields.
        if (sub == null && f.containsKey("username")) {
            Map<String, Object> u = Data.userByLogin(f.get("username"));
            if (u != null && u.get("password") != null && u.get("password").equals(f.get("password"))) sub = (String) u.get("sub");
            else error = "Unknown user name or wrong password.";
        }
        String session = browserSession(r);   // the browser stays signed in here until the session ends
        if (sub == null && !f.containsKey("username") && session != null) sub = browserSessions.get(session);
        if (sub == null) return loginPage(f, error);
        if (session == null || !sub.equals(browserSessions.get(session))) session = random();
        browserSessions.put(session, sub);
        Set<String> granted = new LinkedHashSet<>();
        // Unknown scopes are dropped without an error, and scope defaults to openid when it is
        // absent.
        for (String s : f.getOrDefault("scope", "openid").split(" ")) if (KNOWN_SCOPES.contains(s)) granted.add(s);
        String code = random();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("sub", sub); c.put("client", client); c.put("redirect", redirect); c.put("scope", String.join(" ", granted));
        c.put("nonce", f.get("nonce")); c.put("challenge", f.get("code_challenge"));
        c.put("method", f.getOrDefault("code_challenge_method", "plain"));
        c.put("acr", granted.contains("apts_leasing") || acr.contains("enhanced") ? "enhanced" : "basic");
        c.put("exp", now() + 300);
        codes.put(code, c);
        Resp resp = redirectTo(redirect, "code", code, "state", f.get("state"), "scope", String.join(" ", granted));
        resp.headers.put("Set-Cookie", "idsrv=" + session + "; Path=/; HttpOnly");
        return resp;
    }

    /** The browser's sign-in session at this server (cookie idsrv), if it sends one. */
    private static String browserSession(Req r) {
        String cookies = r.header("Cookie");
        if (cookies != null) for (String c : cookies.split(";")) if (c.trim().startsWith("idsrv=")) return c.trim().substring(6);
        return null;
    }

    private static Resp loginPage(Map<String, String> f, String error) {
        StringBuilder b = new StringBuilder("<!doctype html><html><body><h1>Sign in</h1>");
        if (error != null) b.append("<p class=\"error\">").append(esc(error)).append("</p>");
        b.append("<form method=\"post\" action=\"authorize\">");
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (e.getKey().equals("username") || e.getKey().equals("password")) continue;
            b.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\">");
        }
        b.append("<input name=\"username\" placeholder=\"email or user name\"><input name=\"password\" type=\"password\">");
        b.append("<button type=\"submit\">Sign in</button></form></body></html>");
        return Resp.text(error == null ? 200 : 401, "text/html; charset=utf-8", b.toString());
    }

    private static Object token(Req r) throws Exception {
        Map<String, String> f = r.form();
        String client = f.get("client_id");
        // Client credentials are read only from the form body. OAuth servers also accept them in a
        // Basic Authorization header, which this endpoint ignores.
        if (!Data.clientSecretOk(client, f.get("client_secret"))) return tokenError(401, "invalid_client");
        String grant = f.get("grant_type");
        String sub, scope, nonce = null, acr, sid;
        if ("authorization_code".equals(grant)) {
            Map<String, Object> c = codes.remove(f.getOrDefault("code", ""));
            if (c == null || ((Number) c.get("exp")).longValue() < now()) return tokenError(400, "invalid_grant");
            if (!client.equals(c.get("client")) || !String.valueOf(c.get("redirect")).equals(f.get("redirect_uri"))) return tokenError(400, "invalid_grant");
            String challenge = (String) c.get("challenge");
            if (challenge != null) {
                String verifier = f.get("code_verifier");
                if (verifier == null) return tokenError(400, "invalid_grant");
                String computed = "S256".equals(c.get("method"))
                        ? b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII))) : verifier;
                if (!computed.equals(challenge)) return tokenError(400, "invalid_grant");
            }
            sub = (String) c.get("sub"); scope = (String) c.get("scope"); nonce = (String) c.get("nonce");
            acr = (String) c.get("acr"); sid = random();
        } else if ("refresh_token".equals(grant)) {
            Map<String, Object> rt = verify(f.get("refresh_token"));
            if (rt == null || !"rt".equals(rt.get("typ")) || endedSessions.contains(rt.get("sid"))) return tokenError(400, "invalid_grant");
            sub = (String) rt.get("sub"); sid = (String) rt.get("sid"); acr = (String) rt.get("acr");
            Set<String> had = Set.of(((String) rt.get("scope")).split(" "));
            Set<String> asked = new LinkedHashSet<>();
            // A refresh that asks for a scope it was not granted does not fail with invalid_scope
            // as OAuth specifies. The extra scope is dropped and the rest are issued.
            for (String s : f.getOrDefault("scope", (String) rt.get("scope")).split(" ")) if (had.contains(s)) asked.add(s);
            scope = String.join(" ", asked);
        } else {
            return tokenError(400, "unsupported_grant_type");
        }
        Map<String, Object> user = Data.user(sub);
        long now = now();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", sign(Json.map("typ", "at", "iss", ISSUER, "sub", sub, "aud", client, "scope", scope, "sid", sid, "iat", now, "exp", now + accessSeconds)));
        out.put("token_type", "Bearer");
        out.put("expires_in", accessSeconds);
        if (scope.contains("offline_access"))
            out.put("refresh_token", sign(Json.map("typ", "rt", "iss", ISSUER, "sub", sub, "scope", scope, "sid", sid, "acr", acr, "iat", now, "exp", now + 30L * 86400)));
        if (scope.contains("openid")) {
            Map<String, Object> id = Json.map("iss", ISSUER, "sub", sub, "aud", client, "iat", now, "exp", now + accessSeconds,
                    "auth_time", now, "acr", acr, "sid", sid, "email", user.get("email"),
                    "name", user.get("givenName") + " " + user.get("familyName"), "given_name", user.get("givenName"), "family_name", user.get("familyName"));
            if (nonce != null) id.put("nonce", nonce);
            // The ID token is signed with HS256 under this server's one fixed key. OIDC uses the
            // client secret as the key for HMAC-signed ID tokens.
            out.put("id_token", sign(id));
        }
        out.put("scope", scope);
        return out;
    }

    private static Resp tokenError(int status, String error) {
        return Resp.text(status, "application/json; charset=utf-8", Json.write(Json.map("error", error)));
    }

    private static Object endSession(Req r) {
        Map<String, String> f = r.form();
        Map<String, Object> id = verify(f.get("id_token_hint"));
        if (id != null && id.get("sid") != null) endedSessions.add((String) id.get("sid"));
        String session = browserSession(r);
        if (session != null) browserSessions.remove(session);
        // The post-logout target is used as given, with no check against the client's registered
        // URIs such as an OIDC provider makes.
        String target = f.getOrDefault("post_logout_redirect_uri", f.get("redirect_uri"));
        if (target == null) return Resp.text(200, "text/html; charset=utf-8", "<html><body>Signed out.</body></html>");
        return redirectTo(target, "state", f.get("state"));
    }

    private static Object userInfo(Req r) {
        Map<String, Object> u = Data.user(r.requireUser());
        // All profile and email claims are returned whatever scopes the token carries, whereas
        // OIDC ties them to the profile and email scopes.
        return Json.map("sub", u.get("sub"), "name", u.get("givenName") + " " + u.get("familyName"),
                "preferred_username", u.get("username"), "given_name", u.get("givenName"),
                "family_name", u.get("familyName"), "email", u.get("email"));
    }

    /** Registration by e-mail (client credentials in a Basic header): creates the user and hands back a one-time code. */
    private static Object registerUser(Req r) {
        String basic = r.header("Authorization");
        boolean ok = false;
        if (basic != null && basic.startsWith("Basic ")) {
            String[] cs = new String(Base64.getMimeDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            ok = cs.length == 2 && Data.clientSecretOk(cs[0], cs[1]);
        }
        if (!ok) throw new HttpError(401, "client authentication failed");
        Map<String, Object> b = r.obj();
        String email = Json.str(b.get("email"));
        if (email == null || !email.contains("@")) return Json.map("error", "A valid email address is required.");
        // an e-mail that already has an account: error code 2, the form the app's sign-up checks for
        if (Data.userByLogin(email) != null) return Json.map("error", "2");
        Map<String, Object> u = Data.addUser(email, Json.str(b.get("username")), Json.str(b.get("givenName")), Json.str(b.get("familyName")));
        String code = random();
        otacs.put(code, (String) u.get("sub"));
        return Json.map("code", code, "subject", u.get("sub"));
    }

    /** Token exchange: the bearer access token buys a token for the back-end named by the prefix. */
    private static Object exchange(Req r) {
        Map<String, Object> at = bearer(r.header("Authorization"));
        if (at == null || !"at".equals(at.get("typ"))) throw new HttpError(401, "unauthorized");
        String scope = (String) at.get("scope");
        String aud = r.prefix.toLowerCase();
        if (aud.equals("ol") && !scope.contains("apts_leasing")) throw new HttpError(403, "scope apts_leasing was not granted");
        if (aud.equals("ecom") && !scope.contains("apts_ecom")) throw new HttpError(403, "scope apts_ecom was not granted");
        return sign(Json.map("typ", "xt", "iss", ISSUER, "sub", at.get("sub"), "aud", aud, "scope", scope, "sid", at.get("sid"),
                "iat", now(), "exp", at.get("exp")));
    }

    // ------------------------------------------------------------ user context

    private static Object userContext(Req r) {
        String sub = r.requireUser();
        Map<String, Object> p = Data.profile(sub);
        if (p == null) throw new HttpError(404, "user not found");
        return p;
    }

    /** Creates the app's profile: Authorization is a bearer token or the raw one-time code of a fresh registration. */
    private static Object createUser(Req r) {
        Map<String, Object> b = r.obj();
        String subject = Json.str(b.get("subject"));
        String sub = r.user();
        if (sub == null) {
            String raw = r.header("Authorization");
            if (raw != null && otacs.containsKey(raw.trim())) sub = otacs.get(raw.trim());
        }
        if (sub == null) throw new HttpError(401, "unauthorized");
        if (subject != null && !subject.equals(sub)) throw new HttpError(403, "subject does not match the caller");
        Map<String, Object> p = Data.profile(sub);
        if (p == null) p = Data.createProfile(sub, Json.str(b.get("first")), Json.str(b.get("last")), Json.str(b.get("email")));
        return p;
    }

    private static Object updateUser(Req r) {
        Map<String, Object> p = Data.profile(r.requireUser());
        if (p == null) throw new HttpError(404, "user not found");
        Map<String, Object> b = r.obj();
        for (String k : new String[]{"firstName", "lastName", "phone", "notifySubscriptions", "notifyFrequency", "email"})
            if (b.get(k) != null) p.put(k, b.get(k) instanceof Double ? ((Double) b.get(k)).longValue() : b.get(k));
        return p;
    }

    // ----------------------------------------------------------------- tokens

    /** Subject of a valid bearer token (access token, or an exchange token for this prefix), else null. */
    static String userFromHeader(String header, String prefix) {
        Map<String, Object> t = bearer(header);
        if (t == null) return null;
        if ("at".equals(t.get("typ"))) return (String) t.get("sub");
        if ("xt".equals(t.get("typ"))) return (String) t.get("sub");
        return null;
    }

    /** Scope string of the caller's bearer token ("" when none). */
    static String scopeOf(Req r) {
        Map<String, Object> t = bearer(r.header("Authorization"));
        return t == null ? "" : String.valueOf(t.get("scope"));
    }

    private static Map<String, Object> bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        Map<String, Object> t = verify(h);
        if (t == null || endedSessions.contains(t.get("sid"))) return null;
        return t;
    }

    static String sign(Map<String, Object> claims) {
        String head = b64(Json.write(Json.map("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
        String body = b64(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(hmac(head + "." + body));
    }

    /** Claims of a token signed here and not expired, else null. */
    static Map<String, Object> verify(String jwt) {
        if (jwt == null) return null;
        String[] p = jwt.split("\\.");
        if (p.length != 3 || !MessageDigest.isEqual(b64(hmac(p[0] + "." + p[1])).getBytes(), p[2].getBytes())) return null;
        try {
            Map<String, Object> c = Json.obj(Json.parse(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)));
            if (Json.num(c.get("exp"), 0) < now()) return null;
            return c;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static String random() { byte[] b = new byte[18]; RND.nextBytes(b); return b64(b); }

    private static Resp redirectTo(String base, String... kv) {
        List<String> parts = new ArrayList<>();
        for (int k = 0; k + 1 < kv.length; k += 2)
            if (kv[k + 1] != null) parts.add(kv[k] + "=" + java.net.URLEncoder.encode(kv[k + 1], StandardCharsets.UTF_8).replace("+", "%20"));
        return Resp.redirect(base + (parts.isEmpty() ? "" : (base.contains("?") ? "&" : "?") + String.join("&", parts)));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
