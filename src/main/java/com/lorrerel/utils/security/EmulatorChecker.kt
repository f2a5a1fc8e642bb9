package com.lorrerel.utils.security

import android.content.Context
import android.os.Build

/**
 * Tells an emulator from a device by its build properties.
 */
object EmulatorChecker {

    /** The outcome of a check: whether the device looks like an emulator, and why. */
    data class Result(val isEmulator: Boolean, val reasons: List<String>)

    /** Null when there is no context to check with. */
    fun check(context: Context?): Result? {
        if (context == null) return null
        val reasons = mutableListOf<String>()
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) reasons += "fingerprint"
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for")) reasons += "model"
        if (Build.MANUFACTURER.contains("Genymotion")) reasons += "manufacturer"
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) reasons += "brand"
        if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu") reasons += "hardware"
        if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")) {
            reasons += "product"
        }
        return Result(reasons.isNotEmpty(), reasons)
    }
}
