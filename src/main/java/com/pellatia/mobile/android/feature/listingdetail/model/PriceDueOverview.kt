/*
 * Pairs the monthly and one-time amounts due, each as text.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

data class PriceDueOverview(
    val dueMonthly: String,
    val dueOneTime: String
)
