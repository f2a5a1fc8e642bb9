package com.lorrerel.utils.extension

import android.widget.TextView

/*
 * Kotlin forms of TextViewExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

fun TextView.setLeftIconRes(resId: Int) = TextViewExtensionsKt.setLeftIconRes(this, resId)
