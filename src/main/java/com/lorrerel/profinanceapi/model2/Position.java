/*
 * Mutable account and position model that stores raw fields as they arrive and cleans some of them
 * on the way out: several getters turn the -1 sentinel, a blank ISIN or a non-finite ratio into
 * null. Status checks read bits of flags or compare assetType with AccountCategory ordinals.
 * evaluate, getRequestStatus and isKnownSymbol look this object's ids up in maps held by the
 * session manager of ApiManager.INSTANCE. computeReturnPercentValue combines the first entry of
 * accountGroups with the DAILY entry of accountsByType into a percent figure.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Date;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.AccessLevel;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.AccountType;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.Period;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.utils.StringUnescaper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Position {
    public static final Companion Companion = new Companion(null);
    private double weight;
    private double cost;
    private double marketValue;
    /**
     * label, symbolCode, symbolName, kind and status start with non-null defaults, and their
     * setters reject null, so their getters never return null.
     */
    private String label = "";
    private String isin;
    private double multiplier = -1;
    private boolean closed;
    private boolean hidden;
    /**
     * Timestamps, ids and sequence use -1 for unset, and their getters return the -1 as is. The
     * filtering getters further down, by contrast, turn -1 in the nullable Double and Integer
     * fields into null.
     */
    private long updatedAt = -1;
    private byte assetType;
    private Double price;
    /**
     * A new object counts as ACTIVE until setState says otherwise.
     */
    private AccountStatus state = AccountStatus.ACTIVE;
    private Integer lotSize;
    /**
     * exchangeId, instrumentId, portfolioId and symbolId stay -1 until set. Until then, the
     * session lookups in evaluate, getRequestStatus and isKnownSymbol search their maps with key
     * -1.
     */
    private int exchangeId = -1;
    private int instrumentId = -1;
    private int portfolioId = -1;
    private long createdAt = -1;
    private int rowId = -1;
    /**
     * -1.0 in high, low, open, close, gain and loss means there is no value. The getters return
     * null for it, while the setters store it unchanged.
     */
    private Double high;
    private Double low;
    private Double open;
    private Double close;
    private Integer rankDaily;
    private Integer rankWeekly;
    private Integer rankMonthly;
    private Double ratio;
    private int currencyId = -1;
    private Double gain;
    private Double loss;
    private Double notional;
    private Long timestamp;
    private Integer expiry;
    private Double yieldValue;
    private Byte rateType;
    private byte category;
    private String description;
    /**
     * Created with the object, so isTradable can call into it without a null check.
     */
    private RuleSettings details = new RuleSettings();
    /**
     * Integer-keyed and iterated in HashMap order. computeReturnPercentValue takes the first value
     * and findAccountGroup the first match, so with several entries the choice follows hash order,
     * not insertion order.
     */
    private HashMap<Integer, AccountMetrics> accountGroups = new HashMap<>();
    /**
     * Starts as the key of AccessLevel.NONE. isMam, isOwned and isLinked each test whether all
     * bits of one AccessLevel key are set here.
     */
    private int flags = AccessLevel.NONE.getKey();
    private byte marginType;
    private int symbolId = -1;
    private String symbolCode = "";
    private String symbolName = "";
    private AccountType kind = AccountType.NONE;
    private InstrumentType status = InstrumentType.NONE;
    private AccountMetrics primaryGroup;
    private long sequence = -1;
    /**
     * Id of the account's risk plan, -1 until the account data names one.
     */
    private long riskPlanId = -1;
    /**
     * getAccountsByKey and getAssets return this same map instance, so changes made through either
     * are visible through both.
     */
    private HashMap<String, Quote3> accountsByKey = new HashMap<>();
    /**
     * LinkedHashMap keyed by Period; computeReturnPercentValue reads only its DAILY entry.
     */
    private Map<Period, AccountStatistic> accountsByType = new LinkedHashMap<>();

    public final int getInstrumentId() {
        return this.instrumentId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final int getCurrencyId() {
        return this.currencyId;
    }

    public final byte getCategory() {
        return this.category;
    }

    public final int getExchangeId() {
        return this.exchangeId;
    }

    public final int getPortfolioId() {
        return this.portfolioId;
    }

    public final byte getAssetType() {
        return this.assetType;
    }

    public final AccountMetrics getPrimaryGroup() {
        return this.primaryGroup;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getLotSize() {
        // -1 means no lot size, so a null field and -1 both come back as null.
        Integer lotSize = this.lotSize;
        if (lotSize == null) {
            return null;
        }
        return lotSize.intValue() != -1 ? lotSize : null;
    }

    public final AccountStatus getState() {
        return this.state;
    }

    public final byte getMarginType() {
        return this.marginType;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final HashMap<String, Quote3> getAccountsByKey() {
        return this.accountsByKey;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final Integer getExpiry() {
        return this.expiry;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final Map<Period, AccountStatistic> getAccountsByType() {
        return this.accountsByType;
    }

    public final Double getNotional() {
        return this.notional;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns null for a null symbolInfo, or when the session's schedules map has no SymbolCache
     * under this position's instrumentId. Otherwise that cache resolves the symbol. The cache is
     * picked by this position's instrumentId, not by anything in the argument.
     */
    public final PriceCalculator evaluate(SymbolInfo symbolInfo) {
        if (symbolInfo == null) {
            return null;
        }
        int instrumentId = this.instrumentId;
        SymbolCache symbolCache = (SymbolCache) ApiManager.INSTANCE.getSessionManager().getSettings().getSchedulesById().get(instrumentId);
        return symbolCache == null ? null : symbolCache.resolveSymbol(symbolInfo);
    }

    public final RuleSettings getDetails() {
        return this.details;
    }

    public final void setRateType(Byte rateType) {
        // A null argument is ignored rather than clearing the field, so once set, rateType cannot
        // be reset to null through this setter; setYield behaves the same way.
        if (rateType != null) {
            this.rateType = rateType;
        }
    }

    public final void setYield(Double yieldValue) {
        if (yieldValue != null) {
            this.yieldValue = yieldValue;
        }
    }

    public final void setRankDaily(Integer rankDaily) {
        this.rankDaily = rankDaily;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSymbolCode(String symbolCode) {
        Intrinsics.checkNotNullParameter(symbolCode, "<set-?>");
        this.symbolCode = symbolCode;
    }

    public final void setKind(AccountType accountType) {
        Intrinsics.checkNotNullParameter(accountType, "<set-?>");
        this.kind = accountType;
    }

    public final void setStatus(InstrumentType instrumentType) {
        Intrinsics.checkNotNullParameter(instrumentType, "<set-?>");
        this.status = instrumentType;
    }

    public final void setState(AccountStatus accountStatus) {
        Intrinsics.checkNotNullParameter(accountStatus, "<set-?>");
        this.state = accountStatus;
    }

    public final void setPrimaryGroup(AccountMetrics accountMetrics) {
        this.primaryGroup = accountMetrics;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setCategory(byte category) {
        this.category = category;
    }

    public final void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public final void setSymbolId(int symbolId) {
        this.symbolId = symbolId;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final boolean isMultiAsset() {
        // Compares with the enum's ordinal, so reordering the AccountCategory constants changes
        // which stored byte counts as multi-asset. isTradable depends on ordinals in the same way.
        return this.assetType == AccountCategory.MULTI_ASSET.ordinal();
    }

    public final boolean isMam() {
        // True only when every bit of the MAM key is present in flags. Example: if the key were
        // 0b0010, flags 0b0110 would mask to the key and give true, while flags 0b0100 would give
        // false.
        return (this.flags & AccessLevel.MAM.getKey()) == AccessLevel.MAM.getKey();
    }

    public final boolean isKnownSymbol() {
        // Only checks whether symbolId is a key in the direction trackers of the session's
        // portfolio cache; the tracker itself is not read.
        return ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().containsKey(this.symbolId);
    }

    public final boolean isOwned() {
        return (this.flags & AccessLevel.OWN.getKey()) == AccessLevel.OWN.getKey();
    }

    public final boolean isLinked() {
        return (this.flags & AccessLevel.LINK.getKey()) == AccessLevel.LINK.getKey();
    }

    public final boolean isTradable() {
        // All five conditions must hold: the details allow it, assetType is neither CLOSED_FUND's
        // nor OPEN_FUND's ordinal, and neither the MAM bit nor the LINK bit is set. Evaluation
        // stops at the first false one.
        return this.details.isReserverWithdrawal() && this.assetType != (byte) AccountCategory.CLOSED_FUND.ordinal() && this.assetType != (byte) AccountCategory.OPEN_FUND.ordinal() && !isMam() && !isLinked();
    }

    public final double computeReturnPercentValue() {
        Collection<AccountMetrics> values = this.accountGroups.values();
        Intrinsics.checkNotNullExpressionValue(values, "assetAccountGroups.values");
        // firstOrNull gives null for an empty map, which makes the method return NaN. The same
        // happens below when there is no DAILY statistic, so callers must test the result with
        // Double.isNaN rather than compare it.
        AccountMetrics accountMetrics = (AccountMetrics) CollectionsKt.firstOrNull(values);
        if (accountMetrics == null) {
            return Double.NaN;
        }
        AccountStatistic accountStatistic = this.accountsByType.get(Period.DAILY);
        if (accountStatistic == null) {
            return Double.NaN;
        }
        // Missing daily operation statistics count as zero
        Double stat2 = accountStatistic.getAccountOperationStatistics().get(2);
        double value2 = stat2 == null ? 0.0 : stat2.doubleValue();
        Double stat3 = accountStatistic.getAccountOperationStatistics().get(3);
        double value3 = stat3 == null ? 0.0 : stat3.doubleValue();
        Double stat17 = accountStatistic.getAccountOperationStatistics().get(17);
        double value17 = stat17 == null ? 0.0 : stat17.doubleValue();
        Double stat96 = accountStatistic.getAccountOperationStatistics().get(96);
        double value96 = stat96 == null ? 0.0 : stat96.doubleValue();
        Double stat33 = accountStatistic.getAccountOperationStatistics().get(33);
        double value33 = stat33 == null ? 0.0 : stat33.doubleValue();
        Double stat101 = accountStatistic.getAccountOperationStatistics().get(101);
        double value101 = stat101 == null ? 0.0 : stat101.doubleValue();
        Double stat100 = accountStatistic.getAccountOperationStatistics().get(100);
        double value100 = stat100 == null ? 0.0 : stat100.doubleValue();
        Double stat12 = accountStatistic.getAccountOperationStatistics().get(12);
        double value12 = stat12 == null ? 0.0 : stat12.doubleValue();
        double beginProjectedBalance = accountStatistic.getBeginProjectedBalance();
        // Keys 2, 100, 17 and 12 are subtracted with their signs, while keys 3, 101, 96 and 33 are
        // added as absolute values, so a negative entry under those four still raises the total.
        // Example: total value 1000 with only key 3 at -50 gives 1050.
        double totalValue = accountMetrics.getTotalValue() - value2 - value100 + Math.abs(value3) + Math.abs(value101)
                - value17 - value12 + Math.abs(value96) + Math.abs(value33);
        // With a near-zero begin balance, the percent is taken against the group's total value
        // minus the adjusted value instead. Example: total value 1100 with key 2 at 100 gives an
        // adjusted value of 1000 and a base of 100, so the result is 1000 * 100 / 100 = 1000.0. A
        // near-zero base returns 0.0 rather than dividing.
        if (StringUnescaper.NumberUtils.isNearZero(beginProjectedBalance)) {
            double baseValue = accountMetrics.getTotalValue() - totalValue;
            if (StringUnescaper.NumberUtils.isNearZero(baseValue)) {
                return 0.0;
            }
            return totalValue * 100 / baseValue;
        }
        // Plain change against the begin balance. Example: adjusted value 1100 and begin balance
        // 1000 give (1100 - 1000) * 100 / 1000 = 10.0.
        return (totalValue - beginProjectedBalance) * 100 / beginProjectedBalance;
    }

    public final HashMap<Integer, AccountMetrics> getAccountGroups() {
        return this.accountGroups;
    }

    public final void setAssetType(byte assetType) {
        this.assetType = assetType;
    }

    public final void setCost(double cost) {
        this.cost = cost;
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Writes the same high field as setHigh, so the later call of the two wins.
     */
    public final void setHighBound(Double high) {
        this.high = high;
    }

    public final void setRankWeekly(Integer rankWeekly) {
        this.rankWeekly = rankWeekly;
    }

    public final void setSymbolName(String symbolName) {
        Intrinsics.checkNotNullParameter(symbolName, "<set-?>");
        this.symbolName = symbolName;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final double getMarketValue() {
        return this.marketValue;
    }

    public final void setMarginType(byte marginType) {
        this.marginType = marginType;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    public final void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public final void setIsin(String isin) {
        this.isin = isin;
    }

    public final void setLow(Double low) {
        this.low = low;
    }

    public final void setRankMonthly(Integer rankMonthly) {
        this.rankMonthly = rankMonthly;
    }

    public final int getSymbolId() {
        return this.symbolId;
    }

    public final void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLotSize(Integer lotSize) {
        this.lotSize = lotSize;
    }

    public final void setOpen(Double open) {
        this.open = open;
    }

    public final String getSymbolCode() {
        return this.symbolCode;
    }

    public final void setClose(Double close) {
        this.close = close;
    }

    public final void setExpiry(Integer expiry) {
        this.expiry = expiry;
    }

    /**
     * Linear scan that returns the first group whose position symbol equals name, or null if there
     * is none. Groups with no position are skipped, and a null name matches a group whose position
     * has a null symbol. With several matches, HashMap order decides which one is returned.
     */
    public final AccountMetrics findAccountGroup(String name) {
        Iterator<AccountMetrics> iterator = this.accountGroups.values().iterator();
        while (iterator.hasNext()) {
            AccountMetrics accountMetrics = iterator.next();
            if (accountMetrics.getPosition() != null) {
                QuoteSnapshot snapshot = accountMetrics.getPosition();
                String snapshotName = snapshot != null ? snapshot.getSymbol() : null;
                if (Intrinsics.areEqual(snapshotName, name)) {
                    return accountMetrics;
                }
            }
        }
        return null;
    }

    public final String getSymbolName() {
        return this.symbolName;
    }

    public final void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public final void setPortfolioId(int portfolioId) {
        this.portfolioId = portfolioId;
    }

    public final void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public final AccountType getKind() {
        return this.kind;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setGain(Double gain) {
        this.gain = gain;
    }

    public final InstrumentType getStatus() {
        return this.status;
    }

    public final void setLoss(Double loss) {
        this.loss = loss;
    }

    public final RequestStatus2 getRequestStatus() {
        // This cache is keyed by portfolioId, not instrumentId. A missing entry yields
        // RequestStatus2.NotSent.INSTANCE rather than null.
        RequestStatus2 requestStatus = (RequestStatus2) ApiManager.INSTANCE.getSessionManager().getSettings().getReportsById().get(this.portfolioId);
        return requestStatus == null ? (RequestStatus2) RequestStatus2.NotSent.INSTANCE : requestStatus;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final String getIsin() {
        String isin = this.isin;
        // A null, empty or whitespace-only ISIN comes back as null.
        return (isin != null && isin.length() > 0 && !StringsKt.isBlank(isin)) ? isin : null;
    }

    public final void setNotional(Double notional) {
        this.notional = notional;
    }

    public final Byte getRateType() {
        return this.rateType;
    }

    public final double getCost() {
        return this.cost;
    }

    public final Double getYield() {
        return this.yieldValue;
    }

    public final double getWeight() {
        return this.weight;
    }

    /**
     * -1.0 is the no-value marker. The Double is unboxed and compared numerically, so both null
     * and -1.0 return null. getLow, getOpen, getClose, getGain and getLoss follow the same rule.
     */
    public final Double getHigh() {
        Double d = this.high;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    public final Double getLow() {
        Double d = this.low;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    public final Double getOpen() {
        Double d = this.open;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    public final Double getClose() {
        Double d = this.close;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    /**
     * -1 marks an unranked period and is returned as null; getRankWeekly and getRankMonthly work
     * the same way.
     */
    public final Integer getRankDaily() {
        Integer result;
        Integer rank = this.rankDaily;
        if (rank == null) {
            return null;
        }
        boolean isRanked = true;
        if (rank.intValue() == -1) {
            isRanked = false;
        }
        result = isRanked ? rank : null;
        return result;
    }

    public final Integer getRankWeekly() {
        Integer result;
        Integer rank = this.rankWeekly;
        if (rank == null) {
            return null;
        }
        boolean isRanked = true;
        if (rank.intValue() == -1) {
            isRanked = false;
        }
        result = isRanked ? rank : null;
        return result;
    }

    public final Integer getRankMonthly() {
        Integer result;
        Integer rank = this.rankMonthly;
        if (rank == null) {
            return null;
        }
        boolean isRanked = true;
        if (rank.intValue() == -1) {
            isRanked = false;
        }
        result = isRanked ? rank : null;
        return result;
    }

    public final Double getRatio() {
        Double d = this.ratio;
        if (d == null) {
            return null;
        }
        boolean isFinite = true;
        // NaN and both infinities are reported as null, so callers see either a finite ratio or
        // null.
        if (!(!Double.isInfinite(d.doubleValue()) && !Double.isNaN(d.doubleValue()))) {
            isFinite = false;
        }
        return !isFinite ? null : d;
    }

    public final Double getGain() {
        Double d = this.gain;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    public final Double getLoss() {
        Double d = this.loss;
        if (d == null) {
            return null;
        }
        return !(d == -1.0d) ? d : null;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getRiskPlanId() {
        return this.riskPlanId;
    }

    public final void setRiskPlanId(long riskPlanId) {
        this.riskPlanId = riskPlanId;
    }

    public final int getRowId() {
        return this.rowId;
    }

    /**
     * Carries no state or methods here; the constructor taking a DefaultConstructorMarker only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private Byte accountMode;
    private Long clusterId;
    private String comment;
    private Date expirationDate;
    private Long id;
    private Double maxDailyLoss;
    private Double maxDailyProfit;
    private Double maxOrderAmount;
    private Double maxOrderCapital;
    private Integer maxOrdersPerDay;
    private Integer maxPendingOrders;
    private Double maxPositionAmount;
    private Integer maxPositions;
    private Double maxTotalOrderAmount;
    private Double maxWeeklyLoss;
    /**
     * A separate field from details. getRules and getDetails return details, while getSettings
     * returns this field, which starts null.
     */
    private RuleSettings settings;
    private Byte tradingStatus;

    public final Byte getAccountMode() {
        return this.accountMode;
    }

    public final void setAccountMode(Byte accountMode) {
        this.accountMode = accountMode;
    }

    /** The account's asset balances by name, as AccountCache.applyAssetBalanceGroup keeps them. */
    public final Map getAssets() {
        // Raw Map type over the same instance getAccountsByKey returns, so callers get no
        // compile-time check of key and value types.
        return this.accountsByKey;
    }

    public final Long getClusterId() {
        return this.clusterId;
    }

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final Date getExpirationDate() {
        return this.expirationDate;
    }

    public final void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Same field as setHighBound, so either setter overwrites the other's value; getHigh still
     * turns -1.0 into null.
     */
    public final void setHigh(Double high) {
        this.high = high;
    }

    public final Long getId() {
        return this.id;
    }

    public final Double getMaxDailyLoss() {
        return this.maxDailyLoss;
    }

    public final void setMaxDailyLoss(Double maxDailyLoss) {
        this.maxDailyLoss = maxDailyLoss;
    }

    public final Double getMaxDailyProfit() {
        return this.maxDailyProfit;
    }

    public final void setMaxDailyProfit(Double maxDailyProfit) {
        this.maxDailyProfit = maxDailyProfit;
    }

    public final Double getMaxOrderAmount() {
        return this.maxOrderAmount;
    }

    public final void setMaxOrderAmount(Double maxOrderAmount) {
        this.maxOrderAmount = maxOrderAmount;
    }

    public final Double getMaxOrderCapital() {
        return this.maxOrderCapital;
    }

    public final void setMaxOrderCapital(Double maxOrderCapital) {
        this.maxOrderCapital = maxOrderCapital;
    }

    public final Integer getMaxOrdersPerDay() {
        return this.maxOrdersPerDay;
    }

    public final void setMaxOrdersPerDay(Integer maxOrdersPerDay) {
        this.maxOrdersPerDay = maxOrdersPerDay;
    }

    public final Integer getMaxPendingOrders() {
        return this.maxPendingOrders;
    }

    public final void setMaxPendingOrders(Integer maxPendingOrders) {
        this.maxPendingOrders = maxPendingOrders;
    }

    public final Double getMaxPositionAmount() {
        return this.maxPositionAmount;
    }

    public final void setMaxPositionAmount(Double maxPositionAmount) {
        this.maxPositionAmount = maxPositionAmount;
    }

    public final Integer getMaxPositions() {
        return this.maxPositions;
    }

    public final void setMaxPositions(Integer maxPositions) {
        this.maxPositions = maxPositions;
    }

    public final Double getMaxTotalOrderAmount() {
        return this.maxTotalOrderAmount;
    }

    public final void setMaxTotalOrderAmount(Double maxTotalOrderAmount) {
        this.maxTotalOrderAmount = maxTotalOrderAmount;
    }

    public final Double getMaxWeeklyLoss() {
        return this.maxWeeklyLoss;
    }

    public final void setMaxWeeklyLoss(Double maxWeeklyLoss) {
        this.maxWeeklyLoss = maxWeeklyLoss;
    }

    /** The account's rules (= getDetails()). */
    public final RuleSettings getRules() {
        return this.details;
    }

    public final RuleSettings getSettings() {
        return this.settings;
    }

    public final Byte getTradingStatus() {
        return this.tradingStatus;
    }

    public final void setTradingStatus(Byte tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    private int accountType;
    private String currency;
    private Double dailyLossLimit;
    private boolean dayTraderProtectionEnabled;
    /**
     * Defaults to 0, unlike riskPlanId, which uses -1 for unset.
     */
    private long fundingPlanId;
    /**
     * netPnl and waivedMargin start as NaN rather than 0. An unset value has to be detected with
     * Double.isNaN, because comparing NaN with == is always false.
     */
    private double netPnl = Double.NaN;
    private Double relativeMaxDrawdown;
    private Double unrealizedLossLimit;
    private double waivedMargin = Double.NaN;
    private Double weeklyRank;

    public final int getAccountType() {
        return this.accountType;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Double getDailyLossLimit() {
        return this.dailyLossLimit;
    }

    public final boolean isDayTraderProtectionEnabled() {
        return this.dayTraderProtectionEnabled;
    }

    public final long getFundingPlanId() {
        return this.fundingPlanId;
    }

    public final double getNetPnl() {
        return this.netPnl;
    }

    public final Double getRelativeMaxDrawdown() {
        return this.relativeMaxDrawdown;
    }

    public final Double getUnrealizedLossLimit() {
        return this.unrealizedLossLimit;
    }

    public final double getWaivedMargin() {
        return this.waivedMargin;
    }

    public final Double getWeeklyRank() {
        return this.weeklyRank;
    }
}
