/*
 * Presents a property's management company (name, logo URI, website URI) and an entry that opens a
 * list of nearby properties. setNearbyPlacards stores the list and raises a bindable flag so the
 * entry shows only when the list is non-empty; showNearbyProperties(Context) then logs an
 * analytics event, sets the lead-form location, opens a placard list dialog fragment with the
 * stored list, and marks it displayed. The displayed flag is only ever set to true in this class.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentManager;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileManagementCompanyBinding;
import com.pellatia.mobile.android.feature.listingprofile.fragments.PlacardListFragment;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.util.LeadFormAnalytics;
import com.pellatia.mobile.android.util.LocationType;
import com.pellatia.shared.models.listing.Company;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class ManagementCompanyViewModel extends BindingViewModel<ListingProfileManagementCompanyBinding> {

    private final Company mCompany;

    /**
     * Are there nearby properties to show?
     */
    private boolean mShowNearbyProperties;

    private boolean mPlacardListDisplayed;

    private List<ResultListItem> mNearbyPlacards;

    private String mPropertyWebsiteUri;

    /**
     * The context must be an AppCompatActivity, because it is cast to reach its support fragment
     * manager; any other context throws ClassCastException. The fragment receives mNearbyPlacards
     * as stored, which is still null if setNearbyPlacards was never called.
     */
    public void showNearbyProperties(Context context) {
        AnalyticsTracker.trackEvent("links", "profile", "nearby_same_pmc", context);
        LeadFormAnalytics.INSTANCE.setLocation(LocationType.PLACARD_LIST_NEARBY.getLocation());
        final FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        PlacardListFragment placardListFragment = PlacardListFragment.newInstance(ClickThroughPageType.PMC, R.string.details_lbl_nearby_properties, mNearbyPlacards);
        placardListFragment.show(manager, "PlacardListFragment");
        setPlacardListDisplayed(true);
    }

    @Override
    public void onBind(ListingProfileManagementCompanyBinding binding) {
        binding.setViewModel(this);
    }

    /**
     * Set the management company for this property.
     *
     * @param company company providing management services
     */
    public ManagementCompanyViewModel(Company company) {
        mCompany = company;
    }

    public String getCompanyName() {
        return mCompany.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_management_company;
    }

    /**
     * Returns null when the company has no logo, so the bound view must accept a null URI.
     */
    public String getLogoUri() {
        if (mCompany.getLogo() != null) {
            return mCompany.getLogo().getUri();
        }
        return null;
    }

    public String getPropertyWebsiteUri() {
        return mPropertyWebsiteUri;
    }

    @Bindable
    public boolean isNearbyProperties() {
        return mShowNearbyProperties;
    }

    @Bindable
    public boolean isPlacardListDisplayed() {
        return mPlacardListDisplayed;
    }

    public void setNearbyPlacards(List<ResultListItem> placards) {
        mNearbyPlacards = placards;
        // Null and empty lists both hide the nearby-properties entry; for example, a list of two
        // placards sets the flag to true.
        showNearbyProperties(placards != null && placards.size() > 0);
    }

    private void setPlacardListDisplayed(boolean placardListDisplayed) {
        mPlacardListDisplayed = placardListDisplayed;
        notifyPropertyChanged(92);
    }

    /**
     * Unlike the public overload that takes a Context, this one only updates the flag and notifies
     * the binding, with no analytics or navigation.
     */
    private void showNearbyProperties(boolean showNearbyProperties) {
        mShowNearbyProperties = showNearbyProperties;
        notifyPropertyChanged(78);
    }

    public void setPropertyWebsiteUri(String propertyWebsiteUri) {
        mPropertyWebsiteUri = propertyWebsiteUri;
    }
}
