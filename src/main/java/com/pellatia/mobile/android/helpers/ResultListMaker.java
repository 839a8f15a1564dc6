package com.pellatia.mobile.android.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.pellatia.mobile.android.models.ContactedPropertyModel;
import com.pellatia.mobile.android.models.listing.similar.ListingSearchSimilarResponse;
import com.pellatia.mobile.android.models.search.response.ListingPin;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListItemRowType;
import com.pellatia.mobile.android.models.view.ResultListPin;
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.models.search.save.criteria.SortType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Makes a list of search result rows from a ListingSearchResponse. Handles insertion of ads into a result list.
 */
public class ResultListMaker {

    public List<ResultListPin> convertResults(List<ListingPin> listingPins, List<String> favoriteListingKeySet, List<String> visitedKeySet) {
        List<ResultListPin> results = new ArrayList<>();

        // Null or empty input gives an empty list, never null.
        if (listingPins != null && !listingPins.isEmpty()) {
            for (ListingPin listingPin : listingPins) {
                ResultListPin resultListPin = new ResultListPin(listingPin);

                resultListPin.setFavorite(isInList(favoriteListingKeySet, listingPin.getListingKey()));

                resultListPin.setVisited(isInVisitedList(visitedKeySet, listingPin.getListingKey()));

                // Tier 2 needs the whole options value to equal 2, not a single bit. A pin with
                // options 6 is not tier 2.
                resultListPin.setTier2(listingPin.getOptions() == ListingPin.PIN_OPTION_IS_TIER_2);

                results.add(resultListPin);
            }
        }
        return results;
    }

	/**
	 * Creates a list of search result rows (ad, listing) based on the search response and search criteria.
	 * @param response search response
	 * @param savedCriteria saved search criteria
	 * @param favoriteListingKeySet listing keys of favorites
	 * @param contacted list of contacted listings, or null
	 * @return list of searchItems
	 */
	public List<ResultListItem> convertResults(ListingSearchResponse response, ListingSearchCriteria savedCriteria, List<String> favoriteListingKeySet, List<ContactedPropertyModel> contacted) {
        // Same as the five-argument overload with ads included.
        return convertResults(response, savedCriteria, favoriteListingKeySet, contacted, false);
	}

    public List<ResultListPin> convertResults(List<ListingPin> listingPins, Context context, boolean markVisited) {
        List<String> favoriteListingKeySet = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();

        // Left null when markVisited is false, so isInVisitedList reports every pin as unvisited.
        List<String> visitedKeySet = null;

        if (markVisited) {
            VisitedPinsViewModel v =
                    new VisitedPinsViewModel(context);

            visitedKeySet = v.selectAll();
        }

        List<ResultListPin> results = new ArrayList<>();

        if (listingPins != null && !listingPins.isEmpty()) {
            for (ListingPin listingPin : listingPins) {
                ResultListPin resultListPin = new ResultListPin(listingPin);

                resultListPin.setFavorite(isInList(favoriteListingKeySet, listingPin.getListingKey()));

                resultListPin.setVisited(isInVisitedList(visitedKeySet, listingPin.getListingKey()));

                resultListPin.setTier2(listingPin.getOptions() == ListingPin.PIN_OPTION_IS_TIER_2);

                results.add(resultListPin);
            }
        }
        return results;
    }

	/**
	 * Puts search results into ResultListItems
	 *
	 * @param listingSearchResponse listings
	 *
	 * @return list of ResultListItem,  includes ListingPlacard data
	 */
	@SuppressLint("WrongConstant")
	public List<ResultListItem> convertResults(ListingSearchResponse listingSearchResponse, Context context, boolean includeContacted) {
		// The response and its placard list must be non-null.
		List<ListingPlacard> uiCards = listingSearchResponse.getPlacards();
		List<ListingPin> mapCards = listingSearchResponse.getPins();
		List<String> favoriteListingKeySet = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();
		List<ContactedPropertyModel> contactedProperties = null;
        // Contact history is read once per call and only when asked for. Otherwise the contact
        // dates are not assigned.
        if(includeContacted) {
            contactedProperties = ContactedPropertiesViewModel.INSTANCE.getAllOrderedByLastContacted();
        }
		ResultListItem newListItem;
		ListingPlacard listingPlacard;
		ListingPin listingPin;
		List<ResultListItem> listItems = new ArrayList<>();

		// Placards and pins are paired by index, so pins must hold at least as many entries as
		// placards. The placard count sets the row count.
		for (int i = 0; i < uiCards.size(); i++) {
			listingPlacard = uiCards.get(i);
			listingPin = mapCards.get(i);

			newListItem = new ResultListItem();
			newListItem.listingKey = listingPlacard.getListingKey();
			newListItem.placard = listingPlacard;
			newListItem.rowType = fromAdType(listingPlacard.getAdType());
			newListItem.isFavorite = isInList(favoriteListingKeySet, listingPlacard.getListingKey());
            if(includeContacted) {
                newListItem.contactedEmailDate = contactedEmailDate(contactedProperties, listingPlacard.getListingKey());
                newListItem.contactedPhoneDate = contactedPhoneDate(contactedProperties, listingPlacard.getListingKey());
            }
			// Bit 0x04 of the pin options marks a new listing. Other bits are ignored here.
			newListItem.isNew = (listingPin.getOptions() & 0x04) != 0;
			newListItem.note = FavoritesViewModel.INSTANCE.getFavoriteNote(newListItem.listingKey);
			listItems.add(newListItem);
		}
		return listItems;
	}

    /**
     * For use by similar listing search -- put search results into ResultListItems
     *
     * @param listingSearchResponse listings
     *
     * @return list of ResultListItem,  includes ListingPlacard data
     */
    public List<ResultListItem> convertResults(ListingSearchSimilarResponse listingSearchResponse, Context context, boolean includeContacted) {
        List<ListingPlacard> uiCards = listingSearchResponse.getPlacards();
        List<ListingPin> mapCards = listingSearchResponse.getPins();
        List<String> favoriteListingKeySet = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();
        List<ContactedPropertyModel> contactedProperties = null;
        if(includeContacted) {
            contactedProperties = ContactedPropertiesViewModel.INSTANCE.getAllOrderedByLastContacted();
        }
        ResultListItem newListItem;
        ListingPlacard listingPlacard;
        ListingPin listingPin;
        List<ResultListItem> listItems = new ArrayList<>();

        // Same pairing rule as the search overload: pins must hold at least as many entries as
        // placards.
        for (int i = 0; i < uiCards.size(); i++) {
            listingPlacard = uiCards.get(i);
            listingPin = mapCards.get(i);

            newListItem = new ResultListItem();
            newListItem.listingKey = listingPlacard.getListingKey();
            newListItem.placard = listingPlacard;
            newListItem.rowType = fromAdType(listingPlacard.getAdType());
            newListItem.isFavorite = isInList(favoriteListingKeySet, listingPlacard.getListingKey());
            if(includeContacted) {
                newListItem.contactedEmailDate = contactedEmailDate(contactedProperties, listingPlacard.getListingKey());
                newListItem.contactedPhoneDate = contactedPhoneDate(contactedProperties, listingPlacard.getListingKey());
            }
            newListItem.isNew = (listingPin.getOptions() & 0x04) != 0;
            newListItem.note = FavoritesViewModel.INSTANCE.getFavoriteNote(newListItem.listingKey);
            listItems.add(newListItem);
        }

        return listItems;
    }
	/**
	 * Creates a list of search result rows (ad, listing) based on the search response and search criteria.
	 * @param response search response
	 * @param savedCriteria saved search criteria
	 * @param favoriteListingKeySet listing keys of favorites
	 * @param contacted list of contacted listings, or null
	 * @param skipAds true to leave ads out
	 * @return list of searchItems
	 */
	@SuppressLint("WrongConstant")
	public List<ResultListItem> convertResults(ListingSearchResponse response, ListingSearchCriteria savedCriteria, List<String> favoriteListingKeySet, List<ContactedPropertyModel> contacted, boolean skipAds) {
		List<ResultListItem> resultList = new ArrayList<>();

		List<ListingPlacard> uiCards = response.getPlacards();
		List<ListingPin> mapCards = response.getPins();

		// A null or empty placard list gives an empty result, even when pins exist.
		if (uiCards != null && uiCards.size() != 0) {
			// shouldShowAdsFor fills this object's ad list and first ad position as a side effect.
			// With skipAds set it is never called, and both keep their initial values.
			ResultAdBuildInfo results = new ResultAdBuildInfo();

			// determine if we should show ads
			boolean showAds =  (!skipAds)
					&&  shouldShowAdsFor(response, results, savedCriteria);

			int curAdResult = 0;
			// Ads go before the listing at firstAdPosition and then before every fifth listing
			// after it. For example, a first position of 2 gives ads before pins 2, 7 and 12. When
			// showAds is false this value is never compared.
			int adInsertPos = results.firstAdPosition;

			// Pins drive this loop, so every pin gets a row. A pin past the end of the placard
			// list gets a row with a null placard.
			for (int i = 0; i < mapCards.size(); i++) {
				ListingPin listingPin = mapCards.get(i);
				ListingPlacard listingPlacard = i < uiCards.size() ? uiCards.get(i) : null;
				
				// insert ad if necessary
				if (showAds && i == adInsertPos) {
					// Once the ad list is used up, the insert position stops advancing, so no
					// further ads are added. Ads appear in placard order, and each ad row repeats
					// the listing key of the placard it came from.
					if (results.adList.size() > curAdResult) {
						resultList.add(results.adList.get(curAdResult));
						curAdResult++;
						adInsertPos+=5;
					}
				}

				ResultListItem newListItem = new ResultListItem();
				newListItem.listingID = listingPin.getListingId();
				newListItem.listingKey = listingPin.getListingKey();
				newListItem.placard = listingPlacard;
				// Row type here comes from the pin's ad level, while the other overloads take it
				// from the placard's ad type.
				newListItem.rowType = fromAdType(listingPin.getAdLevel());
				newListItem.isFavorite = isInList(favoriteListingKeySet, listingPin.getListingKey());
				// contacted may be null; the date helpers then return null.
				newListItem.contactedEmailDate = contactedEmailDate(contacted, listingPin.getListingKey());
				newListItem.contactedPhoneDate = contactedPhoneDate(contacted, listingPin.getListingKey());
				newListItem.isNew = (listingPin.getOptions() & 0x04) != 0;
				newListItem.note = FavoritesViewModel.INSTANCE.getFavoriteNote(newListItem.listingKey);

				resultList.add(newListItem);
			}
		}
		
		return resultList;
	}
	
	/**
	 * Determines if an ad result needs to be inserted into a list of search results.
	 * 
	 * @param searchResults current list of results
	 * @param savedCriteria last saved criteria
	 * @param results ad results to add the ad item to
	 * @return true if ad search result item should be inserted into the results list
	 */
	public boolean getFirstAdResultIfNeeded(List<ResultListItem> searchResults, 
			ListingSearchCriteria savedCriteria,
			ResultAdBuildInfo results)
	{
		// do not show ad if specific property search
		if (savedCriteria.getListings() != null && savedCriteria.getListings().size() > 0) {
			// A search for specific listings never gets an ad. savedCriteria must be non-null.
			return false;
		}

		if (searchResults == null || searchResults.size() == 0)
		{
			return false;
		}
		
		// find the first ad result
		for (ResultListItem searchResult : searchResults)
		{
			// Only the first placard carrying a reinforcement ad image is added, so at most one ad
			// item per call. The ad list is appended to, not cleared.
			if (searchResult.placard != null && searchResult.placard.getReinforcementAdImage() != null)
			{
				ResultListItem adItem = new ResultListItem();
				adItem.placard = searchResult.placard;
				adItem.advertisementURI = searchResult.placard.getReinforcementAdImage().getUri();
				adItem.rowType = ResultListItemRowType.Advertisement;
				adItem.listingKey = searchResult.placard.getListingKey();
				
				// put ad in result list
				results.adList.add(adItem);
				return true;
			}
		}
		
		return false;
	}

	private String contactedEmailDate(List<ContactedPropertyModel> contactedProperties, String listingKey) {
		if (contactedProperties == null || contactedProperties.size() == 0) {
			return null;
		}

		String result = null;
		// The first entry in list order whose key matches and has an email date wins. Entries with
		// an empty key or no email date are skipped, so a later entry for the same key can still
		// supply the date.
		for (ContactedPropertyModel cp : contactedProperties) {
			if (!TextUtils.isEmpty(cp.getListingKey()) &&
					cp.getListingKey().equals(listingKey) &&
 					cp.getEmailContactDate() != null) {
				result = DateFormat.format("MM/dd/yyyy", cp.getEmailContactDate()).toString();
				break;
			}
		}

		return result;
	}

	private String contactedPhoneDate(List<ContactedPropertyModel> contactedProperties, String listingKey) {
		if (contactedProperties == null || contactedProperties.size() == 0) {
			return null;
		}

		String result = null;
		// Same matching rule as contactedEmailDate, using the phone contact date.
		for (ContactedPropertyModel cp : contactedProperties) {
			if (!TextUtils.isEmpty(cp.getListingKey()) && 
					cp.getListingKey().equals(listingKey) &&
					cp.getPhoneContactDate() != null) {
				result = DateFormat.format("MM/dd/yyyy", cp.getPhoneContactDate()).toString();
				break;
			}
		}

		return result;
	}
	
	private static ResultListItemRowType fromAdType(ListingAdLevel adType) {
		return ResultListItemRowType.fromAdType(adType);
	}

	private boolean isInList(List<String> favoriteListingKeySet, String listingKey) {
		boolean result = false;
		if ((favoriteListingKeySet != null) && (favoriteListingKeySet.size() != 0)) {
			for (String favKey : favoriteListingKeySet){
				// List entries must be non-null, and a null listingKey never matches. The scan is
				// linear, so each lookup costs the length of the list.
				if (favKey.equals(listingKey)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

    private boolean isInVisitedList(List<String> visitedKeySet, String listingKey) {
        boolean result = false;
        if ((visitedKeySet != null) && (visitedKeySet.size() != 0)) {
            for (String visitedKey : visitedKeySet){
                // Same rule as isInList, applied to visited keys.
                if (visitedKey.equals(listingKey)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
	 * Determine if the search results contain result ads, adds ad items to the ResultAdBuildInfo,
	 * and sets the first ad result position. Each ad item contains the corresponding searchResult item.
	 * @param response search response
	 * @param results ad results to add if applicable
	 * @param savedSearchCriteria search criteria
	 * @return true if ads should be shown
	 */
	private boolean shouldShowAdsFor(ListingSearchResponse response, ResultAdBuildInfo results, ListingSearchCriteria savedSearchCriteria) {
		// do not show ad if specific property search
		if (savedSearchCriteria.getListings() != null && savedSearchCriteria.getListings().size() > 0) {
			// Criteria must be non-null. A search for specific listings or any non-default sort
			// turns ads off and leaves the ad list empty.
			return false;
		}

		// do not show ad if sort is set
		if (savedSearchCriteria.getSort() != null && savedSearchCriteria.getSort() != SortType.Default) {
			return false;
		}

		// determine if ads are available
		boolean hasAdAvailable = false, 
				hasPlatinumAvailable = false;
		
		// Ads are shown only when the pins include at least one Platinum listing and at least one
		// Basic, Silver or Prosumer listing. Other levels count toward neither.
		for (ListingPin searchResult : response.getPins())
		{
			ListingAdLevel adType = searchResult.getAdLevel();
			
			if (adType == ListingAdLevel.Platinum) {
				hasPlatinumAvailable = true;
			} else if (adType == ListingAdLevel.Basic ||
					adType == ListingAdLevel.Silver ||
					adType == ListingAdLevel.Prosumer) {
				hasAdAvailable = true;
			}
		}

		// make ad list 
		for (ListingPlacard searchResult : response.getPlacards())
		{
			if (searchResult.getReinforcementAdImage() != null) {
				ResultListItem adItem = new ResultListItem();
				adItem.placard = searchResult;
				adItem.advertisementURI = searchResult.getReinforcementAdImage().getUri();
				adItem.rowType = ResultListItemRowType.Advertisement;
				adItem.listingKey = searchResult.getListingKey();
				
				// put ad in result list
				results.adList.add(adItem);
			}
		}
		
		// get first ad location
		List<ListingPin> pins = response.getPins();
		for (int i = 0; i < pins.size(); i++)
		{
			ListingPin pin = pins.get(i);
			
			// put ad in first position found
			ListingAdLevel adType = pin.getAdLevel();
			
			if (adType == ListingAdLevel.Basic ||
				adType == ListingAdLevel.Silver ||
				adType == ListingAdLevel.Prosumer) {
				// Keeps the earliest Basic, Silver or Prosumer pin while firstAdPosition is
				// negative. A non-negative starting value is left as is.
				if (results.firstAdPosition < 0) {
					results.firstAdPosition = i;
				}
			}
		}
		
		// show ads only if a platinum is available
		return hasPlatinumAvailable && hasAdAvailable;
	}
}
