package com.lorrerel.utils.extension

import android.widget.TextView

/*
 * Kotlin forms of TextViewExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

fun TextView.setLeftIconRes(resId: Int) = TextViewExtensionsKt.setLeftIconRes(this, resId)

fun TextView.setLeftIcon(drawable: android.graphics.drawable.Drawable?) = TextViewExtensionsKt.setLeftIcon(this, drawable)

fun TextView.setRightIconRes(resId: Int) = TextViewExtensionsKt.setRightIconRes(this, resId)

fun TextView.setRightIcon(drawable: android.graphics.drawable.Drawable?) = TextViewExtensionsKt.setRightIcon(this, drawable)

fun TextView.setTopIconRes(resId: Int) = TextViewExtensionsKt.setTopIconRes(this, resId)

fun TextView.setBottomIconRes(resId: Int) = TextViewExtensionsKt.setBottomIconRes(this, resId)

fun TextView.clearIcons() = TextViewExtensionsKt.clearIcons(this)

fun TextView.tintCompoundDrawables(color: Int) = TextViewExtensionsKt.tintCompoundDrawables(this, color)

fun TextView.addTextChangeListener(listener: (String) -> Unit) = TextViewExtensionsKt.addTextChangeListener(this, listener)

fun TextView.addTextChangeListenerWhenFocused(listener: (String) -> Unit) =
    TextViewExtensionsKt.addTextChangeListenerWhenFocused(this, listener)

fun TextView.highlightSubstring(substring: String, color: Int) = TextViewExtensionsKt.highlightSubstring(this, substring, color)

fun TextView.styleSubstring(substring: String, style: Int) = TextViewExtensionsKt.styleSubstring(this, substring, style)

fun TextView.setSubstringTextSize(substring: String, sizeRes: Int? = null, textSize: Int = 12) =
    TextViewExtensionsKt.setSubstringTextSize(this, substring, sizeRes, textSize)

fun TextView.underline() = TextViewExtensionsKt.underline(this)

fun TextView.removeUnderline() = TextViewExtensionsKt.removeUnderline(this)

fun TextView.showIfNotEmpty() = TextViewExtensionsKt.showIfNotEmpty(this)

fun TextView.trimPastedText() = TextViewExtensionsKt.trimPasteText(this)
