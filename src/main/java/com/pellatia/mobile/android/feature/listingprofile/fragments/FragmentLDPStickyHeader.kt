/*
 * Drives a listing-detail header that shows the property name and address, plus either a listing
 * type label or a star rating, review count and review links. populateView binds the views and
 * setUpDetails supplies the ListingDetail and reviews view model. Whichever of the two runs last,
 * with both in place, triggers reallyPopulateView, and populateHasBeenCalled records which case
 * applies. reallyPopulateView subscribes to the reviews LiveData, fills the text, decides
 * visibility from ad level, listing type and rating data, and wires clicks to the host's
 * IStickyHeaderOnClickListener. Later review emissions refresh the rating bar and count through
 * reviewDetailsObserver.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.review.ReviewDetail
import com.pellatia.shared.models.search.response.ProsumerLevel
import com.pellatia.shared.ui.fragments.BaseFragment

class FragmentLDPStickyHeader : BaseFragment() {

    /**
     * Implemented by the host: the rating row and the your-review link both call
     * onReviewAndStarClicked, and the leave-review link calls onLeaveReviewClicked.
     */
    interface IStickyHeaderOnClickListener {
        fun onReviewAndStarClicked()
        fun onLeaveReviewClicked()
    }

    companion object {
        // Views may be bound before the listing details arrive; setUpDetails finishes populating when BUSY
        private const val POPULATING_IDLE = 0
        private const val POPULATING_BUSY = 1
        private const val POPULATING_DONE = 2
    }

    private val sourcePageType = ClickThroughPageType.PropertyProfile

    /**
     * View references stay null until populateView binds them, and remain null if it gets no view;
     * every use goes through a safe call.
     */
    private var llRatingBar: LinearLayout? = null
    private var tvYourReview: TextView? = null
    private var tvLeaveReview: TextView? = null
    private var tvPropertyName: TextView? = null
    private var tvPropertyAddress: TextView? = null
    private var ratingBarInHeader: RatingBar? = null
    private var tvListingTypeLabel: TextView? = null
    private var tvReviewCount: TextView? = null
    var listener: IStickyHeaderOnClickListener? = null
    var listingDetail: ListingDetail? = null
    private var listingReviewsViewModel: ListingReviewsViewModel? = null

    /**
     * IDLE before populateView, BUSY after it ran without details, DONE when it populated
     * directly.
     */
    var populateHasBeenCalled = POPULATING_IDLE

    /**
     * On each emission it reruns the gated review values, then writes the current rating and the
     * emitted list's size without that gate, so the count follows the LiveData list rather than
     * listingDetail.reviews.
     */
    private val reviewDetailsObserver = Observer<List<ReviewDetail>> {
        setUpReviewValues()
        setUpdatedRatingReviewCount(this@FragmentLDPStickyHeader.rating, it.size)
    }

    /**
     * Uses ratingFromReviews (0 when null) when SHOW_REAL_RATING_ENABLED is on, otherwise the
     * clamped blended rating.
     */
    val rating: Float
        get() = if (shouldShowRealRating()) realRating else blendedRating

    private val blendedRating: Float
        get() {
            // Clamps preciseBlendedRating: below 1 gives 0, 5 or more gives 5, and values in
            // between pass through, e.g. 0.6 -> 0.0, 3.7 -> 3.7, 5.4 -> 5.0; with no blended
            // rating it falls back to ratingFromReviews.
            if (listingDetail?.preciseBlendedRating != null) {
                if (listingDetail?.preciseBlendedRating!! < 1.0f) {
                    return 0.0f
                }
                return if (listingDetail?.preciseBlendedRating!! < 5.0f) {
                    listingDetail?.preciseBlendedRating!! * 10 / 10
                } else {
                    5.0f
                }
            } else {
                return listingDetail?.ratingFromReviews!!
            }
        }

    private val listingTypeLabel: String
        get() {
            // Several types share the apartment string and the two condo types share the condo
            // string; any type not listed gets an empty label.
            when (listingDetail?.listingType) {
                ListingType.ApartmentCommunity -> {
                    return this.getString(R.string.ldp_header_listing_type_apartment)
                }
                ListingType.ApartmentUnitForRent -> {
                    return this.getString(R.string.ldp_header_listing_type_apartment)
                }
                ListingType.SingleFamilyHome -> {
                    return this.getString(R.string.ldp_header_listing_type_single_family_home)
                }
                ListingType.ResidentialCommunity -> {
                    return this.getString(R.string.ldp_header_listing_type_residential_commumity)
                }
                ListingType.Townhome -> {
                    return this.getString(R.string.ldp_header_listing_type_town_home)
                }
                ListingType.CondoUnitForRent -> {
                    return this.getString(R.string.ldp_header_listing_type_condo)
                }
                ListingType.ResidentialCondoUnitForRent -> return this.getString(R.string.ldp_header_listing_type_condo)
                ListingType.Hospitality -> {
                    return this.getString(R.string.ldp_header_listing_type_apartment)
                }
                ListingType.DuplexTriplexQuadpex -> {
                    return this.getString(R.string.ldp_header_listing_type_apartment)
                }
                ListingType.MobileHome -> {
                    return this.getString(R.string.ldp_header_listing_type_mobile_home)
                }
                else -> {
                    return ""
                }
            }
        }

    private val realRating: Float
        get() {
            return listingDetail?.ratingFromReviews ?: 0.0f
        }

    /**
     * A missing ad level counts as Basic, so the result is true then; this check and
     * isPropertyCentric accept the same five levels.
     */
    private fun isOLListing(): Boolean {
        val adLevel = listingDetail?.adLevel ?: ListingAdLevel.Basic
        return adLevel == ListingAdLevel.Premium ||
            adLevel == ListingAdLevel.PremiumMax ||
            adLevel == ListingAdLevel.PremiumPlus ||
            adLevel == ListingAdLevel.Basic ||
            adLevel == ListingAdLevel.Prosumer
    }

    private fun isPropertyCentric(): Boolean {
        val adLevel = listingDetail?.adLevel ?: ListingAdLevel.Basic
        return adLevel == ListingAdLevel.Basic ||
            adLevel == ListingAdLevel.Prosumer ||
            adLevel == ListingAdLevel.Premium ||
            adLevel == ListingAdLevel.PremiumPlus ||
            adLevel == ListingAdLevel.PremiumMax
    }

    /**
     * Only apartment communities qualify; a feed listing with a prosumer level other than None is
     * excluded, and the rest qualify unless their ad level is one of the three Premium tiers.
     */
    private fun isReviewsApplicable(): Boolean {
        return if (listingDetail?.listingType != ListingType.ApartmentCommunity) {
            false
        } else if (listingDetail?.prosumerLevel != null &&
            listingDetail?.prosumerLevel != ProsumerLevel.None &&
            listingDetail?.isFromFeed!!
        ) {
            false
        } else {
            listingDetail?.adLevel != ListingAdLevel.Premium &&
                listingDetail?.adLevel != ListingAdLevel.PremiumMax &&
                listingDetail?.adLevel != ListingAdLevel.PremiumPlus
        }
    }

    /**
     * Offered only when the review list is empty, there is no blended rating and reviews apply; a
     * null listingDetail or a null review list gives false.
     */
    private fun isShowLeaveReview(): Boolean {
        return listingDetail?.let {
            it.reviews?.size == 0 &&
            listingDetail?.preciseBlendedRating == null &&
            isReviewsApplicable()
        } ?: false
    }

    private fun isShowRating(): Boolean {
        // The first clause already requires ratingFromReviews to be 0, so the rating hides only
        // when there is no blended rating, the review rating is 0, and the your-review,
        // leave-review or ad-level check holds; e.g. blended null, ratingFromReviews 0, adLevel
        // Basic -> hidden.
        if ((listingDetail?.preciseBlendedRating == null && listingDetail?.ratingFromReviews == 0.0f) &&
            (listingDetail?.ratingFromReviews != 0.0f || isShowYourReview() || isShowLeaveReview() || isOLListing())
        ) {
            return false
        } else {
            return true
        }
    }

    /**
     * True only with no blended rating, a zero review rating and at least one review whose first
     * entry has owner set.
     */
    private fun isShowYourReview(): Boolean {
        return listingDetail?.let {
            listingDetail!!.preciseBlendedRating == null &&
            listingDetail!!.ratingFromReviews == 0.0f &&
            listingDetail!!.reviews.size > 0 &&
            listingDetail!!.reviews.isNotEmpty() &&
            listingDetail!!.reviews[0].owner
        } ?: false
    }

    /**
     * The observer is attached first, then text, then visibility (which also writes the review
     * values), then click handlers.
     */
    private fun reallyPopulateView() {
        setUpObserver()
        setUpValues()
        setUpViewVisibility()
        setUpListeners()
    }

    private fun setUpListeners() {
        llRatingBar?.setOnClickListener {
            listener?.onReviewAndStarClicked()
        }
        tvYourReview?.setOnClickListener {
            listener?.onReviewAndStarClicked()
        }
        tvLeaveReview?.setOnClickListener {
            listener?.onLeaveReviewClicked()
        }
    }

    private fun setUpObserver() {
        // Bound to viewLifecycleOwner, so this must run once the view exists; both callers reach
        // it only after populateView has started.
        listingReviewsViewModel?.
            listingReviewDetails?.observe(viewLifecycleOwner, reviewDetailsObserver)
    }

    private fun setUpReviewValues() {
        // Writes values only when the rating row would be shown, taking the count from
        // listingDetail's review list.
        if (isReviewsApplicable() && isShowRating()) {
            ratingBarInHeader?.rating = rating
            tvReviewCount?.text = listingDetail?.reviews?.size.toString()
        }
    }

    private fun setUpValues() {
        listingDetail?.let {
            // Without a name, address line one becomes the title and line two the subtitle; with a
            // name, both lines are joined as "line one, line two".
            if (it.name.isNullOrEmpty()) {
                tvPropertyName?.text = it.address.addressLineOne
                tvPropertyAddress?.text = it.address.addressLineTwo
            } else {
                tvPropertyName?.text = it.name
                tvPropertyAddress?.text =
                    String.format("%s, %s", it.address.addressLineOne, it.address.addressLineTwo)
            }
        }
    }

    private fun setUpViewVisibility() {
        val isPropertyCentric = isPropertyCentric()
        // Property-centric listings replace every review view with the type label; other ad levels
        // hide the label and choose each review view from the show rules.
        if (isPropertyCentric) {
            llRatingBar?.visibility = View.GONE
            tvYourReview?.visibility = View.GONE
            tvLeaveReview?.visibility = View.GONE

            tvListingTypeLabel?.visibility = View.VISIBLE
            tvListingTypeLabel?.text = listingTypeLabel
        } else {
            tvListingTypeLabel?.visibility = View.GONE
            llRatingBar?.visibility = if (isReviewsApplicable() && isShowRating()) View.VISIBLE else View.GONE
            tvLeaveReview?.visibility = if (isShowLeaveReview()) View.VISIBLE else View.GONE
            tvYourReview?.visibility = if (!isShowYourReview()) View.GONE else View.VISIBLE
            setUpReviewValues()
        }
    }

    /**
     * Writes unconditionally, unlike setUpReviewValues, so an emission can fill the rating bar
     * even when it is hidden.
     */
    private fun setUpdatedRatingReviewCount(rating: Float, size: Int) {
        ratingBarInHeader?.rating = rating
        tvReviewCount?.text = size.toString()
    }

    private fun shouldShowRealRating(): Boolean {
        // Compared with true so an unset flag counts as off.
        return UserSession.getFlagBoolValue(FeatureFlag.SHOW_REAL_RATING_ENABLED) == true
    }

    override
    fun getLayoutId(): Int { return R.layout.fragment_ldp_sticky_header }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // Marked BUSY before binding so a later setUpDetails knows the views exist but are not yet
        // populated.
        populateHasBeenCalled = POPULATING_BUSY
        llRatingBar = view?.findViewById(R.id.llRatingBar)
        tvYourReview = view?.findViewById(R.id.tvYourReview)
        tvLeaveReview = view?.findViewById(R.id.tvLeaveReview)
        tvPropertyName = view?.findViewById(R.id.tvPropertyName)
        tvPropertyAddress = view?.findViewById(R.id.tvPropertyAddress)
        tvListingTypeLabel = view?.findViewById(R.id.tvListingTypeLabel)
        tvReviewCount = view?.findViewById(R.id.tvReviewCount)
        ratingBarInHeader = view?.findViewById(R.id.ratingBarInHeader)

        // Details already stored by setUpDetails are populated now, and DONE stops later
        // setUpDetails calls from populating again.
        if (listingDetail != null) {
            populateHasBeenCalled = POPULATING_DONE
            reallyPopulateView()
        }
    }

    /**
     * Always stores the data but populates only in the BUSY state; since it never moves the state
     * past BUSY, each further call repopulates.
     */
    fun setUpDetails(l: ListingDetail, lr: ListingReviewsViewModel?) {
        listingDetail = l
        listingReviewsViewModel = lr

        if (populateHasBeenCalled == POPULATING_BUSY) {
            reallyPopulateView()
        }
    }

    /**
     * Clicks read listener at click time through a safe call, so it can be set before or after the
     * views are populated.
     */
    fun setUpListener(listener: IStickyHeaderOnClickListener) {
        this.listener = listener
    }
}
