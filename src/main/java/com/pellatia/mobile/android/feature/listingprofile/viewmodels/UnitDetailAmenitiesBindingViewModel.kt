/*
 * Backs the unit amenities screen: it exposes one bindable adapter and, on the first bind, fills
 * it with one UnitDetailSubAmenitiesBindingViewModel per amenity group, in list order.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import androidx.databinding.Bindable

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsAmenitiesBinding
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter
import com.pellatia.shared.viewmodel.BindingViewModel

class UnitDetailAmenitiesBindingViewModel(private val amenityGroups: List<AmenityGroup>) : BindingViewModel<FragmentUnitDetailsAmenitiesBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_unit_details_amenities

    /**
     * Created once with the model and filled on the first bind only.
     */
    @get:Bindable
    val adapter: BindingRecyclerAdapter<UnitDetailSubAmenitiesBindingViewModel> =
        BindingRecyclerAdapter()

    /**
     * Guards the fill so rebinding the same model does not add the groups again; an empty group
     * list leaves the adapter empty but still marks it filled.
     */
    private var adapterFilled = false

    override fun onBind(binding: FragmentUnitDetailsAmenitiesBinding) {
        binding.setVariable(145, this)

        if (adapterFilled) return
        adapterFilled = true
        for (amenityGroup in amenityGroups) {
            adapter.add(UnitDetailSubAmenitiesBindingViewModel(amenityGroup))
        }
    }
}
