/*
 * Casts an untyped object to SegmentFinder, throwing ClassCastException on mismatch.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    public static SegmentFinder cast(Object finder) {
        return (SegmentFinder)finder;
    }
}
