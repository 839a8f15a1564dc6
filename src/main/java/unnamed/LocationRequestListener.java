package unnamed;

/**
 * Finds where the device is, once the location permission is granted.
 */
public interface LocationRequestListener {
    void findCurrentLocation();
}
