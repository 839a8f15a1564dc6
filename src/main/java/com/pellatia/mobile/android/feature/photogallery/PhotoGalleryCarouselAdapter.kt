/*
 * Shows a ready-made list of photo URIs as a carousel that uses a single row layout. Each row
 * loads its URI into an ImageView with a placeholder drawable, and each row's tap is sent to the
 * ICarouselListener passed to the constructor, along with the holder's adapter position.
 */
package com.pellatia.mobile.android.feature.photogallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.R
import com.pellatia.repository.Repository

/**
 * A item adapter for display photo gallery carousel
 */
class PhotoGalleryCarouselAdapter(
    private var uriPhotoList: ArrayList<String> = ArrayList(),
    private val carouselListener: ICarouselListener
) :
    RecyclerView.Adapter<PhotoGalleryCarouselAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photo: ImageView = itemView.findViewById(R.id.photo)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is waiting
                // to be removed, and the value is passed to the listener unchanged.
                carouselListener.itemClickListener(adapterPosition)
            }
        }
    }

    /**
     * Notified when a carousel item is clicked
     */
    interface ICarouselListener {
        /**
         * Allow a click event
         */
        fun itemClickListener(position: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The guard means uriPhotoList is never indexed with a negative position.
        if (position >= 0) {
            Repository.loadImage(
                PhotoGalleryCarouselAdapter::class.java.name,
                uriPhotoList[position],
                ImageView.ScaleType.CENTER_CROP,
                holder.photo,
                R.drawable.placard_no_photo
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_layout, parent, false)

        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return uriPhotoList.size
    }

}
