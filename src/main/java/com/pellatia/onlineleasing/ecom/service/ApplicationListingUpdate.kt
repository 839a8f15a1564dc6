/*
 * Stores an assembled application listing in the service model for its observers.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.OLApplicationListing

internal fun OLEcomService.applyApplicationListing(application: OLApplicationListing) {
    serviceModel.setOlApplicationListing(application)
}
