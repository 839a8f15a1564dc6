/*
 * Holds one instance of each sub-page view model used by the online leasing flow, so pages can
 * share them through a single owner. The constructor creates all of them at once through
 * initViewModels, so every lateinit property is set before any caller can read it. Only
 * PayAndSubmitViewModel receives the Context given to the constructor. Calling initViewModels
 * again replaces every instance, dropping any state the earlier ones held.
 */
package com.pellatia.onlineleasing.pages.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pellatia.onlineleasing.subpages.viewmodels.AAOCoApplicantMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.AAOGuarantorMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.AAOMinorMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.AAOMoveInViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.AAOPetMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.AAOYourInfoViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.EmergencyContactMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.EmploymentHistoryMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.FinishAndSubmitAgreeAndSignViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.IdentificationViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.IncomeViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.PayAndSubmitViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.PaymentCreditsViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.ReferenceMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.ResidenceHistoryMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.ScreeningAgreementViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.ScreeningReportViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.VehicleMasterViewModel

/**
 * The context is a plain constructor parameter, not a property, so this class keeps no field for
 * it and only passes it on during initialisation.
 */
class OnlineLeasingViewModel(context: Context) : ViewModel() {

    /**
     * Each lateinit property would throw UninitializedPropertyAccessException if read before
     * assignment; the init block rules that out. Being public var, any caller can also swap in a
     * different instance.
     */
    lateinit var aaoYourInfoViewModel: AAOYourInfoViewModel
    lateinit var aaoMoveInViewModel: AAOMoveInViewModel
    lateinit var aaoCoApplicantMasterViewModel: AAOCoApplicantMasterViewModel
    lateinit var aaoMinorMasterViewModel: AAOMinorMasterViewModel
    lateinit var aaoGuarantorMasterViewModel: AAOGuarantorMasterViewModel
    lateinit var aaoPetMasterViewModel: AAOPetMasterViewModel
    lateinit var residenceHistoryMasterViewModel: ResidenceHistoryMasterViewModel
    lateinit var employmentHistoryMasterViewModel: EmploymentHistoryMasterViewModel
    lateinit var incomeViewModel: IncomeViewModel
    lateinit var emergencyContactMasterViewModel: EmergencyContactMasterViewModel
    lateinit var referenceMasterViewModel: ReferenceMasterViewModel
    lateinit var identificationViewModel: IdentificationViewModel
    lateinit var vehicleMasterViewModel: VehicleMasterViewModel

    /**
     * This second group covers the screening, signing and payment steps, separate from the
     * applicant detail pages above.
     */
    lateinit var screeningReportViewModel: ScreeningReportViewModel
    lateinit var screeningAgreementViewModel: ScreeningAgreementViewModel
    lateinit var finishAndSubmitAgreeAndSignViewModel: FinishAndSubmitAgreeAndSignViewModel
    lateinit var payAndSubmitViewModel: PayAndSubmitViewModel
    lateinit var paymentCreditsViewModel: PaymentCreditsViewModel

    /**
     * The lateinit properties have no initialisers, so running this block after their declarations
     * leaves nothing to overwrite.
     */
    init {
        initViewModels(context)
    }

    /**
     * Each call builds brand-new instances for every property, so calling it after construction
     * resets the whole flow rather than filling in missing ones.
     */
    fun initViewModels(context: Context) {
        aaoYourInfoViewModel = AAOYourInfoViewModel()
        aaoMoveInViewModel = AAOMoveInViewModel()
        aaoCoApplicantMasterViewModel = AAOCoApplicantMasterViewModel()
        aaoMinorMasterViewModel = AAOMinorMasterViewModel()
        aaoGuarantorMasterViewModel = AAOGuarantorMasterViewModel()
        aaoPetMasterViewModel = AAOPetMasterViewModel()
        residenceHistoryMasterViewModel = ResidenceHistoryMasterViewModel()
        employmentHistoryMasterViewModel = EmploymentHistoryMasterViewModel()
        incomeViewModel = IncomeViewModel()
        emergencyContactMasterViewModel = EmergencyContactMasterViewModel()
        referenceMasterViewModel = ReferenceMasterViewModel()
        identificationViewModel = IdentificationViewModel()
        vehicleMasterViewModel = VehicleMasterViewModel()

        screeningReportViewModel = ScreeningReportViewModel()
        screeningAgreementViewModel = ScreeningAgreementViewModel()
        finishAndSubmitAgreeAndSignViewModel = FinishAndSubmitAgreeAndSignViewModel()
        // This is the only child view model that is given the context; every other one is built
        // with no arguments.
        payAndSubmitViewModel = PayAndSubmitViewModel(context)
        paymentCreditsViewModel = PaymentCreditsViewModel()
    }
}
