/*
 * Shows a header for the current listing: its image, name, address and price-and-beds summary, all
 * read from ApplicationService once when the view is created. onCreateView only inflates the
 * layout. onViewCreated finds the views and picks the image URL, and loadHeader fills them.
 * Nothing refreshes later if the listing data changes.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pellatia.mobile.android.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.repository.ImageService
import android.view.View

class PropertyDetailHeaderFragment : Fragment() {

    private var fragmentView: View? = null
    private var ivListingImage: ImageView? = null
    private var tvListingAddressLineOne: TextView? = null
    private var tvListingAddressLineTwo: TextView? = null
    private var tvListingBedBathArea: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_property_detail_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        ivListingImage = view.findViewById<ImageView>(R.id.ivListingImage)
        tvListingAddressLineOne = view.findViewById<TextView>(R.id.tvListingAddressLineOne)
        tvListingAddressLineTwo = view.findViewById<TextView>(R.id.tvListingAddressLineTwo)
        tvListingBedBathArea = view.findViewById<TextView>(R.id.tvListingBedBathArea)

        //use the listing image, falling back to the listing info image
        val imageUrl = if(ApplicationService.listing?.imageUrl!= null){
            ApplicationService.listing?.imageUrl
        }else{
            ApplicationService.listingInfo?.imageUrl
        }
        // If both URLs are null, loadHeader still runs and the image view gets the no-photo
        // placeholder.
        loadHeader(imageUrl)
    }


    /**
     * Loads the image cropped to fill the view, using placard_no_photo as the placeholder.
     */
    private fun loadHeader(
        imageUrl: String?
    ) {
        ivListingImage?.let {
            ImageService.loadImage(
                "TAG", imageUrl,
                ImageView.ScaleType.CENTER_CROP, it,
                R.drawable.placard_no_photo
            )
        }
        tvListingAddressLineOne?.text = ApplicationService.propertyName

        // This is an exact, case-sensitive match. When the name is the street address itself, line
        // two shows only the city, state and zip. Otherwise the street address is prefixed.
        // Example: name "Maple Court" with street "8 Elm Rd" gives "8 Elm Rd, " followed by the
        // city, state and zip.
        if (ApplicationService.propertyName == ApplicationService.streetAddress) {
            tvListingAddressLineTwo?.text = ApplicationService.cityStateZip
        } else {
            tvListingAddressLineTwo?.text =
                "${ApplicationService.streetAddress}, ${ApplicationService.cityStateZip}"
        }

        tvListingBedBathArea?.text =
            ApplicationService.priceRangeAndBedsRange

    }

}
