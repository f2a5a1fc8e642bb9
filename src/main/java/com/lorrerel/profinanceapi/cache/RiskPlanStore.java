/*
 * Resolves margin plans (MarginSettings) per trade type from a HistoryCache whose entries map
 * six-slot HashedKey values to plans, and loads such caches from plan-list messages. Lookups build
 * keys with -1 in the slots they do not use and fall back from narrow keys to broad ones:
 * findPlansForSymbol tries the symbol's own key, then findPlansWithAccount tries an underlying
 * key, then findPlans walks five tiers down to the three global keys. When a narrower tier hits,
 * the same-type plan from the next broader lookup is attached to it with setParent. updateRiskPlan
 * writes parsed entries into the session cache, bumps the version counter and publishes an event.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.RiskPlanPayload;
import com.lorrerel.profinanceapi.model2.HistoryCache;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.HashedKey;
import com.lorrerel.profinanceapi.types.HedgingType;
import com.lorrerel.profinanceapi.types.MarginModel;
import com.lorrerel.profinanceapi.types.ProfitMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.messages.ProfileSettings;
import com.lorrerel.profinanceapi.messages2.EntryListMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RiskPlanStore {
    /**
     * Starts at 0 and rises by one on each updateRiskPlan call, after the cache has been written.
     */
    private int version;
    /**
     * Global keys with every slot but the last at -1; the last slot holds 0, 1 or 2 rather than a
     * TradeType ordinal, and keyFor picks among them.
     */
    private final HashedKey generalKey = new HashedKey(-1, -1, -1, -1, -1, 0);
    private final HashedKey intradayKey = new HashedKey(-1, -1, -1, -1, -1, 1);
    private final HashedKey fallbackKey = new HashedKey(-1, -1, -1, -1, -1, 2);
    /**
     * Set to the previous version just before version is incremented, so after n updates it is n -
     * 1 while version is n.
     */
    private int currentVersion;

    public final int getVersion() {
        return this.version;
    }

    /**
     * Any trade type other than GENERAL and INTRADAY maps to fallbackKey, so in the last tier of
     * findPlans all such types receive the same stored plan object.
     */
    public final HashedKey keyFor(TradeType productType) {
        Intrinsics.checkNotNullParameter(productType, "productType");
        return productType == TradeType.GENERAL ? this.generalKey : productType == TradeType.INTRADAY ? this.intradayKey : this.fallbackKey;
    }

    /**
     * Looks up the plan under (accountId, -1, -1, -1, instrument, productType). On a miss, with
     * instrument not -1 and useInstrumentTypeMode set, it reads the InstrumentTypeInfo for
     * instrument from the session settings' ticksById and retries with that info's getPageSize()
     * as the instrument, repeating until a hit, a missing info or -1. Example: no entry for
     * instrument 42, ticksById maps 42 to an info with page size 7, and an entry exists for 7, so
     * the plan for 7 is returned; if the retry also misses, null is returned.
     */
    public final MarginSettings findRiskPlan(int instrument, int accountId, HistoryCache riskPlan, int productType, boolean useInstrumentTypeMode) {
        InstrumentTypeInfo instrumentTypeInfo;
        MarginSettings marginSettings;
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        HashedKey hashedKey = new HashedKey(accountId, -1, -1, -1, instrument, productType);
        MarginSettings marginSettings2 = riskPlan.getEntries().get(hashedKey);
        // The conditions short-circuit left to right, so the settings map is read only after a
        // miss; a failed retry returns the first lookup's result, which is null there.
        return (marginSettings2 != null || instrument == -1 || !useInstrumentTypeMode || (instrumentTypeInfo = ApiManager.INSTANCE.getSessionManager().getSettings().getTicksById().get(instrument)) == null || (marginSettings = findRiskPlan(instrumentTypeInfo.getPageSize(), accountId, riskPlan, productType, useInstrumentTypeMode)) == null) ? marginSettings2 : marginSettings;
    }

    /**
     * With ignoreProfile set, first collects per trade type the plans stored under (accountId, -1,
     * symbolInfo, -1, -1, type ordinal); instrumentType and instrument are only passed on to
     * findPlans. Without ignoreProfile, or when nothing is found, the result is simply
     * findPlans(accountId, instrumentType, instrument, riskPlan).
     */
    public final Map<TradeType, MarginSettings> findPlansWithAccount(int accountId, int instrumentType, int instrument, long symbolInfo, HistoryCache riskPlan, boolean ignoreProfile) {
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        Map linkedHashMap = new LinkedHashMap();
        if (ignoreProfile) {
            for (TradeType tradeType : java.util.Arrays.asList(TradeType.values())) {
                MarginSettings marginSettings = riskPlan.getEntries().get(new HashedKey(accountId, -1, symbolInfo, -1L, -1, tradeType.ordinal()));
                if (marginSettings != null) {
                    linkedHashMap.put(tradeType, marginSettings);
                }
            }
            // findPlans runs once per call either way: here to supply parents for the hits, or at
            // the return on a miss.
            if (!linkedHashMap.isEmpty()) {
                Map plans = findPlans(accountId, instrumentType, instrument, riskPlan);
                for (TradeType tradeType2 : java.util.Arrays.asList(TradeType.values())) {
                    MarginSettings marginRiskPlanForAll = (MarginSettings) plans.get(tradeType2);
                    if (marginRiskPlanForAll != null) {
                        MarginSettings marginRiskPlan = (MarginSettings) linkedHashMap.get(tradeType2);
                        if (marginRiskPlan != null) {
                            // Map.get returns the object held in the cache, so this parent link is
                            // written into the cached plan itself and remains until some later
                            // call sets another parent.
                            marginRiskPlan.setParent(marginRiskPlanForAll);
                        }
                    }
                }
            }
        }
        return !linkedHashMap.isEmpty() ? linkedHashMap : findPlans(accountId, instrumentType, instrument, riskPlan);
    }

    // Tries ever less specific keys until one of them yields plans.
    public final Map<TradeType, MarginSettings> findPlans(int accountId, int instrumentType, int mode, HistoryCache riskPlan) {
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        // Each tier loops over all TradeType values in declaration order, and the next tier runs
        // only while the map is still empty, so tiers never mix: if tier one yields only a GENERAL
        // plan, the other types stay absent even when broader keys hold plans for them.
        Map linkedHashMap = new LinkedHashMap();
        for (TradeType tradeType : java.util.Arrays.asList(TradeType.values())) {
            // Tier one: account plus instrument type, every other slot -1.
            MarginSettings marginSettings4 = riskPlan.getEntries().get(new HashedKey(accountId, instrumentType, -1, -1, -1, tradeType.ordinal()));
            if (marginSettings4 != null) {
                linkedHashMap.put(tradeType, marginSettings4);
            }
        }
        if (linkedHashMap.isEmpty()) {
            for (TradeType tradeType2 : java.util.Arrays.asList(TradeType.values())) {
                // Tier two: the exact instrument key through findRiskPlan, with mode passed as the
                // instrument and no retry through ticksById.
                MarginSettings findRiskPlan = findRiskPlan(mode, accountId, riskPlan, tradeType2.ordinal(), false);
                if (findRiskPlan != null) {
                    linkedHashMap.put(tradeType2, findRiskPlan);
                }
            }
        }
        if (linkedHashMap.isEmpty()) {
            for (TradeType tradeType3 : java.util.Arrays.asList(TradeType.values())) {
                // Tier three repeats the tier-two lookups, which all missed, so only plans reached
                // through the ticksById retry chain can be added here.
                MarginSettings findRiskPlan2 = findRiskPlan(mode, accountId, riskPlan, tradeType3.ordinal(), true);
                if (findRiskPlan2 != null) {
                    linkedHashMap.put(tradeType3, findRiskPlan2);
                }
            }
        }
        if (linkedHashMap.isEmpty()) {
            for (TradeType tradeType4 : java.util.Arrays.asList(TradeType.values())) {
                // Tier four: account only.
                MarginSettings marginSettings5 = riskPlan.getEntries().get(new HashedKey(accountId, -1, -1, -1, -1, tradeType4.ordinal()));
                if (marginSettings5 != null) {
                    linkedHashMap.put(tradeType4, marginSettings5);
                }
            }
        }
        if (linkedHashMap.isEmpty()) {
            for (TradeType tradeType5 : java.util.Arrays.asList(TradeType.values())) {
                // Tier five: the three global keys from keyFor.
                MarginSettings marginSettings6 = riskPlan.getEntries().get(keyFor(tradeType5));
                if (marginSettings6 != null) {
                    linkedHashMap.put(tradeType5, marginSettings6);
                }
            }
        }
        // Empty when no tier matches; otherwise ordered by TradeType declaration.
        return linkedHashMap;
    }

    /**
     * Plan entries are keyed by route id, instrument type id, instrument id, tradable id and trade
     * type; the symbol supplies them from its route and instrument.
     * Symbol-descriptor plans are tried first. The underlying-specific lookup in
     * findPlansWithAccount runs only when the symbol has an underlying.
     */
    public final Map<TradeType, MarginSettings> findPlansForSymbol(SymbolInfo symbol, HistoryCache riskPlan) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        Map linkedHashMap = new LinkedHashMap();
        for (TradeType tradeType : java.util.Arrays.asList(TradeType.values())) {
            // The symbol's own tier: route position in the first slot and the symbol id's long
            // value in the fourth.
            MarginSettings marginSettings = riskPlan.getEntries().get(new HashedKey(symbol.getRoute().getPosition(), -1, -1, symbol.getSymbolId().getLongValue(), -1, tradeType.ordinal()));
            if (marginSettings != null) {
                linkedHashMap.put(tradeType, marginSettings);
            }
        }
        // Parents are looked up only when this tier hit and the symbol is a derivative or has a
        // positive parent key; a derivative with parent key 0 or less passes ignoreProfile false,
        // so findPlansWithAccount reduces to findPlans.
        if (linkedHashMap.size() > 0 && (symbol.isDerivative() || (symbol.getInstrument().getParentKey() > 0))) {
            Map plans = findPlansWithAccount(symbol.getRoute().getPosition(), symbol.getInstrument().getTypeId(), (int) symbol.getInstrument().getReferenceId(), (long) symbol.getInstrument().getParentKey(), riskPlan, (symbol.getInstrument().getParentKey() > 0));
            for (TradeType tradeType2 : java.util.Arrays.asList(TradeType.values())) {
                MarginSettings marginRiskPlanForAll = (MarginSettings) plans.get(tradeType2);
                if (marginRiskPlanForAll != null) {
                    MarginSettings marginRiskPlan = (MarginSettings) linkedHashMap.get(tradeType2);
                    if (marginRiskPlan != null) {
                        // With an underlying, the parent may itself carry a parent set inside
                        // findPlansWithAccount, giving chains up to three plans deep: symbol plan,
                        // underlying plan, then the findPlans tier plan.
                        marginRiskPlan.setParent(marginRiskPlanForAll);
                    }
                }
            }
        }
        // On a miss, findPlansWithAccount is computed with the same arguments as for parents and
        // returned, so the result may come from any tier down to the global keys.
        return !linkedHashMap.isEmpty() ? linkedHashMap : findPlansWithAccount(symbol.getRoute().getPosition(), symbol.getInstrument().getTypeId(), (int) symbol.getInstrument().getReferenceId(), (long) symbol.getInstrument().getParentKey(), riskPlan, (symbol.getInstrument().getParentKey() > 0));
    }

    /**
     * Builds or refreshes the HistoryCache stored under the message id in the session's notesById,
     * turns each message entry into a new MarginSettings filed under a key made from six of its
     * fields, stores the cache back, bumps version and publishes an event.
     */
    public final void updateRiskPlan(EntryListMessage riskPlanMessage) {
        Intrinsics.checkNotNullParameter(riskPlanMessage, "riskPlanMessage");
        // Plans are loaded into the session's cache, which becomes the settings at session start
        // (SymbolInfo.getQuoteMap reads them there).
        SessionCache accountBookCache = ApiManager.INSTANCE.getSessionManager().getDerivedSettings();
        // A reused cache is never cleared here: entries absent from the new message stay, and an
        // entry with an equal key is replaced by put.
        HistoryCache historyCache = accountBookCache.getNotesById().get(Long.valueOf(riskPlanMessage.getId()));
        if (historyCache == null) {
            historyCache = new HistoryCache();
        }
        HistoryCache historyCache2 = historyCache;
        historyCache2.setCacheVersion(riskPlanMessage.getId());
        historyCache2.setLabel(riskPlanMessage.getTitle());
        // An empty description leaves the earlier sub-label in place instead of blanking it.
        if (!Intrinsics.areEqual((Object) riskPlanMessage.getDescription(), (Object) "")) {
            historyCache2.setSubLabel(riskPlanMessage.getDescription());
        }
        historyCache2.setLoaded(riskPlanMessage.isActive());
        historyCache2.setDirty(riskPlanMessage.isVisible());
        historyCache2.setFrozen(riskPlanMessage.isLocked());
        for (ProfileSettings marginSettingsVo : riskPlanMessage.getEntries()) {
            // Every entry starts from a fresh MarginSettings, so each nullable field below that is
            // absent keeps the constructor's default, not a value from an earlier load.
            MarginSettings marginSettings = new MarginSettings();
            marginSettings.setMinLotSize(marginSettingsVo.getMode());
            marginSettings.setExpiryTime(marginSettingsVo.getSequence());
            marginSettings.setTimestamp(marginSettingsVo.getTimestamp());
            marginSettings.setQuantity(marginSettingsVo.getIndex());
            marginSettings.setPriority(marginSettingsVo.getCount());
            Boolean pending = marginSettingsVo.getPending();
            marginSettings.setDeferred(pending == null ? marginSettings.isDeferred() : pending.booleanValue());
            Integer limit = marginSettingsVo.getLimit();
            if (limit != null) {
                marginSettings.setMarginType(MarginModel.Companion.fromKey(Integer.valueOf(limit.intValue())));
            }
            Integer offset = marginSettingsVo.getOffset();
            marginSettings.setCommissionTier(offset == null ? marginSettings.getCommissionTier() : offset);
            List<LeverageMessage> entries = marginSettingsVo.getEntries();
            marginSettings.setPendingOrders(entries == null ? marginSettings.getPendingOrders() : entries);
            Double marginRatio = marginSettingsVo.getMarginRatio();
            if (marginRatio != null) {
                marginSettings.setMarginRatio(marginRatio.doubleValue());
            }
            Boolean gate = marginSettingsVo.getGate();
            if (gate != null) {
                marginSettings.setSubmissionAllowed(gate.booleanValue());
            }
            Double rate = marginSettingsVo.getRate();
            if (rate != null) {
                marginSettings.setLimitPrice(rate.doubleValue());
            }
            Byte kind = marginSettingsVo.getKind();
            // If kind is absent or fromKey yields null, the default order type stays.
            HedgingType orderType = kind == null ? null : HedgingType.Companion.fromKey((int) kind.byteValue());
            if (orderType == null) {
                orderType = marginSettings.getOrderType();
            }
            marginSettings.setOrderType(orderType);
            Boolean locked = marginSettingsVo.getLocked();
            if (locked != null) {
                marginSettings.setBorrowingEnabled(locked.booleanValue());
            }
            Double scale = marginSettingsVo.getScale();
            if (scale != null) {
                marginSettings.setStopPrice(scale);
            }
            Integer priority = marginSettingsVo.getPriority();
            if (priority != null) {
                marginSettings.setMaxPositions(priority);
            }
            Integer depth = marginSettingsVo.getDepth();
            if (depth != null) {
                marginSettings.setHoldLimit(depth.intValue());
            }
            Boolean hidden = marginSettingsVo.getHidden();
            if (hidden != null) {
                marginSettings.setIntradayAllowed(hidden.booleanValue());
            }
            Boolean ready = marginSettingsVo.getReady();
            if (ready != null) {
                marginSettings.setFixedIncomeAllowed(ready.booleanValue());
            }
            Boolean active = marginSettingsVo.getActive();
            if (active != null) {
                marginSettings.setHedged(active.booleanValue());
            }
            Boolean visible = marginSettingsVo.getVisible();
            if (visible != null) {
                marginSettings.setShortSellAllowed(visible.booleanValue());
            }
            Boolean open = marginSettingsVo.getOpen();
            if (open != null) {
                marginSettings.setTradingHalted(open.booleanValue());
            }
            Boolean closed = marginSettingsVo.getClosed();
            if (closed != null) {
                marginSettings.setPendingCancel(closed.booleanValue());
            }
            Boolean valid = marginSettingsVo.getValid();
            if (valid != null) {
                marginSettings.setMarginActive(valid.booleanValue());
            }
            Boolean partialFillAllowed = marginSettingsVo.getPartialFillAllowed();
            if (partialFillAllowed != null) {
                marginSettings.setPartialFillAllowed(partialFillAllowed.booleanValue());
            }
            Boolean pendingClose = marginSettingsVo.getPendingClose();
            if (pendingClose != null) {
                marginSettings.setClosed(pendingClose.booleanValue());
            }
            Byte code = marginSettingsVo.getCode();
            if (code != null) {
                marginSettings.setCategory(TradeType.Companion.fromIndex(code.byteValue()));
            }
            Byte level = marginSettingsVo.getLevel();
            if (level != null) {
                // Levels at or above the number of ProfitMode values are ignored; otherwise the
                // level is an index, so level 1 picks the second declared ProfitMode.
                if (level.byteValue() < ProfitMode.values().length) {
                    marginSettings.setProfitLossMode(ProfitMode.values()[level.byteValue()]);
                }
            }
            marginSettings.setTags(marginSettingsVo.getRecords());
            Double weight = marginSettingsVo.getWeight();
            if (weight != null) {
                marginSettings.setMaxLeverage(Double.valueOf(weight.doubleValue()));
            }
            Boolean cashAccount = marginSettingsVo.getCashAccount();
            if (cashAccount != null) {
                marginSettings.setCashAccount(cashAccount.booleanValue());
            }
            Boolean shortSellOverride = marginSettingsVo.getShortSellOverride();
            if (shortSellOverride != null) {
                marginSettings.setShortSellOverride(Boolean.valueOf(shortSellOverride.booleanValue()));
            }
            // Through the values just set, the key takes index, mode, sequence, timestamp and
            // count in that order, plus the category ordinal; the lookups above fill the same six
            // slots, with -1 for unused ones.
            HashedKey hashedKey = new HashedKey(marginSettings.getQuantity(), marginSettings.getMinLotSize(), marginSettings.getExpiryTime(), marginSettings.getTimestamp(), marginSettings.getPriority(), marginSettings.getCategory().ordinal());
            historyCache2.getEntries().put(hashedKey, marginSettings);
        }
        // Read before the put below, which would otherwise make it always true; it decides which
        // event type is published.
        boolean exists = accountBookCache.getNotesById().containsKey(Long.valueOf(historyCache2.getCacheVersion()));
        accountBookCache.getNotesById().put(Long.valueOf(historyCache2.getCacheVersion()), historyCache2);
        // Example: with version 3, currentVersion becomes 3 and version 4.
        this.currentVersion = this.version;
        this.version = this.currentVersion + 1;
        // A cache already present under this id yields RiskPlanHolder, a newly added one
        // RiskPlanPayload; both carry the same cache object.
        if (exists) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new RiskPlanHolder(historyCache2));
        } else {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new RiskPlanPayload(historyCache2));
        }
    }
}
