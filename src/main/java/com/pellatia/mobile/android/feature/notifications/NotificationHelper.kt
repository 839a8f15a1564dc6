/*
 * Wraps a context to register the notification channel and build alert notifications. Construction
 * registers a high-importance channel on API 26 and later, and otherwise only fetches the manager.
 * In both cases getManager runs, caching the NotificationManager and setting the tap
 * PendingIntent. Callers set title, body and image, call getChannelNotification to assemble a
 * builder from them, and post it through getManager.
 */
package com.pellatia.mobile.android.feature.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.SplashActivity

class NotificationHelper(base: Context?) : ContextWrapper(base){

    companion object {
        /**
         * The same id must be used at registration and in the builder. Changing it registers a
         * separate channel.
         */
        const val channelID = "MyFavoriteChannelID"
        const val channelName = "MyFavoriteProperty"
    }

    private var mManager: NotificationManager? = null
    private var tapPendingIntent: PendingIntent? = null
    private var activityIntent: Intent? = null

    var title: String? = null
    var image: Bitmap? = null
    var body: String? = null

    init {
        // Both branches reach getManager, so the manager and the tap intent are set once
        // construction ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel() else getManager()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private  fun createChannel(){
        val channel = NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH)
        getManager()?.createNotificationChannel(channel)
    }

    fun getChannelNotification():NotificationCompat.Builder{

        if (tapPendingIntent == null){

            activityIntent = Intent(this, SplashActivity::class.java)
            // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE stops the receiving
            // side from altering it.
            tapPendingIntent = PendingIntent.getActivity(this, 0, activityIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        // Title, body and image are read when this runs, so set them first. The one bitmap serves
        // as both the large icon and the expanded picture.
        return NotificationCompat.Builder(applicationContext, channelID)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.icon_pin_heart)
            .setLargeIcon(image)
            .setCategory(Notification.CATEGORY_ALARM)
            .setColor(Color.GREEN)
            .setContentIntent(tapPendingIntent)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image))
            .setAutoCancel(true)
    }

    // Also rebuilds the tap intent so the notification opens the favorites view
    fun getManager(): NotificationManager? {
        // The manager is fetched once and cached. The tap intent below is replaced on every call.
        if (mManager == null) mManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        activityIntent = Intent(this, SplashActivity::class.java).putExtra("FAVORITE_LOAD", true)
        tapPendingIntent = PendingIntent.getActivity(this, 0, activityIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        return mManager
    }
}
