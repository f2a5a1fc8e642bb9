/*
 * Holds the state of one order ticket around a mutable Position2 operation: setters turn user
 * input (amount text, price, side, input mode, symbol, quote) into values written onto the
 * operation, and getters turn the operation, its SymbolInfo, the session account and the quote's
 * margin settings back into display strings and flags. Reads of symbolInfo, side and account go
 * through the constructor's operation, while writes go through the overridable marketOperation. A
 * subclass can therefore change which object is edited without changing what is read. The
 * operation must already carry a SymbolInfo before most members are used, because symbolInfo
 * asserts it non-null. The account is looked up again by typeId on every read.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.PositionSummary as MarginOperation
import com.lorrerel.profinanceapi.model2.MarginSettings
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.model2.Quote3
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.QuantityMode
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator
import com.lorrerel.profinanceapi.utils.StringUnescaper
import com.lorrerel.utils.extension.formatVolume
import com.lorrerel.utils.extension.validateLotQuantity as getInputDescription
import com.lorrerel.utils.extension.parseBigDecimal
import com.lorrerel.utils.extension.pickPriorityProductType
import com.lorrerel.utils.extension.resolvePrice
import com.lorrerel.utils.extension.roundPriceToTick
import com.lorrerel.utils.extension.toScaledBigDecimal as roundToScale
import com.lorrerel.utils.panel.ValueMode

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * cashMode is passed to the volume formatting and normalization calls, and useRounding chooses how
 * rateValue gets the current rate.
 */
open class OrderTicketModel(
    marketOperation: Position2,
    private val cashMode: Boolean,
    private val useRounding: Boolean
) {
    /**
     * Open so that subclasses can supply a different getter; every write in this class goes
     * through this property.
     */
    open val marketOperation: Position2 = marketOperation
    // The operation as given: reading it runs no subclass getter (a market order's getter prices it from symbolInfo, side and account).
    private val wrapped: Position2 = marketOperation
    private val timestamp: Long = marketOperation.openTime
    private var lastInput: String = ""
    private var priceMap: Map<String, SymbolID> = LinkedHashMap()
    val maxMargin: BigDecimal = BigDecimal(2.0)
    private val note: String = ""
    val unitType: ValueMode = ValueMode.PERCENT
    open var tag: Short? = null
    private var quantityStep: Int = 1
    open var quantityText: String = ""
    open var cashText: String = ""
    private val priceText: String = ""
    var amountText: String? = null
    private val sideText: String = ""
    private val expiryText: String = ""
    private val lastUpdated = Date()

    /**
     * Each flag is false here and is meant for subclass overrides; getReadOnly decides both the
     * displayPrice branch and isEditable.
     */
    open fun getEditable(): Boolean = false
    open fun getCancelable(): Boolean = false
    open fun getStreaming(): Boolean = false
    open fun getReadOnly(): Boolean = false
    open fun getExpired(): Boolean = false
    open fun getClosable(): Boolean = false
    open fun getAmountLocked(): Boolean = false
    open fun getPriceLocked(): Boolean = false

    open val header: String? = null
    open val summary: String? = null
    open val label: String? = null
    open val shortLabel: String? = null
    open val tooltip: String? = null
    open val unit: String? = null
    open val currency: String? = null

    open val placeholder: String?
        get() = null

    open val title: String?
        get() = marketOperation.getInputDescription(true)

    open val errorMessage: String?
        get() = marketOperation.getInputDescription(true)

    var settings: Quote3? = null
        private set

    open fun reset() {
    }

    /**
     * Null balance, from no account or no entry for the current price type, makes this false;
     * otherwise any one of the three margin flags is enough.
     */
    val isActive: Boolean
        get() = balance?.isMarginStock == true || balance?.isMarginLongOptionsFullyPaid == true || balance?.isMarginFixedIncomePrePaid == true

    open val operation: Position2
        get() = marketOperation

    /**
     * Throws if the operation has no SymbolInfo. With the default marketOperation both properties
     * name the same object, so setLotInfo's write is seen here.
     */
    val symbolInfo: SymbolInfo
        get() = wrapped.symbolInfo!!

    /**
     * Steps the amount up by the symbol's default quantity for the operation's typeId, normalizes
     * it with both the maximum-order limit and the position limit on, then writes the result to
     * amount and executedAmount. For example, amount 10 with a step of 1 is normalized from 11.
     */
    fun increaseAmount() {
        val selectedOp = marketOperation
        val sum = marketOperation.amount.add(symbolInfo.getMaxQtyDefault(marketOperation.typeId))
        val newAmount = OrderVolumeCalculator.INSTANCE.normalizeVolume(
            sum,
            symbolInfo,
            true,
            marketOperation.typeId,
            marketOperation.category,
            true
        )
        selectedOp.amount = newAmount
        marketOperation.executedAmount = newAmount
    }

    /**
     * Mirror of increaseAmount: subtracts one default step and normalizes the difference, so the
     * normalizer decides what happens below the minimum.
     */
    fun decreaseAmount() {
        val selectedOp = marketOperation
        val difference = marketOperation.amount.subtract(symbolInfo.getMaxQtyDefault(marketOperation.typeId))
        val newAmount = OrderVolumeCalculator.INSTANCE.normalizeVolume(
            difference,
            symbolInfo,
            true,
            marketOperation.typeId,
            marketOperation.category,
            true
        )
        selectedOp.amount = newAmount
        marketOperation.executedAmount = newAmount
    }

    /**
     * Raises any amount below the default tick group's price to that value, then snaps it to the
     * tick; for example, with a minimum of 0.01, an input of 0 becomes 0.01 before rounding.
     */
    fun clampAmount(amount: BigDecimal): BigDecimal {
        val minQty = symbolInfo.defaultTickGroup.priceBD
        return symbolInfo.roundPriceToTick(
            if (amount.compareTo(minQty) < 0) minQty else amount
        )
    }

    val side: Int
        get() = wrapped.side

    fun setSide(value: Int) {
        marketOperation.side = value
    }

    /**
     * Side 0 becomes 1, and every other value, including 1, becomes 0.
     */
    fun toggleSide() {
        setSide(if (side == 0) 1 else 0)
    }

    val priceType: TradeType
        get() = marketOperation.category

    fun setDuration(value: TradeType?) {
        marketOperation.category = value
    }

    /**
     * With rounding, the last price is rounded with RoundingMode.DOWN against the point size of
     * its own tick group. A NaN or infinite last price falls back to the default point size.
     * Without rounding, resolvePrice chooses a price from the symbol, account and side.
     */
    val rateValue: Double
        get() {
            return if (useRounding) {
                val actualRate = symbolInfo.primaryCalc.lastPrice
                val tickGroup = symbolInfo.getPriceValueFor(actualRate)
                // Going through toString keeps the short decimal form; BigDecimal(double) would
                // carry the full binary expansion of the price.
                if (actualRate.isFinite()) {
                    NumberUtils.roundToStepMode(
                        BigDecimal(
                            actualRate.toString()
                        ), BigDecimal(tickGroup.pointSize.toString()), RoundingMode.DOWN
                    ).toDouble()
                } else {
                    symbolInfo.defaultTickGroup.pointSize
                }
            } else {
                resolvePrice(symbolInfo,
                    account,
                    side
                )
            }
        }

    val displayPrice: String
        get() {
            // A zero price of any scale, e.g. 0.00, counts as unset.
            return if (marketOperation.price.signum() == 0) {
                if (getReadOnly()) {
                    // For example, a rate at 1000 ticks with an offset of 5 shows 995 ticks for a
                    // buy and 1005 for a sell (isFixed).
                    val op = rateValue
                    // Shift the current rate by the configured tick offset, mirrored for fixed operations
                    symbolInfo.formatPriceWithType(
                        symbolInfo.ticksToPrice(
                            BigDecimal.valueOf(
                                symbolInfo.getTicksForPrice(
                                    op
                                ) - if (isFixed) -AppSettings.FeatureFlags.limitOffset else AppSettings.FeatureFlags.limitOffset
                            )
                        ).toDouble(), type = CoverageLevel.SIMPLE
                    )
                } else {
                    symbolInfo.formatPriceWithType(
                        rateValue, true,
                        type = CoverageLevel.SIMPLE
                    )
                }
            } else {
                // An explicit price is shown as set, without the rate lookup.
                symbolInfo.formatPriceWithType(
                    marketOperation.price.toDouble(),
                    true
                )
            }
        }

    /**
     * Stores the symbol on the operation and then lets pickPriorityProductType choose among
     * GENERAL, DELIVERY and INTRADAY, in that list order, for the operation's typeId.
     */
    fun setLotInfo(value: SymbolInfo) {
        marketOperation.symbolInfo = value
        marketOperation.symbol = value.symbolId
        val defaultType = TradeType.GENERAL
        val primaryType = TradeType.DELIVERY
        val derivativeType = TradeType.INTRADAY
        val types =
            listOf(
                defaultType,
                primaryType,
                derivativeType
            )
        setDuration(value.pickPriorityProductType(types, marketOperation.typeId))
    }

    /**
     * A null quote, or one with no sell exchanges, leaves an empty priceMap, which
     * availableSymbols then replaces with the symbol itself only when a quote is present.
     */
    fun setMarketInfo(value: Quote3?) {
        settings = value
        priceMap = value?.sellExchangesInfo?.toMutableMap() ?: LinkedHashMap()
    }

    /**
     * False when the session has no account for the operation's typeId.
     */
    val isValidAccount: Boolean
        get() = account?.let(symbolInfo::isOrderable) == true

    open fun setQuantityStep(value: Int) {
        quantityStep = value
    }

    /**
     * Saves the preset as the operation's multiplier, then keeps the first quantitySteps entry
     * that the route matrix allows for it, or -1 when none is allowed. For example, a row allowing
     * 1 and 5 gives 1, because 2 is checked first and is not allowed.
     */
    fun setQuantityPreset(value: Int) {
        marketOperation.multiplier = value
        setQuantityStep(quantitySteps.find {
            symbolInfo.route.matrix[operationType]?.get(it) == true
        } ?: -1)
    }

    /**
     * The unit is always written first. CASH copies a position summary's net profit into
     * commission, rounded to the account precision or to 2 without one. QUANTITY clears commission
     * and rebuilds the amount from the matching entry. Other modes change only the unit.
     */
    fun setInputMode(value: QuantityMode) {
        marketOperation.unit = value
        when (value) {
            QuantityMode.CASH -> {
                val op = marketOperation as? MarginOperation
                op?.let {
                    it.netProfit?.let { prior ->

                        val scale =
                            account?.primaryGroup?.precision ?: 2
                        marketOperation.commission = prior.roundToScale(scale)
                    }
                }
            }
            QuantityMode.QUANTITY -> {
                marketOperation.commission = null
                val quantity =
                    StringUnescaper.OrderUtils.findMatchingEntry(
                        marketOperation
                    )?.amount
                // A matching entry whose amount is infinite or NaN as a double leaves the amount
                // unchanged.
                quantity?.toDouble()?.takeUnless { it.isInfinite() || it.isNaN() }?.let {
                    marketOperation.amount = clampAmount(
                        symbolInfo.formatQtyFromAbsolute(
                            BigDecimal(
                                it.toString()
                            ), marketOperation.typeId
                        ).parseBigDecimal()
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * QUANTITY is always offered first; CASH is added only when isCashAvailable holds.
     */
    val inputModes: List<QuantityMode>
        get() {
            val toReturn = ArrayList<QuantityMode>().apply {
                add(QuantityMode.QUANTITY)
                if (isCashAvailable) {
                    add(QuantityMode.CASH)
                }
            }
            return toReturn
        }

    /**
     * A null position is ignored; otherwise its symbolId becomes the typeId that account and
     * balance later look up.
     */
    fun setAccountId(value: Position?) {
        value?.let { marketOperation.typeId = it.symbolId }
    }

    val isCashAvailable: Boolean
        get() {
            val qt = account?.symbolId
            return if (qt != null) symbolInfo.hasActiveQuote(account) else false
        }

    val inputMode: QuantityMode
        get() = marketOperation.unit

    /**
     * Without an account the quote map is queried with -1.
     */
    val balance: MarginSettings?
        get() = symbolInfo.getQuoteMap(account?.symbolId ?: -1)?.get(priceType)

    val account: Position?
        get() = ApiManager.INSTANCE.sessionManager.accounts
            .getById(wrapped.typeId)

    fun setPrice(value: String) {
        marketOperation.price = value.parseBigDecimal()
    }

    // Keeps the raw cash input; an empty input clears the operation's cash value
    fun setLastInput(value: String) {
        lastInput = value
        marketOperation.commission = value.takeIf { it.isNotEmpty() }?.parseBigDecimal()
    }

    val triggerPriceText: String
        get() = marketOperation.stopPrice?.toString() ?: ""

    /**
     * Shows the stored amount multiplied by the lot-size coefficient; setAmountTextValue divides
     * by the same coefficient. For example, with a coefficient of 100, an amount of 2 displays as
     * 200, and typing 300 stores 3.
     */
    val formattedAmount: String
        get() = symbolInfo.formatVolume(
            marketOperation.amount.multiply(symbolInfo.lotSizeCoefficient),
            AppSettings.FeatureFlags.amountInLots,
            marketOperation.typeId,
            marketOperation.category,
            cashMode,
            cashMode
        )

    /**
     * cashMode fills both the positional limitBasedOnPosition argument and the named cashMode
     * argument.
     */
    fun setAmountTextValue(value: String) {
        marketOperation.amount =
            StringUnescaper.NumberUtils.divideHalfUp(
                OrderVolumeCalculator.INSTANCE.normalizeVolume(
                    value.parseBigDecimal(),
                    symbolInfo,
                    AppSettings.FeatureFlags.amountInLots,
                    marketOperation.typeId,
                    marketOperation.category,
                    cashMode,
                    cashMode = cashMode
                ), symbolInfo.lotSizeCoefficient
            )
    }

    /**
     * Unlike setAmountTextValue, cashMode reaches only limitBasedOnPosition here, and the result
     * goes to executedAmount.
     */
    fun setExecutedAmountText(value: String) {
        marketOperation.executedAmount =
            StringUnescaper.NumberUtils.divideHalfUp(
                OrderVolumeCalculator.INSTANCE.normalizeVolume(
                    value.parseBigDecimal(),
                    symbolInfo,
                    AppSettings.FeatureFlags.amountInLots,
                    marketOperation.typeId,
                    marketOperation.category,
                    cashMode
                ), symbolInfo.lotSizeCoefficient
            )
    }

    val availableSymbols: Map<String, SymbolID>
        get() {
            // A single entry keyed by the instrument name, or by "" when the name is null, stands
            // in only while priceMap is empty and a quote has been set.
            return if (priceMap.isEmpty() && settings != null) {
                val map = LinkedHashMap<String, SymbolID>()
                map[symbolInfo.instrument.name ?: ""] = symbolInfo.symbolId
                map
            } else {
                priceMap
            }
        }

    val operationType: Int
        get() = marketOperation.multiplier
    val isFixed: Boolean
        get() = marketOperation.isSell

    // The names the order-entry presenter and its row lambdas read the ticket under
    // Cash mode aside, only a read-only ticket keeps its inputs from being typed into (QuantityModeCheck)
    val isEditable: Boolean
        get() = !getReadOnly()
    var inputText: String = ""
    /**
     * Reading back after a write gives the normalized, formatted amount, not the raw text that was
     * typed.
     */
    var inputValue: String
        get() = formattedAmount
        set(value) = setAmountTextValue(value)
    // The limit price box (LimitInputHandler, LimitTextProvider) is the order's price
    var limitText: String
        get() = quantityText
        set(value) {
            quantityText = value
        }
    val options: List<QuantityMode>
        get() = inputModes
    fun selectOption(value: QuantityMode) = setInputMode(value)
    val selectedOption: QuantityMode
        get() = inputMode
    val quantity: Int
        get() = operationType
    val orderRecord: Position2
        get() = marketOperation
    open val order: Position2?
        get() = marketOperation
    val instrumentInfo: SymbolInfo
        get() = symbolInfo
    val streamPrice: String?
        get() = shortLabel
    val priceHint: String?
        get() = tooltip
    val streamQty: String?
        get() = unit
    val quantityHint: String?
        get() = currency

    /**
     * Searched in this order by setQuantityPreset, so 2 wins over 1 whenever both are allowed.
     */
    companion object {
        // Quantity presets in order of preference
        val quantitySteps = arrayOf(
            2, 1, 3, 5, 9, 4
        )
    }
}

/** OrderVolumeCalculator.normalizeVolume with the optional arguments of the ticket's callers. */
internal fun OrderVolumeCalculator.normalizeVolume(
    defaultSymbolQty: BigDecimal,
    symbolInfo: SymbolInfo,
    applyMaxOrderQtyLimit: Boolean,
    orderType: Int,
    pType: TradeType?,
    limitBasedOnPosition: Boolean = false,
    forcedExposure: BigDecimal? = null,
    cashMode: Boolean = false
): BigDecimal = normalizeVolume(defaultSymbolQty, symbolInfo, applyMaxOrderQtyLimit, orderType, pType, limitBasedOnPosition, forcedExposure, cashMode)
