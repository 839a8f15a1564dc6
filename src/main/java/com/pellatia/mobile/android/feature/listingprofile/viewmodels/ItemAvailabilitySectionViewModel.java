package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemAvailabilitySectionBinding;
import com.pellatia.mobile.android.feature.listingprofile.decorators.RowDividerDecoration;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.models.listing.availability.ListingRentalGroup;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Iterator;

/**
 * View Model for a group of availabilities where an availability is a listing rental and our top level group
 * groups listing rentals and labels them by name.  Our section can be displayed in its entirety or trimmed
 * down to the first few availabilities depending on its desired state.
 */

public class ItemAvailabilitySectionViewModel extends BindingViewModel<ItemAvailabilitySectionBinding> implements
  BindingRecyclerAdapter.OnAdapterDetachedListener,
  ItemAvailabilityRowViewModel.OnListingRentalSelectedListener {
    /**
     * Number of rows shown while collapsed, and the index of the first hidden row. A group of 5
     * rentals shows rows 0 to 2 until expanded.
     */
    private static final int OVERFLOW_INDEX = 3;

    private Listener mListener;
    private RowDividerDecoration mDecoration;

    /**
     * Holds every row of the group. mAdapter only ever holds a leading run of this list, which the
     * expand and collapse loops depend on.
     */
    private ObservableArrayList<ItemAvailabilityRowViewModel> mItems = new ObservableArrayList<>();

    private BindingRecyclerAdapterObservable<ItemAvailabilityRowViewModel> mAdapter = new BindingRecyclerAdapterObservable<>();

    /**
     * Indicates if the section is expanded and all items are shown in the adapter.
     */
    private boolean mIsDisplayAllItems;

    private ListingType listingType;


    /**
     * Indicates if this section is part of a bundled set of sections.
     */
    private boolean mIsBundledSection;
    /**
     * Indicates if we have mixed content.  We make that known to the items via calls to
     * {@link #setContentMixed(boolean)}.
     */
    private boolean mIsContentMixed;

    /**
     * Indicates if the listing is prosumer or basic.
     */
    private final boolean mProsumerOrBasic;
    /**
     * Name label for the availability represented by this model.
     */
    private String mGroupName;

    @Override
    public void onBind(ItemAvailabilitySectionBinding binding) {
        binding.setVariable(145, this);
    }

    /**
     * Construct a section for the given group of listing rentals.
     *
     * @param group The group of property availability details displayed by our section.
     * @param useGroupName true to label the section with the group's name, false to use a name derived
     *                     from the listing type.
     */
    ItemAvailabilitySectionViewModel(
      ListingRentalGroup group,
      boolean isProsumerOrBasic,
      boolean isAibRental,
      boolean useGroupName,
      ListingType listingType
    ) {
        super();
        // Must be assigned before the group name is chosen, because getUpdatedGroupName() switches
        // on it.
        this.listingType = listingType;

        // Set before the row loop so each row receives the prosumer or basic flag.
        mProsumerOrBasic = isProsumerOrBasic;
        if (!useGroupName) {
            mGroupName = getUpdatedGroupName();
        } else {
            mGroupName = group.getName();
        }
        // Create a row model for each rental in the group.
        for (ListingRental details : group.getDetails()) {
            ItemAvailabilityRowViewModel rowModel;
            rowModel = new ItemAvailabilityRowViewModel(details, mProsumerOrBasic, isAibRental, useGroupName);
            rowModel.setListener(this);
            mItems.add(rowModel);
        }


        // initially copy only first few items over into our displayed list.
        final Iterator<ItemAvailabilityRowViewModel> allItems = mItems.iterator();
        // Seeds the adapter with at most OVERFLOW_INDEX rows. 5 rentals give 3 adapter rows and an
        // expandable section; 2 rentals give 2 rows and no expansion.
        for (int index = 0; allItems.hasNext() && index < OVERFLOW_INDEX; ++index) {
            mAdapter.add(allItems.next());
        }

        // When the adapter detaches, onAdapterDetached collapses the section and removes the
        // divider decoration.
        mAdapter.setOnAdapterDetachListener(this);
    }

    /**
     * Picks a label from the listing type. Hospitality and DuplexTriplexQuadpex share the
     * apartment-unit label, and any type not listed gets an empty name.
     */
    private String getUpdatedGroupName() {
        switch (listingType) {
            case Hospitality:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_apartment_unit_for_rent);
            case Townhome:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_town_home_for_rent);
            case ApartmentCommunity:
            case ApartmentUnitForRent:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_apartment_for_rent);
            case ResidentialCondoUnitForRent:
            case CondoUnitForRent:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_condo_for_rent);
            case SingleFamilyHome:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_single_family_home_for_rent);
            case MobileHome:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_mobile_home_for_rent);
            case ResidentialCommunity:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_residential_commumity_for_rent);
            case DuplexTriplexQuadpex:
                return ApartmentsApp.getAppContext().getResources().getString(R.string.placard_ldp_listing_type_apartment_unit_for_rent);
            default:
                return "";
        }

    }

    /**
     * @param displayAllItems sets this section between collapsed and expanded state.  If set to true
     *                        then we're expanded and all rows are displayed.  If set to false then the section
     *                        shows the first {@link #OVERFLOW_INDEX} item rows.  If this section has a number of item rows
     *                        equal to or less than we display then this section does nothing.
     */
    public void displayAllItems(boolean displayAllItems) {
        // A section with OVERFLOW_INDEX rows or fewer always shows everything. Its state never
        // changes, and the listener hears nothing.
        if (!isExpandable()) {
            // no expansion control to display...our state does not change.
            return;
        }
        if (mIsDisplayAllItems == displayAllItems) {
            // As we haven't changed we are already at the desired state.
            return;
        }
        mIsDisplayAllItems = displayAllItems;


        // Notify our listener we changed state.
        if (mListener != null) {
            // The listener is told before the adapter rows change, with the layout id identifying
            // this kind of section.
            mListener.onSectionExpansionStateChanged(getLayoutId(), displayAllItems);
        }
        if (displayAllItems) {
            // Add the rest.  The items already in the adapter are the first ones of the full list.
            mAdapter.getItemCount();
            // Starts at the adapter's current size because the adapter already holds a prefix of
            // mItems. With 3 shown of 7, this adds indices 3 to 6.
            for (int indexDetails = mAdapter.getItemCount(); indexDetails < mItems.size(); ++indexDetails) {
                mAdapter.add(mItems.get(indexDetails));
            }
        } else {
            // Only keep the first OVERFLOW_INDEX items.
            for (int indexDetails = mAdapter.getItemCount() - 1; indexDetails >= OVERFLOW_INDEX; --indexDetails) {
                // Removing from the end backwards keeps lower indices valid. With 7 shown, it
                // removes 6, 5, 4 and 3, leaving the first 3.
                mAdapter.remove(indexDetails);
            }
        }

        notifyPropertyChanged(33);
    }

    /**
     * Obtain the recycler view adapter wired to our subsection of layout items.
     *
     * @return Adapter wired to our subsection of layout items.
     */
    @Bindable
    public BindingRecyclerAdapterObservable<ItemAvailabilityRowViewModel> getAdapter() {
        return mAdapter;
    }

    /**
     * Decorator to be attached to the recycler view we are made to display.
     *
     * @return Decorator to be attached to the recycler view we are made to display.
     */
    public RecyclerView.ItemDecoration getDecoration(final Context context) {
        // Created once and reused for later calls. The padding comes from the context passed on
        // the first call.
        if (mDecoration == null) {
            mDecoration = new RowDividerDecoration(context
              .getResources()
              .getDimensionPixelSize(R.dimen.card_padding));
        }
        return mDecoration;
    }

    @Bindable
    public String getGroupName() {
        return mGroupName;
    }

    /**
     * Obtain the collection of view models for the items we represent via {@link ItemAvailabilityRowViewModel}s.
     *
     * @return Collection of individual availability items.  Will not be null.
     */
    @Bindable
    public ObservableArrayList<ItemAvailabilityRowViewModel> getItems() {
        return mItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_availability_section;
    }

    @Bindable
    public boolean isBundledSection() {
        return mIsBundledSection;
    }

    /**
     * @return true if this group is presenting mixed content.  False if not.
     */
    @Bindable
    public boolean isContentMixed() {
        return mIsContentMixed;
    }

    /**
     * @return Indicates if the section is expanded.  If it is expanded then all rental items are displayed.
     */
    @Bindable
    public boolean isDisplayAllItems() {
        return mIsDisplayAllItems;
    }

    /**
     * @return Returns true if the number of items exceeds the number of rows shown while collapsed.
     */
    @Bindable
    public boolean isExpandable() {
        // With OVERFLOW_INDEX 3, four rows make the section expandable and three do not.
        return mItems.size() > OVERFLOW_INDEX;
    }

    @Bindable
    public boolean isProsumerOrBasic() {
        return mProsumerOrBasic;
    }

    @Override
    public void onAdapterDetached(RecyclerView recycler) {
        // Collapses first so the section starts with OVERFLOW_INDEX rows the next time an adapter
        // is attached.
        displayAllItems(false);
        // Remove our decoration.. we are handling it.
        recycler.removeItemDecoration(mDecoration);
    }

    /**
     * Row events are forwarded only when a listener is set; otherwise they are dropped.
     */
    @Override
    public void onListingRentalApply(ListingRental rental) {
        if (mListener != null) {
            mListener.onListingRentalApply(rental);
        }
    }

    @Override
    public void onListingRentalRequestToApply(ListingRental rental) {
        if (mListener != null) {
            mListener.onListingRentalRequestToApply(rental);
        }
    }

    @Override
    public void onListingRentalSelected(ListingRental rental, Boolean isSelected) {
        if (mListener != null) {
            mListener.onListingRentalSelected(rental, isSelected);
        }
    }

    /**
     * @param bundledSection flag indicating if we are flagged as part of the bundled series of items.
     */
    void setBundledSection(boolean bundledSection) {
        mIsBundledSection = bundledSection;
        notifyPropertyChanged(10);
    }

    /**
     * @param contentMixed value to be assigned to the content mixed flag and passed on to the item rows.
     */
    void setContentMixed(boolean contentMixed) {
        this.mIsContentMixed = contentMixed;
        // Now make the items aware of the mixed differentiator.
        for (ItemAvailabilityRowViewModel item : mItems) {
            // Only rows built in the constructor exist, so all of them receive the flag.
            item.setInMixedSet(isContentMixed());
        }
        notifyPropertyChanged(20);
    }

    /**
     * @param listener Communicates changes in state.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Receives section expansion changes and rental selection events.
     */
    public interface Listener
      extends ExpandingSectionListener, ItemAvailabilityRowViewModel.OnListingRentalSelectedListener {

    }
}
