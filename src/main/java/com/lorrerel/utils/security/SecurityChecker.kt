package com.lorrerel.utils.security

import android.app.KeyguardManager
import android.content.Context

/**
 * Device protection checks made before the app shows account data.
 */
object SecurityChecker {

    /** True when the device has no secure lock screen (no PIN, pattern or password). */
    fun isDeviceInsecure(context: Context): Boolean {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguard?.isDeviceSecure != true
    }
}
