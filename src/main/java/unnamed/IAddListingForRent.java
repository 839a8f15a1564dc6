package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * Hears the listing once its For Rent sign is asked for, changed or cancelled.
 */
public interface IAddListingForRent {
    void onListingReset(MyListingDetail listingDetail);
}
