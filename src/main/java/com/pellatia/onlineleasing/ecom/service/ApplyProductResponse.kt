/*
 * Stores a product response in the model; a null argument throws first.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.ProductsItem

internal fun applyProductResponse(service: OLEcomService, response: ProductsItem?) {
    service.serviceModel.setProductResponse(response!!)
}
