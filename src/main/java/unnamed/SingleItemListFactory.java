/*
 * Puts a single element into a read-only list; null throws NullPointerException.
 */
package unnamed;

import java.util.List;

public final class SingleItemListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
