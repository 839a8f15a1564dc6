// Stand-in (in progress) for part of the app's web services.
package stubs.server;

final class Leasing {
    private Leasing() { }
    static void register() { }
}
