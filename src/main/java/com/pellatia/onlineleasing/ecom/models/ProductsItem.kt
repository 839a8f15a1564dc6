/*
 * Holds a product's sale, tax and total amounts and its type id as Gson maps them; each field is
 * nullable and defaults to null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class ProductsItem(

	@SerializedName("saleAmount")
	var saleAmount: Double? = null,

	@SerializedName("totalAmount")
	var totalAmount: Double? = null,

	@SerializedName("taxAmount")
	var taxAmount: Double? = null,

	@SerializedName("productTypeId")
	val productTypeId: String? = null
)
