package com.pellatia.shared.ui.dialog

import androidx.fragment.app.FragmentManager
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.ui.fragments.ApartmentsProgressDialog

/**
 * Singleton object that exists just to manage showing and hiding of the progress dialog
 */
object AptsProgressDialog {

    /**
     * One dialog instance, created on first use, serves every show and hide call.
     */
    private val progress: ApartmentsProgressDialog by lazy { ApartmentsProgressDialog() }

    /**
     * show or hide the progress
     */
    fun show(fm: FragmentManager, show: Boolean) {
        try {
            if (show) {
                progress.show(fm, ApartmentsProgressDialog.TAG, true)
            } else if (progress.isAdded) {
                progress.dismissAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            LoggingUtility.e(ApartmentsProgressDialog.TAG,"error while dismissing progress", e)
        }
    }
}
