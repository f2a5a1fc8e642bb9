package com.lorrerel.utils.extension

import android.widget.ImageView
import com.lorrerel.profinanceapi.model2.SymbolInfo

/*
 * Kotlin forms of ImageViewExtKt's helpers, for Kotlin callers that use them as extensions.
 */

fun ImageView.setEyeOpen() = ImageViewExtKt.setEyeOpen(this)

fun ImageView.setEyeClosed() = ImageViewExtKt.setEyeClosed(this)

fun ImageView.bindSymbolImage(symbol: SymbolInfo?) = ImageViewExtKt.bindSymbolImage(this, symbol)

fun ImageView.bindSymbolImageVisibility(symbol: SymbolInfo?, forceDefault: Boolean = false) =
    ImageViewExtKt.bindSymbolImageVisibility(this, symbol, forceDefault)
