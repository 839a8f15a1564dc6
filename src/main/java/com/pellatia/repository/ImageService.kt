/*
 * Fetches images through the image-type RestService and hands the resulting bitmaps to image views
 * or listener callbacks. Most loadImage overloads start a coroutine on an IO scope and call
 * service.getImage with a callback. That callback starts a second coroutine on a main-thread
 * scope, and only there are views or listeners touched. Both scopes sit on a SupervisorJob, so one
 * failed child coroutine does not cancel the others. On success the response payload is cast to
 * Bitmap. On error the overloads log, show a placeholder, or report the failure.
 */
package com.pellatia.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.includes.IPhotoLoader
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ImageService {
    /**
     * The service is resolved once, when the object is first used. Because it is a var it can be
     * reassigned, and each load reads it when its coroutine runs.
     */
    var service: RestService = Repository.getRestService(Repository.ServiceType.IMAGE_SERVICE)
    private val job = SupervisorJob()
    /**
     * This background scope runs the network calls. Its SupervisorJob keeps a failed request from
     * cancelling requests that are still in flight.
     */
    private val coroutinesScope = CoroutineScope(job + Dispatchers.IO)
    private val mainJob = SupervisorJob()
    /**
     * Callbacks are moved onto this main-thread scope because Android views may only be changed
     * from the main thread.
     */
    private val mainScope = CoroutineScope(mainJob + Dispatchers.Main)
    /**
     * This headroom is 8 × 1024 × 1024 = 8,388,608 bytes, and hasRoomForImage subtracts it from
     * free heap.
     */
    private val SAFETY_MEMORY_BUFFER = 8L * 1024 * 1024
    val TAG: String = ImageService::class.java.simpleName

    /**
     * Sets a local drawable resource at once on the caller's thread, with no request and no
     * coroutine.
     */
    fun loadImage(resource: Int, imageView: ImageView) {
        imageView.setImageResource(resource)
    }

    fun loadImage(
        tag: String,
        url: String?,
        imageview: ImageView
    ) {
        // Returns to the caller straight away. The view is updated later, once the service invokes
        // the callback.
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        // The error flag is checked first, so the cast below is only reached on
                        // success. That cast throws if the payload is null or is not a Bitmap.
                        if (response.error) {
                            LoggingUtility.d(TAG, "Error: ${response.errorMessage}")
                        } else {
                            imageview.setImageBitmap(response.response as Bitmap)
                        }
                    }
                }
            )
        }
    }

    /**
     * Same flow as the overload above, but the scale type is passed on to the service along with
     * the request.
     */
    fun loadImage(
        tag: String,
        url: String?,
        scaleType: ImageView.ScaleType,
        imageview: ImageView
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                scaleType,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        if (response.error) {
                            LoggingUtility.d(TAG, "Error: ${response.errorMessage}")
                        } else {
                            imageview.setImageBitmap(response.response as Bitmap)
                        }
                    }
                }
            )
        }
    }

    fun loadImage(
        tag: String,
        url: String?,
        scaleType: ImageView.ScaleType,
        imageview: ImageView,
        placeHolderResId: Int, noImageText: TextView? = null
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                scaleType,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        // On failure the placeholder is shown, and the optional "no image" label
                        // is made visible if one was given.
                        if (response.error) {
                            LoggingUtility.d(TAG, "Error: ${response.errorMessage}")
                            imageview.setImageResource(placeHolderResId)
                            noImageText?.visibility = View.VISIBLE
                        } else {
                            val bitmap = response.response as Bitmap
                            // The placeholder is set and then replaced by the bitmap in the same
                            // main-thread block, so the bitmap is what remains shown.
                            imageview.setImageResource(placeHolderResId)
                            imageview.setImageBitmap(bitmap)
                            // On success the optional label is hidden with GONE, so it no longer
                            // takes up layout space.
                            noImageText?.visibility = View.GONE
                        }
                    }
                }
            )
        }
    }

    /**
     * This variant has no view. It wraps the bitmap in a BitmapDrawable built with the context's
     * resources, and turns an error message into an Exception for onLoadFailed.
     */
    fun loadImage(
        context: Context,
        tag: String,
        url: String?,
        onComplete: IPhotoLoader
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        if (response.error) {
                            onComplete.onLoadFailed(Exception(response.errorMessage))
                        } else {
                            onComplete.onResourceReady(
                                BitmapDrawable(
                                    context.resources,
                                    response.response as Bitmap
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * The view is filled before onResourceReady fires, so the listener sees the image already in
     * place.
     */
    fun loadImage(
        context: Context,
        tag: String,
        url: String?,
        imageview: ImageView,
        onComplete: IPhotoLoader
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        if (response.error) {
                            onComplete.onLoadFailed(Exception(response.errorMessage))
                        } else {
                            val bitmap = response.response as Bitmap
                            imageview.setImageBitmap(bitmap)
                            onComplete.onResourceReady(
                                BitmapDrawable(
                                    context.resources,
                                    bitmap
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Like the context/listener variant above, but it also forwards the scale type to the service.
     */
    fun loadImage(
        context: Context,
        tag: String,
        url: String?,
        scaleType: ImageView.ScaleType,
        onComplete: IPhotoLoader
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                scaleType,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        if (response.error) {
                            onComplete.onLoadFailed(Exception(response.errorMessage))
                        } else {
                            onComplete.onResourceReady(
                                BitmapDrawable(
                                    context.resources,
                                    response.response as Bitmap
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Combines the scale type, setting the view, and notifying the listener. The view is set
     * before the listener is called.
     */
    fun loadImage(
        context: Context,
        tag: String,
        url: String?,
        scaleType: ImageView.ScaleType,
        imageview: ImageView,
        onComplete: IPhotoLoader
    ) {
        coroutinesScope.launch(Dispatchers.IO) {
            service.getImage(
                tag,
                url,
                scaleType,
                { response ->
                    mainScope.launch(Dispatchers.Main) {
                        if (response.error) {
                            onComplete.onLoadFailed(Exception(response.errorMessage))
                        } else {
                            val bitmap = response.response as Bitmap
                            imageview.setImageBitmap(bitmap)
                            onComplete.onResourceReady(
                                BitmapDrawable(
                                    context.resources,
                                    bitmap
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Runtime.freeMemory reports unused space only within the heap the VM has already reserved,
     * not the maximum it could grow to.
     */
    private fun availableMemory(): Long {
        val runtime = Runtime.getRuntime()
        return runtime.freeMemory()
    }

    /**
     * Forwards straight to the service's download. It suspends in the caller's coroutine and
     * returns the raw bytes wrapped in a RestResponse.
     */
    suspend fun downloadFile(restRequest: RestRequest): RestResponse<ByteArray?> {
        return service.doDownload(restRequest)
    }

    /**
     * Suspends until the image request has finished. onBitmapReady is called later on
     * the main thread.
     */
    suspend fun loadImage(
        tag: String,
        url: String?,
        scaleType: ImageView.ScaleType,
        onComplete: IBitmapLoader
    ) {
        // Unlike the other overloads, this one launches no IO coroutine. getImage is called in
        // whatever coroutine and dispatcher the caller suspends in.
        service.getImage(
            tag,
            url,
            scaleType,
            { response ->
                mainScope.launch(Dispatchers.Main) {
                    // On failure the listener gets a null bitmap and the error message. On success
                    // it gets the payload and a null error, so callers tell the two cases apart by
                    // which argument is null.
                    if (response.error) {
                       onComplete.onBitmapReady(null, response.errorMessage)
                    } else {
                        onComplete.onBitmapReady(response.response, null)
                    }
                }
            }
        )
    }

    /**
     * Example: with 20 MiB free, the limit is 20,971,520 − 8,388,608 = 12,582,912 bytes, so a
     * 10,000,000-byte image passes. With 8 MiB or less free, the limit is zero or negative, so
     * every positive size fails.
     */
    private fun hasRoomForImage(sizeInBytes: Int): Boolean {
        return sizeInBytes <= availableMemory() - SAFETY_MEMORY_BUFFER
    }

    /**
     * A listener for the suspending overload, receiving either a bitmap or an error string.
     */
    interface IBitmapLoader {
        fun onBitmapReady(bitmap: Bitmap?, error: String?)
    }
}
