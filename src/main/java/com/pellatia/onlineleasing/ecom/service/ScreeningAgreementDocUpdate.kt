/*
 * Stores a parsed screening agreement document in the service model.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.DocsResponse

internal fun OLEcomService.updateScreeningAgreementDoc(
    parsedDoc: DocsResponse
) {
    serviceModel.setDocResponse(parsedDoc)
}
