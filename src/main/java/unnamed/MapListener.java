package unnamed;

import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.school.School;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.view.ResultListItem;

/**
 * Host of the older contacted screen's results list and map, as that screen implements it: a
 * placard's actions (open, favorite, check availability, contact, attachments, link), the list's
 * title and refresh, a favorite saved or removed, and the map's reset, picked location and school.
 * The built ResultsListFragment reports to IPlacard and the built MapFragment to
 * MapFragmentListener, so nothing in the build calls these.
 */
public interface MapListener {
    void refreshResults();

    void setListTitle(String title);

    void openListingProfile(ClickThroughPageType clickThroughPageType, ResultListItem container, Integer arrayIndex);

    void onListingSelected(ClickThroughPageType page, String listingKey, String listingName);

    void onCheckAvailability(ClickThroughPageType clickThroughPageType, ResultListItem container, int arrayIndex);

    void onFavoriteClicked(ClickThroughPageType clickThroughPageType, ResultListItem container);

    void onAttachmentsClicked(String attachment, String fallbackWebsiteUrl);

    void onContactClicked(String phoneNumber, String listingKey);

    void onPlacardLinkClicked(ListingPlacard placard);

    void onListingShown(ResultListItem item, int index, boolean observed);

    void onFavoriteSaved(int position);

    void onFavoriteRemoved(int position);

    void onMapReset();

    void onLocationSelected(CSLatLng position);

    void onSchoolSelected(School school);
}
