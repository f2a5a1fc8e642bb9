/*
 * Builds the titled groups of key/value rows shown for one symbol. The constructor fixes two
 * ordered field lists, general and trading, and reads from string resources which of their fields
 * to hide. getSections reads another resource that names which categories to show and in what
 * order, and dispatches each through buildSection to a per-category builder. Each builder asks the
 * shared SymbolDetails to resolve a field into a DataColumn, which appends its rows to the
 * section's list. A builder that returns null drops its section, and the result keeps the
 * configured order, keyed by the localised section title.
 */
package com.lorrerel.core.symbolinfo;

import static com.lorrerel.core.symbolinfo.SymbolInfoField2.*;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SymbolInfoSections {

    /**
     * Display order of the general section. buildGeneralSection strips the hidden fields from this
     * list in place, so after the first call it holds only the visible fields and later removals
     * change nothing.
     */
    private final ArrayList<SymbolInfoField2> generalFields;
    /**
     * Fields named in the general_section_hide_fields resource, in resource order. Names that
     * match no SymbolInfoField2 constant are left out, so a misspelt entry hides nothing.
     */
    private final List<SymbolInfoField2> generalHiddenFields;

    /**
     * Display order of the trading section, filtered in place by buildTradingSection in the same
     * way as generalFields.
     */
    private final ArrayList<SymbolInfoField2> tradingFields;
    private final List<SymbolInfoField2> tradingHiddenFields;

    /**
     * Every builder uses this object to turn a field into rows, and refresh forwards to it, so all
     * sections read from this one object.
     */
    private final SymbolDetails symbolInfoMaker;

    public SymbolInfoSections(SymbolDetails symbolInfoMaker) {
        Intrinsics.checkNotNullParameter(symbolInfoMaker, "symbolInfoMaker");
        this.symbolInfoMaker = symbolInfoMaker;

        this.generalFields = CollectionsKt.arrayListOf(new SymbolInfoField2[]{
                FULL_SYMBOL_NAME, DESCRIPTION, TRADING_EXCHANGE, MARKET_DATA_EXCHANGE, INSTRUMENT_TYPE,
                UNDERLIER, CONTRACT_MONTH, FIRST_TRADE_DATE, LAST_TRADE_DATE, NOTICE_DATE,
                DELIVERY_METHOD, SETTLEMENT_DATE, STRIKE_PRICE, SETTLEMENT_SYSTEM,
                MATURITY_DATE_FOR_BOND, FACE_VALUE_FOR_BOND, FACE_VALUE_FOR_T_BILL,
                COUPON_RATE_PERCENT, COUPON_CYCLE, YTM, ACCRUED_INTEREST, PREVIOUS_PAYMENT_DATE,
                NEXT_PAYMENT_DATE, YIELD, MATURITY_DATE_FOR_T_BILL, MATURITY_DATE_FOR_CORPORATE,
                MATURITY_DATE_FOR_SPOT_AND_FORWARD, ASSET_SHARES_NAMES, ISIN, INDUSTRY, SECTOR,
                EXERCISE_STYLE, ASSET, GSM_FLAG, ESM_FLAG, LONG_TERM_ASM_FLAG, SHORT_TERM_ASM_FLAG,
                DAYS_PER_MONTH, DAYS_PER_YEAR
        });

        this.tradingFields = CollectionsKt.arrayListOf(new SymbolInfoField2[]{
                SYMBOL_STATUS, ALLOWED_OPERATIONS, ALLOWED_ORDER_TYPE, DELIVERY_STATUS,
                PRODUCT_TYPE, EXCHANGE_SESSION_NAME, SESSION_STATUS, TRADING_BLOCKED,
                NEXT_HOLIDAY, QUOTING_CURRENCY, INTRADAY_MIN_LOT, DELIVERY_MIN_LOT, MIN_LOT,
                INTRADAY_MAX_LOT, DELIVERY_MAX_LOT, MAX_LOT, MAX_LOT_IN_CASH,
                INTRADAY_MAX_POS_QTY, DELIVERY_MAX_POS_QTY, MAX_POS_QTY, LOT_STEP,
                INTRADAY_TRADING_ALLOW, DELIVERY_TRADING_ALLOW, SHORT_POSITION_ALLOW,
                ETB_INDICATOR, ALLOW_OVERNIGHT_TRADING, LIMIT_MEASURE_PERCENTEGE_HIGH,
                LIMIT_MEASURE_PERCENTEGE_LOW, LIMIT_MEASURE_OFFSET_HIGH, LIMIT_MEASURE_OFFSET_LOW,
                LIMIT_MEASURE_EXCHANGE_HIGH, LIMIT_MEASURE_EXCHANGE_LOW,
                LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_HIGH, LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_LOW,
                LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_HIGH, LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_LOW,
                LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_HIGH, LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_LOW,
                HIGH_LIMIT_WARNING, LOW_LIMIT_WARNING,
                NORMAL_MARKET_SIZE, TICK_COST, TICK_SIZE, LOT_SIZE,
                EXTENDED_TRADING_UNIT, EXTENDED_PRICE_QUOTE_UNIT,
                EXTENDED_DELIVERY_UNIT, EXTENDED_LOT_SIZE,
                EXTENDED_TENDER_PERIOD_START_DATE, EXTENDED_TENDER_PERIOD_END_DATE
        });

        // Splits on '|' with no limit (0) and matches exact, case-sensitive constant names. For
        // example "ISIN|SECTOR" yields [ISIN, SECTOR] and "ISIN|sector" yields only [ISIN]. A name
        // listed twice adds the field twice, which removeAll treats the same as once.
        List<String> generalHide = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.general_section_hide_fields), new char[]{'|'}, false, 0);
        Collection<SymbolInfoField2> genHidden = new ArrayList<>();
        for (String entry: generalHide) {
            SymbolInfoField2 value = null;
            for (SymbolInfoField2 field : SymbolInfoField2.values()) {
                if (Intrinsics.areEqual((Object) field.name(), (Object) entry)) {
                    value = field;
                    break;
                }
            }
            if (value != null) {
                genHidden.add(value);
            }
        }
        this.generalHiddenFields = (List) genHidden;

        // Same parsing for the trading section. The two hidden lists are independent, so naming a
        // field here does not hide it in the general section.
        List<String> tradingHide = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.trading_section_hide_fields), new char[]{'|'}, false, 0);
        Collection<SymbolInfoField2> tradeHidden = new ArrayList<>();
        for (String entry: tradingHide) {
            SymbolInfoField2 value = null;
            for (SymbolInfoField2 field : SymbolInfoField2.values()) {
                if (Intrinsics.areEqual((Object) field.name(), (Object) entry)) {
                    value = field;
                    break;
                }
            }
            if (value != null) {
                tradeHidden.add(value);
            }
        }
        this.tradingHiddenFields = (List) tradeHidden;
    }

    /**
     * Returns null when the chosen builder drops its section: rebates, fees and session when they
     * produce no rows, and fees and margin when their flag or instrument checks fail. getSections
     * skips such results.
     */
    private Pair<String, ArrayList<SingleKeyItem>> buildSection(AccountCategory accountCategory, SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        Pair<String, ArrayList<SingleKeyItem>> section;
        switch (accountCategory) {
            case GENERAL:
                section = buildGeneralSection(symbolInfo, priceCalculator);
                break;
            case TRADING:
                section = buildTradingSection(symbolInfo, priceCalculator);
                break;
            case REBATES:
                section = buildRebatesSection(symbolInfo, priceCalculator);
                break;
            case FEE:
                section = buildFeesSection(symbolInfo, priceCalculator);
                break;
            case MARGIN:
                section = buildMarginSection(symbolInfo, priceCalculator);
                break;
            case SESSION:
                section = buildSessionSection(symbolInfo, priceCalculator);
                break;
            // Reached only by a constant not listed above, so adding an AccountCategory without a
            // case here makes getSections throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return section;
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildGeneralSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        ArrayList<SingleKeyItem> result = new ArrayList<>();
        // Mutates the shared list, so the first call fixes it for this instance. Because hidden
        // fields are set only in the constructor, later calls remove nothing new.
        this.generalFields.removeAll((Collection) this.generalHiddenFields);
        for (SymbolInfoField2 entry : this.generalFields) {
            DataColumn column = this.symbolInfoMaker.resolve(entry, symbolInfo, priceCalculator);
            // A null column contributes no rows. This section is returned even when no field
            // resolves, with an empty row list under its title.
            if (column != null) {
                column.addRowsTo(result);
            }
        }
        return new Pair<>(StringResources.INSTANCE.getString(R.string.si_general), result);
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildTradingSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        ArrayList<SingleKeyItem> result = new ArrayList<>();
        this.tradingFields.removeAll((Collection) this.tradingHiddenFields);
        for (SymbolInfoField2 entry : this.tradingFields) {
            DataColumn column = this.symbolInfoMaker.resolve(entry, symbolInfo, priceCalculator);
            if (column != null) {
                column.addRowsTo(result);
            }
        }
        return new Pair<>(StringResources.INSTANCE.getString(R.string.si_trading), result);
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildRebatesSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        ArrayList<SingleKeyItem> result = new ArrayList<>();
        SymbolInfoField2 rebateInfoColumn = SymbolInfoField2.REBATES_INFO;
        DataColumn column = this.symbolInfoMaker.resolve(rebateInfoColumn, symbolInfo, priceCalculator);
        if (column != null) {
            column.addRowsTo(result);
        }

        // Unlike the general and trading sections, a rebate section with no rows is dropped rather
        // than shown empty.
        if (!result.isEmpty()) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.si_rebates), result);
        }
        return null;
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildFeesSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        ArrayList<SingleKeyItem> result = new ArrayList<>();
        SymbolInfoField2 feeInfoColumn = SymbolInfoField2.FEE_INFO;
        DataColumn column = this.symbolInfoMaker.resolve(feeInfoColumn, symbolInfo, priceCalculator);
        if (column != null) {
            column.addRowsTo(result);
        }

        // True when bit 0x2 of the route flags is clear. For example, flags 3 gives 3&2=2, so
        // false; flags 1 gives 0, so true. When it is true the fees section is dropped.
        boolean isContingent = (symbolInfo.getRoute().getFlags() & 2) != 2;
        // All three must hold: the instrument is tradable, bit 0x2 is set, and FEE_INFO produced
        // at least one row.
        if (!symbolInfo.getInstrument().isNonTradable() && !isContingent && !result.isEmpty()) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.si_fees), result);
        }
        return null;
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildMarginSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        Pair<String, ArrayList<SingleKeyItem>> section = null;

        // Same route flag test as in buildFeesSection: when bit 0x2 is clear the margin section is
        // dropped.
        boolean isContingent = (symbolInfo.getRoute().getFlags() & 2) != 2;
        // The delivery method byte holds SymbolInfo.SettlementType ordinals (0 = physically); a
        // missing one counts as not physically settled.
        Byte deliveryMethod = symbolInfo.getInstrument().getDeliveryMethod();
        // Once these checks pass, the section is returned even if neither MARGIN_INFO nor LEVERAGE
        // produced rows, leaving an empty list under its title.
        if ((deliveryMethod == null || deliveryMethod.intValue() != SymbolInfo.SettlementType.PHYSICALLY.ordinal()) && !symbolInfo.getInstrument().isNonTradable() && !isContingent) {
            ArrayList<SingleKeyItem> result = new ArrayList<>();
            SymbolInfoField2 marginInfoColumn = SymbolInfoField2.MARGIN_INFO;
            DataColumn column = this.symbolInfoMaker.resolve(marginInfoColumn, symbolInfo, priceCalculator);
            if (column != null) {
                column.addRowsTo(result);
            }
            // Leverage rows are appended after the margin rows in the same list.
            SymbolInfoField2 leverageColumn = SymbolInfoField2.LEVERAGE;
            DataColumn column2 = this.symbolInfoMaker.resolve(leverageColumn, symbolInfo, priceCalculator);
            if (column2 != null) {
                column2.addRowsTo(result);
            }
            section = new Pair<>(StringResources.INSTANCE.getString(R.string.si_margin_requirements), result);
        }

        return section;
    }

    private Pair<String, ArrayList<SingleKeyItem>> buildSessionSection(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        ArrayList<SingleKeyItem> result = new ArrayList<>();

        SymbolInfoField2 column = SymbolInfoField2.SESSION_INFO;
        DataColumn data = this.symbolInfoMaker.resolve(column, symbolInfo, priceCalculator);
        if (data != null) {
            data.addRowsTo(result);
        }

        // The schedule section is omitted when SESSION_INFO yields no rows.
        if (!result.isEmpty()) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.si_Schedule), result);
        }
        return null;
    }

    public final Map<String, ArrayList<SingleKeyItem>> getSections(SymbolInfo symbolInfo, Position position) {
        Intrinsics.checkNotNullParameter(symbolInfo, "symbolInfo");
        // This resource sets both which categories appear and their order. Names are matched
        // exactly and unknown ones dropped, so "GENERAL|FOO|MARGIN" yields [GENERAL, MARGIN].
        List<String> tempSections = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_symbol_info_section), new char[]{'|'}, false, 0);
        Collection temp2Sections = new ArrayList();

        AccountCategory value;
        for (String entry : tempSections) {
            value = null;
            for (AccountCategory field : AccountCategory.values()) {
                if (Intrinsics.areEqual((Object) field.name(), (Object) entry)) {
                    value = field;
                    break;
                }
            }
            if (value != null) {
                temp2Sections.add(value);
            }
        }
        List<AccountCategory> sections = (List<AccountCategory>) temp2Sections;

        // Without a position there is no PriceCalculator. Null is then passed to every builder and
        // on to resolve.
        PriceCalculator priceCalculator = position != null ? position.evaluate(symbolInfo) : null;

        Collection sectionDataCollection = new ArrayList();
        // A category listed twice is built twice. Both pairs have the same title key, so the later
        // value overwrites the earlier one while the key keeps its first position in the
        // LinkedHashMap.
        for (AccountCategory section : sections) {
            Pair sectionPair = buildSection(section, symbolInfo, priceCalculator);
            if (sectionPair != null) {
                sectionDataCollection.add(sectionPair);
            }
        }

        // section title -> rows, in section order
        List sectionDataList = (List) sectionDataCollection;
        // Capacity is only a sizing hint. mapCapacity pads the pair count for the load factor, and
        // coerceAtLeast raises the result to 16, so any small count gets capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sectionDataList, 10)), 16);
        Map map = new LinkedHashMap(capacity);
        for (Object item : sectionDataList) {
            Pair sectionPair = (Pair) item;
            // Keyed by the localised title, so two categories whose titles resolve to the same
            // text share one entry, and the later one wins.
            map.put(sectionPair.getFirst(), sectionPair.getSecond());
        }
        return map;
    }

    /**
     * Only reloads symbol data into the shared SymbolDetails. The field lists and hidden sets stay
     * as the constructor built them.
     */
    public final void refresh(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "symbolInfo");
        this.symbolInfoMaker.loadSymbol(symbolInfo);
    }
}
