package unnamed;

/**
 * Hears the device fingerprint ("black box") once it has been read, so that a new listing can be
 * submitted with it.
 */
public interface BlackBoxListener {
    void onBlackBoxReceived(String blackBox);
}
