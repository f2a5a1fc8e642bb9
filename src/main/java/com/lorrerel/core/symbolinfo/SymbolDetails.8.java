package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberUtils;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the rows of the symbol information view. Every item method returns either a label/value
 * row or null when the row does not apply to the current symbol, so callers have to skip nulls.
 */
public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private MarginSettings intradayPosition;
    private TradingCalendar exchangeInfo;
    private PriceLimitType symbolData;
    private final String displayTitle;
    private final String displaySubtitle;

    private final SingleKeyItem lowLimitItem(PriceCalculator primaryCalc) {
        Object basePrice;
        double lowLimitPrice;
        SingleKeyItem tagItem = null;
        // Only TICKS_OFFSET_FROM_PREV_CLOSE_PRICE limits produce a low-limit row. Any other
        // symbolData value yields null.
        if (symbolData == PriceLimitType.TICKS_OFFSET_FROM_PREV_CLOSE_PRICE) {
            // The average price is preferred, and the session close is read only when the average
            // is NaN. basePrice holds a boxed double, hence the Number cast below.
            double averagePrice = QuoteData.getAveragePriceAt$default(
                    symbolInfo.getPrimaryCalc(), primaryCalc, false, 2, null);
            if (NumberUtils.isNotNaN(averagePrice)) {
                basePrice = averagePrice;
            } else {
                basePrice = QuoteData.getSessionCloseAt$default(
                        symbolInfo.getPrimaryCalc(), primaryCalc, false, 2, null);
            }
            // The low limit lies the configured number of ticks below the base price
            lowLimitPrice = symbolInfo.applyTickOffset(
                    ((Number)basePrice).doubleValue(), -symbolInfo.getUpperLimit());
            // A NaN result hides the row instead of showing a NaN price.
            if (NumberUtils.isNotNaN(lowLimitPrice)) {
                tagItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit),
                        SymbolInfo.formatPriceWithType$default(
                                symbolInfo, lowLimitPrice, false, false, null, 14, null), 0, 0,
                        0, null, null, 0, null, 508, null);
            }
        }
        return tagItem;
    }

    private final SingleKeyItem tradingUnitItem() {
        SingleKeyItem tagItem = null;
        // Only a missing tag hides the row. A tag present with an empty string still produces a
        // row with an empty value. The tag text is shown as stored, without formatting.
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.TRADING_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_extended_trading_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem priceQuoteUnitItem() {
        SingleKeyItem tagItem = null;
        // Same rule as the trading unit: an absent tag gives null, and any present string is shown
        // verbatim.
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.PRICE_QUOTE_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_price_quote_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem deliveryUnitItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.DELIVERY_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_delivery_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem lotSizeItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.LOT_SIZE);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_extended_lot_size),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem tenderPeriodStartItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo
                .getTagValues().get(InstrumentField.TENDER_PERIOD_START_DATE);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_tender_period_start_date),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    /**
     * This row is always returned, never null, and its value comes from getDisplayPrice().
     */
    private final SingleKeyItem nameItem() {
        return new SingleKeyItem(
                StringResources.INSTANCE.getString(R.string.si_name),
                symbolInfo.getDisplayPrice(),
                0, 0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem descriptionItem() {
        SingleKeyItem descItem = null;
        // Only an exact empty string hides this row. A null description is not equal to "" under
        // areEqual, so it still produces a row, with a null value.
        if (!Intrinsics.areEqual("", symbolInfo.getDisplayNameOrDescription())) {
            descItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_description),
                    symbolInfo.getDisplayNameOrDescription(),
                    0, 0, 0, null, null,
            0, null, 508, null);
        }
        return descItem;
    }

    private final SingleKeyItem tradingExchangeItem() {
        SingleKeyItem exchangeItem = null;
        // Forex symbols never get exchange rows. For other symbols, a null instrument name hides
        // the row.
        if (!symbolInfo.isForex()) {
            String name = symbolInfo.getInstrument().getName();
            if (name != null) {
                exchangeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_trading_exchange),
                        name, 0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return exchangeItem;
    }

    private final SingleKeyItem marketDataExchangeItem() {
        SingleKeyItem exchangeItem = null;
        // Follows the same forex rule as the trading exchange row, but shows the instrument code.
        if (!symbolInfo.isForex()) {
            String code = symbolInfo.getInstrument().getCode();
            if (code != null) {
                exchangeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_market_data_exchange),
                        code, 0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return exchangeItem;
    }

    private final SingleKeyItem strikePriceItem() {
        SingleKeyItem strikeItem = null;
        // For options, the strike row shows the settlement price, formatted by the symbol's price
        // formatting.
        if (symbolInfo.isOptions()) {
            String price = SymbolInfo.formatPriceWithType$default(
                    symbolInfo, symbolInfo.getSettlementPrice(),
                    false, false, null, 14, null);
            strikeItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_strike_price),
                    price, 0, 0, 0, null,
                    null, 0, null, 508, null);
        }
        return strikeItem;
    }

    /**
     * Options with a parent symbol show that symbol's name. Other derivatives fall back to the
     * parent instrument's unit. When the parent exists but its name or unit is null, the row is
     * still shown, with an empty value.
     */
    private final SingleKeyItem underlierItem() {
        SingleKeyItem underlierItem = null;
        if (symbolInfo.isDerivative()) {
            if (symbolInfo.getParentSymbol() != null && symbolInfo.isOptions()) {
                String valueString = "";
                SymbolInfo parentSymbol = symbolInfo.getParentSymbol();
                // The null-safe check reads getParentSymbol() again, and the next line calls it a
                // third time. It assumes repeated calls return the same non-null object.
                if ((parentSymbol != null ? parentSymbol.getSymbolName() : null) != null) {
                    valueString = symbolInfo.getParentSymbol().getSymbolName();
                }
                underlierItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_underlier),
                        valueString, 0, 0,
                        0, null, null, 0, null, 508, null);
            } else if (symbolInfo.getInstrument().getParent() != null) {
                String valueString = "";
                Instrument parent = symbolInfo.getInstrument().getParent();
                if ((parent != null ? parent.getUnit() : null) != null) {
                    valueString = symbolInfo.getInstrument().getParent().getUnit();
                }
                underlierItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_underlier),
                        valueString, 0, 0,
                        0, null, null, 0, null, 508, null);
            }
        }
        return underlierItem;
    }

    private final SingleKeyItem contractMonthItem() {
        SingleKeyItem monthItem = null;
        Date it;
        String valueString;
        // The contract month is taken from the last quote time, not from a dedicated field.
        // Without a trading calendar, the raw timestamp is formatted unshifted.
        if (symbolInfo.isDerivative() && (it = symbolInfo.getLastQuoteTime()) != null) {
            long time = it.getTime();
            // Without a calendar, the timestamp is used unshifted.
            if (exchangeInfo != null) {
                time = exchangeInfo.addExtendedOffset(time);
            }
            valueString = DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                    (Locale) null, (TimeZone) null, 6, (Object) null);
            monthItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_contract_month),
                    valueString, 0, 0, 0, null, null,
                    0, null, 508, null);
        }
        return monthItem;
    }

    private final SingleKeyItem firstTradeDateItem() {
        SingleKeyItem firstTradeItem = null;
        if (symbolInfo.isDerivative()) {
            Date openingDate = symbolInfo.getOpeningDate();
            if (openingDate != null) {
                long time = openingDate.getTime();
                if (exchangeInfo != null) {
                    // The first trade date is shifted by the regular offset. The contract month
                    // and the last trade, notice and settlement dates use the extended offset.
                    time = exchangeInfo.addRegularOffset(time);
                }
                firstTradeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_first_trade_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return firstTradeItem;
    }

    private final SingleKeyItem lastTradeDateItem() {
        SingleKeyItem lastTradeItem = null;
        if (symbolInfo.isDerivative()) {
            // A forward contract with no closing date gets a placeholder row. Any other derivative
            // without one gets no row at all.
            if (symbolInfo.getClosingDate() != null) {
                Date closingDate = symbolInfo.getClosingDate();
                if (closingDate != null) {
                    long time = closingDate.getTime();
                    if (exchangeInfo != null) {
                        time = exchangeInfo.addExtendedOffset(time);
                    }
                    lastTradeItem = new SingleKeyItem(
                            StringResources.INSTANCE.getString(R.string.si_last_trade_date),
                            DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                    (Locale) null, (TimeZone) null, 6, (Object) null),
                            0, 0, 0, null, null, 0,
                            null, 508, null);
                }
            } else if (symbolInfo.isForward()) {
                lastTradeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_last_trade_date),
                        StringResources.INSTANCE.getString(R.string.no_value_one),
                        0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return lastTradeItem;
    }

    private final SingleKeyItem noticeDateItem() {
        SingleKeyItem itemAsDateset = null;
        // The notice date applies to derivatives that are not options, and it is read from the
        // last deal date.
        if (symbolInfo.isDerivative() && !symbolInfo.isOptions()) {
            Date lastDealDate = symbolInfo.getLastDealDate();
            if (lastDealDate != null) {
                long time = lastDealDate.getTime();
                if (exchangeInfo != null) {
                    time = exchangeInfo.addExtendedOffset(time);
                }
                itemAsDateset = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_notice_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return itemAsDateset;
    }

    private final SingleKeyItem deliveryMethodItem() {
        // The delivery method is shown for every instrument except the seven excluded kinds, so a
        // new instrument kind shows it unless it is added here.
        return !symbolInfo.getInstrument().isFuturesCfd()
                && !symbolInfo.getInstrument().isFutures()
                && !symbolInfo.getInstrument().isBond()
                && !symbolInfo.getInstrument().isOptions()
                && !symbolInfo.getInstrument().isSpreadBet()
                && !symbolInfo.getInstrument().isCorporate()
                && !symbolInfo.getInstrument().isIndices()
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_delivery_method),
                        deliveryTypeLabel(symbolInfo.getInstrument().getDeliveryMethod()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    /**
     * This row is always returned. The label comes from TradeLabels for the instrument type.
     */
    private final SingleKeyItem instrumentTypeItem() {
        return new SingleKeyItem(
                StringResources.INSTANCE.getString(R.string.si_instrument_type),
                TradeLabels.Companion.getInstrumentTypeLabel$default(
                        TradeLabels.companion, symbolInfo.getInstrument().getInstrumentType(),
                        false, 2, null),
                0, 0, 0, null, null, 0,
                null, 508, null);
    }

    private final SingleKeyItem daysPerMonthItem() {
        // Day-count rows depend on the instrument type being exactly BOND. Any other type returns
        // null.
        return symbolInfo.getInstrument().getInstrumentType() == InstrumentType.BOND
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_days_per_month),
                        LocalizedLabels.dayCountName(symbolInfo.getInstrument().getDaysPerMonth()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    private final SingleKeyItem daysPerYearItem() {
        return symbolInfo.getInstrument().getInstrumentType() == InstrumentType.BOND
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_days_per_year),
                        LocalizedLabels.dayCountName(symbolInfo.getInstrument().getDaysPerYear()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    private final SingleKeyItem settlementDateItem() {
        SingleKeyItem itemAsDateset = null;
        // The single & operators evaluate all three conditions every time, so getRoute() is called
        // even for indices and must not return null here.
        if (!symbolInfo.isIndices() & symbolInfo.getRoute().isSettlementDateEnabled()
                & symbolInfo.isDerivative()) {
            Date settlementDate = symbolInfo.getSettlementDate();
            if (settlementDate != null) {
                long time = settlementDate.getTime();
                if (exchangeInfo != null) {
                    time = exchangeInfo.addExtendedOffset(time);
                }
                itemAsDateset = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_settlement_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return itemAsDateset;
    }

    private final SingleKeyItem bondMaturityDateItem() {
        // The maturity date is formatted without any exchange offset, unlike the derivative dates
        // above. The row exists only for bonds that have a date.
        Date maturityDate = symbolInfo.getInstrument().getMaturityDate();
        if (maturityDate == null || !symbolInfo.getInstrument()
                .isBond()) {
            maturityDate = null;
        }
        return maturityDate != null
                ? new SingleKeyItem(StringResources.INSTANCE
                        .getString(R.string.si_maturity_date),
                        DateExtensionsKt.formatDate$default(maturityDate, DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0, null,
                508, null)
                : null;
    }

    private final SingleKeyItem expiryDateItem() {
        // This uses the same maturity label and date as the bond row, but only for corporate
        // instruments. It returns null when there is no date or the instrument is not corporate.
        Date maturityDate = symbolInfo.getInstrument().getMaturityDate();
        if (maturityDate == null || !symbolInfo.getInstrument()
                .isCorporate()) {
            maturityDate = null;
        }
        return maturityDate != null
                ? new SingleKeyItem(StringResources.INSTANCE
                        .getString(R.string.si_maturity_date),
                        DateExtensionsKt.formatDate$default(maturityDate, DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0, null,
                508, null)
                : null;
    }

}
