package unnamed;

/**
 * Submits the listing being added once its contact has a last name (asking for one first).
 */
public interface ListingSubmitListener {
    void checkLastNameThenSubmit();
}
