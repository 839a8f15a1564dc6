/*
 * Shows the explanation of the verified-renter badge as a bottom sheet whose text all comes from
 * string resources. onCreateView inflates the binding and keeps it in a field, onViewCreated fills
 * the bar image and the three text views, and onStart opens the sheet at full height. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentVerifyRenterInfoBinding

/**
 * Bottom sheet that explains the "Verified Renter" badge on a review: who gets it and how the
 * renter was verified. Opened from the reviews section of the listing page.
 */
class VerifyRenterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated reads it with a safe call.
     */
    private var binding: FragmentVerifyRenterInfoBinding? = null

    /**
     * The returned style is applied to the dialog window that holds the sheet.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = FragmentVerifyRenterInfoBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ivBottomSheetBar.setImageResource(R.drawable.ic_bottom_sheet_bar)
            tvLabelVerifyRenter.text = getString(R.string.verified_renter)
            tvLabelVerifyRenter1.text = getString(R.string.verify_renter_info_title)
            tvVerifyRenter.text = getString(R.string.verify_renter_info_text)
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet opens fully; dragging it down dismisses it.
        (view?.parent as? View)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                // STATE_EXPANDED opens the sheet at full height, and skipCollapsed sends a
                // downward drag straight to hidden instead of stopping at the peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super because the fragment can outlive its view, and a kept binding would
        // hold on to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "VerifyRenterDialogFragment"

        fun newInstance(): VerifyRenterDialogFragment = VerifyRenterDialogFragment()
    }
}
