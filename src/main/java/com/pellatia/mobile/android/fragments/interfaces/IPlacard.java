/*
 * Defines callbacks for the actions a listing result item can trigger: favoriting, calling,
 * emailing, sharing, applying, adding a note, opening filters, and showing 3D or video
 * attachments. It also reports when a result has loaded. Where the origin of an action matters,
 * implementers receive the click-through page type, along with the list item or placard involved
 * and, for some actions, its list position.
 */
package com.pellatia.mobile.android.fragments.interfaces;

import androidx.annotation.Nullable;

import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.ArrayList;

public interface IPlacard
{
    void resultItemSelectedAddANote(String listingKey, String listingName);

    void resultItemSelectedOpenFilters();

    void resultItemSelectedFavorite(ClickThroughPageType clickThroughSource, ResultListItem listItem);

    void resultItemSelectedPhone(ClickThroughPageType clickThroughSource, ResultListItem listItem);

    void resultItemSelectedShare(ListingPlacard result);

    void resultItemSelectedApply(ListingPlacard result);

    void resultItemSelectedEmail(ClickThroughPageType clickThroughSource, ResultListItem listItem, int position);

    /**
     * Position may be null here, unlike in resultItemSelectedEmail, so implementers must handle a
     * missing position.
     */
    void resultItemSelectedWithID(ClickThroughPageType clickThroughSource, ResultListItem listItem, @Nullable Integer position);

    void resultItemSelected3D(String listingName, String listingKey, final ArrayList<ListingAttachment> attachments, boolean changeFragment);

    void resultItemSelectedVideo(String listingKey, String ownerID, final ArrayList<ListingAttachment> attachments, boolean changeFragment);

    void onResultLoaded(ResultListItem listItem, int position, boolean allowExtendedInfoToDisplay);
}
