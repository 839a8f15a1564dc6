/*
 * Shows the primary applicant's name, address, SSN and date of birth taken from
 * ApplicationService, lets the user edit each one through a dialog, and submits the application
 * when navigation moves forward. In onViewCreated the views are bound, the text is filled, the
 * listeners are built, and the header and footer are added with the navigation listener. Finally
 * the status observer is registered. Each edit dialog gets dialogListener, which re-runs
 * setUpValues so the screen shows the edited values. A forward press calls
 * ApplicationService.submitApplication, and the result comes back through
 * updateApplicantStatusObserver, which either advances the flow or shows an error.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.dialogs.UpdateLegalAddressDialog
import com.pellatia.onlineleasing.dialogs.UpdateLegalDOBDialog
import com.pellatia.onlineleasing.dialogs.UpdateLegalNameDialog
import com.pellatia.onlineleasing.dialogs.UpdateLegalSSNDialog
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusResponse
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IDialogListener
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationHeaderFragment

import java.lang.ref.WeakReference

class VerifyYourInformationFragment : Fragment() {

    private var fragmentView: View? = null
    /**
     * Set in onViewCreated, so the host activity must be an OnlineLeasingActivity or the cast
     * there throws.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    /**
     * Built in setUpListener and handed to the header and footer, so it must exist before they are
     * added. It is cleared in onDestroy.
     */
    private var navigationListener: IOLNavigationListener?=null
    /**
     * Passed with !! to every update dialog. The click handlers are attached after it is assigned,
     * so it is non-null when they run.
     */
    private var dialogListener:IDialogListener?=null

    private var tvName :TextView?=null
    private var tvAddress:TextView?=null
    private var tvSSN :TextView?=null
    private var tvDOB :TextView?=null

    private var btnUpdateName :TextView?=null
    private var btnUpdateAddress:TextView?=null
    private var btnUpdateSSN :TextView?=null
    private var btnUpdateDOB :TextView?=null

    /**
     * Recomputed by setUpValues, but only reset when a primary applicant exists. Otherwise the
     * previous text is shown again.
     */
    var name = ""
    var address = ""

    private fun addHeaderFragment() {
        // Passes the step title and a flag for the back button to the header as arguments.
        var bundle = Bundle()
        bundle.putString(
            "Title",
            OnlineLeasingSteps.VERIFY_YOUR_INFORMATION.stepsName
        )
        bundle.putBoolean("isVisibleBack", true)

        val headerFragment = ApplicationHeaderFragment()
        headerFragment.setListener(navigationListener)
        headerFragment.arguments = bundle

        // With no attached activity nothing is added. Otherwise the header is added (not replaced)
        // into headerContainer.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.headerContainer, headerFragment)?.commit()
    }
    private fun addFooterFragment() {
        var bundle = Bundle()
        // The footer's continue button is labelled with the verify string and receives the same
        // navigation listener.
        bundle.putString("ContinueButtonText", getString(R.string.online_leasing_verify))
        val fragment = ApplicationFooterFragment()
        fragment.setCallBack(navigationListener)
        fragment.arguments = bundle

        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.footerContainer, fragment)
            ?.commit()
    }
    private fun setUpListener() {
        //page navigation
        navigationListener = object : IOLNavigationListener {
            override fun onClose() {
                // Records the close step as the page index before asking the activity to close the
                // flow.
                ApplicationService.setPageIndex(OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex)
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

            override fun onNextPage() {
                // With no application loaded nothing happens. An application already marked
                // SUBMITTED only gets a toast, so it is never submitted twice from here.
                ApplicationService.application?.let {
                    if (it.applicationStatus == ApplicantStatusType.SUBMITTED.code) {
                        Toast.makeText(
                            requireContext(),
                            "Application already submitted",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        updateApplicantStatusRequest()
                    }
                }
            }

            override fun onPreviousPage() {
                // The progress screen stays up until something removes it, for example onResume of
                // the fragment shown next.
                onlineLeasingActivity?.get()?.showProgressScreen("Please wait ...")
                ApplicationService.setPageIndex(OnlineLeasingSteps.SCREENING.stepIndex)
                onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.SCREENING.stepIndex)

            }


        }

        dialogListener = object:IDialogListener{
            // Re-reads ApplicationService so that edits saved by a dialog appear on this screen.
            override fun update() {
                setUpValues()
            }

        }

        btnUpdateName?.setOnClickListener {
            // The transaction is placed on the back stack before the dialog is shown through it,
            // so back navigation dismisses the dialog.
            val transaction: FragmentTransaction =
                activity?.supportFragmentManager!!.beginTransaction()
            transaction.addToBackStack(null)
            ApplicationService.application?.let {
                it.primaryApplicant?.let {

                    // When the middle name is empty, an explicit empty string is passed in its
                    // place.
                    var name:UpdateLegalNameDialog? = if(it.middleName.length > 0) UpdateLegalNameDialog(  it.firstName,  it.middleName,  it.lastName,  dialogListener!!)
                     else UpdateLegalNameDialog(  it.firstName,  "",  it.lastName,  dialogListener!!)
                    name?.show(transaction, "")

                }
            }
        }

        btnUpdateAddress?.setOnClickListener {
            ApplicationService.application?.let {
                it.primaryApplicant?.let {
                    it.addressDetails?.let {
                        it.addressHistory?.let {
                            // Only the first address-history entry can be edited. An empty history
                            // opens no dialog, and a null unit number becomes "".
                            if(it.size > 0)
                            {
                                val transaction: FragmentTransaction =
                                    activity?.supportFragmentManager!!.beginTransaction()
                                transaction.addToBackStack(null)
                                val address = it.get(0)

                                var dialog  = UpdateLegalAddressDialog(address.isInternational,address.internationalAddress,address.address,address.unitNumber ?: "",address.city,address.state,address.zip,dialogListener!!)
                                    dialog
                                    .show(transaction, "")
                            }
                        }
                    }
                }
            }
        }

        btnUpdateSSN?.setOnClickListener {
            ApplicationService.application?.let {
                it.primaryApplicant?.let {

                    val transaction: FragmentTransaction =
                        activity?.supportFragmentManager!!.beginTransaction()
                    transaction.addToBackStack(null)

                    // Passes the stored government ID unformatted, unlike the formatted value
                    // shown in tvSSN.
                    var ssn=  ApplicationService.governmentId

                    var dialog  = UpdateLegalSSNDialog(ssn,dialogListener!!)
                        dialog
                        .show(transaction, "")

                }
            }
        }

        btnUpdateDOB?.setOnClickListener {
            ApplicationService.application?.let {
                it.primaryApplicant?.let {

                    val transaction: FragmentTransaction =
                        activity?.supportFragmentManager!!.beginTransaction()
                    transaction.addToBackStack(null)

                    // Passes the stored date of birth exactly as it is shown in tvDOB.
                    var dobStr=  ApplicationService.dateOfBirth

                    var dialog  = UpdateLegalDOBDialog(dobStr,dialogListener!!)
                        dialog
                        .show(transaction, "")


                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching, since the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_verify_your_info, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the observer registered in setupObservers, so no submit result reaches a
        // destroyed fragment.
        ApplicationService.olService.serviceModel.updateApplicantStatus.removeObserver(
            updateApplicantStatusObserver
        )
        navigationListener = null
        dialogListener = null

    }

    override fun onResume() {
        super.onResume()
        // Clears any progress screen left by the navigation that brought this page up.
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        tvName = view.findViewById(R.id.tvName)
        tvAddress = view.findViewById(R.id.tvAddress)
        tvSSN = view.findViewById(R.id.tvSSN)
        tvDOB = view.findViewById(R.id.tvDOB)

        btnUpdateName = view.findViewById(R.id.btnUpdateName)
        btnUpdateAddress = view.findViewById(R.id.btnUpdateAddress)
        btnUpdateSSN = view.findViewById(R.id.btnUpdateSSN)
        btnUpdateDOB = view.findViewById(R.id.btnUpdateDOB)

        // Order matters here. setUpListener needs the buttons bound, the header and footer need
        // navigationListener, and the observer is registered last.
        setUpValues()
        setUpListener()
        addHeaderFragment()
        addFooterFragment()
        setupObservers()
    }

    var TAG   = ""
    private fun setUpValues() {

        // Builds the name as first, optional middle, then last, each separated by one space. For
        // example, "A" and "C" with no middle name give "A C", and with middle "B" they give "A B
        // C".
        ApplicationService.application?.let {
            it.primaryApplicant?.let {
                name = ""

                if (it.middleName.length > 0)
                    {
                    name = it.firstName+" "+it.middleName+" "+it.lastName
                }
                else
                {
                    name =it.firstName+" "+it.lastName
                }



                address = ""
                it.addressDetails?.let{
                    it.addressHistory?.let {
                        it.firstOrNull()?.let {

                            // International entries show internationalAddress, or "" when it is
                            // null. Domestic entries join address, city, state and zip with ", ",
                            // inserting the unit after the address when it is non-empty. For
                            // example, a, c, s, z gives "a, c, s, z", and with unit u it gives "a,
                            // u, c, s, z".
                            if (it.isInternational)
                                address = it.internationalAddress ?: ""

                             else if (it.unitNumber.length == 0)
                                 address = "${it.address}, ${it.city}, ${it.state}, ${it.zip}"
                             else
                                address =
                                    "${it.address}, ${it.unitNumber}, ${it.city}, ${it.state}, ${it.zip}"

                        }
                    }

                }

            }
        }

        tvName?.text = name
        tvAddress?.text = address
        // A null or empty ID shows "N/A". Otherwise the ID is passed through getFormattedSSN
        // before display.
        var ssnStr = ApplicationService.governmentId ?: ""
     if(ssnStr.length > 0)
     {
         ssnStr = ApplicationService.getFormattedSSN(ssnStr)
     }
        else ssnStr = "N/A"


        // The date of birth is shown as stored, or as empty when null.
        var dobStr = ApplicationService.dateOfBirth ?: ""



        tvSSN?.text = ssnStr
        tvDOB?.text = dobStr


    }

    private fun setupObservers() {
        ApplicationService.olService.serviceModel.updateApplicantStatus.observe(
            updateApplicantStatusObserver
        )
    }


    /**
     * Handles a submit result. A null response hides the progress screen and shows "Failed to
     * submit application". A successful response keeps a progress screen up, flags that consent
     * must be updated, and moves to the next page. An unsuccessful response hides the progress
     * screen and shows "Application was not submitted".
     */
    private val updateApplicantStatusObserver: Observer<UpdateApplicantStatusResponse?> = Observer {


        if (it == null) {
            onlineLeasingActivity?.get()?.removeProgressScreen()

            OlErrorHandler.showMessage(
                requireContext(),
                -2,
                "Failed to submit application"
            )
        } else {

            if (it?.success!!) {
                onlineLeasingActivity?.get()?.showProgressScreen("Updating ...")
                ApplicationService.setShouldUpdateConsent(true)
                    onlineLeasingActivity?.get()?.gotoNextPage()
            }
            else
            {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                OlErrorHandler.showMessage(
                    requireContext(),
                    -2,
                    "Application was not submitted"
                )

            }

        }

    }


    /**
     * Submits the application for the current listing and unit.
     */
    fun updateApplicantStatusRequest() {
        // Shows the verifying progress screen, then submits using the current listing key, unit
        // key and server copy of the application. The server copy must be non-null, and the
        // outcome arrives later through updateApplicantStatusObserver.
        onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_verifying_your_information))
        ApplicationService.submitApplication(
            ApplicationService.listingKey,
            ApplicationService.unitKey,
            ApplicationService.applicationServerCopy!!
        )
    }

}
