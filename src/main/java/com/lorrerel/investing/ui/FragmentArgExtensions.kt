package com.lorrerel.investing.ui

import androidx.fragment.app.Fragment

/*
 * Kotlin forms of FragmentArgsKt's argument readers, for fragments that read their TradeArgsBuilder
 * arguments as extensions.
 */

fun Fragment.getAssetId(): Int? = FragmentArgsKt.getAssetId(this)

fun Fragment.getOrderEntryType(): com.lorrerel.investing.ui.orderentry.OrderEntryType? = FragmentArgsKt.getOrderEntryType(this)

fun Fragment.getQuantity(): java.math.BigDecimal? = FragmentArgsKt.getQuantity(this)

fun Fragment.getSymbolId(): com.lorrerel.profinanceapi.symbol.SymbolID? = FragmentArgsKt.getSymbolId(this)

fun Fragment.getPanelId(): Int? = FragmentArgsKt.getPanelId(this)

fun Fragment.getOperationType(): Int? = FragmentArgsKt.getOperationType(this)
