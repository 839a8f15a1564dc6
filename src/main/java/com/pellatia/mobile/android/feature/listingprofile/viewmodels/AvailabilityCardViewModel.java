/*
 * Builds the availability card of a listing profile. The constructor first measures the unit grid,
 * then setGroups splits the incoming rental groups into named section lists and keeps each list in
 * mSectionMap under its tab name. All-bedrooms and matches groups are split again by bed string
 * through sortGroup. Bedroom groups below MAX_BED_COUNT get their own tab, and larger ones share
 * one aggregate tab. The first tab's list fills the recycler adapter, and every section gets the
 * shared event handler, along with flags taken from the ad level, feed origin, lead email and
 * listing type.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.Bindable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemListingProfileAvailabilityBinding;
import com.pellatia.mobile.android.feature.listingprofile.handlers.AvailabilityCardEventHandler;
import com.pellatia.mobile.android.helpers.OrderedHashMap;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.models.listing.availability.ListingRentalGroup;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AvailabilityCardViewModel extends BindingViewModel<ItemListingProfileAvailabilityBinding> {

    /**
     * Bedroom groups with this many beds or more are folded into one aggregate tab; for example
     * 3-bed and 4-bed groups share one tab titled "3" followed by the overflow title string.
     */
    public static final int MAX_BED_COUNT = 3;
    public Activity mActivity;
    private final BindingRecyclerAdapterObservable<ItemAvailabilitySectionViewModel> mAdapter = new BindingRecyclerAdapterObservable<>();
    private final LinkedList<String> mTabNames; // names of tabs in the view
    private final ArrayMap<String, List<ItemAvailabilitySectionViewModel>> mSectionMap; // key value pairings of section collections and their names
    private final AvailabilityCardEventHandler mHandler;
    private final ListingAdLevel mAdLevel;

    private String mMatchesTabName;
    private String mAllTabName;
    /**
     * Counts match type 2 groups, including those folded into the aggregate tab; setGroups drops
     * the tab bar when the count stays at one or below.
     */
    private int mBedMatchTypeCount = 0;
    private boolean isFromFeed;
    private boolean hasEmailContact;
    /**
     * Set in onBind and read by getContext.
     */
    private ItemListingProfileAvailabilityBinding binding;
    private ListingDetail mListingDetail;
    /**
     * Detail count of the group whose name equals the all-bedrooms button text, ignoring case;
     * when several groups match, the last one wins. isShowUnitDetail needs this to be above 1.
     */
    private int sizeOfUnitGrid = 0;

    public AvailabilityCardViewModel(

            Activity context,
            List<ListingRentalGroup> availabilityGroup,
                                     ListingAdLevel adLevel,
                                     ListingDetail listingDetail) {
        mTabNames = new LinkedList<>();
        mSectionMap = new ArrayMap<>();
        mAdLevel = adLevel;
        isFromFeed = listingDetail.isFromFeed();
        hasEmailContact = listingDetail.hasLeadEmail();
        mActivity = context;
        mHandler = new AvailabilityCardEventHandler(this, listingDetail);
        mListingDetail = listingDetail;

        // This runs before setGroups because every section built there calls isShowUnitDetail,
        // which depends on sizeOfUnitGrid.
        for (ListingRentalGroup group : availabilityGroup) {
            if (group.getName().toLowerCase().equals(ApartmentsApp.getContext().getString(R.string.txt_filters_all_btn).toLowerCase())) {
                sizeOfUnitGrid = group.getDetails().size();
            }
        }
        setGroups(availabilityGroup, mListingDetail);
    }

    /**
     * Files a bedroom group with MAX_BED_COUNT or more beds under the aggregate title and ignores
     * smaller groups; the tab is added once, at the position of the first such group. Every
     * section here is bundled, and those above MAX_BED_COUNT are also marked mixed, so with groups
     * of 3 and 4 beds the tab holds two sections and only the second is mixed.
     */
    private void addToAggregateGroup(final ListingRentalGroup group) {
        int bedCount = group.getBedCount();
        String aggregateGroupTitle = MAX_BED_COUNT + ApartmentsApp.getContext()
                .getString(R.string.profile_avail_overflow_tab_title);


        if (bedCount >= MAX_BED_COUNT) {
            if (!mTabNames.contains(aggregateGroupTitle)) {
                mTabNames.add(aggregateGroupTitle);
            }

            ItemAvailabilitySectionViewModel sectionViewModel =
                    new ItemAvailabilitySectionViewModel(group, isProsumerOrBasic(), isRequestToApplyApplicable(), isShowUnitDetail(), mListingDetail.getListingType());
            sectionViewModel.setBundledSection(true);
            if (bedCount > MAX_BED_COUNT) {
                sectionViewModel.setContentMixed(true);
            }

            // The first aggregated group creates the list and later ones append to it, keeping
            // input order.
            if (!mSectionMap.containsKey(aggregateGroupTitle)) {
                List<ItemAvailabilitySectionViewModel> sectionCollection = new LinkedList<>();
                sectionCollection.add(sectionViewModel);
                mSectionMap.put(aggregateGroupTitle, sectionCollection);
            } else {
                List<ItemAvailabilitySectionViewModel> sectionCollection = mSectionMap.get(aggregateGroupTitle);
                sectionCollection.add(sectionViewModel);
            }
        }
    }

    /**
     * Resets the bed count, the section map, the adapter and the tab list, so a rebuild starts
     * without earlier tabs or sections.
     */
    private void clearCollections() {
        mBedMatchTypeCount = 0;
        mSectionMap.clear();
        mAdapter.clear();
        mTabNames.clear();
    }

    /**
     * Rejects only null; an empty list still counts as displayable and yields a card with no tabs.
     */
    public static boolean hasDisplayData(List<ListingRentalGroup> availability) {
        return availability != null;
    }

    private boolean isMultiFamily() {
        return mListingDetail.getListingType() == ListingType.ApartmentCommunity;
    }

    /**
     * True for the five ad levels listed; isShowUnitDetail combines it with the
     * apartment-community check.
     */
    private boolean isPropertyCentric(){

        return     mAdLevel == ListingAdLevel.Prosumer ||
                mAdLevel == ListingAdLevel.Basic ||
                mAdLevel == ListingAdLevel.Premium ||
                mAdLevel ==  ListingAdLevel.PremiumPlus ||
                mAdLevel ==  ListingAdLevel.PremiumMax ;
    }

    /**
     * sectionCollection is not reassigned for aggregated bedroom groups, match type 3 or unknown
     * types. Their group name is then mapped to the collection left by the previous group, or left
     * unmapped for the first group.
     */
    private void setGroups(List<ListingRentalGroup> availabilityGroup, ListingDetail listingDetail) {

        clearCollections();

        List<ItemAvailabilitySectionViewModel> sectionCollection = null;

        // Group retrieved floor plans by match type
        for(ListingRentalGroup group : availabilityGroup) {

            // A section is built from the raw group on every pass, but only match type 2 below
            // MAX_BED_COUNT and match type 3 use it; types 0 and 1 use the sections built by
            // sortGroup instead.
            ItemAvailabilitySectionViewModel section =  new ItemAvailabilitySectionViewModel(group, isProsumerOrBasic(), isRequestToApplyApplicable(), isShowUnitDetail(), listingDetail.getListingType());
            switch(group.getMatchType()) {

                case 0: // All Bedrooms
                    sectionCollection = sortGroup(group);
                    // The group name is remembered here and added to mTabNames after the loop, not
                    // during it.
                    mAllTabName = group.getName();
                    break;

                case 1: // Matches Search
                    sectionCollection = sortGroup(group);
                    mMatchesTabName = group.getName();
                    break;

                case 2: // bedroom groups, those from MAX_BED_COUNT up are aggregated into one tab

                    // Counted before the bed check, so aggregated groups also count toward keeping
                    // the tab bar.
                    mBedMatchTypeCount++;

                    if (group.getBedCount() < MAX_BED_COUNT) {
                        sectionCollection = new LinkedList<>();
                        sectionCollection.add(section);
                        mTabNames.add(group.getName());
                    } else {
                        addToAggregateGroup(group);
                    }
                    break;

                case 3: { // mixed content appended to the matches section
                    // Looked up by mMatchesTabName, so the mixed section is kept only when a match
                    // type 1 group came earlier in the list; otherwise it is dropped.
                    List<ItemAvailabilitySectionViewModel> matchesCollection = mSectionMap.get(mMatchesTabName);
                    if (matchesCollection != null) {
                        section.setContentMixed(true);
                        section.setBundledSection(true);
                        matchesCollection.add(section);
                    }
                    break;
                }

                default:
                    break;
            }

            // add the sections to the section map
            if (sectionCollection != null) {
                mSectionMap.put(group.getName(), sectionCollection);
            }
        }

        // For input All(0), 1 Bed(2), 2 Beds(2) with no matches group, the tabs become [1 Bed, 2
        // Beds, All] and the adapter shows the 1-bed section; when a matches group is present, its
        // tab comes first and its sorted sections fill the adapter.
        if(mMatchesTabName != null) { // matches tab goes to the front, otherwise the all tab to the back
            mTabNames.addFirst(mMatchesTabName);
        } else if (mAllTabName != null) {
            mTabNames.addLast(mAllTabName);
        }

        // With no matches, all or bedroom tab there is nothing to show: the adapter stays empty,
        // but handlers are still attached and observers notified.
        if (mTabNames.isEmpty()) {
            setListenerOnViewModels();
            notifyChange();
            return;
        }

        // Pick a section to display - Should always be at index 0
        sectionCollection = mSectionMap.get(mTabNames.get(0));

        // Add the sections to the adapter
        mAdapter.addAll(sectionCollection);

        // for listings with only "All Bedrooms" add toggle section title
        // separately and clear the tab names
        if(mBedMatchTypeCount <= 1) {
            // With at most one bedroom group the tab bar is cleared, and the first section carries
            // the toggle title itself when the chosen collection has one.
            if (!sectionCollection.isEmpty()) {
                // Sections from sortGroup are already bundled, so this mainly affects a lone
                // bedroom-group section below MAX_BED_COUNT, which is built unbundled.
                sectionCollection.get(0).setBundledSection(true);
            }
            // Cleared after the adapter is filled, so the chosen sections stay visible while
            // getTabNames reports no tabs.
            mTabNames.clear();
        }

        // Add the the handler onto the viewmodels
        setListenerOnViewModels();
        // notifyChange makes bound views read every bindable getter again, including the adapter
        // and the tab names.
        notifyChange();
    }

    /**
     * Attaches the one shared handler to every section in every map entry, not only those in the
     * adapter, so lists returned later by getSections already carry it.
     */
    private void setListenerOnViewModels() {

        Set<Map.Entry<String, List<ItemAvailabilitySectionViewModel>>> sectionGroups = mSectionMap.entrySet();
        for(Map.Entry<String, List<ItemAvailabilitySectionViewModel>> sectionGroup: sectionGroups) {

            List<ItemAvailabilitySectionViewModel> sectionCollection = sectionGroup.getValue();
            for(ItemAvailabilitySectionViewModel section : sectionCollection) {
                section.setListener(mHandler);
            }
        }
    }

    /**
     * Sorts the group's detail list in place and splits it into one bundled section per distinct
     * beds value. Each section wraps a new group named by that value, with the parent's bed count
     * and match type. For beds 1, 1, 2 the result is two sections holding two rentals and one
     * rental; section order follows the entry order of rentalGroups.
     */
    private List<ItemAvailabilitySectionViewModel> sortGroup(ListingRentalGroup group) {

        List<ItemAvailabilitySectionViewModel> sectionCollection;
        Map<String, List<ListingRental>> rentalGroups = new OrderedHashMap<>();
        sectionCollection = new LinkedList<>();
        // This is the same list object that is sorted next, so the bucketing loop walks the
        // rentals in sorted order.
        List<ListingRental> floorPlans = group.getDetails();

        // sort the floor plans
        Collections.sort(group.getDetails());

        // group floor plans by beds
        for (ListingRental rental: floorPlans) {

            // bucket into rental groups
            String bedKey = rental.getBeds();

            // The first rental with a given beds value opens its bucket and later ones append, so
            // each bucket keeps the sorted order.
            if (!rentalGroups.containsKey(bedKey)) {

                // no collection for these beds yet - so create one and add
                List<ListingRental> rentals = new LinkedList<>();
                rentals.add(rental);
                rentalGroups.put(bedKey, rentals);
                continue;
            }

            // there is a collection, add
            List<ListingRental> rentals = rentalGroups.get(bedKey);
            rentals.add(rental);
        }

        Set<Map.Entry<String, List<ListingRental>>> rentalGroupSet = rentalGroups.entrySet();

        for (Map.Entry<String, List<ListingRental>> rentalGroup: rentalGroupSet) {

            ListingRentalGroup floorPlanGroup = new ListingRentalGroup();
            floorPlanGroup.setName(rentalGroup.getKey());
            floorPlanGroup.setBedCount(group.getBedCount());
            floorPlanGroup.setMatchType(group.getMatchType());
            floorPlanGroup.setDetails(rentalGroup.getValue());

            ItemAvailabilitySectionViewModel presetSection = new ItemAvailabilitySectionViewModel(floorPlanGroup,
                    isProsumerOrBasic(), isRequestToApplyApplicable(), isShowUnitDetail(), mListingDetail.getListingType());
            presetSection.setBundledSection(true);

            sectionCollection.add(presetSection);
        }

        return sectionCollection;
    }

    @Bindable
    public BindingRecyclerAdapterObservable<ItemAvailabilitySectionViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * Reads the context from the bound root view, so it works only after onBind.
     */
    public Context getContext() {

        return binding.getRoot().getContext();
    }

    @Bindable
    public AvailabilityCardEventHandler getHandler() {
        return mHandler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_availability;
    }

    /**
     * Returns null for a name that has no section list.
     */
    @Nullable
    public List<ItemAvailabilitySectionViewModel> getSections(String name) {
        return mSectionMap.get(name);
    }

    @Bindable
    public List<String> getTabNames(){
        return mTabNames;
    }

    @Override
    public void onBind(ItemListingProfileAvailabilityBinding binding) {
        binding.setVariable(145, this);
        this.binding = binding;
    }

    /**
     * Only the two lowest ad levels count; the flag is passed into every section this class
     * builds.
     */
    @Bindable
    public boolean isProsumerOrBasic() {
        return mAdLevel == ListingAdLevel.Basic ||
                mAdLevel == ListingAdLevel.Prosumer;
    }

    /**
     * True only when the listing is not from the feed, has a lead email, is not an apartment
     * community and has one of the five ad levels checked below; the first check that fails
     * returns false.
     */
    @Bindable
    public boolean  isRequestToApplyApplicable(){
        if (isFromFeed) {
            return false;
        }

        if (!hasEmailContact) {
            return false;
        }

        if (isMultiFamily()) {
            return false;
        }

        final boolean isValidLevel =    (mAdLevel == ListingAdLevel.Prosumer ||
                            mAdLevel == ListingAdLevel.Basic ||
                            mAdLevel ==  ListingAdLevel.Premium ||
                            mAdLevel ==  ListingAdLevel.PremiumPlus ||
                            mAdLevel ==  ListingAdLevel.PremiumMax);

        return isValidLevel;
    }

    /**
     * True when the ad level is property-centric or the listing is an apartment community, and the
     * all-bedrooms group had more than one detail; with one detail or none it is false regardless.
     */
    public boolean isShowUnitDetail() {
        boolean isDisplayUnitDetail = false;
        if((isPropertyCentric() || isMultiFamily()) && sizeOfUnitGrid > 1) {
            isDisplayUnitDetail = true;
        }
        return  isDisplayUnitDetail;
    }

    /**
     * Forwards the listener to the shared handler that setListenerOnViewModels gives to every
     * section.
     */
    public void setOnUnitDetailRequestedListener(AvailabilityCardEventHandler.OnUnitDetailRequestedListener listener) {
        mHandler.setListener(listener);
    }

}
