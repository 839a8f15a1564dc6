/*
 * A LiveData that keeps the set of internet-capable networks the connectivity callback has
 * reported and not yet lost, and sets Available while that set is non-empty and Unavailable
 * otherwise. The callback is registered only while the LiveData has active observers. Going
 * inactive unregisters it and clears the set, so the next onActive starts again from what the
 * system reports.
 */
package com.pellatia.shared

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports [NetworkStatus.Available] / [NetworkStatus.Unavailable] while observed, from the
 * connectivity callbacks of networks with internet capability. Values are posted on the main
 * thread through [scope].
 */
class NetworkStatusHelper(context: Context, private val scope: CoroutineScope) : LiveData<NetworkStatus>() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Callback methods and announce both touch this set, so each use is wrapped in synchronized on
     * it.
     */
    private val validNetworks = HashSet<Network>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(validNetworks) { validNetworks.add(network) }
            announce()
        }

        override fun onLost(network: Network) {
            synchronized(validNetworks) { validNetworks.remove(network) }
            announce()
        }
    }

    private fun announce() {
        // The status is read under the lock and then set on the main thread, because LiveData's
        // value setter must run there.
        val available = synchronized(validNetworks) { validNetworks.isNotEmpty() }
        scope.launch(Dispatchers.Main) {
            value = if (available) NetworkStatus.Available else NetworkStatus.Unavailable
        }
    }

    override fun onActive() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // With no active network there may be no onAvailable to report, so Unavailable is
        // announced at once. Otherwise the first value waits for the callback.
        if (connectivityManager.activeNetwork == null) {
            announce()
        }
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
        synchronized(validNetworks) { validNetworks.clear() }
    }
}
