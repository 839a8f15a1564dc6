/*
 * Passes a consent-sign response to the service's model; a null response throws
 * NullPointerException because of the non-null assertion.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignResponse

fun setConsentSignStatus(service: OLEcomService, response:UpdateConsentSignResponse?) {
    service.serviceModel.setConsentSignStatus(response!!)
}
