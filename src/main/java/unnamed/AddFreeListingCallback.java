package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * Hears the listing once its address is confirmed on the map step.
 */
public interface AddFreeListingCallback {
    void onListingCreated(MyListingDetail listingDetail);
}
