/*
 * Wraps a Volley RequestQueue built from a caller-supplied cache and a HurlStack network.
 * createNetworkQueue must run before any other queue method, or the lateinit property throws.
 */
package com.pellatia.repository.network.backend

import com.android.volley.Cache
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack

import java.io.File

class VolleyQueueHandler {
    protected lateinit var requestQueue: RequestQueue

    /**
     * The tag allows cancelPendingRequests to cancel this request later along with others that
     * share the tag.
     */
    fun <T> addToRequestQueue(tag: String, request: Request<T>) {
        request.setTag(tag)
        this.requestQueue.add(request)
    }

    fun cancelPendingRequests(tag: Any) {
        requestQueue.cancelAll(tag)
    }

    /**
     * DiskBasedCache treats cacheSize as a maximum number of bytes.
     */
    fun createDiskBasedCache(cacheDir: File, cacheSize: Int): Cache = DiskBasedCache(cacheDir, cacheSize)

    fun createNetworkQueue(cache: Cache) {
        val stack = HurlStack()
        val network = BasicNetwork(stack)
        // Each call replaces any earlier queue without stopping it.
        requestQueue = RequestQueue(cache, network)
    }

    fun start() {
        requestQueue.start()
    }

    fun stop() {
        requestQueue.stop()
    }
}
