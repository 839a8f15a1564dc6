/*
 * Shows a list of photo URLs in a full-screen dialog as a looping ViewPager2 carousel. newInstance
 * packs the URLs, a start index and a title into arguments. onCreate reads them back and shifts
 * the index by one, and setupUi builds an adapter with one page fragment per URL. Pages 0 and
 * size-1 act as edge pages: both the page-change callback and the prev and next buttons jump from
 * them, without animation, to the matching inner page, so the view wraps around. The callback is
 * registered in setupListeners and removed in onDestroyView.
 */
package com.pellatia.mobile.android.feature.photogallery.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselFragment
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog

@StabilityInferred(parameters = 0)
class PhotoCarouselDialog : BaseCustomToolbarDialog() {

    /**
     * Adapter position to open at. It is the argument index plus PHOTO_START_POSITION_OFFSET, so
     * index 0 opens at page 1, the first page past the leading edge.
     */
    private var startPosition = PHOTO_START_POSITION_OFFSET
    private var screenTitle: String? = null
    /**
     * Filled in onCreate and read by the adapter, the callback and both buttons; its size fixes
     * the wrap targets.
     */
    private lateinit var uriPhotoList: ArrayList<String>
    private var ivPrevButton: ImageView? = null
    private var ivNextButton: ImageView? = null
    private var viewPager: ViewPager2? = null
    private var ivClose: ImageView? = null

    /**
     * Wraps swipes. With 6 entries, landing on page 0 jumps to page 4 and landing on page 5 jumps
     * to page 1. The jumps pass false, so no animation plays.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when {
                position == 0 -> viewPager?.setCurrentItem(uriPhotoList.size - 2, false)
                position == uriPhotoList.size - 1 -> viewPager?.setCurrentItem(1, false)
            }
        }
    }

    override fun getGuideLinePercentage(): Float {
        return 0f
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.photo_carousel_screen
    }

    /**
     * Comes from ARG_SCREEN_TITLE and stays null until onCreate has read the arguments.
     */
    override fun getTitle(): String? {
        return screenTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startPosition = it.getInt(ARG_START_POSITION) + PHOTO_START_POSITION_OFFSET
            // A missing list becomes empty rather than null.
            uriPhotoList = it.getStringArrayList(ARG_URI_PHOTO_LIST) ?: arrayListOf()
            screenTitle = it.getString(ARG_SCREEN_TITLE)
        }
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        ivPrevButton = view.findViewById(R.id.iv_prev_button)
        ivNextButton = view.findViewById(R.id.iv_next_button)
        ivClose = view.findViewById(R.id.iv_close)
        // The adapter reads childFragmentManager and viewLifecycleOwner, so it can only be built
        // once the view exists, as it is here.
        val adapter: FragmentStateAdapter = PhotoGalleryCarouselAdapter(this.requireActivity())
        viewPager = view.findViewById(R.id.vp_carousel)
        viewPager?.let {
            it.adapter = adapter
            // Set before setupListeners registers the callback, so this first jump does not go
            // through the wrap logic.
            it.setCurrentItem(startPosition, false)
        }

        // With three or fewer entries the arrows are hidden, and only swiping remains.
        if (uriPhotoList.size <= MIN_PHOTOS_IN_CAROUSEL) {
            ivPrevButton?.visibility = View.GONE
            ivNextButton?.visibility = View.GONE
        }

        setupListeners()
    }

    private fun close() {
        dismiss()
    }

    private fun setupListeners() {
        viewPager?.registerOnPageChangeCallback(onPageChangeCallback)

        ivPrevButton?.setOnClickListener {
            // Targets one page back. With 6 entries, pressing at page 1 gives 0, so the view jumps
            // straight to page 4 instead of scrolling onto the edge page.
            val currentPosition: Int = viewPager?.currentItem!! - 1
            if (currentPosition == 0) {
                viewPager?.setCurrentItem(uriPhotoList.size - 2, false)
            } else {
                viewPager?.setCurrentItem(currentPosition, true)
                // If the smooth scroll is still settling, jump to the target page directly
                viewPager?.postDelayed({
                    if (viewPager?.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
                        viewPager?.setCurrentItem(currentPosition, false)
                    }
                }, 200) // Let's wait for some time to see if automatic scrolling had finished
            }
        }

        ivNextButton?.setOnClickListener {
            // Mirrors the previous button. With 6 entries, pressing at page 4 gives 5, the
            // trailing edge, so the view jumps to page 1.
            val currentPosition: Int = viewPager?.currentItem!! + 1
            if (currentPosition == uriPhotoList.size - 1) {
                viewPager?.setCurrentItem(1, false)
            } else {
                viewPager?.setCurrentItem(currentPosition, true)
                // If the smooth scroll is still settling, jump to the target page directly
                viewPager?.postDelayed({
                    if (viewPager?.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
                        viewPager?.setCurrentItem(currentPosition, false)
                    }
                }, 200) // Let's wait for some time to see if automatic scrolling had finished
            }
        }

        ivClose?.setOnClickListener {
            close()
        }
    }

    override fun onDismissListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setupListeners, so the callback is not left on a
        // ViewPager2 whose view is gone.
        viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    inner class PhotoGalleryCarouselAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        /**
         * One page per list entry, edge entries included.
         */
        override fun getItemCount(): Int = uriPhotoList.size

        override fun createFragment(position: Int): Fragment {
            return PhotoGalleryCarouselFragment.newInstance(uriPhotoList[position])
        }
    }

    companion object {
        const val TAG = "photo_carousel_screen"
        const val ARG_URI_PHOTO_LIST = "uri_photo_list"
        const val ARG_START_POSITION = "start_position"
        const val ARG_SCREEN_TITLE = "screen_title"
        // In order to create infinite scrolling, we display the last photo at the beginning
        // and the first photo at the end. These constants control this recycle scheme.
        const val PHOTO_START_POSITION_OFFSET = 1
        /**
         * Lists of this size or smaller hide the prev and next arrows in setupUi.
         */
        const val MIN_PHOTOS_IN_CAROUSEL = 3

        @JvmStatic
        fun newInstance(position: Int, attachments: ArrayList<ListingAttachment>, title: String?): PhotoCarouselDialog {
            val dialog = PhotoCarouselDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_URI_PHOTO_LIST, PhotoGalleryCarouselFragment.retrieveUrlList(attachments))
            bundle.putInt(ARG_START_POSITION, position)
            bundle.putString(ARG_SCREEN_TITLE, title)
            dialog.arguments = bundle
            return dialog
        }
    }
}
