/*
 * Shows listing photos in a ViewPager2 carousel that wraps from the last photo to the first and
 * back. The companion pads the URL list with a copy of the last photo in front and a copy of the
 * first photo at the end. The adapter turns each entry into a PhotoSlideFragment, and the page
 * callback jumps from a padding page to the matching real one. Taps on a slide are sent as photo
 * indexes through onTouchChannel.
 */
package com.pellatia.mobile.android.feature.photogallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pellatia.mobile.android.R
import com.pellatia.repository.Repository
import com.pellatia.shared.models.listing.ListingAttachment
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

private const val ARG_START_POSITION = "start_position"
private const val ARG_URI_PHOTO_LIST = "uri_photo_list"
private const val ARG_POSITION = "position"
private const val ARG_URI = "uri"

/**
 * Rendezvous channel shared by every slide, so each send suspends until a collector receives the
 * index.
 */
val onTouchChannel = Channel<Int>()

class PhotoGalleryCarouselFragment : Fragment() {

    private var startPosition: Int = 0
    // Padded list, so its size is the real photo count plus two whenever there is more than one
    // photo.
    private lateinit var uriPhotoList: ArrayList<String>
    lateinit var viewPager: ViewPager2
        private set
    private var photoChangeCallback: OnPhotoChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            startPosition = it.getInt(ARG_START_POSITION, 0)
            uriPhotoList = it.getStringArrayList(ARG_URI_PHOTO_LIST) ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_photos, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewPager is assigned in onViewCreated, so this relies on that having run first.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reads childFragmentManager and viewLifecycleOwner.lifecycle when it is
        // constructed, so it can only be created once the view exists, not in onCreate.
        val pagerAdapter = PhotoGalleryCarouselAdapter(requireActivity())
        viewPager = view.findViewById(R.id.carousel_view_pager)
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        viewPager.setCurrentItem(startPosition, false)
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Wraparound: photos A, B, C give the list [C, A, B, C, A] of size 5. Landing on 0,
            // the copy of C, jumps to 3, the real C. Landing on 4, the copy of A, jumps to 1, the
            // real A. Neither jump is animated, so the swap is not seen.
            when (position) {
                0 -> {
                    viewPager.setCurrentItem(uriPhotoList.size - 2, false)
                }
                uriPhotoList.size - 1 -> {
                    viewPager.setCurrentItem(1, false)
                }
            }
            // The listener receives the position that was just selected, which may be padding
            // position 0 or size - 1.
            photoChangeCallback?.onPhotoChanged(position)
        }
    }

    fun setOnPhotoChangeCallback(callback: OnPhotoChangeCallback) {
        this.photoChangeCallback = callback
    }

    interface OnPhotoChangeCallback {
        fun onPhotoChanged(position: Int)
    }

    inner class PhotoGalleryCarouselAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int = uriPhotoList.size

        override fun createFragment(position: Int): Fragment {
            return newInstance(uriPhotoList[position], position)
        }
    }

    companion object {
        const val TAG = "PhotoGalleryCarouselFragment"

        /**
         * Stores the padded URL list and the starting page in the arguments, so onCreate can read
         * them back when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(startPosition: Int, attachments: ArrayList<ListingAttachment>): PhotoGalleryCarouselFragment {
            var uriPhotoList = retrieveUrlList(attachments)
            return PhotoGalleryCarouselFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_URI_PHOTO_LIST, uriPhotoList)
                    putInt(ARG_START_POSITION, startPosition)
                }
            }
        }

        /**
         * The stored index is position - 1, which maps padded positions 1..n to real indexes
         * 0..n-1. The padding pages get -1 and n.
         */
        fun newInstance(uri: String, position: Int = 0) = PhotoSlideFragment().apply {
            arguments = Bundle().apply {
                // Recalculate the position to match the adapter's items
                putInt(ARG_POSITION, position - 1)
                putString(ARG_URI, uri)
            }
        }

        /**
         * Null attachments give an empty list. urlList is filled only by removeDuplicates, and
         * padding is added only when that yields more than one URL.
         */
        @JvmStatic
        fun retrieveUrlList(attachments: ArrayList<ListingAttachment>?): ArrayList<String> {
            val urlList: ArrayList<String> = ArrayList()
            attachments?.let {
                urlList.removeDuplicates(attachments)
                // Both ends are read before inserting, because adding at index 0 shifts every
                // element: [A, B, C] becomes [C, A, B, C, A].
                if (urlList.size > 1) {
                    val lastPhoto = urlList[urlList.size - 1]
                    val firstPhoto = urlList[0]
                    // Add the last photo to the top of the list
                    urlList.add(0, lastPhoto)
                    // Add the first photo to the end of the list
                    urlList.add(firstPhoto)
                }
            }
            return urlList
        }
    }
}

/**
 * Fragment Used For Each Individual Pager
 * The Fragment Displays A PhotoView Based On The Argument Passed In "uri"
 */
class PhotoSlideFragment : Fragment() {

    private lateinit var photo: PhotoView
    private var position = 0
    private var uri: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARG_POSITION)
            uri = it.getString(ARG_URI) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.screen_slide_page, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photo = view.findViewById(R.id.photo)
        Repository.loadImage(PhotoGalleryAdapter.TAG, uri, ImageView.ScaleType.FIT_CENTER, photo, R.drawable.placard_no_photo)

        // Each tap launches a coroutine in this slide's lifecycleScope that sends its index. The
        // send is cancelled with the fragment's lifecycle if nothing receives it first.
        photo.setOnClickListener {
            lifecycleScope.launch {
                onTouchChannel.send(position)
            }
        }
    }
}
