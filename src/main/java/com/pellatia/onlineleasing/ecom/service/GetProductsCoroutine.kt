/*
 * Posts a product query built from the given request, parses the reply into a ProductsItem, and
 * stores it through applyProductResponse on the main dispatcher. An error response stores an empty
 * ProductsItem without logging. Exceptions are reported with displayError.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.GetProductsRequest
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getProductsCoroutine(
    request: GetProductsRequest,
    url: String,
    service: OLEcomService
) {
    try {
        val jsonBody: String = OLEcomService.Companion.buildRequestBody(request) ?: ""
        // 1 = POST
        val requestData = RestRequest(1, url, jsonBody)

        val resp = service.ecomServiceProvider.doRequest(requestData)

        if (resp.error) {
            service.serviceModel.setProductResponse(ProductsItem())
            return
        }

        // Gson returns null for a null body; that null is logged below, then makes
        // applyProductResponse throw into the catch.
        val productItem: ProductsItem? = OLEcomService.gson.fromJson(resp.response as String?, ProductsItem::class.java)
        if (productItem == null) {
            ApplyTracker.logUserResponseError("get_products", "failed")
        }

        withContext(Dispatchers.Main) {
            applyProductResponse(service, productItem)
        }
    } catch (e: Exception) {
        service.displayError(url, -1, e.message)
    }
}
