package com.lorrerel.utils.extension

/*
 * Kotlin forms of NumberFormatter's conversions, for Kotlin callers that use them as extensions.
 */

val Int.dpToPx: Float get() = NumberFormatter.dpToPx(this)

val Int.spToPx: Float get() = NumberFormatter.spToPx(this)

/** This colour with an alpha given in percent (clamped to 0..100). */
fun Int.withAlphaPercent(percent: Int): Int = NumberFormatter.withAlphaPercent(this, percent)
