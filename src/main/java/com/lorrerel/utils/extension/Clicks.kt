package com.lorrerel.utils.extension

import android.os.SystemClock

/*
 * App-wide guard against double taps, with the same one-second window as SafeClickListener's
 * default.
 */

private var lastAllowedClick = 0L

/** True when the last allowed click is at least a second ago; that click time is then moved to now. */
fun isClickAllowed(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (now - lastAllowedClick < 1000L) return false
    lastAllowedClick = now
    return true
}
