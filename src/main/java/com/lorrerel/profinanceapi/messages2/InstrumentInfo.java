/*
 * Reads an instrument description message of type 2 through typed getters over its decoded fields.
 * Nearly every getter passes null as the default, so an absent field reads as null; the instrument
 * id is the one value read without a default. Some getters convert what they read: numeric
 * narrowing or widening, a BigDecimal, parsed text, enum lookups, and int arrays turned into
 * lists. Child groups are filtered by record type, and an absent group gives null rather than an
 * empty list. Each call reads the fields afresh, except the face value, which is read once,
 * lazily, and then cached.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.FeeBasis;
import com.lorrerel.profinanceapi.types.PriceSource;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages.TickLimits;
import com.lorrerel.profinanceapi.messages.Translation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class InstrumentInfo extends MessageBase {
    /**
     * Kotlin's default lazy runs FaceValueProvider under a lock on the first getFaceValue call and
     * caches the result, even a null one. Later changes to the field are therefore not seen.
     */
    private final Lazy<Double> faceValue = LazyKt.lazy(new FaceValueProvider());

    public final Byte getTradingMode() {
        // Like most getters below, this returns the field as stored, with null standing for an
        // absent field and no conversion applied.
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADING_MODE, null);
    }

    public final Byte getTradingStatus() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADING_STATUS, null);
    }

    public final Byte getDeliveryMethod() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DELIVERY_METHOD, null);
    }

    public final Byte getSwapCalculationType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SWAP_CALCULATION_TYPE, null);
    }

    public final Byte getHistoryType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_HISTORY_TYPE, null);
    }

    public final Byte getQuotingType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_QUOTING_TYPE, null);
    }

    public final Integer getExchangeId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXCHANGE_ID, null);
    }

    public final Byte getPrecision() {

        // The value is read as any Number and narrowed, so a precision of 2 stays 2, while a value
        // above 127 would wrap (200 becomes -56).
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_PRECISION, null);

        return value == null ? null : value.byteValue();

    }

    public final Byte getType() {
        // Unlike getPrecision, this applies no narrowing and returns the stored value as it is.
        return getUnnecessaryFieldValue(PFixField.FIELD_TYPE, null);
    }

    public final Byte getExpirationType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXPIRATION_TYPE, null);
    }

    public final Long getDataSourceId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DATA_SOURCE_ID, null);
    }

    public final int getInstrumentId() {
        // Unlike the other getters, this reads the field without a default and unboxes it, so the
        // id is treated as always present. A stored Long 42 would still come back as 42 through
        // intValue().
        Object value = getFieldValue(PFixField.FIELD_INSTRUMENT_ID);
        return ((Number) value).intValue();
    }

    public final Integer getInstrumentTypeId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENTTYPE_ID, null);
    }

    public final Integer getUnderlierId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_UNDERLIER_ID, null);
    }

    public final Byte getMarginType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MARGIN_TYPE, null);
    }

    public final ChartPeriod getChartPeriod() {
        Integer periodKey = getUnnecessaryFieldValue(PFixField.FIELD_CHART_PERIOD, null);
        if (periodKey != null) {
            // The stored integer key is mapped through ChartPeriod.Companion.fromKey. An absent
            // key gives null without any lookup.
            return ChartPeriod.Companion.fromKey(periodKey.intValue());
        }
        return null;
    }

    public final Integer getCurrencyId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CURRENCY_ID, null);
    }

    /** The currency the instrument's prices are in. */
    public final String getCurrency() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CURRENCY, null);
    }

    /** The asset its prices are quoted in (Instrument's extra2). */
    public final String getExtra2() {
        // The value comes from the subgroup field.
        return getUnnecessaryFieldValue(PFixField.FIELD_SUBGROUP, null);
    }

    public final Integer getGroupId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_GROUP_ID, null);
    }

    public final Integer getTradingSessionsId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADING_SESSIONS_ID, null);
    }

    public final Double getStrikePrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_STRIKE_PRICE, null);
    }

    public final Float getCouponRate() {

        // Any numeric type is accepted and converted, so a stored Double 5.25 comes back as 5.25f.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_COUPON_RATE, null);

        return value == null ? null : value.floatValue();

    }

    public final Float getYield() {
        return getUnnecessaryFieldValue(PFixField.FIELD_YIELD, null);
    }

    public final Double getLotSize() {

        Number value = getUnnecessaryFieldValue(PFixField.FIELD_LOT_SIZE, null);

        // The value is converted from any Number, so an Integer 100 reads as 100.0.
        return value == null ? null : value.doubleValue();

    }

    public final BigDecimal getContractMultiplier() {
        Double value = getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_MULTIPLIER, null);
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // the long binary expansion that new BigDecimal(0.1) would give. An absent multiplier
        // stays null.
        return value == null ? null : BigDecimal.valueOf(value);
    }

    public final Double getMinLot() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MIN_LOT, null);
    }

    public final Boolean isShortSellAllowed() {
        // This returns a Boolean rather than a boolean, so an absent field reads as null and
        // callers must handle three states.
        return getUnnecessaryFieldValue(PFixField.FIELD_SHORT_SELL_ALLOWED, null);
    }

    public final Boolean isOvernightAllowed() {
        return getUnnecessaryFieldValue(PFixField.FIELD_OVERNIGHT_ALLOWED, null);
    }

    public final Byte getPriceDisplayMode() {
        return getUnnecessaryFieldValue(PFixField.FIELD_PRICE_DISPLAY_MODE, null);
    }

    public final Byte getVolumeDisplayMode() {
        return getUnnecessaryFieldValue(PFixField.FIELD_VOLUME_DISPLAY_MODE, null);
    }

    public final PriceSource getPriceSource() {
        Byte b = getUnnecessaryFieldValue(PFixField.FIELD_PRICE_SOURCE, null);
        if (b != null) {
            // The stored byte is resolved through PriceSource.Companion.findByKey. An absent field
            // gives null without any lookup.
            return PriceSource.Companion.findByKey(b.byteValue());
        }
        return null;
    }

    public final Date getFirstTradeDate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FIRST_TRADE_DATE, null);
    }

    public final Date getLastTradeDate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LAST_TRADE_DATE, null);
    }

    public final Double getMaxLot() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MAX_LOT, null);
    }

    public final String getIsin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ISIN, null);
    }

    public final Double getInitialMargin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INITIAL_MARGIN, null);
    }

    public final Double getMaintenanceMargin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MAINTENANCE_MARGIN, null);
    }

    public final Double getTickSize() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TICK_SIZE, null);
    }

    public final Double getTickCost() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TICK_COST, null);
    }

    public final Date getIssueDate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ISSUE_DATE, null);
    }

    public final Double getSwapBuy() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SWAP_BUY, null);
    }

    /** The contract month travels as text (e.g. "202612"); a value that is not a number reads as null. */

    public final Integer getContractMonth() {

        // The month is read as text, not as a number, so it is parsed again on every call.
        String value = getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_MONTH, null);

        if (value == null) {

            return null;

        }

        try {

            // Surrounding spaces are trimmed first, so " 202612 " parses. A leading sign is also
            // accepted, so "-3" reads as -3.
            return Integer.valueOf(value.trim());

        } catch (NumberFormatException e) {

            // Blank text and digits beyond int range, such as "3000000000", also end up here. The
            // caller cannot tell them apart from an absent field.
            return null;

        }

    }

    public final Double getFaceValue() {
        // This delegates to the lazy field, so repeated calls do not read the field again.
        return this.faceValue.getValue();
    }

    public final String getTradingExchange() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADING_EXCHANGE, null);
    }

    public final String getSector() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SECTOR, null);
    }

    public final String getIndustry() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INDUSTRY, null);
    }

    public final Integer getSectorId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SECTOR_ID, null);
    }

    public final Integer getSectorOrder() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SECTOR_ORDER, null);
    }

    public final Double getMarketCap() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MARKET_CAP, null);
    }

    public final Integer getQuoteDelay() {
        return getUnnecessaryFieldValue(PFixField.FIELD_QUOTE_DELAY, null);
    }

    public final Integer getSettlementDays() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SETTLEMENT_DAYS, null);
    }

    public final Double getLotStep() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LOT_STEP, null);
    }

    public final Double getSwapSell() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SWAP_SELL, null);
    }

    public final ExerciseStyle getExerciseStyle() {
        // values() builds a new array on each call. The stored byte indexes it in declaration
        // order, so 1 gives the second constant.
        ExerciseStyle[] values = ExerciseStyle.values();
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_EXERCISE_STYLE, (Object) Byte.valueOf((byte) -1));
        // The -1 default and any byte outside the array's range give null through getOrNull.
        // Reordering the ExerciseStyle constants therefore changes what stored values mean.
        return ArraysKt.getOrNull(values, ((Number) value).byteValue());
    }

    public final String getCusip() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CUSIP, null);
    }

    public final Boolean isTradable() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE, null);
    }

    public final List<InstrumentRef> getBondList() {
        // Group 94 is filtered to InstrumentRef records. An absent group gives null, while a group
        // with no matching records gives an empty list. For example, two InstrumentRef records
        // plus one other record yield a list of two.
        List groups = getGroups(94);
        if (groups == null) {
            return null;
        }
        // A new list is built on every call, so changing it does not affect the message's groups.
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof InstrumentRef) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final Long getUpdateTime() {
        return getUnnecessaryFieldValue(PFixField.FIELD_UPDATE_TIME, null);
    }

    public final Integer getUpdateCounter() {
        return getUnnecessaryFieldValue(PFixField.FIELD_UPDATE_COUNTER, null);
    }

    public final Boolean isVisible() {
        return getUnnecessaryFieldValue(PFixField.FIELD_VISIBLE, null);
    }

    public final Boolean isExtendedHoursAllowed() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTENDED_HOURS_ALLOWED, null);
    }

    public final Boolean isContinuous() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CONTINUOUS, null);
    }

    public final FeeBasis getFeeBasis() {
        Byte b = getUnnecessaryFieldValue(PFixField.FIELD_FEE_BASIS, null);
        if (b != null) {
            // The byte is widened to int for FeeBasis.Companion.fromKey. An absent field gives
            // null without any lookup.
            return FeeBasis.Companion.fromKey((int) b.byteValue());
        }
        return null;
    }

    public final String getShortName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SHORT_NAME, null);
    }

    public final Double getLowLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LOW_LIMIT, null);
    }

    public final Double getHighLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_HIGH_LIMIT, null);
    }

    public final String getFullName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FULL_NAME, null);
    }

    public final String getLabel() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LABEL, null);
    }

    public final String getInstrumentName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_NAME, null);
    }

    public final List<Integer> getRouteIds() {
        int[] routeIds = getUnnecessaryFieldValue(PFixField.FIELD_ROUTE_IDS, null);
        // The int array is copied into a List of boxed Integers, so [3, 7] becomes a list of 3 and
        // 7. An absent field gives null, not an empty list.
        return routeIds != null ? kotlin.collections.ArraysKt.toList(routeIds) : null;
    }

    public final List<Integer> getTradingRouteIds() {
        int[] routeIds = getUnnecessaryFieldValue(PFixField.FIELD_TRADING_ROUTE_IDS, null);
        // This applies the same conversion as getRouteIds to the trading route field.
        return routeIds != null ? kotlin.collections.ArraysKt.toList(routeIds) : null;
    }

    public final String getDescription() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DESCRIPTION, null);
    }

    public final String getSymbol() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SYMBOL, null);
    }

    public final String getName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    public final String getExchangeName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXCHANGE_NAME, null);
    }

    public final String getUnderlierName() {
        return getUnnecessaryFieldValue(PFixField.FIELD_UNDERLIER_NAME, null);
    }

    public final List<PriceValue> getPriceValues() {
        // Group 40 is filtered to PriceValue records, with the same null and empty cases as
        // getBondList.
        List groups = getGroups(40);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof PriceValue) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final List<TickLimits> getTickLimits() {
        // Group 110 keeps only TickLimits records.
        List groups = getGroups(110);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof TickLimits) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final List<KeyValueMessage> getKeyValueMessages() {
        // Group 11 keeps only KeyValueMessage records.
        List groups = getGroups(11);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof KeyValueMessage) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final Byte getRoundingMode() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ROUNDING_MODE, null);
    }

    public final List<Translation> getTranslations() {
        // Group 63 keeps only Translation records.
        List groups = getGroups(63);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof Translation) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final List<ContractInfo> getContractInfos() {
        // Group 26 keeps only ContractInfo records.
        List groups = getGroups(26);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof ContractInfo) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final List<OptionInstrument> getOptionInstruments() {
        // Group 57 keeps only OptionInstrument records.
        List groups = getGroups(57);
        if (groups == null) {
            return null;
        }
        Collection filtered = new ArrayList();
        for (Object group : groups) {
            if (group instanceof OptionInstrument) {
                filtered.add(group);
            }
        }
        return (List) filtered;
    }

    public final Date getExpirationDate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXPIRATION_DATE, null);
    }

    public final Date getMaturityDate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MATURITY_DATE, null);
    }

    public InstrumentInfo() {
        // The constructor sets message type 2 and reads no fields; the face value stays unread
        // until first requested.
        setMsgType(2);
    }

    // Reads the face value field when the lazy value is first requested.
    private final class FaceValueProvider extends Lambda<Double> implements Function0<Double> {

        FaceValueProvider() {
            // Arity 0 matches Function0, since invoke takes no arguments.
            super(0);
        }

        @Override
        public Double invoke() {
            // This reads through the enclosing instance, so the result reflects the fields as they
            // stand at the first getFaceValue call. Being an inner class, the provider keeps a
            // reference to this message.
            return InstrumentInfo.this.getUnnecessaryFieldValue(PFixField.FIELD_FACE_VALUE, null);
        }
    }
}
