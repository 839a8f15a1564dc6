/*
 * Gathers the confirmation values once, at construction: today's date and, when an application
 * exists, its external key, confirmation address and amount paid, which stays "1 Credit" unless
 * the applicant has no credits.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.shared.utils.TimeUtils

class CompleteApplicationViewModel() {

    companion object{
        const val CREDIT_PAID = "1 Credit"
    }

    var applicationID: String? = ""
    var address: String? = ""
    var amountPaid: String = CREDIT_PAID
    var paymentDate: String

    init {
        paymentDate = TimeUtils.getFormattedCurrentDateTime("MMM dd, yyyy")
        if (ApplicationService.getApplication() != null){
            applicationID = ApplicationService.getExternalKey().toString()
            address = ApplicationService.getAddressForConfirmation()

            if (!ApplicationService.hasCredits()){
                // Without credits, the amount is the sale and tax amounts added together, with "$"
                // before and " (including tax)" after.
                amountPaid = "$".plus(ApplicationService.getSaleAmount() + ApplicationService.getTaxAmount())
                    .plus(" (including tax)")
            }

        }
    }

}
