/*
 * Binds the carousel-and-stats layout and fills its stats area from a
 * PropertyStatsBindingViewModel built from the listing detail. On bind the stats model is set on
 * the binding, the view stub is inflated with the layout that model chooses, and for some listings
 * that are not single family the monthly rent text is rebuilt with a trailing bed icon.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.ListingCarouselAndStatsBinding
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.viewmodel.BindingViewModel

class StatsViewModel(listingDetail: ListingDetail) : BindingViewModel<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.listing_carousel_and_stats

    private val mPropertyStatsViewModel: PropertyStatsBindingViewModel = PropertyStatsBindingViewModel(listingDetail)

    override fun onBind(binding: ViewDataBinding?) {
        binding!!.setVariable(98, mPropertyStatsViewModel)

        if (binding is ListingCarouselAndStatsBinding) {
            val detailsBinding = binding

            // The stub proxy drops its ViewStub once inflated, so a later bind skips both the
            // inflation and the rent rewrite below.
            if (detailsBinding.statsStub.viewStub != null) {
                detailsBinding.statsStub.viewStub!!.layoutResource = mPropertyStatsViewModel.layoutId
                detailsBinding.statsStub.viewStub!!.inflate()

                // Runs only when the listing is not single family and rentPricingType is "2"; the
                // text is the rent_per_person resource with the rent range filled in.
                if (!mPropertyStatsViewModel.isSingleFamily && mPropertyStatsViewModel.rentPricingType == "2") {
                    val monthlyRent = detailsBinding.root.findViewById<TextView>(R.id.ldp_monthly_rent)
                    val string = ApartmentsApp.context.getString(R.string.rent_per_person, mPropertyStatsViewModel.rentRange)
                    val spannableBuilder = SpannableStringBuilder(string)

                    // The span covers only the last character of the formatted string and draws
                    // the icon in its place, e.g. for a 10-character string it spans indices 9 to
                    // 10.
                    spannableBuilder.setSpan(ImageSpan(detailsBinding.root.context, R.drawable.ic_bed_title_scaled, ImageSpan.ALIGN_BASELINE), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    monthlyRent.text = spannableBuilder
                }
            }
        }
    }
}
