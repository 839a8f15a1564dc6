/*
 * Gives the payment credits description from ApplicationService, which may be null.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService

class PaymentCreditsViewModel() {

    fun getDescription() : String? {
        return ApplicationService.getPaymentCreditsDescription()
    }
}
