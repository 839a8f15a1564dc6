/*
 * Presents one rental unit as an availability row. The constructor copies the rental's rent, unit,
 * bed, bath, area, availability, pricing type and apply-now flag, plus three flags from the
 * caller. The bindable getters format these values and decide which actions show. onBind sets the
 * view model itself as a binding variable and, for pricing type "2", rewrites the rent text with a
 * trailing image. The select, apply and request-to-apply handlers forward the stored rental to the
 * listener, and do nothing while no listener is set.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.utils.FormatUtils;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class ItemAvailabilityRowViewModel extends BindingViewModel {

    public static final String TAG = "ItemAvailabilityRow";
    private boolean mProsumerOrBasic;
    private String mRent;
    private String mUnitNumber;
    private String mBeds;
    private String mBaths;
    private String mSqFt;
    private boolean mIsNewAvailability;
    private String mAvailable;
    private String rentPricingType;
    private boolean mApplyNowEnabled;
    private boolean isRequestToApplyApplicable;
    private boolean isShowUnitDetail;

    /**
     * Package-private, so only this package creates rows; the listener is attached later through
     * setListener.
     */
    ItemAvailabilityRowViewModel(ListingRental listingRental, boolean isProsumerOrBasic, boolean isRequestToApplyApplicable, boolean isShowUnitDetail) {
        mProsumerOrBasic = isProsumerOrBasic;
        mRent = listingRental.getRentRange();
        mUnitNumber = listingRental.getUnitNumber();
        mBeds = listingRental.getBedroomNumber();
        mBaths = listingRental.getBathroomNumber();
        mSqFt = listingRental.getArea();
        mIsNewAvailability = listingRental.isNew();
        mAvailable = listingRental.getAvailability();
        mListingRental = listingRental;
        rentPricingType = listingRental.getRentPricingType();
        mApplyNowEnabled = listingRental.isApplyNowEnabled();
        this.isRequestToApplyApplicable = isRequestToApplyApplicable;
        this.isShowUnitDetail = isShowUnitDetail;
    }

    private ListingRental mListingRental;
    private OnListingRentalSelectedListener mListener;

    /**
     * Changed only through setInMixedSet, which notifies observers.
     */
    private boolean mIsInMixedSet;

    @Bindable
    public String getUnitNumber() {
        return mUnitNumber;
    }

    @Bindable
    public String getBeds() {
        return mBeds;
    }

    @Bindable
    public String getBaths() {
        return mBaths;
    }

    @Bindable
    public String getSqFt() {
        // Formatting happens on each read, so mSqFt keeps the raw area.
        return FormatUtils.formatSF(mSqFt);
    }

    @Bindable
    public boolean getNewAvailability() {
        return mIsNewAvailability;
    }

    @Bindable
    public String getAvailable() {

        // if not available, set availability to Not Available
        if (mAvailable.toUpperCase().equals(ApartmentsApp.getContext().getString(R.string.not_available).toUpperCase())) {
            return ApartmentsApp.getContext().getString(R.string.profile_availability_not_available);
        } else {
            return ApartmentsApp.getContext().getString(R.string.profile_availability_available) +  " " + mAvailable;
        }
    }

    @Bindable
    public String getRent() {
        return mRent;
    }

    @Bindable
    public boolean isProsumerOrBasic() {
        return mProsumerOrBasic;
    }

    @Bindable
    public boolean isApplyNowEnabled() {
        boolean isNotAvailable = mAvailable.toUpperCase().equals(ApartmentsApp.getContext().
                getString(R.string.not_available).toUpperCase());
        // All four must hold: the rental's flag is on, the locale is not Spanish, the unit is not
        // marked not available (the same case-insensitive check as getAvailable), and
        // UserSession.isOLMFEnabled is true.
        return mApplyNowEnabled && !CostarLocale.isSpanishLocale() && !isNotAvailable && UserSession.isOLMFEnabled();
    }

    @Bindable
    public boolean isInMixedSet() {
        return mIsInMixedSet;
    }

    @Bindable
    public boolean isRequestToApply() {
        // Requires the rental's apply-now flag off, while isApplyNowEnabled requires it on, so the
        // two are never true together; both are false for Spanish locales.
        return !mApplyNowEnabled && isRequestToApplyApplicable && !CostarLocale.isSpanishLocale();
    }

    @Bindable
    public boolean isRentPricingTypeAvailable() {
        // Same check that onBind uses to switch the rent text.
        return rentPricingType.equals("2");
    }

    @Bindable
    public boolean isShowUnitDetails() {
        return isShowUnitDetail;
    }

    public ListingRental getListingRental() {
        return mListingRental;
    }

    public void setListener(OnListingRentalSelectedListener listener) {
        mListener = listener;
    }

    void setInMixedSet(boolean isInMixedSet) {
        mIsInMixedSet = isInMixedSet;
        // Notifies observers of the property change so bound views refresh without a full rebind.
        notifyPropertyChanged(61);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_availability_row;
    }

    @Override
    public void onBind(ViewDataBinding dataBinding) {
        // Exposes this object to the layout under a generated variable id, so the bindable getters
        // above feed the views.
        dataBinding.setVariable(145, this);

        if (rentPricingType.equals("2")) {
            TextView rent = dataBinding.getRoot().findViewById(R.id.tv_rent);
            // The formatted per-person string is built from getRent, and its last character is
            // replaced by the drawable's image span at baseline; for a 12-character string the
            // span covers index 11 to 12.
            String rentText = ApartmentsApp.getContext().getString(R.string.rent_per_person,
                    getRent());
            SpannableStringBuilder rentTextSpanned = new SpannableStringBuilder(rentText);
            rentTextSpanned.setSpan(new ImageSpan(dataBinding.getRoot().getContext(), R.drawable.ic_bed_unit_grid_scaled, ImageSpan.ALIGN_BASELINE),
                    rentTextSpanned.length() - 1, rentTextSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rent.setText(rentTextSpanned);

        }
    }

    public void onSelected() {
        if (mListener != null) {
            // Passes the current value of isRequestToApply along with the rental.
            mListener.onListingRentalSelected(mListingRental, isRequestToApply());
        }
    }

    public void onApply() {
        if (mListener != null) {
            mListener.onListingRentalApply(mListingRental);
        }
    }

    public void onRequestToApply() {
        if (mListener != null) {
            mListener.onListingRentalRequestToApply(mListingRental);
        }
    }

    public interface OnListingRentalSelectedListener {
        void onListingRentalSelected(ListingRental listingRental,Boolean isRequestToApply);

        void onListingRentalApply(ListingRental listingRental);

        void onListingRentalRequestToApply(ListingRental listingRental);
    }
}
