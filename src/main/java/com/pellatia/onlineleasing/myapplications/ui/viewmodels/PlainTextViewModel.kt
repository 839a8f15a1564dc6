/*
 * Shows a block of plain footer text, with an optional header and separator, in the application
 * report footer layout. Because it passes hasRecycler = false, its adapter and recycler are both
 * null, and onBind just copies the three constructor values into the binding.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import com.pellatia.R
import com.pellatia.databinding.ApplicationReportFooterBinding

open class PlainTextViewModel(
    protected val footerData: String,
    private val headerData: String? = null,
    private val showSeparator: Boolean? = true,
) : BaseViewApplicationViewModel<ApplicationReportFooterBinding>(hasRecycler = false) {


    override fun getLayoutId(): Int {
        return R.layout.application_report_footer
    }

    override fun getAdapter(): Nothing? = null
    override fun getRecycler(binding: ApplicationReportFooterBinding): Nothing? = null

    override fun onBind(binding: ApplicationReportFooterBinding) {
        super.onBind(binding)
        with(binding) {
            this.footerData = this@PlainTextViewModel.footerData
            this.headerData = this@PlainTextViewModel.headerData
            this.showSeparator = this@PlainTextViewModel.showSeparator
            // A header is only present for some uses, and when there is one the footer text is set
            // to 15sp.
            if (this@PlainTextViewModel.headerData != null) footer.textSize = 15f
        }
    }

}
