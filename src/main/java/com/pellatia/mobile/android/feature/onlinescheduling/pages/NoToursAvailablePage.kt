/*
 * Shows a page with a single contact button, which uses the scheduling view model shared with its
 * parent fragment. Clicking the button calls closeAndOpenDLForm on that view model, and opening
 * the page resets the scheduling progress to 0.
 */
package com.pellatia.mobile.android.feature.onlinescheduling.pages

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.shared.ui.fragments.BaseFragment

class NoToursAvailablePage : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): NoToursAvailablePage {
            return NoToursAvailablePage()
        }
    }

    private var btnContactProperty: Button? = null

    private lateinit var viewModel: OnlineSchedulingViewModel

    override fun getLayoutId(): Int = R.layout.fragment_no_tours_available
    override fun populateView(rootView: View?, savedInstanceState: Bundle?) {
        btnContactProperty = rootView?.findViewById(R.id.btn_contact_property)
        // The listener is attached before viewModel is assigned. This is safe because the lambda
        // reads viewModel only on click, after setupViewModel has run.
        setupListeners()
        setupViewModel()
        viewModel.updateSchedulingProgress(0)
    }

    private fun setupListeners() {
        btnContactProperty?.setOnClickListener {
            viewModel.closeAndOpenDLForm()
        }
    }


    private fun setupViewModel() {
        // This is the same parent-fragment scoping as ConfirmationPage, so both pages act on the
        // same view model instance.
        viewModel = ViewModelProvider(requireNotNull(parentFragment)).get(OnlineSchedulingViewModel::class.java)
    }


}
