package unnamed;

/**
 * Leaves the add-a-listing flow.
 */
public interface ListingNavigationListener {
    void exitFlow();
}
