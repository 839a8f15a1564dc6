/*
 * A PagedContainer whose items are SavedSearchSummary objects; it adds no members of its own.
 */
package com.pellatia.mobile.android.models.search.save;

import com.pellatia.mobile.android.models.common.PagedContainer;

public class SavedSearchesResponse extends PagedContainer<SavedSearchSummary> {
}
