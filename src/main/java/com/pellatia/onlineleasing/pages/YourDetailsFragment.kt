/*
 * Runs the "your details" step of an online leasing application. It stacks section fragments
 * between a header and a footer: residence, employment, income, references and identification,
 * plus emergency contacts and vehicles for applicants who are not guarantors. Continue starts a
 * chain. checkFilth sends comments to a filter on IO, checkSectionsForErrors scrolls to the first
 * faulty section, updateData writes the sections into the application, and validateAddresses
 * checks residence addresses one by one through an observer and dialogs. When every address is
 * done, updateApplication encrypts the state id and moves on. Companion flags block repeated taps
 * and decide whether onPause saves.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationHeaderFragment
import com.pellatia.onlineleasing.subpages.EmergencyContactMasterFragment
import com.pellatia.onlineleasing.subpages.EmploymentHistoryMasterFragment
import com.pellatia.onlineleasing.subpages.IdentificationFragment
import com.pellatia.onlineleasing.subpages.IncomeFragment
import com.pellatia.onlineleasing.subpages.ReferenceMasterFragment
import com.pellatia.onlineleasing.subpages.ResidenceHistoryMasterFragment
import com.pellatia.onlineleasing.subpages.VehicleMasterFragment
import com.pellatia.shared.utils.DialogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The section fragments are created along with the host, so setupViewModels can give them view
 * models before addFragments attaches them.
 */
class YourDetailsFragment : Fragment() {
    /**
     * Assigned in onViewCreated. checkSectionsForErrors, validateAddressFailure and scrollToIncome
     * use it to scroll to a section.
     */
    private var yourDetailsScroller: NestedScrollView? = null

    /**
     * incomeFragment, employmentHistoryMasterFragment and identificationFragment are reachable
     * from outside this class. The other sections are private.
     */
    val incomeFragment = IncomeFragment()
    private val residenceHistoryMasterFragment = ResidenceHistoryMasterFragment()
    internal val employmentHistoryMasterFragment = EmploymentHistoryMasterFragment()
    private val emergencyContactMasterFragment = EmergencyContactMasterFragment()
    private val referenceMasterFragment = ReferenceMasterFragment()
    internal val identificationFragment = IdentificationFragment()
    private val vehicleMasterFragment = VehicleMasterFragment()

    var TAG = "YourDetailsFragment"

    private var listener: IOLNavigationListener? = null
    /**
     * Set in onViewCreated. Every call to the activity goes through get(), so the call does
     * nothing if the activity is gone.
     */
    internal var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var fragmentView: View? = null

    /**
     * Toast text shown when checkSectionsForErrors finds a section with errors.
     */
    val description: String = "Please correct this section"
    /**
     * Read once, when the fragment is constructed, from the primary applicant in
     * ApplicationService. It falls back to PRIMARY when there is no application or no type. It
     * decides which sections are added, checked and saved.
     */
    val applicantType =
        ApplicationService.application?.primaryApplicant?.applicantType ?: ApplicantType.PRIMARY

    /**
     * Gives the income section a reference back to this host before any view exists.
     */
    init {
        incomeFragment.parentFragment = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_your_details, container, false)
    }

    /**
     * The order of these calls matters. The activity reference must be set before setupViewModels
     * reads the activity's view model. View models must be assigned before setUpView adds the
     * sections. setUpListener must run before setUpView, because the header and footer take the
     * listener when they are created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        yourDetailsScroller = view.findViewById(R.id.your_details_scroller)
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        setupViewModels()
        setupObserver()
        setUpListener()
        setUpView()
    }

    /**
     * The footer gets its button labels through arguments and the listener for Continue and Back.
     * It is added to the activity's fragment manager, in footerContainer.
     */
    private fun addFooterFragment() {
        val footerArgs = bundleOf(
            "ContinueButtonText" to getString(R.string.online_leasing_continue),
            "BackButtonText" to getString(R.string.online_leasing_prev)
        )
        val fragment = ApplicationFooterFragment()
        fragment.setCallBack(listener)
        fragment.arguments = footerArgs
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.footerContainer, fragment)
            ?.commit()
    }

    /**
     * One transaction per applicant type. Guarantors get no emergency contact or vehicle section.
     * The order in which sections are added matches the order of the heights lists in
     * checkSectionsForErrors.
     */
    private fun addFragments() {
        when (applicantType) {
            ApplicantType.PRIMARY, ApplicantType.COAPPLICANT -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.residenceHistoryContainer, residenceHistoryMasterFragment)
                    ?.add(R.id.yourEmploymentContainer, employmentHistoryMasterFragment)
                    ?.add(R.id.yourIncomeContainer, incomeFragment)
                    ?.add(R.id.emergencyContainer, emergencyContactMasterFragment)
                    ?.add(R.id.referenceContainer, referenceMasterFragment)
                    ?.add(R.id.identificationContainer, identificationFragment)
                    ?.add(R.id.vehicleContainer, vehicleMasterFragment)
                    ?.commit()
            }

            ApplicantType.GUARANTOR -> {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.residenceHistoryContainer, residenceHistoryMasterFragment)
                    ?.add(R.id.yourEmploymentContainer, employmentHistoryMasterFragment)
                    ?.add(R.id.yourIncomeContainer, incomeFragment)
                    ?.add(R.id.referenceContainer, referenceMasterFragment)
                    ?.add(R.id.identificationContainer, identificationFragment)
                    ?.commit()
            }
        }
    }

    /**
     * The header shows the step name with the back control visible. The listener handles close and
     * back.
     */
    private fun addHeaderFragment() {
        val headerArgs = bundleOf(
            "Title" to OnlineLeasingSteps.YOUR_DETAILS.stepsName,
            "isVisibleBack" to true
        )
        val fragment = ApplicationHeaderFragment()
        fragment.setListener(listener)
        fragment.arguments = headerArgs
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.headerContainer, fragment)
            ?.commit()
    }

    // Checks if the comments contain any filth
    private fun checkFilth() {
        // The progress screen stays up across the whole chain. showFilthWarning removes it, so
        // does the invalid branch below, and so does the address and state id flow later on.
        onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_update_your_information))
        // The filter calls run on IO. Every UI change switches back to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            var empComments: List<String>? = null
            val comments = employmentHistoryMasterFragment.comments
            // Null or empty comments skip the network call, and the list passed on later stays
            // null.
            if (!comments.isNullOrEmpty()) {
                val response = ApplicationService.checkFilthFilter(comments)
                // A null filter response stops the whole chain. The warning is shown, and no
                // section checks, data update or address validation happen.
                if (response == null) {
                    withContext(Dispatchers.Main) {
                        showFilthWarning()
                    }
                    return@launch
                } else {
                    // The matched words go back to the section through updateComments below.
                    empComments = response.matchedWords
                }
            }
            var incomeComments: List<String>? = null
            val income = incomeFragment.getComments()
            if (!income.isNullOrEmpty()) {
                val response = ApplicationService.checkFilthFilter(income)
                if (response == null) {
                    withContext(Dispatchers.Main) {
                        showFilthWarning()
                    }
                    return@launch
                } else {
                    incomeComments = response.matchedWords
                }
            }
            // updateComments runs for both sections before the error check, even when a list is
            // null because no comments were sent.
            withContext(Dispatchers.Main) {
                employmentHistoryMasterFragment.updateComments(empComments)
                incomeFragment.updateComments(incomeComments)
                val isValid = checkSectionsForErrors()
                // On success pressedNext stays true. This keeps onPause from saving and makes
                // further Continue taps do nothing while the address flow runs.
                if (isValid) {
                    onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_verify_your_address))
                    updateData()
                    validateAddresses()
                } else {
                    // On failure pressedNext is cleared so Continue works again once the user
                    // fixes the section.
                    pressedNext = false
                    onlineLeasingActivity?.get()?.removeProgressScreen()
                }
            }
        }
    }

    // Returns true when every section is free of errors, otherwise scrolls to the first faulty section
    internal fun checkSectionsForErrors(): Boolean {
        val isValid: Boolean
        val scrollPos: Int
        var errorIndex: Int
        // Every section's checkForErrors is called and stored before the results are combined.
        // Each section runs its own checks even when an earlier section has already failed.
        if (applicantType == ApplicantType.PRIMARY || applicantType == ApplicantType.COAPPLICANT) {
            val residenceError = !residenceHistoryMasterFragment.checkForErrors()
            val employmentError = !employmentHistoryMasterFragment.checkForErrors()
            val incomeError = !incomeFragment.checkForErrors()
            val emergencyError = !emergencyContactMasterFragment.checkForErrors()
            val referenceError = !referenceMasterFragment.checkForErrors()
            val identificationError = !identificationFragment.checkForErrors()
            val vehicleError = !vehicleMasterFragment.checkForErrors()
            isValid = !residenceError && !employmentError && !incomeError && !emergencyError && !referenceError && !identificationError && !vehicleError

            // Heights are listed in the same order the sections are laid out. The position of a
            // section in this list is the index passed to sumOf below.
            val sizes = mutableListOf(
                residenceHistoryMasterFragment.fragmentView?.height!!,
                employmentHistoryMasterFragment.fragmentView?.height!!,
                incomeFragment.fragmentView?.height!!,
                emergencyContactMasterFragment.fragmentView?.height!!,
                referenceMasterFragment.fragmentView?.height!!,
                identificationFragment.fragmentView?.height!!,
                vehicleMasterFragment.fragmentView?.height!!
            )

            // Only the first faulty section, in layout order, sets the scroll target. For example,
            // if employment and vehicles both fail, index 1 is used. Residence scrolls to 0, and
            // -1 means no error and no scroll.
            errorIndex = -1
            if (residenceError) {
                errorIndex = 0
            } else if (employmentError) {
                errorIndex = ApplicationService.sumOf(1, sizes)
            } else if (incomeError) {
                errorIndex = ApplicationService.sumOf(2, sizes)
            } else if (emergencyError) {
                errorIndex = ApplicationService.sumOf(3, sizes)
            } else if (referenceError) {
                errorIndex = ApplicationService.sumOf(4, sizes)
            } else if (identificationError) {
                errorIndex = ApplicationService.sumOf(5, sizes)
            } else if (vehicleError) {
                errorIndex = ApplicationService.sumOf(6, sizes)
            }

            scrollPos = errorIndex
            // The scroll and the toast happen only when some section failed.
            if (scrollPos != -1) {
                yourDetailsScroller?.smoothScrollTo(0, scrollPos)
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()
            }
        } else if (applicantType == ApplicantType.GUARANTOR) {
            // Same logic for guarantors, with five sections, so indexes 0 to 4 match the
            // five-entry heights list.
            val residenceError = !residenceHistoryMasterFragment.checkForErrors()
            val employmentError = !employmentHistoryMasterFragment.checkForErrors()
            val incomeError = !incomeFragment.checkForErrors()
            val referenceError = !referenceMasterFragment.checkForErrors()
            val identificationError = !identificationFragment.checkForErrors()
            isValid = !residenceError && !employmentError && !incomeError && !referenceError && !identificationError

            val sizes = mutableListOf(
                residenceHistoryMasterFragment.fragmentView?.height!!,
                employmentHistoryMasterFragment.fragmentView?.height!!,
                incomeFragment.fragmentView?.height!!,
                referenceMasterFragment.fragmentView?.height!!,
                identificationFragment.fragmentView?.height!!
            )

            errorIndex = -1
            if (residenceError) {
                errorIndex = 0
            } else if (employmentError) {
                errorIndex = ApplicationService.sumOf(1, sizes)
            } else if (incomeError) {
                errorIndex = ApplicationService.sumOf(2, sizes)
            } else if (referenceError) {
                errorIndex = ApplicationService.sumOf(3, sizes)
            } else if (identificationError) {
                errorIndex = ApplicationService.sumOf(4, sizes)
            }

            scrollPos = errorIndex
            if (scrollPos != -1) {
                yourDetailsScroller?.smoothScrollTo(0, scrollPos)
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any other applicant type passes without checks.
            isValid = true
        }
        return isValid
    }

    /**
     * The request for the address currently being validated. The observer compares it with the
     * response, and it is added to previouslyValidated once accepted.
     */
    private var currentRequest: AddressValidationRequest? = null

    // Handles address validation failure and show failure dialog
    private fun failureDialog(residence: AddressHistoryItem?) {
        // Null residence fields become empty strings. The unit is appended with a leading space
        // only when present, so "12 Oak St" with unit "4B" reads "12 Oak St 4B".
        val title = context?.getString(R.string.validate_address_dialog_title)
        val address = residence?.address ?: ""
        val unitNumber = residence?.unitNumber
        val unit = if (unitNumber.isNullOrEmpty()) "" else " $unitNumber"
        val city = residence?.city ?: ""
        val state = residence?.state ?: ""
        val postcode = residence?.zip ?: ""
        // The raw string is not trimmed, so its leading indentation and line breaks appear in the
        // dialog text.
        val message = """
            $address$unit
            $city, $state $postcode
            """
        // The first button, labelled as edit address, calls validateAddressFailure and sends the
        // user back to the form. The second, continue, calls validateAddressSuccess and accepts
        // the address as entered.
        val asIs = context?.getString(R.string.validate_address_dialog_edit_address)
        val suggested = context?.getString(R.string.validate_address_dialog_continue)
        // Posted to the main looper with no delay, so the dialog is shown on a later main-thread
        // pass instead of inside the caller.
        Handler(Looper.getMainLooper()).postDelayed({
            DialogUtils.showAlertDialog(parentFragmentManager,
                title,
                message,
                asIs,
                suggested,
                {
                    validateAddressFailure()
                },
                {
                    validateAddressSuccess()
                })
        }, 0)
    }

    /**
     * Reloads the decrypted state id into the identification section. The stored id is set to an
     * empty string first. It is replaced only when idType is non-empty and decryption returns a
     * value. Exceptions, including a non-numeric idType failing toInt, are caught.
     */
    private fun getStateId() {
        lifecycleScope.launch(Dispatchers.IO) {
            val applicantKey = ApplicationService.application?.primaryApplicant?.applicantKey
            val personalIdentification =
                ApplicationService.application?.primaryApplicant?.personalIdentification
            if (ApplicationService.application != null && personalIdentification != null) {
                try {
                    ApplicationService.setStateId("")
                    val idType = personalIdentification.idType
                    if (idType != null && idType.isNotEmpty()) {
                        val request = DecryptJwtTokenRequest(applicantKey, idType.toInt())
                        val stateIdToken = personalIdentification.stateIdToken
                        val decryptData =
                            ApplicationService.decryptJwtToken(request, stateIdToken)
                        if (decryptData != null) {
                            ApplicationService.setStateId(decryptData)
                        }
                    }
                } catch (e: Exception) {
                    // The state id is left as it was when decryption fails
                }
            }
            // On Main the state id is pushed into the view model and the field when present. The
            // progress screen is removed in every case.
            withContext(Dispatchers.Main) {
                ApplicationService.stateId?.let { stateId ->
                    identificationFragment.viewModel.setStateId(stateId)
                    identificationFragment.setStateIdText(stateId)
                }
                onlineLeasingActivity?.get()?.removeProgressScreen()
            }
        }
    }

    /**
     * Index into addresses. It is -1 before the first nextAddress call, so the first advance
     * reaches 0.
     */
    private var currentAddress = -1
    private var addresses: MutableList<AddressHistoryItem>? = null
    /**
     * Each call moves one entry forward. International entries and requests already in
     * previouslyValidated are skipped by recursing. Otherwise the request is sent, and the reply
     * arrives in addressValidationObserver. Example: with list [A domestic and already validated,
     * B international, C domestic], one call skips A and B and sends C at index 2.
     */
    private fun nextAddress() {
        currentAddress++
        val address = addresses?.getOrNull(currentAddress)
        if (address != null) {
            if (address.isInternational == true) {
                nextAddress()
            } else {
                val streetAddress = address.address
                val city = address.city
                val state = address.state
                val postcode = address.zip
                val request = AddressValidationRequest(streetAddress, city, postcode, state)
                // Stored before the skip check so the observer and the dialogs work with this
                // address's request.
                currentRequest = request
                // Set membership uses equals on AddressValidationRequest.
                if (previouslyValidated.contains(request)) {
                    nextAddress()
                } else {
                    ApplicationService.validateAddress(currentRequest!!)
                }
            }
        } else {
            // Going past the last entry, which includes a null or empty list, replaces the 0 set
            // by validateAddresses with 2 and finishes through updateApplication.
            ApplicationService.setAddressValidated(2)
            updateApplication()
        }
    }

    /**
     * Called only from onPause.
     */
    private fun saveValues() {
        updateValues()
    }

    /**
     * The listener is shared by the header and the footer and is cleared in onDestroy.
     */
    private fun setUpListener() {
        this.listener = object : IOLNavigationListener {
            override fun onClose() {
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

            override fun onNextPage() {
                // pressedNext is the main guard. It stays set until an error, a warning, a failed
                // address or the next onResume clears it.
                if (pressedNext) return
                pressedNext = true
                if (doingNext) return
                // A second guard with a 300 ms timer on the main thread. It is checked only after
                // pressedNext has already been set.
                doingNext = true
                nextHandler.postDelayed({
                    doingNext = false
                }, 300)
                checkFilth()
            }

            override fun onPreviousPage() {
                // Marks a backward move so onPause skips saving while leaving.
                pressedPrev = true
                onlineLeasingActivity?.get()
                    ?.updateFragment(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
            }
        }
    }

    /**
     * Header, sections and footer are added in separate transactions, in that order.
     */
    private fun setUpView() {
        addHeaderFragment()
        addFragments()
        addFooterFragment()
    }

    /**
     * A null response or any status other than 1 opens the failure dialog. With status 1 the
     * request is marked validated. If all four fields match the request exactly, the walk
     * continues. Otherwise the user picks between the suggested and the original address.
     */
    private val addressValidationObserver = Observer <AddressValidationResponse?> { response ->
        val residence = addresses?.getOrNull(currentAddress)
        if (response == null || response.status != 1) {
            failureDialog(residence)
        } else {
            currentRequest?.run { previouslyValidated.add(this) }
            if (currentRequest?.streetAddress == response.address
                && currentRequest?.city == response.city
                && currentRequest?.state == response.state
                && currentRequest?.postcode == response.zip
            ) {
                nextAddress()
            } else {
                suggestedDialog(residence, response)
            }
        }
    }

    /**
     * Kept for the fragment's lifetime and not cleared by validateAddresses. Addresses accepted on
     * an earlier Continue are not sent again.
     */
    private var previouslyValidated: MutableSet<AddressValidationRequest> = mutableSetOf()

    /**
     * observe takes no lifecycle owner here, so the observer stays registered until onDestroy
     * removes it.
     */
    private fun setupObserver() {
        ApplicationService.olService.serviceModel.addressValidationResponse.observe(
            addressValidationObserver
        )
    }

    /**
     * Copies the shared view models from the activity onto each section. If the activity or its
     * view model is null, nothing is assigned.
     */
    private fun setupViewModels() {
        onlineLeasingActivity?.get()?.onlineLeasingViewModel?.run {
            residenceHistoryMasterFragment.viewModel = this.residenceHistoryMasterViewModel
            employmentHistoryMasterFragment.viewModel = this.employmentHistoryMasterViewModel
            incomeFragment.viewModel = this.incomeViewModel
            emergencyContactMasterFragment.viewModel = this.emergencyContactMasterViewModel
            referenceMasterFragment.viewModel = this.referenceMasterViewModel
            identificationFragment.viewModel = this.identificationViewModel
            vehicleMasterFragment.viewModel = this.vehicleMasterViewModel
        }
    }

    /**
     * Clears pressedNext and the progress screen so the user can edit the comments and try again.
     */
    internal fun showFilthWarning() {
        pressedNext = false
        onlineLeasingActivity?.get()?.removeProgressScreen()
        CloseableAlertDialog(
            requireContext(),
            null,
            R.layout.closeable_alert_dialog,
            getString(R.string.ol_filth_error_title),
            getString(R.string.ol_filth_error_message),
            getString(R.string.lbl_ok)
        ).show()
    }

    /**
     * Shows the suggested and original addresses side by side, using the residence's unit number
     * in both. The first button keeps the original through validateAddressSuccess. The second
     * copies each non-null suggested field into the residence and writes the whole list back
     * before continuing.
     */
    private fun suggestedDialog(
        residence: AddressHistoryItem?,
        response: AddressValidationResponse
    ) {
        val title = context?.getString(R.string.validate_address_dialog_title)
        val suggestedAddress = response.address ?: ""
        val suggestedUnitNumber = residence?.unitNumber
        val suggestedUnit = if (suggestedUnitNumber.isNullOrEmpty()) "" else " $suggestedUnitNumber"
        val suggestedCity = response.city ?: ""
        val suggestedState = response.state ?: ""
        val suggestedPostcode = response.zip ?: ""
        val originalAddress = residence?.address ?: ""
        val originalCity = residence?.city ?: ""
        val originalState = residence?.state ?: ""
        val originalPostcode = residence?.zip ?: ""
        // The raw string is shown with its indentation and blank lines unchanged.
        val message = """
            An address match was found for the information you entered. You may continue with the suggested address or keep the original input.
            
            Suggested:
            $suggestedAddress$suggestedUnit
            $suggestedCity, $suggestedState $suggestedPostcode
            
            Original input:
            $originalAddress$suggestedUnit
            $originalCity, $originalState $originalPostcode
            """
        val asIs = context?.getString(R.string.validate_address_dialog_as_is)
        val suggested = context?.getString(R.string.validate_address_dialog_suggested)
        Handler(Looper.getMainLooper()).postDelayed({
            DialogUtils.showAlertDialog(parentFragmentManager,
                title,
                message,
                asIs,
                suggested,
                {
                    validateAddressSuccess()
                },
                {
                    // change data
                    if (residence != null) {
                        response.address?.run { residence.address = this }
                        response.city?.run { residence.city = this }
                        response.state?.run { residence.state = this }
                        response.zip?.run { residence.zip = this }
                        addresses?.run {
                            // The entry is stored at the current index, and the full list is
                            // handed to ApplicationService so the application holds the suggested
                            // fields.
                            this[currentAddress] = residence
                            ApplicationService.updateApplicationWithResidenceHistory(this)
                        }
                    }
                    nextAddress()
                })
        }, 0)
    }

    /**
     * Runs on IO. It encrypts the state id held by the identification view model. On success it
     * stores the token and a mask of the last four characters, so "A1234567" gives "4567", plus
     * the id and its type. It then clears the consent flag and opens the next page on Main.
     */
    private fun updateApplication() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null idType gives a null type, which is stored as is below.
            val type = ApplicationService.application?.primaryApplicant?.personalIdentification?.idType?.toInt()
            val newStateId = identificationFragment.viewModel.getStateId()
            val encryptedStateId = ApplicationService.getEncryptData(EncryptDataRequest(newStateId))
            if (encryptedStateId != null) {
                // When personalIdDetails is null the token is not stored, but navigation still
                // happens.
                ApplicationService.personalIdDetails?.run {
                    stateIdToken = encryptedStateId
                    stateIdMask = newStateId.takeLast(4)
                    ApplicationService.setStateId(newStateId)
                    ApplicationService.setStateIdType(type)
                }
                ApplicationService.setShouldUpdateConsent(false)
                withContext(Dispatchers.Main) {
                    onlineLeasingActivity?.get()?.gotoNextPage()
                    // Keeps the flag set so this fragment's onPause does not save after
                    // navigating.
                    pressedNext = true
                }
            } else {
                withContext(Dispatchers.Main) {
                    onlineLeasingActivity?.get()?.removeProgressScreen()
                    Toast.makeText(requireContext(), getString(R.string.ol_generic_error), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Writes each section's view model into the application. The sections per applicant type match
     * those added in addFragments.
     */
    internal fun updateData() {
        if (applicantType == ApplicantType.PRIMARY || applicantType == ApplicantType.COAPPLICANT) {
            residenceHistoryMasterFragment.viewModel.updateApplicationWithResidenceHistory()
            employmentHistoryMasterFragment.viewModel.updateApplicationWithEmploymentHistory()
            incomeFragment.viewModel.updateApplicationWithIncomeDetails()
            emergencyContactMasterFragment.viewModel.updateApplicationWithEmergencyContacts()
            referenceMasterFragment.viewModel.updateApplicationWithReferences()
            identificationFragment.viewModel.updateApplicationWithPersonalIdDetails()
            vehicleMasterFragment.viewModel.updateApplicationWithVehicles()
        } else if (applicantType == ApplicantType.GUARANTOR) {
            residenceHistoryMasterFragment.viewModel.updateApplicationWithResidenceHistory()
            employmentHistoryMasterFragment.viewModel.updateApplicationWithEmploymentHistory()
            incomeFragment.viewModel.updateApplicationWithIncomeDetails()
            referenceMasterFragment.viewModel.updateApplicationWithReferences()
            identificationFragment.viewModel.updateApplicationWithPersonalIdDetails()
        }
    }

    /**
     * First copies each section's views into its view model, then calls updateData. Guarantors
     * skip emergency contacts and vehicles because those sections were never added.
     */
    private fun updateValues() {
        residenceHistoryMasterFragment.setValuesInViewModels()
        employmentHistoryMasterFragment.setValuesInViewModels()
        incomeFragment.setValuesInViewModel()
        if (applicantType != ApplicantType.GUARANTOR) emergencyContactMasterFragment.setValuesInViewModels()
        referenceMasterFragment.setValuesInViewModels()
        identificationFragment.setValuesInViewModel()
        if (applicantType != ApplicantType.GUARANTOR) vehicleMasterFragment.setValuesInViewModels()
        updateData()
    }

    /**
     * Ends the walk and scrolls to the top, where the residence section sits, so the user can edit
     * the address.
     */
    private fun validateAddressFailure() {
        pressedNext = false
        onlineLeasingActivity?.get()?.removeProgressScreen()
        yourDetailsScroller?.smoothScrollTo(0, 0)
    }

    /**
     * Accepts the current address as entered and moves to the next one.
     */
    private fun validateAddressSuccess() {
        currentRequest?.run { previouslyValidated.add(this) }
        nextAddress()
    }

    internal fun validateAddresses() {
        // Resets the walk. toMutableList gives a new list, so suggested edits change this copy
        // before being written back.
        ApplicationService.setAddressValidated(0)
        currentAddress = -1
        addresses = ApplicationService.getResidenceHistory()?.toMutableList()
        nextAddress()
    }

    /**
     * The observer and the listener are removed here because they are not tied to this fragment's
     * lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApplicationService.olService.serviceModel.addressValidationResponse.removeObserver(
            addressValidationObserver
        )
        this.listener = null
    }

    /**
     * Saves on pause unless the user is leaving through Next or Back.
     */
    override fun onPause() {
        super.onPause()
        if (pressedNext) return
        if (pressedPrev) return
        saveValues()
    }

    /**
     * The companion flags outlive the instance, so they are cleared on every resume.
     */
    override fun onResume() {
        super.onResume()

        pressedNext = false
        pressedPrev = false

        // A Next from the applicants step is consumed once, and the state id is reloaded.
        if (ApplicantsAndOccupantsFragment.pressedNext) {
            ApplicantsAndOccupantsFragment.pressedNext = false
            getStateId()
        }
    }

    /**
     * Guard and timer used by onNextPage for the 300 ms window.
     */
    private var doingNext = false
    private var nextHandler = Handler(Looper.getMainLooper())

    /**
     * Income sits after residence and employment, so its offset is their combined height. For
     * example, 400 plus 600 scrolls to 1000.
     */
    fun scrollToIncome() {
        val residenceHeight = residenceHistoryMasterFragment.fragmentView?.height!!
        val employmentHeight = employmentHistoryMasterFragment.fragmentView?.height!!
        val scrollPos = residenceHeight + employmentHeight
        yourDetailsScroller?.smoothScrollTo(0, scrollPos)
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    /**
     * Shared across instances and visible to other steps, just as this class reads
     * ApplicantsAndOccupantsFragment.pressedNext.
     */
    companion object {
        var pressedNext = false
        var pressedPrev = false
    }
}
