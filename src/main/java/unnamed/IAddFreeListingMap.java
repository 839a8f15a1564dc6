package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * What the map step of the one-page (tablet) form asks of its screen: find the device, the map is
 * ready, the address is confirmed.
 */
public interface IAddFreeListingMap {
    void onNearbySearchClicked();

    void onMapLoaded();

    void onAddressConfirmed(MyListingDetail listingDetail);
}
