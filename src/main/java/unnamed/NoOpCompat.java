/*
 * Offers a static method that returns at once and has no effect.
 */
package unnamed;

public final class NoOpCompat {
    public static void noOp() {
    }
}
