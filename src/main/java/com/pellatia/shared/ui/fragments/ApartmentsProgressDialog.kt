/*
 * Shows a loader dialog from a fixed layout resource, with a guideline percentage of 1 and no UI
 * setup of its own.
 */
package com.pellatia.shared.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.pellatia.shared.R

/**
 * Apartments Progress Dialog (apartment loader)
 */
class ApartmentsProgressDialog : BaseDialogFragment() {

    companion object {
        val TAG: String = ApartmentsProgressDialog::class.java.simpleName
    }

    override fun getGuideLinePercentage(): Float {
        return 1f
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_apartments_progress_dialog
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        // do nothing
    }

    /**
     * Setting windowAnimations to 0 makes the loader window appear and disappear without a
     * transition animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // set animation to null
        dialog.window!!.attributes.windowAnimations = 0
        return dialog
    }
}
