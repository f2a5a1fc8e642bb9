package com.lorrerel.utils.extension

import android.app.Activity
import android.view.View
import com.lorrerel.view.customViews.draggableView.DraggableCard

/*
 * Kotlin forms of ActivityExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

fun Activity.setLandscapeOrientation(isLandscape: Boolean) = ActivityExtensionsKt.setLandscapeOrientation(this, isLandscape)

fun Activity.setLightStatusBars(color: Int) = ActivityExtensionsKt.setLightStatusBars(this, color)

fun Activity.isKeyboardVisible(): Boolean = ActivityExtensionsKt.isKeyboardVisible(this)

val Activity.rootView: View get() = ActivityExtensionsKt.getContentView(this)

fun Activity.restartApp() = ActivityExtensionsKt.restartApp(this)

fun Activity.removeViewById(id: Int) = ActivityExtensionsKt.removeViewById(this, id)

fun Activity.createDraggableCard(id: Int, view: View, radius: Float, padding: Int): DraggableCard =
    ActivityExtensionsKt.createDraggableCard(this, id, view, radius, padding)

fun Activity.showNotification(
    title: String? = null,
    message: String? = null,
    onDismiss: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
): View? = ActivityExtensionsKt.showNotification(this, title, message, onDismiss, onClick)

/** Gives the orientation back to the system after a screen locked it (setLandscapeOrientation). */
fun Activity.restoreOrientation() {
    requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

/** Sets the activity's orientation (an ActivityInfo.SCREEN_ORIENTATION_ value). */
fun Activity.applyOrientation(orientation: Int) {
    requestedOrientation = orientation
}

/** The orientation the screens run with when none is forced: the manifest locks none. */
fun defaultOrientation(): Int = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

/** Hides the status and navigation bars (the chart's landscape and phone full screen). */
fun Activity.enterFullScreen() = ActivityExtensionsKt.hideSystemBars(this)

/** Shows the status and navigation bars again. */
fun Activity.exitFullScreen() = ActivityExtensionsKt.showSystemBars(this)
