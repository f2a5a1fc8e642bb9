/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and caches each
 * refreshed push token in AppSettings. onMessageReceived pulls out the title, body and data map,
 * and showNotification builds an intent to NotificationActivity that carries the data as extras,
 * wraps it in a PendingIntent, ensures the "default" channel exists and posts the notification.
 */
package com.lorrerel.core.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorrerel.NotificationActivity
import com.lorrerel.cfitradex.R
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.toBundle

class FirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.INSTANCE.logDebug(TAG, "From: ${remoteMessage.from}")

        // The notification part is null for data-only messages, so title and body fall back to
        // empty strings; a message with neither shows nothing and its data map is dropped.
        val notification = remoteMessage.notification
        val title = notification?.title.orEmpty()
        val body = notification?.body.orEmpty()
        val data = remoteMessage.data
        if (title.isNotEmpty() || body.isNotEmpty()) {
            showNotification(title, body, data)
        }
    }

    override fun onNewToken(token: String) {
        AppLogger.INSTANCE.logDebug(TAG, "Refreshed token: $token")
        // The token is only stored locally here; nothing in this class sends it anywhere.
        AppSettings.cachedPushToken = token
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM message title received.
     * @param body FCM message body received.
     * @param map FCM message data, passed to the opened activity as extras.
     */
    private fun showNotification(title: String, body: String, map: Map<String, String>) {
        val intent = Intent(applicationContext, NotificationActivity::class.java).apply {
            action = "com.lorrerel.ACTION_NOTIFICATION"
            putExtras(map.toBundle())
        }
        // This value is both the PendingIntent request code and the notification id. The intents
        // share a component and action and differ only in extras, so distinct codes keep each
        // notification's PendingIntent separate. A repeated code would let FLAG_UPDATE_CURRENT
        // overwrite an earlier notification's extras, and notify would replace that notification.
        val nextId = SequenceUtils.nextId()
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "default")
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(body)
            )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_status_bar)
            .setColor(resolveAttributeData(R.attr.color_primary))
            .setSound(defaultSoundUri)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    nextId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(
            "default",
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The channel must exist before notify, and its id must match the "default" given to the
        // builder; re-creating an existing channel keeps the user's settings for it.
        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(nextId, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
