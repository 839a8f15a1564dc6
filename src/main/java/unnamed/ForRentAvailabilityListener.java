package unnamed;

/**
 * The answer of the zip-code check for For Rent signs: none can be had, one is required, or one
 * may be asked for.
 */
public interface ForRentAvailabilityListener {
    void onForRentUnavailable();

    void onForRentRequired();

    void onForRentOptional();
}
