/*
 * Maps a domain PlacardRequest to its API form, copying the keys and converting the criteria only
 * when they are non-null.
 */
package com.pellatia.data.network.models.placard

import com.pellatia.data.network.models.search.toApiSearchCriteria
import com.pellatia.domain.models.placard.PlacardRequest

fun PlacardRequest.toApiPlacardRequest() =
    ApiPlacardRequest(
        keys = keys,
        criteria = criteria?.toApiSearchCriteria()
    )
