/*
 * A PagedContainer typed to FavoriteListingSummary items, adding no members.
 */
package com.pellatia.mobile.android.models.favorites;

import com.pellatia.mobile.android.models.common.PagedContainer;

public class FavoritesGetResponse extends PagedContainer<FavoriteListingSummary> {
}
