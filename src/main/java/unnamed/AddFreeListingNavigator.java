package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * What the summary of a listing being added asks of its screen: open a step, keep the listing as
 * edited, preview, save or submit it.
 */
public interface AddFreeListingNavigator {
    void showPhotosStep();

    void showBasicsStep();

    void showContactStep();

    void showExtrasStep();

    void showForRentStep();

    void onListingDetailSet(MyListingDetail listingDetail);

    void showPreviewDialog();

    void submitListing();

    void onSaveRequested();
}
