package unnamed;

/**
 * Told when a row of a list is tapped: its position, its item and the list's row type.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item, int listType);
}
