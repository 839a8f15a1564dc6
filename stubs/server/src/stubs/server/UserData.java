// Stand-in (in progress) for part of the app's web services.
package stubs.server;

final class UserData {
    private UserData() { }
    static void register() { }
}
