package com.pellatia.onlineleasing.myapplications

import com.pellatia.databinding.LayoutMyapplicationBannerBinding
import com.pellatia.onlineleasing.myapplications.models.Application
import com.pellatia.shared.ui.base.BaseViewHolder

/**
 * The banner row at the top of my applications (row type 0): the layout's text says it all, the
 * row carries no data of its own.
 */
class BannerViewHolder(val binding: LayoutMyapplicationBannerBinding) : BaseViewHolder<Application>(binding.root)
