package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * What the one-page (tablet) form asks of its screen: save the listing, submit it (with whether
 * the terms were accepted), or keep it as edited.
 */
public interface AddFreeListingCallbacks {
    void onListingPublished(MyListingDetail listingDetail);

    void onListingReady(MyListingDetail listingDetail, boolean termsAccepted);

    void setListing(MyListingDetail listing);
}
