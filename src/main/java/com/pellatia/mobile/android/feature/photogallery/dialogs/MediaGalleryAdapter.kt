/*
 * Binds image URIs with captions into RecyclerView rows and, once each bitmap loads, sizes the
 * photo to the screen width by its aspect ratio. Each bind tags the photo with its URI and starts
 * a load in the adapter's own coroutine scope; the callback drops results whose URI no longer
 * matches the tag. Touches reach mediaGalleryOnTouchListener only for the image that first claimed
 * the gesture through the shared busyWithImage flag. Detaching from the RecyclerView cancels
 * pending loads.
 */
package com.pellatia.mobile.android.feature.photogallery.dialogs

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.photogallery.videoplayer.VideoPlayerActivity
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.repository.ImageService
import com.pellatia.repository.Repository

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MediaGalleryAdapter(
        val childFragmentManager: FragmentManager,
        private val data: ArrayList<UriAndCaption>,
        private val tabId: Int): RecyclerView.Adapter<MediaGalleryAdapter.MediaViewHolder>() {

    /**
     * Row data: uri is the image to load, actionUrl is the target opened by the play icon, and an
     * empty caption hides the caption view.
     */
    data class UriAndCaption(var uri: String, var actionUrl: String, var caption: String)

    var mediaGalleryOnTouchListener: MediaGalleryOnTouchListener? = null
    private var imageSource: ImageView? = null
    /**
     * SupervisorJob lets one failing load leave the other loads running; its children are
     * cancelled on detach while the job itself stays usable.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job)
    /**
     * Screen width in pixels, read once; every row's image height is derived from this width.
     */
    private val displayWidth = ApartmentsApp.context.resources.displayMetrics.widthPixels

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {

        val uri = data[position].uri
        val actionUrl = data[position].actionUrl
        val caption = data[position].caption
        val ivPlay = holder.ivPlay
        holder.tvCaption.visibility = if(caption == "") View.GONE else View.VISIBLE
        holder.photo.contentDescription = "Image$position"
        holder.tvCaption.text = caption
        // Hidden until a bitmap arrives, so the icon never shows over a blank row.
        ivPlay?.visibility = View.INVISIBLE
        ivPlay?.setOnClickListener {
            // Tab 2 opens actionUrl as Matterport; tab 3 starts the video player only when
            // actionUrl is non-empty; other tabs do nothing.
            if (tabId == 2) {
                NavigationUtility.showMatterport(holder.photo.context, actionUrl)
            } else if (tabId == 3 && actionUrl.isNotEmpty()) {
                val intent = Intent(holder.photo.context, VideoPlayerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK))
                intent.putExtra("action_url", actionUrl)
                intent.putExtra("property_name", MediaGalleryDialog.getPropertyName())
                holder.photo.context.startActivity(intent)
            }
        }
        val photo = holder.photo
        // The tag marks which URI this recycled view currently shows; the load callback compares
        // against it.
        photo.tag = uri
        // Throws if the inflated layout lacks empty_view.
        val cover = holder.cover!!
        holder.tvCaption.text = caption
        holder.photo.setOnTouchListener { view, event ->
            // The first touched image claims the gesture; only touches on it are forwarded
            if (!busyWithImage) {
                busyWithImage = true
                imageSource = photo
            }
            if (busyWithImage) {
                if (imageSource != null) {
                    if (imageSource == view as ImageView) {
                        mediaGalleryOnTouchListener?.onTouch(view as View?, event, imageSource!!, cover)
                    }
                }
            }
            // Returning true consumes the event, so this view keeps receiving the rest of the
            // gesture.
            true
        }

        scope.launch(Dispatchers.IO) {
            Repository.loadImage(TAG, uri,
                    ImageView.ScaleType.CENTER_CROP, object : ImageService.IBitmapLoader {
                override fun onBitmapReady(bitmap: Bitmap?, error: String?) {
                    // A view rebound to another URI ignores this late result.
                    if (photo.tag != uri) return
                    if (bitmap != null) {
                        val width: Int = bitmap.width
                        val height: Int = bitmap.height
                        val cardRatio = width / height.toFloat()
                        // Example: a 1600x1200 bitmap on a 1080-pixel screen gives ratio 1.333 and
                        // height 810; a zero bitmap height gives an infinite ratio and height 0.
                        val cardHeight = (displayWidth / cardRatio).toInt()
                        photo.layoutParams.height = cardHeight
                        // A zero height leaves the image and play icon unset.
                        if (cardHeight > 0) {
                            photo.setImageBitmap(bitmap)
                            if (ivPlay != null) {
                                ivPlay.visibility = if (tabId == 2 || tabId == 3) View.VISIBLE else View.GONE
                            }
                        }

                    } else {
                        // A failed load collapses the row.
                        photo.layoutParams.height = 0
                    }
                }
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.media_photos_item, parent, false)
        return MediaViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending loads but keeps job active, so the adapter can be attached again.
        job.cancelChildren()
    }

    inner class MediaViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView
        var ivPlay: ImageView?
        var tvCaption: TextView
        var cover: View?

        init {
            photo = itemView.findViewById(R.id.image)
            ivPlay = itemView.findViewById(R.id.iv_play_video)
            tvCaption = itemView.findViewById(R.id.tv_caption)
            cover = itemView.findViewById(R.id.empty_view)
        }
    }

    companion object {
        var busyWithImage = false
        val TAG: String = MediaGalleryAdapter::class.java.simpleName
    }
}
