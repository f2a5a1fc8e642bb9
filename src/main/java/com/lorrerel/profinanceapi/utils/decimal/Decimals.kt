package com.lorrerel.profinanceapi.utils.decimal

import com.lorrerel.profinanceapi.utils.NumberUtils
import java.math.BigDecimal

/*
 * BigDecimal helpers over NumberUtils for Kotlin callers (order ticket amounts).
 */

/** The double in its short decimal form; null for null. */
fun Double?.doubleToBigDecimal(): BigDecimal? = NumberUtils.doubleToBigDecimal(this)

/** Equal by value, whatever the scales. */
fun BigDecimal?.isEqual(other: BigDecimal?): Boolean = NumberUtils.isEqual(this, other)
