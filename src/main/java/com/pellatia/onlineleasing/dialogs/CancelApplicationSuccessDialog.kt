/*
 * Offers two exits after a successful cancellation: view my application, or start a new search.
 * Each button dismisses the dialog, stores the matching OnlineLeasingSteps step index in
 * ApplicationService, sets a result code on the host activity and finishes it. Navigation is then
 * left to whatever started that activity.
 */
package com.pellatia.onlineleasing.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.shared.ui.fragments.BaseDialogFragment

internal class CancelApplicationSuccessDialog : BaseDialogFragment() {
    private var btnViewApplication: AppCompatButton? = null
    private var btnStartNewSearch: AppCompatButton? = null

    private fun setUpListeners() {
        btnViewApplication?.setOnClickListener {
            dismiss()
            // The page index is set before the activity finishes, so it is already stored when the
            // caller reacts to the result.
            ApplicationService.setPageIndex(OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex)
            // Result code read by the calling activity: show my application
            activity?.setResult(19239)
            activity?.finish()
        }

        btnStartNewSearch?.setOnClickListener {
            dismiss()
            ApplicationService.setPageIndex(OnlineLeasingSteps.NAVIGATE_TO_SEARCH.stepIndex)
            // Result code read by the calling activity: start a new search
            activity?.setResult(19240)
            activity?.finish()
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_cancel_application_success
    }

    override fun getGuideLinePercentage(): Float {
        return 1f
    }

    /**
     * Both buttons come from the layout above. A missing id leaves its field null, and that button
     * gets no listener.
     */
    override fun setupUi(view: View?, savedInstanceState: Bundle?) {
        btnViewApplication = view?.findViewById(R.id.btn_cancel_view_my_app)
        btnStartNewSearch = view?.findViewById(R.id.btn_cancel_start_new_search)

        setUpListeners()
    }

    companion object {
        val TAG: String = CancelApplicationSuccessDialog::class.java.simpleName
    }
}
