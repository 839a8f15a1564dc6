/*
 * Wraps one element in a read-only list, behaving exactly like OneItemListFactory.
 */
package unnamed;

import java.util.List;

public final class SingleElementListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
