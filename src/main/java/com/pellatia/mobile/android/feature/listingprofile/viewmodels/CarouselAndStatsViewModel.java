/*
 * Binds the listing profile header that pairs a media carousel with property stats. The
 * constructor builds both child view models, plus a CarouselLogicDelegate made from the listing
 * title and media. onBind hands all three to the binding, inflates the stats layout, then wires
 * and sets up the delegate. A carousel position requested before the first bind is held and
 * applied once the carousel has been set up.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingCarouselAndStatsBinding;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.ArrayList;

public class    CarouselAndStatsViewModel extends BindingViewModel{
    private final MediaCarouselViewModel mMediaCarouselViewModel;
    private final PropertyStatsBindingViewModel mPropertyStatsViewModel;
    private final  CarouselLogicDelegate mCarouselLogicDelegate;
    /**
     * Set at the end of the first onBind and never cleared; until then positions are held in
     * mItemIndexFromGallery.
     */
    private boolean mBound;
    private Integer mItemIndexFromGallery;

    public CarouselAndStatsViewModel(CarouselLogicDelegate.Presenter presenter, ListingDetail listing, ArrayList<ListingAttachment> media) {
        mMediaCarouselViewModel = new MediaCarouselViewModel(media, true);
        mPropertyStatsViewModel = new PropertyStatsBindingViewModel(listing);
        final String title = MainActivityViewModel.INSTANCE.getTitle(listing.getName(), listing.getAddress().getAddressLineOne(), listing.getAddress().getAddressLineTwo());

        // True only when a management company exists and its name contains a fixed company name;
        // the flag is passed to the delegate.
        final boolean isMatchedManagementCompany = (listing.getManagementCompany()!= null && listing.getManagementCompany().getName().contains("Northwind Living"));

        mCarouselLogicDelegate = new  CarouselLogicDelegate(title, media, true, isMatchedManagementCompany, listing.getListingKey());
        mCarouselLogicDelegate.setPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_carousel_and_stats;
    }

    @Override
    public void onBind(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(73, mCarouselLogicDelegate);
        viewDataBinding.setVariable(74, mMediaCarouselViewModel);
        viewDataBinding.setVariable(98, mPropertyStatsViewModel);

        if (viewDataBinding instanceof ListingCarouselAndStatsBinding) {
            ListingCarouselAndStatsBinding carouselAndStatsBinding = (ListingCarouselAndStatsBinding) viewDataBinding;
            // ViewStubProxy returns null once its stub has inflated, so the stats layout is
            // inflated on the first bind only and skipped on later binds.
            if (carouselAndStatsBinding.statsStub.getViewStub() != null){
                carouselAndStatsBinding.statsStub.getViewStub().setLayoutResource(mPropertyStatsViewModel.getLayoutId());
                carouselAndStatsBinding.statsStub.getViewStub().inflate();
                // For listings that are not single-family and have rent pricing type "2", the rent
                // line is set to per-person text whose last character is covered by a bed icon
                // through a baseline-aligned ImageSpan.
                if(!mPropertyStatsViewModel.isSingleFamily && mPropertyStatsViewModel.rentPricingType.equals("2")) {
                    TextView monthly_rent_price_stats = viewDataBinding.getRoot().findViewById(R.id.ldp_monthly_rent);
                    String rentString = ApartmentsApp.getContext().getString(R.string.rent_per_person, mPropertyStatsViewModel.getRentRange());
                    SpannableStringBuilder ssb = new SpannableStringBuilder(rentString);
                    ssb.setSpan(new ImageSpan(viewDataBinding.getRoot().getContext(),R.drawable.ic_bed_title_scaled,DynamicDrawableSpan.ALIGN_BASELINE), rentString.length() -1, rentString.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    monthly_rent_price_stats.setText(ssb);
                }
            }
        }

        // The binding and the carousel view model must be set before setUpCarousel, and a held
        // position is applied only after setup.
        mCarouselLogicDelegate.setBinding(viewDataBinding);
        mCarouselLogicDelegate.setViewModel(mMediaCarouselViewModel);
        mCarouselLogicDelegate.setUpCarousel();

        if (mItemIndexFromGallery != null) {
            mCarouselLogicDelegate.setItemPosition(mItemIndexFromGallery);
            mItemIndexFromGallery = null;
        }

        mBound = true;
    }

    /**
     * Before the first bind the position is only stored, and a later call overwrites an earlier
     * one; after binding it goes straight to the delegate.
     */
    public void setCurrentCarouselItem(int position) {
        if (mBound)
            mCarouselLogicDelegate.setItemPosition(position);
        else
            mItemIndexFromGallery = position;
    }

    public void setListener(CarouselLogicDelegate.MediaCarouselEventListener listener){
        mCarouselLogicDelegate.setMediaCarouselEventListener(listener);
    }
}
