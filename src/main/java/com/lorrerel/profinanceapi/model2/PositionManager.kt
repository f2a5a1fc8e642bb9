/*
 * Keeps the positions of one product key in a concurrent map keyed by order number and rolls them
 * up into a ProductState. loadPositions replaces the whole map with the session's matching
 * positions, while addPosition and removePosition change one entry at a time. summarize filters by
 * account and picks the currency from one account, or from the primary account when positions span
 * accounts. It then sums P/L, exposure, cost and quantity per side and derives the averages from
 * those sums.
 */
package com.lorrerel.profinanceapi.model2

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.symbol.ProductActionKey
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.utils.NumberUtils
import java.math.BigDecimal
import java.util.HashMap
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * @suppress
 */
class PositionManager(private val id: ProductActionKey, val symbolInfo: SymbolInfo) {
    /**
     * Keyed by order number, so a position with an order number already present replaces the
     * earlier entry.
     */
    private var positions: ConcurrentHashMap<Long, Position3> = ConcurrentHashMap()

    /**
     * Per-symbol long and short quantities, plus the rate of the latest position whose side then
     * held the larger quantity.
     */
    private inner class SymbolTotals {
        var rate: Double = 0.0
        var shortQty: BigDecimal = BigDecimal.ZERO
        var longQty: BigDecimal = BigDecimal.ZERO
    }

    @JvmOverloads
    fun summarize(account: Position? = null): ProductState? {
        var longQtyTemp = BigDecimal.ZERO
        var shortQtyTemp = BigDecimal.ZERO
        val ca = ApiManager.INSTANCE.sessionManager
        val settings = ca.settings
        val list = positions.values
            .filter { p -> account == null || p.typeId == account.symbolId }
        // No matching positions (or none loaded) gives null rather than an empty state.
        if (list.isEmpty()) return null
        val state =
            ProductState(this.id, symbolInfo)
        state.entries = list
        var prevAccountId = -1
        // set when the positions belong to more than one account
        var shares = false

        // First pass: resolves each position's account and stops at the first position whose
        // account differs from the first resolved one. Fields set here then reflect only the
        // positions up to that break.
        for (position in list) {
            state.expiryTime = min(state.expiryTime, position.openDate.time)
            state.instrumentIds.add(position.symbol.id)
            // Category and trading mode are overwritten on each pass, so the last position visited
            // sets them.
            state.category = position.category
            state.tradingMode = position.positionSide
            // An unknown account code maps to -1. A multi-asset account with no currency entry, or
            // a single account without a primary group, makes the whole summary return null.
            val alias = settings.accountsByCode[position.typeId]
            val accountId: Int
            if (alias == null)
                accountId = -1
            else if (alias.isMultiAsset)
                accountId = position.symbolInfo?.instrument?.currency?.let { settings.currencies[it] }?.accountId ?: return null
            else
                accountId = alias.primaryGroup?.tier ?: return null

            // While prevAccountId is still -1, the current account id is adopted, so a leading -1
            // is not treated as a different account.
            if (prevAccountId == -1) {
                prevAccountId = accountId
            }

            // Keeps the largest decimal count: lot decimals while amounts are shown in lots,
            // quantity decimals otherwise.
            state.sequence = max(
                state.sequence,
                if (ApiManager.INSTANCE.quoteManager.amountInLots)
                    position.symbolInfo?.getLotDecimalsFor(position.typeId) ?: 0
                else
                    position.symbolInfo?.getQtyDecimalsFor(position.typeId) ?: 0
            )

            if (prevAccountId != accountId) {
                shares = true
                break
            }
        }

        // Positions span accounts, so currency comes from the primary account's base asset.
        if (shares) {
            val baseAsset = settings.primaryAccount?.primaryGroup
            if (baseAsset != null) {
                state.label = baseAsset.currency ?: state.label
                state.decimals = baseAsset.precision
            }
        } else {
            // With one account, currency comes from its asset snapshot. If there is no snapshot,
            // the currency fields stay unset.
            val snapshot = settings.assets[prevAccountId]
            if (snapshot != null) {
                state.label = snapshot.currency ?: state.label
                state.decimals = snapshot.priceScale
            }
        }

        val totalsByKey = Hashtable<Any, SymbolTotals>()
        var netPnl: Double? = null
        var grossPnl = 0.0
        var longExposure = 0.0
        var shortExposure = 0.0
        var longCost = 0.0
        var shortCost = 0.0
        for (position in list) {
            val pnl: Double
            val exposure: Double
            val positionNetPnl: Double
            // Across accounts, base-currency figures are used so that the sums share one currency.
            if (shares) {
                pnl = position.baseProfit
                exposure = position.valueInBase
                positionNetPnl = position.netValueInBase
            } else {
                pnl = position.profit
                exposure = position.value
                positionNetPnl = position.netValue
            }
            grossPnl += pnl
            // Totals are fetched or created per symbol and written back at the end of the
            // iteration.
            val totals = totalsByKey[position.symbol] ?: SymbolTotals()
            if (position.isBuy) {
                totals.longQty = totals.longQty.add(position.amount)
                // The long side takes the rate only when strictly larger; on a tie the short side
                // takes it, so long 5 then short 5 leaves the short position's rate.
                if (totals.longQty > totals.shortQty) {
                    totals.rate = position.rate
                }
                longQtyTemp = longQtyTemp.add(position.amount)
                longExposure += exposure
                // Cost is amount times open price, kept per side for the average prices below.
                longCost += position.amount.toDouble() * position.openPrice
            } else {
                totals.shortQty = totals.shortQty.add(position.amount)
                if (totals.shortQty >= totals.longQty) {
                    totals.rate = position.rate
                }
                shortQtyTemp = shortQtyTemp.add(position.amount)
                shortExposure += exposure
                shortCost += position.amount.toDouble() * position.openPrice
            }
            netPnl = NumberUtils.accumulate(netPnl, positionNetPnl)
            totalsByKey[position.symbol] = totals
        }

        // ProductState's figures: openPrice is the net P/L, minPrice the gross P/L, lowLimit and
        // highLimit the long and short quantities, minQuantity the net quantity, closePrice the
        // total exposure, maxPrice the average (break-even) open price, settlementPrice and
        // lastPrice the average long and short open prices, getLowPrice() the net exposure and
        // averagePrice the quantity-weighted rate.
        state.openPrice = netPnl ?: Double.NaN
        state.lowLimit = longQtyTemp
        state.highLimit = shortQtyTemp
        state.minPrice = grossPnl
        val netQty = longQtyTemp.subtract(shortQtyTemp)
        state.minQuantity = netQty
        val netExposure = longExposure - shortExposure
        val netCost = longCost - shortCost
        state.closePrice = longExposure + shortExposure
        // Worked case: long 10 at 100 (cost 1000) and short 4 at 110 (cost 440) give net cost 560
        // over net quantity 6, so maxPrice is about 93.33. Zero net quantity gives NaN, and zero
        // net cost gives 0.
        if (netQty.compareTo(BigDecimal.ZERO) == 0) {
            state.maxPrice = Double.NaN
        } else if (NumberUtils.isZero(netCost)) {
            state.maxPrice = 0.0
        } else {
            val average = (netCost / netQty.toDouble()).takeIf { it.isFinite() }
            state.maxPrice = average ?: Double.NaN
        }
        if (longQtyTemp.compareTo(BigDecimal.ZERO) == 0) {
            state.settlementPrice = Double.NaN
        } else {
            // In the same case, this gives 1000 / 10 = 100, and the short average below is 440 / 4
            // = 110.
            state.settlementPrice = longCost / longQtyTemp.toDouble()
        }
        state.lastPrice =
            if (shortQtyTemp.compareTo(BigDecimal.ZERO) != 0) shortCost / shortQtyTemp.toDouble() else Double.NaN
        state.setHighPrice(netExposure)

        // quantity-weighted rate over all instruments
        var rateSum = 0.0
        for ((_, totals) in totalsByKey) {
            // Each symbol's long plus short quantity is weighted by its one stored rate. Symbol A
            // (long 10, short 4, rate 1.2) adds 16.8 and symbol B (long 6, rate 0.9) adds 5.4.
            rateSum += totals.longQty.toDouble() * totals.rate + totals.shortQty.toDouble() * totals.rate
        }
        // Continuing the example, 22.2 / 20 = 1.11. If every amount is zero, 0.0 / 0.0 yields NaN.
        state.averagePrice = rateSum / (longQtyTemp.toDouble() + shortQtyTemp.toDouble())
        return state
    }

    /**
     * Builds the new set in a separate map: the position's typeId must equal tag, its symbol must
     * match, and corporate actions are excluded. Later duplicates of an order number win. The
     * filled map then replaces the current contents.
     */
    fun loadPositions(tag: Int, symbolID: SymbolID) {
        val ca = ApiManager.INSTANCE.sessionManager
        val positionsMap: MutableMap<Long, Position3> =
            HashMap<Long, Position3>()
        for (position in ca.settings.pricesByAlias.values) {
            if (position.typeId == tag &&
                position.symbol.matches(symbolID) &&
                position.category != TradeType.CORPORATE_ACTION
            ) {
                positionsMap.put(position.orderNumber, position)
            }
        }
        positions.clear()
        positions.putAll(positionsMap)
    }

    fun addPosition(position: Position3) {
        positions.put(position.orderNumber, position)
    }

    /**
     * Returns whether no positions remain, not whether anything was removed.
     */
    fun removePosition(orderNumber: Long?): Boolean {
        (positions as MutableMap<Long?, Position3>).remove(orderNumber)
        return positions.isEmpty()
    }
}
