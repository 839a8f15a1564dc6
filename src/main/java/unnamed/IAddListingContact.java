package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * Hears the listing once its contact is filled in.
 */
public interface IAddListingContact {
    void onContactCompleted(MyListingDetail listingDetail);
}
