/*
 * Turns user actions on a listing's availability card into UI updates, analytics and navigation.
 * Tab selection takes the sections for the tab's title from the view model and swaps them into the
 * view model's adapter, so that adapter always holds only the current tab's sections. Apply and
 * request-to-apply build a ListingInfo from the listing and the chosen rental and hand it to
 * NavigationUtility. Row selection flattens the rentals currently in the adapter and reports the
 * chosen one's index to the listener registered through setListener.
 */
package com.pellatia.mobile.android.feature.listingprofile.handlers;

import androidx.annotation.LayoutRes;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.onlineleasing.ecom.models.Listing;
import com.pellatia.onlineleasing.ecom.models.ListingInfo;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;
import com.pellatia.shared.utils.FormatUtils;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityCardEventHandler implements ItemAvailabilitySectionViewModel.Listener,
        TabLayout.OnTabSelectedListener {

    public interface OnUnitDetailRequestedListener {

        void onUnitDetailRequested(int position, ArrayList<ListingRental> list, Boolean startFilledForm);
    }

    /**
     * Supplies the adapter, the activity used for navigation, the context used for analytics, and
     * the per-tab section lists.
     */
    private final AvailabilityCardViewModel mViewModel;
    private OnUnitDetailRequestedListener mListener;
    /**
     * Supplies the listing-level fields, such as name, address, image, key and type, for every
     * ListingInfo built here.
     */
    private final ListingDetail listingDetail;

    public AvailabilityCardEventHandler(AvailabilityCardViewModel model, ListingDetail listingDetail) {
        mViewModel = model;
        this.listingDetail = listingDetail;
    }

    /**
     * Returns "" unless beds, baths and area are all non-null and non-empty. A beds value
     * containing a zero count, "0 beds", is shown as "Studio". For example, beds "2 beds", baths "1 bath" and an
     * area give "2 beds, 1 bath | " followed by FormatUtils.formatSF(area).
     */
    private String getFormattedBedAndBath(ListingRental listingRental){
        String beds = (listingRental.getBeds() != null) ? listingRental.getBeds() : "";
        String baths = (listingRental.getBaths() != null) ? listingRental.getBaths() : "";
        String area = (listingRental.getArea() != null) ? listingRental.getArea() : "";
        if(beds.length() > 0 && baths.length() > 0 && area.length() > 0){
            // matches() must cover the whole string, and the optional prefix must end in a
            // character that is neither a digit nor a dot. So "10 beds" and "1.0 beds" do not
            // become "Studio", while "0 beds" does.
            return beds.matches("(?s)(.*[^\\d.])?0 beds.*") ?
                    String.format("Studio, %s | %s", baths, FormatUtils.formatSF(area)) :
                    String.format("%s, %s | %s", beds, baths, FormatUtils.formatSF(area));
        }else {
            return "";
        }
    }

    private void insertReplaceSections(
            BindingRecyclerAdapterObservable<ItemAvailabilitySectionViewModel> adapter,
            List<ItemAvailabilitySectionViewModel> newData
    ) {
        // Each incoming section is collapsed first, so a tab always opens with its sections
        // unexpanded.
        for (ItemAvailabilitySectionViewModel itemAvailabilitySectionViewModel : newData) {
            itemAvailabilitySectionViewModel.displayAllItems(false);
        }
        if (adapter.isEmpty()) {
            adapter.addAll(newData);
        } else {
            adapter.addAll(0, newData);
        }
        // The new sections now sit in front of the old ones, so trimming from the end removes only
        // the old ones. For example, 3 old sections plus 2 new gives 5 rows, and three removals
        // leave the 2 new ones. An empty newData leaves the adapter empty.
        while (adapter.getItemCount() > newData.size()) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    private void swapSingleSection(
            BindingRecyclerAdapterObservable<ItemAvailabilitySectionViewModel> adapter,
            ItemAvailabilitySectionViewModel section
            ) {
        section.displayAllItems(false);
        if (adapter.isEmpty()) {
            adapter.add(section);
        } else {
            // Replacing slot 0 instead of inserting keeps one old row fewer to trim. With 3 old
            // sections, set(0) keeps the count at 3, and the loop then removes two.
            adapter.set(0, section);
        }
        while (adapter.getItemCount() > 1) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onListingRentalApply(ListingRental listingRental) {
        // Null image URL, unit number and model key become "", while beds and baths pass through
        // unchanged and may be null. The only difference from onListingRentalRequestToApply is the
        // eighth argument, 0 here and 100 there.
        ListingInfo listingInfo = new ListingInfo(
                listingDetail.getName(),
                listingDetail.getAddress().getAddressLineOne(),
                listingDetail.getAddress().getAddressLineTwo(),
                listingDetail.getMainImageUrl() == null ? "" : listingDetail.getMainImageUrl(),
                getFormattedBedAndBath(listingRental),
                listingDetail.getListingKey(),
                listingRental.getUnitKey(),
                0,
                listingRental.getUnitNumber() == null ? "" : listingRental.getUnitNumber(),
                listingRental.getModelKey() == null ? "" : listingRental.getModelKey(),
                listingDetail.getListingType().getValue(),
                new Listing(),
                null,
                false,
                "",
                listingRental.getBeds(),
                listingRental.getBaths()
        );
        NavigationUtility.gotoOnlineLeasingActivity(
                mViewModel.mActivity,
                listingDetail.getListingKey(),
                listingRental.getUnitKey(),
                listingInfo
        );
    }

    @Override
    public void onListingRentalRequestToApply(ListingRental listingRental) {
        ListingInfo listingInfo = new ListingInfo(
                listingDetail.getName(),
                listingDetail.getAddress().getAddressLineOne(),
                listingDetail.getAddress().getAddressLineTwo(),
                listingDetail.getMainImageUrl() == null ? "" : listingDetail.getMainImageUrl(),
                getFormattedBedAndBath(listingRental),
                listingDetail.getListingKey(),
                listingRental.getUnitKey(),
                100,
                listingRental.getUnitNumber() == null ? "" : listingRental.getUnitNumber(),
                listingRental.getModelKey() == null ? "" : listingRental.getModelKey(),
                listingDetail.getListingType().getValue(),
                new Listing(),
                null,
                false,
                "",
                listingRental.getBeds(),
                listingRental.getBaths()
        );
        NavigationUtility.goToRequestToApply(mViewModel.mActivity, listingInfo);
    }

    @Override
    public void onListingRentalSelected(ListingRental item, Boolean startFilledForm) {
        // Without a listener set through setListener, selecting a row does nothing.
        if (mListener == null) return;
        int position;
        ArrayList<ListingRental> rentals = new ArrayList<>();
        RecyclerAdapter adapter = mViewModel.getAdapter();
        // Every adapter item is cast to a section, and its rows are appended in display order. The
        // position is therefore an index into this flattened list. For example, with sections of 2
        // and 3 rows, the second row of the second section is position 3.
        for(int i = 0; i < adapter.getItemCount(); i++){
            for(ItemAvailabilityRowViewModel itemAvailabilityRowViewModel : ((ItemAvailabilitySectionViewModel) adapter.getItem(i)).getItems()){
               rentals.add(itemAvailabilityRowViewModel.getListingRental());
            }
        }
        // indexOf uses equals, so it gives -1 if the item is not among the rentals now in the
        // adapter.
        position = rentals.indexOf(item);
        mListener.onUnitDetailRequested(position, rentals, startFilledForm);
    }

    @Override
    public void onSectionExpansionStateChanged(
            @LayoutRes int layoutId,
            boolean expanded
    ) {
        // Only expanding a section is tracked, and collapsing sends no event.
        if (!expanded) {
            return;
        }
        AnalyticsTracker.trackEvent(
                "links",
                "profile",
                "unit_mix_more",
                mViewModel.getContext()
        );
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        BindingRecyclerAdapterObservable<ItemAvailabilitySectionViewModel> adapter;
        adapter = mViewModel.getAdapter();
        CharSequence text = tab.getText();
        // The tab's text is the key for getSections, so a tab without text, or a title with no
        // sections, leaves the adapter unchanged.
        if (text == null) return;
        String title = text.toString();
        List<ItemAvailabilitySectionViewModel> newData = mViewModel.getSections(title);
        if (newData == null) return;
        // A single section takes the replace-in-place path, and any other count, including zero,
        // takes the insert-then-trim path.
        if (newData.size() == 1) {
            swapSingleSection(adapter, newData.get(0));
        } else {
            insertReplaceSections(adapter, newData);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setListener(OnUnitDetailRequestedListener listener) {
            mListener = listener;
    }
}
