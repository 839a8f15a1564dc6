/*
 * Returns a one-element read-only list from ImmutableListFactory; a null element throws.
 */
package unnamed;

import java.util.List;

public final class SingleEntryListFactory {
    public static List of(Object element) {
        return ImmutableListFactory.of(new Object[]{element});
    }
}
