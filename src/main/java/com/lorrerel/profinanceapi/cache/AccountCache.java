/*
 * Keeps a session's account state in step with server messages. Incoming account info, asset
 * groups, cash balances, stream updates, settings, status records and history are turned into
 * Position objects and entries in the container's SessionCache maps. Event-bus notifications are
 * then posted so listeners can react. loadAccounts indexes a batch of accounts, merges inherited
 * rules, replays stored stream updates, picks the primary account and rebuilds margin totals,
 * while updateAccount handles one account at a time through applyAccountMessage. Writers go
 * through getDerivedSettings(), while getAccount, getAccounts, the filtered lists and the account
 * count read getSettings().
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.messages.AccountPositionDetails;
import com.lorrerel.profinanceapi.messages.CashBalance;
import com.lorrerel.profinanceapi.messages.FundsRecord;
import com.lorrerel.profinanceapi.messages.FundsRecordExt;
import com.lorrerel.profinanceapi.messages.InstrumentGroup;
import com.lorrerel.profinanceapi.messages.ItemsContainer;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages.OrderDetails;
import com.lorrerel.profinanceapi.messages.PercentDateValueGroup;
import com.lorrerel.profinanceapi.messages.AmountMessage;
import com.lorrerel.profinanceapi.messages2.AccountInfo;
import com.lorrerel.profinanceapi.messages2.ProductInfo2;
import com.lorrerel.profinanceapi.messages2.SessionState;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model2.AccountStatistic;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.messages2.MarketDataUpdate;
import com.lorrerel.profinanceapi.messages2.OrderBookEntry;
import com.lorrerel.profinanceapi.messages2.PositionListResponse;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.RuleValue;
import com.lorrerel.profinanceapi.messages2.StatusMessage;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model.AccountOperationPayload;
import com.lorrerel.profinanceapi.model.AccountPayload;
import com.lorrerel.profinanceapi.model.HistoryBatch;
import com.lorrerel.profinanceapi.model.StatusClosed;
import com.lorrerel.profinanceapi.model.StatusHolder;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.DateValue;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.OwnerType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Not tied to one account: it works on whatever accounts the container's caches hold and keeps
 * only a few fields of its own, namely buffered messages, the display precision and the tick size.
 */
public final class AccountCache {
    /**
     * QuoteData messages grouped by their sequence value; addMessage appends to the list for that
     * sequence in arrival order.
     */
    private final ConcurrentHashMap<Integer, ArrayList<QuoteData>> messageLists = new ConcurrentHashMap<>();
    /**
     * Latest MarketDataUpdate per index, removals included, since each put replaces the previous
     * one. loadAccounts replays this map into the stream cache, so updates that were only stored
     * take effect once accounts are loaded.
     */
    private ConcurrentHashMap<Integer, MarketDataUpdate> pamMessages = new ConcurrentHashMap<>();
    /**
     * Resolved once, when this cache is constructed, so every later call uses that same container
     * instance.
     */
    private final AppContainer repositoryManager = ApiManager.AppContext.getContainer();
    /**
     * Defaults of two decimal places and a 0.01 tick; refreshPrecision replaces both once a
     * primary account with a matching settings snapshot is found.
     */
    private int precision = 2;
    private double tickSize = 0.01d;

    /**
     * Running sums for one account id during a single recalculateMargins pass: the margin total
     * adds each order entry's stop value and the balance total adds its close value. Instances are
     * rebuilt from zero on every pass.
     */
    private final class MarginTotals {
        private double marginTotal;
        private double balanceTotal;
        private final int accountId;

        public MarginTotals(int id) {
            this.accountId = id;
        }

        public final double getMarginTotal() {
            return marginTotal;
        }

        public final void addMargin(double amount) {
            marginTotal += amount;
        }

        public final double getBalanceTotal() {
            return balanceTotal;
        }

        public final void addBalance(double amount) {
            balanceTotal += amount;
        }
    }

    /**
     * Registers the account in three lookup maps keyed by symbol id, portfolio id and symbol name,
     * and links its asset groups to settings snapshots. Outside compact mode it also applies the
     * rules inherited from its group chain, its user and itself. A later account with the same
     * portfolio id or name replaces the earlier entry in that map. It runs under this object's
     * lock, the same one loadAccounts holds.
     */
    private synchronized void indexAccount(Position account) {
        SessionCache cache = repositoryManager.getDerivedSettings();
        cache.getAccountsByCode().put(account.getSymbolId(), account);
        cache.getAccountsById().put(account.getPortfolioId(), account);
        cache.getAccountsByName().put(account.getSymbolName(), account);

        // Each asset group's tier is looked up as a settings id; a tier with no snapshot keeps
        // whatever position it already had.
        for (AccountMetrics accountMetrics : account.getAccountGroups().values()) {
            QuoteSnapshot quote = cache.getPortfoliosById().get(accountMetrics.getTier());
            if (quote != null) {
                accountMetrics.setPosition(quote);
            }
        }

        // Rule inheritance is skipped entirely in compact mode, so accounts loaded then keep their
        // details unchanged.
        if (!ApiManager.AppContext.getSettingManager().isCompactMode()) {
            // Keyed by rule name, so a later put with the same name overrides an earlier one.
            // Filling order sets the precedence: group chain from the top down, then user rules,
            // then account rules, so account-level rules win.
            HashMap<String, RuleValue> rules = new HashMap<>();
            HashMap<Long, HashMap<String, RuleValue>> map =
                    cache.getTradeHistory().get(OwnerType.OWNER_USER_GROUP);

            if (map != null) {
                // collect the account's group and all its parent groups, topmost first
                LinkedList list = new LinkedList<>();
                // push adds to the head of the list, so ancestors pushed later end up in front.
                // For account group 5 whose parent is 3 and whose grandparent link is -10, the
                // list becomes [5], then [3, 5], then [-10, 3, 5], and iteration visits the
                // topmost ancestor first.
                list.push((long) account.getExchangeId());
                long groupId = account.getExchangeId();

                // -10 ends the walk, and the end marker itself is still pushed. A group id with no
                // ProductInfo2 entry also ends it, but without pushing anything more.
                while (groupId != -10) {
                    ProductInfo2 groupInfo = repositoryManager.getDerivedSettings().getDepthById().get(
                            (int) groupId);
                    if (groupInfo == null) {
                        break;
                    }

                    // The value read here is taken as the next group id up the chain.
                    groupId = groupInfo.getTimestamp();
                    list.push(groupId);
                }

                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // List entries are boxed Long, matching the map's Long keys; a boxed Integer
                    // would never match. Ids without rules, such as the -10 marker, are skipped.
                    HashMap<String, RuleValue> hashMap = map.get(iterator.next());
                    if (hashMap != null) {
                        for (RuleValue ruleValue : hashMap.values()) {
                            rules.put(ruleValue.getRuleName(), ruleValue);
                        }
                    }
                }
            }

            // User-level rules are looked up by the account's portfolio id and override any group
            // rule with the same name.
            map = cache.getTradeHistory().get(OwnerType.OWNER_USER);
            if (map != null) {
                HashMap<String, RuleValue> hashMap = map.get((long) account.getPortfolioId());
                if (hashMap != null) {
                    for (RuleValue ruleValue : hashMap.values()) {
                        rules.put(ruleValue.getRuleName(), ruleValue);
                    }
                }
            }

            // Account-level rules are looked up by the account's symbol id and come last, so they
            // override both group and user rules.
            map = cache.getTradeHistory().get(OwnerType.OWNER_ACCOUNT);
            if (map != null) {
                HashMap<String, RuleValue> hashMap = map.get((long) account.getSymbolId());
                if (hashMap != null) {
                    for (RuleValue ruleValue : hashMap.values()) {
                        rules.put(ruleValue.getRuleName(), ruleValue);
                    }
                }
            }

            // Each distinct rule name is applied once. HashMap iteration order is unspecified, so
            // applyRule calls happen in no particular order.
            for (RuleValue ruleValue : rules.values()) {
                account.getDetails().applyRule(ruleValue);
            }
        }
    }

    /**
     * Applies one stream update to the shared stream map: a REMOVAL drops the entry for its index,
     * and any other type replaces it. Margins are then rebuilt, and an AccountHolder event is
     * posted for the account whose symbol id equals the update's index, if that account is known.
     */
    private void applyPamMessage(MarketDataUpdate pamMessage) {
        SessionCache cache = repositoryManager.getDerivedSettings();
        ConcurrentHashMap<Integer, MarketDataUpdate> streamsById;

        if (pamMessage.getUpdateType() == MarketDataUpdate.UpdateType.REMOVAL) {
            streamsById = cache.getStreamsById();
            streamsById.remove(pamMessage.getIndex());
        } else {
            streamsById = cache.getStreamsById();
            streamsById.put(pamMessage.getIndex(), pamMessage);
        }

        // Run before the event so that listeners reading the account see totals that include this
        // update.
        recalculateMargins();
        Position account = repositoryManager.getDerivedSettings().getAccountsByCode().get(pamMessage.getIndex());
        if (account != null) {
            ApiManager.AppContext.getEventBus().onEvent(new AccountHolder(account));
        }
    }

    /**
     * True only when no secondary account has been chosen yet and at least one account exists to
     * choose from.
     */
    private boolean needsDefaultAccount(SessionCache cache) {
        return cache.getSecondaryAccount() == null && !cache.getAccountsByCode().isEmpty();
    }

    public final int getPrecision() {
        return precision;
    }

    /**
     * Reads the primary account's base currency and looks up the settings snapshot stored under
     * that name by storeSettings, then takes its price scale as precision and its price as tick
     * size. Without a primary account or a snapshot, both fields keep their previous values. Only
     * loadAccounts calls this, so settings that arrive later change nothing until the next load.
     */
    private void refreshPrecision() {
        Position account = repositoryManager.getDerivedSettings().getPrimaryAccount();
        if (account != null) {
            String key = account.getDetails().getBaseCurrency();
            QuoteSnapshot quote = repositoryManager.getDerivedSettings().getPortfoliosByName().get(key);
            if (quote != null) {
                precision = quote.getPriceScale();
                tickSize = quote.getPrice();
            }
        }
    }

    /**
     * Reads the getSettings() cache rather than the derived one that updateAccount writes to;
     * returns null for an unknown id.
     */
    public final Position getAccount(int accountId) {
        return ApiManager.AppContext.getContainer().getSettings().getAccountsByCode().get(accountId);
    }

    /**
     * Chooses a settings snapshot by a sentinel id: -2 takes the instrument's bid snapshot, -1 its
     * ask snapshot, and any other id is looked up in the settings cache. The result is never null:
     * a miss yields a fresh empty QuoteSnapshot that is not stored anywhere, so for example id 7
     * with no entry returns a new blank object on every call.
     */
    public final QuoteSnapshot getInstrumentSettings(int settingsId, Instrument instrument) {
        QuoteSnapshot quote;
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        if (settingsId != -2) {
            if (settingsId != -1) {
                quote = ApiManager.AppContext.getContainer().getSettings().getPortfoliosById().get(settingsId);
                if (quote == null) {
                    quote = new QuoteSnapshot();
                }
            } else {
                quote = instrument.getAskPrice();
                if (quote == null) {
                    quote = new QuoteSnapshot();
                }
            }
        } else {
            quote = instrument.getBidPrice();
            if (quote == null) {
                quote = new QuoteSnapshot();
            }
        }
        return quote;
    }

    /**
     * Rebuilds margin and balance totals from scratch. Every order entry of every stream is
     * grouped by its type value, taken as an account symbol id. Each asset group of each account
     * then receives its account's totals, or 0 when it has none. For example, entries of type 12
     * with stops 100 and 50 and closes 10 and 5 give every group of account 12 a margin total of
     * 150 and a balance total of 15. Any exception is printed and swallowed, so accounts reached
     * before it keep their new values and the rest keep their old ones.
     */
    private void recalculateMargins() {
        try {
            Map<Integer, MarginTotals> totals = new LinkedHashMap<>();
            SessionCache cache = repositoryManager.getDerivedSettings();

            for (Map.Entry<Integer, MarketDataUpdate> entry : cache.getStreamsById().entrySet()) {
                MarketDataUpdate pamMessage = entry.getValue();
                // Streams without entries add nothing, so an account whose only streams are empty
                // ends with zero totals.
                if (!pamMessage.getEntries().isEmpty()) {
                    for (OrderDetails orderBeanExtended : pamMessage.getEntries().values()) {
                        int symbolId = orderBeanExtended.getType();
                        MarginTotals marginTotals = totals.get(symbolId);
                        if (marginTotals == null) {
                            marginTotals = new MarginTotals(symbolId);
                            totals.put(symbolId, marginTotals);
                        }
                        marginTotals.addMargin(orderBeanExtended.getStop());
                        marginTotals.addBalance(orderBeanExtended.getClose());
                    }
                }
            }

            Iterator iterator = cache.getAccountsByCode().values().iterator();

            while (iterator.hasNext()) {
                Position account = (Position) iterator.next();

                for (AccountMetrics accountMetrics : account.getAccountGroups().values()) {
                    // Totals are per account, not per tier: all of an account's asset groups get
                    // the same two numbers.
                    MarginTotals marginTotals = totals.get(account.getSymbolId());
                    if (marginTotals != null) {
                        accountMetrics.setMarginTotal(marginTotals.getMarginTotal());
                        accountMetrics.setBalanceTotal(marginTotals.getBalanceTotal());
                    } else {
                        accountMetrics.setMarginTotal(0.0d);
                        accountMetrics.setBalanceTotal(0.0d);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Merges one asset-group message into the account's AccountMetrics for that asset id, creating
     * the metrics object if needed. Each nullable field that is present overwrites a metrics
     * field, and each absent one is replaced by a value the metrics object already holds. Label
     * items are then merged, and a new metrics object is added to the account only after all its
     * fields are set.
     */
    public final void applyAssetAccountGroup(Position account, AccountPositionDetails assetAccountGroupBean) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(assetAccountGroupBean, "assetAccountGroupBean");
        AccountMetrics accountMetrics = account.getAccountGroups().get(assetAccountGroupBean.getAssetId());
        if (accountMetrics == null) {
            accountMetrics = new AccountMetrics();
        }

        // The tier is set from the asset id and is also the key under which a new metrics object
        // is stored at the end of the method.
        accountMetrics.setTier(assetAccountGroupBean.getAssetId());
        Double baseValue = assetAccountGroupBean.getBaseValue();
        // A null base value leaves the profit unchanged, which allows partial updates that carry
        // only some fields.
        accountMetrics.setProfit(baseValue == null ? accountMetrics.getProfit() : baseValue);

        Double nominalValue = assetAccountGroupBean.getNominalValue();
        accountMetrics.setEquityBase(nominalValue == null ? accountMetrics.getEquityBase() : nominalValue);

        Double couponRate = assetAccountGroupBean.getCouponRate();
        accountMetrics.setFreeMarginBase(couponRate == null ? accountMetrics.getFreeMarginBase() : couponRate);

        Double issueSize = assetAccountGroupBean.getIssueSize();
        accountMetrics.setRate(issueSize == null ? accountMetrics.getRate() : issueSize);

        Double faceValue = assetAccountGroupBean.getFaceValue();
        accountMetrics.setLeverage(faceValue == null ? accountMetrics.getLeverage() : faceValue);

        Double reserveValue = assetAccountGroupBean.getReserveValue();
        accountMetrics.setExposureValue(reserveValue == null ? accountMetrics.getExposureValue() : reserveValue);

        Double bidSize = assetAccountGroupBean.getBidSize();
        accountMetrics.setEquityShare(bidSize == null ? accountMetrics.getFloatingPnl() : bidSize);

        Double askSize = assetAccountGroupBean.getAskSize();
        accountMetrics.setAskSize(askSize == null ? accountMetrics.getFeeCharged() : askSize);

        Double lastPrice = assetAccountGroupBean.getLastPrice();
        accountMetrics.setLastPrice(lastPrice == null ? accountMetrics.getDebt() : lastPrice);

        Double midPrice = assetAccountGroupBean.getMidPrice();
        accountMetrics.setSwapFee(midPrice == null ? accountMetrics.getEquityShare() : midPrice);

        Double strikePrice = assetAccountGroupBean.getStrikePrice();
        accountMetrics.setFloatingPnl(strikePrice == null ? accountMetrics.getCredit() : strikePrice);

        Double closePrice = assetAccountGroupBean.getClosePrice();
        accountMetrics.setCredit(closePrice == null ? accountMetrics.getBalance() : closePrice);

        Double openPrice = assetAccountGroupBean.getOpenPrice();
        accountMetrics.setBalance(openPrice == null ? accountMetrics.getBalanceAlias() : openPrice);

        Double highPrice = assetAccountGroupBean.getHighPrice();
        accountMetrics.setMarginLevel(highPrice == null ? accountMetrics.getMarginLevel() : highPrice);

        Double availableFunds = assetAccountGroupBean.getAvailableFunds();
        accountMetrics.setFreeMargin(availableFunds == null ? accountMetrics.getFreeMargin() : availableFunds);

        // Lists are replaced whole, not merged; a null list keeps the current one, while an empty
        // list clears it.
        List<FundsRecord> fundsItems = assetAccountGroupBean.getFundsItems();
        accountMetrics.setPositionList(fundsItems == null ? accountMetrics.getPositionList() : fundsItems);

        List<FundsRecordExt> fundsEntries = assetAccountGroupBean.getFundsEntries();
        accountMetrics.setOrderList(fundsEntries == null ? accountMetrics.getOrderList() : fundsEntries);

        Double fundsLimit = assetAccountGroupBean.getFundsLimit();
        accountMetrics.setMarginUsed(fundsLimit == null ? accountMetrics.getMarginUsed() : fundsLimit);

        Double positionLimit = assetAccountGroupBean.getPositionLimit();
        accountMetrics.setUsedMarginRaw(positionLimit == null ? accountMetrics.getUsedMarginRaw() : positionLimit);

        Double positionValue = assetAccountGroupBean.getPositionValue();
        accountMetrics.setTax(positionValue == null ? accountMetrics.getTax() : positionValue);

        Double usedFunds = assetAccountGroupBean.getUsedFunds();
        accountMetrics.setMarginRequired(usedFunds == null ? accountMetrics.getMarginRequired() : usedFunds);

        Double remainingFunds = assetAccountGroupBean.getRemainingFunds();
        accountMetrics.setBalanceAdjusted(remainingFunds == null ? accountMetrics.getBalanceAdjusted() : remainingFunds);

        Double markPrice = assetAccountGroupBean.getMarkPrice();
        accountMetrics.setCreditLine(markPrice == null ? accountMetrics.getCreditLine() : markPrice);

        Double indexValue = assetAccountGroupBean.getIndexValue();
        accountMetrics.setLockedMargin(indexValue == null ? accountMetrics.getLockedMargin() : indexValue);

        Double costBasis = assetAccountGroupBean.getCostBasis();
        accountMetrics.setOrdersValue(costBasis == null ? accountMetrics.getOrdersValue() : costBasis);

        Double averageCost = assetAccountGroupBean.getAverageCost();
        accountMetrics.setPositionValue(averageCost == null ? accountMetrics.getPositionValue() : averageCost);

        Double totalCost = assetAccountGroupBean.getTotalCost();
        accountMetrics.setOpenRisk(totalCost == null ? accountMetrics.getOpenRisk() : totalCost);

        Double marketValue = assetAccountGroupBean.getMarketValue();
        accountMetrics.setMaintenance(marketValue == null ? accountMetrics.getMaintenance() : marketValue);

        Double revaluedValue = assetAccountGroupBean.getRevaluedValue();
        accountMetrics.setPendingValue(revaluedValue == null ? accountMetrics.getPendingValue() : revaluedValue);

        Double revaluationDelta = assetAccountGroupBean.getRevaluationDelta();
        accountMetrics.setReserveValue(revaluationDelta == null ? accountMetrics.getReserveValue() : revaluationDelta);

        Integer quantity = assetAccountGroupBean.getQuantity();
        accountMetrics.setSortKey(quantity == null ? accountMetrics.getSortKey() : quantity);

        Double sequenceNumber = assetAccountGroupBean.getSequenceNumber();
        accountMetrics.setMarginCallLevel(sequenceNumber == null ? accountMetrics.getMarginCallLevel() : sequenceNumber);

        Double collateralValue = assetAccountGroupBean.getCollateralValue();
        accountMetrics.setStopOutLevel(collateralValue == null ? accountMetrics.getStopOutLevel() : collateralValue);

        Double marginValue = assetAccountGroupBean.getMarginValue();
        accountMetrics.setReserved(marginValue == null ? accountMetrics.getReserved() : marginValue);

        Double netValue = assetAccountGroupBean.getNetValue();
        accountMetrics.setBonus(netValue == null ? accountMetrics.getBonus() : netValue);

        Double grossValue = assetAccountGroupBean.getGrossValue();
        accountMetrics.setDeposit(grossValue == null ? accountMetrics.getDeposit() : grossValue);

        Double unrealizedProfit = assetAccountGroupBean.getUnrealizedProfit();
        accountMetrics.setFee(unrealizedProfit == null ? accountMetrics.getMarginTotal() : unrealizedProfit);

        Double realizedProfit = assetAccountGroupBean.getRealizedProfit();
        accountMetrics.setInterest(realizedProfit == null ? accountMetrics.getInterest() : realizedProfit);

        Double initialMargin = assetAccountGroupBean.getInitialMargin();
        accountMetrics.setPendingOrders(initialMargin == null ? accountMetrics.getPendingOrders() : initialMargin);

        Double maintenanceMargin = assetAccountGroupBean.getMaintenanceMargin();
        accountMetrics.setOpenProfit(maintenanceMargin == null ? accountMetrics.getWithdrawal() : maintenanceMargin);

        Double excessMargin = assetAccountGroupBean.getExcessMargin();
        accountMetrics.setDividend(excessMargin == null ? accountMetrics.getDividend() : excessMargin);

        Double buyingPower = assetAccountGroupBean.getBuyingPower();
        accountMetrics.setBuyingPower(buyingPower == null ? accountMetrics.getUnusedBalance() : buyingPower);

        Double sellingPower = assetAccountGroupBean.getSellingPower();
        accountMetrics.setAltBuffer(sellingPower == null ? accountMetrics.getCashIn() : sellingPower);

        Double holdingValue = assetAccountGroupBean.getHoldingValue();
        accountMetrics.setCashOut(holdingValue == null ? accountMetrics.getCashOut() : holdingValue);

        Double accruedInterest = assetAccountGroupBean.getAccruedInterest();
        accountMetrics.setAccruedInterest(accruedInterest == null ? accountMetrics.getAdjustments() : accruedInterest);

        Double settlementAmount = assetAccountGroupBean.getSettlementAmount();
        accountMetrics.setSettlementAmount(settlementAmount == null ? accountMetrics.getDividendsPaid() : settlementAmount);

        Double pendingBuyAmount = assetAccountGroupBean.getPendingBuyAmount();
        accountMetrics.setPendingBuyAmount(pendingBuyAmount == null ? accountMetrics.getInterestPaid() : pendingBuyAmount);

        Double pendingSellAmount = assetAccountGroupBean.getPendingSellAmount();
        accountMetrics.setPendingSellAmount(pendingSellAmount == null ? accountMetrics.getFeesPaid() : pendingSellAmount);

        Double dayProfit = assetAccountGroupBean.getDayProfit();
        accountMetrics.setDayProfit(dayProfit == null ? accountMetrics.getTaxesPaid() : dayProfit);

        Double dayLoss = assetAccountGroupBean.getDayLoss();
        accountMetrics.setDayLoss(dayLoss == null ? accountMetrics.getTradeMargin() : dayLoss);

        Double riskScore = assetAccountGroupBean.getRiskScore();
        accountMetrics.setRiskScore(riskScore == null ? accountMetrics.getRiskScore() : riskScore);

        // Boolean fields follow the same rule: a null flag keeps the current flag.
        Boolean suspended = assetAccountGroupBean.isSuspended();
        accountMetrics.setFlagged(suspended == null ? accountMetrics.isFlagged() : suspended);

        Double riskLimit = assetAccountGroupBean.getRiskLimit();
        accountMetrics.setLoss(riskLimit == null ? accountMetrics.getLoss() : riskLimit);

        Double creditLimit = assetAccountGroupBean.getCreditLimit();
        accountMetrics.setGain(creditLimit == null ? accountMetrics.getCreditLimit() : creditLimit);

        Double interestRate = assetAccountGroupBean.getInterestRate();
        accountMetrics.setNetPnl(interestRate == null ? accountMetrics.getInterestRate() : interestRate);

        Double feeRate = assetAccountGroupBean.getFeeRate();
        accountMetrics.setHedgeValue(feeRate == null ? accountMetrics.getFeeRate() : feeRate);

        Double spreadValue = assetAccountGroupBean.getSpreadValue();
        accountMetrics.setBuyValue(spreadValue == null ? accountMetrics.getSpreadValue() : spreadValue);

        Double volatility = assetAccountGroupBean.getVolatility();
        accountMetrics.setTradeValue(volatility == null ? accountMetrics.getTradeValue() : volatility);

        Double lowPrice = assetAccountGroupBean.getLowPrice();
        accountMetrics.setMarginLevelLimit(lowPrice == null ? accountMetrics.getMarginLevelLimit() : lowPrice);

        Double targetPrice = assetAccountGroupBean.getTargetPrice();
        accountMetrics.setSellValue(targetPrice == null ? accountMetrics.getTargetPrice() : targetPrice);

        Double stopPrice = assetAccountGroupBean.getStopPrice();
        accountMetrics.setSpreadTotal(stopPrice == null ? accountMetrics.getStopPrice() : stopPrice);

        Double tradeValue = assetAccountGroupBean.getTradeValue();
        accountMetrics.setMarginCall(tradeValue == null ? accountMetrics.getMarginCall() : tradeValue);

        Double tradeVolume = assetAccountGroupBean.getTradeVolume();
        accountMetrics.setEquityCache(tradeVolume == null ? accountMetrics.getEquityCache() : tradeVolume);

        Double openInterest = assetAccountGroupBean.getOpenInterest();
        accountMetrics.setReserveLiability(openInterest == null ? accountMetrics.getReserveLiability() : openInterest);

        Integer lotSize = assetAccountGroupBean.getLotSize();
        accountMetrics.setPendingCount(lotSize == null ? accountMetrics.getPendingCount() : lotSize);

        Integer tickSizeValue = assetAccountGroupBean.getTickSize();
        accountMetrics.setClosedOrders(tickSizeValue == null ? accountMetrics.getClosedOrders() : tickSizeValue);

        Integer multiplier = assetAccountGroupBean.getMultiplier();
        accountMetrics.setRejectedCount(multiplier == null ? accountMetrics.getRejectedCount() : multiplier);

        Double yieldValue = assetAccountGroupBean.getYieldValue();
        accountMetrics.setYieldValue(yieldValue == null ? accountMetrics.getOpenProfit() : yieldValue);

        Double duration = assetAccountGroupBean.getDuration();
        accountMetrics.setSwapTotal(duration == null ? accountMetrics.getDuration() : duration);

        Double convexity = assetAccountGroupBean.getConvexity();
        accountMetrics.setTaxTotal(convexity == null ? accountMetrics.getConvexity() : convexity);

        Double modifiedDuration = assetAccountGroupBean.getModifiedDuration();
        accountMetrics.setBonusTotal(modifiedDuration == null ? accountMetrics.getModifiedDuration() : modifiedDuration);

        Double accruedCoupon = assetAccountGroupBean.getAccruedCoupon();
        accountMetrics.setDepositTotal(accruedCoupon == null ? accountMetrics.getAccruedCoupon() : accruedCoupon);

        Double peakValue = assetAccountGroupBean.getPeakValue();
        accountMetrics.setWithdrawalTotal(peakValue == null ? accountMetrics.getPeakValue() : peakValue);

        Double lowValue = assetAccountGroupBean.getLowValue();
        accountMetrics.setAdjustmentTotal(lowValue == null ? accountMetrics.getLowValue() : lowValue);

        // Each allocation container's key/value items are merged into the labels. Labels missing
        // from the message stay, and a key seen again overwrites the earlier value, both within
        // one container and across containers.
        Iterator iterator = assetAccountGroupBean.getAllocations().iterator();
        while (iterator.hasNext()) {
            ItemsContainer itemsContainer = (ItemsContainer) iterator.next();
            Map<String, String> labels = accountMetrics.getLabels();
            Iterable iterable = itemsContainer.getItems();
            // Initial capacity is only sizing: at least 16, so a container with 3 items still gets
            // a 16-slot map. It does not affect the contents.
            Map map = new LinkedHashMap(RangesKt.coerceAtLeast(
                    MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
            for (Object element : iterable) {
                KeyValueMessage keyValueMessage = (KeyValueMessage) element;
                // If two items in a container share a key, the later one's value is kept.
                Pair pair = new Pair<>(keyValueMessage.getKey(), keyValueMessage.getValue());
                map.put(pair.getFirst(), pair.getSecond());
            }
            labels.putAll((Map) map);
        }

        // An existing metrics object was updated in place, so only a newly created one needs
        // inserting.
        if (!account.getAccountGroups().containsKey(accountMetrics.getTier())) {
            account.getAccountGroups().put(accountMetrics.getTier(), accountMetrics);
        }
    }

    /**
     * Merges a cash balance into the account's Quote3 keyed by the balance name, creating one if
     * needed. It registers that object in the derived groups map under its position. The quantity
     * fields are overwritten unconditionally, unlike the null-checked fields elsewhere.
     */
    public final void applyAssetBalanceGroup(Position account, CashBalance assetBalanceGroupBean) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(assetBalanceGroupBean, "assetBalanceGroupBean");
        Quote3 assetBalance = account.getAccountsByKey().get(assetBalanceGroupBean.getName());
        if (assetBalance == null) {
            assetBalance = new Quote3();
        }

        assetBalance.setIndex(account.getSymbolId());
        // A position of -1 is replaced by the number of balances the account currently holds,
        // giving the next slot. With two balances already present, a new one gets position 2, and
        // a balance that already has a position keeps it across updates.
        assetBalance.setPosition(assetBalance.getPosition() == -1 ? account.getAccountsByKey().size() : assetBalance.getPosition());
        assetBalance.setSymbol(assetBalanceGroupBean.getName());
        assetBalance.setBaseValue(assetBalanceGroupBean.getTotalQuantity());
        assetBalance.setSecondaryValue(assetBalanceGroupBean.getQuantityForMarginAvailable());
        assetBalance.setAdjustment(assetBalanceGroupBean.getTodayTradedQuantity());
        // The groups map is keyed by position alone, and the balance is stored there before the
        // account's own name map is updated.
        ApiManager.AppContext.getContainer().getDerivedSettings().getGroupsById().put(assetBalance.getPosition(), assetBalance);
        account.getAccountsByKey().put(assetBalanceGroupBean.getName(), assetBalance);
    }

    /**
     * Copies an account-info message onto the account. The symbol id is always overwritten, while
     * most other fields keep their current value when the message leaves them null. Position
     * statistics, asset groups and cash balances are merged in turn, then balances are filtered by
     * the comma-separated account code, and finally events are posted.
     */
    public final void applyAccountMessage(Position account, AccountInfo message) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(message, "message");
        account.setSymbolId(message.getAccountId());

        // The message name feeds both the symbol code and the symbol name, so the two stay equal
        // whenever a name is sent.
        String symbolCode = message.getName();
        account.setSymbolCode(symbolCode == null ? account.getSymbolCode() : symbolCode);

        String symbolName = message.getName();
        account.setSymbolName(symbolName == null ? account.getSymbolName() : symbolName);

        Double commission = message.getCommission();
        account.setMarketValue(commission == null ? account.getMarketValue() : commission);

        Byte currencyRate = message.getCurrencyRate();
        account.setRateType(currencyRate == null ? account.getRateType() : currencyRate);

        Double marginCall = message.getMarginCall();
        account.setCost(marginCall == null ? account.getCost() : marginCall);

        Double marginLevel = message.getMarginLevel();
        account.setYield(marginLevel == null ? account.getYield() : marginLevel);

        Double marginUsed = message.getMarginUsed();
        account.setWeight(marginUsed == null ? account.getWeight() : marginUsed);

        Integer timeout = message.getTimeout();
        account.setRowId(timeout == null ? account.getRowId() : timeout);

        Integer retries = message.getRetries();
        account.setInstrumentId(retries == null ? account.getInstrumentId() : retries);

        Byte serverFlag = message.getServerFlag();
        account.setCategory(serverFlag == null ? account.getCategory() : serverFlag);

        Integer subAccountCount = message.getSubAccountCount();
        account.setPortfolioId(subAccountCount == null ? account.getPortfolioId() : subAccountCount);

        Integer depth = message.getDepth();
        account.setExchangeId(depth == null ? account.getExchangeId() : depth);

        Byte priority = message.getPriority();
        account.setAssetType(priority == null ? account.getAssetType() : priority);

        String description = message.getDescription();
        account.setLabel(description == null ? account.getLabel() : description);

        Long lastLoginTime = message.getLastLoginTime();
        account.setUpdatedAt(lastLoginTime == null ? account.getUpdatedAt() : lastLoginTime);

        Long loginTime = message.getLoginTime();
        account.setCreatedAt(loginTime == null ? account.getCreatedAt() : loginTime);

        String accountCode = message.getAccountCode();
        account.setDescription(accountCode == null ? account.getDescription() : accountCode);

        Double freeBalance = message.getFreeBalance();
        account.setHigh(freeBalance == null ? account.getHigh() : freeBalance);

        Double balanceRatio = message.getBalanceRatio();
        account.setPrice(balanceRatio == null ? account.getPrice() : balanceRatio);

        Byte marginFlag = message.getMarginFlag();
        // The margin flag is mapped through AccountStatus.fromKey. A missing flag, or a key
        // fromKey maps to null, leaves the current state in place.
        AccountStatus accountStatus = marginFlag == null ? null : AccountStatus.Companion.fromKey(marginFlag);
        account.setState(accountStatus == null ? account.getState() : accountStatus);

        Byte commissionFlag = message.getCommissionFlag();
        account.setMarginType(commissionFlag == null ? account.getMarginType() : commissionFlag);

        Integer statusCode = message.getStatusCode();
        account.setLotSize(statusCode == null ? account.getLotSize() : statusCode);

        Long creditLimit = message.getCreditLimit();
        account.setSequence(creditLimit == null ? account.getSequence() : creditLimit);

        // Read by a field constant with null as the default, so an absent field keeps the current
        // risk plan id.
        Long riskPlanId = message.getUnnecessaryFieldValue(com.lorrerel.profinanceapi.codec.FixField.FIELD_RISK_PLAN_ID, null);
        account.setRiskPlanId(riskPlanId == null ? account.getRiskPlanId() : riskPlanId);

        Boolean tradingEnabled = message.getTradingEnabled();
        account.setHidden(tradingEnabled == null ? account.isHidden() : tradingEnabled);

        Boolean withdrawEnabled = message.getWithdrawEnabled();
        account.setClosed(withdrawEnabled == null ? account.isClosed() : withdrawEnabled);

        Integer accountType = message.getAccountType();
        account.setExpiry(accountType == null ? account.getExpiry() : accountType);

        Integer leverage = message.getLeverage();
        account.setFlags(leverage == null ? account.getFlags() : leverage);

        // Statistics are merged per side. The limit price becomes the opening projected balance,
        // and each leg's amount is stored under its flags. Legs with an operation type already
        // present overwrite it, and other operation types already stored are kept.
        List<InstrumentGroup> groups = message.getPositions();
        if (groups != null) {
            for (InstrumentGroup positionsBean : groups) {
                AccountStatistic group = account.getAccountsByType().get(positionsBean.getSide());
                if (group == null) {
                    group = new AccountStatistic();
                }

                // The group's value is the projected balance at the start of the period; its
                // legs are the per-operation totals (operation type -> amount).
                Double groupValue = positionsBean.getLimitPrice();
                group.setBeginProjectedBalance(groupValue == null ? group.getBeginProjectedBalance() : groupValue);
                for (AmountMessage item : positionsBean.getLegs()) {
                    group.getAccountOperationStatistics().put(item.getFlags(), item.getAmount());
                }
                // Re-putting an existing group is harmless and also stores a newly created one.
                account.getAccountsByType().put(positionsBean.getSide(), group);
            }
        }

        Double maxDailyLoss = message.getMaxDailyLoss();
        account.setMaxDailyLoss(maxDailyLoss == null ? account.getMaxDailyLoss() : maxDailyLoss);

        Double maxWeeklyLoss = message.getMaxWeeklyLoss();
        account.setMaxWeeklyLoss(maxWeeklyLoss == null ? account.getMaxWeeklyLoss() : maxWeeklyLoss);

        String comment = message.getComment();
        account.setComment(comment == null ? account.getComment() : comment);

        Double maxOrderAmount = message.getMaxOrderAmount();
        account.setMaxOrderAmount(maxOrderAmount == null ? account.getMaxOrderAmount() : maxOrderAmount);

        Double maxPositionAmount = message.getMaxPositionAmount();
        account.setMaxPositionAmount(maxPositionAmount == null ? account.getMaxPositionAmount() : maxPositionAmount);

        Integer maxOrdersPerDay = message.getMaxOrdersPerDay();
        account.setMaxOrdersPerDay(maxOrdersPerDay == null ? account.getMaxOrdersPerDay() : maxOrdersPerDay);

        Integer maxPositions = message.getMaxPositions();
        account.setMaxPositions(maxPositions == null ? account.getMaxPositions() : maxPositions);

        Integer maxPendingOrders = message.getMaxPendingOrders();
        account.setMaxPendingOrders(maxPendingOrders == null ? account.getMaxPendingOrders() : maxPendingOrders);

        Double maxOrderCapital = message.getMaxOrderCapital();
        account.setMaxOrderCapital(maxOrderCapital == null ? account.getMaxOrderCapital() : maxOrderCapital);

        Double dailyLossLimit = message.getDailyLossLimit();
        account.setMaxDailyLoss(dailyLossLimit == null ? account.getMaxDailyLoss() : dailyLossLimit);

        Double maxDailyProfit = message.getMaxDailyProfit();
        account.setMaxDailyProfit(maxDailyProfit == null ? account.getMaxDailyProfit() : maxDailyProfit);

        Double maxTotalOrderAmount = message.getMaxTotalOrderAmount();
        account.setMaxTotalOrderAmount(maxTotalOrderAmount == null ? account.getMaxTotalOrderAmount() : maxTotalOrderAmount);

        java.util.Date expirationDate = message.getExpirationDate();
        account.setExpirationDate(expirationDate == null ? account.getExpirationDate() : expirationDate);

        // Trading status and account mode are kept as the server's codes; an absent code keeps
        // the current value.
        Byte tradingStatus = message.getTradingStatus();
        if (tradingStatus != null) {
            account.setTradingStatus(tradingStatus.byteValue());
        }

        Byte accountModeCode = message.getAccountMode();
        if (accountModeCode != null) {
            account.setAccountMode(accountModeCode.byteValue());
        }

        // Asset groups and balances are applied after the scalar fields, and before the balance
        // filter below, so balances added by this message are filtered too.
        for (AccountPositionDetails assetAccountGroupBean : message.getOrders()) {
            applyAssetAccountGroup(account, assetAccountGroupBean);
        }

        for (CashBalance assetBalanceGroupBean : message.getTrades()) {
            applyAssetBalanceGroup(account, assetBalanceGroupBean);
        }

        // The description was set from the account code above; it is read as a comma-separated
        // list of balance names. For "USD,EUR" the keys are ["USD", "EUR"], and a balance named
        // "GBP" is dropped. Entries are not trimmed, so "USD, EUR" yields " EUR", which would not
        // match "EUR".
        List<String> balanceKeys = null;
        String allowedBalances = account.getDescription();
        if (allowedBalances != null) {
            // Splits on ',' with case-sensitive matching and a limit of 0, meaning no limit on the
            // number of parts.
            balanceKeys = StringsKt.split(allowedBalances, new char[]{','}, false, 0);
        }

        if (balanceKeys != null) {
            // keep only the balances listed in the comma separated account code
            account.getAccountsByKey().keySet().retainAll(balanceKeys);
            // StatusClosed is posted only when the balance filter ran, whereas AccountPayload
            // below is posted for every message.
            ApiManager.AppContext.getEventBus().onEvent(StatusClosed.INSTANCE);
        }

        // Posted for every message, after all merges and filtering, so listeners see the final
        // state of the account.
        ApiManager.AppContext.getEventBus().onEvent(new AccountPayload(account));
    }

    /**
     * Applies an account-info message to the known account with that id, or to a fresh Position. A
     * fresh account is registered by symbol id and name, and stamped with the session id, unless
     * the message marks it as removed. It also logs margin-type changes on reconnectable sessions.
     */
    public final void updateAccount(ConnectionSession dataHandler, AccountInfo message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        Position account = ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByCode().get(
                message.getAccountId());
        if (account == null) {
            account = new Position();
        }

        // Captured before the message is applied, so the change can be detected afterwards.
        byte marginType = account.getMarginType();
        applyAccountMessage(account, message);

        // Checked after applying because applyAccountMessage sets the symbol id from the message;
        // registration uses the id the message carries.
        boolean newAccount = !ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByCode().containsKey(
                account.getSymbolId());
        Byte serverFlag = message.getServerFlag();
        // Registration needs both conditions: the server flag must not equal the REMOVED ordinal,
        // and the account must not be registered yet. For an account that is already registered,
        // this block does nothing.
        if (!(serverFlag != null && serverFlag == com.lorrerel.profinanceapi.types.SessionState.REMOVED.ordinal()) & newAccount) {
            account.setCurrencyId(dataHandler.getSessionId());
            ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByName().put(account.getSymbolName(), account);
            ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByCode().put(account.getSymbolId(), account);
        }

        // Logs only when three conditions hold: the session is reconnectable, the new margin type
        // is non-zero, and it differs from the old one. A change from 0 to 2 is logged, while a
        // change from 2 to 0 is not.
        if (dataHandler.isReconnectable() && account.getMarginType() != 0 && marginType != account.getMarginType()) {
            // Nothing in the app reads a persisted margin type back; the change is only logged.
            ApiManager.AppContext.getLogger().logInfo("AccountCache", "margin type of " + account.getSymbolName() + " is now " + account.getMarginType());
        }
    }

    /**
     * Every stream update is buffered as the latest for its index. It is applied at once only on
     * reconnectable sessions; otherwise it takes effect when loadAccounts replays the buffer.
     */
    public final void storePamMessage(ConnectionSession dataHandler, MarketDataUpdate message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        pamMessages.put(message.getIndex(), message);
        if (dataHandler.isReconnectable()) {
            applyPamMessage(message);
        }
    }

    /**
     * Messages sharing a sequence value accumulate in one list in arrival order, the list being
     * created on first use. An AccountOperationPayload event is posted for each message.
     */
    public final void addMessage(QuoteData message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (messageLists.get(message.getSequence()) == null) {
            messageLists.put(message.getSequence(), new ArrayList<>());
        }

        ArrayList<QuoteData> messages = messageLists.get(message.getSequence());
        if (messages != null) {
            messages.add(message);
        }

        ApiManager.AppContext.getEventBus().onEvent(new AccountOperationPayload(message));
    }

    /**
     * Stores a settings snapshot under its currency, which refreshPrecision reads, and under its
     * account id, which indexAccount reads as a tier id. It then posts StatusClosed. Precision and
     * tick size are not refreshed here; only loadAccounts does that.
     */
    public final void storeSettings(QuoteSnapshot message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ApiManager.AppContext.getContainer().getDerivedSettings().getPortfoliosByName().put(message.getCurrency(), message);
        ApiManager.AppContext.getContainer().getDerivedSettings().getPortfoliosById().put(message.getAccountId(), message);
        ApiManager.AppContext.getEventBus().onEvent(StatusClosed.INSTANCE);
    }

    /**
     * Stores the status under the user id, replacing any earlier status for that user, and posts a
     * StatusHolder carrying it.
     */
    public final void storeUserInfo(StatusMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ApiManager.AppContext.getContainer().getDerivedSettings().getReportsById().put(
                message.getUserId(), message.getStatus());
        ApiManager.AppContext.getEventBus().onEvent(new StatusHolder(message.getStatus()));
    }

    /**
     * Converts each (date, percent) entry into a DateValue, keeping the entries' order. The
     * resulting batch is posted with the request id taken from the message.
     */
    public final void handleHistory(PositionListResponse message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Iterable iterable = message.getPositions();
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            PercentDateValueGroup percentDateValueGroup = (PercentDateValueGroup) iterator.next();
            // new Date(long) treats the value as milliseconds since the Unix epoch.
            collection.add(new DateValue(new Date(percentDateValueGroup.getDate()), percentDateValueGroup.getPercent()));
        }

        ApiManager.AppContext.getEventBus().onEvent(new HistoryBatch(message.getRequestId(), (List<DateValue>) collection));
    }

    /**
     * Keyed by the record's last-update value, so a second record with the same value replaces the
     * first.
     */
    public final void storeRecord(SessionState message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ApiManager.AppContext.getContainer().getDerivedSettings().getStatusById().put(message.getLastUpdate(), message);
    }

    /**
     * Finds the instrument by the bid level value and stores the size under the ask level value in
     * its indicators. Updates for an unknown instrument are ignored.
     */
    public final void applyInstrumentUpdate(OrderBookEntry message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Instrument instrument = repositoryManager.getDerivedSettings().getOrderBooksById().get(message.getBidLevel());
        if (instrument != null) {
            instrument.getIndicatorsById().put(message.getAskLevel(), message.getSize());
        }
    }

    /**
     * Loads a batch of accounts in a fixed order. Accounts are indexed and get a primary asset
     * group, then buffered stream updates are replayed, then the primary account is chosen, and
     * finally margins are rebuilt. Margins come last so the totals reflect the replayed streams.
     * Holds this object's lock, so it cannot run alongside another load.
     */
    public final synchronized void loadAccounts(Collection<Position> accounts) {
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        SessionCache cache = repositoryManager.getDerivedSettings();
        Iterator iterator = accounts.iterator();

        while (iterator.hasNext()) {
            Position account = (Position) iterator.next();
            indexAccount(account);

            // Accounts without asset groups keep their current primary group.
            if (account.getAccountGroups().size() > 0) {
                Object firstElement = account.getAccountGroups().values().iterator().next();
                Intrinsics.checkNotNullExpressionValue(firstElement, "acc.assetAccountGroups.values.iterator().next()");
                AccountMetrics accountMetrics = (AccountMetrics) firstElement;
                // The first group is kept unless its profit is exactly 0. In that case the loop
                // does not stop early, so the last group with a non-zero profit wins: profits [0,
                // 5, 3] pick the group with 3. If every profit is 0, the first group stays.
                if (accountMetrics.getProfit() == 0.0d) {
                    Iterator iterator2 = account.getAccountGroups().values().iterator();

                    while (iterator2.hasNext()) {
                        AccountMetrics assetAccountGroupBean = (AccountMetrics) iterator2.next();
                        if (assetAccountGroupBean.getProfit() != 0.0d) {
                            Intrinsics.checkNotNullExpressionValue(assetAccountGroupBean,
                                    "assetAccountGroup");
                            accountMetrics = assetAccountGroupBean;
                        }
                    }
                }

                account.setPrimaryGroup(accountMetrics);
            }
        }

        // Replays buffered updates into the stream map. Removing an index that is absent does
        // nothing.
        for (MarketDataUpdate pamMessage : pamMessages.values()) {
            if (pamMessage.getUpdateType() == MarketDataUpdate.UpdateType.REMOVAL) {
                cache.getStreamsById().remove(pamMessage.getIndex());
            } else {
                cache.getStreamsById().put(pamMessage.getIndex(), pamMessage);
            }
        }

        // Candidates are the accounts of this batch whose portfolio id equals the cache manager's
        // current portfolio id.
        Iterable iterable = accounts;
        Collection collection = new ArrayList();

        for (Object element : iterable) {
            Position copy = (Position) element;
            if (copy.getPortfolioId() == ApiManager.INSTANCE.getCacheManager().getCurrentPortfolioId()) {
                collection.add(copy);
            }
        }

        // the primary account is the one with the lowest id among those of the default portfolio
        List<Position> primaryAccounts = (List) collection;
        Iterator selection = ((Iterable) primaryAccounts).iterator();
        Object bestElement;
        if (!selection.hasNext()) {
            bestElement = null;
        } else {
            // Minimum by symbol id, ties keeping the earliest: ids 9, 4, 7 select 4. An empty
            // candidate list leaves the existing primary account and precision unchanged.
            bestElement = selection.next();
            if (selection.hasNext()) {
                Position bestAccount = (Position) bestElement;
                int bestSymbolId = bestAccount.getSymbolId();
                do {
                    Object candidateElement = selection.next();
                    Position candidateAccount = (Position) candidateElement;
                    int candidateSymbolId = candidateAccount.getSymbolId();
                    if (bestSymbolId > candidateSymbolId) {
                        bestElement = candidateElement;
                        bestSymbolId = candidateSymbolId;
                    }
                } while (selection.hasNext());
            }
        }

        Position primaryAccount = (Position) bestElement;
        if (primaryAccount != null) {
            cache.setPrimaryAccount(primaryAccount);
            // Precision depends on the primary account's base currency, so it is refreshed right
            // after the primary account is set.
            refreshPrecision();
        }

        recalculateMargins();
    }

    public final double getTickSize() {
        return tickSize;
    }

    /**
     * Returns the secondary account from the derived cache, picking and storing its first account
     * if none is set yet. Failing that, it does the same with the settings cache. Returns null
     * only when neither cache has a secondary account or any account to pick; which account is
     * first depends on the map's iteration order.
     */
    public final Position getActiveAccount() {
        SessionCache cache = repositoryManager.getDerivedSettings();
        if (needsDefaultAccount(cache)) {
            Object defaultAccountCheck = cache.getAccountsByCode().values().iterator().next();
            Position defaultAccount = (Position) defaultAccountCheck;
            cache.setSecondaryAccount(defaultAccount);
        }

        if (cache.getSecondaryAccount() != null) {
            return cache.getSecondaryAccount();
        } else {
            SessionCache settings = repositoryManager.getSettings();
            if (needsDefaultAccount(settings)) {
                Object defaultAccountCheck = settings.getAccountsByCode().values().iterator().next();
                Position defaultAccount = (Position) defaultAccountCheck;
                settings.setSecondaryAccount(defaultAccount);
            }

            return settings.getSecondaryAccount();
        }
    }

    /**
     * Returns a list built from the current values, so later changes to the map are not reflected
     * in it.
     */
    public final List<Position> getAccounts() {
        Collection accountsCollection = ApiManager.AppContext.getContainer().getSettings().getAccountsByCode().values();
        Intrinsics.checkNotNullExpressionValue(accountsCollection, "ServerApi.repositoryMana…dataCache.accounts.values");
        return CollectionsKt.toList(accountsCollection);
    }

    /**
     * Accounts for which isKnownSymbol is false; getSpecialAccounts returns the rest, so together
     * the two lists split the settings cache between them.
     */
    public final List<Position> getStandardAccounts() {
        Collection accountsCollection = ApiManager.AppContext.getContainer().getSettings().getAccountsByCode().values();
        Intrinsics.checkNotNullExpressionValue(accountsCollection, "ServerApi.repositoryMana…dataCache.accounts.values");
        Iterable iterable = (Iterable) accountsCollection;
        Collection collection = new ArrayList();

        for (Object element : iterable) {
            Position copy = (Position) element;
            if (!copy.isKnownSymbol()) {
                collection.add(copy);
            }
        }

        return (List) collection;
    }

    /**
     * Accounts for which isKnownSymbol is true, read from the same settings cache as
     * getStandardAccounts.
     */
    public final List<Position> getSpecialAccounts() {
        Collection accountsCollection = ApiManager.AppContext.getContainer().getSettings().getAccountsByCode().values();
        Intrinsics.checkNotNullExpressionValue(accountsCollection, "ServerApi.repositoryMana…dataCache.accounts.values");
        Iterable iterable = (Iterable) accountsCollection;
        Collection collection = new ArrayList();

        for (Object element : iterable) {
            Position copy = (Position) element;
            if (copy.isKnownSymbol()) {
                collection.add(copy);
            }
        }

        return (List) collection;
    }

    /**
     * True once any account in the derived cache has a portfolio id different from the primary
     * account's. With primary portfolio 3, accounts in portfolios [3, 3, 8] give true and [3, 3]
     * give false. Without a primary account, or with no accounts, the result is false.
     */
    public final boolean hasSiblingAccounts() {
        Position primary = ApiManager.AppContext.getContainer().getDerivedSettings().getPrimaryAccount();
        Integer primaryGroupId = primary == null ? null : primary.getPortfolioId();
        if (primaryGroupId == null) {
            return false;
        } else {
            int siblingGroupId = primaryGroupId;
            Collection accountsCollection = ApiManager.AppContext.getContainer().getDerivedSettings().getAccountsByCode().values();
            Intrinsics.checkNotNullExpressionValue(accountsCollection, "ServerApi.repositoryMana…DataCache.accounts.values");
            Iterable iterable = (Iterable) accountsCollection;
            if (((Collection) iterable).isEmpty()) {
                return false;
            } else {
                Iterator iterator = iterable.iterator();

                // true as soon as one account belongs to another portfolio than the primary one
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                } while (((Position) iterator.next()).getPortfolioId() == siblingGroupId);

                return true;
            }
        }
    }

    /**
     * Counts the settings cache, the same map getAccount and getAccounts read.
     */
    public final int getAccountCount() {
        return ApiManager.AppContext.getContainer().getSettings().getAccountsByCode().size();
    }

    // Names the screens look accounts up under (same data as getAccount/getAccounts/getActiveAccount).

    /** The account with this id, or null. */
    public final Position findById(int accountId) {
        return getAccount(accountId);
    }

    /** The account with this id, or null. */
    public final Position findAccount(int accountId) {
        return getAccount(accountId);
    }

    /** The account with this id, or null. */
    public final Position findPosition(int accountId) {
        return getAccount(accountId);
    }

    /** The account with this id, or null. */
    public final Position getPosition(int accountId) {
        return getAccount(accountId);
    }

    /** The account with this id, or null. */
    public final Position getById(int accountId) {
        return getAccount(accountId);
    }

    /** Every account of the session. */
    public final List<Position> getAll() {
        return getAccounts();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getPrimaryPosition() {
        return getActiveAccount();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getSelectedPosition() {
        return getActiveAccount();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getActivePosition() {
        return getActiveAccount();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getState() {
        // Despite the name, returns the active account, not a status value.
        return getActiveAccount();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getPosition() {
        return getActiveAccount();
    }

    /** The asset groups (AccountMetrics by asset id) of the active account; empty without one. */
    public final java.util.Map<Integer, AccountMetrics> getAccountGroups() {
        Position account = getActiveAccount();
        // The empty map is immutable, so callers that write to the result must first make sure an
        // active account exists.
        return account == null ? java.util.Collections.<Integer, AccountMetrics>emptyMap() : account.getAccountGroups();
    }

    /** The account the session works with (see getActiveAccount). */
    public final Position getCurrentPosition() {
        return getActiveAccount();
    }

    /** Whether the session's accounts have arrived. */
    public final boolean isLoaded() {
        // Builds the full account list only to test it; this is true as soon as the settings cache
        // holds one account, matching getAccountCount() > 0.
        return !getAccounts().isEmpty();
    }

    /** The account with this id, or null (= findById(int)). */
    public final Position find(int accountId) {
        // Goes through findById to getAccount, so it reads the same settings cache and gives the
        // same result.
        return findById(accountId);
    }

    /** All accounts (= getAll()). */
    public final List<Position> values() {
        // Same snapshot list as getAccounts, built fresh on each call.
        return getAll();
    }
}
