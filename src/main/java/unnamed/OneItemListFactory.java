/*
 * Wraps one element in a read-only list via ImmutableListFactory; null throws
 * NullPointerException.
 */
package unnamed;

import java.util.List;

public final class OneItemListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
