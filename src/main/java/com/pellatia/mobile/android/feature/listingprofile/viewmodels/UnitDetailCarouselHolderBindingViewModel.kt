/*
 * Drives the photo carousel header of a unit detail: the constructor turns the attachments into a
 * URL list, and `onBind` stores the count label and arrow views and then wires them to the
 * fragment's `ViewPager2`. The arrows and the page-change callback treat list indices 1..size-2 as
 * real photos. They jump without animation when a move would land on an end copy, and the counter
 * maps every pager position back into 1..size-2. `setupListeners` relies on the views `onBind`
 * stores first. With a null fragment, arrow taps change nothing and no page callback is
 * registered.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.ListingMediaUnitDetailCarouselBinding
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselFragment
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.viewmodel.BindingViewModel

class UnitDetailCarouselHolderBindingViewModel : BindingViewModel<ListingMediaUnitDetailCarouselBinding> {
    private var photoGalleryCarouselFragment: PhotoGalleryCarouselFragment? = null
    /**
     * Starts empty and is replaced only when attachments has at least one entry, so every size
     * check below sees either zero entries or the retrieved list.
     */
    private var filteredListOfUrls: ArrayList<String>
    private var tvPhotoCount: TextView? = null
    private var ivPrevButton: ImageView? = null
    private var ivNextButton: ImageView? = null

    constructor(photoGalleryCarouselFragment: PhotoGalleryCarouselFragment?, attachments: ArrayList<ListingAttachment>?) {
        this.photoGalleryCarouselFragment = photoGalleryCarouselFragment
        filteredListOfUrls = ArrayList()
        if (attachments != null && attachments.size > 0) {
            filteredListOfUrls = PhotoGalleryCarouselFragment.retrieveUrlList(attachments)
        }
    }

    override fun getLayoutId(): Int = R.layout.listing_media_unit_detail_carousel

    @SuppressLint("SetTextI18n")
    override fun onBind(binding: ListingMediaUnitDetailCarouselBinding) {
        // Hands this object to the layout as its binding variable before the views are read.
        binding.setVariable(145, this)
        tvPhotoCount = binding.tvPhotoCount
        ivPrevButton = binding.ivPrevButton
        ivNextButton = binding.ivNextButton
        // A single photo, or none, has no wrap-around copies, so the arrows are hidden.
        if (filteredListOfUrls.size <= 1) {
            ivPrevButton?.visibility = View.GONE
            ivNextButton?.visibility = View.GONE
            // An empty list reads 0/0 here and a single URL reads 1/1.
            tvPhotoCount?.text = "${filteredListOfUrls.size}/${filteredListOfUrls.size}"
        } else {
            ivPrevButton?.visibility = View.VISIBLE
            ivNextButton?.visibility = View.VISIBLE
            // The first and last entries are wrap-around copies, so they are not counted
            tvPhotoCount?.text = "1/" + (filteredListOfUrls.size - 2)
        }
        setupListeners()
    }

    private fun setupListeners() {
        ivPrevButton?.setOnClickListener {
            val viewPager = photoGalleryCarouselFragment?.viewPager
            // Target index one page back; when it is the leading copy at 0 the pager jumps to the
            // last real photo instead, e.g. with 5 entries a tap on item 1 goes straight to item
            // 3.
            val currentIndex = (viewPager?.currentItem ?: 0) - 1
            if (currentIndex == 0) {
                // Not animated, so the user never sees the copy page slide in.
                viewPager?.setCurrentItem(filteredListOfUrls.size - 2, false)
            } else {
                viewPager?.setCurrentItem(currentIndex, true)
                // Snap to the target page if the pager is still settling
                viewPager?.postDelayed({
                    if (viewPager.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
                        viewPager.setCurrentItem(currentIndex, false)
                    }
                }, SETTLING_TIME)
            }
        }
        ivNextButton?.setOnClickListener {
            val viewPager = photoGalleryCarouselFragment?.viewPager
            // Mirror of the previous arrow: with 5 entries a tap on item 3 targets 4, the trailing
            // copy, so the pager jumps back to item 1 without animation.
            val currentIndex = (viewPager?.currentItem ?: 0) + 1
            if (currentIndex == filteredListOfUrls.size - 1) {
                viewPager?.setCurrentItem(1, false)
            } else {
                viewPager?.setCurrentItem(currentIndex, true)
                // Same settling check as the previous arrow, forcing the target page once
                // `SETTLING_TIME` has passed.
                viewPager?.postDelayed({
                    if (viewPager.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
                        viewPager.setCurrentItem(currentIndex, false)
                    }
                }, SETTLING_TIME)
            }
        }
        photoGalleryCarouselFragment?.setOnPhotoChangeCallback(object : PhotoGalleryCarouselFragment.OnPhotoChangeCallback {
            override fun onPhotoChanged(position: Int) {
                if (filteredListOfUrls.size > 1) {
                    // Real photo count with the two copies left out; with 5 entries it is 3, so
                    // position 0 shows 3/3, position 4 shows 1/3 and position 2 shows 2/3.
                    val urlListSize = (filteredListOfUrls.size - 2).toString()
                    tvPhotoCount?.text = when (position) {
                        0 -> "$urlListSize/$urlListSize"
                        filteredListOfUrls.size - 1 -> "1/$urlListSize"
                        else -> "$position/$urlListSize"
                    }
                } else {
                    // A list of one or no URLs always reports 1/1 on page change.
                    tvPhotoCount?.text = "1/1"
                }
            }
        })
    }

    companion object {
        /**
         * Milliseconds an animated arrow move may run before it is forced to its page.
         */
        private const val SETTLING_TIME = 250L
    }
}
