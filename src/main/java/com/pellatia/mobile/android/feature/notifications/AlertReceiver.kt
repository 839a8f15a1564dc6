/*
 * Turns a broadcast carrying url, title and body extras into a posted notification with a picture.
 * onReceive copies the text onto a NotificationHelper and downloads the image on an IO coroutine.
 * If the url is empty or the download throws an Exception, it decodes the bundled placeholder
 * instead. It stores the bitmap on the helper, then builds and posts the notification on Main.
 * goAsync keeps the broadcast open until the coroutine completes, and invokeOnCompletion then
 * calls finish.
 */
package com.pellatia.mobile.android.feature.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.pellatia.mobile.android.R
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlertReceiver : BroadcastReceiver(){

    /**
     * As a SupervisorJob, a failed child coroutine does not cancel this job, so later launches in
     * the same scope still run.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(job)

    override fun onReceive(ctx: Context?, intent: Intent?){

        // A broadcast without a url extra is ignored. An empty url still posts, using the
        // placeholder image.
        intent?.getStringExtra("url")?.let { url ->
            val mNotificationHelper = NotificationHelper(ctx)


            mNotificationHelper.title = intent.getStringExtra(
                "title"
            )
            mNotificationHelper.body = intent.getStringExtra(
                "body"
            )

            // The download runs off the main thread, and posting returns to Main. The broadcast
            // stays pending until then, so the process is kept alive for it.
            val pending = goAsync()
            coroutineScope.launch(Dispatchers.IO) {
                val pullBitmap = try {
                    try {
                        if (url.isNotEmpty()) {
                            // decodeStream returns null for data it cannot decode, so the
                            // notification is then posted without an image.
                            BitmapFactory.decodeStream(
                                URL(url).openConnection()
                                    .getInputStream()
                            )
                        } else {
                            BitmapFactory.decodeResource(ctx?.resources, R.drawable.placard_no_photo)
                        }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(ctx?.resources, R.drawable.placard_no_photo)
                    }
                } catch (e: Throwable) {
                    // Clear any stale image before propagating the failure
                    mNotificationHelper.image = null
                    throw e
                }
                mNotificationHelper.image = pullBitmap

                withContext(Dispatchers.Main) {
                    val nb = mNotificationHelper.getChannelNotification()
                    // The fixed id 1 makes each new alert replace the previously shown one.
                    mNotificationHelper.getManager()?.notify(1, nb.build())
                }
            }.invokeOnCompletion { pending.finish() }
        }
    }
}
