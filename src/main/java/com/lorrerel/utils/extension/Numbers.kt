package com.lorrerel.utils.extension

/*
 * Kotlin forms of NumberFormatter's conversions, for Kotlin callers that use them as extensions.
 */

val Int.dpToPx: Float get() = NumberFormatter.dpToPx(this)

val Int.spToPx: Float get() = NumberFormatter.spToPx(this)

/** This colour with an alpha given in percent (clamped to 0..100). */
fun Int.withAlphaPercent(percent: Int): Int = NumberFormatter.withAlphaPercent(this, percent)

val Int.dp: Float get() = NumberFormatter.dpToPx(this)

val Int.dpPx: Float get() = NumberFormatter.dpToPx(this)

val Int.sp: Float get() = NumberFormatter.spToPx(this)

fun Int.dpToPx(): Float = NumberFormatter.dpToPx(this)

fun Double.dpToPx(): Float = NumberFormatter.dpToPx(this)

/** The plain-call form, dpToPx(4), of the extensions above. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Float = NumberFormatter.dpToPx(dp)

fun Int.spToPx(): Float = NumberFormatter.spToPx(this)

/** This colour with an alpha given in percent, for callers that pass both. */
@JvmName("withAlphaPercentOf")
fun withAlphaPercent(color: Int, percent: Int): Int = NumberFormatter.withAlphaPercent(color, percent)

fun Int.formatNumber(digitsAfterPoint: Int): String = NumberFormatter.formatNumber(this, digitsAfterPoint)

fun Long.formatNumber(digitsAfterPoint: Int): String = NumberFormatter.formatNumber(this, digitsAfterPoint)

fun Double.formatNumber(digitsAfterPoint: Int, correctNumber: (Double) -> Unit = {}): String =
    NumberFormatter.formatNumber(this, digitsAfterPoint, correctNumber)

fun Double.formatNumber(digitsAfterPoint: Int, correctNumber: (Double) -> Unit, roundingMode: java.math.RoundingMode?): String =
    NumberFormatter.formatNumber(this, digitsAfterPoint, correctNumber, roundingMode)

fun java.math.BigDecimal.formatNumber(
    digitsAfterPoint: Int,
    roundMode: java.math.RoundingMode = java.math.RoundingMode.DOWN,
    correctNumber: (java.math.BigDecimal) -> Unit = {},
): String = NumberFormatter.formatNumber(this, digitsAfterPoint, roundMode, correctNumber)

fun java.math.BigDecimal.scale(digitsAfterPoint: Int, roundMode: java.math.RoundingMode = java.math.RoundingMode.DOWN): java.math.BigDecimal =
    NumberFormatter.scale(this, digitsAfterPoint, roundMode)

fun Double.toScaledBigDecimal(precision: Int): java.math.BigDecimal = NumberFormatter.toScaledBigDecimal(this, precision)

fun Double.signColor(context: android.content.Context): Int = NumberFormatter.signColor(this, context)

fun java.math.BigDecimal?.signColor(context: android.content.Context): Int = NumberFormatter.signColor(this, context)

fun Int.toHexColor(): String = NumberFormatter.toHexColor(this)

fun Float.roundOrNull(): Int? = NumberFormatter.roundOrNull(this)
