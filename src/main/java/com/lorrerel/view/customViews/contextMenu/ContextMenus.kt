package com.lorrerel.view.customViews.contextMenu

import android.graphics.drawable.Drawable
import android.view.View

/*
 * Kotlin forms of ContextMenuKt.showContextMenu and ContextMenu.addItem as the Kotlin screens call
 * them: the settings block runs with the menu as its receiver, and the Java methods' default
 * arguments (their $default forms) are Kotlin defaults here, under the names the callers pass
 * (hidden is the Java isVisible flag, tooltips its errors, highlightColor its color).
 */

fun View.showContextMenu(onDone: () -> Unit = {}, settings: ContextMenu.() -> Unit) =
    ContextMenuKt.showContextMenu(this, onDone, settings)

fun ContextMenu.addItem(
    id: Int,
    text: String,
    icon: Drawable? = null,
    hidden: Boolean = true,
    tooltips: List<String> = emptyList(),
    highlightColor: Int? = null,
    action: () -> Unit
) = addItem(id, text, icon, hidden, tooltips, highlightColor, action)

fun ContextMenu.addChartInfoItem(isVisible: Boolean = true, action: () -> Unit) = addChartInfoItem(isVisible, action)
