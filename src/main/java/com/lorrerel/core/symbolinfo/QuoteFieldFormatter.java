/*
 * Turns one watchlist field of a quote into a display row (SingleKeyItem) that holds the value
 * text and a color. format is the only public entry. It derives a spread plan from the account,
 * picks a private formatter by field, and then adds the field's key label, view ids, the field
 * itself and a default color when none was chosen. A formatter returns null when its field does
 * not apply to the symbol: no funding, the wrong quote type, or an option with no underlying
 * quote. format then returns null too. Missing numbers (NaN, null or empty values) show the
 * no_value_one string instead of a number. The only state held is the context and the simpleMode
 * flag; accounts, settings, plans and strings come from the app-wide AppSettings, ApiManager and
 * StringResources objects.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.MarkupSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.AssetAccountResolver;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.FundingFeeType;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.profinanceapi.utils.BlackScholes;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds one SingleKeyItem row for each WatchlistField of a quote. The simpleMode flag switches only
 * bid, ask, last, open, high, low and previous close to CoverageLevel.SIMPLE. Every other price
 * uses the symbol's default format.
 */
public class QuoteFieldFormatter {
    /**
     * Used to resolve colors, both the sign colors from NumberFormatter.signColor and the theme
     * attribute colors via getColorFromAttr. The lambdas read it back through getContext.
     */
    private final Context context;
    /**
     * Fixed for the life of the formatter, so every row built by one instance uses the same price
     * coverage choice.
     */
    private final boolean simpleMode;

    public QuoteFieldFormatter(Context context, boolean simpleMode) {
        this.context = context;
        this.simpleMode = simpleMode;
    }

    /**
     * Gives the funding rate plus the account's markup as a percent. It returns null, so the row
     * is left out, when the symbol has no funding, when the plan cache holds no plan for the
     * current account's funding plan id, or when that plan has no markup rule for the symbol. A
     * missing or non-finite rate still yields a row, showing the no-value text.
     */
    private final SingleKeyItem formatFunding(QuoteData quote) {
        if (!quote.getSymbol().hasFunding()) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // The account comes from the app-wide settings, not from the account passed to format, so
        // the funding markup always follows the current account.
        Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        // The plan cache is read as a raw Map keyed by the funding plan id, and the hit is cast to
        // AssetAccountResolver. A missing key gives null, which is handled just below.
        AssetAccountResolver plan = (AssetAccountResolver) ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getAlertsById())
                .get(account.getFundingPlanId());
        if (plan == null) {
            return null;
        }
        MarkupSettings rule = plan.findAccount(quote.getSymbol());
        if (rule == null) {
            return null;
        }
        // The rate is a boxed Double. A null, infinite or NaN rate skips the fee math entirely and
        // falls through to the no-value text.
        Double fundingRate = quote.getFundingRate();
        String text;
        if (fundingRate != null && !Double.isInfinite(fundingRate) && !Double.isNaN(fundingRate)) {
            double rate = fundingRate;
            FundingFeeType feeType = rule.getMarkupType();
            double fee;
            // Fee in percent: a fixed addition, or a share of the funding rate itself
            if (feeType == FundingFeeType.FIXED_PERCENT) {
                // FIXED_PERCENT example: a rate of 0.0001 becomes 0.01 percent, and a markup value
                // of 0.05 brings the fee to 0.06.
                fee = rate * 100 + rule.getMarkupValue();
            } else if (feeType == FundingFeeType.PERCENT_FROM_FUNDING_RATE) {
                // PERCENT_FROM_FUNDING_RATE scales the rate by (1 + markup/100). For example, a
                // rate of 0.0001 with markup 20 gives 0.01 + 0.2 × 0.01 = 0.012 percent. Any other
                // fee type shows 0.
                double hundred = 100;
                fee = rate * hundred + rule.getMarkupValue() / hundred * rate * hundred;
            } else {
                fee = 0.0;
            }
            // The fee is first rounded to 6 decimals and then formatted by formatWithDigits with 6
            // and 2. If formatting gives null, the no-value text is shown in place of a percent.
            String formatted = NumberUtils.formatWithDigits(NumberFormatter.round(fee, 6, (RoundingMode) null), 6, 2);
            if (formatted != null) {
                text = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), formatted);
            } else {
                text = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(text);
        return item;
    }

    /**
     * The bid price is taken through the account's spread plan, so it can differ from the raw
     * quote bid. The text is colored by the sign of the bid trend, not by the price.
     */
    private final SingleKeyItem formatBid(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(simpleMode
                ? quote.getSymbol().formatPrice(QuoteData.getBidPriceAt$default(quote, spreadPlan, false, 2, null), true, true, CoverageLevel.SIMPLE)
                : quote.getSymbol().formatPrice(QuoteData.getBidPriceAt$default(quote, spreadPlan, false, 2, null), true, true, CoverageLevel.NONE));
        item.setColorValue(NumberFormatter.signColor(quote.getBidTrend(), context));
        return item;
    }

    /**
     * Shows the current asset's available funds. This row does not read the quote at all, so its
     * value is the same for every symbol. The key set here matches the one format sets again
     * afterwards from the same field resource.
     */
    private final SingleKeyItem formatAvailableFunds() {
        AccountMetrics metrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(WatchlistField.AVAILABLE_FUNDS.getStrResId()));
        // The lambda passed to formatNumber receives the number and sets the color from its sign,
        // so negative funds get the negative sign color.
        double availableFunds = metrics.getAvailableFunds();
        // The funds show with the asset's precision. The callback colors the value by its sign.
        item.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(availableFunds,
                metrics.getPrecision(), (Function1<Double, Unit>) value -> {
                    item.setColorValue(NumberFormatter.signColor(value, getContext()));
                    return Unit.INSTANCE;
                }), metrics, CoverageLevel.SIMPLE));
        return item;
    }

    /**
     * Shows how long is left until the next funding time. It returns null for symbols without
     * funding, like formatFunding.
     */
    private final SingleKeyItem formatCountdown(QuoteData quote) {
        if (!quote.getSymbol().hasFunding()) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Long fundingTime = quote.getNextFundingTime();
        // Time left until the next funding, shown as a UTC clock value
        long remaining = (fundingTime != null ? fundingTime.longValue() : 0L) - new Date().getTime();
        String text;
        if (remaining > 0L) {
            // The remaining milliseconds are formatted as a Date near the epoch in UTC, so only
            // the time of day is read. For example, 3,723,000 ms gives hour 01, minute 02 and
            // second 03. Only the time-of-day fields show, so 25 hours left would read as 01
            // hours.
            text = DateExtensionsKt.formatWithPattern$default(new Date(remaining), DatePattern.HHmmss, null,
                    TimeZone.getTimeZone("UTC"), 2, null);
            if (text == null) {
                text = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(text);
        return item;
    }

    /**
     * Mirrors formatBid for the ask side: the price comes through the spread plan and the color
     * from the ask trend sign.
     */
    private final SingleKeyItem formatAsk(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(simpleMode
                ? quote.getSymbol().formatPrice(QuoteData.getAskPriceAt$default(quote, spreadPlan, false, 2, null), true, true, CoverageLevel.SIMPLE)
                : quote.getSymbol().formatPrice(QuoteData.getAskPriceAt$default(quote, spreadPlan, false, 2, null), true, true, CoverageLevel.NONE));
        item.setColorValue(NumberFormatter.signColor(quote.getAskTrend(), context));
        return item;
    }

    /**
     * Volume is shown only when the bid or the ask quote type is TRADE. Otherwise it returns null
     * and format drops the row. formatTicks uses the opposite test.
     */
    private final SingleKeyItem formatVolume(QuoteData quote) {
        if (quote.getSymbol().getInstrument().getBidQuoteType() != QuoteType.TRADE
                && quote.getSymbol().getInstrument().getAskQuoteType() != QuoteType.TRADE) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // A null volume becomes NaN, so both a missing and a NaN volume end in the no-value text.
        // A real volume is abbreviated with one digit.
        Double volume = quote.getVolume() != null ? Double.valueOf(quote.getVolume().doubleValue()) : Double.valueOf(Double.NaN);
        String text = null;
        if (NumberUtils.isNotNaN(volume.doubleValue())) {
            text = NumberFormatter.formatAbbreviated(volume.doubleValue(), 1);
        }
        if (text == null) {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(text);
        return item;
    }

    /**
     * Shows the price difference against the session close that getSessionCloseAt gives through
     * the spread plan. It uses the symbol's price decimals. The callback colors the row by the
     * sign of the difference.
     */
    private final SingleKeyItem formatChange(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(NumberFormatter.formatNumber(
                quote.getPriceDifference(QuoteData.getSessionCloseAt$default(quote, spreadPlan, false, 2, null)),
                quote.getSymbol().getPriceDecimals(), (Function1<Double, Unit>) value -> {
                    item.setColorValue(NumberFormatter.signColor(value, getContext()));
                    return Unit.INSTANCE;
                }));
        return item;
    }

    /**
     * Covers the case formatVolume leaves out: when neither the bid nor the ask quote type is
     * TRADE, the bar count for the bid quote type is shown. When either side is TRADE it returns
     * null.
     */
    private final SingleKeyItem formatTicks(QuoteData quote) {
        if (quote.getSymbol().getInstrument().getBidQuoteType() != QuoteType.TRADE
                && quote.getSymbol().getInstrument().getAskQuoteType() != QuoteType.TRADE) {
            SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            Long ticks = quote.getBarCount(quote.getSymbol().getInstrument().getBidQuoteType());
            String text;
            // The no-value text is used when there is no bar count or when formatting the count
            // gives null. The assignment inside the condition keeps the formatted text otherwise.
            if (ticks == null || (text = NumberFormatter.formatNumber(ticks.longValue(), 0)) == null) {
                text = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
            item.setValue(text);
            return item;
        }
        return null;
    }

    /**
     * Takes the percent change against the same session close used by formatChange. An infinite or
     * NaN percent shows the no-value text and sets no color, so format later applies the field's
     * default color.
     */
    private final SingleKeyItem formatChangePercent(QuoteData quote, PriceCalculator spreadPlan) {
        double changePercent = quote.getPriceDifferencePercent(QuoteData.getSessionCloseAt$default(quote, spreadPlan, false, 2, null));
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String text;
        if (!Double.isInfinite(changePercent) && !Double.isNaN(changePercent)) {
            // Two decimals go into the percent placeholder string. The color comes from the sign
            // of the percent, through the callback.
            text = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder),
                    NumberFormatter.formatNumber(changePercent, 2, (Function1<Double, Unit>) value -> {
                        item.setColorValue(NumberFormatter.signColor(value, getContext()));
                        return Unit.INSTANCE;
                    }, null, 4, null));
        } else {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(text);
        return item;
    }

    /**
     * Settlement price comes from the symbol, not the quote. The row is built with its value in
     * the constructor and no color, so format gives it the default color.
     */
    private final SingleKeyItem formatSettlementPrice(QuoteData quote) {
        return Double.isNaN(quote.getSymbol().getSettlementPrice())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getSymbol().formatPrice(quote.getSymbol().getSettlementPrice(), true, true, CoverageLevel.NONE), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * The last price is read straight from the quote rather than through the spread plan. The
     * color follows the sign of the last trend.
     */
    private final SingleKeyItem formatLast(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double last = quote.getLastPrice();
        SymbolInfo symbol = quote.getSymbol();
        CoverageLevel mode;
        int mask;
        if (simpleMode) {
            mode = CoverageLevel.SIMPLE;
            mask = 6;
        } else {
            mode = null;
            mask = 14;
        }
        // The mask picks the formatPrice arguments. 6 and 14 both set bits 2 and 4, so the two
        // flags are always true. Only 14 has bit 8 (14 & 8 = 8), which gives CoverageLevel.NONE.
        // With 6, 6 & 8 = 0, so the mode chosen above (SIMPLE) is used.
        item.setValue(symbol.formatPrice(last, (mask & 2) != 0 ? true : false, (mask & 4) != 0 ? true : false, (mask & 8) != 0 ? CoverageLevel.NONE : mode));
        item.setColorValue(NumberFormatter.signColor(quote.getLastTrend(), context));
        return item;
    }

    /**
     * The previous settlement price is read from the quote, unlike the current settlement price,
     * which is read from the symbol.
     */
    private final SingleKeyItem formatPrevSettlementPrice(QuoteData quote) {
        return Double.isNaN(quote.getPrevSettlementPrice())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getSymbol().formatPrice(quote.getPrevSettlementPrice(), true, true, CoverageLevel.NONE), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * Spread is measured in ticks, not in price units. Ask and bid both go through the spread plan
     * and are each turned into ticks by the symbol before subtracting.
     */
    private final SingleKeyItem formatSpread(QuoteData quote, PriceCalculator spreadPlan) {
        double ask = QuoteData.getAskPriceAt$default(quote, spreadPlan, false, 2, null);
        double bid = QuoteData.getBidPriceAt$default(quote, spreadPlan, false, 2, null);
        // If either side is NaN the whole row shows the no-value text. Otherwise the tick
        // difference is formatted with 0 decimals and followed by a space and the ticks label.
        String text = NumberUtils.isNotNaN(ask) && NumberUtils.isNotNaN(bid)
                ? NumberFormatter.formatNumber(quote.getSymbol().getTicksForPrice(ask) - quote.getSymbol().getTicksForPrice(bid), 0)
                + " " + StringResources.INSTANCE.getString(R.string.wl_spread_ticks)
                : StringResources.INSTANCE.getString(R.string.no_value_one);
        return new SingleKeyItem(null, text, 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * The quote supplies both the NaN check and the already formatted traded value, so no number
     * formatting happens here.
     */
    private final SingleKeyItem formatTradedValue(QuoteData quote) {
        return Double.isNaN(quote.getTradedValue())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getFormattedTradedValue(), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * The session open goes through the spread plan, with the same mask choice as formatLast. No
     * color is set, so format applies the field's default color.
     */
    private final SingleKeyItem formatOpen(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double open = QuoteData.getSessionOpenAt$default(quote, spreadPlan, false, 2, null);
        SymbolInfo symbol = quote.getSymbol();
        CoverageLevel mode;
        int mask;
        if (simpleMode) {
            mode = CoverageLevel.SIMPLE;
            mask = 6;
        } else {
            mode = null;
            mask = 14;
        }
        item.setValue(symbol.formatPrice(open, (mask & 2) != 0 ? true : false, (mask & 4) != 0 ? true : false, (mask & 8) != 0 ? CoverageLevel.NONE : mode));
        return item;
    }

    /**
     * Like formatTradedValue: a NaN check on the raw value, then the quote's own formatted
     * off-exchange volume text.
     */
    private final SingleKeyItem formatOffExchangeVolume(QuoteData quote) {
        return Double.isNaN(quote.getOffExchangeVolume())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getFormattedOffExchangeVolume(), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * Session high through the spread plan, with the same coverage mask as formatLast and no color
     * of its own.
     */
    private final SingleKeyItem formatHigh(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double high = QuoteData.getSessionHighAt$default(quote, spreadPlan, false, 2, null);
        SymbolInfo symbol = quote.getSymbol();
        CoverageLevel mode;
        int mask;
        if (simpleMode) {
            mode = CoverageLevel.SIMPLE;
            mask = 6;
        } else {
            mode = null;
            mask = 14;
        }
        item.setValue(symbol.formatPrice(high, (mask & 2) != 0 ? true : false, (mask & 4) != 0 ? true : false, (mask & 8) != 0 ? CoverageLevel.NONE : mode));
        return item;
    }

    /**
     * Same pattern as the other off-exchange row, using the quote's formatted off-exchange value.
     */
    private final SingleKeyItem formatOffExchangeValue(QuoteData quote) {
        return Double.isNaN(quote.getOffExchangeValue())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getFormattedOffExchangeValue(), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * Session low through the spread plan, with the same coverage mask as formatLast and no color
     * of its own.
     */
    private final SingleKeyItem formatLow(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double low = QuoteData.getSessionLowAt$default(quote, spreadPlan, false, 2, null);
        SymbolInfo symbol = quote.getSymbol();
        CoverageLevel mode;
        int mask;
        if (simpleMode) {
            mode = CoverageLevel.SIMPLE;
            mask = 6;
        } else {
            mode = null;
            mask = 14;
        }
        item.setValue(symbol.formatPrice(low, (mask & 2) != 0 ? true : false, (mask & 4) != 0 ? true : false, (mask & 8) != 0 ? CoverageLevel.NONE : mode));
        return item;
    }

    /**
     * The indicative auction price is formatted with the symbol's price rules at
     * CoverageLevel.NONE, whatever simpleMode is.
     */
    private final SingleKeyItem formatIndicativeAuctionPrice(QuoteData quote) {
        return Double.isNaN(quote.getIndicativeAuctionPrice())
                ? new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null)
                : new SingleKeyItem(null, quote.getSymbol().formatPrice(quote.getIndicativeAuctionPrice(), true, true, CoverageLevel.NONE), 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * Previous close is the same getSessionCloseAt value that formatChange and formatChangePercent
     * measure against, formatted with the coverage mask.
     */
    private final SingleKeyItem formatPrevClose(QuoteData quote, PriceCalculator spreadPlan) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double prevClose = QuoteData.getSessionCloseAt$default(quote, spreadPlan, false, 2, null);
        SymbolInfo symbol = quote.getSymbol();
        CoverageLevel mode;
        int mask;
        if (simpleMode) {
            mode = CoverageLevel.SIMPLE;
            mask = 6;
        } else {
            mode = null;
            mask = 14;
        }
        item.setValue(symbol.formatPrice(prevClose, (mask & 2) != 0 ? true : false, (mask & 4) != 0 ? true : false, (mask & 8) != 0 ? CoverageLevel.NONE : mode));
        return item;
    }

    /**
     * A known strike gets the theme's color_number_strike color. A NaN strike shows the no-value
     * text with no color, so format falls back to the default color.
     */
    private final SingleKeyItem formatStrike(QuoteData quote) {
        SingleKeyItem item;
        if (Double.isNaN(quote.getSymbol().getStrikePrice())) {
            item = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                    null, 509, null);
        } else {
            item = new SingleKeyItem(null, quote.getSymbol().formatPrice(quote.getSymbol().getStrikePrice(), true, true, CoverageLevel.NONE), 0, 0, 0, null, null, 0, null, 509, null);
            item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_number_strike, null, false, 6, null));
        }
        return item;
    }

    /**
     * Implied volatility needs the option's price, picked by the configured IV calculation price
     * through the spread plan, and the underlying's current bar price. With no parent symbol or no
     * primary quote on it, the method returns null and the row is left out.
     */
    private final SingleKeyItem formatImpliedVolatility(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        // Days to expiry are cut to a whole int before they reach the model, so 2.9 days counts as
        // 2.
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                // Only OPTION_CALL_VANILLA passes true for the call flag. Every other derivative
                // type is priced with false.
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                String text;
                if (Double.isNaN(volatility)) {
                    text = StringResources.INSTANCE.getString(R.string.no_value_one);
                } else if (!Double.isInfinite(volatility)) {
                    // The model value is a fraction, scaled by 100 and shown with 3 decimals:
                    // 0.2534 becomes 25.34 before formatting. The color follows its sign.
                    text = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder),
                            NumberFormatter.formatNumber(volatility * 100, 3, (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                } else {
                    // An infinite volatility shows the dedicated infinite string rather than the
                    // no-value text.
                    text = StringResources.INSTANCE.getString(R.string.infinite);
                }
                item.setValue(text);
                return item;
            }
        }
        return null;
    }

    /**
     * The auction end time is shown as the quote's raw string. Both null and the string "-1" mean
     * no value.
     */
    private final SingleKeyItem formatAuctionEndTime(QuoteData quote) {
        String endTime = quote.getAuctionEndTime();
        if (endTime != null && !endTime.equals("-1")) {
            return new SingleKeyItem(null, endTime, 0, 0, 0, null, null, 0, null, 509, null);
        }
        return new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null);
    }

    /**
     * Delta repeats the implied volatility steps of formatImpliedVolatility and feeds that
     * volatility, the truncated days, the underlying price, strike, rate and call flag into the
     * delta call. It returns null when there is no underlying quote.
     */
    private final SingleKeyItem formatDelta(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                double delta = BlackScholes.INSTANCE.delta(volatility, daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(),
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                if (Double.isNaN(delta)) {
                    item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else {
                    // The digit count comes from precisionFor applied to delta with 2 and 4, so
                    // small and large deltas can show different decimals. The color follows
                    // delta's sign.
                    item.setValue(NumberFormatter.formatNumber(delta, StringUnescaper.Precision.precisionFor(delta, 2, 4),
                            (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Remaining quantity is turned into a BigDecimal through its decimal string. A value like 0.1
     * becomes exactly 0.1 rather than its binary double expansion, and the symbol then formats it
     * as a quantity.
     */
    private final SingleKeyItem formatRemainingQty(QuoteData quote) {
        if (NumberUtils.isNotNaN(quote.getRemainingQty())) {
            return new SingleKeyItem(null, quote.getSymbol().formatQtyFromAbsolute(
                    new BigDecimal(String.valueOf(quote.getRemainingQty())), null, false), 0, 0, 0, null, null, 0,
                    null, 509, null);
        }
        return new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null);
    }

    /**
     * Theta follows the same volatility-then-greek flow as formatDelta, including the call flag.
     * Only NaN is replaced by the no-value text.
     */
    private final SingleKeyItem formatTheta(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                double theta = BlackScholes.INSTANCE.theta(volatility, daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(),
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                if (Double.isNaN(theta)) {
                    item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else {
                    item.setValue(NumberFormatter.formatNumber(theta, StringUnescaper.Precision.precisionFor(theta, 2, 4),
                            (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Side code 0 shows the buy label and any positive code shows the sell label. A negative code,
     * such as -1, shows the no-value text.
     */
    private final SingleKeyItem formatRemainingQtySide(QuoteData quote) {
        if (quote.getRemainingQtySide() >= 0) {
            StringResources resources;
            int resId;
            if (quote.getRemainingQtySide() == 0) {
                resources = StringResources.INSTANCE;
                resId = R.string.oe_buy;
            } else {
                resources = StringResources.INSTANCE;
                resId = R.string.oe_sell;
            }
            String side = resources.getString(resId);
            return new SingleKeyItem(null, side, 0, 0, 0, null, null, 0, null, 509, null);
        }
        return new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0,
                null, 509, null);
    }

    /**
     * Gamma uses the same implied volatility flow, but the gamma call takes no call flag, so calls
     * and puts go through the same arguments.
     */
    private final SingleKeyItem formatGamma(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                double gamma = BlackScholes.INSTANCE.gamma(volatility, daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate());
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                if (Double.isNaN(gamma)) {
                    item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else {
                    item.setValue(NumberFormatter.formatNumber(gamma, StringUnescaper.Precision.precisionFor(gamma, 2, 4),
                            (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                }
                return item;
            }
        }
        return null;
    }

    /**
     * The 52-week high is read from the quote and formatted with the symbol's price rules at
     * CoverageLevel.NONE. NaN shows the no-value text.
     */
    private final SingleKeyItem formatFiftyTwoWeekHigh(QuoteData quote) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(Double.isNaN(quote.getFiftyTwoWeekHigh()) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : quote.getSymbol().formatPrice(quote.getFiftyTwoWeekHigh(), true, true, CoverageLevel.NONE));
        return item;
    }

    /**
     * Vega, like gamma, is computed without the call flag from the same implied volatility inputs.
     * A missing underlying quote returns null.
     */
    private final SingleKeyItem formatVega(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                double vega = BlackScholes.INSTANCE.vega(volatility, daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate());
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                if (Double.isNaN(vega)) {
                    item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else {
                    item.setValue(NumberFormatter.formatNumber(vega, StringUnescaper.Precision.precisionFor(vega, 2, 4),
                            (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                }
                return item;
            }
        }
        return null;
    }

    /**
     * The 52-week low mirrors formatFiftyTwoWeekHigh.
     */
    private final SingleKeyItem formatFiftyTwoWeekLow(QuoteData quote) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(Double.isNaN(quote.getFiftyTwoWeekLow()) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : quote.getSymbol().formatPrice(quote.getFiftyTwoWeekLow(), true, true, CoverageLevel.NONE));
        return item;
    }

    /**
     * Rho passes the call flag like delta and theta. The digit count comes from precisionFor with
     * 2 and 4, and the color follows its sign.
     */
    private final SingleKeyItem formatRho(QuoteData quote, PriceCalculator spreadPlan) {
        SymbolInfo symbol = quote.getSymbol();
        int daysToExpiration = (int) symbol.getDaysToExpiry();
        double optionPrice = symbol.getPrimaryCalc().getPriceAt(spreadPlan, AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice());
        SymbolInfo underlying = symbol.getParentSymbol();
        if (underlying != null) {
            QuoteData underlyingQuote = underlying.getPrimaryCalc();
            if (underlyingQuote != null) {
                double underlyingPrice = underlyingQuote.getCurrentBarPrice(spreadPlan);
                double volatility = BlackScholes.INSTANCE.impliedVolatility(daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(), optionPrice,
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                double rho = BlackScholes.INSTANCE.rho(volatility, daysToExpiration, 0, underlyingPrice, symbol.getStrikePrice(),
                        AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate(),
                        symbol.getDerivativeType() == InstrumentType2.OPTION_CALL_VANILLA);
                SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                if (Double.isNaN(rho)) {
                    item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else {
                    item.setValue(NumberFormatter.formatNumber(rho, StringUnescaper.Precision.precisionFor(rho, 2, 4),
                            (Function1<Double, Unit>) value -> {
                                item.setColorValue(NumberFormatter.signColor(value, getContext()));
                                return Unit.INSTANCE;
                            }, null, 4, null));
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Open interest comes from the instrument and is abbreviated with one digit. Zero or negative
     * values show the no-value text, so an open interest of exactly 0 is not displayed as a
     * number.
     */
    private final SingleKeyItem formatOpenInterest(QuoteData quote) {
        SymbolInfo symbol = quote.getSymbol();
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(symbol.getInstrument().getOpenInterest() > 0L
                ? NumberFormatter.formatAbbreviated(symbol.getInstrument().getOpenInterest(), 1)
                : StringResources.INSTANCE.getString(R.string.no_value_one));
        return item;
    }

    /**
     * Shows the lower and upper limits as one range. Each side is replaced by the no-value text on
     * its own. For example, low 95.5 with a NaN high shows the formatted low, then " - ", then the
     * no-value text.
     */
    private final SingleKeyItem formatDpr(QuoteData quote) {
        double lowLimit = quote.getSymbol().getLowerLimit();
        double highLimit = quote.getSymbol().getUpperLimit();
        String lowText = Double.isNaN(lowLimit) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : quote.getSymbol().formatPrice(lowLimit, true, true, CoverageLevel.NONE);
        String highText = Double.isNaN(highLimit) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : quote.getSymbol().formatPrice(highLimit, true, true, CoverageLevel.NONE);
        // When both limits are NaN, a single no-value text is shown instead of two joined by a
        // dash.
        String text = Double.isNaN(lowLimit) && Double.isNaN(highLimit)
                ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : lowText + " - " + highText;
        return new SingleKeyItem(null, text, 0, 0, 0, null, null, 0, null, 509, null);
    }

    /**
     * Bid size is divided by the contract size only when the quote manager's amount-in-lots
     * setting is on. A null contract size also divides by 1. For example, a size of 2500 with
     * contract size 100 in lots mode shows 25.
     */
    private final SingleKeyItem formatBidSize(QuoteData quote) {
        String text;
        if (Double.isNaN(quote.getBidSize())) {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            BigDecimal lotSize = quote.getSymbol().getContractSize();
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                lotSize = null;
            }
            BigDecimal divisor = lotSize == null ? BigDecimal.ONE : lotSize;
            // The double goes through its decimal string into BigDecimal before the division, and
            // the symbol's own quantity rules format the quotient.
            text = NumberUtils.formatForInstrument(NumberUtils.divideWithMaxScale(new BigDecimal(String.valueOf(quote.getBidSize())), divisor),
                    quote.getSymbol(), null);
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(text);
        // The primary text color is set explicitly, so format never applies the field's default
        // color to this row.
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * Ask size uses the same lot division and primary text color as formatBidSize.
     */
    private final SingleKeyItem formatAskSize(QuoteData quote) {
        String text;
        if (Double.isNaN(quote.getAskSize())) {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            BigDecimal lotSize = quote.getSymbol().getContractSize();
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                lotSize = null;
            }
            BigDecimal divisor = lotSize == null ? BigDecimal.ONE : lotSize;
            text = NumberUtils.formatForInstrument(NumberUtils.divideWithMaxScale(new BigDecimal(String.valueOf(quote.getAskSize())), divisor),
                    quote.getSymbol(), null);
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(text);
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * Last size divides the last traded volume the same way as the bid and ask sizes.
     */
    private final SingleKeyItem formatLastSize(QuoteData quote) {
        String text;
        if (Double.isNaN(quote.getLastTradedVolume())) {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            BigDecimal lotSize = quote.getSymbol().getContractSize();
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                lotSize = null;
            }
            BigDecimal divisor = lotSize == null ? BigDecimal.ONE : lotSize;
            text = NumberUtils.formatForInstrument(NumberUtils.divideWithMaxScale(new BigDecimal(String.valueOf(quote.getLastTradedVolume())), divisor),
                    quote.getSymbol(), null);
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setValue(text);
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * An empty or null venue name shows the no-value text. The row always uses the primary text
     * color.
     */
    private final SingleKeyItem formatAskVenue(QuoteData quote) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String venue = quote.getAskVenue();
        if (venue == null || venue.length() == 0) {
            venue = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(venue);
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * Same as formatAskVenue for the bid venue.
     */
    private final SingleKeyItem formatBidVenue(QuoteData quote) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String venue = quote.getBidVenue();
        if (venue == null || venue.length() == 0) {
            venue = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(venue);
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * Same as formatAskVenue for the last-trade venue.
     */
    private final SingleKeyItem formatLastVenue(QuoteData quote) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String venue = quote.getLastVenue();
        if (venue == null || venue.length() == 0) {
            venue = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(venue);
        item.setColorValue(ContextKt.getColorFromAttr$default(context, R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * The sign-coloring lambdas call this getter to reach the stored context.
     */
    public final Context getContext() {
        return context;
    }

    /**
     * Entry point for building one row. account may be null, and then every formatter gets a null
     * spread plan. quote must not be null for any field except AVAILABLE_FUNDS, since the other
     * formatters read from it. A null field returns null, and so does any formatter that finds its
     * field does not apply.
     */
    public final SingleKeyItem format(WatchlistField field, QuoteData quote, Position account) {
        PriceCalculator spreadPlan;
        // The spread plan is evaluated for the quote's symbol even before the field is checked. It
        // is shared by every price lookup that takes one.
        if (account != null) {
            spreadPlan = account.evaluate(quote.getSymbol());
        } else {
            spreadPlan = null;
        }
        if (field == null) {
            return null;
        }
        SingleKeyItem item;
        switch (field) {
            // Every WatchlistField constant needs a case here. An unhandled constant reaches the
            // default branch and throws.
            case AVAILABLE_FUNDS:
                item = formatAvailableFunds();
                break;
            case BID:
                item = formatBid(quote, spreadPlan);
                break;
            case ASK:
                item = formatAsk(quote, spreadPlan);
                break;
            case CHANGE:
                item = formatChange(quote, spreadPlan);
                break;
            case CHANGE_PERCENT:
                item = formatChangePercent(quote, spreadPlan);
                break;
            case LAST:
                item = formatLast(quote, spreadPlan);
                break;
            case SPREAD:
                item = formatSpread(quote, spreadPlan);
                break;
            case VOLUME:
                item = formatVolume(quote);
                break;
            case OPEN:
                item = formatOpen(quote, spreadPlan);
                break;
            case HIGH:
                item = formatHigh(quote, spreadPlan);
                break;
            case LOW:
                item = formatLow(quote, spreadPlan);
                break;
            case PREV_CLOSE:
                item = formatPrevClose(quote, spreadPlan);
                break;
            case TICKS:
                item = formatTicks(quote);
                break;
            case SETTLEMENT_PRICE:
                item = formatSettlementPrice(quote);
                break;
            case PREV_SETTLEMENT_PRICE:
                item = formatPrevSettlementPrice(quote);
                break;
            case TRADED_VALUE:
                item = formatTradedValue(quote);
                break;
            case OFF_EXCH_VOLUME:
                item = formatOffExchangeVolume(quote);
                break;
            case OFF_EXCH_VALUE:
                item = formatOffExchangeValue(quote);
                break;
            case INDICATIVE_AUCTION_PRICE:
                item = formatIndicativeAuctionPrice(quote);
                break;
            case AUCTION_END_TIME:
                item = formatAuctionEndTime(quote);
                break;
            case REMAINING_QTY:
                item = formatRemainingQty(quote);
                break;
            case REMAINING_QTY_SIDE:
                item = formatRemainingQtySide(quote);
                break;
            case FIFTY_TWO_WH:
                item = formatFiftyTwoWeekHigh(quote);
                break;
            case FIFTY_TWO_WL:
                item = formatFiftyTwoWeekLow(quote);
                break;
            case DPR:
                item = formatDpr(quote);
                break;
            case IV:
                item = formatImpliedVolatility(quote, spreadPlan);
                break;
            case OI:
                item = formatOpenInterest(quote);
                break;
            case DELTA:
                item = formatDelta(quote, spreadPlan);
                break;
            case GAMMA:
                item = formatGamma(quote, spreadPlan);
                break;
            case VEGA:
                item = formatVega(quote, spreadPlan);
                break;
            case THETA:
                item = formatTheta(quote, spreadPlan);
                break;
            case RHO:
                item = formatRho(quote, spreadPlan);
                break;
            case STRIKE:
                item = formatStrike(quote);
                break;
            case SIZE_ASK:
                item = formatAskSize(quote);
                break;
            case SIZE_BID:
                item = formatBidSize(quote);
                break;
            case SIZE_LAST:
                item = formatLastSize(quote);
                break;
            case VENUE_ASK:
                item = formatAskVenue(quote);
                break;
            case VENUE_BID:
                item = formatBidVenue(quote);
                break;
            case VENUE_LAST:
                item = formatLastVenue(quote);
                break;
            case FUNDING:
                item = formatFunding(quote);
                break;
            case COUNTDOWN:
                item = formatCountdown(quote);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Key, view ids and data object are attached only to non-null rows. The key always comes
        // from the field, so it replaces any key a formatter set.
        if (item != null) {
            item.setKey(StringResources.INSTANCE.getString(field.getStrResId()));
        }
        if (item != null) {
            item.setIds(field.getKeyResId(), field.getValueResId());
        }
        if (item != null) {
            item.setDataObject(field);
        }
        // -1 means no color was chosen by the field formatter
        if (item != null && item.getColor() == -1) {
            // Rows whose formatter set no color, such as open, high or settlement price, get the
            // theme color named by the field's default color attribute. Rows already colored by
            // sign or theme keep their color.
            item.setColorValue(ContextKt.getColorFromAttr$default(context, field.getDefaultColorResId(), null, false, 6, null));
        }
        return item;
    }
}
