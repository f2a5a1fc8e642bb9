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
