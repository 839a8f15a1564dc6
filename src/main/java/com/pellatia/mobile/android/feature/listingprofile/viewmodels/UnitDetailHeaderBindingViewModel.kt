/*
 * Copies rent, beds, baths, floor plan name, pricing type and a formatted area out of a
 * `RentalDetail` once, in the constructor, and exposes them and two derived flags to the unit
 * details header layout.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.Bindable
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsHeaderBinding
import com.pellatia.shared.models.listing.unit.RentalDetail
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.viewmodel.BindingViewModel

@StabilityInferred(parameters = 0)
class UnitDetailHeaderBindingViewModel : BindingViewModel<FragmentUnitDetailsHeaderBinding> {
    private val rentalDetail: RentalDetail
    val rent: String?
    val beds: String?
    val baths: String?
    val sqFt: String?
    val floorPlan: String?
    private val rentPricingType: String?

    override fun getLayoutId(): Int = R.layout.fragment_unit_details_header

    override fun onBind(binding: FragmentUnitDetailsHeaderBinding) {
        binding.setVariable(145, this)
    }

    constructor(rentalDetail: RentalDetail) : super() {
        this.rentalDetail = rentalDetail
        rent = rentalDetail.rentRange
        beds = rentalDetail.beds
        baths = rentalDetail.baths
        // Area is stored already formatted by `FormatUtils.formatSF`, so the layout shows the
        // string as is.
        sqFt = FormatUtils.formatSF(rentalDetail.area)
        floorPlan = rentalDetail.name
        rentPricingType = rentalDetail.rentPricingType
    }

    /**
     * True only when `rentPricingType` equals the string "2"; null or any other value gives false.
     */
    @get:Bindable
    val isRentPricingTypeAvailable: Boolean
        get() = rentPricingType == "2"

    /**
     * False when the floor plan name is null or empty.
     */
    @get:Bindable
    val isShowFloorPlan: Boolean
        get() = !floorPlan.isNullOrEmpty()
}
