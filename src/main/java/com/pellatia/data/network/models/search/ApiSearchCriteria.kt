/*
 * Converts a domain SearchCriteria into the Gson-serialized ApiSearchCriteria request body.
 * toApiSearchCriteria first calls toResolvedCriteria to merge the nested criteria block over the
 * flat fields, applying fallbacks along the way. It then sends that one resolved Criteria twice:
 * nested as ApiCriteria, and flattened into the top-level fields. Sets of flags are OR-ed into
 * integer bitmasks, single enums are reduced to their value, and the geographic types are copied
 * field by field into their API counterparts.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName
import com.pellatia.domain.models.search.Amenity
import com.pellatia.domain.models.search.Criteria
import com.pellatia.domain.models.search.Geog
import com.pellatia.domain.models.search.MapBoxPoly
import com.pellatia.domain.models.search.OptionFlag
import com.pellatia.domain.models.search.PropertyType
import com.pellatia.domain.models.search.Radius
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.Sh
import com.pellatia.domain.models.search.Spec

/**
 * Every field is nullable and defaults to null, so a field left unset stays null; Gson's default
 * serializer then omits that key from the JSON.
 */
data class ApiSearchCriteria(
    @SerializedName("rl") val rl: Int? = null,
    @SerializedName("pn") val pn: Int? = null,
    @SerializedName("ps") val ps: Int? = null,
    @SerializedName("criteria") val criteria: ApiCriteria? = null,
    @SerializedName("availableOnMin") val availableOnMin: String? = null,
    @SerializedName("availableOnMax") val availableOnMax: String? = null,
    @SerializedName("cb") val cb: Long? = null,
    @SerializedName("map") val map: ApiMapBoxPoly? = null,
    @SerializedName("geog") val geog: ApiGeog? = null,
    @SerializedName("radius") val radius: ApiRadius? = null,
    @SerializedName("listings") val listings: List<String>? = null,
    @SerializedName("excludeListings") val excludeListings: Boolean? = null,
    @SerializedName("minBed") val minBed: Int? = null,
    @SerializedName("maxBed") val maxBed: Int? = null,
    @SerializedName("minBath") val minBath: Int? = null,
    @SerializedName("maxBath") val maxBath: Int? = null,
    @SerializedName("minRent") val minRent: Int? = null,
    @SerializedName("maxRent") val maxRent: Int? = null,
    @SerializedName("minSF") val minSF: Int? = null,
    @SerializedName("maxSF") val maxSF: Int? = null,
    @SerializedName("amen") val amen: Long? = null,
    @SerializedName("rating") val rating: Int? = null,
    @SerializedName("pet") val pet: Int? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("spec") val spec: Int? = null,
    @SerializedName("tool") val tool: Int? = null,
    @SerializedName("keywords") val keywords: String? = null,
    @SerializedName("minAd") val minAd: Int? = null,
    @SerializedName("maxAd") val maxAd: Int? = null,
    @SerializedName("o") val o: Int? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("keywordTerms") val keywordTerms: String? = null,
    @SerializedName("seed") val seed: Int? = null
)

/**
 * Builds the list longitude first, matching the c order of ApiRadius. For example, latitude 40.7
 * and longitude -74.0 give Radius([-74.0, 40.7], DEFAULT_RADIUS_MILES). If either coordinate is
 * null, it returns null.
 */
private fun SearchCriteria.defaultRadiusFromCoordinates(): Radius? {
    // The properties are copied into local vals so the null check smart-casts them to non-null
    // inside the branch.
    val lat = latitude
    val lng = longitude
    return if (lat != null && lng != null) {
        Radius(listOf(lng, lat), SearchCriteria.DEFAULT_RADIUS_MILES)
    } else null
}

/**
 * Merges flat [SearchCriteria] fields with the nested [SearchCriteria.criteria] block.
 * Inner [Criteria] values win when both are set.
 */
private fun SearchCriteria.toResolvedCriteria(): Criteria {
    // When criteria is null, every field falls back to its flat counterpart, except user and sh,
    // which have no flat counterpart and become null.
    val inner = criteria
    // Some fields chain more than one fallback. minBed takes the inner value, then the flat
    // minBed, then minBeds. radius ends with a radius derived from latitude and longitude. o
    // becomes setOf(INCLUDE_TIER2) only when both the inner and flat values are null; an explicit
    // empty set is kept and later turns into mask 0.
    return Criteria(
        user = inner?.user,
        sh = inner?.sh,
        per = inner?.per ?: per,
        amen = inner?.amen ?: amen,
        availableOnMin = inner?.availableOnMin ?: availableOnMin,
        availableOnMax = inner?.availableOnMax ?: availableOnMax,
        cb = inner?.cb ?: cb,
        map = inner?.map ?: map,
        geog = inner?.geog ?: geog,
        radius = inner?.radius ?: radius ?: defaultRadiusFromCoordinates(),
        listings = inner?.listings ?: listings,
        excludeListings = inner?.excludeListings ?: excludeListings,
        minBed = inner?.minBed ?: this.minBed ?: minBeds,
        maxBed = inner?.maxBed ?: this.maxBed ?: maxBeds,
        minBath = inner?.minBath ?: minBath,
        maxBath = inner?.maxBath ?: maxBath,
        minRent = inner?.minRent ?: this.minRent ?: minPrice,
        maxRent = inner?.maxRent ?: this.maxRent ?: maxPrice,
        minSF = inner?.minSF ?: minSF,
        maxSF = inner?.maxSF ?: maxSF,
        rating = inner?.rating ?: rating,
        pet = inner?.pet ?: pet,
        type = inner?.type ?: type,
        spec = inner?.spec ?: spec,
        tool = inner?.tool ?: tool,
        keywords = inner?.keywords ?: keywords,
        minAd = inner?.minAd ?: minAd,
        maxAd = inner?.maxAd ?: maxAd,
        o = inner?.o ?: o
            ?: setOf(OptionFlag.INCLUDE_TIER2),
        sort = inner?.sort ?: sort,
        keywordTerms = inner?.keywordTerms ?: keywordTerms
    )
}

/** ORs the selected specs into one mask; null when none are set or the mask is zero. */
private fun Set<Spec>?.toSpecMask(): Int? {
    if (isNullOrEmpty()) return null
    var bits = 0
    // Duplicate or overlapping bits collapse. For example, values 1 and 4 give 5, while 2 and 2
    // give 2.
    for (s in this) bits = bits or s.value
    return bits.takeIf { it != 0 }
}

/** OR-combines the selected property types; null when none are set or the mask is zero. */
private fun Set<PropertyType>?.toTypeMask(): Int? {
    if (isNullOrEmpty()) return null
    var bits = 0
    for (t in this) bits = bits or t.value
    return bits.takeIf { it != 0 }
}

/**
 * Unlike the spec and type masks, an empty set returns 0 rather than null. So an empty option set
 * is still sent as 0, while a null set is omitted.
 */
private fun Set<OptionFlag>?.toOptionMask(): Int? {
    if (this == null) return null
    var bits = 0
    for (f in this) bits = bits or f.bit
    return bits
}

/**
 * A null housing yields ApiSh(null), not a null ApiSh.
 */
private fun Sh.toApiSh(): ApiSh = ApiSh(housing?.value)

/**
 * The arguments are positional, so their order must follow the ApiGeog constructor parameters. The
 * type enum is reduced to its value.
 */
private fun Geog?.toApiGeog(): ApiGeog? = this?.let {
    ApiGeog(
        it.type?.value,
        it.id,
        it.box,
        it.c,
        it.radius
    )
}

private fun MapBoxPoly?.toApiMapBoxPoly(): ApiMapBoxPoly? = this?.let {
    ApiMapBoxPoly(it.box, it.poly)
}

/**
 * A null radius maps to null, so the radius key stays out of the request.
 */
private fun Radius?.toApiRadius(): ApiRadius? = this?.let {
    ApiRadius(it.c, it.r)
}

/**
 * The arguments are positional, so their order must follow the ApiCriteria constructor exactly. A
 * swap between same-typed neighbours, such as minBed and maxBed, would still compile.
 */
private fun com.pellatia.domain.models.search.Criteria.toApiCriteria(): ApiCriteria = ApiCriteria(
    user,
    sh?.toApiSh(),
    per?.value,
    Amenity.toMask(amen),
    availableOnMin,
    availableOnMax,
    cb,
    map?.toApiMapBoxPoly(),
    geog?.toApiGeog(),
    radius?.toApiRadius(),
    listings,
    excludeListings,
    minBed,
    maxBed,
    minBath,
    maxBath,
    minRent,
    maxRent,
    minSF,
    maxSF,
    rating?.value,
    pet?.value,
    type.toTypeMask(),
    if (spec.isNullOrEmpty()) null else spec.toSpecMask(),
    tool?.value,
    keywords,
    minAd,
    maxAd,
    o.toOptionMask(),
    sort?.value,
    keywordTerms
)

/**
 * rl falls back to DEFAULT_RESULT_LIMIT. pn, ps and seed are copied straight from SearchCriteria
 * and take no part in the merge.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
fun SearchCriteria.toApiSearchCriteria(): ApiSearchCriteria {
    // The merge runs once, so the nested criteria and the top-level fields carry identical values.
    val c = toResolvedCriteria()
    // The positional order matches the ApiSearchCriteria declaration, from rl through seed.
    return ApiSearchCriteria(
        rl ?: SearchCriteria.DEFAULT_RESULT_LIMIT,
        pn,
        ps,
        c.toApiCriteria(),
        c.availableOnMin,
        c.availableOnMax,
        c.cb,
        c.map?.toApiMapBoxPoly(),
        c.geog?.toApiGeog(),
        c.radius?.toApiRadius(),
        c.listings,
        c.excludeListings,
        c.minBed,
        c.maxBed,
        c.minBath,
        c.maxBath,
        c.minRent,
        c.maxRent,
        c.minSF,
        c.maxSF,
        Amenity.toMask(c.amen),
        c.rating?.value,
        c.pet?.value,
        c.type.toTypeMask(),
        c.spec.toSpecMask(),
        c.tool?.value,
        c.keywords,
        c.minAd,
        c.maxAd,
        c.o.toOptionMask(),
        c.sort?.value,
        c.keywordTerms,
        seed
    )
}
