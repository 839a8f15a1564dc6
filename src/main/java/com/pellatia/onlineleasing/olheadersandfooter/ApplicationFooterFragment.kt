package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener

/**
 * this is the fragment for footer: [btnContinue] goes to the next page
 * and [btnBack] goes to the previous page
 */
class ApplicationFooterFragment() : Fragment() {
    //the view
    private var fragmentView: View? = null

    private var btnContinue: AppCompatButton? = null
    private var btnBack: AppCompatButton? = null

    /**
     * Both labels come from the arguments; a missing key sets an empty label.
     */
    private fun setUpButtonText() {
        btnContinue?.text = arguments?.getString("ContinueButtonText")
        btnBack?.text = arguments?.getString("BackButtonText")

    }
    /**
     * Back is shown only when a BackButtonText argument was supplied.
     */
    private fun setVisibilityOfBackButton(){
        btnBack?.visibility = if(arguments?.getString("BackButtonText") == null) View.GONE else View.VISIBLE

    }

    private var listener: IOLNavigationListener? = null

    /**
     * on create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_application_footer, container, false)
    }

    /**
     * function to destroy the callback
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops the navigation listener so the fragment keeps no reference to it after
        // destruction.
        this.listener = null
    }

    /**
     * function to be called when the view is fully created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fragmentView = view
        this.btnContinue = view.findViewById(R.id.btnContinue)
        this.btnBack = view.findViewById(R.id.btnBack)
        // The button fields must be assigned before text, visibility and listeners are applied,
        // since each step does nothing on null.
        this.setUpButtonText()
        this.setVisibilityOfBackButton()
        this.setUpListener()
    }

    /**
     * function to set up the callback
     */

    fun setCallBack(listener: IOLNavigationListener?) {
        this.listener = listener
    }

    /**
     * function to set up the listener
     */
    fun setUpListener() {
        // A listener passed to setCallBack later still takes effect, because the handlers read the
        // field at click time.
        btnContinue?.setOnClickListener {

            listener?.onNextPage()
        }
        btnBack?.setOnClickListener {

            listener?.onPreviousPage()
        }
    }

    /**
     * Overrides the ContinueButtonText argument only until the view is recreated, when
     * setUpButtonText applies the argument again.
     */
    fun updateBtnContinueLabel(label: String) {
        btnContinue?.text = label
    }


}
