/*
 * Exposes a contract record, given id 26, as typed properties, most of them computed lazily. The
 * constructor builds each private Lazy from an inner Function0 class. That class reads one field,
 * or one group of children, from the underlying Record the first time its getter is called, and
 * Kotlin's lazy then caches the result for the life of the object. Missing fields get per-property
 * defaults: null, empty string, zero, NaN, -100 or false. Some values are also normalised, so a
 * zero lot size becomes one. The getters at the end of the class read PFixField values through
 * getUnnecessaryFieldValue on each call, with no caching here. The listeners map is the only
 * mutable collection created here, and getListeners hands it out directly.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Field storage and child groups belong to Record; this class only interprets them. A Lazy
 * snapshots the record on its first read, so fields must be populated before any Lazy-backed
 * getter is called. A field changed afterwards is not seen by that getter.
 */
public final class ContractInfo extends Record {
    /**
     * Each Lazy below is assigned in the constructor. The value type it yields is fixed by the
     * matching inner Source's invoke, and the public getter casts to that type.
     */
    private final Lazy active;
    private final Lazy code;
    private final Lazy contractId;
    private final Lazy currency;
    private final Lazy deliveryDate;
    private final Lazy deliveryStatus;
    private final Lazy description;
    private final Lazy decimals;
    private final Lazy enabled;
    private final Lazy endDate;
    private final Lazy exchangeSessions;
    private final Lazy expirationDate;
    private final Lazy firstTradeDate;
    private final Lazy isin;
    private final Lazy listingDate;
    private final Lazy lastTradeDate;
    /**
     * Returned as-is by getListeners, so entries are added and removed from outside. Nothing in
     * this class reads or writes it after construction. ConcurrentHashMap lets that happen from
     * several threads.
     */
    private final ConcurrentHashMap<PriceKey, OptionInstrument> listeners;
    private final Lazy lotSizeDecimal;
    /**
     * Backs getLotSizeDecimal: FIELD_LOT_SIZE as a BigDecimal, with zero replaced by one.
     */
    private final Lazy lotSizeDecimalCache;
    /**
     * Backs getLotStep. Its value comes from FIELD_LOT_STEP, not from the lot size.
     */
    private final Lazy lotSizeOrOne;
    /**
     * Backs getTickSize and holds FIELD_TICK_SIZE, which is NaN when the field is absent.
     */
    private final Lazy lotStep;
    private final Lazy marketOpen;
    private final Lazy maxOrderSize;
    private final Lazy maxPriceDeviation;
    private final Lazy minOrderSize;
    private final Lazy multiplier;
    private final Lazy name;
    private final Lazy priceLimitHigh;
    private final Lazy priceLimitLow;
    private final Lazy priceLimitMeasure;
    private final Lazy precision;
    private final Lazy settlementDate;
    private final Lazy shortName;
    private final Lazy startDate;
    private final Lazy statusMap;
    private final Lazy strikePrice;
    private final Lazy tradingMode;
    private final Lazy underlyings;
    private final Lazy useExpireDateOnTicker;

    /**
     * Passes null as the default, so isActive returns a nullable Boolean. Callers must null-check
     * it before unboxing.
     */
    final class ActiveSource extends Lambda implements Function0 {
        ActiveSource() {
            super(0);
        }

        public final Boolean invoke() {
            return (Boolean) ContractInfo.this.getFieldOrDefault(FixField.FIELD_ACTIVE, (Object) null);
        }
    }

    final class CodeSource extends Lambda implements Function0 {
        CodeSource() {
            super(0);
        }

        public final String invoke() {
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_CODE, (Object) null);
        }
    }

    /**
     * Passes 0L as the default, so getContractId can unbox the value to a primitive long even when
     * the field is absent.
     */
    final class ContractIdSource extends Lambda implements Function0 {
        ContractIdSource() {
            super(0);
        }

        public final Long invoke() {
            return (Long) ContractInfo.this.getFieldOrDefault(FixField.FIELD_CONTRACT_ID, (Object) Long.valueOf(0));
        }
    }

    final class CurrencySource extends Lambda implements Function0 {
        CurrencySource() {
            super(0);
        }

        public final String invoke() {
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_CURRENCY, (Object) null);
        }
    }

    /**
     * Nullable: an absent FIELD_DECIMALS gives null, unlike precision, which falls back to -100.
     */
    final class DecimalsSource extends Lambda implements Function0 {
        DecimalsSource() {
            super(0);
        }

        public final Integer invoke() {
            return (Integer) ContractInfo.this.getFieldOrDefault(FixField.FIELD_DECIMALS, (Object) null);
        }
    }

    final class DeliveryDateSource extends Lambda implements Function0 {
        DeliveryDateSource() {
            super(0);
        }

        public final Date invoke() {
            // Unlike the settlement date, this uses getField with no default. The cast throws
            // ClassCastException if the field holds something other than a Date.
            return (Date) ContractInfo.this.getField(FixField.FIELD_DELIVERY_DATE);
        }
    }

    final class DeliveryStatusSource extends Lambda implements Function0 {
        DeliveryStatusSource() {
            super(0);
        }

        public final Integer invoke() {
            // getDeliveryStatus unboxes this value, so the field must hold a non-null Integer or
            // that getter throws.
            return (Integer) ContractInfo.this.getField(FixField.FIELD_DELIVERY_STATUS);
        }
    }

    final class DescriptionSource extends Lambda implements Function0 {
        DescriptionSource() {
            super(0);
        }

        public final String invoke() {
            // The empty-string default lets getDescription pass its not-null check when the field
            // is absent.
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_DESCRIPTION, (Object) "");
        }
    }

    final class EndDateSource extends Lambda implements Function0 {
        EndDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_END_DATE);
        }
    }

    final class ExchangeSessionsSource extends Lambda implements Function0 {
        public final List<OptionFields> invoke() {
            // Reads the child group with id 39 and keeps only the elements that are OptionFields,
            // dropping any other child type.
            List exchangeSessions = ContractInfo.this.getChildren(39);
            List list = null;
            if (exchangeSessions != null) {
                Iterable children = (Iterable) exchangeSessions;
                Collection filtered = new ArrayList();
                for (Object element : children) {
                    if (element instanceof OptionFields) {
                        filtered.add(element);
                    }
                }
                // toMutableList copies the filtered items into a new list. The lazy caches that
                // copy, so changes a caller makes to it appear in later getExchangeSessions
                // results but not in the record's children.
                list = CollectionsKt.toMutableList((Collection) (List) filtered);
            }
            List l = list;
            if (l != null) {
                return l;
            }
            // A missing group gives a new empty list instead of null. Being cached, the same list
            // is returned on every later call.
            return new ArrayList();
        }

        ExchangeSessionsSource() {
            super(0);
        }
    }

    final class ExpirationDateSource extends Lambda implements Function0 {
        ExpirationDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_EXPIRATION_DATE);
        }
    }

    final class FirstTradeDateSource extends Lambda implements Function0 {
        FirstTradeDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_FIRST_TRADE_DATE);
        }
    }

    final class IsinSource extends Lambda implements Function0 {
        IsinSource() {
            super(0);
        }

        public final String invoke() {
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_ISIN, (Object) null);
        }
    }

    final class LastTradeDateSource extends Lambda implements Function0 {
        LastTradeDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_LAST_TRADE_DATE);
        }
    }

    final class ListingDateSource extends Lambda implements Function0 {
        ListingDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_LISTING_DATE);
        }
    }

    final class LotSizeDecimalCacheSource extends Lambda implements Function0 {
        public final BigDecimal invoke() {
            // Any Number is widened to long, so a fractional stored value is truncated: 2.5
            // becomes 2.
            Long lotSize = ((Number) ContractInfo.this.getField(FixField.FIELD_LOT_SIZE)).longValue();
            // Zero is swapped for one so this property never yields zero: a stored 0 gives
            // BigDecimal 1, and 100 gives 100.
            if (lotSize != null && lotSize.longValue() == 0) {
                lotSize = 1L;
            }
            long lS = lotSize.longValue();
            // BigDecimal.valueOf(long) gives an exact integer value with scale 0.
            BigDecimal bigDecimal = BigDecimal.valueOf(lS);
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "BigDecimal.valueOf(this)");
            return bigDecimal;
        }

        LotSizeDecimalCacheSource() {
            super(0);
        }
    }

    final class LotSizeDecimalSource extends Lambda implements Function0 {
        public final Long invoke() {
            Long lotSize = ((Number) ContractInfo.this.getField(FixField.FIELD_LOT_SIZE)).longValue();
            // Same rule as the BigDecimal variant: 0 becomes 1L and any other value passes through
            // unchanged, e.g. 25 stays 25.
            if (lotSize != null && lotSize.longValue() == 0) {
                return 1L;
            }
            return lotSize;
        }

        LotSizeDecimalSource() {
            super(0);
        }
    }

    final class LotSizeOrOneSource extends Lambda implements Function0 {
        public final BigDecimal invoke() {
            Object fieldValue = ContractInfo.this.getField(FixField.FIELD_LOT_STEP);
            // Throws if FIELD_LOT_STEP is null rather than returning null, so getLotStep has no
            // null result.
            Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_LOT_STEP)");
            // The step is read as a double and converted with NumberUtils.doubleToBigDecimal, so
            // its exactness follows that helper.
            return NumberUtils.doubleToBigDecimal(((Number) fieldValue).doubleValue());
        }

        LotSizeOrOneSource() {
            super(0);
        }
    }

    final class LotStepSource extends Lambda implements Function0 {
        public final Double invoke() {
            // A missing tick size reads as Double.NaN. NaN is unequal to every value, itself
            // included, so callers must test it with isNaN, not ==.
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_TICK_SIZE, (Object) Double.valueOf(Double.NaN));
        }

        LotStepSource() {
            super(0);
        }
    }

    final class MarketOpenSource extends Lambda implements Function0 {
        MarketOpenSource() {
            super(0);
        }

        public final Boolean invoke() {
            return (Boolean) ContractInfo.this.getFieldOrDefault(FixField.FIELD_MARKET_OPEN, (Object) null);
        }
    }

    final class MaxOrderSizeSource extends Lambda implements Function0 {
        MaxOrderSizeSource() {
            super(0);
        }

        public final Long invoke() {
            return (Long) ContractInfo.this.getFieldOrDefault(FixField.FIELD_MAX_ORDER_SIZE, (Object) null);
        }
    }

    final class MaxPriceDeviationSource extends Lambda implements Function0 {
        MaxPriceDeviationSource() {
            super(0);
        }

        public final Double invoke() {
            // NaN is the default here too, so an absent deviation is told apart with isNaN rather
            // than a null check.
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_MAX_PRICE_DEVIATION, (Object) Double.valueOf(Double.NaN));
        }
    }

    final class MinOrderSizeSource extends Lambda implements Function0 {
        MinOrderSizeSource() {
            super(0);
        }

        public final Long invoke() {
            return (Long) ContractInfo.this.getFieldOrDefault(FixField.FIELD_MIN_ORDER_SIZE, (Object) null);
        }
    }

    final class MultiplierSource extends Lambda implements Function0 {
        MultiplierSource() {
            super(0);
        }

        public final Double invoke() {
            // Nullable: an absent multiplier gives null. getContractMultiplier at the end reads a
            // separate PFixField.
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_MULTIPLIER, (Object) null);
        }
    }

    final class NameSource extends Lambda implements Function0 {
        NameSource() {
            super(0);
        }

        public final String invoke() {
            // The empty-string default keeps getName's not-null check from failing when no name
            // was sent.
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_NAME, (Object) "");
        }
    }

    final class PriceLimitHighSource extends Lambda implements Function0 {
        PriceLimitHighSource() {
            super(0);
        }

        public final Double invoke() {
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_PRICE_LIMIT_HIGH, (Object) null);
        }
    }

    final class PriceLimitLowSource extends Lambda implements Function0 {
        PriceLimitLowSource() {
            super(0);
        }

        public final Double invoke() {
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_PRICE_LIMIT_LOW, (Object) null);
        }
    }

    final class PriceLimitMeasureSource extends Lambda implements Function0 {
        PriceLimitMeasureSource() {
            super(0);
        }

        public final PriceLimitType invoke() {
            // A missing measure reaches PriceLimitType.fromIndex as byte -1. Any stored Number is
            // narrowed to its low byte, e.g. 300 becomes 44.
            Byte priceLimitMeasure = ((Number) ContractInfo.this.getFieldOrDefault(FixField.FIELD_PRICE_LIMIT_MEASURE, (Object) (byte) -1)).byteValue();
            PriceLimitType.Companion companion = PriceLimitType.Companion;
            Intrinsics.checkNotNullExpressionValue(priceLimitMeasure, "priceLimitMeasure");
            return companion.fromIndex(priceLimitMeasure);
        }
    }

    final class PrecisionSource extends Lambda implements Function0 {
        PrecisionSource() {
            super(0);
        }

        public final Integer invoke() {
            // Passes -100 as the default, so an absent precision yields a non-null Integer.
            // Callers compare against -100, not null.
            return (Integer) ContractInfo.this.getFieldOrDefault(FixField.FIELD_PRECISION, (Object) (-100));
        }
    }

    final class SettlementDateSource extends Lambda implements Function0 {
        SettlementDateSource() {
            super(0);
        }

        public final Date invoke() {
            // Unlike the other date sources, this uses getFieldOrDefault with a null default
            // rather than getField.
            return (Date) ContractInfo.this.getFieldOrDefault(FixField.FIELD_SETTLEMENT_DATE, (Object) null);
        }
    }

    final class ShortNameSource extends Lambda implements Function0 {
        ShortNameSource() {
            super(0);
        }

        public final String invoke() {
            return (String) ContractInfo.this.getFieldOrDefault(FixField.FIELD_SHORT_NAME, (Object) null);
        }
    }

    final class StartDateSource extends Lambda implements Function0 {
        StartDateSource() {
            super(0);
        }

        public final Date invoke() {
            return (Date) ContractInfo.this.getField(FixField.FIELD_START_DATE);
        }
    }

    final class StatusMapSource extends Lambda implements Function0 {
        public final Map<InstrumentField, String> invoke() {
            // Reads the child group with id 11 and keeps only KeyValueMessage children. Each of
            // them becomes one map entry.
            List childStatuses = ContractInfo.this.getChildren(11);
            Map<InstrumentField, String> map = null;
            if (childStatuses != null) {
                Iterable children = (Iterable) childStatuses;
                Collection filtered = new ArrayList();
                for (Object element : children) {
                    if (element instanceof KeyValueMessage) {
                        filtered.add(element);
                    }
                }
                Iterable entries = (Iterable) ((List) filtered);
                // Sizes the map from the number of filtered children, so it need not grow while
                // being filled. The floor of 16 covers small groups.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
                // LinkedHashMap keeps the children's order, so iteration follows the order of the
                // messages.
                Map result = new LinkedHashMap(capacity);
                for (Object entry : entries) {
                    // Each key is turned into an InstrumentField by fromKey. When two children
                    // give the same InstrumentField, the later value replaces the earlier one and
                    // the key keeps its first position.
                    Pair<InstrumentField, String> pair = TuplesKt.to(InstrumentField.Companion.fromKey(((KeyValueMessage) entry).getKey()), ((KeyValueMessage) entry).getValue());
                    result.put(pair.getFirst(), pair.getSecond());
                }
                map = result;
            }
            Map m = map;
            // A missing group gives Kotlin's immutable empty map, while a present one gives the
            // mutable LinkedHashMap built above. Callers must not write to the result.
            return m != null ? m : MapsKt.emptyMap();
        }

        StatusMapSource() {
            super(0);
        }
    }

    final class StrikePriceSource extends Lambda implements Function0 {
        StrikePriceSource() {
            super(0);
        }

        public final Double invoke() {
            return (Double) ContractInfo.this.getFieldOrDefault(FixField.FIELD_STRIKE_PRICE, (Object) null);
        }
    }

    final class TradingModeSource extends Lambda implements Function0 {
        TradingModeSource() {
            super(0);
        }

        public final Byte invoke() {
            // The cast requires a Byte. getTradingMode then unboxes it, so a null field fails
            // there.
            return (Byte) ContractInfo.this.getField(FixField.FIELD_TRADING_MODE);
        }
    }

    final class UnderlyingsSource extends Lambda implements Function0 {
        public final List<PriceValue> invoke() {
            // Reads the child group with id 40 and keeps only PriceValue children.
            List underlyings = ContractInfo.this.getChildren(40);
            List list = null;
            if (underlyings != null) {
                Iterable children = (Iterable) underlyings;
                Collection filtered = new ArrayList();
                for (Object element : children) {
                    if (element instanceof PriceValue) {
                        filtered.add(element);
                    }
                }
                list = (List) filtered;
            }
            // Unlike exchange sessions, a missing group gives null here, not an empty list.
            // getUnderlyings passes that null through.
            return list;
        }

        UnderlyingsSource() {
            super(0);
        }
    }

    final class UseExpireDateOnTickerSource extends Lambda implements Function0 {
        UseExpireDateOnTickerSource() {
            super(0);
        }

        public final Boolean invoke() {
            // isUseExpireDateOnTicker unboxes this, so the field must hold a non-null Boolean.
            return (Boolean) ContractInfo.this.getField(FixField.FIELD_USE_EXPIRE_DATE_ON_TICKER);
        }
    }

    final class EnabledSource extends Lambda implements Function0 {
        EnabledSource() {
            super(0);
        }

        public final Boolean invoke() {
            // Passes false as the default, so an absent FIELD_ENABLED reads as false rather than
            // null.
            return (Boolean) ContractInfo.this.getFieldOrDefault(FixField.FIELD_ENABLED, (Object) false);
        }
    }

    @Override // com.lorrerel.profinanceapi.codec.Record
    public Record newUnset() {
        return new ContractInfo();
    }

    /**
     * Lot size as a BigDecimal computed once: 0 reads as 1, and 10 reads as 10.
     */
    public final BigDecimal getLotSizeDecimal() {
        return (BigDecimal) this.lotSizeDecimalCache.getValue();
    }

    /**
     * Returns the FIELD_LOT_STEP value as a BigDecimal, cached after the first call.
     */
    public final BigDecimal getLotStep() {
        return (BigDecimal) this.lotSizeOrOne.getValue();
    }

    /**
     * Returns FIELD_TICK_SIZE, or NaN when the field is absent.
     */
    public final Double getTickSize() {
        return (Double) this.lotStep.getValue();
    }

    public final Double getMaxPriceDeviation() {
        return (Double) this.maxPriceDeviation.getValue();
    }

    public final Integer getPrecision() {
        return (Integer) this.precision.getValue();
    }

    public final String getShortName() {
        return (String) this.shortName.getValue();
    }

    public final Double getStrikePrice() {
        return (Double) this.strikePrice.getValue();
    }

    public final Integer getDecimals() {
        return (Integer) this.decimals.getValue();
    }

    public final Double getMultiplier() {
        return (Double) this.multiplier.getValue();
    }

    public final String getIsin() {
        return (String) this.isin.getValue();
    }

    public final String getDescription() {
        Object value = this.description.getValue();
        // Never null for an absent field, because of the empty-string default. The check throws
        // only if the field is present but null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-description>(...)");
        return (String) value;
    }

    public final String getCode() {
        return (String) this.code.getValue();
    }

    public final Boolean isMarketOpen() {
        return (Boolean) this.marketOpen.getValue();
    }

    public final Boolean isActive() {
        return (Boolean) this.active.getValue();
    }

    public final String getCurrency() {
        return (String) this.currency.getValue();
    }

    public final Boolean isEnabled() {
        return (Boolean) this.enabled.getValue();
    }

    public final Long getMaxOrderSize() {
        return (Long) this.maxOrderSize.getValue();
    }

    public final Long getMinOrderSize() {
        return (Long) this.minOrderSize.getValue();
    }

    public final boolean isUseExpireDateOnTicker() {
        Object value = this.useExpireDateOnTicker.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-isUseExpireDateOnTicker>(...)");
        // Throws when the field is null, because a primitive boolean must be returned.
        return ((Boolean) value).booleanValue();
    }

    public final byte getTradingMode() {
        Object value = this.tradingMode.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tradingMode>(...)");
        return ((Number) value).byteValue();
    }

    public final Date getStartDate() {
        return (Date) this.startDate.getValue();
    }

    public final Date getEndDate() {
        return (Date) this.endDate.getValue();
    }

    public final Date getFirstTradeDate() {
        return (Date) this.firstTradeDate.getValue();
    }

    public final Date getLastTradeDate() {
        return (Date) this.lastTradeDate.getValue();
    }

    public final Date getExpirationDate() {
        return (Date) this.expirationDate.getValue();
    }

    public final Date getDeliveryDate() {
        return (Date) this.deliveryDate.getValue();
    }

    public final Date getSettlementDate() {
        return (Date) this.settlementDate.getValue();
    }

    public final Date getListingDate() {
        return (Date) this.listingDate.getValue();
    }

    public final String getName() {
        Object value = this.name.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-name>(...)");
        return (String) value;
    }

    public final int getDeliveryStatus() {
        Object value = this.deliveryStatus.getValue();
        // Unboxes to int, so the record must carry FIELD_DELIVERY_STATUS.
        Intrinsics.checkNotNullExpressionValue(value, "<get-deliveryStatus>(...)");
        return ((Number) value).intValue();
    }

    public final long getContractId() {
        Object value = this.contractId.getValue();
        // An absent field returns 0 because of the 0L default.
        Intrinsics.checkNotNullExpressionValue(value, "<get-contractID>(...)");
        return ((Number) value).longValue();
    }

    public final PriceLimitType getPriceLimitMeasure() {
        return (PriceLimitType) this.priceLimitMeasure.getValue();
    }

    public final Double getPriceLimitHigh() {
        return (Double) this.priceLimitHigh.getValue();
    }

    public final Double getPriceLimitLow() {
        return (Double) this.priceLimitLow.getValue();
    }

    /**
     * May return null when the record has no group 40. See getRawTickGroups for an uncached read
     * of the same id.
     */
    public final List<PriceValue> getUnderlyings() {
        return (List) this.underlyings.getValue();
    }

    /**
     * Returns the live map itself, so changes made by callers are visible to every holder of this
     * ContractInfo.
     */
    public final ConcurrentHashMap<PriceKey, OptionInstrument> getListeners() {
        return this.listeners;
    }

    /**
     * Returns the same cached mutable list on every call.
     */
    public final List<OptionFields> getExchangeSessions() {
        return (List) this.exchangeSessions.getValue();
    }

    /**
     * Returns the cached map, which is either a mutable LinkedHashMap or an immutable empty map.
     */
    public final Map<InstrumentField, String> getStatusMap() {
        return (Map) this.statusMap.getValue();
    }

    public ContractInfo() {
        // The id is set before the lazies are created. No field is read in this constructor,
        // because each Lazy calls its Source only on first getValue.
        setId(26);
        this.enabled = LazyKt.lazy((Function0) new EnabledSource());
        this.maxOrderSize = LazyKt.lazy((Function0) new MaxOrderSizeSource());
        this.minOrderSize = LazyKt.lazy((Function0) new MinOrderSizeSource());
        this.useExpireDateOnTicker = LazyKt.lazy((Function0) new UseExpireDateOnTickerSource());
        this.tradingMode = LazyKt.lazy((Function0) new TradingModeSource());
        this.startDate = LazyKt.lazy((Function0) new StartDateSource());
        this.endDate = LazyKt.lazy((Function0) new EndDateSource());
        this.firstTradeDate = LazyKt.lazy((Function0) new FirstTradeDateSource());
        this.lastTradeDate = LazyKt.lazy((Function0) new LastTradeDateSource());
        this.expirationDate = LazyKt.lazy((Function0) new ExpirationDateSource());
        this.deliveryDate = LazyKt.lazy((Function0) new DeliveryDateSource());
        this.settlementDate = LazyKt.lazy((Function0) new SettlementDateSource());
        this.listingDate = LazyKt.lazy((Function0) new ListingDateSource());
        this.name = LazyKt.lazy((Function0) new NameSource());
        this.deliveryStatus = LazyKt.lazy((Function0) new DeliveryStatusSource());
        this.contractId = LazyKt.lazy((Function0) new ContractIdSource());
        this.priceLimitMeasure = LazyKt.lazy((Function0) new PriceLimitMeasureSource());
        this.priceLimitHigh = LazyKt.lazy((Function0) new PriceLimitHighSource());
        this.priceLimitLow = LazyKt.lazy((Function0) new PriceLimitLowSource());
        this.underlyings = LazyKt.lazy((Function0) new UnderlyingsSource());
        // The only value created eagerly; every other property waits for its first read.
        this.listeners = new ConcurrentHashMap<>();
        this.exchangeSessions = LazyKt.lazy((Function0) new ExchangeSessionsSource());
        this.statusMap = LazyKt.lazy((Function0) new StatusMapSource());
        this.lotSizeDecimalCache = LazyKt.lazy((Function0) new LotSizeDecimalCacheSource());
        this.lotSizeOrOne = LazyKt.lazy((Function0) new LotSizeOrOneSource());
        this.lotSizeDecimal = LazyKt.lazy((Function0) new LotSizeDecimalSource());
        this.lotStep = LazyKt.lazy((Function0) new LotStepSource());
        this.maxPriceDeviation = LazyKt.lazy((Function0) new MaxPriceDeviationSource());
        this.precision = LazyKt.lazy((Function0) new PrecisionSource());
        this.shortName = LazyKt.lazy((Function0) new ShortNameSource());
        this.strikePrice = LazyKt.lazy((Function0) new StrikePriceSource());
        this.decimals = LazyKt.lazy((Function0) new DecimalsSource());
        this.multiplier = LazyKt.lazy((Function0) new MultiplierSource());
        this.isin = LazyKt.lazy((Function0) new IsinSource());
        this.description = LazyKt.lazy((Function0) new DescriptionSource());
        this.code = LazyKt.lazy((Function0) new CodeSource());
        this.marketOpen = LazyKt.lazy((Function0) new MarketOpenSource());
        this.active = LazyKt.lazy((Function0) new ActiveSource());
        this.currency = LazyKt.lazy((Function0) new CurrencySource());
    }

    public final boolean isContinious() {
        // Null and absence both map to false, so unlike isActive this returns a primitive.
        Boolean value = this.getUnnecessaryFieldValue(PFixField.FIELD_CONTINIOUS, null);
        return value != null ? value : false;
    }

    public final String getContractMonth() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_MONTH, null);
    }

    public final BigDecimal getContractMultiplier() {
        Double value = this.getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_MULTIPLIER, null);
        // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes 0.1 rather than
        // the long binary expansion new BigDecimal(0.1) would give.
        return value == null ? null : BigDecimal.valueOf(value);
    }

    public final BigDecimal getContractSize() {
        Double value = this.getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_SIZE, null);
        return value == null ? null : BigDecimal.valueOf(value);
    }

    public final String getExchange() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_EXCHANGE, null);
    }

    public final Long getExpirationKey() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_EXPIRATION_KEY, null);
    }

    public final Date getExpiryTime() {
        Long value = this.getUnnecessaryFieldValue(PFixField.FIELD_EXPIRY_TIME, null);
        // The stored Long is passed to new Date(long), so it is taken as milliseconds since the
        // epoch.
        return value == null ? null : new Date(value);
    }

    public final Date getFirstNoticeDate() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_FIRST_NOTICE_DATE, null);
    }

    public final String getLabel() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LABEL, null);
    }

    public final Date getLastTradingDate() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LAST_TRADING_DATE, null);
    }

    public final Double getLotSize() {

        // Any Number is accepted here and widened to double. Unlike getLotSizeDecimal, zero stays
        // zero, absence gives null and nothing is cached.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_LOT_SIZE, null);

        return value == null ? null : value.doubleValue();

    }

    public final Integer getMarketType() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MARKET_TYPE, null);
    }

    public final String getOptionGroups() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_OPTION_GROUPS, null);
    }

    public final Double getPointSize() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_POINT_SIZE, null);
    }

    public final String getPrimaryGroup() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRIMARY_GROUP, null);
    }

    public final Long getQuoteSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_QUOTE_SOURCE_ID, null);
    }

    public final List<PriceValue> getRawTickGroups() {
        // The PriceValue children (record id 40).
        List<PriceValue> groups = new ArrayList<>();
        // Built anew on every call through getGroupList, unlike the cached getUnderlyings list.
        // Changes to the group are therefore seen here.
        for (Record child : this.getGroupList(40)) {
            if (child instanceof PriceValue) {
                groups.add((PriceValue) child);
            }
        }
        return groups;
    }

    public final String getSourceCode() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_CODE, null);
    }

    public final Long getSourceId() {

        // Any Number is accepted and narrowed with longValue, so a fractional value is truncated,
        // e.g. 7.9 becomes 7.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);

        return value == null ? null : value.longValue();

    }

    public final Boolean isSuspended() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SUSPENDED, null);
    }

    public final Double getTickCost() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TICK_COST, null);
    }

    public final Double getTickGroups() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TICK_GROUPS, null);
    }

    public final Boolean isTradable() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE, null);
    }

    public final Long getTradableId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE_ID, null);
    }

    public final String getUnderlying() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_UNDERLYING, null);
    }
}
