/*
 * Sets up the image carousel of one result-list slide view holder as soon as it is constructed,
 * and then serves as both the click listener and the page-change listener for that holder.
 * setUpCarousel sets control visibility from the attachment count and availability flags, attaches
 * a MediaCarouselPagerAdapter and registers itself on the pager, arrows and icons. After that,
 * arrow clicks step the pager by one page, icon clicks go to the image click callback, and each
 * page selection rewrites the "position/total" counter.
 */
package com.pellatia.mobile.android.helpers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListSlideViewHolder
import com.pellatia.mobile.android.feature.listingprofile.MediaCarouselPagerAdapter
import com.pellatia.mobile.android.ui.LoopViewPager
import com.pellatia.shared.models.listing.ListingAttachment

class PlacardCarouselViewModel(private val viewHolder: ResultListSlideViewHolder,
                                         val attachments: ArrayList<ListingAttachment>?,
                                         private val imageClickCallback: MediaCarouselPagerAdapter.ImageClickCallback,
                                         private val isVideoAvailable: Boolean,
                                         private val isMatterPortAvailable:Boolean) : View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * This is used as the pager's offscreen page limit. It must stay declared above the init
     * block, because initializers run in order and setUpCarousel would otherwise read 0.
     */
    private val OFFSCREENPAGELIMIT = 4

    init {
        setUpCarousel()
    }

    /**
     * Shows a one-based position over the attachment count, for example currentItem 2 with 5
     * attachments gives "3/5". A null list shows a total of 0, and nothing is written unless both
     * the pager and the counter view exist.
     */
    private fun setCountString() {
        if (viewHolder.loopViewPager != null && viewHolder.imageCounter != null) {
            viewHolder.imageCounter?.text =
                    "${viewHolder.loopViewPager!!.currentItem + 1}/${attachments?.size
                            ?: 0}"
        }
    }

    private fun setUpCarousel() {
        // With a null list, the counter, arrows and swipe setting keep whatever state the recycled
        // holder already had.
        if (attachments != null) {
            // A single image, or none, has nothing to page through, so the counter and arrows are
            // hidden and swiping is disabled.
            if (attachments.size < 2) {
                viewHolder.counterView?.visibility = View.GONE
                viewHolder.nextArrow?.visibility = View.GONE
                viewHolder.prevArrow?.visibility = View.GONE
                viewHolder.loopViewPager?.setSwipeEnabled(false)
            } else {
                viewHolder.counterView?.visibility = View.VISIBLE
                viewHolder.nextArrow?.visibility = View.VISIBLE
                viewHolder.prevArrow?.visibility = View.VISIBLE
                viewHolder.loopViewPager?.setSwipeEnabled(true)
            }
        }
        viewHolder.ivPlayVideo?.visibility = if (isVideoAvailable) View.VISIBLE else View.GONE
        viewHolder.flMatterPort?.visibility = if (isMatterPortAvailable) View.VISIBLE else View.GONE
        // A new adapter is built for every view model, so a rebound holder's pager gets a fresh
        // set of pages.
        val adapter = MediaCarouselPagerAdapter(false, this.attachments, isVideoAvailable)
        adapter.setCallback(imageClickCallback)
        viewHolder.loopViewPager?.setOffscreenPageLimit(OFFSCREENPAGELIMIT)
        viewHolder.loopViewPager?.setAdapter(adapter)
        // Registering here lets onPageSelected keep the counter in step with swipes as well as
        // arrow clicks.
        viewHolder.loopViewPager?.addOnPageChangeListener(this)
        viewHolder.nextArrow?.setOnClickListener(this)
        viewHolder.prevArrow?.setOnClickListener(this)
        viewHolder.ivPlayVideo?.setOnClickListener(this)
        viewHolder.flMatterPort?.setOnClickListener(this)
        // This is called after the adapter is set, so the counter reflects the pager's starting
        // item.
        setCountString()
    }

    /**
     * Dispatches on the view id, so the layout ids must match these resources. Clicks on any other
     * view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.carousel_prev_button -> {
                if (viewHolder.loopViewPager != null) {
                    viewHolder.loopViewPager?.setCurrentItem(viewHolder.loopViewPager!!.currentItem - 1)
                }
            }
            R.id.carousel_next_button -> {
                if (viewHolder.loopViewPager != null) {
                    viewHolder.loopViewPager!!.setCurrentItem(viewHolder.loopViewPager!!.currentItem + 1)
                }
            }
            R.id.image_play -> {
                imageClickCallback.onPlayIconClicked()
            }
            R.id.image_matter_port -> {
                imageClickCallback.onMatterPortIconClicked()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        setCountString()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
