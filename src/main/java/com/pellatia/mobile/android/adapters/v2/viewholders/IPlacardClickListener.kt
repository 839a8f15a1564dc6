/*
 * Joins IRecyclerViewClickListener<T> and MediaCarouselPagerAdapter.ImageClickCallback into one
 * interface, so one object can serve as both.
 */
package com.pellatia.mobile.android.adapters.v2.viewholders

import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener
import com.pellatia.mobile.android.feature.listingprofile.MediaCarouselPagerAdapter

interface IPlacardClickListener<T> : IRecyclerViewClickListener<T>, MediaCarouselPagerAdapter.ImageClickCallback
