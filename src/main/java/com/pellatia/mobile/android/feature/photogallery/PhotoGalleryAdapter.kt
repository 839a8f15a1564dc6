/*
 * Shows a listing's attachment photos in a RecyclerView, with the first item as a large main photo
 * and every later item as a small thumbnail. The constructor turns the attachments into a list of
 * distinct URIs, and that list alone sets the item count and what each position binds. Binding
 * stores the position as a string in the row's tag, and the holders read that tag back when a row
 * is tapped. The three listeners are lateinit and are read only inside click handlers, so each
 * setter has to run before the first tap on its view.
 */
package com.pellatia.mobile.android.feature.photogallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.helpers.SearchResultRowViewBinder
import com.pellatia.repository.Repository
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel

/**
 * Extension function that appends the unique, non-null photo uris of the attachments to this list,
 * keeping their original order. The duplicated are ignored.
 */
fun ArrayList<String>.removeDuplicates(attachments: ArrayList<ListingAttachment>) {

    // mapNotNull drops attachments whose uri is null, and toMutableSet builds a LinkedHashSet that
    // keeps first-seen order, so [a, b, a, null] becomes {a, b}.
    val uniqueUris = attachments.mapNotNull {
        it?.uri
    }.toMutableSet()

    // The URIs are appended after whatever the list already holds; duplicates are removed only
    // among the attachments, not against existing entries.
    uniqueUris.toCollection(this)
}

class PhotoGalleryAdapter(val attachments: ArrayList<ListingAttachment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init and not changed by the shown code, so it must be in step with what
     * getItemCount reports.
     */
    private var uriPhotoList: ArrayList<String> = ArrayList()

    /**
     * If a row is tapped before setOnItemClickListener has run, the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    init {
        uriPhotoList.removeDuplicates(attachments)
    }

    companion object {
        val TAG: String = PhotoGalleryAdapter::class.java.simpleName
        const val START_POSITION_OFFSET = 1
        const val TYPE_MAIN_PHOTO = 0
        const val TYPE_TINY_PHOTO = 1
    }

    override fun getItemCount(): Int {
        return uriPhotoList.size
    }

    /**
     * Only position 0 gets the main layout, so four URIs give the types 0, 1, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_MAIN_PHOTO
        } else {
            TYPE_TINY_PHOTO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo: String = uriPhotoList[position]

        // holder.itemViewType comes from getItemViewType, so each cast below matches the holder
        // class that onCreateViewHolder built for that type.
        when (holder.itemViewType) {

            TYPE_MAIN_PHOTO -> {
                val mainPhotoHolder = holder as MainPhotoViewHolder
                mainPhotoHolder.photo?.run {

                    Repository.loadImage(
                        TAG,
                        photo,
                        ImageView.ScaleType.CENTER_CROP,
                        this,
                        R.drawable.placard_no_photo
                    )
                    // The holder's onClick reads this tag back as the clicked position; it is
                    // written only when the ImageView was found.
                    holder.itemView.tag = position.toString()

                    this.contentDescription = "Photo $position"
                }
            }

            TYPE_TINY_PHOTO -> {
                val photoHolder = holder as PhotoGalleryViewHolder
                photoHolder.photo?.run {
                    Repository.loadImage(
                        TAG,
                        photo,
                        ImageView.ScaleType.CENTER_CROP,
                        this,
                        R.drawable.placard_no_photo
                    )
                    holder.itemView.tag = position.toString()

                    this.contentDescription = "Photo $position"
                }
            }

        }
    }

    /**
     * Inflate the proper layout based on "viewType".
     * If "viewType" is TYPE_MAIN_PHOTO is the main photo, else is a tiny item layout photo
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any viewType other than TYPE_MAIN_PHOTO gets the thumbnail layout.
        return if (viewType == TYPE_MAIN_PHOTO) {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_photo_item_layout, parent, false)
            MainPhotoViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.photo_item_layout, parent, false)
            PhotoGalleryViewHolder(layout)
        }

    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun interface OnClickListener {
        fun onClick()
    }

    inner class PhotoGalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var photo: ImageView? = null

        init {
            itemView.setOnClickListener(this)
            photo = itemView.findViewById(R.id.photo)
        }

        override fun onClick(v: View?) {
            // A missing tag turns into the string "null", which fails toIntOrNull and falls back
            // to 0; so does any non-numeric tag.
            val position = v?.tag.toString().toIntOrNull() ?: 0
            onItemClickListener.onItemClick(position)
        }
    }

    inner class MainPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var photo: ImageView? = null
        var ivPlayVideo: ImageView? = null
        var flShow3D: FrameLayout? = null
        var outerRect: View? = null
        var innerRect: View? = null

        init {
            itemView.setOnClickListener(this)

            photo = itemView.findViewById(R.id.main_photo)
            ivPlayVideo = itemView.findViewById(R.id.image_play)
            flShow3D = itemView.findViewById(R.id.image_matter_port)

            outerRect = itemView.findViewById(R.id.outer_rect)
            innerRect = itemView.findViewById(R.id.inner_rect)

            // Configuring the video view
            if (AttachmentsViewModel.Companion::hasVideo.invoke(attachments)) {
                ivPlayVideo?.visibility = View.VISIBLE
                ivPlayVideo?.setOnClickListener {
                    onVideoClickListener.onClick()
                }
            }

            // Configuring the 3D view
            if (AttachmentsViewModel.Companion::has3D.invoke(attachments)) {
                flShow3D?.visibility = View.VISIBLE
                flShow3D?.setOnClickListener {
                    onShow3DClickListener.onClick()
                }

                // The rectangle animations run only when the listing has 3D content.
                SearchResultRowViewBinder.startAnimations(
                    outerRect,
                    innerRect
                )
            }

        }

        override fun onClick(v: View?) {
            val position = v?.tag.toString().toIntOrNull() ?: 0
            onItemClickListener.onItemClick(position)
        }

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Set through setOnShow3DClickListener and setOnVideoClickListener; if one is unset, the first
     * tap on its view throws.
     */
    private lateinit var onShow3DClickListener: OnClickListener
    private lateinit var onVideoClickListener: OnClickListener

    fun setOnShow3DClickListener(onShow3DClickListener: OnClickListener) {
        this.onShow3DClickListener = onShow3DClickListener
    }

    fun setOnVideoClickListener(onVideoClickListener: OnClickListener) {
        this.onVideoClickListener = onVideoClickListener
    }

}
