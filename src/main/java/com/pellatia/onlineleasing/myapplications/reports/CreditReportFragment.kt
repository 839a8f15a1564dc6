/*
 * Turns a loaded credit report response into the ordered list of row view models that the report
 * screen shows. Each section row is a lazy property. Its factory reads reportResponse and the
 * fragment's context the first time rows is read. When the section's data is null, empty, or has a
 * zero count or score, the factory returns buildEmptyViewModel instead. The rows getter builds a
 * fresh list on every call but reuses the same cached row objects, which lets
 * collapseButtonStartIndex find the resident score row by identity. Two row callbacks open
 * dialogs: a legend list for creditor accounts and an explanatory dialog for the resident score,
 * whose click listener is this fragment.
 */
package com.pellatia.onlineleasing.myapplications.reports

import androidx.core.content.ContextCompat
import com.pellatia.R
import com.pellatia.onlineleasing.enums.PMCProviderType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.BaseViewApplicationViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.CreditorAccountsViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel
import com.pellatia.shared.ui.dialog.CloseableAlertDialog
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.viewmodel.BindingViewModel
import java.math.BigDecimal

/**
 * Implements the dialog click listener so it can pass itself to the resident score dialog created
 * further down.
 */
class CreditReportFragment : BaseReportFragment(), CloseableAlertDialog.OnDialogClickListener {
    /**
     * Each row is created once and cached, so later reads of rows return the same instance.
     * Because creation is deferred, reportResponse and context must be available before rows is
     * first read.
     */
    private val applicantlInfoRow: BasicViewModel by lazy {
        createApplicantlInfoRow()
    }

    /**
     * Built from reportResponse.creditNameAliases, under the name aliases header.
     */
    private val personalInfoRow: BasicViewModel by lazy {
        createPersonalInfoRow()
    }

    private val residentScoreRow: BaseViewApplicationViewModel<*> by lazy {
        createResidentScoreRow()
    }

    private val profileSummaryRow: BaseViewApplicationViewModel<*> by lazy {
        createProfileSummaryRow()
    }

    private val creditSummaryRow: BaseViewApplicationViewModel<*> by lazy {
        createCreditSummaryRow()
    }

    private val fraudAlertRow: BaseViewApplicationViewModel<*> by lazy {
        createFraudAlertRow()
    }

    private val employmentHistoryRow: BasicViewModel by lazy {
        createEmploymentHistoryRow()
    }

    private val collectionsRow: BaseViewApplicationViewModel<*> by lazy {
        createCollectionsRow()
    }

    private val creditorAccountsRow: BaseViewApplicationViewModel<*> by lazy {
        createCreditorAccountsRow()
    }

    private val consumerAlertsRow: BasicViewModel by lazy {
        createConsumerAlertsRow()
    }

    private val addressHistoryRow: BasicViewModel by lazy {
        createAddressHistoryRow()
    }

    private val publicRecordsRow: BaseViewApplicationViewModel<*> by lazy {
        createPublicRecordsRow()
    }

    private val reportInquiriesRow: BasicViewModel by lazy {
        createReportInquiriesRow()
    }

    /**
     * The index is looked up in a freshly built list on each call, so it follows any reordering of
     * rows. With the current order the resident score row sits at index 4, so the result is 5, the
     * profile summary row.
     */
    override fun collapseButtonStartIndex(): Int {
        return rows.indexOf(residentScoreRow) + 1
    }

    /**
     * This order is the on-screen order and differs from the order the factory methods are
     * declared in. Moving a row before or after residentScoreRow changes which rows the collapse
     * index covers.
     */
    override val rows: List<BindingViewModel<*>>
        get() {
        return arrayListOf(
            applicantlInfoRow,
            personalInfoRow,
            addressHistoryRow,
            employmentHistoryRow,
            residentScoreRow,
            profileSummaryRow,
            creditSummaryRow,
            fraudAlertRow,
            collectionsRow,
            creditorAccountsRow,
            consumerAlertsRow,
            publicRecordsRow,
            reportInquiriesRow,
            tuFooter
        )
    }

    /**
     * Shared pattern for the plain list rows: a non-null, non-empty list becomes a BasicViewModel
     * with a localized header. Otherwise the row is an empty placeholder with the same header and
     * no custom message.
     */
    private fun createAddressHistoryRow(): BasicViewModel {
        return reportResponse.addressHistory?.takeIf { it.isNotEmpty() }
            ?.let {
                BasicViewModel(
                    data = it,
                    header = context?.getString(R.string.credit_report_address_history)!!
                )
            } ?: buildEmptyViewModel(getString(R.string.credit_report_address_history))
    }

    /**
     * The applicant info row is filled from reportResponse.personalInfo, while personalInfoRow
     * uses the name aliases list.
     */
    private fun createApplicantlInfoRow(): BasicViewModel {
        return reportResponse.personalInfo?.takeIf { it.isNotEmpty() }
            ?.let {
                BasicViewModel(
                    data = it,
                    header = context?.getString(R.string.credit_report_applicant_info)!!
                )
            } ?: buildEmptyViewModel(getString(R.string.credit_report_applicant_info))
    }

    /**
     * Needs both a non-empty list and a non-zero collectionsCount. For example, five entries with
     * a count of 0 still yield the placeholder with the no-collections text, while a count of 3
     * shows "3" as the total.
     */
    private fun createCollectionsRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.collectionsInfo
        return data?.takeIf { it.isNotEmpty() && reportResponse.collectionsCount != 0 }
            ?.let { dataList ->
                CollectionsViewModel.getInstance(
                    data = dataList.ifEmpty { emptyData },
                    header = context?.getString(R.string.credit_report_collections)!!,
                    summaryKey = getString(R.string.credit_report_total_collections),
                    summaryValue = reportResponse.collectionsCount.toString()
                )
            } ?: buildEmptyViewModel(
                getString(R.string.credit_report_collections),
                getString(R.string.credit_report_no_collections_found)
            )
    }

    private fun createConsumerAlertsRow(): BasicViewModel {
        return reportResponse.consumerAlerts?.takeIf { it.isNotEmpty() }?.let {
            BasicViewModel(
                data = it,
                header = context?.getString(R.string.credit_report_consumer_alerts)!!
            )
        } ?: buildEmptyViewModel(getString(R.string.credit_report_consumer_alerts))
    }

    /**
     * The row appears when the summary list is non-empty and totalDebt is not exactly 0.0. If any
     * link in the applicant-to-totalDebt chain is null, the comparison is null != 0.0, which is
     * true. The row is then still built, and its total falls back to a formatted zero.
     */
    private fun createCreditSummaryRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.creditSummary
        return data?.takeIf { it.isNotEmpty() && reportResponse.applicant?.creditReport?.creditSummary?.totalDebt != 0.0 }
            ?.let { dataList ->
                CollectionsViewModel.getInstance(
                    data = dataList,
                    header = context?.getString(R.string.credit_report_credit_summary)!!,
                    summaryKey = getString(R.string.credit_report_total_debt_title),
                    summaryValue = reportResponse.applicant?.creditReport?.creditSummary?.totalDebt?.let {
                        // Going through toString makes the BigDecimal hold the double's shortest
                        // decimal form. So 0.1 becomes exactly 0.1 rather than the long binary
                        // expansion that BigDecimal(double) would keep.
                        FormatUtils.formatCurrency(
                            BigDecimal(it.toString()), true
                        )
                    } ?: FormatUtils.formatCurrency(
                        BigDecimal.valueOf(0.toLong()),
                        true
                    ),
                    showBorder = false
                )
            } ?: buildEmptyViewModel(
            getString(R.string.credit_report_credit_summary),
            getString(R.string.credit_report_no_debt_found)
        )
    }

    /**
     * A missing creditorAndSummaryInfo is replaced by an empty list, so the view model gets a
     * non-null summary.
     */
    private fun createCreditorAccountsRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.creditorsAccountInfo
        return data?.takeIf { it.isNotEmpty() }
            ?.let {
                CreditorAccountsViewModel(
                    items = it,
                    header = context?.getString(R.string.credit_report_creditor_accounts)!!,
                    summaryInfo = reportResponse.creditorAndSummaryInfo ?: arrayListOf(),
                ).setCallback(object : CreditorAccountsViewModel.Callback {
                    // The legend list is rebuilt on each click. It holds a check icon entry, a
                    // no-information entry and three late-payment entries for 30, 60 and 90 days,
                    // drawn in red.
                    override fun onLegendClick() {
                        val items = mutableListOf(
                            CreditorAccountsViewModel.LegendItem(
                                "check",
                                getString(R.string.credit_report_legend_item_1),
                                iconRes = R.drawable.check
                            ),
                            CreditorAccountsViewModel.LegendItem(
                                getString(R.string.credit_report_legend_no_info),
                                getString(R.string.credit_report_legend_item_2)
                            ),
                            CreditorAccountsViewModel.LegendItem(
                                getString(R.string.credit_report_legend_days_30),
                                getString(R.string.credit_report_legend_item_days),
                                textColor = ContextCompat.getColor(context!!, R.color.red)
                            ),
                            CreditorAccountsViewModel.LegendItem(
                                getString(R.string.credit_report_legend_days_60),
                                getString(R.string.credit_report_legend_item_days),
                                textColor = ContextCompat.getColor(context!!, R.color.red)
                            ),
                            CreditorAccountsViewModel.LegendItem(
                                getString(R.string.credit_report_legend_days_90),
                                getString(R.string.credit_report_legend_item_days),
                                textColor = ContextCompat.getColor(context!!, R.color.red)
                            )
                        )
                        // The adapter renders the legend items inside a list dialog titled with
                        // the legend string.
                        val adapter = CreditorAccountsViewModel.LegendAdapter(context, items)
                        DialogUtils.showAlertDialogWithList(
                            context,
                            R.string.credit_report_legend_title,
                            adapter
                        )
                    }
                })
            } ?: buildEmptyViewModel(context?.getString(R.string.credit_report_creditor_accounts)!!)
    }

    /**
     * Same plain-row pattern, fed by employmentHistory.
     */
    private fun createEmploymentHistoryRow(): BasicViewModel {
        return reportResponse.employmentHistory?.takeIf { it.isNotEmpty() }?.let {
            BasicViewModel(
                data = it,
                header = context?.getString(R.string.credit_report_employment_history)!!
            )
        } ?: buildEmptyViewModel(getString(R.string.credit_report_employment_history))
    }

    /**
     * Same gating as collections: the fraud alert list must be non-empty and fraudAlertsCount
     * non-zero, and the count is shown as the total. Otherwise the placeholder carries the
     * no-fraud-alerts message.
     */
    private fun createFraudAlertRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.fraudAlerts
        return data?.takeIf { it.isNotEmpty() && reportResponse.fraudAlertsCount != 0 }
            ?.let { dataList ->
                CollectionsViewModel.getInstance(
                    data = dataList.ifEmpty { emptyData },
                    header = context?.getString(R.string.credit_report_fraud_alerts)!!,
                    summaryKey = getString(R.string.credit_report_total_fraud_alerts),
                    summaryValue = reportResponse.fraudAlertsCount.toString()
                )
            }
            ?: buildEmptyViewModel(getString(R.string.credit_report_fraud_alerts), getString(R.string.credit_report_no_fraud_alerts))
    }

    private fun createPersonalInfoRow(): BasicViewModel {
        return reportResponse.creditNameAliases?.takeIf { it.isNotEmpty() }?.let {
            BasicViewModel(
                data = it,
                header = context?.getString(R.string.credit_report_name_aliases)!!
            )
        } ?: buildEmptyViewModel(getString(R.string.credit_report_name_aliases))
    }

    /**
     * Profile summary has no total line, so the summary key and value are empty and no border is
     * drawn. Its placeholder also gets an empty message.
     */
    private fun createProfileSummaryRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.profileSummary
        return data?.takeIf { it.isNotEmpty() }
            ?.let { dataList ->
                CollectionsViewModel.getInstance(
                    data = dataList,
                    header = context?.getString(R.string.credit_report_profile_summary)!!,
                    summaryKey = "",
                    summaryValue = "",
                    showBorder = false
                )
            } ?: buildEmptyViewModel(getString(R.string.credit_report_profile_summary), "")
    }

    /**
     * Public records use a tabbed view model rather than a flat list, fed with the whole
     * publicRecordInfo list.
     */
    private fun createPublicRecordsRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.publicRecordInfo
        return data?.takeIf { it.isNotEmpty() }?.let {
            TabsViewModel(
                items = it,
                header = context?.getString(R.string.credit_report_public_records)!!
            )
        } ?: buildEmptyViewModel(getString(R.string.credit_report_public_records))
    }

    /**
     * Same plain-row pattern, fed by inquiriesItems.
     */
    private fun createReportInquiriesRow(): BasicViewModel {
        return reportResponse.inquiriesItems?.takeIf { it.isNotEmpty() }?.let {
            BasicViewModel(
                data = it,
                header = context?.getString(R.string.credit_report_inquiries)!!
            )
        } ?: buildEmptyViewModel(getString(R.string.credit_report_inquiries))
    }

    /**
     * Requires non-empty score factors and a residentScore other than 0. A score of 0 shows the
     * score-not-available placeholder, while a score such as 640 is passed on as the string "640".
     */
    private fun createResidentScoreRow(): BaseViewApplicationViewModel<*> {
        val data = reportResponse.residentScoreFactors
        return data?.takeIf { it.isNotEmpty() && reportResponse.residentScore != 0 }?.let {
            ResidentScoreViewModel(
                data = it,
                header = context?.getString(R.string.credit_report_resident_score)!!,
                score = reportResponse.residentScore.toString()
            ).setCallback(object : ResidentScoreViewModel.Callback {
                // Opens a closeable dialog explaining the resident score, with this fragment as
                // its click listener. The about URL is attached as a link over the fixed character
                // range given by spanStart and spanEnd within the message text.
                override fun onWhatsThisClick() {
                    CloseableAlertDialog(
                        context!!,
                        this@CreditReportFragment,
                        R.layout.closeable_alert_dialog,
                        getString(R.string.credit_report_resident_score_title),
                        getString(R.string.credit_report_resident_score_message),
                        getString(R.string.credit_report_close_modal),
                        R.color.primary_color,
                        spanUrl = getString(R.string.url_about_resident_score),
                        spanStart = 357,
                        spanEnd = 386
                    ).show()
                }
            })
        } ?: buildEmptyViewModel(getString(R.string.credit_report_resident_score), getString(R.string.credit_report_score_not_available))
    }

    /**
     * True only when a provider type is present and differs from the providerType of
     * PMCProviderType.None. A null provider type yields false.
     */
    fun isPMCProvider(): Boolean =
        reportResponse.pmcProviderType?.let { it != PMCProviderType.None.providerType } ?: false

    /**
     * No action on either button; the fragment registers as listener only because the dialog's
     * constructor takes one.
     */
    override fun onPositiveClickListener() {}

    override fun onCloseClickListener() {}

    companion object {
        /**
         * Holds the simple class name, "CreditReportFragment".
         */
        val TAG: String = CreditReportFragment::class.java.simpleName
    }
}
