/*
 * Runs the screening step of an online leasing flow. It creates a report subpage and an agreement
 * subpage, links them to view models held by the hosting activity, and adds header and footer
 * fragments that report taps through one shared navigation listener. When resumed with
 * YourDetailsFragment.pressedNext set, it decrypts the applicant's government ID and date of birth
 * on an IO coroutine, then posts a flag whose observer fills the report subpage. Pressing next
 * validates both subpages, stores agreement consent and asks the report view model to update; a
 * completion observer then either advances or offers a retry.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.IdentificationType
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationHeaderFragment
import com.pellatia.onlineleasing.subpages.ScreeningAgreementFragment
import com.pellatia.onlineleasing.subpages.ScreeningReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.TypeCastException

class ScreeningFragment : Fragment() {

    var TAG: String = "ScreeningFragment"
    private  var listener: IOLNavigationListener?=null
    private lateinit var screeningReportFragment : ScreeningReportFragment
    private lateinit var screeningAgreementFragment : ScreeningAgreementFragment
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var fragmentView: View?=null
    /**
     * pressedPrev and pressedNext are set when this fragment itself starts navigation, so onPause
     * skips its save; onResume clears both.
     */
    private var pressedPrev: Boolean=false
    private var pressedNext: Boolean=false
    private var nsvScreening: NestedScrollView? = null
    /**
     * Posted once each decryption attempt ends, whatever the outcome, so its observer can fill
     * fields and remove the progress screen.
     */
    private val screeningResponse: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_screening, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener=null
    }

    override fun onPause() {
        super.onPause()
        // No save here during fragment-started navigation: onNextPage already calls update itself,
        // and back navigation leaves without saving.
        if (pressedNext)
            return
        if(pressedPrev)
            return
        saveValues()
    }

    override fun onResume() {
        super.onResume()
        pressedNext=false
        pressedPrev=false
        // The shared flag on YourDetailsFragment is cleared before fetching, so decryption runs
        // once per such resume; any other resume only removes the progress screen.
        if (YourDetailsFragment.pressedNext) {
            YourDetailsFragment.pressedNext = false
            getScreeningInfo()
        } else
            onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // The cast requires the host activity to be an OnlineLeasingActivity; it is held weakly
        // and read with get() on each use.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        nsvScreening = view.findViewById(R.id.nsvScreening)
        // Order matters: the scroll view must exist before setUpView passes it on, subpages must
        // exist before view models are assigned, the listener before header and footer receive it,
        // and view models before setupObservers reads encryptDataViewModel.
        setUpView()
        setupViewModels()
        setUpListeners()
        addHeaderFragment()
        addFooterFragment()
        addFragments()
        setupObservers()
    }

    private fun addHeaderFragment() {
        var bundle= Bundle()
        bundle.putString("Title",OnlineLeasingSteps.SCREENING.stepsName)
        bundle.putBoolean("isVisibleBack",true)
        val fragment= ApplicationHeaderFragment()
        // The header gets the listener created in setUpListeners; if that step ran later, it would
        // receive null.
        fragment.setListener(listener)
        fragment.arguments=bundle
        activity?.supportFragmentManager?.beginTransaction()?.run { add(R.id.headerContainer,fragment) }?.commit()

    }

    private fun addFooterFragment(){
        var bundle= Bundle()
        bundle.putString("ContinueButtonText",getString(R.string.online_leasing_verify))
        bundle.putString("BackButtonText",getString(R.string.online_leasing_prev))
        val fragment= ApplicationFooterFragment()
        fragment.setCallBack(listener)
        fragment.arguments=bundle
        activity?.supportFragmentManager?.beginTransaction()?.run { add(R.id.footerContainer,fragment) }?.commit()
    }

    private fun addFragments(){
        // Both subpages go through the activity's fragment manager into containers inside this
        // fragment's layout, committed as one transaction.
        activity?.supportFragmentManager?.beginTransaction()?.run {
            add(R.id.screeningReportContainer,screeningReportFragment)
            add(R.id.screeningAgreementContainer,screeningAgreementFragment)
        }?.commit()
    }

    private fun setUpListeners(){
        listener= object: IOLNavigationListener {
            override fun onNextPage() {
                // Ignores repeat taps while an update is pending; the flag is cleared again if
                // validation fails or screeningObserver reports failure.
                if (pressedNext)
                    return
                pressedNext = true
                // Consent is stored, the progress screen shown, and the report update started;
                // screeningObserver handles the completion.
                if (checkSections()) {
                    update()
                    onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_update_screening_report))
                    screeningReportFragment.viewModel.updateScreeningReport()
                }
                else{
                    pressedNext=false
                }
            }

            override fun onPreviousPage() {
                // Set before switching steps so onPause does not save; only onResume resets it.
                pressedPrev=true
                onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.YOUR_DETAILS.stepIndex)
            }


            override fun onClose() {
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

        }
    }

    private fun setUpView(){
        screeningReportFragment= ScreeningReportFragment()
        screeningAgreementFragment= ScreeningAgreementFragment()
        screeningAgreementFragment.scrollView = nsvScreening
    }

    private fun setupViewModels(){
        onlineLeasingActivity?.get()?.onlineLeasingViewModel?.run {
            screeningReportFragment.viewModel=this.screeningReportViewModel
            screeningAgreementFragment.viewModel=this.screeningAgreementViewModel
        }
    }

    private fun setupObservers(){
        // Records the current step in the global ApplicationService state before observing.
        ApplicationService.olState=ApplicationService.OLState.Screening
        // Both observers are tied to the view lifecycle, so they detach when the view is
        // destroyed.
        screeningResponse.observe(viewLifecycleOwner, screeningResponseObserver)
        screeningReportFragment.viewModel.encryptDataViewModel.onComplete().observe(
            viewLifecycleOwner,
            screeningObserver
        )
    }

    private fun checkSections(): Boolean {
        // Both checks run, even if the first fails, so each subpage can show its own errors.
        val screeningReportSection = screeningReportFragment.checkForErrors()
        val agreementSection = screeningAgreementFragment.checkForErrors()

        val valid = screeningReportSection && agreementSection

        // Report invalid gives 0 (scroll to top); report valid but agreement invalid gives the
        // report view's height, e.g. 900 px scrolls to y=900 where the agreement starts; both
        // valid gives -1, meaning no scroll.
        val scrollTarget =
            if (screeningReportSection) (if (agreementSection) -1 else screeningReportFragment.fragmentView!!.height) else 0

        if (scrollTarget != -1) {
            nsvScreening?.smoothScrollTo(0, scrollTarget)
        }

        return valid
    }

    fun saveValues(){
        update()
    }

    fun update(){
        // If the application, primary applicant or consent object is null, the whole assignment is
        // skipped and nothing is stored.
        ApplicationService.application?.primaryApplicant?.consentSign?.isScreeningAgreementAccepted=screeningAgreementFragment.viewModel.hasAgreed()
    }

    /**
     * Copies both subpages' inputs into their view models first, so update reads the current
     * agreement state.
     */
    fun updateValues(){
        screeningReportFragment.setValuesInViewModel()
        screeningAgreementFragment.setValuesInViewModel()
        update()
    }

    private fun getScreeningInfo() {
        // Runs on the IO dispatcher, which is why results are sent with postValue instead of
        // setValue.
        lifecycleScope.launch(Dispatchers.IO) {
            val application = ApplicationService.application
            val applicantKey = application?.primaryApplicant?.applicantKey
            val personalIdentification = application?.primaryApplicant?.personalIdentification
            // Missing data still posts true so the observer removes the progress screen.
            if (application == null || personalIdentification == null) {
                screeningResponse.postValue(true)
                return@launch
            }
            try {
                // SSN
                val decryptSSNRequest = DecryptJwtTokenRequest(
                    applicantKey,
                    IdentificationType.SOCIAL_SECURITY_CARD.idType
                )
                // Cleared before decrypting, so a null result or an exception leaves an empty
                // value instead of one from an earlier run.
                ApplicationService.governmentId = ""
                val ssnEncrypted = personalIdentification.governmentIdToken
                val ss = ApplicationService.decryptJwtToken(decryptSSNRequest,ssnEncrypted)
                if (ss!=null) {
                    ApplicationService.governmentId=ss
                    LoggingUtility.d("TAG", "getDecryptData government decrypted")
                }

                // DOB
                val decryptDOBRequest = DecryptJwtTokenRequest(  applicantKey,
                    IdentificationType.DOB.idType)
                ApplicationService.dateOfBirth = ""
                val dobEncrypted = personalIdentification.dateOfBirthToken
                val dobDecrypted = ApplicationService.decryptJwtToken(decryptDOBRequest,dobEncrypted)
                if (dobDecrypted!=null) {
                    ApplicationService.dateOfBirth=dobDecrypted
                    LoggingUtility.d("TAG", "getDecryptData DOB decrypted")
                }
            }
            catch (e:Exception){
            }
            // Posted after the try block, so the observer runs whether decryption succeeded,
            // returned null or threw.
            screeningResponse.postValue(true)
        }
    }

    /**
     * The posted value itself is ignored; the observer reads the decrypted values from
     * ApplicationService.
     */
    private val screeningResponseObserver = Observer<Boolean> { response ->
        //First Screening Response
        ApplicationService.governmentId.run {
            // The null check returns only from run, so the date of birth is still applied and the
            // progress screen still removed.
            if (this==null)
                return@run
            screeningReportFragment.viewModel.governmentID?.text = this
            screeningReportFragment.setGovernmentId(this)
        }
        ApplicationService.dateOfBirth.run {
            if (this==null)
                return@run
            screeningReportFragment.viewModel?.dateOfBirth?.text = this
            screeningReportFragment.setDateOfBirth(this)
        }
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    private val screeningObserver = Observer<Boolean> {
        try {
            // true marks consent for update and moves to the next step; false clears pressedNext
            // so the user can tap next again.
            if(it) {
                ApplicationService.shouldUpdateConsent=true
                onlineLeasingActivity?.get()?.gotoNextPage()
            }
            else {
                pressedNext = false
                OlErrorHandler.showMessage(requireContext(),-1,"Retry?")
            }
        }
        catch (e: TypeCastException){
            OlErrorHandler.showMessage(requireContext(),-1,"Retry?")
        }
    }
}
