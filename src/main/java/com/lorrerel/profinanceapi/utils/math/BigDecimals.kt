package com.lorrerel.profinanceapi.utils.math

import com.lorrerel.profinanceapi.utils.NumberUtils
import java.math.BigDecimal

/*
 * Comparison and division helpers over NumberUtils for Kotlin callers (price levels, P/L ratios).
 */

/** Division that keeps the larger of the operands' scales and NumberUtils' division scale. */
fun BigDecimal.divideBy(divisor: BigDecimal): BigDecimal = NumberUtils.divideWithMaxScale(this, divisor)

/** Equal within NumberUtils' tolerance, so binary noise of a double does not count. */
fun Double.isEqualTo(other: Double): Boolean = NumberUtils.nearlyEqual(this, other)

fun Double.isLessOrEqual(other: Double): Boolean = this < other || isEqualTo(other)

fun Double.isGreaterOrEqual(other: Double): Boolean = this > other || isEqualTo(other)
