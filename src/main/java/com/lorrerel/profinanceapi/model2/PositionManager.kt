package com.lorrerel.profinanceapi.model2

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.symbol.ProductActionKey
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.AccountCategory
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
    private var positions: ConcurrentHashMap<Long, Position3> = ConcurrentHashMap()

    private inner class SymbolTotals {
        var rate: Double = 0.0
        var shortQty: BigDecimal = BigDecimal.ZERO
        var longQty: BigDecimal = BigDecimal.ZERO
    }

    /**
     * Returns null when no position matches the account. Also returns null when a matched
     * position's account id cannot be resolved.
     */
    fun getProductState(account: Account? = null): ProductState? {
        var longQtyTemp = BigDecimal.ZERO
        var shortQtyTemp = BigDecimal.ZERO
        val ca = ApiManager.getSessionManager()
        val settings = ca.getSettings()
        val list = positions.values
            .filter { p -> account == null || p.symbolId == account.symbolId }
        if (list.isEmpty()) return null
        val state =
            ProductState(this.id, symbolInfo)
        state.positions = list
        var prevAccountId = -1
        // set when the positions belong to more than one account
        var shares = false

        for (position in list) {
            // Keeps the earliest open time among the positions visited.
            state.expiryTime = min(state.expiryTime, position.openTime.time)
            state.instrumentIds.add(position.key.instrumentId)
            // Category and trading mode end up taken from the last position visited.
            state.category = position.tradeType
            state.tradingMode = position.positionSide
            val alias = settings.accounts[position.symbolId]
            val accountId: Int
            if (alias == null)
                accountId = -1
            else if (alias.assetType == AccountCategory.MULTI_ASSET.ordinal)
                accountId = position.symbolInfo?.instrument?.getQuoteSnapshot()?.accountId ?: return null
            else
                accountId = alias.primaryGroup?.tier ?: return null

            if (prevAccountId == -1) {
                prevAccountId = accountId
            }

            // Keeps the largest decimal count: lot decimals while quotes are streaming, quantity
            // decimals otherwise.
            state.sequence = max(
                state.sequence,
                if (ApiManager.getQuoteManager().isStreaming)
                    position.symbolInfo?.getLotDecimalsFor(position.symbolId) ?: 0
                else
                    position.symbolInfo?.getQtyDecimalsFor(position.symbolId) ?: 0
            )

            // Stops at the first account change. Fields set above then reflect only the positions
            // visited up to that point.
            if (prevAccountId != accountId) {
                shares = true
                break
            }
        }

        // Positions span accounts, so currency comes from the session's base currency.
        if (shares) {
            state.currencyCode = ca.baseCurrency.code
            state.currencyPrecision = ca.baseCurrency.precision
            if (ca.getSettings().mainAccount != null) {
                val mainAccount = ca.getSettings().mainAccount!!
                state.currencySign = mainAccount.asset.currencySign
            }
        } else {
            // With one account, currency comes from its snapshot. If there is no snapshot, the
            // currency fields stay unset.
            val snapshot = ca.getSettings().quoteSnapshots[prevAccountId]
            if (snapshot != null) {
                state.currencyCode = snapshot.currencyCode
                state.currencyPrecision = snapshot.currencyPrecision
                state.currencySign = snapshot.currencySign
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
            // With mixed accounts the base-currency figures are summed, so all totals share one
            // currency.
            if (shares) {
                pnl = position.grossPnlInBase
                exposure = position.exposureInBase
                positionNetPnl = position.netPnlInBase
            } else {
                pnl = position.grossPnl
                exposure = position.exposure
                positionNetPnl = position.netPnl
            }
            grossPnl += pnl
            val totals = totalsByKey[position.key] ?: SymbolTotals()
            if (position.isLong) {
                totals.longQty = totals.longQty.add(position.quantity)
                // The rate follows the side holding more quantity. Ties go to short: long 5 then
                // short 5 takes the short position's rate.
                if (totals.longQty > totals.shortQty) {
                    totals.rate = position.rate
                }
                longQtyTemp = longQtyTemp.add(position.quantity)
                longExposure += exposure
                longCost += position.quantity.toDouble() * position.openPrice
            } else {
                totals.shortQty = totals.shortQty.add(position.quantity)
                if (totals.shortQty >= totals.longQty) {
                    totals.rate = position.rate
                }
                shortQtyTemp = shortQtyTemp.add(position.quantity)
                shortExposure += exposure
                shortCost += position.quantity.toDouble() * position.openPrice
            }
            // If the accumulated value stays null, netPnl becomes NaN below.
            netPnl = NumberUtils.accumulate(netPnl, positionNetPnl)
            totalsByKey[position.key] = totals
        }

        state.netPnl = netPnl ?: Double.NaN
        state.longQty = longQtyTemp
        state.shortQty = shortQtyTemp
        state.grossPnl = grossPnl
        state.netQty = state.longQty.subtract(state.shortQty)
        val netExposure = longExposure - shortExposure
        val netCost = longCost - shortCost
        state.totalExposure = longExposure + shortExposure
        // Average open price is net cost over net quantity. Long 10 @ 100 and short 4 @ 110 give
        // (1000 - 440) / 6 = 93.33. Flat gives NaN; zero net cost gives 0.
        if (state.netQty.compareTo(BigDecimal.ZERO) == 0) {
            state.openPrice = Double.NaN
        } else if (NumberUtils.isZero(netCost)) {
            state.openPrice = 0.0
        } else {
            // An infinite or NaN quotient is reported as NaN.
            val average = (netCost / state.netQty.toDouble()).takeIf { it.isFinite() }
            state.openPrice = average ?: Double.NaN
        }
        if (state.longQty.compareTo(BigDecimal.ZERO) == 0) {
            state.longOpenPrice = Double.NaN
        } else {
            state.longOpenPrice = longCost / state.longQty.toDouble()
        }
        state.shortOpenPrice =
            if (state.shortQty.compareTo(BigDecimal.ZERO) != 0) shortCost / state.shortQty.toDouble() else Double.NaN
        state.netExposure = netExposure

        // quantity-weighted rate over all instruments
        var rateSum = 0.0
        for ((_, totals) in totalsByKey) {
            // Both sides of a key are weighted by that key's single rate. Long 2 and short 1 at
            // 1.1 adds 3.3.
            rateSum += totals.longQty.toDouble() * totals.rate + totals.shortQty.toDouble() * totals.rate
        }
        // Divides by total long plus short quantity. If every quantity is zero, the result is NaN.
        state.averageRate = rateSum / (state.longQty.toDouble() + state.shortQty.toDouble())
        return state
    }

    /**
     * Keeps positions for this tag and symbol, excluding corporate actions. They are keyed by
     * order number, so a later duplicate replaces an earlier one. The set is built aside, then
     * replaces the current contents.
     */
    fun loadPositions(tag: Int, symbolID: SymbolID) {
        val ca = ApiManager.getSessionManager()
        val positionsMap: MutableMap<Long, Position3> =
            HashMap<Long, Position3>()
        for (position in ca.settings.pricesByAlias.values) {
            if (position.symbolId == tag &&
                position.key.matches(symbolID) &&
                position.tradeType != TradeType.CORPORATE_ACTION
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
     * Returns true when no positions remain after the removal.
     */
    fun removePosition(orderNumber: Long?): Boolean {
        (positions as MutableMap<Long?, Position3>).remove(orderNumber)
        return positions.isEmpty()
    }
}
