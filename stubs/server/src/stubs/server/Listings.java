// Stand-in (in progress) for the listing endpoints of the app's web services.
package stubs.server;

import java.util.Map;

final class Listings {
    private Listings() { }
    static void register() { }
    static void prepare(Map<String, Object> l) { }
}
