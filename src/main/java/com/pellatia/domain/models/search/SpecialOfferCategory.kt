/*
 * Plain data pair of nullable category id and description, not Parcelable.
 */
package com.pellatia.domain.models.search

data class SpecialOfferCategory(
    val categoryId: Int?,
    val desc: String?
)
