/*
 * Wraps one value in a read-only list via ImmutableListFactory; null is rejected.
 */
package unnamed;

import java.util.List;

public final class SingleValueListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
