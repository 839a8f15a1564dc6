/*
 * Collects the applicant's monthly income range and credit range through two spinners, then
 * submits a request through the host activity's view model. The fragment must be hosted by
 * RequestToApplyActivity after its view model exists, because setupListeners casts the activity
 * and observes that view model's range LiveData. When a range response arrives, its observer puts
 * a prompt item in the backing list before the real items and rebuilds the spinner adapter from
 * that list. Spinner positions therefore index directly into creditRanges and incomeRanges. Only
 * the income selection is validated before sending.
 */
package com.pellatia.requesttoapply.fragments

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.utils.ValidationUtility
import com.pellatia.requesttoapply.RequestToApplyActivity
import com.pellatia.requesttoapply.models.CreditRangeItemsItem
import com.pellatia.requesttoapply.models.CreditRangesResponse
import com.pellatia.requesttoapply.models.IncomeRangeItemsItem
import com.pellatia.requesttoapply.models.IncomeRangesResponse
import com.pellatia.requesttoapply.models.RequestToApplyRequest
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.BrowserUtils

class RequestFragment : BaseFragment() {


    private var spinnerIncomeRange: AppCompatSpinner? = null
    private var spinnerCreditRange: AppCompatSpinner? = null
    private var termsButton: AppCompatTextView? = null
    private var sendRequestNowButton: AppCompatButton? = null
    private var errorMsg: AppCompatTextView? = null
    /**
     * These lists back the spinners row for row, so a selected position is used as a list index
     * when the request is built.
     */
    private val creditRanges:ArrayList<CreditRangeItemsItem>  = arrayListOf()
    private val incomeRanges:ArrayList<IncomeRangeItemsItem>  = arrayListOf()


    companion object {
        val TAG: String = RequestFragment::class.java.simpleName

        fun newInstance(): RequestFragment {
            return RequestFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_request
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {

        spinnerIncomeRange = view?.findViewById(R.id.spinner_income_range)
        spinnerCreditRange = view?.findViewById(R.id.spinner_credit_range)
        termsButton = view?.findViewById(R.id.footer_terms)
        errorMsg = view?.findViewById(R.id.txt_error)
        sendRequestNowButton = view?.findViewById(R.id.btn_send_request)

        setupListeners()
    }

    /**
     * The adapter shows each item's text, with a null text shown as empty. context!! throws if the
     * fragment is detached when data arrives.
     */
    private fun loadCreditSpinner() {
        val dataAdapter = ArrayAdapter(
            context!!,
            R.layout.custom_spinner_item,
            creditRanges.map { it.creditRangeText.orEmpty() })
        dataAdapter.setDropDownViewResource(
            R.layout.custom_spinner_dropdown_item
        )
        spinnerCreditRange?.adapter = dataAdapter
    }
    private fun loadIncomeSpinner() {
        val dataAdapter = ArrayAdapter(
            context!!,
            R.layout.custom_spinner_item,
            incomeRanges.map { it.incomeRangeText.orEmpty() })
        dataAdapter.setDropDownViewResource(
            R.layout.custom_spinner_dropdown_item
        )
        spinnerIncomeRange?.adapter = dataAdapter
    }

    private fun setupListeners() {

        termsButton?.setOnClickListener {
            BrowserUtils.openBrowser(context!!, getString(R.string.privacy_terms))
        }
        sendRequestNowButton?.setOnClickListener {
            val requestToApplyActivity = activity as RequestToApplyActivity
            // Validate income range before sending the request.
            if(spinnerIncomeRange?.selectedItemPosition?.let { it <= 0 } == true)
                {
                    spinnerIncomeRange?.let { ValidationUtility.showSpinnerError(it) }
                errorMsg?.visibility = View.VISIBLE
            }else{
                errorMsg?.visibility = View.GONE
                requestToApplyActivity.requestToApplyViewModel?.apply {
                    // Income is read by direct index, while credit uses getOrNull, so an
                    // out-of-range credit position yields null instead of throwing.
                    val request = RequestToApplyRequest(
                        requestToApplyActivity.listingInfo?.unitKey?:"",
                        spinnerIncomeRange?.let { incomeRanges[it.selectedItemPosition].incomeRangeTypeId?.toString() },
                        requestToApplyActivity.listingInfo?.listingKey,
                        spinnerCreditRange?.let { creditRanges.getOrNull(it.selectedItemPosition)?.creditRangeTypeId?.toString() })
                    submitRequest(request)
                }
            }
        }
        // The fragment is the lifecycle owner, so updates stop when its lifecycle is destroyed.
        val requestToApplyViewModel = (activity as RequestToApplyActivity).requestToApplyViewModel
        requestToApplyViewModel?.apply {
            creditRangesObservable?.observe(this@RequestFragment,creditRangeObserver)
        }
        requestToApplyViewModel?.apply {
            incomeRangesObservable?.observe(this@RequestFragment,incomeRangeObserver)
        }
    }

    private var creditRangeObserver: Observer<CreditRangesResponse> =
        Observer<CreditRangesResponse> {
            // The prompt is added before the response items so it sits at position 0, which the
            // send validation treats as no selection.
            creditRanges.add(
                CreditRangeItemsItem(
                    null,
                    "Select Credit"
                )
            )
            creditRanges.addAll(it.creditRangeItems?.filterNotNull()
                ?: emptyList())
            loadCreditSpinner()
            LoggingUtility.d(TAG, it.toString())
        }

    private var incomeRangeObserver: Observer<IncomeRangesResponse> =
        Observer<IncomeRangesResponse> {
            // The income prompt also lands at position 0, which the send button rejects with a
            // spinner error.
            incomeRanges.add(
                IncomeRangeItemsItem(
                    incomeRangeText = "Select monthly income range"
                )
            )
            incomeRanges.addAll(it.incomeRangeItems?.filterNotNull()
                ?: emptyList())
            loadIncomeSpinner()
            LoggingUtility.d(TAG, it.toString())
        }
}
