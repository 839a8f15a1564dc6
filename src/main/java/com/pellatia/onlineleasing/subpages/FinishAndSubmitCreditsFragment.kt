package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.PaymentCreditsViewModel

/**
 * Payment part of the finish page when the renter has screening credits: shows how many are left
 * instead of the card form; no payment is taken.
 */
class FinishAndSubmitCreditsFragment : Fragment() {

    var viewModel: PaymentCreditsViewModel = PaymentCreditsViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_with_credits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvCreditsDescription)?.text = viewModel.getDescription() ?: ""
    }
}
