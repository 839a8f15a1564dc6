/*
 * Bundles a service URL, an httpXSource value and a user agent into one immutable value.
 */
package com.pellatia.repository.includes

data class ServiceInfo(
    val serviceUrl: String, val httpXSource: String,
    val userAgent: String
)
