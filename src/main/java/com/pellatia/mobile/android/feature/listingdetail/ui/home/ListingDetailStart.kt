package com.pellatia.mobile.android.feature.listingdetail.ui.home

import android.os.Parcelable

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract
import com.pellatia.shared.models.listing.AttachmentCategory

import kotlinx.parcelize.Parcelize

/**
 * Sealed interface to represent where the UI should start: top-level listing detail, media view,
 * virtual tour view, the unit details and cost calculator.
 */
sealed interface ListingDetailStart : Parcelable {
  @Parcelize
  data class Main(val modelKey: String) : ListingDetailStart

  @Parcelize
  data class Media(val title: String, val user: User, val initialMediaCategory: AttachmentCategory) :
    ListingDetailStart

  /**
   * modelKey may be null, so a unit can open without a model key.
   */
  @Parcelize
  data class UnitDetails(
    val modelKey: String?,
    val unitKey: String,
    val initialTab: UnitDetailsContract.UnitDetailsTab,
  ) : ListingDetailStart

  /**
   * user defaults to null, so the calculator can start without one.
   */
  @Parcelize
  data class CostCalculator(val user: User? = null) : ListingDetailStart

  @Parcelize
  data class VirtualTour(val user: User, val url: String, val isExterior: Boolean = false) :
    ListingDetailStart
}
