/*
 * Represents one price bar of a chart and builds, aligns and updates it from quotes. A bar is
 * created empty for a time slot, from given prices, or from a first quote through setOhlcvFrom,
 * and its startTime/endTime come from alignTimeRange. alignTimeRange floors a time to the period's
 * unit (second, minute, week, month or year start) and, when trade hours apply, refines the range
 * through getRange. Incoming quotes go through classifyQuote, which either assigns them to an
 * earlier or later bar or folds them in with updateFromQuote, while mergeBar combines finer bars
 * into a coarser one. A NaN high marks a bar without high/low data, and that changes how merging,
 * validation and ordering treat it.
 */
package com.lorrerel.view.main.chart.proChart

import com.lorrerel.profinanceapi.model2.HistoryRequest2 as HistoryRequest
import com.lorrerel.profinanceapi.model2.PeriodUtils.INSTANCE as PeriodUtils
import com.lorrerel.profinanceapi.model2.PriceCalculator
import com.lorrerel.profinanceapi.model2.QuoteData as Quote
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.session.TradingSessionState
import com.lorrerel.profinanceapi.types.QuoteLevel
import com.lorrerel.profinanceapi.types.QuoteType
import com.lorrerel.profinanceapi.utils.NumberUtils

import java.util.Calendar
import java.util.Date

/**
 * Positive-form NaN test delegating to NumberUtils; needed throughout because every ordered
 * comparison with NaN is false, so a check such as high < value alone cannot tell an unset field
 * from a larger one.
 */
private fun Double.isNotNaN(): Boolean = NumberUtils.isNotNaN(this)

open class ChartBar() : Comparable<ChartBar> {

    var finished: Boolean = false
        private set

    // Prices start as NaN, meaning "not set yet"; the merge and update code fills a NaN field from
    // the first valid value instead of comparing against it.
    var open: Double = Double.NaN

    var close: Double = Double.NaN

    // A NaN high is exactly what isTradeOnly tests, so a bar whose high is never assigned
    // (period-0 bars, setOpenCloseVolume) is treated as trade-only by mergeBar, isValidBar and
    // compareTo.
    var high: Double = Double.NaN

    var low: Double = Double.NaN

    var periodType: TradingSessionState = TradingSessionState.NONE

    // Accumulated volume; updateFromQuote adds one per quote at level 1 or the quote's closePrice
    // at level 3, and the volume property reads and writes this same field.
    var totalVolume: Double = 0.0

    /**
     * Ask-side volume, copied from the source bar when the cache builds bid/ask bars.
     */
    var volumeAsk: Double = 0.0

    // Number of ticks in the bar; setOhlcvFrom resets it to 1, mergeBar sums it, and daily IDBM
    // updates overwrite it with the quote's bar count, or -1 when that count is null.
    var tickCount: Long = 0

    // Epoch milliseconds, as startDate/endDate wrap them in Date; the range is half-open, so a
    // time equal to endTime is outside this bar per containsTime.
    var startTime: Long = 0L

    var endTime: Long = 0L

    // Quotes counted so far in a tick-period bar (negative periodValue); the quote constructor
    // starts it at 1 and classifyQuote sends the next quote to a new bar once it reaches the tick
    // count.
    var tickCounter: Double = 0.0

    // Companion object for static helper functions
    companion object {
        /**
         * Get period duration in milliseconds
         */
        fun getPeriodMillis(periodValue: Int): Long {
            // Returns the fixed length of a period code in milliseconds, or 0 when it has none.
            // Example: 5 gives 300000, 20186 (2 × 10093) gives 20186 × 1000 / 10093 = 2000, and
            // 4022 (2 × 2011) gives 0. The 10093 test runs first, so a code divisible by both
            // counts as seconds. Non-positive codes also give 0, which countBarsBetween and
            // alignTimeRange treat as a zero-length range.
            return when {
                periodValue <= 0 -> 0L
                // second-based periods are multiples of 10093
                periodValue > 0 && periodValue % 10093 == 0 ->
                    (periodValue * 1000 / 10093).toLong()

                // periods without a fixed duration
                periodValue > 0 && periodValue % 2011 == 0 ->
                    0L

                else -> periodValue * 60000L
            }
        }

        /**
         * Get time range for a given start time and period
         */
        fun getRange(
            startTime: Long,
            periodValue: Int,
            symbol: SymbolInfo?,
            isDaylightSavingTime: Boolean,
            adjustTimeRange: Boolean
        ): StartEndTime {
            // The exchange calendar comes from the symbol and may be null; a null calendar forces
            // the plain DST-offset branch below.
            val calendar = symbol?.exchangeInfo
            // multiplier is the period taken as minutes in milliseconds, separate from
            // getPeriodMillis; periodValue must be non-zero because both branches divide by it,
            // and a zero would throw ArithmeticException.
            val multiplier = periodValue * 1000 * 60L
            val periodMillis = getPeriodMillis(periodValue)
            var timeFrom: Long
            var timeTo: Long

            // Adjust candle start and end to trade opening and closing times
            var hasTradeConditions = false
            // Trade-condition alignment is attempted only when adjustTimeRange is false and the
            // symbol carries instrumentDetails.
            if (!adjustTimeRange && symbol != null) {
                symbol.instrumentDetails.let {
                    hasTradeConditions = it != null
                }
            }
            if (!adjustTimeRange && hasTradeConditions && calendar != null) {
                timeFrom = startTime
                val adjustedStartTime = calendar.getAdjustedTime(timeFrom, isDaylightSavingTime, true)
                // Floors the start to a whole number of periods counted from the adjusted session
                // time rather than from the epoch. Example: adjusted time 09:00, start 10:47,
                // 30-minute period → 107 minutes / 30 = 3 whole periods → 10:30.
                timeFrom = ((timeFrom - adjustedStartTime) / multiplier) * multiplier + adjustedStartTime
                timeTo = timeFrom + periodMillis
                val adjustedEndTime = calendar.getAdjustedTime(timeTo, isDaylightSavingTime, true)
                // we are moving to different day than where begin was
                val diffTime = timeTo - adjustedEndTime
                // If the end maps to a different adjusted time and lies less than one period
                // beyond it, the end is pulled back to that adjusted time, so the bar stops at the
                // boundary instead of spanning it.
                if (adjustedStartTime != adjustedEndTime && diffTime > 0 && diffTime < multiplier) {
                    timeTo = adjustedEndTime
                }
            } else {
                // Without trade conditions the start is floored on the epoch grid shifted by the
                // calendar's DST offset (0 without a calendar). Example: offset 1 h, 4-hour
                // period, start 10:30 → 11:30 floors to 08:00, minus 1 h gives 07:00.
                val dstOffset = calendar?.getDstOffset() ?: 0L
                timeFrom = ((startTime + dstOffset) / multiplier) * multiplier - dstOffset
                timeTo = timeFrom + periodMillis
            }
            return StartEndTime(timeFrom, timeTo)
        }
    }

    // Alias of totalVolume, so updateFromQuote can write volume += 1 and both names always hold
    // the same value.
    var volume: Double
        get() = totalVolume
        set(value) {
            totalVolume = value
        }

    /**
     * Start of the bar as a date
     */
    val startDate: Date
        get() = Date(startTime)

    /**
     * End of the bar as a date
     */
    val endDate: Date
        get() = Date(endTime)

    /**
     * Empty bar for the given period
     */
    constructor(periodValue: Int) : this() {
        open = Double.NaN
        close = Double.NaN

        // Whatever the period, every price here ends up NaN, so the bar stays trade-only until
        // setOhlcVolume or mergeBar gives it a high.
        if (periodValue != 0) {
            high = Double.NaN
            low = Double.NaN
        }
    }

    /**
     * Bar with given prices, aligned to the period of the given time
     */
    constructor(
        periodValue: Int,
        time: Long,
        volume: Double,
        tickCount: Long,
        symbol: SymbolInfo?,
        adjustTimeRange: Boolean,
        open: Double,
        close: Double,
        high: Double?,
        low: Double?,
        instrumentCalendar: Calendar,
        periodType: TradingSessionState
    ) : this() {
        this.open = open
        this.close = close

        // For period 0 the given high and low are ignored and stay NaN, making a trade-only bar;
        // for other periods a null high or low likewise keeps NaN.
        if (periodValue != 0) {
            this.high = high ?: this.high
            this.low = low ?: this.low
        }

        this.totalVolume = volume
        this.tickCount = tickCount
        this.periodType = periodType

        // applyTradeHours is false here, so the range is only floored to the period unit and
        // getRange is not used; instrumentCalendar may be modified by the alignment.
        alignTimeRange(
            time,
            periodValue,
            symbol,
            adjustTimeRange,
            false,
            instrumentCalendar
        ).let { (fromTime, toTime) ->
            startTime = fromTime
            endTime = toTime
        }
    }

    /**
     * Empty bar aligned to the period of the given time
     */
    constructor(
        time: Long,
        periodValue: Int,
        symbol: SymbolInfo?,
        adjustTimeRange: Boolean,
        applyTradeHours: Boolean,
        instrumentCalendar: Calendar,
        periodType: TradingSessionState
    ) : this() {
        open = Double.NaN
        close = Double.NaN

        if (periodValue != 0) {
            high = Double.NaN
            low = Double.NaN
        }

        // A non-positive period yields startTime == endTime == time; applyTradeHours decides
        // whether getRange refines a positive period's range.
        alignTimeRange(
            time,
            periodValue,
            symbol,
            adjustTimeRange,
            applyTradeHours,
            instrumentCalendar
        ).let { (fromTime, toTime) ->
            startTime = fromTime
            endTime = toTime
        }
        this.periodType = periodType
    }

    /**
     * Copies the time range of another bar
     */
    constructor(baseInterval: ChartBar) : this() {
        // Only the range is copied; prices stay NaN and volume 0, so the result is an empty
        // aggregate that mergeBar can fill.
        startTime = baseInterval.startTime
        endTime = baseInterval.endTime
    }

    /**
     * Constructor for time range only
     */
    constructor(
        startTime: Long,
        endTime: Long,
        periodValue: Int
    ) : this() {
        open = Double.NaN
        close = Double.NaN

        if (periodValue != 0) {
            high = Double.NaN
            low = Double.NaN
        }

        // Times are stored exactly as given, with no alignment.
        this.startTime = startTime
        this.endTime = endTime
    }

    /**
     * Constructor with quote
     */
    constructor(
        quote: Quote,
        priceCalculator: PriceCalculator?,
        subscribeLevel: QuoteLevel,
        symbol: SymbolInfo?,
        adjustTimeRange: Boolean,
        instrumentCalendar: Calendar,
        timeFrameInfo: HistoryRequest,
        periodType: TradingSessionState
    ) : this() {

        // generateLevel is passed as applyTradeHours, so trade-hour refinement is skipped only for
        // the periods 120, 180, 240, 360, 480 and 720. Example: 240 → false, 30 → true, 1440 →
        // true.
        val generateLevel: Boolean = (timeFrameInfo.periodValue <= 60) ||
                !(timeFrameInfo.periodValue == 120 || timeFrameInfo.periodValue == 180 ||
                        timeFrameInfo.periodValue == 240 || timeFrameInfo.periodValue == 360 ||
                        timeFrameInfo.periodValue == 480 || timeFrameInfo.periodValue == 720)

        // Trade history is keyed by openTime and other types by timestamp; classifyQuote uses the
        // same rule, so later quotes are compared against the range this constructor builds.
        val candleStartTime = if (timeFrameInfo.historyType == QuoteType.TRADE)
            quote.openTime else quote.timestamp

        alignTimeRange(
            candleStartTime,
            timeFrameInfo.periodValue,
            symbol,
            adjustTimeRange,
            generateLevel,
            instrumentCalendar
        ).let { (fromTime, endTime) ->
            startTime = fromTime
            this.endTime = endTime
        }

        // Prices are set after the range because setOhlcvFrom does not touch times; it also resets
        // tickCount to 1.
        setOhlcvFrom(quote, priceCalculator, subscribeLevel, timeFrameInfo)
        this.periodType = periodType

        // Count ticks
        if (timeFrameInfo.periodValue < 0) {
            tickCounter = 1.0
            totalVolume = if (timeFrameInfo.historyType == QuoteType.TRADE)
                quote.closePrice else 1.0
        }
    }

    /**
     * Count bars between times
     */
    fun countBarsBetween(
        time: Long,
        symbol: SymbolInfo?,
        generateLevel: Boolean,
        periodValue: Int,
        instrumentCalendar: Calendar
    ): Int {
        if (periodValue == 0) return 0

        // Only the start of the aligned range is used; the alignment may modify
        // instrumentCalendar.
        val (rangeStart, _) = alignTimeRange(
            time,
            periodValue,
            symbol,
            generateLevel,
            false,
            instrumentCalendar
        )

        // Whole periods from this bar's end to the aligned start, truncated toward zero and
        // negative when the time is before endTime. Example: endTime 10:05, time 10:17:30,
        // 5-minute period → start floors to 10:17, difference 12 minutes → 2.
        val timeDiff = rangeStart - this.endTime
        val periodMillis = getPeriodMillis(periodValue)

        // Periods without a fixed length return 0 instead of dividing by zero.
        return if (periodMillis > 0) (timeDiff / periodMillis).toInt() else 0
    }

    /**
     * Align time range based on period
     */
    fun alignTimeRange(
        candleStart: Long,
        periodValue: Int,
        symbol: SymbolInfo?,
        adjustTimeRange: Boolean,
        applyTradeHours: Boolean,
        instrumentCalendar: Calendar
    ): Pair<Long, Long> {
        var candleStart1 = candleStart

        var timeFrameStart: Long
        var timeFrameEnd: Long

        // Non-positive periods (ticks and 0) skip alignment and return an empty range at
        // candleStart.
        if (periodValue > 0) {
            when {
                periodValue <= 0 ||
                        periodValue % 10093 != 0 -> {

                    // Codes divisible by 525960 start on 1 January 00:00 of the candle's year in
                    // instrumentCalendar's time zone; the calendar's time is overwritten first, so
                    // callers cannot rely on its value afterwards.
                    timeFrameStart = if (periodValue >= 525960 && periodValue % 525960 == 0) {
                        // handling for year first day.
                        instrumentCalendar.timeInMillis = candleStart1
                        instrumentCalendar.dateFromComponets(
                            year = instrumentCalendar.get(Calendar.YEAR),
                            month = Calendar.JANUARY,
                            day = 1,
                            hour = 0,
                            minute = 0,
                            second = 0,
                            millisecond = 0
                        ).timeInMillis
                    } else if (periodValue < 43200 || periodValue % 43200 != 0) {
                        // Codes that are neither month nor week multiples floor to the whole
                        // minute, e.g. 10:47:35.250 → 10:47:00.000; a 30-minute bar is not floored
                        // to 30 minutes here, only in getRange.
                        if (periodValue < 10080 || periodValue % 10080 != 0) {
                            val minuteInMillis = 60_000L
                            (candleStart1 / minuteInMillis) * minuteInMillis
                        } else {
                            // handling for week first day.
                            instrumentCalendar.apply {
                                // Week multiples clear the time of day on instrumentCalendar
                                // itself, then step back one day at a time until its
                                // firstDayOfWeek. Example: a Thursday candle with Monday as first
                                // day → three steps → Monday 00:00.
                                timeInMillis = candleStart1
                                set(
                                    get(Calendar.YEAR),
                                    get(Calendar.MONTH),
                                    get(Calendar.DAY_OF_MONTH),
                                    0, 0, 0
                                )
                                set(Calendar.MILLISECOND, 0)
                            }
                            while (instrumentCalendar.get(Calendar.DAY_OF_WEEK) != instrumentCalendar.firstDayOfWeek) {
                                instrumentCalendar.add(Calendar.DATE, -1)
                            }
                            instrumentCalendar.timeInMillis
                        }
                    } else {
                        // handling for month first day.
                        instrumentCalendar.timeInMillis = candleStart1
                        // Month multiples start on day 1 of the candle's month at midnight; 525960
                        // is not a multiple of 43200, so years never reach this branch.
                        instrumentCalendar.dateFromComponets(
                            year = instrumentCalendar.get(Calendar.YEAR),
                            month = instrumentCalendar.get(Calendar.MONTH),
                            day = 1,
                            hour = 0,
                            minute = 0,
                            second = 0,
                            millisecond = 0
                        ).timeInMillis

                    }
                }

                else -> {
                    val secondInMillis = 1000L
                    // Second-based periods floor to the whole second.
                    timeFrameStart = (candleStart1 / secondInMillis) * secondInMillis
                }
            }

            // The end first uses the fixed length: month and year codes get their code length in
            // minutes until the trade-hour block replaces it, and codes divisible by 2011 get end
            // == start.
            timeFrameEnd = timeFrameStart + getPeriodMillis(periodValue)

            if (applyTradeHours) { // here we get different time range than request, checking where the start is.

                // Align range for common periods when start should be aligned with the trade time calendar
                when {
                    // The when takes only the first matching branch; periods of exactly 1 or 1440,
                    // week multiples and second or 2011 multiples match none and keep the plain
                    // range.
                    periodValue > 1 && periodValue < 1440 -> {
                        getRange(timeFrameStart, periodValue, symbol, adjustTimeRange, false).let {
                            timeFrameStart = it.start
                            timeFrameEnd = it.end
                        }
                    }

                    // Monthly ranges
                    periodValue >= 43200 && periodValue % 43200 == 0 -> {
                        // Calendar arithmetic gives true month lengths. Example: 86400 → 2 months,
                        // start 1 March → end 1 May.
                        val month = periodValue / 43200
                        // dateFromComponets without arguments only clones, so instrumentCalendar
                        // itself keeps its time here.
                        instrumentCalendar.dateFromComponets().apply {
                            timeInMillis = timeFrameStart
                            add(Calendar.MONTH, month)
                            timeFrameEnd = timeInMillis
                        }

                    }

                    // Yearly ranges
                    periodValue >= 525960 && periodValue % 525960 == 0 -> {
                        // Example: 525960 → 1 year, start 1 January → end 1 January of the next
                        // year.
                        val year = periodValue / 525960
                        instrumentCalendar.dateFromComponets().apply {
                            timeInMillis = timeFrameStart
                            add(Calendar.YEAR, year)
                            timeFrameEnd = timeInMillis
                        }
                    }

                    // Other periods longer than a day
                    periodValue > 1440 && periodValue % 10080 != 0 && periodValue % 10093 != 0 && periodValue % 2011 != 0 -> {
                        // Passing true as getRange's last argument makes it take its plain
                        // DST-offset branch rather than the trade-condition one.
                        getRange(timeFrameStart, periodValue, symbol, adjustTimeRange, true).let {
                            timeFrameStart = it.start
                            timeFrameEnd = it.end
                        }
                    }
                }
            }

            return Pair(timeFrameStart, timeFrameEnd)
        } else {
            return Pair(candleStart1, candleStart1)
        }
    }

    /**
     * Helper function to create date from components
     */
    private fun Calendar.dateFromComponets(
        year: Int? = null,
        month: Int? = null,
        day: Int? = null,
        hour: Int? = null,
        minute: Int? = null,
        second: Int? = null,
        millisecond: Int? = null
    ): Calendar {
        // Works on a clone so the receiver keeps its time; a null argument leaves that field as it
        // was in the clone.
        val calendar = clone() as Calendar
        year?.let { calendar.set(Calendar.YEAR, it) }
        month?.let { calendar.set(Calendar.MONTH, it) }
        day?.let { calendar.set(Calendar.DAY_OF_MONTH, it) }
        hour?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
        minute?.let { calendar.set(Calendar.MINUTE, it) }
        second?.let { calendar.set(Calendar.SECOND, it) }
        millisecond?.let { calendar.set(Calendar.MILLISECOND, it) }
        return calendar
    }

    /**
     * Create a new bar shifted by the given number of periods after this one
     */
    fun createBar(candleStart: Long, periodValue: Int, calculateCloseTime: TradingSessionState?): ChartBar {
        val nextBar = ChartBar(periodValue)
        val periodMillis = getPeriodMillis(periodValue)

        // candleStart is a count of periods to skip, not a time: 0 gives the bar right after this
        // one. Example: start 10:00, 5-minute period, candleStart 2 → 10:15 to 10:20. Codes of
        // zero length give start and end equal to this.startTime.
        nextBar.startTime = this.startTime + (candleStart + 1) * periodMillis
        nextBar.endTime = nextBar.startTime + periodMillis

        // A null periodType keeps the default NONE.
        if (calculateCloseTime != null) {
            nextBar.periodType = calculateCloseTime
        }

        return nextBar
    }

    /**
     * Set OHLC values
     */
    fun setOhlcVolume(open: Double, high: Double, low: Double, close: Double, volume: Double) {
        this.open = open
        this.close = close
        this.high = high
        this.low = low
        this.totalVolume = volume
    }

    /**
     * Set open, close and volume
     */
    fun setOpenCloseVolume(open: Double, close: Double, volume: Double) {
        // High and low are untouched, so a bar built fresh through this stays trade-only.
        this.open = open
        this.close = close
        this.totalVolume = volume
    }

    /**
     * Set new time range
     */
    fun setTimeRange(start: Long, end: Long) {
        this.startTime = start
        this.endTime = end
    }

    /**
     * Check if this bar contains the given time
     */
    fun containsTime(time: Long): Boolean {
        // Half-open range; a bar with startTime == endTime contains no time at all.
        return time >= startTime && time < endTime
    }

    /**
     * Classify a quote relative to this bar
     * Returns: -1 = previous bar, 0 = this bar, 1 = next bar
     */
    fun classifyQuote(
        quote: Quote,
        priceCalculator: PriceCalculator?,
        subscribeLevel: QuoteLevel,
        timeFrameInfo: HistoryRequest
    ): Int {

        // Same time source as the quote constructor, so quotes are judged against the range built
        // there.
        val timeFrom = if (timeFrameInfo.historyType == QuoteType.TRADE)
            quote.openTime else quote.timestamp
        // Checks run in order: earlier quotes are rejected first, time bars then test the end, and
        // tick bars ignore endTime and close only by count. The bar changes only when 0 is
        // returned.
        when {
            timeFrom < startTime -> return -1 // Previous bar
            // With periodValue 0 the range is empty, so any quote not before startTime is sent to
            // the next bar.
            timeFrameInfo.periodValue >= 0 && timeFrom >= endTime -> return 1 // Next bar
            // Example periodValue −3: the constructor sets tickCounter to 1, the next two quotes
            // raise it to 2 and 3, and the fourth returns 1.
            timeFrameInfo.periodValue < 0 && !(tickCounter < -timeFrameInfo.periodValue) -> return 1 // Next bar
            timeFrameInfo.periodValue < 0 -> { // Update tick- period bars
                updateFromQuote(quote, priceCalculator, subscribeLevel, timeFrameInfo)
                tickCounter++

                endTime = timeFrom
                return 0 // Same bar
            }

            else -> { // Update value and return 0 (=same bar)
                updateFromQuote(quote, priceCalculator, subscribeLevel, timeFrameInfo)
                return 0 // Same bar
            }
        }
    }

    // Folds a finer bar into this one. Merge in chronological order: close is overwritten by every
    // merge while open is set only once.
    fun mergeBar(baseInterval: ChartBar, itemtype: QuoteType) {

        // A trade-only source merged for a non-TRADE type adds its tick count as volume; otherwise
        // its totalVolume is added.
        totalVolume += if (baseInterval.isTradeOnly() && itemtype != QuoteType.TRADE) {
            baseInterval.tickCount.toDouble()
        } else baseInterval.totalVolume

        tickCount += baseInterval.tickCount

        if (baseInterval.isTradeOnly()) {
            // setOhlcvFrom builds period-0 BID/ASK bars with the bid in open and the ask in close,
            // so ASK takes close and other types take open.
            val value = if (itemtype == QuoteType.ASK) baseInterval.close else baseInterval.open
            if (value.isNotNaN()) {
                // A NaN high or low is replaced outright, because a comparison with NaN would
                // never pick the new value.
                if (high < value || high.isNaN()) {
                    high = value
                }
                if (low.isNaN() || low > value) {
                    low = value
                }
                close = value
                if (open.isNaN()) {
                    open = value
                }
            }
        } else {
            if (high.isNaN())
                high = baseInterval.high
            else if (baseInterval.high.isNotNaN() && baseInterval.high > high)
                high = baseInterval.high

            if (low.isNaN())
                low = baseInterval.low
            else if (baseInterval.low.isNotNaN() && baseInterval.low < low)
                low = baseInterval.low
            // A NaN source close keeps the current close.
            if (baseInterval.close.isNotNaN())
                close = baseInterval.close
            if (open.isNaN())
                open = baseInterval.open
        }
    }

    /**
     * Update OHLC values from a quote
     */
    fun updateFromQuote(
        quote: Quote,
        priceCalculator: PriceCalculator?,
        subscribeLevel: QuoteLevel,
        timeFrameInfo: HistoryRequest
    ) {
        var priceValue: Double
        var highPrice: Double
        var lowPrice: Double

        // Each branch derives a closing price and candidate high/low. Volume, tickCount and open
        // change inside the branches, before the NaN check below, so they update even when the
        // price turns out NaN.
        when (timeFrameInfo.historyType) {
            QuoteType.BID -> {
                priceValue = quote.getBidPriceAt(priceCalculator, true)
                highPrice = priceValue
                lowPrice = priceValue

                // For minute-based periods the candidates come from the calculator; without a
                // calculator they become NaN and leave high and low unchanged below.
                if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                    highPrice = priceCalculator?.calculateSellPrice(
                        quote.sessionHigh,
                        quote.avgAsk,
                        quote.getSymbol(),
                        true
                    ) ?: Double.NaN

                    lowPrice = priceCalculator?.calculateSellPrice(
                        quote.sessionLow,
                        quote.lowAsk,
                        quote.getSymbol(),
                        true
                    ) ?: Double.NaN
                }

                // Level-1 feeds count each quote as one unit of volume and one tick.
                if (subscribeLevel == QuoteLevel.QUOTE_LEVEL1) {
                    volume += 1
                    tickCount++
                }
                // Daily bars take their open from the calculator applied to sessionClose and
                // avgBid, keeping the current open without one; IDBM sets tickCount to the quote's
                // bar count, −1 when absent.
                if (timeFrameInfo.periodValue == 1440) {
                    open = priceCalculator?.calculateSellPrice(
                        quote.sessionClose,
                        quote.avgBid,
                        quote.getSymbol(),
                        true
                    ) ?: this.open
                    if (subscribeLevel == QuoteLevel.QUOTE_IDBM) {
                        tickCount = quote.getBarCount(timeFrameInfo.historyType) ?: -1
                    }
                }
            }

            QuoteType.ASK -> {
                // Mirrors the BID branch with the ask price and calculateBuyPrice.
                priceValue = quote.getAskPriceAt(priceCalculator, true)
                highPrice = priceValue
                lowPrice = priceValue

                if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                    highPrice = priceCalculator?.calculateBuyPrice(
                        quote.sessionHigh,
                        quote.avgAsk,
                        quote.getSymbol(),
                        true
                    ) ?: Double.NaN

                    lowPrice = priceCalculator?.calculateBuyPrice(
                        quote.sessionLow,
                        quote.lowAsk,
                        quote.getSymbol(),
                        true
                    ) ?: Double.NaN
                }

                if (subscribeLevel == QuoteLevel.QUOTE_LEVEL1) {
                    volume += 1
                    tickCount++
                }
                if (timeFrameInfo.periodValue == 1440) {
                    open = priceCalculator?.calculateBuyPrice(
                        quote.sessionClose,
                        quote.avgBid,
                        quote.getSymbol(),
                        true
                    ) ?: this.open
                    if (subscribeLevel == QuoteLevel.QUOTE_IDBM) {
                        tickCount = quote.getBarCount(timeFrameInfo.historyType) ?: -1
                    }
                }
            }

            QuoteType.TRADE -> {
                priceValue = quote.openPrice
                if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                    // Minute-based trades take high from highAsk and low from diffPercentBase,
                    // keeping the current values when those are NaN; lastPrice then extends either
                    // side only if its field is NaN. Example: high 1.10, highAsk NaN, lastPrice
                    // 1.12 → 1.12.
                    highPrice = quote.highAsk.takeIf { it.isNotNaN() } ?: this.high
                    lowPrice = quote.diffPercentBase.takeIf { it.isNotNaN() } ?: this.low

                    val fLastPrice = quote.lastPrice
                    if (quote.highAsk.isNaN() && fLastPrice.isNotNaN() && (high.isNaN() || fLastPrice > high)) {
                        highPrice = fLastPrice
                    }
                    if (quote.diffPercentBase.isNaN() && fLastPrice.isNotNaN() &&
                        (low.isNaN() || fLastPrice < low)
                    ) {
                        lowPrice = fLastPrice
                    }
                    // Close becomes lastPrice for minute-based periods and openPrice otherwise.
                    priceValue = fLastPrice
                } else {
                    highPrice = priceValue
                    lowPrice = priceValue
                }

                // Level-3 feeds add the quote's closePrice to volume and count one tick.
                if (subscribeLevel == QuoteLevel.QUOTE_LEVEL3) {
                    volume += quote.closePrice
                    tickCount++
                }
                if (timeFrameInfo.periodValue == 1440) {
                    open = quote.highBid.takeIf { it.isNotNaN() } ?: this.open
                    if (subscribeLevel == QuoteLevel.QUOTE_IDBM) {
                        // Daily IDBM replaces, rather than adds to, the volume with prevAskPrice,
                        // or 0 when that is NaN.
                        volume = if (quote.prevAskPrice.isNotNaN()) quote.prevAskPrice else 0.0
                        tickCount = quote.getBarCount(timeFrameInfo.historyType) ?: -1
                    }
                }
            }

            else -> return
        }

        // A NaN price stops here, before close, high or low change.
        if (priceValue.isNaN()) return
        close = priceValue
        // Daily bars overwrite high and low; other periods only extend them. Example: high 1.10,
        // low 1.05, candidates 1.12 → high 1.12, low stays 1.05.
        if (timeFrameInfo.periodValue == 1440) {
            high = if (highPrice.isNotNaN()) highPrice else high
            low = if (lowPrice.isNotNaN()) lowPrice else low
        } else {
            if (highPrice.isNotNaN() && (high.isNaN() || high < highPrice)) {
                high = highPrice
            }
            if (lowPrice.isNotNaN() && (low.isNaN() || low > lowPrice)) {
                low = lowPrice
            }
        }
    }

    /**
     * Set OHLC values from quote
     */
    fun setOhlcvFrom(
        quote: Quote,
        priceCalculator: PriceCalculator?,
        subscribeLevel: QuoteLevel,
        timeFrameInfo: HistoryRequest
    ) {
        // Sets the bar's values from a first quote, overwriting rather than extending them.
        when (timeFrameInfo.historyType) {
            QuoteType.TRADE -> {
                // Period-0 trade bars hold openPrice as both open and close, with closePrice as
                // volume; high and low are untouched, so a fresh bar stays trade-only.
                if (timeFrameInfo.periodValue == 0) {
                    setOpenCloseVolume(quote.openPrice, quote.openPrice, quote.closePrice)
                } else if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                    // Arguments map to open highBid, high highAsk, low diffPercentBase and close
                    // lastPrice; IDBM volume comes from prevAskPrice, 0 when NaN.
                    setOhlcVolume(
                        quote.highBid,
                        quote.highAsk,
                        quote.diffPercentBase,
                        quote.lastPrice,
                        if (subscribeLevel == QuoteLevel.QUOTE_IDBM) {
                            if (quote.prevAskPrice.isNotNaN()) quote.prevAskPrice else 0.0
                        } else quote.closePrice
                    )
                } else {
                    // Other periods start as a flat bar at openPrice.
                    setOhlcVolume(
                        quote.openPrice, quote.openPrice, quote.openPrice, quote.openPrice,
                        quote.closePrice
                    )
                }
            }

            else -> {
                // BID/ASK
                if (timeFrameInfo.periodValue == 0) {
                    // Period-0 bid/ask bars hold the bid in open and the ask in close, with volume
                    // 1; mergeBar later picks one of them by quote type.
                    setOpenCloseVolume(quote.getBidPriceAt(priceCalculator, true), quote.getAskPriceAt(priceCalculator, true), 1.0)
                } else {
                    var open: Double
                    var close: Double
                    var high: Double
                    var low: Double
                    // Volume defaults to 1 and is replaced by the bar count, or 0, for
                    // minute-based IDBM subscriptions.
                    var volume = 1.0
                    when (timeFrameInfo.historyType) {
                        QuoteType.BID -> {
                            // Starts flat at the bid; for minute-based periods the calculator
                            // values fall back to the bid price instead of NaN when no calculator
                            // is given.
                            close = quote.getBidPriceAt(priceCalculator, true)
                            open = close
                            high = close
                            low = close

                            if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                                if (subscribeLevel == QuoteLevel.QUOTE_IDBM) volume =
                                    quote.getBarCount(timeFrameInfo.historyType)?.toDouble() ?: 0.0
                                high = priceCalculator?.calculateSellPrice(
                                    quote.sessionHigh,
                                    quote.avgAsk,
                                    quote.getSymbol(),
                                    true
                                ) ?: close
                                low = priceCalculator?.calculateSellPrice(
                                    quote.sessionLow,
                                    quote.lowAsk,
                                    quote.getSymbol(),
                                    true
                                ) ?: close
                                open = priceCalculator?.calculateSellPrice(quote.sessionClose, quote.avgBid, quote.getSymbol(), true) ?: close
                            }

                            setOhlcVolume(open, high, low, close, volume)
                        }

                        QuoteType.ASK -> {
                            // Same as the BID branch, using the ask price and calculateBuyPrice.
                            close = quote.getAskPriceAt(priceCalculator, true)
                            open = close
                            high = close
                            low = close

                            if (PeriodUtils.isMinuteBased(timeFrameInfo.periodValue)) {
                                if (subscribeLevel == QuoteLevel.QUOTE_IDBM) volume =
                                    quote.getBarCount(timeFrameInfo.historyType)?.toDouble() ?: 0.0
                                high = priceCalculator?.calculateBuyPrice(
                                    quote.sessionHigh,
                                    quote.avgAsk,
                                    quote.getSymbol(),
                                    true
                                ) ?: close
                                low =
                                    priceCalculator?.calculateBuyPrice(
                                        quote.sessionLow,
                                        quote.lowAsk,
                                        quote.getSymbol(),
                                        true
                                    ) ?: close
                                open = priceCalculator?.calculateBuyPrice(quote.sessionClose, quote.avgBid, quote.getSymbol(), true) ?: close
                            }

                            setOhlcVolume(open, high, low, close, volume)
                        }

                        QuoteType.TRADE -> {
                            setOhlcVolume(
                                quote.openPrice, quote.openPrice, quote.openPrice, quote.openPrice,
                                quote.closePrice
                            )
                        }

                        else -> {}
                    }
                }
            }
        }


        // Runs on every path, including types that set no prices, so the first quote always counts
        // as one tick.
        tickCount = 1
    }

    /**
     * Calculate median (PriceHL2) price
     */
    fun getMedianPrice(): Double {
        // Any NaN input gives NaN. Example: high 12, low 8 → 10.
        return (high + low) / 2
    }

    /**
     * Calculate typical (PriceHLC3) price
     */
    fun getTypicalPrice(): Double {
        // Example: high 12, low 8, close 11 → 31 / 3 ≈ 10.33.
        return (high + low + close) / 3
    }

    /**
     * Calculate weighted (PriceHLCC4) price
     */
    fun getWeightedPrice(): Double {
        // Close is counted twice. Example: high 12, low 8, close 11 → 42 / 4 = 10.5.
        return (high + low + close + close) / 4
    }

    /**
     * Check if this is a trade-only bar
     */
    fun isTradeOnly(): Boolean = high.isNaN()

    /**
     * Bars of a period without a fixed duration (ticks) start and end at the same time, so several
     * of them may share one start time.
     */
    fun allowsSameTime(): Boolean = startTime == endTime

    /**
     * Check if bar contains valid price data
     */
    fun isValidBar(): Boolean {
        // Trade-only bars need only an open and a close.
        if (isTradeOnly())
            return open.isNotNaN() && close.isNotNaN()

        // Other bars also need a low that is set and not above close.
        return open.isNotNaN() &&
                close.isNotNaN() &&
                close >= low &&
                low.isNotNaN()
    }

    /**
     * Compare this bar to another bar
     */
    override fun compareTo(other: ChartBar): Int {
        // Orders by start first; ties are broken by open and then close only when this bar is
        // trade-only, so tick bars sharing a start time still get a stable order. Double.compareTo
        // treats NaN as equal to NaN and greater than any number.
        var result = startTime.compareTo(other.startTime)
        if (result == 0 && isTradeOnly()) {
            result = open.compareTo(other.open)
            if (result == 0)
                result = close.compareTo(other.close)
        }
        return result
    }

    override fun hashCode(): Int {
        // The hash depends only on startTime, so bars sharing a start, such as tick bars, share a
        // hash.
        return startTime.hashCode()
    }

    /**
     * Helper data class for time range
     */
    data class StartEndTime(
        val start: Long,
        val end: Long
    )

}
