/*
 * Returns a read-only list of one non-null value, built by ImmutableListFactory.
 */
package unnamed;

import java.util.List;

public final class SingleValueListHelper {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
