package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener

/**
 * class for Online leasing header
 */
class ApplicationLogoHeaderFragment(val listener: IOLNavigationListener?) : Fragment() {

    constructor() : this(null)

    //the view
    private var logoView: View? = null

    private var ivClose : ImageView? = null

    /**
     * on create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_logo_header, container, false)
    }



    /**
     * function to be called when the view is fully created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button is looked up inside this toolbar view rather than the fragment root, so
        // it must be a child of toolbar_apts_logo.
        this.logoView = view.findViewById(R.id.toolbar_apts_logo)

        setUpListener()
    }

    /**
     * function to set up the close button listener
     */
    private fun setUpListener() {
        ivClose=logoView?.findViewById(R.id.ivClose)
        ivClose?.setOnClickListener{
            // The listener comes from the constructor; when it is null, tapping close does
            // nothing.
            listener?.onClose()
        }
     }
}
