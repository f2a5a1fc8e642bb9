package com.lorrerel.view.main.order

import com.lorrerel.profinanceapi.types.PriceSide
import com.lorrerel.profinanceapi.types.TradeType
import java.util.Date

/**
 * The order-entry state that SlTpOrderModel and PositionOrderEntry extend is MarketOpr.
 */
typealias OrderEntryState = MarketOpr

/**
 * The open properties of MarketOpr, declared here so that the Kotlin subclasses of MarketOpr can
 * override them as properties (a Kotlin property cannot override a Java getter); MarketOpr's own
 * getters and setters implement them.
 */
abstract class OrderEntryProperties {
    abstract var note: String
    abstract var stopLossText: String
    abstract var takeProfitText: String
    abstract var stopLimitText: String
    abstract var slLimitText: String
    abstract var tpLimitText: String
    abstract var slPips: String
    abstract var tpPips: String
    abstract var pendingId: Int
    abstract val groups: List<TradeType>
    abstract var decimals: Short?
    abstract var multiplier: Int
    abstract var createdAt: Date
    abstract var openSide: PriceSide
    abstract var closeSide: PriceSide
    abstract var state: Int
    abstract val operationId: Long
    abstract val isAmountLockedFlag: Boolean
    abstract val isSlEnabledFlag: Boolean
    abstract val isTpEnabledFlag: Boolean
    abstract val isTrailing: Boolean
    abstract val isStopLimitFlag: Boolean
    abstract val isLimitEnabledFlag: Boolean
    abstract val isOcoActiveFlag: Boolean
    abstract val isPriceHiddenFlag: Boolean
    abstract val isMarketOrderFlag: Boolean
    abstract val isSpreadLockedFlag: Boolean
    abstract val isReduceOnlyFlag: Boolean
    abstract val isMaxLotsShownFlag: Boolean
    abstract val isConfirmedFlag: Boolean
    abstract val isDisclosed: Boolean
    abstract val isAutoVolume: Boolean
    abstract val isHedged: Boolean
    abstract val isRounded: Boolean
    abstract val isTrailingAmount: Boolean
    abstract val isBalanceAlert: Boolean
    abstract val expiryText: String?
    abstract val validityText: String?
    abstract val sourceText: String?
    abstract val channelText: String?
    abstract val tagText: String?
    abstract val placeholder: String
}
