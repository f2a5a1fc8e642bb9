package com.lorrerel.utils.extension

import com.lorrerel.profinanceapi.messages2.PriceRecord
import com.lorrerel.profinanceapi.model2.AlertSource

/*
 * Kotlin forms of FilterExtensionsKt's and OvernightMessageKt's helpers.
 */

fun AlertSource.getFilterLabel(): String = FilterExtensionsKt.getFilterLabel(this)

fun AlertSource.getFilterFlagRes(): Int? = FilterExtensionsKt.getFilterFlagRes(this)

fun buildOvernightMessage(priceRecord: PriceRecord): String? = OvernightMessageKt.buildOvernightMessage(priceRecord)
