package com.pellatia.domain.models.placard

import com.pellatia.domain.models.search.SearchCriteria

/**
 * Metadata necessary for retrieving placard data.
 *
 * @property keys A list of keys used for accessing specific placard data.
 * @property criteria An optional [SearchCriteria] object that defines the filters or constraints
 *                    applied to the search. Null if no specific criteria is provided.
 */
data class PlacardRequest(
  val keys: List<String>,
  val criteria: SearchCriteria? = null
)
