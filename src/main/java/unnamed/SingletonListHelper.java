/*
 * Builds a one-element read-only list, the same as SingleValueListHelper, and throws on null.
 */
package unnamed;

import java.util.List;

public final class SingletonListHelper {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
