package com.lorrerel.utils.extension

import android.app.Dialog

/*
 * Kotlin forms of DialogExtensionsKt's helpers. height is the window height in portrait and on
 * tablets, landscapeHeight the one in landscape; null takes the app's own size.
 */

fun Dialog.applyDialogSize(landscapeHeight: Int? = null, height: Int? = null) =
    DialogExtensionsKt.applyDialogSize(this, landscapeHeight, height)

fun Dialog.adjustSoftInput() = DialogExtensionsKt.adjustSoftInput(this)
