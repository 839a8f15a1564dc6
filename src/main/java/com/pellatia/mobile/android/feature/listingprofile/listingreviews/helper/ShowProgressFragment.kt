/*
 * Shows a dialog, built on the shared custom-toolbar dialog base, that displays only a progress
 * indicator. Its layout is show_progress, setupUi makes the progress_bar view visible, and close
 * dismisses the dialog. showprogress only constructs an instance, so showing it is left to the
 * caller.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pellatia.mobile.android.R
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog

class ShowProgressFragment : BaseCustomToolbarDialog() {
    companion object {
        @SuppressLint("ResourceType")
        fun showprogress(f: Fragment): ShowProgressFragment {
            val progressBar = ShowProgressFragment()

            return progressBar
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.show_progress
    }

    override fun getGuideLinePercentage(): Float = 0F

    override fun onDismissListener() {}

    override fun setupUi(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The show_progress layout must contain progress_bar, because the result is assigned to a
        // non-null View.
        val progressBar: View = view.findViewById<View>(R.id.progress_bar)
        progressBar.setVisibility(View.VISIBLE)
    }

    public fun close() {
        this.dismiss()
    }
}
