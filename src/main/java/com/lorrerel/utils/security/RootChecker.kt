package com.lorrerel.utils.security

import android.os.Build
import java.io.File

/**
 * Looks for the usual signs of a rooted device: a system build signed with test keys, an su
 * binary on one of the usual paths, or a root manager app's apk.
 */
object RootChecker {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
        "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/data/local/su", "/data/local/bin/su",
        "/data/local/xbin/su", "/su/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
    )
    private val rootApks = listOf("/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/Magisk.apk")

    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            suPaths.any { File(it).exists() } ||
            rootApks.any { File(it).exists() }
}
