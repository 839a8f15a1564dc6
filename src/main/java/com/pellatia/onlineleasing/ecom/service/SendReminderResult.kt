/*
 * Posts the reminder response's success flag to the same actionResponse that remove-applicant
 * results use.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.ActionResponse

internal suspend fun OLEcomService.sendReminderResult(actionResponse: ActionResponse) {
    with(serviceModel) {
        this.actionResponse.postValue(actionResponse.success)
    }
}
