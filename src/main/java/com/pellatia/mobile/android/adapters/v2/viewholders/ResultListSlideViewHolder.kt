/*
 * A result-list view holder that adds references to the image carousel's views on top of what
 * ResultListViewHolder loads. These are the pager, previous and next arrows, image counter,
 * play-video icon and Matterport frame. Every reference starts as null and is filled only when
 * loadControls runs with a non-null view.
 */
package com.pellatia.mobile.android.adapters.v2.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.ui.LoopViewPager

class ResultListSlideViewHolder(view: View) : ResultListViewHolder(view) {
    @JvmField
    var loopViewPager: LoopViewPager? = null
    var prevArrow: ImageView? = null
    var nextArrow: ImageView? = null
    var imageCounter: TextView? = null
    var counterView: View? = null
    var ivPlayVideo: ImageView? = null
    var flMatterPort: FrameLayout? = null
    /**
     * A null view leaves every field, including those of the superclass, untouched. Otherwise
     * super runs first, and then this class's lookups.
     */
    override fun loadControls(view: View?) {
        if (view != null) {
            super.loadControls(view)
            // The nullable casts let a missing id yield null instead of throwing, but a view of
            // another type under that id still throws ClassCastException.
            loopViewPager = view.findViewById<View>(R.id.carousel_loop_view_pager) as LoopViewPager?
            prevArrow = view.findViewById<View>(R.id.carousel_prev_button) as ImageView?
            nextArrow = view.findViewById<View>(R.id.carousel_next_button) as ImageView?
            imageCounter = view.findViewById<View>(R.id.carousel_image_counter) as TextView?
            counterView = view.findViewById(R.id.carousel_counter_view)
            ivPlayVideo = view.findViewById<View>(R.id.image_play) as ImageView?
            flMatterPort = view.findViewById<View>(R.id.image_matter_port) as FrameLayout?
        }
    }
}
