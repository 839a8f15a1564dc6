/*
 * Shows a flat list of charge rows with no expand or collapse handling; every bind builds a new
 * adapter from items and attaches it through RecyclerViewBuilder.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import com.pellatia.R
import com.pellatia.databinding.ApplicationChargeRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.pellatia.shared.viewmodel.BindingViewModel

class ChargesInfoViewModel(val items: List<Pair<String, RowType>>) : BindingViewModel<ApplicationChargeRowBinding>() {

    override fun onBind(binding: ApplicationChargeRowBinding) {
        RecyclerViewBuilder(binding.recyclerView).setAdapter(
            ViewApplicationRowAdapter(
                if (items.isEmpty()) ArrayList<Pair<String, RowType>>() else items
            )
        ).build()
    }

    override fun getLayoutId(): Int {
        return R.layout.application_charge_row
    }

}
