/*
 * Lets the settings snapshotter's takeSnapshot either finish at once or suspend the caller through
 * its continuation.
 */
package com.lorrerel.view.main

import com.lorrerel.core.settings.SettingsSnapshotter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun attachTask() {
    suspendCoroutineUninterceptedOrReturn<Unit> { SettingsSnapshotter.INSTANCE.takeSnapshot(it) }
}
