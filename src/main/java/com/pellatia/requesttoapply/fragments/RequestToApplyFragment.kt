/*
 * Shows one listing's name, image and bed, bath and area summary from the ListingInfo passed in
 * the arguments, and hosts a RequestFragment in fragment_container below it. populateView binds
 * the views, registers the observers, reads the arguments, then fills the header and details. When
 * the host activity's view model later emits a listing, its inner listing replaces the stored one
 * and the header and details are drawn again. When it emits a request response, the container
 * switches to the thank-you screen. The host must be a RequestToApplyActivity, since the view
 * model is reached by casting to it.
 */
package com.pellatia.requesttoapply.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.ecom.models.OLGetListingResponse
import com.pellatia.onlineleasing.enums.RentalListingType
import com.pellatia.repository.Repository
import com.pellatia.repository.bundle
import com.pellatia.requesttoapply.RequestToApplyActivity
import com.pellatia.requesttoapply.models.RequestToApplyResponse
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.ApartmentsUtil

class RequestToApplyFragment : BaseFragment() {

    companion object {
        val TAG: String = RequestToApplyFragment::class.java.simpleName
        const val PARAM_LISTING_INFO = "ol_listing_info"

        fun newInstance(listingDetail: ListingInfo?) =
            RequestToApplyFragment().apply {
                arguments = bundle { putParcelable(PARAM_LISTING_INFO, listingDetail) }
            }
    }

    /**
     * Set once from the arguments, but its inner listing is overwritten by each listingInfo
     * emission, so the later redraws read the fresh data.
     */
    private var listing: ListingInfo? = null
    private var tvListingName: TextView? = null
    private var ivImage: ImageView? = null
    private var tvDetails: TextView? = null
    private var tvClose: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_request_to_apply
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        tvListingName = view?.findViewById(R.id.tvListingName)
        ivImage = view?.findViewById(R.id.ivPropertyImage)
        tvClose = view?.findViewById(R.id.ivClose)
        tvDetails = view?.findViewById(R.id.tvDetails)
        setUpListeners()
        extractState()
        val fm = supportActivity.supportFragmentManager
        // On restore the fragment manager has already re-added the RequestFragment under its tag,
        // so it is reused rather than duplicated. If that tag is absent, the restored screen is kept.
        val netFragment: Fragment? = if (savedInstanceState == null) RequestFragment.newInstance()
        else fm.findFragmentByTag(RequestFragment.TAG)
        // A null result means restoring without a saved RequestFragment, and then no transaction
        // is run.
        if (netFragment != null) fm.beginTransaction().replace(R.id.fragment_container, netFragment, RequestFragment.TAG)
            .commitAllowingStateLoss()
        loadHeader()
        updateInfo()
        // On large screens the close icon is hidden, so the activity can only be closed by other
        // means.
        tvClose?.visibility =
            if (ApartmentsUtil.isLargeScreen(activity)) View.GONE else View.VISIBLE
    }

    /**
     * Reads the listing passed in the fragment arguments into [listing].
     */
    private fun extractState() {
        // If the argument is missing, listing stays null and every field below renders from null
        // values.
        listing = arguments?.getParcelable(PARAM_LISTING_INFO);
    }

    /**
     * Returns null when there is no context; otherwise fills the ol_details template with the bed
     * text, the bath text and the raw area.
     */
    private fun buildDetails(context: Context?, listing: ListingInfo?): String? {
        val bedDetails = Listing.getBedDetails(listing?.listing?.beds)
        val bathDetails = Listing.getBathDetails(listing?.listing?.baths)
        // Building the Beds, Baths and Sq ft
        return context?.getString(
            R.string.ol_details,
            bedDetails,
            bathDetails,
            listing?.listing?.area
        )
    }

    /**
     * Loads the header title and image.
     */
    private fun loadHeader() {
        tvListingName?.text = getString(
            R.string.online_leasing_template_title_from_pds_listing,
            listing?.addressLineOne,
            listing?.addressLineTwo
        )

        // Prefers the inner listing's image URL and falls back to the outer ListingInfo's own URL
        // when the inner one is null.
        ivImage?.let { image ->
            val url =
                if (listing?.listing?.imageUrl != null) listing?.listing?.imageUrl
                else listing?.imageUrl
            Repository.loadImage("TAG", url, ImageView.ScaleType.CENTER_CROP, image)
        }
    }

    private fun setUpListeners() {
        tvClose?.setOnClickListener {
            supportActivity.finish()
        }
        // This is an unchecked cast, so it fails if the fragment is attached to any other
        // activity.
        val requestToApplyActivity = activity as RequestToApplyActivity
        val requestToApplyViewModel = requestToApplyActivity.requestToApplyViewModel
        // The response content is not read; any emission only triggers the switch to the thank-you
        // screen, and that switch waits until the activity is resumed.
        requestToApplyViewModel?.requestToApplyObservable?.observe(requestToApplyActivity, Observer<RequestToApplyResponse> { response ->
            requestToApplyActivity.lifecycleScope.launchWhenResumed {
                val thankyou = RequestToApplyThankYou()
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.fragment_container, thankyou, RequestToApplyThankYou.TAG)
                    ?.commitAllowingStateLoss()
            }
        })
        // This observer is tied to the fragment's lifecycle, unlike the one above, which is tied
        // to the activity.
        requestToApplyViewModel?.listingInfo?.observe(this, Observer<OLGetListingResponse> { response ->
            requestToApplyActivity.lifecycleScope.launchWhenResumed {
                    listing?.listing = response.listing
                    loadHeader()
                    updateInfo()
                }
        })
    }

    private fun updateInfo() {
        // The image is reloaded only when the inner URL is non-empty; otherwise the image chosen
        // by loadHeader stays.
        if (!listing?.listing?.imageUrl.isNullOrEmpty()) {
            ivImage?.let { image ->
                Repository.loadImage("TAG", listing?.listing?.imageUrl, ImageView.ScaleType.CENTER_CROP, image)
            }
        }
        // Property Name and its address
        if (listing?.listing?.listingType == RentalListingType.APARTMENT_COMMUNITY.rentalListingType && listing?.unitNumber != null) {
            tvListingName?.setTypeface(null, Typeface.BOLD)
            tvListingName?.text =
                listing?.propertyName?.let { it1 ->
                    if (it1.isNotEmpty()) listing?.propertyName else listing?.addressLineOne
                }
            val bedDetails = Listing.getBedDetails(listing?.listing?.beds)
            val bathDetails = Listing.getBathDetails(listing?.listing?.baths)
            // Building the Beds, Baths and Sq ft
            val details = StringBuilder()
            // This builds, for example, "Unit 4B, <beds>, <baths>, 850 Sq Ft"; a null area prints
            // as "null Sq Ft".
            details.append("Unit ").append(listing?.unitNumber).append(", ").append(bedDetails)
                .append(", ")
                .append(bathDetails).append(", ").append(listing?.listing?.area.toString())
                .append(" Sq Ft")
            tvDetails?.text = details.toString()
        } else {
            // All other listings take their title from the inner listing's street, city, state and
            // postal code.
            tvListingName?.text = context?.getString(
                R.string.online_leasing_template_title,
                listing?.listing?.address?.streetAddress,
                listing?.listing?.address?.city, listing?.listing?.address?.state,
                listing?.listing?.address?.postalCode
            )
            tvDetails?.text = buildDetails(context, listing)
        }
        // Applied after both branches, so the details text is always 16sp.
        tvDetails?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    }
}
