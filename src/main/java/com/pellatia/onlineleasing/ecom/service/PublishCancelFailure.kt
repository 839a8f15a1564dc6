/*
 * Posts false to the same action result that cancelApplicantion publishes success to.
 */
package com.pellatia.onlineleasing.ecom.service

internal fun OLEcomService.publishCancelFailure() {
    serviceModel.actionResponse.postValue(false)
}
