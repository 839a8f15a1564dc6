/*
 * Supplies the text and flags for the unit details screen from a rental and its listing detail.
 * onBind leaves the binding untouched; apart from the fields set at construction, each value comes
 * from a getter that recomputes from the two models on every call.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.text.TextUtils

import androidx.databinding.Bindable

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsBinding
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.viewmodel.BindingViewModel

import java.util.ArrayList

class UnitDetailBindingViewModel(private val listingRental: ListingRental, private val listingDetail: ListingDetail) : BindingViewModel<FragmentUnitDetailsBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_unit_details

    var modelKey: String? = listingRental.modelKey
    val unitKey: String? = listingRental.unitKey
    val unitNumber: String? = listingRental.unitNumber

    val isPhoneNumberEmpty = TextUtils.isEmpty(listingDetail.phoneNumber)
    val isEmailEmpty = !listingDetail.hasLeadEmail()

    var attachments: ArrayList<ListingAttachment>? = null
    /**
     * Falls back to the first address line when the listing has no name; being a var, a later
     * assignment also changes the toolbar title fallback.
     */
    var propertyName: String = listingDetail.name ?: listingDetail.address.addressLineOne

    override fun onBind(binding: FragmentUnitDetailsBinding) {
        // INFO: Not using databinding
    }

    @get:Bindable
    val toolbarTitle: String
        get() {
            // Prefers the model name, then the unit number, then propertyName; blank values are
            // skipped, e.g. a model name of spaces with unit number 12B gives 12B.
            if (!listingRental.modelName.isNullOrEmpty() && !listingRental.modelName.isNullOrBlank()) {
                return listingRental.modelName
            }
            return if (!listingRental.unitNumber.isNullOrEmpty() && !listingRental.unitNumber.isNullOrBlank()) {
                listingRental.unitNumber!!
            } else propertyName
        }

    /**
     * Joins the non-empty bed and bath texts with a comma, e.g. "2 Beds" and "1 Bath" give "2
     * Beds, 1 Bath"; with neither it returns an empty string.
     */
    val secondLineBedBath: String
        get() {
            val sb = StringBuilder()
            if (listingRental.beds != null && listingRental.beds.isNotEmpty()) {
                sb.append(listingRental.beds)
            }
            if (listingRental.baths != null && listingRental.baths.isNotEmpty()) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(listingRental.baths)
            }
            return sb.toString()
        }

    val secondLineSquareFeet: String
        get() = FormatUtils.formatSF(listingRental.area)

    /**
     * Uses the price range only for multifamily listings on the total-monthly all-in price with a
     * non-empty range; otherwise the rent range, wrapped in rent_per_person when rentPricingType
     * is "2".
     */
    val secondLineRentRange: String?
        get() {
            if (listingDetail.allInPrice != null && listingDetail.allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE.value) {
                if (listingRental.priceRange?.isNotEmpty() == true && listingDetail.isMultifamily == true) {
                    return listingRental.priceRange
                }
            }
            return if (listingRental.rentPricingType == "2")
                ApartmentsApp.context.getString(R.string.rent_per_person, listingRental.rentRange)
            else
                listingRental.rentRange
        }

    val secondSubTitle: String
        get() = secondLineBedBath + ", " + secondLineSquareFeet;

    /**
     * Both flags are false when the price range equals the localized call-for-rent text; otherwise
     * each follows whether allInPrice matches its own AllInPrice value.
     */
    val showTotalMonthly: Boolean
        get() = ((listingRental.priceRange != ApartmentsApp.context.getString(R.string.call_for_rent_text))
                && (listingDetail.allInPrice != null && listingDetail.allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE.value))

    val showPlusFees: Boolean
        get() = ((listingRental.priceRange != ApartmentsApp.context.getString(R.string.call_for_rent_text))
                && (listingDetail.allInPrice != null && listingDetail.allInPrice == AllInPrice.PLUS_FEES.value))

    companion object {
        const val TAG = "UnitDetailBindingViewModel"
    }
}
