/*
 * Shows a listing header with the application's start header text and the listing photo, above a
 * logo bar whose close button reports to an IOLNavigationListener. onViewCreated binds the views,
 * applies the logo visibility flag, attaches the close handler and then loads the photo. The photo
 * URL comes from ApplicationService.listing, falling back to ApplicationService.listingInfo.
 * setShowApartmentsLogo must run before the view is created to have any effect, while the listener
 * is read only at the moment close is clicked.
 */
package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.repository.ImageService

class PropertyAddressHeaderFragment : Fragment() {

    private var fragmentView: View? = null
    private var tvListingName: TextView? = null
    private var ivImage: ImageView? = null
    private var logoView: View? = null
    private var ivClose: ImageView? = null
    private var showLogoView: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.property_address_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view

        tvListingName = view.findViewById(R.id.tv_listing_name)
        ivImage = view.findViewById(R.id.iv_main_image)
        logoView = view.findViewById(R.id.toolbar_apts_logo)

        setUpViewVisibility()

        // Listeners
        setUpListener()

        // The listing's own image URL wins, and listingInfo is used only when it is null; a null
        // from both is still passed on to loadHeader.
        var imageUrl = ApplicationService.listing?.imageUrl

        if(imageUrl == null){
            imageUrl = ApplicationService.listingInfo?.imageUrl
        }

        // Load screen values
        loadHeader(imageUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback, so a close click after destruction reaches no listener.
        listener = null
    }

    var listener: IOLNavigationListener? = null
    fun setCallBackListener(callBack: IOLNavigationListener) {
        this.listener = callBack
    }

    // Allows the caller to hide the logo view
    fun setShowApartmentsLogo() {
        showLogoView = false
    }

    private fun setUpViewVisibility() {

        // The flag is read only here, during onViewCreated, so calling setShowApartmentsLogo later
        // leaves the logo as it is.
        logoView?.visibility = if(showLogoView == false) View.GONE else View.VISIBLE

    }

    private fun loadHeader(imageUrl: String?) {
        tvListingName?.text = ApplicationService.startApplicationHeader

        ivImage?.let {
            ImageService.loadImage(
                "TAG",
                imageUrl,
                ImageView.ScaleType.CENTER_CROP,
                it,
                R.drawable.placard_no_photo
            )
        }
    }

    private fun setUpListener() {

        // The close button is looked up inside the logo view, so hiding the logo hides close as
        // well, and without a logo view no close handler is attached.
        ivClose = logoView?.findViewById(R.id.ivClose)
        ivClose?.setOnClickListener {

           listener?.onClose()
        }

    }
}
