/*
 * Shows a bottom sheet dialog whose content is the Compose AllInPriceBottomSheet, fed with price,
 * rent and fee range strings and a text flag. newInstance packs these values into the arguments
 * bundle. onCreate reads them back into the fields before onCreateView builds the ComposeView, so
 * the sheet sees whatever onCreate stored.
 */
package com.pellatia.mobile.android.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import unnamed.AllInPriceBottomSheet

class AllInPriceTooltipFragment : BottomSheetDialogFragment() {
    internal var priceRange: String? = null
    internal var rentRange: String? = null
    internal var feesRange: String? = null
    internal var hasText: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            priceRange = it.getString(ARG_PRICE_RANGE)
            rentRange = it.getString(ARG_RENT_RANGE)
            feesRange = it.getString(ARG_FEES_RANGE)
            // getBoolean gives false when the key is missing, so once arguments exist this field
            // is never null, even though its type allows null. It stays null only when arguments
            // is null.
            hasText = it.getBoolean(ARG_HAS_TEXT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext() throws if the fragment is not attached. The content lambda reads the
        // fields when it composes, not when setContent is called.
        return ComposeView(requireContext()).apply {
            setContent {
                CoStarTheme {
                    // onClose calls dismiss(), so the Compose content can close its own dialog.
                    AllInPriceBottomSheet(
                        priceRange = priceRange,
                        rentRange = rentRange,
                        feesRange = feesRange,
                        hasText = hasText,
                        onClose = { dismiss() },
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "AllInPriceTooltipFragment"
        private const val ARG_PRICE_RANGE = "price_range"
        private const val ARG_RENT_RANGE = "rent_range"
        private const val ARG_FEES_RANGE = "fees_range"
        private const val ARG_HAS_TEXT = "has_text"

        @JvmStatic
        fun newInstance(
            priceRange: String?,
            rentRange: String?,
            feesRange: String?,
            hasText: Boolean?,
        ): AllInPriceTooltipFragment {
            return AllInPriceTooltipFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(ARG_PRICE_RANGE, priceRange)
                        putString(ARG_RENT_RANGE, rentRange)
                        putString(ARG_FEES_RANGE, feesRange)
                        // A Bundle boolean cannot hold null, so a null hasText is stored as false.
                        putBoolean(ARG_HAS_TEXT, hasText ?: false)
                    }
            }
        }
    }
}
