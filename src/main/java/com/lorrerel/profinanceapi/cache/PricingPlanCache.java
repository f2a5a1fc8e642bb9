/*
 * Stores pricing plans from server messages in the session manager's plan cache and looks entries
 * up again: trading and spread entries per symbol, cross-rate tables, commission plans and symbol
 * markup settings. The put methods index each message by an id read from it. Most of them replace
 * any earlier entry with that id, while putSymbolSettings merges into it. The lookups fall back
 * from specific keys to more general defaults, such as an item's -1 entry or a plan's default
 * entry. findCommissionPlanEntries walks the instrument type's parent chain in the data cache.
 * buildCommissionSummary and getFilteredCommissionEntries split its result into instrument types
 * 31 and 32 and all the rest.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.commission.CommissionGroup;
import com.lorrerel.profinanceapi.commission.CommissionInfo;
import com.lorrerel.profinanceapi.messages.CustodialInfo;
import com.lorrerel.profinanceapi.messages.ExchangeRateTable;
import com.lorrerel.profinanceapi.messages.FeeSchedule;
import com.lorrerel.profinanceapi.messages.InstrumentGroup2;
import com.lorrerel.profinanceapi.messages.MarkupSettings;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage2;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;
import com.lorrerel.profinanceapi.messages2.MarkupPlanMessage;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.SessionMessage;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.model2.MarketCache;
import com.lorrerel.profinanceapi.model2.AssetAccountResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PricingPlanCache {
    public static final PricingPlanCache.Companion Companion = new PricingPlanCache.Companion((DefaultConstructorMarker) null);

    /**
     * Order of preference: the archived entry for typeId, then the product entry for marketId,
     * then the plan's current default; null when the symbol has no plan. Example: with no archived
     * entry for type 5 but a product entry for market 2, that product entry is returned.
     */
    public final CustodialInfo findSpreadPlanEntry(long symbolId, int typeId, int marketId) {
        MarketCache spreadCache = (MarketCache) ApiManager.INSTANCE.getSessionManager().getPlanCache().getMarketsById().get(symbolId);
        if (spreadCache == null) {
            return null;
        } else {
            HashMap map;
            Integer key;
            // A type match wins even when a market match also exists.
            if (spreadCache.getArchived().get(typeId) != null) {
                map = spreadCache.getArchived();
                key = typeId;
            } else {
                if (spreadCache.getProducts().get(marketId) == null) {
                    return spreadCache.getCurrent();
                }

                map = spreadCache.getProducts();
                key = marketId;
            }

            return (CustodialInfo) map.get(key);
        }
    }

    /**
     * Returns the table for itemId, else the event's -1 table. The result is null when the event
     * is unknown or neither key is present.
     */
    public final ExchangeRateTable findCrossRatePlanEntry(long eventId, int itemId) {
        SessionMessage eventMsg = (SessionMessage) ApiManager.INSTANCE.getSessionManager().getDataCache().getEventsById().get(eventId);
        Object entry;
        if (eventMsg == null) {
            entry = null;
        } else {
            ExchangeRateTable match = (ExchangeRateTable) eventMsg.getItemsById().get(itemId);
            entry = match != null ? match : eventMsg.getItemsById().get(-1);
        }

        return (ExchangeRateTable) entry;
    }

    /**
     * Tries levels keyed by instrumentType first. Failing that, it looks in depthLevels for
     * instrumentTypeParent, and on each miss moves to that type's getPageSize value as the next
     * key. The walk ends at the first hit, or when a type is missing from getTicksById, which
     * gives the -1 depth entry or null. Example: there is no entry for parent 7, getTicksById maps
     * 7 to a type whose getPageSize is 3, and depthLevels holds 3, so that list is returned.
     */
    private List<InstrumentGroup2> findCommissionPlanEntries(int id, int instrumentType, int instrumentTypeParent) {
        MarketDataMessage planEntries = (MarketDataMessage) ApiManager.INSTANCE.getSessionManager().getPlanCache().getSummariesById().get(id);
        // With no plan for id, every lookup below is null, so the walk ends with null.
        HashMap<Integer, List<InstrumentGroup2>> levels = planEntries == null ? null : planEntries.getLevels();
        List<InstrumentGroup2> entries = levels == null ? null : levels.get(instrumentType);
        if (entries != null) {
            return entries;
        } else {
            SessionCache sessionCache = ApiManager.INSTANCE.getSessionManager().getDataCache();

            // Walk up the instrument type hierarchy, falling back to the default entries (-1)
            while (true) {
                HashMap<Integer, List<InstrumentGroup2>> depthLevels = planEntries == null ? null : planEntries.getDepthLevels();
                entries = depthLevels == null ? null : depthLevels.get(instrumentTypeParent);
                if (entries != null) {
                    return entries;
                }

                InstrumentTypeInfo type = (InstrumentTypeInfo) sessionCache.getTicksById().get(instrumentTypeParent);
                if (type == null) {
                    List<InstrumentGroup2> defaultEntries = null;
                    if (planEntries != null) {
                        HashMap<Integer, List<InstrumentGroup2>> fallbackLevels = planEntries.getDepthLevels();
                        if (fallbackLevels != null) {
                            defaultEntries = fallbackLevels.get(-1);
                        }
                    }

                    return defaultEntries;
                }

                instrumentTypeParent = type.getPageSize();
            }
        }
    }

    /**
     * An unknown plan gives an empty summary with no label. Otherwise the entries found for the
     * category and group are grouped by commission type.
     */
    public final CommissionInfo buildCommissionSummary(int surfaceId, int categoryId, int groupId) {
        MarketDataMessage plan = (MarketDataMessage) ApiManager.INSTANCE.getSessionManager().getPlanCache().getSummariesById().get(surfaceId);
        if (plan == null) {
            return new CommissionInfo((String) null, (Collection) CollectionsKt.emptyList());
        } else {
            List<InstrumentGroup2> entries = this.findCommissionPlanEntries(surfaceId, categoryId, groupId);
            Map definitionsByType = (Map) (new HashMap());
            if (entries != null) {
                for (InstrumentGroup2 entry : entries) {
                    // Types 31 and 32 are left out here and returned by
                    // getFilteredCommissionEntries instead. A later entry of the same type
                    // replaces an earlier one, so one definition per type remains.
                    if (entry.getInstrumentType() != 31 && entry.getInstrumentType() != 32) {
                        definitionsByType.put(entry.getInstrumentType(), entry);
                    }
                }
            }

            // Group the fee schedules by commission type
            TreeMap commissionModuleViaComTypeID = new TreeMap();
            // The TreeMap above keeps the groups in ascending commission type, the order
            // CommissionInfo receives them. label is declared outside the loop, so the label
            // returned is that of the last definition visited in HashMap order, or null.
            String label = null;
            for (InstrumentGroup2 definition : (Collection<InstrumentGroup2>) definitionsByType.values()) {
                // Group 35 of a plan entry holds its fee schedules.
                List<FeeSchedule> schedules = new ArrayList<>();
                List<?> children = definition.getChildren(35);
                if (children != null) {
                    for (Object child : children) {
                        if (child instanceof FeeSchedule) {
                            schedules.add((FeeSchedule) child);
                        }
                    }
                }
                label = definition.getLabel();
                // An empty label counts as none.
                if (label == null || label.length() == 0) {
                    label = null;
                }

                // Only definitions without a label contribute fees; a labelled definition's
                // schedules are skipped. Example: definitions A (no label, fee types 1 and 2) and
                // B (no label, type 1) give two groups, and the type-1 group is filled from both.
                if (!schedules.isEmpty() && label == null) {
                    for (FeeSchedule fee : schedules) {
                        Integer commissionType = Integer.valueOf(fee.getCommissionType());
                        CommissionGroup group = (CommissionGroup) commissionModuleViaComTypeID.get(commissionType);
                        if (group == null) {
                            group = new CommissionGroup();
                            commissionModuleViaComTypeID.put(commissionType, group);
                            // Calculation type, payment type and asset id come from the first
                            // fee and definition seen for each type.
                            group.setCalcType(commissionType.intValue());
                            group.setGroupIndex(fee.getCommissionPaymentType());
                            group.setAssetId(definition.getAssetId());
                        }

                        group.fillGroupBeans(fee);
                    }
                }
            }

            Collection groups = commissionModuleViaComTypeID.values();
            Intrinsics.checkNotNullExpressionValue(groups, "commissionModuleViaComTypeID.values");
            for (CommissionGroup group : (Collection<CommissionGroup>) groups) {
                // Each group is calculated once, only after the fees of every definition have been
                // added.
                group.calculate();
            }

            return new CommissionInfo(label, groups);
        }
    }

    /**
     * The complement of buildCommissionSummary: only entries of instrument types 31 and 32, in
     * list order. It returns an empty new list when the plan or the entries are missing.
     */
    public final ArrayList<InstrumentGroup2> getFilteredCommissionEntries(int symbolId, int itemId, int marketId) {
        ArrayList filteredList = new ArrayList();
        if ((MarketDataMessage) ApiManager.INSTANCE.getSessionManager().getPlanCache().getSummariesById().get(symbolId) == null) {
            return filteredList;
        } else {
            ArrayList<InstrumentGroup2> items = (ArrayList<InstrumentGroup2>) this.findCommissionPlanEntries(symbolId, itemId, marketId);
            if (items != null) {
                for (InstrumentGroup2 entry : items) {
                    if (entry.getInstrumentType() == 31 || entry.getInstrumentType() == 32) {
                        filteredList.add(entry);
                    }
                }
            }

            return filteredList;
        }
    }

    /**
     * Keyed by the message timestamp; a message with the same timestamp replaces the earlier one.
     */
    public final void putCrossRatePlan(SessionMessage crossRatePlanMessage) {
        Intrinsics.checkNotNullParameter(crossRatePlanMessage, "crossRatePlanMessage");
        ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getEventsById()).put(crossRatePlanMessage.getTimestamp(), crossRatePlanMessage);
    }

    /**
     * Keyed by session id, replacing an earlier plan with the same id.
     */
    public final void putSpreadPlan(SymbolCache spreadPlanMessage) {
        Intrinsics.checkNotNullParameter(spreadPlanMessage, "spreadPlanMessage");
        ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getSchedulesById()).put(spreadPlanMessage.getSessionId(), spreadPlanMessage);
    }

    /**
     * Keyed by getCount, replacing an earlier plan with the same value.
     */
    public final void putCommissionPlan(MarketDataMessage commissionPlanMessage) {
        Intrinsics.checkNotNullParameter(commissionPlanMessage, "commissionPlanMessage");
        ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getSummariesById()).put(commissionPlanMessage.getCount(), commissionPlanMessage);
    }

    /**
     * Merges into the existing settings for the rate plan id, or into new ones, and keeps the old
     * name when the message has none. Each markup goes under its instrument id, else its asset id,
     * else it becomes the fallback. Both ids share one map, so instrument 4 and asset 4 overwrite
     * each other and the later one wins.
     */
    public final void putSymbolSettings(MarkupPlanMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        AssetAccountResolver settings = (AssetAccountResolver) ApiManager.INSTANCE.getSessionManager().getPlanCache().getAlertsById().get(message.getRatePlanId());
        if (settings == null) {
            settings = new AssetAccountResolver();
        }

        settings.setLastUpdated(message.getRatePlanId());
        String name = message.getName();
        settings.setAccountName(name == null ? settings.getAccountName() : name);

        for (MarkupSettings markup : message.getChildren()) {
            Integer instrumentId = markup.getInstrumentId();
            Integer assetId = markup.getAssetId();
            if (instrumentId == null) {
                if (assetId != null) {
                    settings.getAccountsByExchange().put(assetId, markup);
                } else {
                    settings.setFallbackAccount(markup);
                }
            } else {
                settings.getAccountsByExchange().put(instrumentId, markup);
            }
        }

        ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getAlertsById()).put(message.getRatePlanId(), settings);
    }

    /**
     * Builds a new MarketCache that replaces any earlier one for the id. An entry with neither
     * type nor market becomes the default; without such an entry, NoSuchElementException is thrown
     * and nothing is stored.
     */
    public final void putTradingPlan(InstrumentMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MarketCache cache = new MarketCache();
        cache.setId(message.getCustodialPlanId());
        cache.setName(message.getName());

        // The entry without type and market is the default one
        for (CustodialInfo entry : message.getAccounts()) {
            if (entry.getTypeId() == null && entry.getMarketId() == null) {
                cache.setCurrent(entry);

                // Entries with a market id go into products and those with a type id into
                // archived; an entry with both lands in both maps.
                for (CustodialInfo product : message.getAccounts()) {
                    Integer productMarketId = product.getMarketId();
                    if (productMarketId == null) {
                        continue;
                    }
                    ((Map) cache.getProducts()).put(productMarketId.intValue(), product);
                }

                for (CustodialInfo archived : message.getAccounts()) {
                    Integer archivedTypeId = archived.getTypeId();
                    if (archivedTypeId == null) {
                        continue;
                    }
                    ((Map) cache.getArchived()).put(archivedTypeId.intValue(), archived);
                }

                ((Map) ApiManager.INSTANCE.getSessionManager().getPlanCache().getMarketsById()).put(cache.getId(), cache);
                // Stops at the first default entry; any further default entries are ignored.
                return;
            }
        }

        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
