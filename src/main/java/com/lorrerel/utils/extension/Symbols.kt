package com.lorrerel.utils.extension

import android.content.Context
import android.graphics.Bitmap
import com.lorrerel.binding.SymbolItemBinding
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.TradeType
import java.math.BigDecimal
import java.util.Date

/*
 * Kotlin forms of TradeExtensionsKt's and SymbolBindingKt's helpers, for Kotlin callers that use
 * them as extensions.
 */

fun SymbolInfo.resolvePrice(position: Position?, side: Int): Double = TradeExtensionsKt.resolvePrice(this, position, side)

@JvmName("resolvePriceOf")
fun resolvePrice(symbolInfo: SymbolInfo, position: Position?, side: Int): Double =
    TradeExtensionsKt.resolvePrice(symbolInfo, position, side)

fun SymbolInfo.roundToTick(price: Double): Double = TradeExtensionsKt.roundToTick(this, price)

fun SymbolInfo.roundPriceToTick(price: BigDecimal): BigDecimal = TradeExtensionsKt.roundPriceToTick(this, price)

fun SymbolInfo.formatVolume(
    volume: BigDecimal,
    inLots: Boolean,
    accountId: Int,
    productType: TradeType?,
    roundToStep: Boolean = true,
    allowZero: Boolean = true,
): String = TradeExtensionsKt.formatVolume(this, volume, inLots, accountId, productType, roundToStep, allowZero)

fun SymbolInfo.isMultiplePositionProduct(productType: TradeType, accountId: Int?): Boolean =
    TradeExtensionsKt.isMultiplePositionProduct(this, productType, accountId)

fun SymbolInfo.getDefaultValidity(orderType: Int): Int = TradeExtensionsKt.getDefaultValidity(this, orderType)

fun SymbolInfo.getOrderTypeOptions(): Pair<ArrayList<String>, ArrayList<Int>> = TradeExtensionsKt.getOrderTypeOptions(this)

fun SymbolInfo.getValidityOptions(orderType: Int): Pair<ArrayList<String>, ArrayList<Int>> =
    TradeExtensionsKt.getValidityOptions(this, orderType)

fun SymbolInfo.getProductTypes(accountId: Int): Set<TradeType> = TradeExtensionsKt.getProductTypes(this, accountId)

fun SymbolInfo.pickProductType(productType: TradeType, accountId: Int): TradeType? =
    TradeExtensionsKt.pickProductType(this, productType, accountId)

fun SymbolInfo.pickPriorityProductType(priority: List<TradeType>, accountId: Int): TradeType? =
    TradeExtensionsKt.pickPriorityProductType(this, priority, accountId)

fun SymbolInfo.getExpirationDate(): Date? = TradeExtensionsKt.getExpirationDate(this)

fun SymbolInfo.getDisplayName(): String = TradeExtensionsKt.getDisplayName(this)

fun SymbolInfo.formatPrice(ticks: BigDecimal, asPrice: Boolean): String = TradeExtensionsKt.formatPrice(this, ticks, asPrice)

fun SymbolInfo.createSymbolIcon(context: Context, size: Int, generateIconTitle: (String) -> Unit = {}): Bitmap? =
    TradeExtensionsKt.createSymbolIcon(this, context, size, generateIconTitle)

fun SymbolInfo.getVolumeStep(): String = TradeExtensionsKt.getVolumeStep(this)

fun SymbolInfo.whenReady(action: (SymbolID) -> Unit) = TradeExtensionsKt.whenReady(this, action)

fun SymbolInfo.isValidityAllowed(orderType: Int, validity: Int): Boolean =
    TradeExtensionsKt.isValidityAllowed(this, orderType, validity)

fun SymbolItemBinding.bindSymbol(
    symbol: SymbolInfo,
    onClick: () -> Unit,
    onLookup: (() -> Unit)? = null,
    onWatchlistChange: (() -> Unit)? = null,
) = SymbolBindingKt.bindSymbol(this, symbol, onClick, onLookup, onWatchlistChange)
