/*
 * Builds a read-only list holding just the given object, which must not be null.
 */
package unnamed;

import java.util.List;

public final class SingleObjectListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
