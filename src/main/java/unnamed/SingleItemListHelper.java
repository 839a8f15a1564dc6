/*
 * Delegates to ImmutableListFactory to build a one-element read-only list, rejecting null.
 */
package unnamed;

import java.util.List;

public final class SingleItemListHelper {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
