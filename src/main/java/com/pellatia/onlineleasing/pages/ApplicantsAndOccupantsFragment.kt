/*
 * Runs the applicants-and-occupants step of online leasing. It adds a header and a set of sub-page
 * fragments chosen by the primary applicant's type, checks them when Next is tapped, and writes
 * their values into the shared application. Saving works in two stages: each sub-page first copies
 * its views into its view model, then those view models update the application held by
 * ApplicationService. The fragment must be attached to OnlineLeasingActivity, which supplies the
 * view models, the progress screen and page navigation. The shared pressedNext flag links Next,
 * onPause and onResume, so a page left through Next is not saved again on pause.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationHeaderFragment
import com.pellatia.onlineleasing.subpages.AAOCoApplicantMasterFragment
import com.pellatia.onlineleasing.subpages.AAOGuarantorMasterFragment
import com.pellatia.onlineleasing.subpages.AAOMinorMasterFragment
import com.pellatia.onlineleasing.subpages.AAOMoveInFragment
import com.pellatia.onlineleasing.subpages.AAOPetsMasterFragment
import com.pellatia.onlineleasing.subpages.AAOYourInfoFragment

import java.lang.ref.WeakReference

/**
 * The sub-page fragments are created once per instance as fields, so the same objects are added to
 * containers, checked and saved.
 */
class ApplicantsAndOccupantsFragment : Fragment() {
    /**
     * Used as the log tag when closing fails in onClose.
     */
    var TAG = ""
    private var fragmentView: View? = null
    /**
     * Created in setUpListener, handed to the header in addHeaderFragment, and cleared in
     * onDestroy.
     */
    private var listener: IOLNavigationListener? = null
    private var next: Button? = null
    private val aaoYourInfoFragment = AAOYourInfoFragment()
    private val aaoMoveInFragment = AAOMoveInFragment()
    private val aaoCoApplicantMasterFragment = AAOCoApplicantMasterFragment()
    private val aaoMinorMasterFragment = AAOMinorMasterFragment()
    private val aaoGuarantorMasterFragment = AAOGuarantorMasterFragment()
    private val aaoPetsMasterFragment = AAOPetsMasterFragment()
    /**
     * Toast text shown whenever a check finds a failing section.
     */
    val description = "Please correct this section"
    /**
     * Read once, when the fragment is constructed. It falls back to PRIMARY when there is no
     * application, no primary applicant or no type. All four `when` blocks that read it send
     * unknown types to the primary handling.
     */
    val applicantType: Int = ApplicationService.getApplication()?.primaryApplicant?.applicantType
        ?: ApplicantType.PRIMARY

    /**
     * The scroll container that is moved to bring the first failing section into view.
     */
    private var aaoScroller: NestedScrollView? = null
    companion object {
        // Blocks repeated taps on Next until the current one has been handled
        var pressedNext: Boolean = false
    }

    /**
     * Chooses which sub-page containers are filled. The check and update methods must use the same
     * choice, because they read those sub-pages.
     */
    private fun addFragments() {
        when (applicantType) {
            ApplicantType.PRIMARY -> addSubPagesForPrimaryApplicant()
            ApplicantType.COAPPLICANT -> addSubPagesForCoApplicantApplicant()
            ApplicantType.GUARANTOR -> addSubPagesForGuarantorApplicant()
            else -> addSubPagesForPrimaryApplicant()
        }
    }

    /**
     * The header receives the navigation listener, so setUpListener must run before this method,
     * or the header gets null. The header's arguments are the step name as Title and false for
     * isVisibleBack.
     */
    private fun addHeaderFragment() {
        val fragment = ApplicationHeaderFragment()
        fragment.setListener(listener)

        val b = Bundle()
        b.putString("Title", OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepsName)
        b.putBoolean("isVisibleBack", false)
        fragment.arguments = b

        // commitAllowingStateLoss lets the commit run even after the activity has saved its state.
        // If there is no activity, nothing is added.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentHeaderContainer, fragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * A co-applicant never sees the move-in section. The co-applicant section is added only when
     * isShowCoApplicantSection is set; the check and copy methods for co-applicants test the same
     * flag.
     */
    private fun addSubPagesForCoApplicantApplicant() {
        if (ApplicationService.isShowCoApplicantSection) {
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentAAOYourInfoContainer, aaoYourInfoFragment)
                ?.add(R.id.fragmentAAOCoApplicantContainer, aaoCoApplicantMasterFragment)
                ?.add(R.id.fragmentAAOMinorContainer, aaoMinorMasterFragment)
                ?.add(R.id.fragmentAAOGuarantorContainer, aaoGuarantorMasterFragment)
                ?.add(R.id.fragmentAAOPetsContainer, aaoPetsMasterFragment)
                ?.commitAllowingStateLoss()
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentAAOYourInfoContainer, aaoYourInfoFragment)
                ?.add(R.id.fragmentAAOMinorContainer, aaoMinorMasterFragment)
                ?.add(R.id.fragmentAAOGuarantorContainer, aaoGuarantorMasterFragment)
                ?.add(R.id.fragmentAAOPetsContainer, aaoPetsMasterFragment)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * A guarantor fills in only the your-info section.
     */
    private fun addSubPagesForGuarantorApplicant() {
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentAAOYourInfoContainer, aaoYourInfoFragment)
            ?.commitAllowingStateLoss()
    }

    private fun addSubPagesForPrimaryApplicant() {
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentAAOYourInfoContainer, aaoYourInfoFragment)
            ?.add(R.id.fragmentAAOMoveInContainer, aaoMoveInFragment)
            ?.add(R.id.fragmentAAOCoApplicantContainer, aaoCoApplicantMasterFragment)
            ?.add(R.id.fragmentAAOMinorContainer, aaoMinorMasterFragment)
            ?.add(R.id.fragmentAAOGuarantorContainer, aaoGuarantorMasterFragment)
            ?.add(R.id.fragmentAAOPetsContainer, aaoPetsMasterFragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * Every section's checkForErrors is called before the results are combined, so a failure in an
     * early section does not skip the later checks. Given how result is built, true means the
     * section passed. The method then finds the first failing section in top-to-bottom order and
     * scrolls to it; -1 stands for "none failed".
     */
    private fun checkCoApplicantApplicantSections(): Boolean {
        var highlightScrollPos = 0
        val fragAAoYourInfo = aaoYourInfoFragment.checkForErrors()
        var fragAAoCoApplicantMaster: Boolean = true
        if (ApplicationService.isShowCoApplicantSection) {
            fragAAoCoApplicantMaster = aaoCoApplicantMasterFragment.checkForErrors()
        }
        val fragAAoMinorMaster = aaoMinorMasterFragment.checkForErrors()
        val fragAAoGuarantorMaster = aaoGuarantorMasterFragment.checkForErrors()
        val fragAAoPetsMasterMaster = aaoPetsMasterFragment.checkForErrors()
        val result = (fragAAoYourInfo && fragAAoCoApplicantMaster && fragAAoMinorMaster &&
                fragAAoGuarantorMaster && fragAAoPetsMasterMaster)

        if (ApplicationService.isShowCoApplicantSection) {
            // Holds the heights of the sections above pets, in layout order. The `!!` requires
            // every listed sub-page to have a view, and a null view throws. The index passed to
            // sumOf is the failing section's position in this order, so pets gets 4, the size of
            // the list.
            val heights = mutableListOf(
                aaoYourInfoFragment.fragmentView?.height!!,
                aaoCoApplicantMasterFragment.fragmentView?.height!!,
                aaoMinorMasterFragment.fragmentView?.height!!,
                aaoGuarantorMasterFragment.fragmentView?.height!!
            )

            if (!fragAAoYourInfo) {
                highlightScrollPos = 0
            } else if (!fragAAoCoApplicantMaster) {
                highlightScrollPos = ApplicationService.sumOf(1, heights)
            } else if (!fragAAoMinorMaster) {
                highlightScrollPos = ApplicationService.sumOf(2, heights)
            } else if(!fragAAoGuarantorMaster){
                highlightScrollPos = ApplicationService.sumOf(3, heights)
            } else if (!fragAAoPetsMasterMaster) {
                highlightScrollPos = ApplicationService.sumOf(4, heights)
            } else {
                highlightScrollPos = -1
            }
        } else {
            // Example: with the co-applicant section hidden, your-info passes and the minor
            // section fails. The branch then calls sumOf(1, heights), with heights holding the
            // your-info, minor and guarantor heights.
            val heights = mutableListOf(
                aaoYourInfoFragment.fragmentView?.height!!,
                aaoMinorMasterFragment.fragmentView?.height!!,
                aaoGuarantorMasterFragment.fragmentView?.height!!
            )
            if (!fragAAoYourInfo) {
                highlightScrollPos = 0
            } else if (!fragAAoMinorMaster) {
                highlightScrollPos = ApplicationService.sumOf(1, heights)
            } else if(!fragAAoGuarantorMaster){
                highlightScrollPos = ApplicationService.sumOf(2, heights)
            } else if (!fragAAoPetsMasterMaster) {
                highlightScrollPos = ApplicationService.sumOf(3, heights)
            } else {
                highlightScrollPos = -1
            }
        }

        // The scroll and the toast happen only when some section failed, but the combined result
        // is returned either way.
        if(highlightScrollPos != -1){
            aaoScroller?.smoothScrollTo(0, highlightScrollPos)
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()

        }
        return result
    }

    /**
     * Checks only the your-info section; when it fails, the view scrolls to the top, where that
     * section sits.
     */
    private fun checkGuarantorSections() : Boolean {
        val fragAAoYourInfo = aaoYourInfoFragment.checkForErrors()
        if(!fragAAoYourInfo){
            aaoScroller?.smoothScrollTo(0, 0)
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()

        }
        return fragAAoYourInfo
    }

    /**
     * Follows the same pattern over six sections. Here heights lists the five sections above pets,
     * and pets gets index 5.
     */
    private fun checkPrimaryApplicantSections(): Boolean {
        val fragAAoYourInfo = aaoYourInfoFragment.checkForErrors()
        val fragAAoMoveInMaster = aaoMoveInFragment.checkForErrors()
        val fragAAoCoApplicantMaster = aaoCoApplicantMasterFragment.checkForErrors()
        val fragAAoMinorMaster = aaoMinorMasterFragment.checkForErrors()
        val fragAAoGuarantorMaster = aaoGuarantorMasterFragment.checkForErrors()
        val fragAAoPetsMaster = aaoPetsMasterFragment.checkForErrors()

        val result = (fragAAoYourInfo && fragAAoMoveInMaster && fragAAoCoApplicantMaster &&
            fragAAoMinorMaster && fragAAoGuarantorMaster && fragAAoPetsMaster)

        val heights = mutableListOf(
            aaoYourInfoFragment.fragmentView?.height!!,
            aaoMoveInFragment.fragmentView?.height!!,
            aaoCoApplicantMasterFragment.fragmentView?.height!!,
            aaoMinorMasterFragment.fragmentView?.height!!,
            aaoGuarantorMasterFragment.fragmentView?.height!!)

        // Example: your-info and move-in pass and the co-applicant section fails. The first two
        // branches are skipped and sumOf(2, heights) is used.
        val highlightScrollPos = if (!fragAAoYourInfo) {
            0
        } else if (!fragAAoMoveInMaster) {
            ApplicationService.sumOf(1, heights)
        } else if (!fragAAoCoApplicantMaster) {
            ApplicationService.sumOf(2, heights)
        } else if (!fragAAoMinorMaster) {
            ApplicationService.sumOf(3, heights)
        } else if (!fragAAoGuarantorMaster) {
            ApplicationService.sumOf(4, heights)
        } else if (!fragAAoPetsMaster) {
            ApplicationService.sumOf(5, heights)
        } else {
            -1
        }

        if(highlightScrollPos != -1){
            aaoScroller?.smoothScrollTo(0, highlightScrollPos)
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()

        }

        return result
    }

    /**
     * Like Next, this copies view values into the view models first, then saves them.
     */
    private fun saveValues() {
        updateValues()
    }

    private fun setUpListener() {
        next?.setOnClickListener{
            // pressedNext lives in the companion object, so its value is shared by every instance
            // of this fragment. A second tap is ignored until the flag is cleared, either here on
            // failure or in onResume.
            if (pressedNext) {
                return@setOnClickListener
            }else{
                pressedNext = true
            }
            // The check is chosen by the same applicant type that chose which sub-pages were
            // added.
            val isValid = when (applicantType) {
                ApplicantType.PRIMARY -> checkPrimaryApplicantSections()
                ApplicantType.COAPPLICANT -> checkCoApplicantApplicantSections()
                ApplicantType.GUARANTOR -> checkGuarantorSections()
                else -> checkPrimaryApplicantSections()
            }
            // On success, pressedNext stays true, so the onPause that follows leaving the page
            // does not call saveValues a second time.
            if (isValid) {
                WeakReference(activity as OnlineLeasingActivity).get()?.showProgressScreen(getString(R.string.ol_update_your_information))
                updateValues()
                ApplicationService.shouldUpdateConsent = false
                WeakReference(activity as OnlineLeasingActivity).get()?.gotoNextPage()

            }else{
                // Cleared so the user can tap Next again after correcting the section.
                pressedNext = false
            }
        }

        // Only onClose does any work. If the cast to OnlineLeasingActivity fails, the exception is
        // caught and logged instead of being thrown.
        listener = object : IOLNavigationListener {
            override fun onNextPage() { }
            override fun onPreviousPage() { }
            override fun onClose() {
                try {
                    WeakReference(activity as OnlineLeasingActivity).get()?.closeOnlineLeasing()
                } catch (e: Exception) {
                    LoggingUtility.e(TAG, e.message)
                }
            }
        }
    }

    /**
     * Both views are looked up in the layout inflated by onCreateView.
     */
    private fun setUpViewVariables(view: View) {
        next = view.findViewById(R.id.btnNext)
        aaoScroller = view.findViewById(R.id.aao_scroller)
    }

    /**
     * Must run before the sub-pages are checked or saved, because those steps use each sub-page's
     * viewModel. The cast throws when the activity is not an OnlineLeasingActivity. If the
     * activity's view model is null, no sub-page gets a view model here.
     */
    private fun setupViewModels() {
        WeakReference(activity as OnlineLeasingActivity).get()?.onlineLeasingViewModel?.let { viewModel ->
            aaoYourInfoFragment.viewModel = viewModel.aaoYourInfoViewModel
            aaoMoveInFragment.viewModel = viewModel.aaoMoveInViewModel
            aaoCoApplicantMasterFragment.viewModel = viewModel.aaoCoApplicantMasterViewModel
            aaoMinorMasterFragment.viewModel = viewModel.aaoMinorMasterViewModel
            aaoGuarantorMasterFragment.viewModel = viewModel.aaoGuarantorMasterViewModel
            aaoPetsMasterFragment.viewModel = viewModel.aaoPetMasterViewModel
        }
    }

    /**
     * Unlike updateValuesForCoApplicant, this calls the co-applicant update whether or not
     * isShowCoApplicantSection is set. It has no move-in step.
     */
    private fun updateCoApplicantApplicantSections() {
        aaoYourInfoFragment.viewModel.updatePrimaryApplicantDetails()
        // The additional-applicants list is cleared after the primary details are saved and before
        // the co-applicant and guarantor updates. The occupants list is cleared just before the
        // minors update.
        ApplicationService.clearAdditionalApplicantsList()
        aaoCoApplicantMasterFragment.viewModel.updateApplicationWithCoApplicants()
        aaoGuarantorMasterFragment.viewModel.updateApplicationWithGuarantors()
        ApplicationService.clearOccupantsList()
        aaoMinorMasterFragment.viewModel.updateApplicationWithMinors()
        aaoPetsMasterFragment.viewModel.updateApplicationWithPets()
    }

    private fun updateData() {
        when (applicantType) {
            ApplicantType.PRIMARY -> updatePrimaryApplicantSections()
            ApplicantType.COAPPLICANT -> updateCoApplicantApplicantSections()
            ApplicantType.GUARANTOR -> updateGuarantorSections()
            else -> updatePrimaryApplicantSections()
        }
    }

    /**
     * Clears the additional-applicants list, and no co-applicant or guarantor update follows on
     * this path.
     */
    private fun updateGuarantorSections() {
        aaoYourInfoFragment.viewModel.updatePrimaryApplicantDetails()
        ApplicationService.clearAdditionalApplicantsList()
    }

    private fun updatePrimaryApplicantSections() {
        aaoYourInfoFragment.viewModel.updatePrimaryApplicantDetails()
        aaoMoveInFragment.viewModel.updateMoveInDetails()
        ApplicationService.clearAdditionalApplicantsList()
        aaoCoApplicantMasterFragment.viewModel.updateApplicationWithCoApplicants()
        aaoGuarantorMasterFragment.viewModel.updateApplicationWithGuarantors()
        ApplicationService.clearOccupantsList()
        aaoMinorMasterFragment.viewModel.updateApplicationWithMinors()
        aaoPetsMasterFragment.viewModel.updateApplicationWithPets()
    }

    /**
     * Copies the visible values into the view models first, so updateData writes the current
     * screen state rather than older view model contents.
     */
    private fun updateValues() {
        when (applicantType) {
            ApplicantType.PRIMARY -> updateValuesForPrimaryApplicant()
            ApplicantType.COAPPLICANT -> updateValuesForCoApplicant()
            ApplicantType.GUARANTOR -> updateValuesForGuarantor()
            else -> updateValuesForPrimaryApplicant()
        }
        updateData()
    }

    private fun updateValuesForCoApplicant() {
        aaoYourInfoFragment.setValuesInViewModel()
        if (ApplicationService.isShowCoApplicantSection) {
            aaoCoApplicantMasterFragment.setValuesInViewModels()
        }
        aaoMinorMasterFragment.setValuesInViewModels()
        aaoGuarantorMasterFragment.setValuesInViewModels()
        aaoPetsMasterFragment.setValuesInViewModels()
    }

    private fun updateValuesForGuarantor() {
        aaoYourInfoFragment.setValuesInViewModel()
    }

    private fun updateValuesForPrimaryApplicant() {
        aaoYourInfoFragment.setValuesInViewModel()
        aaoMoveInFragment.setValuesInViewModel()
        aaoCoApplicantMasterFragment.setValuesInViewModels()
        aaoMinorMasterFragment.setValuesInViewModels()
        aaoGuarantorMasterFragment.setValuesInViewModels()
        aaoPetsMasterFragment.setValuesInViewModels()
    }



    /**
     * Inflates with attachToRoot false, because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_applicants_and_occupants, container, false)
    }

    /**
     * Drops the navigation listener that was handed to the header.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.listener = null
    }

    /**
     * Saves whatever the user has entered whenever the page goes into the background, unless Next
     * is already saving and navigating.
     */
    override fun onPause() {
        super.onPause()
        if(pressedNext){
            return
        }
        saveValues()
    }

    /**
     * Clears the Next guard when the page is shown again, and removes the progress screen that
     * Next may have shown.
     */
    override fun onResume() {
        super.onResume()
        pressedNext = false
        WeakReference(activity as OnlineLeasingActivity).get()?.removeProgressScreen()
    }

    /**
     * Order matters here. The view models are assigned before the sub-pages are added, and the
     * listener exists before the header is given it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view

        setupViewModels()
        setUpViewVariables(view)
        setUpListener()
        addHeaderFragment()
        addFragments()
    }

}
