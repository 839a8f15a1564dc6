/*
 * Two singleton states telling whether the network is available.
 */
package com.pellatia.shared

sealed class NetworkStatus {
    object Available: NetworkStatus()
    object Unavailable: NetworkStatus()
}
