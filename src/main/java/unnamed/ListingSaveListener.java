package unnamed;

/**
 * Saves the listing being added once every required field is there (asking for what is missing).
 */
public interface ListingSaveListener {
    void validateAndSave();
}
