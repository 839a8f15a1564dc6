/*
 * Builds a read-only two-element list via ImmutableListFactory; a null in either position throws.
 */
package unnamed;

import java.util.List;

public final class PairListFactory {
    public static List of(Object first, Object second) {
        return ImmutableListFactory.of(new Object[]{first, second});
    }
}
