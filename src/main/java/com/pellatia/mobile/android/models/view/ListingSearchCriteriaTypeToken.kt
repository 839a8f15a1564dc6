/*
 * Gson type token whose type resolves to ListingSearchCriteria, for deserializing it.
 */
package com.pellatia.mobile.android.models.view

import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.google.gson.reflect.TypeToken

class ListingSearchCriteriaTypeToken : TypeToken<ListingSearchCriteria>()
