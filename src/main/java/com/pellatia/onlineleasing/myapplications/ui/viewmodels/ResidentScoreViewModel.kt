/*
 * Shows a resident score next to a list of labelled rows in the credit score layout. The base view
 * model handles the title, header and recycler through getAdapter and getRecycler, and onBind then
 * adds the score and wires the "what's this" link to the Callback.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import androidx.databinding.Bindable
import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ApplicationCreditScoreViewBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter
import java.util.ArrayList

class ResidentScoreViewModel(
    val data: ArrayList<Pair<String, RowType>>,
    title: String? = null,
    header: String,
    val score: String
) : BaseViewApplicationViewModel<ApplicationCreditScoreViewBinding>(title, header) {

    companion object {
        val TAG: String = ResidentScoreViewModel::class.java.simpleName
    }

    interface Callback {
        fun onWhatsThisClick()
    }

    override fun getLayoutId(): Int = R.layout.application_credit_score_view

    override fun getAdapter() = ViewApplicationRowAdapter(data)

    override fun getRecycler(binding: ApplicationCreditScoreViewBinding) = binding.recyclerView

    /**
     * setCallback must be called before the user taps the link, because an unset lateinit throws
     * when it is read.
     */
    private lateinit var callback: Callback

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setCallback(callback: Callback): ResidentScoreViewModel {
        this.callback = callback
        return this
    }

    override fun onBind(binding: ApplicationCreditScoreViewBinding) {
        super.onBind(binding)
        // The score goes through setVariable with the generated BR id, not through a typed setter.
        binding.setVariable(BR.creditScore, score)
        binding.whatsThis.setOnClickListener { callback.onWhatsThisClick() }
        binding.model = this
    }

    /**
     * Exposes the base view model's isExpandedValue to the layout, which reads it through
     * binding.model.
     */
    @Bindable
    fun getIsExpanded(): Boolean? = isExpandedValue

}
