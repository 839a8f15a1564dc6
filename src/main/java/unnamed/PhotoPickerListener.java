package unnamed;

import java.util.List;

/**
 * Hears the photos picked from the device's gallery, as content URIs.
 */
public interface PhotoPickerListener {
    void onPhotosSelected(List<String> selectedPhotos);
}
