/*
 * Groups one trade line's name with its payment summary items and payment history.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

data class CreditorSummaryInfo(

    val tradeLineName: String? = "",
    val paymentSummary: List<PaymentSummaryItem>? = ArrayList(3),
    val paymentHistory: PaymentHistory? = null,
)
