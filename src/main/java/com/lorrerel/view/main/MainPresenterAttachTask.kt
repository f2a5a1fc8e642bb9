package com.lorrerel.view.main

import com.lorrerel.core.settings.SettingsSnapshotter

/**
 * Suspends while the settings snapshot is taken, so it must run in a coroutine.
 */
internal suspend fun attachTask() {
    SettingsSnapshotter.takeSnapshot()
}
