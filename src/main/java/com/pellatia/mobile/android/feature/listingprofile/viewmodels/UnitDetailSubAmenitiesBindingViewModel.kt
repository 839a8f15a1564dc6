/*
 * Backs one amenity group on the unit details screen. The constructor keeps the group and creates
 * an empty adapter. Each `onBind` call appends one `BulletItemViewModel` per amenity to that
 * adapter. The layout reads `adapter`, `layoutManager` and `decoration` as bound properties,
 * showing the bullets in a two-column grid with top spacing from `SpacesItemDecoration`.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.Bindable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsSubAmenitiesBinding
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter
import com.pellatia.shared.utils.UIUtils
import com.pellatia.shared.viewmodel.BindingViewModel

@StabilityInferred(parameters = 0)
class UnitDetailSubAmenitiesBindingViewModel : BindingViewModel<FragmentUnitDetailsSubAmenitiesBinding> {
    val group: AmenityGroup
    val groupName: String?
    private var spaceDecoration: SpacesItemDecoration? = null

    @get:Bindable
    val adapter: BindingRecyclerAdapter<BulletItemViewModel>

    override fun getLayoutId(): Int = R.layout.fragment_unit_details_sub_amenities

    /**
     * Each read builds a new two-column `GridLayoutManager` on the application context instead of
     * reusing one.
     */
    @get:Bindable
    val layoutManager: RecyclerView.LayoutManager
        get() = GridLayoutManager(ApartmentsApp.appContext, 2)

    override fun onBind(binding: FragmentUnitDetailsSubAmenitiesBinding) {
        binding.setVariable(145, this)
        // Bullets are added in the order of `group.amenities`, one row per amenity.
        for (amenity in group.amenities) {
            adapter.add(BulletItemViewModel(amenity))
        }
    }

    constructor(group: AmenityGroup) : super() {
        this.group = group
        // A null group name becomes an empty string, so `groupName` is non-null here despite its
        // type.
        this.groupName = group.name ?: ""
        adapter = BindingRecyclerAdapter<BulletItemViewModel>()
    }

    /**
     * Returns `spaceDecoration` when it is set, otherwise a newly built `SpacesItemDecoration`.
     */
    val decoration: RecyclerView.ItemDecoration
        get() = if (spaceDecoration != null) {
            spaceDecoration!!
        } else {
            SpacesItemDecoration()
        }

    @StabilityInferred(parameters = 1)
    class SpacesItemDecoration : RecyclerView.ItemDecoration {
        private val space: Int
        private val firstItemSpace: Int

        /**
         * Both offsets resolve from the same tiny margin resource in pixels, so the first item
         * gets the same top gap as the rest.
         */
        constructor() : super() {
            space = UIUtils.getPixelSizeFromDimenRes(R.dimen.apt_margin_tiny, ApartmentsApp.context)
            firstItemSpace = UIUtils.getPixelSizeFromDimenRes(R.dimen.apt_margin_tiny, ApartmentsApp.context)
        }

        /**
         * Only the top edge gets spacing: adapter position 0 uses `firstItemSpace`, every other
         * child uses `space`, and left, right and bottom are set to zero.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = firstItemSpace
            } else {
                outRect.top = space
            }
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
        }
    }
}
