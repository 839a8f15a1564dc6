/*
 * Shows a listing's attachments as a vertical list of images, and lets the user pinch a photo or
 * floor plan to lift a zoomable copy above the list. onBind stores the binding, adds an invisible
 * full-size overlay to rlMainContainer and builds the adapter, so attachments, titleIndex and
 * rlMainContainer must be set before it runs. Each row's touch listener sends its events to
 * mediaGalleryOnTouchListener. A second finger arms it, the next two-finger moves create, show and
 * then drag the copy while ScaleGestureDetector zooms it, and lifting or cancelling removes the
 * copy. The static busyWithImage flag and imageSource let one photo own the gesture at a time.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsGalleryBinding
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryOnTouchListener
import com.pellatia.mobile.android.feature.photogallery.dialogs.WrapperLinearLayoutManager
import com.pellatia.mobile.android.feature.photogallery.videoplayer.VideoPlayerActivity
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.repository.ImageService
import com.pellatia.repository.Repository
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.viewmodel.BindingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UnitDetailsGalleryViewModel : BindingViewModel<FragmentUnitDetailsGalleryBinding>() {

    private var rvUnitDetailGallery: RecyclerView? = null
    private var binding: FragmentUnitDetailsGalleryBinding? = null

    /**
     * Assigned at the end of onBind, and used in ACTION_MOVE handling, so no pinch can be handled
     * before onBind.
     */
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Zoom of the floating copy: reset to 1.5 for each new copy and kept between 1.0 and 4.0 by
     * ScaleListener.
     */
    private var scaleFactor = SCALE_FACTOR
    /**
     * Offset from the finger's raw position to the copy's position, fixed when the copy is created
     * so it keeps that offset while moving. Example: copy x 40 and startX 100 give deltaX -60, so
     * a finger at 250 places the copy at 190.
     */
    private var deltaX = 0f
    private var deltaY = 0f
    private var rlImageHolder: RelativeLayout? = null
    private var imageView: ImageView? = null
    private var imageViewCover: View? = null
    private var bitmapDrawableCopy: RoundedBitmapDrawable? = null
    private var parent: ViewParent? = null
    /**
     * One-shot flag: set after the copy is built, so the next two-finger move shows it and applies
     * position and scale once, then clears it.
     */
    private var setFloatingPhotoView = false
    private var adjustScaleFactorToMax = SCALE_FACTOR_MAX
    /**
     * Raw position of the first finger, recorded on ACTION_DOWN only while no copy is floating.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Armed when the second finger lands while the overlay is hidden, and used up by the next
     * two-finger move.
     */
    private var firstTouchWithTwoFingers = false

    /**
     * Read by setupRecyclerView, so it must be assigned before onBind or access throws.
     */
    lateinit var attachments: ArrayList<ListingAttachment>
    /**
     * Picks the title and whether rows react to pinches; 1 to 4 match the companion constants.
     */
    var titleIndex: Int = 0
    var rlMainContainer: RelativeLayout? = null

    /**
     * Returns null while no binding is stored or when titleIndex is outside 1 to 4, such as the
     * default 0.
     */
    @Bindable
    fun getTitle(): String? {
        return when (titleIndex) {
            TITLE_INDEX_FOR_PHOTOS -> binding?.root?.context?.getString(R.string.lbl_media_photos_title)
            TITLE_INDEX_FOR_FLOOR_PLANS -> binding?.root?.context?.getString(R.string.floor_plans)
            TITLE_INDEX_FOR_VIDEOS -> binding?.root?.context?.getString(R.string.lbl_media_videos_title)
            TITLE_INDEX_FOR_VIRTUAL_TOUR -> binding?.root?.context?.getString(R.string.virtual_tours)
            else -> null
        }
    }

    /**
     * The binding is stored before setupRecyclerView because the layout manager takes its context.
     * The shared busyWithImage flag is cleared so a gesture left over from an earlier screen does
     * not block touches.
     */
    override fun onBind(binding: FragmentUnitDetailsGalleryBinding) {
        // generated binding variable id
        binding.setVariable(145, this)
        this.binding = binding
        UnitDetailGalleryAdapter.busyWithImage = false
        rvUnitDetailGallery = binding.rvUnitDetailGallery
        // The overlay fills its parent, starts invisible and is brought to the front so the copy
        // draws above the list; with a null rlMainContainer it is never attached.
        rlImageHolder = RelativeLayout(binding.root.context).apply{
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        rlImageHolder?.visibility = INVISIBLE
        rlMainContainer?.addView(rlImageHolder)
        rlImageHolder?.bringToFront()
        // Only photos and floor plans get the larger view cache of 15 rows.
        setupRecyclerView(titleIndex == TITLE_INDEX_FOR_PHOTOS || titleIndex == TITLE_INDEX_FOR_FLOOR_PLANS)
        scaleGestureDetector = ScaleGestureDetector(binding.root.context, ScaleListener())
    }

    /**
     * Empties and hides the overlay, lets ancestors intercept touches again and frees
     * busyWithImage so the next touch can claim a photo.
     */
    private fun resetFloatingPhotoView() {
        rlImageHolder?.removeAllViews()
        rlImageHolder?.visibility = INVISIBLE
        imageViewCover?.visibility = GONE
        imageView = null
        parent?.requestDisallowInterceptTouchEvent(false)
        UnitDetailGalleryAdapter.busyWithImage = false
        firstTouchWithTwoFingers = false
        setFloatingPhotoView = false /* Set false after onTouch Up or CANCEL */
    }


    /**
     * Builds the copy as a new ImageView with a rounded bitmap made from the source drawable's
     * constant state. It is placed over the source's on-screen rectangle but stays invisible until
     * the next two-finger move.
     */
    private fun setFloatingPhotoView(originalImageView: View?, source: ImageView, v: ImageView, cover: View) {
        scaleFactor = SCALE_FACTOR
        rlImageHolder?.visibility = INVISIBLE
        imageView = ImageView(binding?.root?.context).apply {
            this.visibility = INVISIBLE
            this.scaleType = ImageView.ScaleType.FIT_XY
            this.setBackgroundResource(R.drawable.rounded_border_16dp)
        }
        val resBitmap = (source.drawable.constantState!!.newDrawable()).toBitmap()
        bitmapDrawableCopy = binding?.root?.resources?.let { RoundedBitmapDrawableFactory.create(it, resBitmap) }
        bitmapDrawableCopy?.cornerRadius = CORNER_RADIUS
        this.parent = originalImageView?.parent
        // Stops the list's ancestors from taking over the gesture, so the list does not scroll
        // during a pinch.
        parent?.requestDisallowInterceptTouchEvent(true)
        rlImageHolder?.removeAllViews();
        rlImageHolder?.addView(imageView);
        imageViewCover = cover
        // Sums the tops of v's parent and of its third and fourth ancestors, which must all be
        // ViewGroups or the casts throw. Subtracting the sum turns screen coordinates into overlay
        // ones: tops 0, 56 and 24 give 80, so a global top of 300 becomes 220.
        val yOffset = (v.getParent() as ViewGroup).top + (v.getParent().getParent().getParent() as ViewGroup).top + (v.getParent().getParent().getParent().getParent() as ViewGroup).top;

        val r = Rect()
        v.getGlobalVisibleRect(r)
        // The frame is set directly instead of through layout params, so the copy appears at the
        // source's place at once.
        imageView?.setLeft(r.left)
        imageView?.setRight(r.right)
        imageView?.setTop(r.top-yOffset)
        imageView?.setBottom(r.bottom-yOffset)
        imageView?.setImageDrawable(bitmapDrawableCopy)

        imageView?.background = ContextCompat.getDrawable(binding?.root?.context!!, R.drawable.rounded_border_16dp)
    }

    private val mediaGalleryOnTouchListener = object : MediaGalleryOnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent, selectedImageView: ImageView, cover: View) {
            // Masking drops the pointer index bits, so ACTION_POINTER_DOWN matches whichever
            // finger lands.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if(rlImageHolder?.visibility == INVISIBLE) {
                        startX = event.rawX
                        startY = event.rawY
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Single-finger moves are ignored here and only consumed by the row.
                    if(event.pointerCount > 1) {
                        val x: Float = event.rawX
                        val y: Float = event.rawY

                        // First stage: build the copy, record the offset and show the overlay.
                        if(firstTouchWithTwoFingers && rlImageHolder?.isShown == false) {
                            firstTouchWithTwoFingers = false
                            setFloatingPhotoView(v, selectedImageView, selectedImageView, cover)
                            deltaX = (imageView?.x ?: 0f) - startX
                            deltaY = (imageView?.y ?: 0f) - startY
                            rlImageHolder?.visibility = VISIBLE
                            setFloatingPhotoView = true
                        } else if(setFloatingPhotoView){
                            imageView?.visibility = VISIBLE
                            imageViewCover?.visibility = VISIBLE
                            imageView?.x = x + deltaX
                            imageView?.y = y + deltaY
                            imageView?.scaleX = scaleFactor
                            imageView?.scaleY = scaleFactor
                            setFloatingPhotoView = false
                        } else if(rlImageHolder?.isShown == true && imageView?.isShown == true) {
                            imageView?.x = x + deltaX
                            imageView?.y = y + deltaY
                            scaleGestureDetector.onTouchEvent(event)
                        }
                    }
                }

                // Lifting the last finger or a cancel always ends the gesture, whatever stage it
                // reached.
                MotionEvent.ACTION_UP -> {
                        resetFloatingPhotoView()
                    }

                MotionEvent.ACTION_POINTER_DOWN -> {
                        // Only the arrival of exactly the second finger arms the copy, and only
                        // while none is floating.
                        if(event.pointerCount == 2) {
                            if(rlImageHolder?.visibility == INVISIBLE) {
                                firstTouchWithTwoFingers = true
                            }
                        }
                    }

                MotionEvent.ACTION_CANCEL -> {
                        resetFloatingPhotoView()
                    }

                else -> {}
            }
        }
    }

    private fun setupRecyclerView(hasCache: Boolean) {
        if (rvUnitDetailGallery != null) {
            rvUnitDetailGallery?.layoutManager = WrapperLinearLayoutManager(binding?.root?.context);
        }
        // Item animations are turned off for this list.
        rvUnitDetailGallery?.itemAnimator = null
        if(hasCache) {
            rvUnitDetailGallery?.setItemViewCacheSize(RV_CACHE_SIZE)
        }
        val adapter = UnitDetailGalleryAdapter(attachments)
        adapter.mediaGalleryOnTouchListener = mediaGalleryOnTouchListener
        adapter.titleIndex = titleIndex
        rvUnitDetailGallery?.adapter = adapter
    }

    /**
     * Multiplies the zoom by each step's factor and clamps it: 1.5 × 1.2 = 1.8, 3.8 × 1.2 = 4.56
     * becomes 4.0, and 1.1 × 0.8 = 0.88 becomes 1.0.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            scaleFactor *= scaleGestureDetector.scaleFactor
            scaleFactor = Math.max(SCALE_FACTOR_MIN, Math.min(scaleFactor, adjustScaleFactorToMax))
            imageView?.scaleX = scaleFactor
            imageView?.scaleY  = scaleFactor
            return true
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_unit_details_gallery


    class UnitDetailGalleryAdapter(
        private val data: ArrayList<ListingAttachment>) : RecyclerView.Adapter<UnitDetailGalleryAdapter.UnitDetailViewHolder>() {
        /**
         * The photo that claimed the current gesture; events from other photos are dropped until
         * it is released.
         */
        private var imageSource: ImageView? = null
        /**
         * A SupervisorJob keeps one failed image load from cancelling the others in this scope.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(job)
        /**
         * Screen width in pixels, used to size each row to its image's aspect ratio.
         */
        val displayWidth: Int = ApartmentsApp.getContext().resources.displayMetrics.widthPixels

        var titleIndex: Int = 0
        var mediaGalleryOnTouchListener: MediaGalleryOnTouchListener? = null

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(viewHolder: UnitDetailViewHolder, position: Int) {

            // Get the data model based on position
            val uri = data[position].uri
            val actionUrl = data[position].actionUrl
            val caption = data[position].caption

            // Only an empty caption hides the caption view.
            if (caption == "") {
                viewHolder.tvCaption.visibility = GONE
            } else {
                viewHolder.tvCaption.visibility = VISIBLE
            }
            viewHolder.photo.contentDescription = "Image$position"
            viewHolder.tvCaption.text = caption

            // The play icon stays hidden until the row's image has loaded.
            viewHolder.ivPlay?.visibility = INVISIBLE

            // Videos open VideoPlayerActivity with the action_url extra when the URL is not empty,
            // and virtual tours hand the URL to NavigationUtility; photos and floor plans do
            // nothing.
            viewHolder.ivPlay?.setOnClickListener{
                when(titleIndex) {
                    TITLE_INDEX_FOR_PHOTOS -> {}
                    TITLE_INDEX_FOR_FLOOR_PLANS -> {}
                    TITLE_INDEX_FOR_VIDEOS -> {
                        if(actionUrl!!.isNotEmpty()) {
                            val videoPlayerIntent = Intent(viewHolder.photo.context, VideoPlayerActivity::class.java)
                            videoPlayerIntent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            videoPlayerIntent.putExtra("action_url", actionUrl)
                            viewHolder.photo.context.startActivity((videoPlayerIntent))
                        }
                    }
                    TITLE_INDEX_FOR_VIRTUAL_TOUR -> {
                        NavigationUtility.showMatterport(viewHolder.photo.context, actionUrl)
                    }
                }
            }
            val ivPlay: ImageView? = viewHolder.ivPlay
            val photo: ImageView = viewHolder.photo
            val cover: View = viewHolder.cover!!
            viewHolder.tvCaption.text = caption
            // Returns true for every event, so the row consumes its touches for every kind of
            // attachment.
            photo.setOnTouchListener { view, event ->
                when (titleIndex) {
                    TITLE_INDEX_FOR_PHOTOS, TITLE_INDEX_FOR_FLOOR_PLANS -> {
                        // The first touched photo claims the gesture through the shared flag.
                        if (!busyWithImage) {
                            busyWithImage = true
                            imageSource = photo
                        }
                        // Events go on only from the photo that made the claim.
                        if (busyWithImage && imageSource != null && imageSource == (view as ImageView)) {
                            mediaGalleryOnTouchListener?.onTouch(view, event, imageSource!!, cover)
                        }
                    }
                }
                true
            }

            // A fresh token per bind identifies which load may update this holder.
            val loadToken = Any()
            viewHolder.loadToken = loadToken
            scope.launch(Dispatchers.IO) {
                Repository.loadImage(TAG, uri, ImageView.ScaleType.CENTER_CROP, object : ImageService.IBitmapLoader {
                    override fun onBitmapReady(bitmap: Bitmap?, error: String?) {
                        // The row may have been rebound to another item since this load began.
                        if (viewHolder.loadToken !== loadToken) return
                        if (bitmap != null) {
                            // Example: a 1600×1200 bitmap has ratio 1.333, so on a 1080-pixel-wide
                            // screen the row becomes 810 pixels tall.
                            val bitmapRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                            val newImageViewHeight = (displayWidth / bitmapRatio).toInt()
                            photo.layoutParams.height = newImageViewHeight
                            // A computed height of zero leaves the image unset and the play icon
                            // hidden.
                            if (newImageViewHeight > 0) {
                                photo.setImageBitmap(bitmap)
                                // The play icon shows only for videos and virtual tours.
                                ivPlay?.visibility = if(titleIndex == TITLE_INDEX_FOR_VIDEOS || titleIndex == TITLE_INDEX_FOR_VIRTUAL_TOUR) {
                                    VISIBLE
                                } else {
                                    GONE
                                }
                            }
                        } else {
                            // A failed load collapses the row to zero height.
                            photo.layoutParams.height = 0
                        }
                    }
                })
            }
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UnitDetailViewHolder {
            // Inflate the custom layout
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.media_photos_item, viewGroup, false)
            // Return a new holder instance
            return UnitDetailViewHolder(v)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class UnitDetailViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
            // Your holder should contain a member variable
            // for any view that will be set as you render a row
            val photo: ImageView = itemView.findViewById(R.id.image)
            var ivPlay: ImageView? = itemView.findViewById<ImageView>(R.id.iv_play_video)
            var tvCaption: TextView = itemView.findViewById(R.id.tv_caption)
            var cover : View? = itemView.findViewById<View>(R.id.empty_view)
            /**
             * Set on each bind and compared by identity in the load callback.
             */
            var loadToken: Any? = null
        }

        companion object {
            val TAG: String = UnitDetailGalleryAdapter::class.java.simpleName
            /**
             * Held in the companion, so every adapter instance shares it; onBind and
             * resetFloatingPhotoView clear it.
             */
            var busyWithImage = false
        }
    }

    /**
     * Title index values are shared with the adapter to decide how rows respond to touches and
     * play taps.
     */
    companion object {
        private const val CORNER_RADIUS = 16F
        const val TITLE_INDEX_FOR_PHOTOS = 1
        const val TITLE_INDEX_FOR_FLOOR_PLANS = 2
        const val TITLE_INDEX_FOR_VIDEOS = 3
        const val TITLE_INDEX_FOR_VIRTUAL_TOUR = 4
        private const val SCALE_FACTOR_MAX = 4.0f
        private const val SCALE_FACTOR = 1.5f
        private const val SCALE_FACTOR_MIN = 1.0f
        private const val RV_CACHE_SIZE = 15
    }
}
