/*
 * Holds the reference data of one tradable instrument, filled through its setters as instrument
 * messages arrive and read through its getters elsewhere in the client. Most accessors just store
 * and return a field, but a few setters derive state: the bid and ask snapshot setters copy the
 * snapshot's price scale into the matching precision, setReferenceId also rewrites minDealSize,
 * setLotStep converts to BigDecimal and setExtra4 ignores null. Parent lookup, the resolved extra
 * values and the sector and market names read the session settings through ApiManager, so they
 * depend on those settings being loaded. Unset numbers are marked with NaN, -1 or null depending
 * on the field, and several collections are handed out live for callers to change in place.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.HashMap;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages.TickLimits;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;
import com.lorrerel.profinanceapi.types.BondDayCount;
import com.lorrerel.profinanceapi.types.DayCountConvention;
import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.FeeBasis;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.PriceSource;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.types.QuoteUpdateType;
import com.lorrerel.profinanceapi.types.SettlementType;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Instrument {

    public static final Companion Companion = new Companion(null);

    /**
     * Starts as a read-only empty map, so putting into it throws UnsupportedOperationException.
     * Install a mutable map through setCacheMap before adding entries.
     */
    private Map<String, LabeledKey> cacheMap = MapsKt.emptyMap();

    /**
     * Keyed by long ids and handed out live by getQuoteCache. As a ConcurrentHashMap it accepts
     * updates from several threads but rejects null keys and values.
     */
    private final ConcurrentHashMap<Long, ContractInfo> quoteCache = new ConcurrentHashMap<>();

    private String name;

    /**
     * Stays at this default until setValueType replaces it. That setter rejects null, so the field
     * never holds null.
     */
    private FeeBasis valueType = FeeBasis.MONETARY_VALUE;

    /**
     * NaN marks an unset bound, and NaN compares false against every number, so callers must test
     * with Double.isNaN before any range check. highRange behaves the same way.
     */
    private double lowRange = Double.NaN;

    private double highRange = Double.NaN;

    private String code;

    /**
     * Stays ZERO until setReferenceId runs, which from then on keeps it equal to referenceId as a
     * BigDecimal.
     */
    private BigDecimal minDealSize = BigDecimal.ZERO;

    /**
     * Stays ZERO until setLotStep runs. getLotStepValue returns the same amount as a double.
     */
    private BigDecimal lotStep = BigDecimal.ZERO;

    /**
     * An empty string rather than null until set. setCurrency rejects null, and setUnit does the
     * same for unit.
     */
    private String currency = "";

    private String unit = "";

    /**
     * Handed out live by getCategoryIds, so callers add and remove ids in place.
     */
    private HashSet<Integer> categoryIds = new HashSet<>();

    /**
     * Replaced as a whole by setAllowedIds, which rejects null, and getAllowedIds returns the
     * stored list itself. disabledIds follows the same rules.
     */
    private List<Integer> allowedIds = new ArrayList();

    private List<Integer> disabledIds = new ArrayList();

    /**
     * Null until setParentId runs. It is separate from parentKey, which is the key getParent
     * actually looks up.
     */
    private Long parentId = null;

    private Integer precisionValue = null;

    /**
     * extra1 and extra2 start empty and their setters reject null, while extra3 and extra4 may be
     * null. The Resolved getters read none of these four; they read only the override fields
     * below.
     */
    private String extra1 = "";

    private String extra2 = "";

    private String extra3 = null;

    private String extra4 = null;

    /**
     * Override fields read by the getExtraNResolved methods. A null here sends the lookup up to
     * the parent instrument.
     */
    private String extra1Override = null;

    private String extra2Override = null;

    private Integer extra3Override = null;

    private String extra4Override = null;

    /**
     * Null until set, so callers must handle a missing list, unlike allowedIds, which is never
     * null. levels behaves the same way.
     */
    private List<PriceValue> tariffs = null;

    private List<TickLimits> levels = null;

    private PriceLimitType priceLimitType = PriceLimitType.DISABLE;

    /**
     * Set through setBidPrice and setAskPrice, which also copy the snapshot's price scale into
     * bidPrecision or askPrecision.
     */
    private QuoteSnapshot bidPrice = null;

    private QuoteSnapshot askPrice = null;

    private Date startDate = null;

    private Date endDate = null;

    /**
     * A LinkedHashMap, so iteration follows insertion order. getFieldValues returns it live.
     */
    private Map<InstrumentField, String> fieldValues = new LinkedHashMap();

    /**
     * The instrument type id (the key of its type info); -1 until set.
     */
    private int typeId = -1;

    /**
     * -1 until setInstrumentId runs, so a non-negative value shows an id was received.
     */
    private int instrumentId = -1;

    /**
     * Id of the instrument group the instrument belongs to; -1 until set.
     */
    private long groupId = -1;

    /**
     * Ordinal of the TradingMode the instrument trades in.
     */
    private byte tradingMode;

    /**
     * NaN until setOpenInterest runs, so test it with Double.isNaN.
     */
    private double openInterest = Double.NaN;

    private boolean tradedInLots;

    private boolean structured;

    private boolean synthetic;

    private boolean compound;

    private boolean basket;

    private boolean spread;

    private final HashSet<String> extraFlags = new HashSet<>();

    /**
     * Raw keys that getBidQuoteType and getAskQuoteType turn into QuoteType values through
     * QuoteType.Companion.fromKey. lastType is stored the same way but is only ever returned raw.
     */
    private byte bidType = 0;

    private byte askType = 0;

    private byte lastType = 0;

    /**
     * Stores the ordinal of a PositionMode constant rather than the constant itself, so reordering
     * that enum changes what the stored bytes mean.
     */
    private byte positionMode = (byte) PositionMode.MULTIPLE_POSITION.ordinal();

    /**
     * Ordinal of a QuoteUpdateType constant. isCustomSlTpTriggerEnabled compares it with the
     * LATEST_TRADE ordinal.
     */
    private byte quoteUpdateType = (byte) QuoteUpdateType.LATEST_BID_ASK.ordinal();

    private SettlementType pricingType = SettlementType.PREMIUM;

    /**
     * The key getParent uses to find the parent in the session's order books. With the default 0,
     * that lookup is made for key 0.
     */
    private int parentKey = 0;

    private int sequence = -1;

    /**
     * Drives every isXxx category predicate and getInstrumentType. setCategory rejects null.
     */
    private InstrumentType category = InstrumentType.GENERAL;

    /**
     * Zero until set, so isSingleLeg stays false until a count of exactly 1 arrives.
     */
    private int legCount;

    /**
     * -1 marks an unset source id. lastModified, sequence and periodIndex use -1 the same way.
     */
    private long sourceId = -1;

    private int tickScale;

    private int decimalPlaces;

    private long lastModified = -1;

    /**
     * 2 until setBidPrice receives a non-null snapshot, and askPrecision follows setAskPrice the
     * same way. quotePrecision is set only by its own setter.
     */
    private int bidPrecision = 2;

    private int quotePrecision;

    private int askPrecision = 2;

    private ChartPeriod period = ChartPeriod.ONE_MONTH;

    private int periodIndex = -1;

    private int minLevel = -100;

    private int spreadCount;

    private double tickValue;

    private float spreadRate;

    private float spreadRateAlt;

    /**
     * A live concurrent map returned by both getLevelValues and getIndicatorsById, so writes
     * through either one are seen by both.
     */
    private final ConcurrentHashMap<Integer, Double> levelValues = new ConcurrentHashMap<>();

    private long referenceId;

    private double sizeValue;

    private double ratioValue;

    private double rateValue;

    private String extraText = null;

    /**
     * NaN until set, marking a margin value that was not received. marginOffset uses the same
     * marker.
     */
    private double marginRequirement = Double.NaN;

    private double marginOffset = Double.NaN;

    /**
     * A nullable Boolean, so that "not received" (null) stays distinct from false. Unboxing it
     * directly in a condition throws NullPointerException when it is null. flagB works the same
     * way.
     */
    private Boolean flagA = null;

    private Boolean flagB = null;

    private double dealingRate = 0.0d;

    private double dealingRateAlt = 0.0d;

    private Date nextDate = null;

    private Double lowerBound = null;

    private Integer sectorCode = null;

    private Double upperBound = null;

    private String sectorNameRaw = null;

    private String sectorNameDefault = null;

    private String marketNameDefault = null;

    private Integer sectorId = null;

    private Integer marketId = null;

    private Double marginRate = null;

    private ExerciseStyle exerciseStyle = ExerciseStyle.AMERICAN;

    private String description = null;

    private boolean flagC = false;

    /**
     * Never null: it starts as an empty list and setDetails rejects null.
     */
    private List<Record> details = new ArrayList();

    private boolean flagD = false;

    private boolean flagE = false;

    private boolean flagG = false;

    /**
     * Defaults used until day-count values are set. getDaysPerMonth and getDaysPerYear read these
     * same fields.
     */
    private BondDayCount dayCountBasis = BondDayCount.DAY_30;

    private DayCountConvention dayCountYear = DayCountConvention.DAY_360;

    private Date openDate = null;

    private Date closeDate = null;

    /**
     * The value getPriceSource returns. setDefaultRateType rejects null.
     */
    private PriceSource defaultRateType = PriceSource.DEFAULT;

    /**
     * Cache filled by getParent. It is not cleared when parentKey changes.
     */
    private Instrument parentInstrument;

    /**
     * Returns the live map, not a copy, so entries that callers put are kept here.
     */
    public final ConcurrentHashMap<Long, ContractInfo> getQuoteCache() {
        return this.quoteCache;
    }

    public final Integer getSectorCode() {
        return this.sectorCode;
    }

    public final List<PriceValue> getTariffs() {
        return this.tariffs;
    }

    public final Double getMarginRate() {
        return this.marginRate;
    }

    public final List<TickLimits> getLevels() {
        return this.levels;
    }

    public final double getDealingRate() {
        return this.dealingRate;
    }

    public final double getDealingRateAlt() {
        return this.dealingRateAlt;
    }

    public final byte getLastType() {
        return this.lastType;
    }

    public final double getMarginRequirement() {
        return this.marginRequirement;
    }

    public final double getRateValue() {
        return this.rateValue;
    }

    public final void setAskType(byte askType) {
        this.askType = askType;
    }

    public final double getMarginOffset() {
        return this.marginOffset;
    }

    public final void setHighRange(double highRange) {
        this.highRange = highRange;
    }

    public final float getSpreadRate() {
        return this.spreadRate;
    }

    public final void setSpreadRateAlt(float spreadRateAlt) {
        this.spreadRateAlt = spreadRateAlt;
    }

    public final ExerciseStyle getExerciseStyle() {
        return this.exerciseStyle;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final Boolean getFlagA() {
        return this.flagA;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * A snapshot with price scale 4 sets askPrecision to 4 before the snapshot is stored. A null
     * snapshot clears askPrice but leaves askPrecision at its last value.
     */
    public final void setAskPrice(QuoteSnapshot askPrice2) {
        if (askPrice2 != null) {
            this.askPrecision = askPrice2.getPriceScale();
        }
        this.askPrice = askPrice2;
    }

    public final void setFlagA(Boolean flagA) {
        this.flagA = flagA;
    }

    public final void setFlagG(boolean flagG) {
        this.flagG = flagG;
    }

    public final Double getLowerBound() {
        return this.lowerBound;
    }

    public final void setUpperBound(Double upperBound) {
        this.upperBound = upperBound;
    }

    public final void setExtra3Override(Integer extra3Override) {
        this.extra3Override = extra3Override;
    }

    public final void setLowerBound(Double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public final void setSectorCode(Integer sectorCode) {
        this.sectorCode = sectorCode;
    }

    public final void setSectorNameRaw(String sectorNameRaw) {
        this.sectorNameRaw = sectorNameRaw;
    }

    public final void setSectorNameDefault(String sectorNameDefault) {
        this.sectorNameDefault = sectorNameDefault;
    }

    public final void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
    }

    public final void setMarketNameDefault(String marketNameDefault) {
        this.marketNameDefault = marketNameDefault;
    }

    public final void setMarketId(Integer marketId) {
        this.marketId = marketId;
    }

    public final void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The Date is kept by reference, so changing that object later also changes this instrument's
     * start date. The other Date setters behave the same way.
     */
    public final void setStartDate(Date date) {
        this.startDate = date;
    }

    public final void setEndDate(Date date) {
        this.endDate = date;
    }

    public final void setAllowedIds(List<Integer> allowedIds) {
        // checkNotNullParameter throws on null, so this field is never null. Setters without that
        // call store null as given.
        Intrinsics.checkNotNullParameter(allowedIds, "<set-?>");
        this.allowedIds = allowedIds;
    }

    public final void setDisabledIds(List<Integer> disabledIds) {
        Intrinsics.checkNotNullParameter(disabledIds, "<set-?>");
        this.disabledIds = disabledIds;
    }

    public final void setExtra1(String extra1) {
        Intrinsics.checkNotNullParameter(extra1, "<set-?>");
        this.extra1 = extra1;
    }

    public final void setExtra2(String extra2) {
        Intrinsics.checkNotNullParameter(extra2, "<set-?>");
        this.extra2 = extra2;
    }

    public final void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    /**
     * Null is ignored rather than stored, so once extra4 holds a value it can be replaced but
     * never cleared.
     */
    public final void setExtra4(String extra4) {
        if (extra4 != null) {
            this.extra4 = extra4;
        }
    }

    public final void setExtra1Override(String extra1Override) {
        this.extra1Override = extra1Override;
    }

    public final void setExtra2Override(String extra2Override) {
        this.extra2Override = extra2Override;
    }

    public final void setExtra4Override(String extra4Override) {
        this.extra4Override = extra4Override;
    }

    public final void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public final void setLevels(List<TickLimits> levels) {
        this.levels = levels;
    }

    public final void setDealingRate(double dealingRate) {
        this.dealingRate = dealingRate;
    }

    public final void setDealingRateAlt(double dealingRateAlt) {
        this.dealingRateAlt = dealingRateAlt;
    }

    public final void setNextDate(Date date) {
        this.nextDate = date;
    }

    public final void setTariffs(List<PriceValue> tariffs) {
        this.tariffs = tariffs;
    }

    public final void setPrecisionValue(Integer precisionValue) {
        this.precisionValue = precisionValue;
    }

    public final void setParentKey(int parentKey) {
        this.parentKey = parentKey;
    }

    public final void setBidType(byte bidType) {
        this.bidType = bidType;
    }

    public final void setPricingType(SettlementType settlementType) {
        Intrinsics.checkNotNullParameter(settlementType, "<set-?>");
        this.pricingType = settlementType;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final void setDefaultRateType(PriceSource priceSource) {
        Intrinsics.checkNotNullParameter(priceSource, "<set-?>");
        this.defaultRateType = priceSource;
    }

    public final void setTickScale(int tickScale) {
        this.tickScale = tickScale;
    }

    public final void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDayCountBasis(BondDayCount bondDayCount) {
        Intrinsics.checkNotNullParameter(bondDayCount, "<set-?>");
        this.dayCountBasis = bondDayCount;
    }

    public final void setDayCountYear(DayCountConvention dayCountConvention) {
        Intrinsics.checkNotNullParameter(dayCountConvention, "<set-?>");
        this.dayCountYear = dayCountConvention;
    }

    /**
     * Zero is mapped to 1 before storing, and minDealSize is rebuilt from the result.
     * setReferenceId(0) gives referenceId 1 and minDealSize 1, while setReferenceId(25) gives 25
     * for both. Negative values pass through unchanged.
     */
    public final void setReferenceId(long referenceId) {
        if (referenceId == 0L) {
            referenceId = 1L;
        }
        this.referenceId = referenceId;
        this.minDealSize = BigDecimal.valueOf(referenceId);
    }

    public final void setSizeValue(double sizeValue) {
        this.sizeValue = sizeValue;
    }

    public final void setRatioValue(double ratioValue) {
        this.ratioValue = ratioValue;
    }

    public final Boolean getFlagB() {
        return this.flagB;
    }

    public final void setFlagB(Boolean flagB) {
        this.flagB = flagB;
    }

    public final void setMarginRate(Double marginRate) {
        this.marginRate = marginRate;
    }

    public final void setMarginRequirement(double marginRequirement) {
        this.marginRequirement = marginRequirement;
    }

    public final void setMarginOffset(double marginOffset) {
        this.marginOffset = marginOffset;
    }

    public final void setExerciseStyle(ExerciseStyle exerciseStyle2) {
        this.exerciseStyle = exerciseStyle2;
    }

    public final void setCategory(InstrumentType instrumentType) {
        Intrinsics.checkNotNullParameter(instrumentType, "<set-?>");
        this.category = instrumentType;
    }

    public final void setSpreadCount(int spreadCount) {
        this.spreadCount = spreadCount;
    }

    public final void setOpenDate(Date date) {
        this.openDate = date;
    }

    public final void setCloseDate(Date date) {
        this.closeDate = date;
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string. So 0.1 is stored as
     * exactly 0.1, not the long binary expansion that new BigDecimal(0.1) would give.
     */
    public final void setLotStep(double lotStep) {
        this.lotStep = BigDecimal.valueOf(lotStep);
    }

    public final void setTickValue(double tickValue) {
        this.tickValue = tickValue;
    }

    public final void setCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "<set-?>");
        this.currency = currency;
    }

    public final void setUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.unit = unit;
    }

    public final void setValueType(FeeBasis feeBasis) {
        Intrinsics.checkNotNullParameter(feeBasis, "<set-?>");
        this.valueType = feeBasis;
    }

    public final void setLowRange(double lowRange) {
        this.lowRange = lowRange;
    }

    public final void setQuotePrecision(int quotePrecision) {
        this.quotePrecision = quotePrecision;
    }

    public final void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public final void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public final void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    public final void setPriceLimitType(PriceLimitType priceLimitType2) {
        Intrinsics.checkNotNullParameter(priceLimitType2, "<set-?>");
        this.priceLimitType = priceLimitType2;
    }

    public final void setQuoteUpdateType(byte quoteUpdateType) {
        this.quoteUpdateType = quoteUpdateType;
    }

    /**
     * Same rule as setAskPrice: a non-null snapshot overwrites bidPrecision with its price scale,
     * while a null one clears bidPrice and keeps the old precision.
     */
    public final void setBidPrice(QuoteSnapshot bidPrice2) {
        if (bidPrice2 != null) {
            this.bidPrecision = bidPrice2.getPriceScale();
        }
        this.bidPrice = bidPrice2;
    }

    public final void setLegCount(int legCount) {
        this.legCount = legCount;
    }

    public final void setPeriod(ChartPeriod period2) {
        Intrinsics.checkNotNullParameter(period2, "<set-?>");
        this.period = period2;
    }

    public final void setPeriodIndex(int periodIndex) {
        this.periodIndex = periodIndex;
    }

    public final void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public final void setSpreadRate(float spreadRate) {
        this.spreadRate = spreadRate;
    }

    public final void setLastType(byte lastType) {
        this.lastType = lastType;
    }

    public final void setPositionMode(byte positionMode) {
        this.positionMode = positionMode;
    }

    public final void setDetails(List<Record> details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.details = details;
    }

    /**
     * Returns the stored map itself. While it is still the initial empty map, it cannot take
     * entries.
     */
    public final Map<String, LabeledKey> getCacheMap() {
        return this.cacheMap;
    }

    public final void setCacheMap(Map<String, LabeledKey> cacheMap) {
        Intrinsics.checkNotNullParameter(cacheMap, "<set-?>");
        this.cacheMap = cacheMap;
    }

    /** The name of the exchange the instrument trades on (the trade events, Info and the lookup's exchange filter show it). */
    public final String getName() {
        return this.name;
    }

    public final FeeBasis getValueType() {
        return this.valueType;
    }

    public final double getLowRange() {
        return this.lowRange;
    }

    public final double getHighRange() {
        return this.highRange;
    }

    public final String getCode() {
        return this.code;
    }

    public final BigDecimal getMinDealSize() {
        return this.minDealSize;
    }

    public final BigDecimal getLotStep() {
        return this.lotStep;
    }

    /**
     * Converts the stored BigDecimal back to a double, which is 0.0 while lotStep is still ZERO.
     */
    public final double getLotStepValue() {
        return this.lotStep.doubleValue();
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final HashSet<Integer> getCategoryIds() {
        return this.categoryIds;
    }

    public final List<Integer> getAllowedIds() {
        return this.allowedIds;
    }

    public final List<Integer> getDisabledIds() {
        return this.disabledIds;
    }

    public final Long getParentId() {
        return this.parentId;
    }

    public final Integer getPrecisionValue() {
        return this.precisionValue;
    }

    public final PriceLimitType getPriceLimitType() {
        return this.priceLimitType;
    }

    public final QuoteSnapshot getBidPrice() {
        return this.bidPrice;
    }

    public final QuoteSnapshot getAskPrice() {
        return this.askPrice;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Map<InstrumentField, String> getFieldValues() {
        return this.fieldValues;
    }

    public final byte getBidType() {
        return this.bidType;
    }

    public final byte getAskType() {
        return this.askType;
    }

    public final byte getPositionMode() {
        return this.positionMode;
    }

    public final byte getQuoteUpdateType() {
        return this.quoteUpdateType;
    }

    /**
     * An SL/TP may trigger on a side the user picks (bid or ask) only where the instrument is
     * quoted by bid and ask, that is unless its quotes are trades only (LATEST_TRADE).
     */
    public final boolean isCustomSlTpTriggerEnabled() {
        // True with the default LATEST_BID_ASK ordinal. Only a stored LATEST_TRADE ordinal makes
        // it false.
        return this.quoteUpdateType != com.lorrerel.profinanceapi.types.QuoteUpdateType.LATEST_TRADE.ordinal();
    }

    public final SettlementType getPricingType() {
        return this.pricingType;
    }

    public final int getParentKey() {
        return this.parentKey;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final InstrumentType getCategory() {
        return this.category;
    }

    public final int getLegCount() {
        return this.legCount;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final int getTickScale() {
        return this.tickScale;
    }

    public final int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final int getBidPrecision() {
        return this.bidPrecision;
    }

    public final int getQuotePrecision() {
        return this.quotePrecision;
    }

    public final int getAskPrecision() {
        return this.askPrecision;
    }

    public final ChartPeriod getPeriod() {
        return this.period;
    }

    public final int getPeriodIndex() {
        return this.periodIndex;
    }

    public final int getMinLevel() {
        return this.minLevel;
    }

    public final int getSpreadCount() {
        return this.spreadCount;
    }

    public final double getTickValue() {
        return this.tickValue;
    }

    public final float getSpreadRateAlt() {
        return this.spreadRateAlt;
    }

    public final ConcurrentHashMap<Integer, Double> getLevelValues() {
        return this.levelValues;
    }

    public final long getReferenceId() {
        return this.referenceId;
    }

    public final double getSizeValue() {
        return this.sizeValue;
    }

    public final double getRatioValue() {
        return this.ratioValue;
    }

    public final String getExtraText() {
        return this.extraText;
    }

    public final Date getNextDate() {
        return this.nextDate;
    }

    public final Double getUpperBound() {
        return this.upperBound;
    }

    public final String getSectorNameRaw() {
        return this.sectorNameRaw;
    }

    public final String getSectorNameDefault() {
        return this.sectorNameDefault;
    }

    public final String getMarketNameDefault() {
        return this.marketNameDefault;
    }

    public final Integer getSectorId() {
        return this.sectorId;
    }

    public final Integer getMarketId() {
        return this.marketId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getFlagC() {
        return this.flagC;
    }

    public final List<Record> getDetails() {
        return this.details;
    }

    public final boolean getFlagD() {
        return this.flagD;
    }

    public final boolean getFlagE() {
        return this.flagE;
    }

    public final boolean getFlagG() {
        return this.flagG;
    }

    public final BondDayCount getDayCountBasis() {
        return this.dayCountBasis;
    }

    public final DayCountConvention getDayCountYear() {
        return this.dayCountYear;
    }

    public final Date getOpenDate() {
        return this.openDate;
    }

    public final Date getCloseDate() {
        return this.closeDate;
    }

    public final PriceSource getDefaultRateType() {
        return this.defaultRateType;
    }

    /**
     * Has no members. The public constructor only delegates to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Looks up a localized name in the session's balances map only when sectorId is set.
     * Otherwise, or when the map has no entry, it returns sectorNameDefault, which may itself be
     * null.
     */
    public final String resolveSectorName() {
        Integer sectorId2 = this.sectorId;
        String name2 = null;
        if (sectorId2 != null) {
            // Read from the session settings on every call, so the name follows whatever those
            // settings hold at that moment.
            Map<Long, SymbolDetails> details2 = ApiManager.INSTANCE.getSessionManager().getSettings().getBalances();
            Integer id = getSectorId();
            // The map is keyed by Long, so the int id is widened first; an Integer key would never
            // match. Example: sectorId 12 is looked up as 12L.
            SymbolDetails symbolDetails = details2.get(id == null ? null : Long.valueOf(id.intValue()));
            if (symbolDetails != null) {
                name2 = symbolDetails.getLocalizedName();
            }
        }
        // A balances entry whose localized name is null also falls back to the default name.
        return name2 == null ? this.sectorNameDefault : name2;
    }

    /**
     * Same lookup as resolveSectorName, keyed by marketId and falling back to marketNameDefault.
     */
    public final String resolveMarketName() {
        Integer marketId2 = this.marketId;
        String name2 = null;
        if (marketId2 != null) {
            Map<Long, SymbolDetails> details2 = ApiManager.INSTANCE.getSessionManager().getSettings().getBalances();
            Integer id = getMarketId();
            SymbolDetails symbolDetails = details2.get(id == null ? null : Long.valueOf(id.intValue()));
            if (symbolDetails != null) {
                name2 = symbolDetails.getLocalizedName();
            }
        }
        return name2 == null ? this.marketNameDefault : name2;
    }

    // Lazily looked up by parentKey and cached
    public final Instrument getParent() {
        // Only a parent that was found is cached, so while the order books lack parentKey every
        // call repeats the lookup. Once a parent is cached, later setParentKey calls do not change
        // what is returned.
        if (this.parentInstrument == null) {
            this.parentInstrument = ApiManager.INSTANCE.getSessionManager().getSettings().getOrderBooksById().get(this.parentKey);
        }
        return this.parentInstrument;
    }

    public final String getExtra1() {
        return this.extra1;
    }

    public final String getExtra2() {
        return this.extra2;
    }

    public final String getExtra3() {
        return this.extra3;
    }

    public final String getExtra4() {
        return this.extra4;
    }

    /**
     * Walks up the parent chain: this instrument's override, else the parent's resolved value,
     * else null. Example: if the child and parent overrides are null and the grandparent's is "A",
     * the result is "A". The walk relies on the chain ending at an instrument with no parent.
     */
    public final String getExtra1Resolved() {
        String resolved = this.extra1Override;
        if (resolved == null) {
            Instrument parent = getParent();
            if (parent == null) {
                resolved = null;
            } else {
                resolved = parent.getExtra1Resolved();
            }
        }
        return resolved;
    }

    /**
     * Same chain walk as getExtra1Resolved, over extra2Override.
     */
    public final String getExtra2Resolved() {
        String resolved = this.extra2Override;
        if (resolved == null) {
            Instrument parent = getParent();
            if (parent == null) {
                resolved = null;
            } else {
                resolved = parent.getExtra2Resolved();
            }
        }
        return resolved;
    }

    /**
     * Same chain walk, over extra3Override, returning the first non-null Integer it finds.
     */
    public final Integer getExtra3Resolved() {
        Integer resolved = this.extra3Override;
        if (resolved == null) {
            Instrument parent = getParent();
            if (parent == null) {
                resolved = null;
            } else {
                resolved = parent.getExtra3Resolved();
            }
        }
        return resolved;
    }

    /**
     * Same chain walk, over extra4Override. The raw extra4 field is never consulted.
     */
    public final String getExtra4Resolved() {
        String resolved = this.extra4Override;
        if (resolved == null) {
            Instrument parent = getParent();
            if (parent == null) {
                resolved = null;
            } else {
                resolved = parent.getExtra4Resolved();
            }
        }
        return resolved;
    }

    /**
     * Maps the stored byte through QuoteType.Companion.fromKey on every call; nothing is cached.
     */
    public final QuoteType getBidQuoteType() {
        return QuoteType.Companion.fromKey(this.bidType);
    }

    public final QuoteType getAskQuoteType() {
        return QuoteType.Companion.fromKey(this.askType);
    }

    /**
     * Each predicate compares category with a single InstrumentType constant, so at most one of
     * them can be true at a time, and none is true with the default GENERAL.
     */
    public final boolean isSpreadBet() {
        return this.category == InstrumentType.SPREADBET;
    }

    public final boolean isBond() {
        return this.category == InstrumentType.BOND;
    }

    public final boolean isCorporate() {
        return this.category == InstrumentType.CORPORATE;
    }

    public final boolean isEquities() {
        return this.category == InstrumentType.EQUITIES;
    }

    public final boolean isTBill() {
        return this.category == InstrumentType.T_BILL;
    }

    public final boolean isIndices() {
        return this.category == InstrumentType.INDICIES;
    }

    public final boolean isSpot() {
        return this.category == InstrumentType.SPOT;
    }

    public final boolean isForward() {
        return this.category == InstrumentType.FORWARD;
    }

    public final boolean isForex() {
        return this.category == InstrumentType.FOREX;
    }

    public final boolean isFutures() {
        return this.category == InstrumentType.FUTURES;
    }

    public final boolean isFuturesCfd() {
        return this.category == InstrumentType.FUTURES_CFD;
    }

    public final boolean isOptions() {
        return this.category == InstrumentType.OPTIONS;
    }

    public final boolean isEquitiesCfd() {
        return this.category == InstrumentType.EQUITIES_CFD;
    }

    /**
     * Futures, futures CFDs, options and forwards count as derivatives. Equities CFDs, spot and
     * the other categories do not.
     */
    public final boolean isDerivative() {
        return isFutures() || isFuturesCfd() || isOptions() || isForward();
    }

    /**
     * True only for a leg count of exactly 1. Both zero and counts above 1 give false.
     */
    public final boolean isSingleLeg() {
        return this.legCount == 1;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public final byte getTradingMode() {
        return this.tradingMode;
    }

    public final void setTradingMode(byte tradingMode) {
        this.tradingMode = tradingMode;
    }

    public final double getOpenInterest() {
        return this.openInterest;
    }

    public final void setOpenInterest(double openInterest) {
        this.openInterest = openInterest;
    }

    public final boolean isTradedInLots() {
        return this.tradedInLots;
    }

    public final void setTradedInLots(boolean tradedInLots) {
        this.tradedInLots = tradedInLots;
    }

    public final boolean isStructured() {
        return this.structured;
    }

    public final void setStructured(boolean structured) {
        this.structured = structured;
    }

    public final boolean isSynthetic() {
        return this.synthetic;
    }

    public final void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    public final boolean isCompound() {
        return this.compound;
    }

    public final void setCompound(boolean compound) {
        this.compound = compound;
    }

    public final boolean isBasket() {
        return this.basket;
    }

    public final void setBasket(boolean basket) {
        this.basket = basket;
    }

    public final boolean isSpread() {
        return this.spread;
    }

    public final void setSpread(boolean spread) {
        this.spread = spread;
    }

    /**
     * Extra flags the server set on the instrument; changed in place.
     */
    public final HashSet<String> getExtraFlags() {
        return this.extraFlags;
    }

    public final int getInstrumentId() {
        return this.instrumentId;
    }

    public final void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Narrows the long id to int, keeping the low 32 bits. -1 stays -1, but 4294967297 becomes 1.
     */
    public final Integer getInstrumentGroupId() {
        return (int) this.groupId;
    }

    /**
     * Name of the exchange the instrument trades on.
     */
    public final String getTradingExchange() {
        return this.tradingExchange;
    }

    /**
     * Most of the fields below are boxed, with null meaning the value was not received. Getters
     * return them exactly as stored.
     */
    private Long accountId;
    private Integer assetType;
    private int baseInstrumentId;
    private String cache;
    private RuleSettings cachedKey;
    private Boolean continuous;
    private Integer contractMonth;
    private Float couponRate;
    private Integer currencyId;
    private String cusip;
    private QuoteSnapshot dealingRule;
    private Byte deliveryMethod;
    private String exchange;
    private String exchangeName;
    private Date expirationDate;
    private Byte expirationType;
    private Long expiryId;
    private Boolean extendedHoursAllowed;
    private Double faceValue;
    private String forwardUnderlying;
    private String fullName;
    private int generation;
    private Byte historyType;
    private String industry;
    private Double initialMargin;
    private Byte instrumentKind;
    private List<InstrumentRef> instrumentLegs;
    private String instrumentName;
    private String isin;
    private Date issueDate;
    private String label;
    private Integer lotDecimals;
    private Double lotSize;
    private BigDecimal contractMultiplier;
    private Double maintenanceMargin;
    private Byte marginType;
    private Date maturityDate;
    private Double maxLot;
    private Double minLot;
    private String optionSeries;
    private boolean options;
    private Boolean overnightAllowed;
    private Integer precision;
    private int precisionCode;
    private Byte priceDisplayMode;
    private Double priceLimitHigh;
    private Double priceLimitLow;
    private Integer priceLimitMeasure;
    private String primaryCalc;
    private String primaryGroup;
    private Integer quoteDelay;
    private Byte quotingType;
    private Byte roundingMode;
    private List<Integer> routeIds;
    private int scale;
    private String secondaryCalc;
    private String sector;
    private Integer settlementDays;
    private SettlementType settlementType;
    private String shortName;
    private Boolean shortSellAllowed;
    private int sortOrder;
    private String sourceCode;
    private Double strikePrice;
    private Boolean suspended;
    private Double swapBuy;
    private Byte swapCalculationType;
    private Double swapSell;
    private String symbolCode;
    private int symbolGroupId;
    private String symbolName;
    private Double tickGroups;
    private Double tickSize;
    private Double ticker;
    private Boolean tradable;
    private String tradingCurrency;
    private String tradingExchange;
    private Integer tradingSessionsId;
    private Byte tradingStatus;
    private String underlierName;
    private String underlying;
    private Integer updateCounter;
    private Long updateTime;
    private Boolean visible;
    private Byte volumeDisplayMode;
    private Float yield;

    public final Long getAccountId() {
        return this.accountId;
    }

    public final Integer getAssetType() {
        return this.assetType;
    }

    public final int getBaseInstrumentId() {
        return this.baseInstrumentId;
    }

    public final String getCache() {
        return this.cache;
    }

    public final void setCachedKey(RuleSettings cachedKey) {
        this.cachedKey = cachedKey;
    }

    public final void setContinuous(Boolean continuous) {
        this.continuous = continuous;
    }

    public final void setContractMonth(Integer contractMonth) {
        this.contractMonth = contractMonth;
    }

    public final void setCouponRate(Float couponRate) {
        this.couponRate = couponRate;
    }

    public final Integer getCurrencyId() {
        return this.currencyId;
    }

    public final void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public final void setCusip(String cusip) {
        this.cusip = cusip;
    }

    public final QuoteSnapshot getDealingRule() {
        return this.dealingRule;
    }

    public final Byte getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setDeliveryMethod(Byte deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public final void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setExpirationType(Byte expirationType) {
        this.expirationType = expirationType;
    }

    public final Long getExpiryId() {
        return this.expiryId;
    }

    public final void setExtendedHoursAllowed(Boolean extendedHoursAllowed) {
        this.extendedHoursAllowed = extendedHoursAllowed;
    }

    public final void setFaceValue(Double faceValue) {
        this.faceValue = faceValue;
    }

    public final String getForwardUnderlying() {
        return this.forwardUnderlying;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final int getGeneration() {
        return this.generation;
    }

    public final void setHistoryType(Byte historyType) {
        this.historyType = historyType;
    }

    /** The per-level values, as getLevelValues(). */
    public final ConcurrentHashMap<Integer, Double> getIndicatorsById() {
        return getLevelValues();
    }

    public final void setIndustry(String industry) {
        this.industry = industry;
    }

    public final void setInitialMargin(Double initialMargin) {
        this.initialMargin = initialMargin;
    }

    public final Byte getInstrumentKind() {
        return this.instrumentKind;
    }

    /** The instrument's legs (option chain entries); empty when the server sent none. */
    public final List<InstrumentRef> getInstrumentRefs() {
        // The fallback is a new empty list on each call, so adding to it changes nothing stored.
        // Only a list passed to setInstrumentLegs is returned live.
        return this.instrumentLegs != null ? this.instrumentLegs : new ArrayList<>();
    }

    public final void setInstrumentLegs(List<InstrumentRef> instrumentLegs) {
        this.instrumentLegs = instrumentLegs;
    }

    public final void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    /** The instrument's type is its category, which the instrument updates set. */
    public final InstrumentType getInstrumentType() {
        // An alias of the category field, so getInstrumentType and the isXxx predicates always
        // agree.
        return this.category;
    }

    public final void setInstrumentType(InstrumentType instrumentType) {
        // Goes through setCategory, so null is rejected here as well.
        setCategory(instrumentType);
    }

    public final void setIsin(String isin) {
        this.isin = isin;
    }

    public final void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Integer getLotDecimals() {
        return this.lotDecimals;
    }

    public final Double getLotSize() {
        return this.lotSize;
    }

    /** Money per price point of one lot, as the instrument message carries it; null when it carries none. */
    public final BigDecimal getContractMultiplier() {
        return this.contractMultiplier;
    }

    public final void setContractMultiplier(BigDecimal contractMultiplier) {
        this.contractMultiplier = contractMultiplier;
    }

    public final void setMaintenanceMargin(Double maintenanceMargin) {
        this.maintenanceMargin = maintenanceMargin;
    }

    public final Byte getMarginType() {
        return this.marginType;
    }

    public final void setMarginType(Byte marginType) {
        this.marginType = marginType;
    }

    public final void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public final void setMaxLot(Double maxLot) {
        this.maxLot = maxLot;
    }

    public final void setMinLot(Double minLot) {
        this.minLot = minLot;
    }

    public final String getOptionSeries() {
        return this.optionSeries;
    }

    /**
     * A primitive flag that is false unless set. It is separate from isOptions, which tests the
     * category.
     */
    public final boolean hasOptions() {
        return this.options;
    }

    public final void setOvernightAllowed(Boolean overnightAllowed) {
        this.overnightAllowed = overnightAllowed;
    }

    public final Integer getPrecision() {
        return this.precision;
    }

    public final int getPrecisionCode() {
        return this.precisionCode;
    }

    public final void setPrecisionCode(int precisionCode) {
        this.precisionCode = precisionCode;
    }

    public final void setPriceDisplayMode(Byte priceDisplayMode) {
        this.priceDisplayMode = priceDisplayMode;
    }

    public final Double getPriceLimitHigh() {
        return this.priceLimitHigh;
    }

    public final Double getPriceLimitLow() {
        return this.priceLimitLow;
    }

    public final Integer getPriceLimitMeasure() {
        return this.priceLimitMeasure;
    }

    /** The price source its conversions take cross rates by: its default rate type. */
    public final PriceSource getPriceSource() {
        return this.defaultRateType;
    }

    public final String getPrimaryCalc() {
        return this.primaryCalc;
    }

    public final String getPrimaryGroup() {
        return this.primaryGroup;
    }

    public final void setQuoteDelay(Integer quoteDelay) {
        this.quoteDelay = quoteDelay;
    }

    /** The instrument's quote type, as getBidQuoteType() (from the history type). */
    public final QuoteType getQuoteType() {
        // Decided by bidType alone, through getBidQuoteType; askType has no effect on the result.
        return getBidQuoteType();
    }

    public final Byte getQuotingType() {
        return this.quotingType;
    }

    public final void setQuotingType(Byte quotingType) {
        this.quotingType = quotingType;
    }

    public final void setRoundingMode(Byte roundingMode) {
        this.roundingMode = roundingMode;
    }

    public final List<Integer> getRouteIds() {
        return this.routeIds;
    }

    public final int getScale() {
        return this.scale;
    }

    public final void setScale(int scale) {
        this.scale = scale;
    }

    public final String getSecondaryCalc() {
        return this.secondaryCalc;
    }

    public final void setSector(String sector) {
        this.sector = sector;
    }

    public final void setSettlementDays(Integer settlementDays) {
        this.settlementDays = settlementDays;
    }

    public final SettlementType getSettlementType() {
        return this.settlementType;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final void setShortSellAllowed(Boolean shortSellAllowed) {
        this.shortSellAllowed = shortSellAllowed;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getSourceCode() {
        return this.sourceCode;
    }

    public final void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
    }

    /**
     * A boxed Boolean that stays null until set, so callers must check for null before unboxing.
     * isTradable behaves the same way.
     */
    public final Boolean isSuspended() {
        return this.suspended;
    }

    public final void setSwapBuy(Double swapBuy) {
        this.swapBuy = swapBuy;
    }

    public final void setSwapCalculationType(Byte swapCalculationType) {
        this.swapCalculationType = swapCalculationType;
    }

    public final void setSwapSell(Double swapSell) {
        this.swapSell = swapSell;
    }

    public final String getSymbolCode() {
        return this.symbolCode;
    }

    public final int getSymbolGroupId() {
        return this.symbolGroupId;
    }

    public final String getSymbolName() {
        return this.symbolName;
    }

    /** The instrument's symbol, which its symbols are named after. */
    public final String getSymbol() {
        // Reads the same field as getSymbolName.
        return this.symbolName;
    }

    public final void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public final Double getTickGroups() {
        return this.tickGroups;
    }

    public final void setTickSize(Double tickSize) {
        this.tickSize = tickSize;
    }

    public final Double getTicker() {
        return this.ticker;
    }

    public final Boolean isTradable() {
        return this.tradable;
    }

    public final void setTradable(Boolean tradable) {
        this.tradable = tradable;
    }

    public final String getTradingCurrency() {
        return this.tradingCurrency;
    }

    public final void setTradingExchange(String tradingExchange) {
        this.tradingExchange = tradingExchange;
    }

    public final Integer getTradingSessionsId() {
        return this.tradingSessionsId;
    }

    public final void setTradingSessionsId(Integer tradingSessionsId) {
        this.tradingSessionsId = tradingSessionsId;
    }

    public final void setTradingStatus(Byte tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public final void setUnderlierName(String underlierName) {
        this.underlierName = underlierName;
    }

    public final String getUnderlying() {
        return this.underlying;
    }

    public final void setUpdateCounter(Integer updateCounter) {
        this.updateCounter = updateCounter;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final void setVolumeDisplayMode(Byte volumeDisplayMode) {
        this.volumeDisplayMode = volumeDisplayMode;
    }

    public final void setYield(Float yield) {
        this.yield = yield;
    }

    /**
     * NaN marks a double that was not received. The same holds for marketCap, quantity and the
     * settlement and short-position values below.
     */
    private double accruedInterest = Double.NaN;
    private String assetName;
    private String contractCurrency;
    private ChartPeriod couponCycle;
    private QuoteSnapshot currencyAsset;
    /**
     * Starts as an empty list and is returned live by getLimitWarnings.
     */
    private List<TickLimits> limitWarnings = new ArrayList<>();
    private boolean lotSizeVisible;
    private double marketCap = Double.NaN;
    private Date nextPaymentDate;
    private boolean nonTradable;
    private Date previousPaymentDate;
    private String productCurrency;
    private int productType;
    private String productTypeSettings;
    private double quantity = Double.NaN;
    private int route;
    private int routeId;
    private double settlementCoefficient = Double.NaN;
    private String settlementCurrency;
    private double settlementOffset = Double.NaN;
    private double shortPositionInterest = Double.NaN;
    private double shortPrice = Double.NaN;
    private String swapDetails;
    private boolean tickCostCalculated;
    private boolean tickCostHidden;
    private String underlyingNames;
    private byte valueDate;
    private int valueUnit;
    /** Yields by trade route id. */
    private final Map<Integer, Double> yields = new HashMap<>();

    public final double getAccruedInterest() {
        return this.accruedInterest;
    }

    public final String getAssetName() {
        return this.assetName;
    }

    public final String getContractCurrency() {
        return this.contractCurrency;
    }

    public final ChartPeriod getCouponCycle() {
        return this.couponCycle;
    }

    public final Float getCouponRate() {
        return this.couponRate;
    }

    public final QuoteSnapshot getCurrencyAsset() {
        return this.currencyAsset;
    }

    /** A bond's days-per-month basis, as getDayCountBasis(). */
    public final BondDayCount getDaysPerMonth() {
        // An alias of getDayCountBasis, which is DAY_30 unless set.
        return getDayCountBasis();
    }

    /** A bond's days-per-year convention, as getDayCountYear(). */
    public final DayCountConvention getDaysPerYear() {
        // An alias of getDayCountYear, which is DAY_360 unless set.
        return getDayCountYear();
    }

    public final String getExchangeName() {
        return this.exchangeName;
    }

    public final Double getFaceValue() {
        return this.faceValue;
    }

    public final String getIndustry() {
        return this.industry;
    }

    public final List<TickLimits> getLimitWarnings() {
        return this.limitWarnings;
    }

    public final boolean isLotSizeVisible() {
        return this.lotSizeVisible;
    }

    public final double getMarketCap() {
        return this.marketCap;
    }

    public final void setMarketCap(double marketCap) {
        this.marketCap = marketCap;
    }

    public final Date getMaturityDate() {
        return this.maturityDate;
    }

    public final Date getNextPaymentDate() {
        return this.nextPaymentDate;
    }

    /**
     * A primitive flag that is false unless set, unlike the nullable isTradable.
     */
    public final boolean isNonTradable() {
        return this.nonTradable;
    }

    public final Date getPreviousPaymentDate() {
        return this.previousPaymentDate;
    }

    public final String getProductCurrency() {
        return this.productCurrency;
    }

    public final int getProductType() {
        return this.productType;
    }

    public final String getProductTypeSettings() {
        return this.productTypeSettings;
    }

    /**
     * NaN until received, unlike the int fields nearby, which default to 0.
     */
    public final double getQuantity() {
        return this.quantity;
    }

    public final int getRoute() {
        return this.route;
    }

    public final int getRouteId() {
        return this.routeId;
    }

    public final String getSector() {
        return this.sector;
    }

    public final double getSettlementCoefficient() {
        return this.settlementCoefficient;
    }

    public final String getSettlementCurrency() {
        return this.settlementCurrency;
    }

    public final double getSettlementOffset() {
        return this.settlementOffset;
    }

    public final double getShortPositionInterest() {
        return this.shortPositionInterest;
    }

    public final double getShortPrice() {
        return this.shortPrice;
    }

    public final Double getSwapBuy() {
        return this.swapBuy;
    }

    public final String getSwapDetails() {
        return this.swapDetails;
    }

    public final Double getSwapSell() {
        return this.swapSell;
    }

    public final boolean isTickCostCalculated() {
        return this.tickCostCalculated;
    }

    public final boolean isTickCostHidden() {
        return this.tickCostHidden;
    }

    public final String getUnderlyingNames() {
        return this.underlyingNames;
    }

    public final byte getValueDate() {
        return this.valueDate;
    }

    public final int getValueUnit() {
        return this.valueUnit;
    }

    /**
     * Returns the live HashMap. Unlike levelValues and quoteCache it is not a concurrent map, so
     * writes from several threads need outside locking.
     */
    public final Map<Integer, Double> getYields() {
        return this.yields;
    }

    /** Address of the instrument's logo; null when the instrument has none. */
    private String logoUrl;

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
