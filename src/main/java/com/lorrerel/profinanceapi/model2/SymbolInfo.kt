package com.lorrerel.profinanceapi.model2

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.AsmLongTermStage
import com.lorrerel.profinanceapi.types.AsmShortTermStage
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.EsmStage
import com.lorrerel.profinanceapi.types.FeeBasis
import com.lorrerel.profinanceapi.types.InstrumentField
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.profinanceapi.types.InstrumentType2
import com.lorrerel.profinanceapi.types.PriceLimitType
import com.lorrerel.profinanceapi.types.SurveillanceStatus
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.types.TradingMode
import com.lorrerel.profinanceapi.messages2.CachedValues
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo
import com.lorrerel.profinanceapi.messages2.SessionSchedule
import com.lorrerel.profinanceapi.messages2.TradingCalendar
import com.lorrerel.profinanceapi.messages.ContractInfo
import com.lorrerel.profinanceapi.messages.PriceValue
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Holds all information about a single instrument that used for trading.
 * Next to raw data it also offers a set of helper methods to do different calculations
 * like changing a price, getting bid/ask for a given instrument, handling expiration for
 * expired instruments etc.
 *
 * @see Instrument
 */
class SymbolInfo(route: OrderParams, instrument: Instrument, symbolID: SymbolID) {

    /**
     * Gets the selected trading route for instrument.
     */
    var route: OrderParams = route

    /**
     * Gets the raw instrument data related with this instance.
     */
    var instrument: Instrument = instrument

    val symbolId: SymbolID = symbolID

    /**
     * Gets the calculated values used for instrument price properties when using primary route.
     */
    val primaryCalc = QuoteData(this)

    /**
     * Gets the calculated values used for instrument price properties when using secondary route.
     */
    val secondaryCalc = QuoteData(this)

    var accountsByKey: Map<String, LabeledKey> = emptyMap()

    /**
     * Gets all defined tag values for this instrument related to user used route.
     */
    var tagValues = ConcurrentHashMap<InstrumentField, String>()
        private set

    private var quoteCache: MutableMap<Long, Map<TradeType, MarginSettings>> = HashMap()

    /**
     * This starts at -1, so the first quote lookup misses the cache unless the calculator version
     * is also -1.
     */
    private var lastCacheKey = -1

    private var displayNameShortValue: String = ""

    var symbolName: String = ""
        set(value) {
            updateDisplayNameShort(value)
            field = value
        }

    var nameSuffix: String = ""

    private var displayPriceValue: String = ""

    var fullSymbolName: String = ""
        set(value) {
            // Clearing the remembered account makes the next display-name read run the
            // account-label logic again, instead of keeping the labels for the old name.
            cachedAccountKey = null
            updateDisplayPrice(value)
            field = value
        }

    var strikePrice: Double = Double.NaN

    private val appContainer: AppContainer = ApiManager.INSTANCE.appContainer

    var scheduleId: Long = instrument.tradingSessionsId?.toLong() ?: -100L

    var defaultTickGroup: PriceValue = PriceValue()

    var contractSize: BigDecimal = BigDecimal.ONE

    /**
     * Money per price point of one stored lot, as the server sends it with the instrument or the
     * expiry: a trade's value is its price × amount × this.
     */
    var contractMultiplier: BigDecimal = BigDecimal.ONE

    /**
     * Gets value specifying count of price decimals for displaying purposes only.
     */
    var priceDecimals: Byte = 5

    var tradingModeOrdinal: Int = -1

    var minTickSize = Double.NaN

    var tickSizeAlt = Double.NaN

    /**
     * Gets the upper limit price for this instrument.
     */
    var upperLimit: Double = Double.NaN
        get() {
            // A value in the data store's cached values for this instrument wins. The backing
            // field is returned only when there is no entry or its limit is null.
            val cached = ApiManager.INSTANCE.appContainer.settings.quotesByAccount[symbolId.longValue] as CachedValues?
            val limit = cached?.firstDoubleValue
            return limit ?: field
        }

    /**
     * Gets the lower limit price for this instrument.
     */
    var lowerLimit: Double = Double.NaN
        get() {
            val cached = ApiManager.INSTANCE.appContainer.settings.quotesByAccount[symbolId.longValue] as CachedValues?
            val limit = cached?.secondDoubleValue
            return limit ?: field
        }

    var lastTradeEpoch: Long = -1

    // common fields
    var isin: String? = null
    var linkedSymbolId: Long? = null
    private var cachedParentSymbol: SymbolInfo? = null
    var tradingCalendar: ContractInfo? = null
    var derivativeType: InstrumentType2? = null
    var sourceCode: String? = null
    var lastQuoteTime: Date? = null
    private var selectedQuote: MarginSettings? = null
    var marketModeType: PriceLimitType? = null
    var rawTickGroups: List<PriceValue>? = null

    /**
     * Gets the tick groups for this instrument.
     */
    var tickGroups: List<PriceValue>? = null
    var fallbackQty: BigDecimal? = null
    /**
     * Negative fallback prices, lots and max order prices are stored as null.
     */
    var fallbackPrice: Double? = null
        set(value) {
            // Negative values are not kept
            field = value?.takeIf { it >= 0.0 }
        }
    var fallbackLots: Int? = null
        set(value) {
            field = value?.takeIf { it >= 0 }
        }
    var maxOrderPrice: Double? = null
        set(value) {
            field = value?.takeIf { it >= 0.0 }
        }
    var isTradable = false
    var lotDecimals = 0
    var expiryTime: Date? = null
    var closedForQuotes = false
    var suspended = false
    var isSpecified = false
    private var displayName: String? = null
    private var instrumentDescription: String? = null
    private var cachedSymbolKey: SymbolID? = null
    var overrideName: String? = null
        get() = field ?: instrument.code
    var secondarySymbolKey: SymbolID? = null
    var marketCode: String? = null
    var marginRateSource: Int = 0
    var openingDate: Date? = null
    var closingDate: Date? = null
    var lastDealDate: Date? = null
    var settlementDate: Date? = null
    var deliveryDate: Date? = null
    var lastTradeDate: Date? = null
    private var cachedAccountKey: String? = null
    var categoryCode: String? = null
    var groupCode: String? = null
    var lotSize: Int? = null

    val maxOrderPriceAlt: Double?
        get() = maxOrderPrice

    /**
     * Gets the ticker used in trade confirmations.
     */
    val tickerForTc: String?
        get() = this.tagValues[InstrumentField.TICKER_FOR_TC]

    /**
     * Gets the status information for this instrument.
     */
    val statusInfo: InstrumentTypeInfo?
        get() = ApiManager.INSTANCE.appContainer.settings.ticksById[instrument.typeId] as InstrumentTypeInfo?

    /**
     * Gets (if possible) the exchange details for this instrument.
     */
    val exchangeInfo: TradingCalendar?
        get() = instrument.marketId?.let { appContainer.settings.quotes[it.toLong()] } as TradingCalendar?

    /**
     * Gets the schedule details for this instrument.
     */
    val instrumentDetails: SessionSchedule?
        get() = appContainer.settings.snapshots[scheduleId] as SessionSchedule?

    /**
     * The session rules of this instrument: its schedule, or an inactive empty one without a schedule.
     */
    fun getSessionSettings(): SessionSchedule = instrumentDetails ?: SessionSchedule()

    /**
     * Gets the asset type for this instrument.
     */
    val instrumentType: InstrumentType
        get() = instrument.category

    val priceMultiplier: Double
        get() = when (instrument.valueType) {
            // Prices are then a percentage of face value. For example, a face value of 1000 gives
            // a multiplier of 10.0.
            FeeBasis.PERCENT_FROM_FACE_VALUE -> instrument.sizeValue / 100.0
            else -> 1.0
        }

    /**
     * The option's strike (= strikePrice), under the name the option master reads it by.
     */
    val settlementPrice: Double
        get() = strikePrice

    val symbolKey: SymbolID
        get() {
            // Cached to speed up quote search; without a quote route the symbol's own key is used.
            var key = cachedSymbolKey
            // This is computed on first read and kept. A quote route id of -1 means the symbol's
            // own id serves as the quote key.
            if (key == null) {
                key = if (route.rank == -1) {
                    symbolId
                } else {
                    SymbolID(route.rank, symbolId.longValue, false, symbolId.intValue)
                }
                cachedSymbolKey = key
            }
            return key
        }

    /**
     * Get parent symbol (if present) for this instrument
     */
    val parentSymbol: SymbolInfo?
        get() {
            // linkedSymbolId takes precedence over the underlying's id, and there is no parent
            // when both are absent. The route is the underlying's first trade route, then its
            // first quote route, then this symbol's trade route.
            val parentId: Long = linkedSymbolId ?: instrument.parent?.referenceId ?: return null
            val routeId = instrument.parent?.disabledIds?.firstOrNull()
                ?: instrument.parent?.allowedIds?.firstOrNull() ?: route.position
            // Only a found parent stays cached. A failed lookup is retried on the next read.
            if (cachedParentSymbol == null) {
                val parentKey = SymbolID(routeId, parentId)
                cachedParentSymbol = ApiManager.INSTANCE.appContainer.settings.positionsByKey[parentKey] as SymbolInfo?
            }
            return cachedParentSymbol
        }

    // Hidden symbols are shown in brackets.
    private fun updateDisplayNameShort(s: String) {
        // Hidden symbols are wrapped in brackets, so "EURUSD" displays as "[EURUSD]".
        displayNameShortValue = if (route.hasFlagHidden()) "[$s]" else s
    }

    private fun updateDisplayPrice(s: String) {
        displayPriceValue = if (route.hasFlagHidden()) "[$s]" else s
    }

    /**
     * Updates display names based on the active account.
     */
    private fun refreshDisplayNames() {
        if (accountsByKey.isEmpty()) return

        val accountKey = appContainer.settings.primaryAccount?.symbolName
        // The labels are recomputed only when the active account differs from the one last
        // applied.
        if (accountKey != cachedAccountKey) {
            val labeledKey = accountsByKey[accountKey]
            if (labeledKey != null) {
                updateDisplayPrice(labeledKey.name)
                updateDisplayNameShort(labeledKey.name)

                // When the label yields an empty display price, the symbol's own names are used.
                if (labeledKey.name.isEmpty()) {
                    updateDisplayPrice(fullSymbolName)
                    updateDisplayNameShort(symbolName)
                } else if (nameSuffix.isNotEmpty()) {
                    // A non-empty suffix is joined with a colon, so label "ABC" with suffix "X"
                    // displays as "ABC:X".
                    updateDisplayPrice("${labeledKey.name}:$nameSuffix")
                }
                // A null description on the label leaves displayName as it was. An empty one falls
                // back to the instrument description.
                if (labeledKey.value != null) {
                    displayName = labeledKey.value
                    if (displayName.isNullOrEmpty()) {
                        displayName = instrumentDescription
                    }
                }
            } else {
                updateDisplayPrice(fullSymbolName)
                updateDisplayNameShort(symbolName)
                displayName = instrumentDescription
            }
            cachedAccountKey = accountKey
        }
    }

    fun setDescription(description: String) {
        instrumentDescription = description
    }

    private fun selectQuote(quote: MarginSettings) {
        this.selectedQuote = quote
    }

    /**
     * Moves the price by the given number of ticks (negative moves down).
     */
    fun applyTickOffset(price: Double, ticks: Double): Double {
        return if (ticks < 0) {
            offsetPriceDown(price, ticks * -1)
        } else {
            offsetPriceUp(price, ticks)
        }
    }

    private fun offsetPriceUp(price: Double, ticksUpOffset: Double): Double {
        val groups = tickGroups
        var ticksUpOffsetCP = ticksUpOffset
        var priceCP = price
        val pointSize: Double
        if (groups != null && groups.isNotEmpty()) {
            val tickIndex = getTickGroupIndex(price)
            var tickValue = groups[tickIndex]
            // Walks up through the tick groups the offset crosses.
            for (tk in tickIndex + 1 until groups.size) {
                val tick = groups[tk]
                if (!(tick.lowLimit < tickValue.pointSize * ticksUpOffsetCP + priceCP)) {
                    break
                }
                // Worked example: groups {low 0, point 0.01} and {low 1, point 0.05}, with price
                // 0.98 moved up 5 ticks. Two ticks reach 1.0, and the remaining 3 use 0.05, giving
                // 1.15.
                ticksUpOffsetCP -= (tick.lowLimit - priceCP) / tickValue.pointSize
                priceCP = tick.lowLimit
                tickValue = tick
            }
            pointSize = tickValue.pointSize
        } else {
            pointSize = defaultTickGroup.pointSize
        }
        return priceCP + ticksUpOffsetCP * pointSize
    }

    private fun offsetPriceDown(price: Double, ticksDownOffset: Double): Double {
        val groups = tickGroups
        var ticksDownOffsetCP = ticksDownOffset
        var priceCP = price
        val pointSize: Double
        if (groups != null && groups.isNotEmpty()) {
            val tickIndex = getTickGroupIndex(price)
            var tickValue = groups[tickIndex]
            // Walks down through the tick groups the offset crosses.
            var tk = tickIndex - 1
            while (tk >= 0) {
                // The comparison is strict, so a move ending exactly on a group's low limit stays
                // in the current group. Example, with the same groups: 1.10 moved down 4 ticks
                // spends 2 ticks to reach 1.0, and the remaining 2 use 0.01, giving 0.98.
                if (!(tickValue.lowLimit > priceCP - tickValue.pointSize * ticksDownOffsetCP)) {
                    break
                }
                val previous = groups[tk]
                ticksDownOffsetCP -= (priceCP - tickValue.lowLimit) / tickValue.pointSize
                priceCP = tickValue.lowLimit
                tickValue = previous
                tk--
            }
            pointSize = tickValue.pointSize
        } else {
            pointSize = defaultTickGroup.pointSize
        }
        return priceCP - ticksDownOffsetCP * pointSize
    }

    /**
     * Groups must be sorted ascending by lowLimit. The result is the last group whose lowLimit is
     * at or below the price, and it is -1 when a positive price lies below the first group's low
     * limit. Null groups or a non-positive price give 0.
     */
    private fun getTickGroupIndex(price: Double): Int {
        val variableTickValue = tickGroups ?: return 0
        if (price <= 0) {
            return 0
        }

        var currentOffset = 0
        for (t in variableTickValue) {
            if (t.lowLimit > price) {
                return currentOffset - 1
            }
            currentOffset++
        }
        return variableTickValue.size - 1
    }

    fun getFallbackPriceFor(account: Int?, tradeType: TradeType?): Double? {
        if (account == null) {
            return fallbackPrice
        }
        val quoteMap = getQuoteMap(account)
        // The quote for the given trade type is used, falling back to the first quote of the
        // account. The quote's defaultQuantity is returned, and fallbackPrice is used when there
        // is no quote or the value is null.
        val quote = (if (tradeType == null || quoteMap == null) null else quoteMap[tradeType])
            ?: quoteMap?.values?.firstOrNull()
        return quote?.stopPrice ?: fallbackPrice
    }

    fun getFallbackLotsFor(account: Int?, tradeType: TradeType?): Int? {
        if (account == null) {
            return fallbackLots
        }
        val quoteMap = getQuoteMap(account)
        val quote = (if (tradeType == null || quoteMap == null) null else quoteMap[tradeType])
            ?: quoteMap?.values?.firstOrNull()
        // This returns maxLots from the chosen quote, or fallbackLots when there is none.
        return quote?.maxPositions ?: fallbackLots
    }

    /**
     * Formats an instrument price for display.
     *
     * @param price           Price to format.
     * @param useVariableTick Flag to take the tick group of the price instead of the default one.
     * @param allowNegative   Flag to format negative prices instead of returning "-".
     * @param type            Asset coverage used when appending the currency.
     * @return Formatted price as a string.
     */
    @JvmOverloads
    fun formatPrice(
        price: Double,
        useVariableTick: Boolean = true,
        allowNegative: Boolean = true,
        type: CoverageLevel = CoverageLevel.NONE,
    ): String {
        // NaN always gives "-". A negative price gives "-" only when negatives are not allowed.
        if (price < 0 && !allowNegative || java.lang.Double.isNaN(price)) {
            return "-"
        }

        val format =
            if (ApiManager.INSTANCE.quoteManager.isNumberGroupingEnabled) "," else ""

        // Get PriceValue based on provided price value or use default
        val tvInit = if (useVariableTick) {
            getPriceValueFor(price)
        } else {
            defaultTickGroup
        }
        val priceValueNew =
            NumberUtils.roundNearestToStep(price, tvInit.pointSize)

        // Adjust the PriceValue to match the rounded price if necessary
        val tv = if (useVariableTick) {
            getPriceValueFor(priceValueNew)
        } else {
            tvInit
        }
        val precis = tv.precision.toInt()

        val formatted =
            java.lang.String.format(
                Locale.getDefault(),
                "%" + format + "." + precis + "f",
                priceValueNew
            )

        // Append the currency unit if required
        return CurrencyFormatKt.formatForAsset(formatted, getInstrumentCurrency(), type)
    }

    /**
     * Formats a price like formatPrice; by default the instrument currency is appended as a
     * simple symbol.
     */
    @JvmOverloads
    fun formatPriceWithType(
        price: Double,
        useVariableTick: Boolean = true,
        allowNegative: Boolean = true,
        type: CoverageLevel = CoverageLevel.SIMPLE,
    ): String = formatPrice(price, useVariableTick, allowNegative, type)

    fun formatPriceWithoutRounding(
        price: Double,
        useThousandsSeparator: Boolean = true,
        useVariableTick: Boolean = true,
        allowNegative: Boolean = true,
    ): String {
        // Unlike formatPrice, this does not round to the tick, does not append a currency, and
        // takes the separator choice from the parameter.
        if (price < 0 && !allowNegative) {
            return "-"
        }

        val format =
            if (useThousandsSeparator) "," else ""

        val tv = if (useVariableTick) {
            getPriceValueFor(price)
        } else {
            defaultTickGroup
        }
        val precis = tv.precision.toInt()

        val formatted =
            java.lang.String.format(
                Locale.getDefault(),
                "%" + format + "." + precis + "f",
                price
            )
        return formatted
    }

    /**
     * Used to convert Qty value from Absolute to Lots
     * params: qty - absolute qty value
     * account - account id
     * showFullFractions - if true - returned String would contain all visible
     * signs after coma in case when less than lot size
     */
    fun formatQtyFromAbsolute(
        qty: BigDecimal,
        account: Int?,
        showFullFractions: Boolean = false,
    ): String {
        val formatted = if (ApiManager.INSTANCE.quoteManager.amountInLots) {
            // In lots mode the absolute quantity is divided by contract size, so 2500 with
            // contract size 100 shows as 25.
            val qtyBD = NumberUtils.divideWithMaxScale(qty, this.contractSize)
            val digitsBeforeComa = getLotDecimalsFor(account)
            val digitsAfterComa = if (showFullFractions) {
                null
            } else {
                getLotDecimalsFor(
                    account
                )
            }
            NumberUtils.formatDecimalRange(qtyBD, digitsBeforeComa, digitsAfterComa ?: 0, false)
        } else {
            val digitsBeforeComa = getQtyDecimalsFor(account)
            NumberUtils.formatDecimalRange(qty, digitsBeforeComa, 0, false)
        }
        return formatted
    }

    fun formatQtyFromLot(
        amount: BigDecimal,
        account: Int?,
        showFullFractions: Boolean = false,
    ): String {
        val formatted = if (ApiManager.INSTANCE.quoteManager.amountInLots) {
            val digitsBeforeComa = getLotDecimalsFor(account)
            val digitsAfterComa = if (showFullFractions) {
                null
            } else {
                getLotDecimalsFor(
                    account
                )
            }
            NumberUtils.formatDecimalRange(amount, digitsBeforeComa, digitsAfterComa ?: 0, false)
        } else {
            val digitsBeforeComa = getQtyDecimalsFor(account)
            // Outside lots mode, lots are converted to an absolute quantity: 3 lots × 100 gives
            // 300.
            NumberUtils.formatDecimalRange(amount.multiply(contractSize), digitsBeforeComa, 0, false)
        }
        return formatted
    }

    fun getMaxQty(
        account: Int,
        tradeType: TradeType? = null,
    ): BigDecimal {
        val accountInfo = appContainer.settings.accountsByCode[account]
            ?: return BigDecimal(Double.MAX_VALUE)

        val tickersQuantity = getFallbackLotsFor(account, tradeType)
        var maxLot =
            if (tickersQuantity == null) null else BigDecimal.valueOf(tickersQuantity.toLong())
        if (maxLot == null) {
            maxLot = BigDecimal(Double.MAX_VALUE)
        }

        // Compute the limit from the account's max amount
        val maxAmount = accountInfo.notional
        val maxAmountInLots = if (maxAmount == null) {
            maxLot
        } else {
            // maxAmount is truncated to an integer before dividing. For example, 1050.7 with
            // contract size 100 gives 10.5 lots, and the smaller of this and the lot limit wins.
            val marginQuantity: Double = maxAmount.toInt() / contractSize.toDouble()
            BigDecimal(marginQuantity.toString())
        }

        return maxAmountInLots.min(maxLot)
    }

    fun getDefaultQty(
        account: Int,
        tradeType: TradeType?,
        orderType: Int? = null,
        avgAllowed: Boolean = false,
    ): BigDecimal {
        val maxQty = getMaxQtyDefault(account)
        val price = getFallbackPriceFor(account, tradeType)
        val presetQty = route.threshold
        var avgQtyBD: BigDecimal? = null
        // A preset quantity applies only when averaging is allowed, the account's quote permits
        // presets, and the order type is 2 or 3.
        if (presetQty != null && avgAllowed &&
            (isPresetQtyAllowed(account) and (orderType == 3 || orderType == 2))
        ) {
            avgQtyBD = BigDecimal(presetQty.toString())
        }

        val defaultQtyBD = avgQtyBD ?: (if (price == null) maxQty else BigDecimal(price.toString()))
        // The result is never below the minimum from getMaxQtyDefault. A minimum of 1 with a
        // default of 0.5 returns 1.
        return if (defaultQtyBD >= maxQty) defaultQtyBD else maxQty
    }

    /**
     * Gets the depth level (bid or ask) for this instrument.
     */
    fun getPriceLevel(position: Position?, bid: Int): BigDecimal? {
        // Only bid == 1 selects the bid side; any other value selects the ask. A NaN side price
        // falls back to the last price, and null is returned when both are NaN.
        var priceValue = if (bid == 1)
            primaryCalc.getBidPriceAt(position?.evaluate(this), false)
        else
            primaryCalc.getAskPriceAt(position?.evaluate(this), false)

        if (java.lang.Double.isNaN(priceValue)) {
            priceValue = primaryCalc.lastPrice
        }

        if (java.lang.Double.isNaN(priceValue)) {
            return null
        }

        // Going through toString keeps the decimal form of the double, so 0.1 becomes 0.1 rather
        // than its binary expansion.
        return BigDecimal(priceValue.toString())
    }

    fun addTicksToPrice(price: BigDecimal, offset: BigDecimal): BigDecimal {
        // The price is snapped to the nearest whole tick, half-up, before the offset is added.
        val ticks = convertPriceToTicks(price)
        val offsetedTicks = ticks.add(offset)
        return ticksToPrice(offsetedTicks)
    }

    fun copyTo(symbolInfo: SymbolInfo) {
        symbolInfo.route = route
        symbolInfo.instrument = instrument
        symbolInfo.marketCode = marketCode
        symbolInfo.tickSizeAlt = tickSizeAlt
        symbolInfo.minTickSize = minTickSize
        symbolInfo.deliveryDate = deliveryDate
        symbolInfo.closingDate = closingDate
        symbolInfo.openingDate = openingDate
        symbolInfo.expiryTime = expiryTime
        symbolInfo.lastTradeDate = lastTradeDate
        symbolInfo.lastDealDate = lastDealDate
        symbolInfo.settlementDate = settlementDate
        symbolInfo.lastQuoteTime = lastQuoteTime
        symbolInfo.isSpecified = isSpecified
        symbolInfo.lastTradeEpoch = lastTradeEpoch
        symbolInfo.marginRateSource = marginRateSource
        symbolInfo.categoryCode = categoryCode
        symbolInfo.groupCode = groupCode
        symbolInfo.isin = isin
        symbolInfo.lotSize = lotSize
        symbolInfo.lotDecimals = lotDecimals
        symbolInfo.defaultTickGroup = defaultTickGroup
        symbolInfo.rawTickGroups = rawTickGroups
        symbolInfo.tickGroups = tickGroups
        symbolInfo.tradingCalendar = tradingCalendar
        symbolInfo.displayName = displayName
        symbolInfo.suspended = suspended
        symbolInfo.closedForQuotes = closedForQuotes
        // The limits are read through their getters, so a cached store value is written into the
        // copy's backing field.
        symbolInfo.lowerLimit = lowerLimit
        symbolInfo.upperLimit = upperLimit
        symbolInfo.marketModeType = marketModeType
        symbolInfo.tradingModeOrdinal = tradingModeOrdinal
        symbolInfo.contractSize = contractSize
        symbolInfo.contractMultiplier = contractMultiplier
        symbolInfo.derivativeType = derivativeType
        symbolInfo.strikePrice = strikePrice
        symbolInfo.priceDecimals = priceDecimals
        // accountsByKey, nameSuffix, overrideName and the cached parent and symbol key are not
        // copied, so the target recomputes the last two for its own id.
        symbolInfo.symbolName = symbolName
        symbolInfo.fullSymbolName = fullSymbolName
        symbolInfo.instrumentDescription = instrumentDescription
        symbolInfo.isTradable = isTradable
        symbolInfo.scheduleId = scheduleId
        // Reference fields, including the tagValues map, are shared rather than copied, so later
        // changes to that map show on both instances. Assigning the names runs their setters,
        // which rebuild the display names using the target's hidden flag and reset its account
        // key.
        symbolInfo.tagValues = tagValues
        symbolInfo.fallbackPrice = fallbackPrice
        symbolInfo.fallbackLots = fallbackLots
        symbolInfo.fallbackQty = fallbackQty
    }

    fun copyWith(symbolID: SymbolID): SymbolInfo {
        val symbolInfo = SymbolInfo(route, instrument, symbolID)
        copyTo(symbolInfo)
        return symbolInfo
    }

    fun isPermittedFor(orderType: Int, account: Position): Boolean {
        val tradability = instrumentDetails?.holidays
        if (tradability != null) {
            // Order types beyond the schedule's array count as not permitted. Full access
            // overrides the schedule in both branches.
            val can = tradability.getOrNull(orderType) ?: false
            return (can || account.details.isFullAccess)
        }
        return account.details.isFullAccess
    }

    fun isOrderable(ai: Position): Boolean {
        // Bit value 2 of the route permissions must be set, as it must also be in canTrade.
        return ((route.bitmask and 2) == 2
                && ai.details.allowsType(instrument.typeId)
                && ai.details.isTrading
                && ai.details.isActive)
    }

    fun canTrade(account: Position, isExchangeInitiatedAuction: Boolean): Boolean {
        // A halt counts as tradable only outside an exchange-initiated auction. Liquidation-only
        // mode counts as tradable here.
        return ((instrument.tradingMode.toInt() == TradingMode.MODE_TRADING_ALLOWED.ordinal
                || (!isExchangeInitiatedAuction
                && instrument.tradingMode.toInt() == TradingMode.MODE_TRADING_HALT.ordinal)
                || instrument.tradingMode.toInt() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal)
                && (route.bitmask and 2) == 2
                && instrument.disabledIds.contains(route.position)
                && (route.isEnabled && route.isActive || account.details.isFullAccess))
    }

    fun isExcludedFromStandardOrders(): Boolean {
        // This is true for instruments that are neither spread bet nor spot, where derivatives and
        // crypto qualify only when traded in lots.
        return !isSpreadBet && !isSpot &&
                (!isDerivative || instrument.isTradedInLots) &&
                (!isCrypto || instrument.isTradedInLots)
    }

    /**
     * Derivative in the money option
     *
     * @return true if call and current price is above strike price OR
     * if put and current price is below strike price
     */
    fun isItmOption(): Boolean {
        val parent = parentSymbol
        if (parent != null) {
            // A non-finite parent price gives false. An equal price or a NaN strike also gives
            // false, because both comparisons fail.
            val currentOptionPrice = parent.primaryCalc.lastPrice
                .takeIf { !it.isInfinite() && !it.isNaN() } ?: return false

            if (derivativeType == InstrumentType2.OPTION_CALL_VANILLA && currentOptionPrice > strikePrice
                || derivativeType == InstrumentType2.OPTION_PUT_VANILLA && currentOptionPrice < strikePrice
            ) {
                return true
            }
        }
        return false
    }

    fun hasExtraFlags(): Boolean {
        val flags = instrument.extraFlags
        return (flags.isNotEmpty())
    }

    fun isTradingHalted(): Boolean {
        return tradingModeOrdinal == TradingMode.MODE_TRADING_HALT.ordinal
    }

    /**
     * Instrument Flags
     */
    val gsmFlag: SurveillanceStatus?
        get() {
            // A non-numeric or missing attribute reaches fromKey as null.
            val flag = instrument.fieldValues[InstrumentField.GSM_FLAG] as String?
            return SurveillanceStatus.fromKey(flag?.toIntOrNull())
        }

    val esmFlag: EsmStage?
        get() {
            val flag = instrument.fieldValues[InstrumentField.ESM_FLAG] as String?
            return EsmStage.fromKey(flag?.toIntOrNull())
        }

    val longTermAsmFlag: AsmLongTermStage?
        get() {
            val flag = instrument.fieldValues[InstrumentField.LONG_TERM_ASM_FLAG] as String?
            return AsmLongTermStage.fromKey(flag?.toIntOrNull())
        }

    val shortTermAsmFlag: AsmShortTermStage?
        get() {
            val flag = instrument.fieldValues[InstrumentField.SHORT_TERM_ASM_FLAG] as String?
            return AsmShortTermStage.fromKey(flag?.toIntOrNull())
        }

    val isOnRoute: Boolean
        get() = instrument.allowedIds.contains(route.rank)

    val isDerivative: Boolean
        get() = isFutures || isOptions || isForward

    /**
     * Is this instrument an instance of instruments used in SpreadBet.
     *
     * @return Returns value indicating if this instrument is spreadbet instrument.
     */
    val isSpreadBet: Boolean
        get() = instrumentType == InstrumentType.SPREADBET

    /**
     * Is this instrument an instance of asset used in Spot.
     *
     * @return Returns value indicating if this instrument is spot instrument.
     */
    val isSpot: Boolean
        get() = instrumentType == InstrumentType.SPOT

    /**
     * Is this instrument an instance of asset used in Futures.
     *
     * @return Returns value indicating if this instrument is futures instrument.
     */
    val isFutures: Boolean
        get() = instrumentType == InstrumentType.FUTURES || instrumentType == InstrumentType.FUTURES_CFD

    /**
     * Is this instrument an instance of asset used in OPtions.
     *
     * @return Returns value indicating if this instrument is options instrument.
     */
    val isOptions: Boolean
        get() = instrumentType == InstrumentType.OPTIONS

    /**
     * Is this instrument an instance of asset used in Equities.
     *
     * @return Returns value indicating if this instrument is equities instrument.
     */
    val isEquities: Boolean
        get() = instrumentType == InstrumentType.EQUITIES || instrumentType == InstrumentType.EQUITIES_CFD

    /**
     * Is this instrument an instance of asset used for ETF.
     *
     * @return Returns value indicating if this instrument is etf instrument.
     */
    val isEtf: Boolean
        get() = instrumentType == InstrumentType.EXCHANGE_TRADE_FUND

    val isForex: Boolean
        get() = instrumentType == InstrumentType.FOREX

    val isIndices: Boolean
        get() = instrumentType == InstrumentType.INDICIES

    val isCrypto: Boolean
        get() = instrumentType == InstrumentType.CRYPTO

    val isForward: Boolean
        get() = instrumentType == InstrumentType.FORWARD

    fun getQtyMultiplier(): BigDecimal {
        // In lots mode quantities are already in lots, so the multiplier is 1.
        return if (ApiManager.INSTANCE.quoteManager.amountInLots) BigDecimal.ONE else this.contractSize
    }

    // Factor between the stored amount (lots) and the typed or shown one: 1 in lots mode, the
    // contract size in units mode, so 1 typed lot of a 100,000 contract is stored as 1.
    val lotSizeCoefficient: BigDecimal
        get() = getQtyMultiplier()

    // Units in one stored lot, for values, costs and P/L: the contract size in both modes, as
    // stored amounts are in lots in both (2.5 lots of a 100 oz contract are 250 oz).
    val effectiveLotSize: BigDecimal
        get() = contractSize

    fun getInstrumentCurrency(): String? {
        return this.instrument.currency
    }

    val isSimpleInstrument: Boolean
        get() = (!instrument.isBond && !instrument.isStructured && !instrument.isSynthetic && !instrument.isCompound && !instrument.isBasket && !instrument.isSpread) || instrument.isTradedInLots

    fun getTradePriceAmount(): BigDecimal = if (!isExcludedFromStandardOrders()) {
        // Example: tick cost 5 with point size 0.25 gives 20 per point. Instruments matched by
        // isExcludedFromStandardOrders use contract size instead.
        if (defaultTickGroup.pointSizeBD.signum() != 0) {
            NumberUtils.divideWithMaxScale(defaultTickGroup.tickCostBD, defaultTickGroup.pointSizeBD)
        } else {
            defaultTickGroup.tickCostBD
        }
    } else {
        contractSize
    }

    /**
     * Returns the ETB indicator only when this symbol's trade route is listed
     * under the ETB trade route ids; otherwise null.
     */
    fun getEtbIndicator(): String? {
        val value = tagValues[InstrumentField.ETB_INDICATOR]
        if (value == null || getEtbTradeRouteId() == null) {
            return null
        }
        return value
    }

    fun getEtbTradeRouteId(): Int? {
        val value = tagValues[InstrumentField.ETB_TRADE_ROUTE_ID]
        val currentRouteId = symbolId.id
        if (value !== null) {
            // The tag holds comma-separated route ids, such as "101, 102", and entries that are
            // not numbers are dropped. The current trade route id is returned only if it is
            // listed.
            val intArray = value.split(',')
                .mapNotNull { it.trim().toIntOrNull() }
            return intArray.find { it == currentRouteId }
        }
        return null
    }

    fun hasPriceLimits(): Boolean {
        return instrument.lowerBound != null && instrument.upperBound != null
    }

    fun getDisplayNameShort(): String {
        refreshDisplayNames()
        return displayNameShortValue
    }

    val displayPrice: String
        get() {
            refreshDisplayNames()
            return displayPriceValue
        }

    /**
     * Gets the name like this:
     *
     *  1. if the account specific name is not null, return that;
     *  2. else if description is not null, return that;
     *  3. else return "".
     */
    val displayNameOrDescription: String
        get() {
            refreshDisplayNames()
            return displayName ?: instrumentDescription ?: ""
        }

    fun rebuildTickGroups() {
        val rawGroups = rawTickGroups
        var minPrecision: Double
        if (rawGroups != null) {
            minPrecision = Double.NaN
            for (tickValue in rawGroups) {
                tickValue.load()
                // The group with the smallest point size becomes the default, and on a tie the
                // first such group wins. The display decimals come from that smallest step.
                if (tickValue.pointSize < minPrecision || java.lang.Double.isNaN(
                        minPrecision
                    )
                ) {
                    minPrecision = tickValue.pointSize
                    defaultTickGroup = tickValue
                }
            }
            tickGroups = rawGroups
        } else {
            // Without raw groups, tickGroups keeps whatever it held before.
            defaultTickGroup = PriceValue(minTickSize, tickSizeAlt)
            minPrecision = minTickSize
        }
        this.priceDecimals = NumberUtils.getLastDigit(minPrecision)
    }

    /**
     * Compute the number of days to expiry, positive means before expiry, negative means after expiry
     */
    fun getDaysToExpiry(): Long {
        val now = Date().time
        // No expiry gives 0. Days truncate toward zero, and a day is added before expiry: 36 hours
        // left gives 2, while 36 hours past gives -1.
        val expiryTime: Long = expiryTime?.time ?: now
        val differenceMs = expiryTime - now
        val days = TimeUnit.MILLISECONDS.toDays(differenceMs)
        return if (expiryTime > now) days + 1 else days
    }

    /**
     * Gets the min order qty in calculations for this instrument.
     */
    fun getMaxQtyDefault(account: Int?): BigDecimal {
        if (account == null) {
            return fallbackQty ?: BigDecimal.ZERO
        }
        // The instrument's lot step, then fallbackQty, then zero. (The account's margin settings
        // carry no lot step: their minLotSize is the entry's instrument-type key, -1 for any.)
        val maxQty = instrument.lotStep.takeIf { it.signum() > 0 }
        return maxQty ?: fallbackQty ?: BigDecimal.ZERO
    }

    fun isAllowedForOrderType(orderType: Int, account: Position): Boolean {
        return when (orderType) {
            1 -> isAllowedForSide(1) && isEnabledInSchedule(orderType)
            2 -> isAllowedForSide(2) && isEnabledInSchedule(orderType)
            3 -> isAllowedForSide(3) && isEnabledInSchedule(orderType)
            4 -> isAllowedForSide(4) && isEnabledInSchedule(orderType)
            5 -> isAllowedForSide(5) && isEnabledInSchedule(orderType) && account.details.allowsConditionalOrders()
            // Type 23 needs combined-order rights and schedule approval for both types 3 and 2.
            // Type 100 reuses the rules of type 4.
            23 -> account.details.allowsCombinedOrders() && isAllowedForSide(23) &&
                    isEnabledInSchedule(3) && isEnabledInSchedule(2)
            100 -> isAllowedForSide(4) && isEnabledInSchedule(4)
            else -> false
        }
    }

    fun hasActiveQuote(account: Position?): Boolean {
        if (account == null) return false
        val quote = getQuoteMap(account.symbolId)?.values?.firstOrNull() ?: return false
        val openInterest = instrument.openInterest
        val limited = quote.isDeferred
        // The result is true when the quote is not limited, or when it is limited and open
        // interest is a number at or below zero. A limited quote with positive or NaN open
        // interest gives false.
        return !(if (java.lang.Double.isNaN(openInterest) || !quote.isDeferred || !(openInterest <= 0.0)) limited else false)
    }

    fun getPriceDecimalsFor(price: BigDecimal): Byte {
        val tickG = getTickGroupFor(price)
        return tickG?.precision
            ?: NumberUtils.getLastDigit(price.toDouble())
    }

    /** The decimals valid at this price (getPriceDecimalsFor). */
    fun getPriceDecimalsAt(price: Double): Byte = getPriceDecimalsFor(price.toBigDecimal())

    fun getLotDecimalsFor(account: Int?): Int {
        return NumberUtils.getLastDigit(getMaxQtyDefault(account).toDouble()).toInt()
    }

    /**
     * Rounds ticks back to a price walking through the tick groups.
     */
    fun ticksToPrice(ticks: BigDecimal): BigDecimal {
        val groups = tickGroups
        if (groups == null || groups.isEmpty()) {
            return ticks.multiply(defaultTickGroup.pointSizeBD)
        }
        var leftTicks = ticks
        var price = BigDecimal.ZERO
        // This is the inverse of convertPriceToTicks. Example with groups {low 0, point 0.01} and
        // {low 1, point 0.05}: 120 ticks spends 100 ticks to reach 1.0, and the remaining 20 give
        // 1 + 20 × 0.05 = 2.0.
        for (i in groups.indices) {
            val current = groups[i]
            val next =
                if (groups.size > i + 1) groups[i + 1] else null
            if (next != null) {
                val partGroupPrice = next.priceBD.subtract(current.priceBD)
                val currentTicks = NumberUtils
                    .divideWithMaxScale(partGroupPrice, current.pointSizeBD)
                if (currentTicks >= leftTicks) {
                    price = price.add(leftTicks.multiply(current.pointSizeBD))
                    break
                }
                leftTicks = leftTicks.subtract(currentTicks)
                price = next.priceBD
            } else if (leftTicks > BigDecimal.ZERO) {
                price = price.add(leftTicks.multiply(current.pointSizeBD))
            }
        }
        return price
    }

    fun isPresetQtyAllowed(account: Int): Boolean {
        val quote = getQuoteMap(account)?.values?.firstOrNull()
        return quote?.isSubmissionAllowed ?: false
    }

    /**
     * Used to calculate the full qty of instruments with lotDecimals after comma.
     */
    fun getQtyDecimalsFor(account: Int?): Int {
        return NumberUtils.getLastDigit(getMaxQtyDefault(account).multiply(contractSize).toDouble()).toInt()
    }

    fun pointsToTicks(points: BigDecimal): BigDecimal {
        return NumberUtils.divideWithMaxScale(points, defaultTickGroup.pointSizeBD)
    }

    fun getQuoteMap(account: Int): Map<TradeType, MarginSettings>? {
        val settingsContainer = appContainer.settings
        // The result is null when the account or its risk plan is not known.
        val accountInfo = settingsContainer.accountsByCode[account] as Position? ?: return null

        val riskPlanId = accountInfo.riskPlanId
        // The cached map is used only while the margin calculator version equals the version seen
        // at the last calculation. An empty or missing entry is always recalculated.
        if (appContainer.riskPlanBox.version != lastCacheKey) quoteCache.clear()
        var quoteMap: Map<TradeType, MarginSettings>? = quoteCache[riskPlanId]

        if (quoteMap.isNullOrEmpty()) {
            val riskPlan = settingsContainer.notesById[riskPlanId] as HistoryCache? ?: return null
            val calculated = appContainer.riskPlanBox.findPlansForSymbol(this, riskPlan)

            lastCacheKey = appContainer.riskPlanBox.version

            // The calculation also sets selectedQuote as a side effect. It prefers the quote for
            // the default trade type, otherwise the first non-null entry.
            val preferredQuote = calculated[ApiManager.INSTANCE.quoteManager.productType]
            if (preferredQuote == null) {
                for (key in calculated.keys) {
                    val quote = calculated[key]
                    if (quote != null) {
                        selectQuote(quote)
                        break
                    }
                }
            } else {
                selectQuote(preferredQuote)
            }

            quoteCache[riskPlanId] = calculated
            quoteMap = calculated
        }

        return quoteMap
    }

    fun getPrecisionFor(price: Double): Byte {
        return getPriceValueFor(price).precision
    }

    fun ticksToPriceWithDefaultTick(ticks: BigDecimal): BigDecimal {
        return ticks.multiply(defaultTickGroup.pointSizeBD)
    }

    fun isEnabledInSchedule(orderType: Int): Boolean {
        // A missing schedule or an out-of-range order type counts as not allowed.
        return instrumentDetails?.weekdays?.getOrNull(orderType) ?: false
    }

    fun getTicksForPrice(price: Double): Long {
        val groups = tickGroups
        if (groups != null && groups.isNotEmpty()) {
            var index = getTickGroupIndex(price)
            var remainingPrice = price
            var ticks = 0L
            while (index >= 0) {
                val group = groups[index]
                // The point size is reduced by 1e-11 so that a quotient landing just below a whole
                // number through floating error still truncates to that number. For example, 0.3 /
                // 0.1 gives 2.9999999999999996 and would truncate to 2, while 0.3 / (0.1 - 1e-11)
                // gives 3.0000000003, which truncates to 3. Each group's span is counted
                // separately, walking down from the price's group to the first.
                ticks += (NumberUtils.roundPrecise(remainingPrice - group.lowLimit) / (group.pointSize - 1e-11)).toLong()
                remainingPrice = group.lowLimit
                index--
            }
            return ticks
        }
        return (NumberUtils.roundPrecise(price) / defaultTickGroup.pointSize).toLong()
    }

    /**
     * Used for price ticks conversions.
     *
     * @param price price for getting tick count
     * @return number of ticks for instrument in given price
     */
    fun convertPriceToTicks(price: BigDecimal): BigDecimal {
        val groups = tickGroups
        if (groups == null || groups.isEmpty()) {
            val piecesCount: BigDecimal =
                NumberUtils.divideWithMaxScale(price, defaultTickGroup.pointSizeBD)
            // Without tick groups, the count is price / default point size, rounded half-up to
            // whole ticks.
            return piecesCount.setScale(0, RoundingMode.HALF_UP)
        }
        var tickSum = BigDecimal.ZERO
        for (i in groups.indices) {
            val current = groups[i]
            val next =
                if (groups.size > i + 1) groups[i + 1] else null
            if (next != null) {
                // A price equal to the next group's low limit is counted in the current group.
                // With the groups above, 2.0 gives 100 + (2 − 1) / 0.05 = 120 ticks, rounded
                // half-up only at the end.
                if (next.priceBD >= price) {
                    val partialPrice = price.subtract(current.priceBD)
                    val partialPieces = NumberUtils
                        .divideWithMaxScale(partialPrice, current.pointSizeBD)
                    tickSum = tickSum.add(partialPieces)
                    break
                }
                val partialPrice = next.priceBD.subtract(current.priceBD)
                val partialPieces = NumberUtils
                    .divideWithMaxScale(partialPrice, current.pointSizeBD)
                tickSum = tickSum.add(partialPieces)
            } else if (price > current.priceBD) {
                val partialPrice = price.subtract(current.priceBD)
                val partialPieces = NumberUtils
                    .divideWithMaxScale(partialPrice, current.pointSizeBD)
                tickSum = tickSum.add(partialPieces)
            }
        }
        return tickSum.setScale(0, RoundingMode.HALF_UP)
    }

    /**
     * Checks the route rules for the order type; 23 needs both types 2 and 3 on a shared key.
     */
    @Suppress("UNCHECKED_CAST")
    fun isAllowedForSide(orderType: Int): Boolean {
        if (orderType != 23) {
            val rules = route.matrix[orderType] as Map<Int, Boolean>?
            return rules?.values?.any { it } == true
        }
        val bidsMap = route.matrix[2] as Map<Int, Boolean>?
            ?: return false
        val asksMap = route.matrix[3] as Map<Int, Boolean>?
            ?: return false

        // Type 23 is allowed only when some key is enabled in both the type 2 and type 3 rules.
        val intersect = bidsMap.keys intersect asksMap.keys
        return intersect.any {
            bidsMap[it] == true && asksMap[it] == true
        }
    }

    /**
     * Gets the price tick group for specified price.
     */
    fun getPriceValueFor(price: Double): PriceValue {
        // Null tick groups fall back to the default group.
        val priceValue = tickGroups?.getOrNull(getTickGroupIndex(price))
        return priceValue ?: defaultTickGroup
    }

    fun getTickGroupFor(price: BigDecimal): PriceValue {
        return getPriceValueFor(price.toDouble())
    }

    /** True when the instrument has an expiry date. */
    fun hasExpiration(): Boolean = expiryTime != null

    /** True when the instrument has a settlement date. */
    fun hasSettlement(): Boolean = settlementDate != null

    /** True when the instrument names a contract currency. */
    fun hasContractCurrency(): Boolean = instrument.contractCurrency != null

    /** Physically delivered instruments (delivery method 1). */
    fun isDeliverable(): Boolean = instrument.deliveryMethod?.toInt() == 1

    /** An option whose underlying is a future. */
    fun isFuturesOption(): Boolean = isOptions && parentSymbol?.isFutures == true

    /** Only closing trades are allowed (liquidation-only mode). */
    fun isTradingRestricted(): Boolean = instrument.tradingMode.toInt() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal

    /** The instrument has a funding rate (perpetual contracts). */
    fun hasFunding(): Boolean = !java.lang.Double.isNaN(primaryCalc.fundingRate)

    /** Bonds are quoted in percent of face value: price x faceValue / 100 is the amount; null without a face value. */
    fun getFaceValueMultiplier(): Double? = instrument.faceValue?.let { it / 100.0 }

    /** The name of the instrument's trading schedule (its session description), or null. */
    fun getCurrentSessionName(): String? = instrumentDetails?.description

    enum class SettlementType {
        PHYSICALLY, CASH;
    }

    companion object {
        var flagA: Int = 0

        var flagB: Int = 1

        var flagC: Int = 2
    }
}
