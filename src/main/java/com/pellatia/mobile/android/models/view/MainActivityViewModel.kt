package com.pellatia.mobile.android.models.view

import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.google.gson.Gson

// Deep copy through a Gson serialize/deserialize round trip
fun ListingSearchCriteria.deepCopy(): ListingSearchCriteria =
    Gson().fromJson(Gson().toJson(this), this::class.java)

/**
 * Uses the runtime class, so subclasses keep their type; transient fields are dropped by Gson and
 * not copied.
 */
fun ListingSearchResponse.deepCopy(): ListingSearchResponse =
    Gson().fromJson(Gson().toJson(this), this::class.java)
