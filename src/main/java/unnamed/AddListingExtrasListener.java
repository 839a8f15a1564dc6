package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * Hears the listing once its extras are filled in.
 */
public interface AddListingExtrasListener {
    void onListingRefreshed(MyListingDetail listingDetail);
}
