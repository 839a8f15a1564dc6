package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * Hears the listing once its basics are filled in.
 */
public interface AddListingBasicsListener {
    void onSummaryRequested(MyListingDetail listingDetail);
}
