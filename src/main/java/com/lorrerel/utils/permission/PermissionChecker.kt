package com.lorrerel.utils.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Checks of what the user allowed the app to do.
 */
object PermissionChecker {

    /**
     * True when the user turned the app's notifications off, so alerts and order messages cannot
     * reach them and the main screen warns about it.
     */
    fun shouldShowWarning(context: Context): Boolean = !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
