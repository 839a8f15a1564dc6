/*
 * Binds a charge menu row: the item becomes chargeTitleInfo, and UIUtils.setSpannedTextColor
 * receives the item, charge_red, the range 0 to 9 and the chargeNumber view.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders

import com.pellatia.R
import com.pellatia.databinding.ApplicationChargeMenuRowBinding
import com.pellatia.shared.ui.base.BaseViewHolder
import com.pellatia.shared.utils.UIUtils

class ChargeViewHolder(val binding: ApplicationChargeMenuRowBinding) : BaseViewHolder<String>(binding.root) {
	override fun bind(item: String) {
		with(binding) {
			chargeTitleInfo = item
			UIUtils.setSpannedTextColor(binding.root.context, item, R.color.charge_red, 0, 9, chargeNumber)
		}
	}
}
