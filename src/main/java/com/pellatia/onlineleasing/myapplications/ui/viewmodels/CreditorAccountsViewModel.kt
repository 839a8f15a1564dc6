/*
 * Shows creditor accounts as numbered tabs, one per group in items, with a payment summary view
 * and a payment history view that both follow the selected index. onBind creates the two child
 * view models on the first bind and only reattaches them to the new views on later binds, so they
 * survive rebinding; it then rebuilds the tabs. Tab selection and onNext both go through
 * updateData, which stores position, forwards it to both children and refreshes the trade line
 * name. setCallback must be called before the legend is clicked.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ApplicationFancyTabsViewBinding
import com.pellatia.onlineleasing.myapplications.models.creditreport.CreditorSummaryInfo
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.repository.inflate
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter
import com.pellatia.shared.ui.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout

class CreditorAccountsViewModel(
    val items: List<List<Pair<String, RowType>>>,
    title: String? = null,
    header: String,
    val summaryInfo: List<CreditorSummaryInfo>
) : BaseViewApplicationViewModel<ApplicationFancyTabsViewBinding>(title, header, false) {

    /**
     * True while the summary view is chosen; onPaymentHistoryClick flips it, and only this class
     * can set it.
     */
    var summarySelected: Boolean = true
        @Bindable
        get
        private set

    /**
     * Because this is lateinit, onLegendClick throws UninitializedPropertyAccessException if
     * setCallback was never called.
     */
    private lateinit var callback: Callback

    override fun getLayoutId() = R.layout.application_fancy_tabs_view
    /**
     * There is no list of its own here: the content comes from the two child view models, so both
     * hooks return null.
     */
    override fun getAdapter(): BaseRowAdapter<out BaseViewHolder<*>, *>? = null
    override fun getRecycler(binding: ApplicationFancyTabsViewBinding): RecyclerView? = null

    private var paymentSummaryViewModel: PaymentSummaryViewModel? = null
    private var paymentHistoryViewModel: PaymentHistoryViewModel? = null

    /**
     * Index of the current tab, shared by updateData, onNext and getTradeLineName.
     */
    private var position = 0

    override fun onBind(binding: ApplicationFancyTabsViewBinding) {
        super.onBind(binding)
        if (paymentHistoryViewModel == null) {
            paymentHistoryViewModel = PaymentHistoryViewModel(summaryInfo, binding.historyView)
        } else {
            paymentHistoryViewModel?.addView(binding.historyView)
        }
        if (paymentSummaryViewModel == null) {
            paymentSummaryViewModel =
                PaymentSummaryViewModel(items,summaryInfo, binding.summaryView)
        } else {
            paymentSummaryViewModel?.addView(binding.summaryView)
        }
        binding.viewModel = this
        setupTabs(binding)
    }

    private fun setupTabs(binding: ApplicationFancyTabsViewBinding) {
        // Clearing first keeps a rebind from duplicating tabs and tab listeners.
        binding.tabs.clearOnTabSelectedListeners()
        binding.tabs.removeAllTabs()
        for (i in items.indices) {
            val tab = binding.tabs.newTab()
            // Tab numbers are one-based and padded to two digits: index 0 gives "01", and index 11
            // gives "12".
            tab.text = (i + 1).toString().padStart(2, '0')
            binding.tabs.addTab(tab)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateData(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun updateData(position: Int) {
        this.position = position
        paymentHistoryViewModel?.updateData(position)
        paymentSummaryViewModel?.updateData(position)
        // Only tradeLineName is notified here; tab selection does not refresh the other bindables.
        notifyPropertyChanged(BR.tradeLineName)
    }

    @Bindable
    fun getTotalLines(): String {
        return summaryInfo.size.toString()
    }

    @Bindable
    fun getTradeLineName(): String? {
        // This guards only the empty list; otherwise position indexes summaryInfo directly, so it
        // relies on summaryInfo having an entry for every tab index.
        if (summaryInfo.isEmpty()) return null
        return summaryInfo[position].tradeLineName
    }

    @Bindable
    fun getIsExpanded() = isExpandedValue

    fun onLegendClick(view: View) {
        callback.onLegendClick()
    }

    fun onNext(view: View) {
        // wrap around to the first item after the last one
        if (position == items.size - 1) position = -1
        // With three items at position 2, position is set to -1 and ++position passes 0;
        // notifyChange then refreshes every bindable.
        updateData(++position)
        notifyChange()
    }

    fun onPaymentHistoryClick(v: View) {
        summarySelected = !summarySelected
        notifyPropertyChanged(BR.summarySelected)
    }

    fun setCallback(callback: Callback): CreditorAccountsViewModel {
        this.callback = callback
        return this
    }

    interface Callback {
        fun onLegendClick()
    }

    data class LegendItem(
        val legend: String? = null,
        val text: String,
        val textColor: Int? = null,
        val iconRes: Int? = null
    )

    /**
     * context must be non-null, because the !! throws otherwise.
     */
    class LegendAdapter(context: Context?, items: List<LegendItem>) :
        ArrayAdapter<LegendItem>(context!!, R.layout.item_legend, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // The row is inflated only when no recycled view is offered; otherwise the given view
            // is reused.
            if (convertView == null) {
                convertView = context.inflate(R.layout.item_legend)
            }
            val item = getItem(position)
            // An icon takes precedence: it is shown and the legend text is blanked. Otherwise a
            // given text color is applied to the legend, and with neither only the legend text is
            // set.
            if (item?.iconRes != null) {
                convertView.findViewById<AppCompatImageView>(R.id.iv_check)!!
                    .setImageResource(item.iconRes)
                convertView.findViewById<AppCompatImageView>(R.id.iv_check)!!.visibility = View.VISIBLE
                (convertView.findViewById<TextView>(R.id.tv_legend) as TextView).text = ""
            } else if (item?.textColor != null) {
                (convertView.findViewById<TextView>(R.id.tv_legend) as TextView).text = item.legend
                (convertView.findViewById<TextView>(R.id.tv_legend) as TextView).setTextColor(item.textColor)
            } else {
                (convertView.findViewById<TextView>(R.id.tv_legend) as TextView).text = item?.legend
            }
            (convertView.findViewById<TextView>(R.id.tv_text) as TextView).text = item?.text
            return convertView
        }
    }
}
