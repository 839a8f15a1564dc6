/*
 * Shows a full-width dialog about an unavailable property. It reads an int "type" argument and,
 * for the off-market case, hides the title and replaces the body text. It then wires two buttons
 * that write a continue or withdraw choice into an activity-scoped SharedViewModel before
 * dismissing. setupUi must find the buttons before setUpListeners runs, because the listeners are
 * attached through those nullable fields.
 */
package com.pellatia.onlineleasing.myapplications

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.pellatia.R
import com.pellatia.shared.ui.fragments.BaseDialogFragment

class UnavailablePropertyFragment : BaseDialogFragment()  {

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var continueWithApplication: AppCompatButton? = null
    private var withdrawThisApplication: AppCompatButton? = null
    private var sharedViewModel: SharedViewModel? = null

    override fun getGuideLinePercentage(): Float {
        return 1f
    }

    override fun setupUi(view: View?, savedInstanceState: Bundle?) {
        // A missing argument yields 0, which matches whichever Type constant has ordinal 0.
        val type = arguments?.getInt("type") ?: 0

        /// setup UI

        tvTitle = view?.findViewById(R.id.tvTitle)
        tvContent = view?.findViewById(R.id.tvContent)

        // Only OFFMARKET changes the dialog; every other type keeps the layout's own title and
        // text.
        if(type == MyApplicationsDashboardFragment.Type.OFFMARKET.ordinal) {
            tvTitle?.visibility = View.GONE
            tvContent?.text = requireContext().getString(R.string.ol_no_longer_available)
        }

        continueWithApplication = view?.findViewById(R.id.btnContinueApplication)
        withdrawThisApplication = view?.findViewById(R.id.btnWithdrawApplication)

        setUpListeners()
    }

    private fun setUpListeners() {
        // The ViewModel is scoped to the activity, so the choice outlives this dialog and is
        // visible to other fragments of the same activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        continueWithApplication?.setOnClickListener {
            // Continue posts true and withdraw posts false; both buttons dismiss afterwards.
            sharedViewModel?.setShouldContinue(true)
            dismiss()
        }
        withdrawThisApplication?.setOnClickListener {
            sharedViewModel?.setShouldContinue(false)
            dismiss()
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.property_not_available
    }

    companion object {
        const val TAG = "UnavailablePropertyFragment"
    }


}
