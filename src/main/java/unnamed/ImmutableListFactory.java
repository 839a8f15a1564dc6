/*
 * Copies an array into a new list, rejecting null elements, and returns a read-only view of that
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListFactory {
    public static List of(Object[] elements) {
        int count = elements.length;
        ArrayList<Object> list = new ArrayList<Object>(count);
        int index = 0;
        while (index < count) {
            Object element = elements[index];
            // A null element throws NullPointerException before anything is returned, and the
            // partly filled list is discarded.
            Objects.requireNonNull(element);
            list.add(element);
            ++index;
        }
        // The backing ArrayList never leaves this method, so the returned view cannot change; an
        // empty array gives an empty list.
        return Collections.unmodifiableList(list);
    }
}
