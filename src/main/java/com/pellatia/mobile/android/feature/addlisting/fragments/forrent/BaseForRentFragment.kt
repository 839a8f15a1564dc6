/*
 * Base screen for a listing's for-rent sign step in the add-listing flow. On attach it keeps a
 * weak link to the host, which must implement IAddListingForRent. It reads the editing flag from
 * BaseAddFreeListingActivity in onCreate. In single-pane layouts it shows a Done menu item, which
 * hands the current listingDetail back to the host through onListingReset.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments.forrent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.addlisting.activities.BaseAddFreeListingActivity
import com.pellatia.mobile.android.feature.addlisting.fragments.BaseAddFreeListingFragment
import com.pellatia.mobile.android.feature.addlisting.fragments.VideoFragment
import com.pellatia.mobile.android.utils.ListingFlowUtils
import com.pellatia.shared.utils.Logger
import java.lang.ref.WeakReference
import unnamed.IAddListingForRent

abstract class BaseForRentFragment : BaseAddFreeListingFragment() {
    /**
     * Weak so the fragment never keeps the host activity alive; callers must handle get()
     * returning null.
     */
    protected var modelRef: WeakReference<IAddListingForRent>? = null
        private set
    /**
     * Seeded from the activity's isEditing flag in onCreate, so it is only meaningful after
     * onCreate has run.
     */
    protected open var isSaveRequested = false

    /**
     * This enum is used internally to track the status of a for rent sign.
     */
    enum class RentStatus private constructor(val status: Int) {

        /**
         * Codes are compared against the integer status stored on each sign, so they must match
         * the stored values.
         */
        Requested(1),
        Posted(2),
        Removed(3),
        Cancelled(4),

        //This is used only for local tracking.
        JustRequestedLocally(1234);
    }

    /**
     * Fails fast with a clearer ClassCastException if the host does not implement
     * IAddListingForRent.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)

        try {
            modelRef = WeakReference<IAddListingForRent>(activity as IAddListingForRent)
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement IAddListingForRent")
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Only single-pane layouts get the Done item; clearing first replaces whatever items the
        // menu already held.
        if (!ListingFlowUtils.isTwoPane(context)) {
            menu!!.clear()

            inflater!!.inflate(R.menu.done, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item!!.itemId) {
            R.id.done -> {
                // If a VideoFragment is on the parent stack, Done just goes back; otherwise the
                // edited listingDetail is pushed to the host.
                if (parentFragmentManager.findFragmentByTag(VideoFragment::class.java.simpleName) == null) {
                    if (modelRef?.get() != null) {
                        Logger.log(LOG_TAG, "updated model: $listingDetail")
                    }
                    modelRef?.get()?.onListingReset(listingDetail)
                } else {
                    requireActivity().onBackPressed()
                }
                // Consumes the Done click so it is not handled further.
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails if the host is not a BaseAddFreeListingActivity.
        this.isSaveRequested = (activity as BaseAddFreeListingActivity).isEditing
    }

    fun updateTitle() {
        // Large screens skip this, so they keep whatever title they already have.
        if (!ApartmentsApp.isLargeScreen()) {
            requireActivity().title = getString(R.string.add_listing_label_for_rent_screen_title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the view is built, so the title is set again each time the view is
        // recreated.
        updateTitle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        private val LOG_TAG = BaseForRentFragment::class.java.simpleName

        val logTag: String
            get() = LOG_TAG
    }
}
