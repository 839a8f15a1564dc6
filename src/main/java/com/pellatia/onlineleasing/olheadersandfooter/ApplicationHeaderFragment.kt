/*
 * Header for the leasing flow that shows a page title taken from the arguments, a terms link, and
 * cancel and save-and-exit actions. onViewCreated finds the views, then sets the title and the
 * terms visibility, then attaches the clicks. Cancel opens a CancelApplicationDialog.
 * Save-and-exit opens a CloseableAlertDialog with this fragment as its click handler, and only
 * that dialog's positive button reaches the IOLNavigationListener, through onClose. The listener
 * is supplied from outside through setListener and cleared in onDestroy.
 */
package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.dialogs.CancelApplicationDialog
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.shared.utils.BrowserUtils

/**
 * class for Online leasing header
 */
class ApplicationHeaderFragment : Fragment(), CloseableAlertDialog.OnDialogClickListener {
    /**
     * setTitle reads this to show or hide tvTerms. No code here changes it from true.
     */
    private var showTerms = true

    //the view
    private var fragmentView: View? = null

    private var tvPageTitle: TextView? = null
    private var tvTerms: TextView? = null
    private var tvCancelApplication: TextView? = null
    private var tvSaveAndExitApplication: TextView? = null

    /**
     *      function to set title
     */
    private fun setTitle() {
        // If the arguments or the "Title" key are missing, this sets null and the title shows
        // empty.
        tvPageTitle?.text = arguments?.getString("Title")
        tvTerms?.visibility = if (showTerms) View.VISIBLE else View.GONE
    }

    /**
     * on create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_application_header, container, false)
    }

    /**
     * function to destroy the callback
     */
    override fun onDestroy() {
        super.onDestroy()
        // Once the reference is dropped, a later dialog callback finds null and does nothing.
        this.listener = null
    }

    /**
     * function to be called when the view is fully created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fragmentView = view
        this.tvPageTitle = view.findViewById(R.id.tvPageTitle)
        this.tvTerms = view.findViewById(R.id.tvTerms)
        this.tvCancelApplication = view.findViewById(R.id.tvCancelApplication)
        this.tvSaveAndExitApplication = view.findViewById(R.id.tvSaveAndExitApplication)
        // This must follow the lookups, because it writes through the views just found.
        this.setTitle()
        this.setUpListener()
    }

    private var listener: IOLNavigationListener? = null

    /**
     * The listener is read only at click time, so it may be set before or after the view exists.
     */
    fun setListener(callBack: IOLNavigationListener?) {
        this.listener = callBack
    }

    /**
     * function to set up the listener
     */
    fun setUpListener() {
        tvTerms?.setOnClickListener {
            //open the webpage
            BrowserUtils.openBrowser(
                context!!, getString(R.string.terms_condition)
            )
        }
        tvCancelApplication?.setOnClickListener {
            LoggingUtility.d("TAG", "Cancel application")
            //show popup to confirm the action:
            val dialogFragment = CancelApplicationDialog()
            // If the fragment has no activity, the dialog is not shown.
            activity?.supportFragmentManager?.let {
                dialogFragment.show(it, CancelApplicationDialog.TAG)
            }
        }

        tvSaveAndExitApplication?.setOnClickListener {
            // Passing this fragment routes the dialog's buttons to the three overrides below.
            CloseableAlertDialog(requireContext(),
                this,
                R.layout.closeable_alert_dialog,
                 getString(R.string.online_leasing_cancel_title),
                 getString(R.string.online_leasing_cancel_description),
                 getString(R.string.online_leasing_close)).show()

        }
    }

     /**
      * Close and negative clicks do no navigation.
      */
     override fun onCloseClickListener() {
     }

    override fun onNegativeClickListener() {
    }

    /**
     * Only the positive button ends the flow, and it does nothing while no listener is set.
     */
    override fun onPositiveClickListener() {
        listener?.onClose()
    }

}
