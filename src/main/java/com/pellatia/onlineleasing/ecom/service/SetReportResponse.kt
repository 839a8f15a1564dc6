/*
 * Passes a report response to the service model, and a null argument throws before anything is
 * set.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportResponse

internal fun OLEcomService.setReportResponse(reportResponse: ReportResponse?) {
    serviceModel.setReportResponse(reportResponse!!)
}
