/*
 * Holds one search request as a set of optional filters, such as bedroom, bath, rent and size
 * bounds, amenities, property types, area and sort. Every field defaults to null, so a caller sets
 * only the filters it needs. Nothing here checks that a minimum does not exceed its maximum.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so each property type must be
 * one a Parcel can hold. Being a data class, it compares by value and offers copy to change one
 * filter.
 */
@Parcelize
data class Criteria (
  val user: Int? = null,
  val sh: Sh? = null,
  val per: Per? = null,
  val amen: Set<Amenity>? = null,
  val availableOnMin: String? = null,
  val availableOnMax: String? = null,
  val cb: Long? = null,
  val map: MapBoxPoly? = null,
  val geog: Geog? = null,
  val radius: Radius? = null,
  val listings: List<String>? = null,
  val excludeListings: Boolean? = null,
  val minBed: Int? = null,
  val maxBed: Int? = null,
  val minBath: Int? = null,
  val maxBath: Int? = null,
  val minRent: Int? = null,
  val maxRent: Int? = null,
  val minSF: Int? = null,
  val maxSF: Int? = null,
  val rating: Rating? = null,
  val pet: Pet? = null,
  val type: Set<PropertyType>? = null,
  val style: Set<HomeStyle>? = null,
  val spec: Set<Spec>? = null,
  val tool: Tool? = null,
  val keywords: String? = null,
  val minAd: Int? = null,
  val maxAd: Int? = null,
  val o: Set<OptionFlag>? = null,
  val sort: Sort? = null,
  val keywordTerms: String? = null,
) : Parcelable
