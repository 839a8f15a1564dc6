package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.DataStore;

/**
 * Keeps the listing being added where the add-a-listing screens and steps read it
 * ("paramListingDetail" of the DataStore), so that it outlives a step or a sign-in in between.
 */
public final class ListingSaver {

    private ListingSaver() {
    }

    public static void save(MyListingDetail listing) {
        DataStore.INSTANCE.put("paramListingDetail", listing);
    }
}
