package unnamed;

/**
 * A tap on a row of a list: its position, and which of the row's actions was tapped (0 for the
 * row itself where a row has a single action).
 */
public interface ItemActionListener {
    void onItemAction(int position, int action);
}
