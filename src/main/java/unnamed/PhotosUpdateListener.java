package unnamed;

/**
 * Hears that the photos of the listing being added changed (added, removed, moved or uploaded).
 */
public interface PhotosUpdateListener {
    void onPhotosUpdated();
}
