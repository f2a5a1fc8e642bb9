/*
 * Keeps one account's permission flags and limits, filled from incoming rule messages. applyRule
 * looks up each RuleValue by its rule name in a handler table that the constructor builds, and
 * ignores names that have no handler. Each handler converts the value and writes it through a
 * static setter, so a later rule with the same name overwrites the earlier one. A value may be
 * converted with isTrueValue for flags, as an integer, as a list of decimals, as a set of split
 * strings, or as parsed JSON. Getters mostly return stored fields, while a few combine two flags
 * or read ApiManager's cache manager at call time. Replacing the route set or the instrument
 * visibility set also calls the session manager's user rules to refresh account names or codes.
 */
package com.lorrerel.profinanceapi.settings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.InstrumentTypeLimits;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.messages2.RuleValue;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A new instance starts from the defaults set in the constructor. Every field the constructor does
 * not name begins at the Java default of false, 0 or null until its rule is applied.
 */
public final class RuleSettings {
    private boolean accountLinkedWorkspace;
    private boolean aggressorBalance;
    private boolean alerts;
    private boolean alertsEmail;
    private boolean alertsPlaceOrder;
    private boolean alertsPush;
    private boolean allowChangePassword;
    private boolean allowChangesLogging;
    private boolean allowSltpInPercent;
    /**
     * The VALUE_THROTLING_PANEL_LIMIT_SAVEDORDERS_ROWS rule replaces this whole list with the list
     * from getValueAsDecimals. It starts as an empty list.
     */
    private ArrayList<BigDecimal> amountLimits;
    private boolean assets;
    private boolean autoInvestEnabled;
    /**
     * Holds the FUNCTION_BASE_CURRENCY value exactly as getValue returned it, without parsing. It
     * starts non-null, so getBaseCurrency needs no null check before that rule arrives.
     */
    private String baseCurrency;
    private boolean bindedOrders;
    private boolean caLoginCheck;
    private boolean caTradeCheck;
    private boolean chart;
    private boolean chat;
    private boolean chatAnAdmin;
    private boolean closeAccount;
    /**
     * Null means no target. A missing value and an exact -1 both store null; any other double from
     * VALUE_DAILY_PROFIT_TARGET is kept as it is.
     */
    private Double dailyProfitTarget;
    private boolean displayFeesOnConfirmations;
    private boolean displayResults;
    private boolean eventLog;
    private boolean extRisk;
    private boolean heatmap;
    /**
     * The constructor and the VALUE_INSTRUMENT_TYPE_LIMIT handler never leave this null: both fall
     * back to new InstrumentTypeLimits(null, 1, null).
     */
    private InstrumentTypeLimits instrumentTypeLimit;
    private boolean investing;
    private boolean investingAssets;
    private boolean investingAutoInvest;
    private boolean investingChart;
    private boolean investingCloseAccount;
    private boolean investingDividends;
    private boolean investingFilledOrders;
    private boolean investingGainersLosers;
    private boolean investingHeatmap;
    private boolean investingHighLow;
    private boolean investingIpo;
    private boolean investingLine;
    private boolean investingManagedStatistics;
    private boolean investingMostTradedAlgorithm;
    private boolean investingNews;
    private boolean investingNotifications;
    private boolean investingOperations;
    private boolean investingOptionMaster;
    private boolean investingOrderEntry;
    private boolean investingPie;
    private boolean investingPortfolioManager;
    private boolean investingPosBalance;
    private boolean investingPosition;
    private boolean investingProducts;
    private boolean investingProfile;
    private boolean investingTopVolume;
    private boolean investingTradingIdeas;
    private boolean investingTradingCentral;
    private boolean investingVideo;
    private boolean investingWatchlist;
    private boolean investingWithdrawal;
    private boolean investingWorkingOrders;
    private boolean level2;
    private boolean level3;
    private boolean leverageUsageWarn;
    private boolean managedStatistics;
    /**
     * Holds 0 before VALUE_MARKET_DATA_SUBSCRIBER_STATUS arrives and when that rule carries no
     * integer. Any other integer is stored unchanged.
     */
    private int marketDataSubscriberStatus;
    private boolean marketSignals;
    private boolean marginMode;
    private boolean mostTradedAlgorithm;
    private boolean mutualClose;
    private boolean news;
    private boolean notifications;
    private boolean onePosition;
    private boolean options;
    private boolean orderBook;
    private boolean ordersWithNegativePrice;
    private boolean optionTrader;
    private boolean optionTraderAnalyzer;
    private boolean optionTraderStrategies;
    private boolean partialClose;
    private boolean partInTransfer;
    private boolean phoneDealer;
    private boolean pie;
    private boolean plInQuoteCurrency;
    private boolean portfolioManagement;
    private boolean positionBalance;
    private boolean positionSizing;
    /**
     * The VALUE_THROTLING_PANEL_LIMIT_MARGIN_INFO_ROWS rule replaces this whole list with its
     * decimals. It starts empty.
     */
    private ArrayList<BigDecimal> priceLimits;
    private boolean products;
    /**
     * Keys are the JSON object's keys read as integers. Values keep the type Gson picks for
     * Object, for example Double for a JSON number. The map is empty rather than null after bad
     * input.
     */
    private HashMap<Integer, Object> quoteHistoryDepthLimits;
    private boolean report;
    private boolean reserverWithdrawal;
    private boolean riskFromEquity;

    /**
     * Dispatch table from exact rule name to the handler that converts and stores that rule's
     * value. It is filled once in the constructor and the reference is final. A name that differs
     * only in case therefore counts as unknown and is ignored by applyRule.
     */
    private final HashMap<String, Function1<RuleValue, Unit>> ruleHandlers;
    private boolean selfTrading;
    private boolean showOrders;
    private boolean showPositions;
    /**
     * The VALUE_THROTLING_PANEL_LIMIT_PORTFOLIO_ROWS rule replaces this whole list with its
     * decimals. It starts empty.
     */
    private ArrayList<BigDecimal> sizeLimits;
    private boolean sltpEnabled;
    private boolean statementPanel;
    private boolean superDom;
    private boolean symbolInfo;
    private boolean teMobileTrading;
    private boolean terminalHtml;
    /**
     * Integer.MAX_VALUE stands for no limit. It is the start value and is also stored when the
     * rule's value is missing or negative.
     */
    private int totalMaxAutoInvest;
    private boolean trading;
    private boolean tradingCentral;
    private boolean tradingIdeasAnalyst;
    private boolean tradingModeModification;
    private boolean tradingOutOfSession;
    private boolean transfer;
    private boolean trades;
    private boolean trailingStop;
    private boolean useOnlyDefaultInstruments;
    private boolean useSpreadPlanForCrossRates;
    private boolean userAllowCustomSltpTriggerPrice;
    /**
     * Null until USER_SESSION_TIMEOUT carries an integer, and set back to null when a later such
     * rule carries none. The int is widened to Long with no unit conversion.
     */
    private Long userSessionTimeout;
    private boolean video;
    /**
     * Holds ids as decimal strings, or the "$ALL$" wildcard. It starts empty, so
     * isInstrumentVisible is false for every id until a VISIBILITY_INSTRUMENT_TYPE or
     * VISIBILITY_INSTRUMENT_GROUP rule fills it.
     */
    private Set<String> visibleInstruments;
    /**
     * Empty at start. VISIBILITY_ROUTE replaces the whole set, and each replacement runs
     * refreshAccountNames.
     */
    private Set<String> visibleRoutes;
    /**
     * Read only by getVolumeLimit, which looks at the first element alone. It is filled from
     * VALUE_THROTLING_PANEL_LIMIT_WATCHLIST_ROWS.
     */
    private ArrayList<BigDecimal> volumeLimits;
    private boolean watchlist;

    public final boolean isPositionSizing() {
        return this.positionSizing;
    }

    /**
     * True only when FUNCTION_MARKET_SIGNALS is on and FUNCTION_TRADING_IDEAS_ANALYST is off.
     * Signals on with analyst off gives true, and signals on with analyst on gives false. The
     * result is computed at each call, so the two rules may arrive in either order.
     */
    public final boolean isMarketSignalsOnly() {
        return !this.tradingIdeasAnalyst && this.marketSignals;
    }

    /**
     * Turns the first watchlist-rows decimal into an int cap. Integer.MAX_VALUE stands for
     * unlimited, so callers can compare a count against the result without a separate no-limit
     * check.
     */
    public final int getVolumeLimit() {
        // firstOrNull gives null for an empty list. The list is empty from construction until the
        // watchlist-rows rule supplies decimals.
        BigDecimal bigDecimal = (BigDecimal) CollectionsKt.firstOrNull(this.volumeLimits);
        // intValue drops the fraction toward zero. For example, 25.9 gives 25, -0.5 gives 0 and is
        // then kept as a limit of 0, and -1 gives Integer.MAX_VALUE on the next line.
        Integer value = bigDecimal != null ? bigDecimal.intValue() : null;
        // a missing or negative limit means no limit
        return value != null && value >= 0 ? value : Integer.MAX_VALUE;
    }

    public final InstrumentTypeLimits getInstrumentTypeLimit() {
        return this.instrumentTypeLimit;
    }

    /**
     * Null means no target is set. The VALUE_DAILY_PROFIT_TARGET handler is the only place this
     * class turns -1 into null.
     */
    public final Double getDailyProfitTarget() {
        return this.dailyProfitTarget;
    }

    /**
     * Shares its field with isFullAccess, so both always return the same value.
     */
    public final boolean isTradingOutOfSession() {
        return this.tradingOutOfSession;
    }

    /** FUNCTION_LEVEL3: full market depth (level 3) is available. */
    public final boolean isLevel3() {
        // FUNCTION_LEVEL2 writes the separate level2 field. Turning level 3 on here leaves
        // isLevel2 unchanged.
        return this.level3;
    }

    /** Same as getInstrumentTypeLimit. */
    public final InstrumentTypeLimits getInstrumentTypeLimits() {
        // Returns the stored object itself, the same reference that getInstrumentTypeLimit
        // returns. A change made through either getter is therefore seen through both.
        return this.instrumentTypeLimit;
    }

    /**
     * Full trading access: the account may trade outside the instrument's session schedule and
     * regardless of the route's entry flags. Backed by FUNCTION_TRADING_OUT_OF_SESSION.
     */
    public final boolean isFullAccess() {
        // Reads the same field as isTradingOutOfSession. The single
        // FUNCTION_TRADING_OUT_OF_SESSION rule switches both getters together.
        return this.tradingOutOfSession;
    }

    /**
     * The account's rules allow it to act on orders at all (isTradingAllowed). Market signals
     * (isMarketSignalsOnly) do not make an account inactive: its ideas are orders it places.
     */
    public final boolean isActive() {
        // With FUNCTION_TRADING off and FUNCTION_INVESTING_ORDER_ENTRY on, this still returns
        // true. In that same state isTradingEnabled and isOrderEntryAllowed return false.
        return isTradingAllowed();
    }

    /** The instrument type is visible to the account (VISIBILITY_INSTRUMENT_TYPE/GROUP). */
    public final boolean allowsType(int instrumentTypeId) {
        // The id is matched as its decimal string, for example 12 against "12". The set it is
        // matched against is the one that both the instrument-type and instrument-group visibility
        // rules overwrite.
        return isInstrumentVisible(instrumentTypeId);
    }

    /** Order type 5 (trailing stop) is allowed: FUNCTION_TRAILING_STOP. */
    public final boolean allowsConditionalOrders() {
        // Reads the same field as isTrailingStop, so FUNCTION_TRAILING_STOP changes both.
        return this.trailingStop;
    }

    /** Order type 23 (OCO, two bound orders) is allowed: FUNCTION_BINDEDORDERS. */
    public final boolean allowsCombinedOrders() {
        // Reads the same field as isBindedOrders, so FUNCTION_BINDEDORDERS changes both.
        return this.bindedOrders;
    }

    /**
     * Email, push and place-order alerts are separate fields set by their own rules. Nothing in
     * this class ties them to this flag, so any of them can be true while this one is false.
     */
    public final boolean isAlerts() {
        return this.alerts;
    }

    public final boolean isAlertsEmail() {
        return this.alertsEmail;
    }

    public final boolean isAlertsPush() {
        return this.alertsPush;
    }

    public final boolean isAlertsPlaceOrder() {
        return this.alertsPlaceOrder;
    }

    public final boolean isProducts() {
        return this.products;
    }

    public final boolean isNotifications() {
        return this.notifications;
    }

    public final boolean isOptionTrader() {
        return this.optionTrader;
    }

    public final boolean isOptionTraderAnalyzer() {
        return this.optionTraderAnalyzer;
    }

    public final boolean isOptionTraderStrategies() {
        return this.optionTraderStrategies;
    }

    /**
     * Holds 0 until VALUE_MARKET_DATA_SUBSCRIBER_STATUS arrives with an integer.
     */
    public final int getMarketDataSubscriberStatus() {
        return this.marketDataSubscriberStatus;
    }

    public final boolean isTeMobileTrading() {
        return this.teMobileTrading;
    }

    public final boolean isInvesting() {
        return this.investing;
    }

    public final boolean isInvestingWithdrawal() {
        return this.investingWithdrawal;
    }

    public final boolean isInvestingNews() {
        return this.investingNews;
    }

    public final boolean isInvestingTradingIdeas() {
        return this.investingTradingIdeas;
    }

    public final boolean isInvestingPosition() {
        return this.investingPosition;
    }

    public final boolean isInvestingPosBalance() {
        return this.investingPosBalance;
    }

    public final boolean isInvestingAssets() {
        return this.investingAssets;
    }

    public final boolean isInvestingWorkingOrders() {
        return this.investingWorkingOrders;
    }

    public final boolean isInvestingFilledOrders() {
        return this.investingFilledOrders;
    }

    public final boolean isDisplayFeesOnConfirmations() {
        return this.displayFeesOnConfirmations;
    }

    /**
     * Sends one rule to its handler by exact name. A name with no handler is dropped without
     * error. A rule applied twice leaves the later value in place. value must be non-null, because
     * its rule name is read first.
     */
    public final void applyRule(RuleValue value) {
        Function1<RuleValue, Unit> handler = this.ruleHandlers.get(value.getRuleName());
        // HashMap.get returns null for an unknown name, and also for a null name. This check turns
        // both cases into a no-op.
        if (handler != null) {
            // Exceptions thrown inside a handler are not caught here and reach the caller of
            // applyRule.
            handler.invoke(value);
        }
    }

    /**
     * The wildcard is checked first, then an exact string match. With {"$ALL$"} every id passes;
     * with {"4","9"} id 9 passes and 10 fails. Ids are compared through String.valueOf, so a
     * stored "09" never matches 9.
     */
    public final boolean isInstrumentVisible(int quoteId) {
        // "$ALL$" makes every instrument type visible
        return this.visibleInstruments.contains("$ALL$") || this.visibleInstruments.contains(String.valueOf(quoteId));
    }

    public final boolean isVideo() {
        return this.video;
    }

    public final boolean isInvestingVideo() {
        return this.investingVideo;
    }

    public final boolean isMutualClose() {
        return this.mutualClose;
    }

    public final boolean isPie() {
        return this.pie;
    }

    public final boolean isAccountLinkedWorkspace() {
        return this.accountLinkedWorkspace;
    }

    /**
     * Null until USER_SESSION_TIMEOUT supplies an integer.
     */
    public final Long getUserSessionTimeout() {
        return this.userSessionTimeout;
    }

    public final boolean isLeverageUsageWarn() {
        return this.leverageUsageWarn;
    }

    /**
     * Integer.MAX_VALUE means no limit; the VALUE_TOTAL_MAX_AUTO_INVEST handler shows which inputs
     * produce it.
     */
    public final int getTotalMaxAutoInvest() {
        return this.totalMaxAutoInvest;
    }

    public final boolean isAutoInvestEnabled() {
        return this.autoInvestEnabled;
    }

    public final boolean isInvestingAutoInvest() {
        return this.investingAutoInvest;
    }

    public final boolean isUseSpreadPlanForCrossRates() {
        return this.useSpreadPlanForCrossRates;
    }

    public final boolean isInvestingOperations() {
        return this.investingOperations;
    }

    public final boolean isInvestingPie() {
        return this.investingPie;
    }

    public final boolean isInvestingLine() {
        return this.investingLine;
    }

    public final boolean isInvestingChart() {
        return this.investingChart;
    }

    public final boolean isInvestingWatchlist() {
        return this.investingWatchlist;
    }

    public final boolean isInvestingOptionMaster() {
        return this.investingOptionMaster;
    }

    public final boolean isInvestingPortfolioManager() {
        return this.investingPortfolioManager;
    }

    public final boolean isInvestingProducts() {
        return this.investingProducts;
    }

    public final boolean isInvestingProfile() {
        return this.investingProfile;
    }

    public final boolean isInvestingIpo() {
        return this.investingIpo;
    }

    public final boolean isInvestingNotificationsFlag() {
        return this.investingNotifications;
    }

    public final boolean isInvestingDividends() {
        return this.investingDividends;
    }

    public final boolean isTradingModeModification() {
        return this.tradingModeModification;
    }

    public final boolean isInvestingHighLow() {
        return this.investingHighLow;
    }

    public final boolean isInvestingTopVolume() {
        return this.investingTopVolume;
    }

    public final boolean isInvestingGainersLosers() {
        return this.investingGainersLosers;
    }

    public final boolean isHeatmap() {
        return this.heatmap;
    }

    public final boolean isMostTradedAlgorithm() {
        return this.mostTradedAlgorithm;
    }

    public final boolean isInvestingMostTradedAlgorithm() {
        return this.investingMostTradedAlgorithm;
    }

    public final boolean isUserAllowCustomSltpTriggerPrice() {
        return this.userAllowCustomSltpTriggerPrice;
    }

    public final boolean isUseOnlyDefaultInstruments() {
        return this.useOnlyDefaultInstruments;
    }

    /**
     * Reads the current session on every call rather than a rule stored here: true unless the
     * session is a guest (explore mode) session, whose screens offer no order entry. The result
     * follows the session without any rule update.
     */
    public final boolean isAdvancedFeatureDisabled() {
        // Reaches ApiManager.INSTANCE on every call. The cache manager must therefore exist
        // whenever this is asked, not only while rules are applied.
        return !ApiManager.INSTANCE.getCacheManager().isExploreMode();
    }

    public final boolean isAllowChangesLogging() {
        return this.allowChangesLogging;
    }

    public final boolean isManagedStatistics() {
        return this.managedStatistics;
    }

    public final boolean isInvestingManagedStatistics() {
        return this.investingManagedStatistics;
    }

    public final boolean isDisplayResults() {
        return this.displayResults;
    }

    public final boolean isSltpEnabled() {
        return this.sltpEnabled;
    }

    public final boolean isAllowSltpInPercent() {
        return this.allowSltpInPercent;
    }

    public final boolean isTrailingStop() {
        return this.trailingStop;
    }

    public final boolean isNews() {
        return this.news;
    }

    public final boolean isReserverWithdrawal() {
        return this.reserverWithdrawal;
    }

    public final boolean isSymbolInfo() {
        return this.symbolInfo;
    }

    /**
     * Holds the constructor's non-null value until FUNCTION_BASE_CURRENCY arrives. After that it
     * holds whatever getValue returned.
     */
    public final String getBaseCurrency() {
        return this.baseCurrency;
    }

    public final boolean isBindedOrders() {
        return this.bindedOrders;
    }

    public final boolean isTrading() {
        return this.trading;
    }

    /**
     * Returns the stored set itself. A VISIBILITY_ROUTE rule swaps in a new set object rather than
     * changing this one, so a caller that keeps the old reference keeps the old routes.
     */
    public final Set<String> getVisibleRoutes() {
        return this.visibleRoutes;
    }

    /**
     * Returns the live set, not a copy. A caller that changes it alters the result of
     * isInstrumentVisible with no refreshAccountCodes.
     */
    public final Set<String> getVisibleInstruments() {
        // A later visibility rule replaces the field with a new set. A reference obtained here
        // earlier then no longer reflects what isInstrumentVisible checks.
        return this.visibleInstruments;
    }

    public final boolean isSelfTrading() {
        return this.selfTrading;
    }

    public final boolean isAllowChangePassword() {
        // Needs both the ALLOW_CHANGE_PASSWORD rule and an external resource other than the Broker
        // value compared here. The broker is read from the cache manager on every call, so the
        // result can change without any new rule.
        return this.allowChangePassword && ApiManager.INSTANCE.getCacheManager().getExtResource() != Broker.ALIOR;
    }

    public final boolean isCloseAccount() {
        return this.closeAccount;
    }

    public final boolean isInvestingCloseAccount() {
        return this.investingCloseAccount;
    }

    public final boolean isPartialClose() {
        return this.partialClose;
    }

    public final boolean isTerminalHtml() {
        return this.terminalHtml;
    }

    public final boolean isExtRisk() {
        return this.extRisk;
    }

    public final boolean isPortfolioManagement() {
        return this.portfolioManagement;
    }

    public final boolean isLevel2() {
        return this.level2;
    }

    public final boolean isShowPositions() {
        return this.showPositions;
    }

    public final boolean isTradingCentral() {
        return this.tradingCentral;
    }

    public final boolean isAssets() {
        return this.assets;
    }

    public final boolean isPositionBalance() {
        return this.positionBalance;
    }

    public final boolean isStatementPanel() {
        return this.statementPanel;
    }

    /**
     * Sets the defaults that hold until a rule arrives, then registers one handler per known rule
     * name. applyRule can be used as soon as construction returns, and later rules only overwrite
     * these values.
     */
    public RuleSettings() {
        this.ruleHandlers = new HashMap<>();
        // Starting non-null means callers of getBaseCurrency need no null check before
        // FUNCTION_BASE_CURRENCY is applied.
        this.baseCurrency = "";
        // Both sets are LinkedHashSets, which keep insertion order. Both start empty, so
        // isInstrumentVisible is false for every id until a visibility rule arrives.
        this.visibleRoutes = new LinkedHashSet<>();
        this.visibleInstruments = new LinkedHashSet<>();
        // With the volume list empty, getVolumeLimit returns Integer.MAX_VALUE before the
        // watchlist-rows rule is applied.
        this.volumeLimits = new ArrayList<>();
        this.amountLimits = new ArrayList<>();
        this.priceLimits = new ArrayList<>();
        this.sizeLimits = new ArrayList<>();
        // This is the same default that parseInstrumentTypeLimit returns for bad or null input. An
        // unparsable rule therefore puts the field back into its start state.
        this.instrumentTypeLimit = new InstrumentTypeLimits(null, 1, null);
        // notifications, showPositions, investingNotifications and ordersWithNegativePrice start
        // true, unlike every other boolean here. A missing rule leaves them on, and only a rule
        // whose value isTrueValue rejects turns them off.
        this.notifications = true;
        this.showPositions = true;
        // Starts as an empty map rather than null, matching what the parser returns for bad input.
        this.quoteHistoryDepthLimits = new HashMap<>();
        // The no-limit marker also used by the VALUE_TOTAL_MAX_AUTO_INVEST handler below.
        this.totalMaxAutoInvest = Integer.MAX_VALUE;
        this.investingNotifications = true;
        this.ordersWithNegativePrice = true;
        ((HashMap) this.ruleHandlers).put("VALUE_TOTAL_MAX_AUTO_INVEST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // getValueAsInteger gives null when the rule carries no integer. Because the test
                // is limit >= 0, 3 stays 3 and 0 stays 0, while -1 or null become
                // Integer.MAX_VALUE.
                Integer limit = value.getValueAsInteger();
                // a missing or negative value means no limit
                RuleSettings.setTotalMaxAutoInvest(RuleSettings.this, limit != null && limit >= 0 ? limit : Integer.MAX_VALUE);
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_AUTO_INVEST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Like every flag handler here, this writes isTrueValue's answer on every call. A
                // later rule with a false value clears a flag that an earlier rule set.
                RuleSettings.setAutoInvestEnabled(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_AUTO_INVEST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingAutoInvest(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_RISK_FROM_EQUITY", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setRiskFromEquity(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_SLTP", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Read by isSltpEnabled. The percent mode and the custom trigger price have their
                // own rules and fields, so enabling this one enables neither of them.
                RuleSettings.setSltpEnabled(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_DISPLAY_FEES_ON_CONFIRMATIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setDisplayFeesOnConfirmations(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ALLOW_SLTP_IN_PERCENT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAllowSltpInPercent(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRAILING_STOP", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // One rule drives both isTrailingStop and allowsConditionalOrders, because they
                // read this same field.
                RuleSettings.setTrailingStop(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_NEWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setNews(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_OPTIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setOptions(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_RESERVER_WITHDRAWAL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setReserverWithdrawal(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_SYMBOL_INFO", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setSymbolInfo(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_BASE_CURRENCY", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Stores getValue as sent, with no trimming and no check against a list of
                // currencies.
                RuleSettings.setBaseCurrency(RuleSettings.this, value.getValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_BINDEDORDERS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // One rule drives both isBindedOrders and allowsCombinedOrders.
                RuleSettings.setBindedOrders(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_MARGIN_MODE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setMarginMode(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRANSFER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTransfer(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ONE_POSITION", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setOnePosition(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // This field feeds isTrading, allowsTrading, isTradingEnabled and
                // isOrderEntryAllowed directly. It also feeds isTradingAllowed and isActive
                // through an OR with the investing order-entry flag.
                RuleSettings.setTrading(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PART_IN_TRANSFER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPartInTransfer(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VISIBILITY_ROUTE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // toMutableSet keeps first-seen order and drops repeats, so the items "2","5","2"
                // become {"2","5"}. The new set replaces the old one entirely, and the setter then
                // triggers refreshAccountNames.
                RuleSettings.setVisibleRoutes(ruleSettings, ArraysKt.toMutableSet(value.splitValues()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VISIBILITY_INSTRUMENT_TYPE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // Writes the same field as VISIBILITY_INSTRUMENT_GROUP, and the two rules are not
                // merged. Whichever is applied last wins: type {"1"} followed by group {"7"}
                // leaves only "7" visible.
                RuleSettings.setVisibleInstruments(ruleSettings, ArraysKt.toMutableSet(value.splitValues()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VISIBILITY_INSTRUMENT_GROUP", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // Uses the same conversion and the same field as the instrument-type handler
                // above. Each call runs refreshAccountCodes again.
                RuleSettings.setVisibleInstruments(ruleSettings, ArraysKt.toMutableSet(value.splitValues()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("SELF_TRADING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setSelfTrading(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("ALLOW_CHANGE_PASSWORD", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The stored flag is only half of isAllowChangePassword, which also checks the
                // broker each time it is read.
                RuleSettings.setAllowChangePassword(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_CLOSE_ACCOUNT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setCloseAccount(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_CLOSE_ACCOUNT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingCloseAccount(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_CHATANADMIN", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setChatAnAdmin(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PARTIAL_CLOSE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPartialClose(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("TERMINAL_HTML", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTerminalHtml(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PL_IN_QUOTE_CURRENCY", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                RuleSettings.setPlInQuoteCurrency(ruleSettings, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PHONEDEALER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPhoneDealer(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_EXT_RISK", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setExtRisk(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_WATCHLIST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setWatchlist(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PORTFOLIO_MANAGEMENT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPortfolioManagement(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_LEVEL2", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setLevel2(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_LEVEL3", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Independent of FUNCTION_LEVEL2: this rule never writes the level2 field.
                RuleSettings.setLevel3(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_CHART", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setChart(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_CHAT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setChat(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_SHOW_ORDERS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setShowOrders(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ORDER_BOOK", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setOrderBook(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADES", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTrades(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_SHOW_POSITIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The field defaults to true. Only a rule whose value isTrueValue rejects turns it
                // off.
                RuleSettings.setShowPositions(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADING_CENTRAL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTradingCentral(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_EVENT_LOG", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setEventLog(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_REPORT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setReport(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ASSETS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAssets(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_AGGRESSOR_BALANCE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAggressorBalance(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_SUPER_DOM", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setSuperDom(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_POSITION_SIZING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPositionSizing(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADING_IDEAS_ANALYST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Combined with FUNCTION_MARKET_SIGNALS only when isMarketSignalsOnly is read.
                // Nothing is derived at the moment this rule is stored.
                RuleSettings.setTradingIdeasAnalyst(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_MARKET_SIGNALS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setMarketSignals(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_THROTLING_PANEL_LIMIT_WATCHLIST_ROWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // The decimals become volumeLimits, and getVolumeLimit later reads the first one.
                // For example, [50, 100] gives a limit of 50, and [] gives Integer.MAX_VALUE.
                RuleSettings.setVolumeLimits(ruleSettings, value.getValueAsDecimals());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_THROTLING_PANEL_LIMIT_SAVEDORDERS_ROWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // Same conversion as the watchlist-rows handler, but the list replaces
                // amountLimits.
                RuleSettings.setAmountLimits(ruleSettings, value.getValueAsDecimals());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_THROTLING_PANEL_LIMIT_MARGIN_INFO_ROWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // Same conversion again; the list replaces priceLimits.
                RuleSettings.setPriceLimits(ruleSettings, value.getValueAsDecimals());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_THROTLING_PANEL_LIMIT_PORTFOLIO_ROWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // Same conversion again; the list replaces sizeLimits.
                RuleSettings.setSizeLimits(ruleSettings, value.getValueAsDecimals());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_INSTRUMENT_TYPE_LIMIT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The raw JSON goes through readInstrumentTypeLimit, which never returns null. Bad
                // JSON resets the field to the constructor default rather than keeping the
                // previous limits.
                RuleSettings.setInstrumentTypeLimit(RuleSettings.this, RuleSettings.readInstrumentTypeLimit(RuleSettings.this, value.getValue()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_DAILY_PROFIT_TARGET", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // A null from getValueAsDouble clears the target the same way -1 does. The -1 test
                // is exact: -1.0 clears, while -1.5 or 0.0 are stored as targets.
                Double target = value.getValueAsDouble();
                // -1 means no target
                RuleSettings.setDailyProfitTarget(RuleSettings.this, target == null || target == -1.0 ? null : target);
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADING_OUT_OF_SESSION", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The field is shared by isTradingOutOfSession and isFullAccess.
                RuleSettings.setTradingOutOfSession(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ALERTS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAlerts(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ALERTS_EMAIL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAlertsEmail(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ALERTS_PUSH", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAlertsPush(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ALERTS_PLACE_ORDER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isAlertOrderAllowed returns this same field.
                RuleSettings.setAlertsPlaceOrder(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PRODUCTS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setProducts(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_NOTIFICATIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The field defaults to true, so the absence of this rule leaves notifications on.
                RuleSettings.setNotifications(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_OPTION_TRADER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isOptionMaster reads this field. It does not read the
                // FUNCTION_INVESTING_OPTION_MASTER flag.
                RuleSettings.setOptionTrader(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_OPTION_TRADER_ANALYZER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setOptionTraderAnalyzer(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_OPTION_TRADER_STRATEGIES", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // allowsStrategies returns this field. Analyzer access is a separate rule.
                RuleSettings.setOptionTraderStrategies(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_MARKET_DATA_SUBSCRIBER_STATUS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                Integer status = value.getValueAsInteger();
                // A null becomes 0, the same value the field holds before this rule arrives.
                RuleSettings.setMarketDataSubscriberStatus(ruleSettings, status == null ? 0 : status.intValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("VALUE_QUOTE_HISTORY_DEPTH_LIMITS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The JSON text is parsed into a fresh map. Malformed text logs a stack trace and
                // stores an empty map, which also drops any limits from an earlier rule.
                RuleSettings.setQuoteHistoryDepthLimits(RuleSettings.this, RuleSettings.readQuoteHistoryDepthLimits(RuleSettings.this, value.getValue()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TE_MOBILE_TRADING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTeMobileTrading(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Master investing flag. None of the FUNCTION_INVESTING_* flags are set or cleared
                // by it, because each has its own field and rule.
                RuleSettings.setInvesting(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_WITHDRAWAL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingWithdrawal(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_NEWS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingNews(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_TRADING_IDEAS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingTradingIdeas(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_POSITION", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isPositionsAllowed returns this field.
                RuleSettings.setInvestingPosition(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_ASSETS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isAssetsAllowed returns this field. FUNCTION_ASSETS writes a different field,
                // read by isAssets.
                RuleSettings.setInvestingAssets(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_WORKING_ORDERS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isOrdersAllowed returns this field.
                RuleSettings.setInvestingWorkingOrders(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_FILLED_ORDERS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isOrdersHistoryAllowed returns this field.
                RuleSettings.setInvestingFilledOrders(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_OPERATIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isOperationsAllowed returns this field.
                RuleSettings.setInvestingOperations(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_PIE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingPie(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_LINE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingLine(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_ORDER_ENTRY", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // This field has no getter of its own. It is read only by isTradingAllowed, and so
                // by isActive, where it can grant trading while FUNCTION_TRADING is off.
                RuleSettings.setInvestingOrderEntry(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_CHART", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingChart(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_WATCHLIST", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isWatchlistAllowed returns this field. FUNCTION_WATCHLIST writes a separate
                // field.
                RuleSettings.setInvestingWatchlist(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_OPTION_MASTER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Read by isInvestingOptionMaster. isOptionMaster reads the FUNCTION_OPTION_TRADER
                // flag instead, so the two can differ.
                RuleSettings.setInvestingOptionMaster(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_TRADING_CENTRAL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingTradingCentral(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_PORTFOLIO_MANAGER", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingPortfolioManager(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_IPO", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingIpo(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_DIVIDENDS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingDividends(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_TRADING_MODE_MODIFICATION", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setTradingModeModification(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_HIGH_LOW", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingHighLow(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_TOP_VOLUME", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingTopVolume(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_GAINERS_LOSERS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingGainersLosers(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_PROFILE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingProfile(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_NOTIFICATIONS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The field is investingNotifications and defaults to true. It is written through
                // setInvestingNotificationsFlag and read by isInvestingNotificationsFlag.
                RuleSettings.setInvestingNotificationsFlag(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_PRODUCTS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingProducts(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_HEATMAP", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setHeatmap(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_MOST_TRADED_ALGORITHM", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setMostTradedAlgorithm(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_MOST_TRADED_ALGORITHM", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingMostTradedAlgorithm(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_USER_ALLOW_CUSTOM_SLTP_TRIGGER_PRICE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isCustomSlTpTriggerAllowed returns this field.
                RuleSettings.setUserAllowCustomSltpTriggerPrice(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_USE_ONLY_DEFAULT_INSTRUMENTS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setUseOnlyDefaultInstruments(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("ALLOW_CHANGES_LOGGING", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setAllowChangesLogging(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_ORDERS_WITH_NEGATIVE_PRICE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                // The field defaults to true. Only a rule with a false value turns it off.
                RuleSettings.setOrdersWithNegativePrice(ruleSettings, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_HEATMAP", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingHeatmap(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_MANAGED_STATISTICS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setManagedStatistics(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_MANAGEDSTAT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // The rule key FUNCTION_INVESTING_MANAGEDSTAT feeds investingManagedStatistics,
                // which isInvestingManagedStatistics reads.
                RuleSettings.setInvestingManagedStatistics(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_DISPLAY_RESULTS", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setDisplayResults(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_VIDEO", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setVideo(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_VIDEO", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setInvestingVideo(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_MUTUAL_CLOSE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setMutualClose(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_PIE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setPie(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("CA_LOGIN_CHECK", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setCaLoginCheck(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("CA_TRADE_CHECK", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setCaTradeCheck(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("ACCOUNT_LINKED_WORKSPACE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isLinkedWorkspace returns this field.
                RuleSettings.setAccountLinkedWorkspace(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_INVESTING_POS_BALANCE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // isPositionsBalanceAllowed returns this field. FUNCTION_POSITION_BALANCE writes a
                // separate one.
                RuleSettings.setInvestingPosBalance(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_POSITION_BALANCE", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                // Separate from the investing position-balance flag; only isPositionBalance reads
                // it.
                RuleSettings.setPositionBalance(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_STATEMENT_PANEL", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings.setStatementPanel(RuleSettings.this, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("USER_SESSION_TIMEOUT", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                Integer timeout = value.getValueAsInteger();
                // A missing integer clears the timeout. An integer is widened as sent, for example
                // 900 becomes 900L.
                RuleSettings.setUserSessionTimeout(ruleSettings, timeout == null ? null : Long.valueOf(timeout.intValue()));
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("LEVERAGE_USAGE_WARN", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                RuleSettings.setLeverageUsageWarn(ruleSettings, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
        ((HashMap) this.ruleHandlers).put("FUNCTION_USE_SPREAD_PLAN_FOR_CROSS_RATES", new Function1<RuleValue, Unit>() {
            @Override
            public Unit invoke(RuleValue value) {
                RuleSettings ruleSettings = RuleSettings.this;
                RuleSettings.setUseSpreadPlanForCrossRates(ruleSettings, value.isTrueValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reads a JSON object whose keys are integer strings. For example, {"1": 30} gives key 1 with
     * value 30.0, because Gson turns numbers under Object into Double. The method never returns
     * null.
     */
    private final HashMap<Integer, Object> parseQuoteHistoryDepthLimits(String value) {
        try {
            // The generic type must come from a TypeToken subclass. With a plain HashMap.class
            // Gson would not know that the keys are Integer.
            Type type = new RuleMapTypeToken().getType();
            HashMap<Integer, Object> map = new Gson().fromJson(value, type);
            // Gson's fromJson returns null for null input, which becomes an empty map here, the
            // same result as bad JSON.
            return map == null ? new HashMap<>() : map;
        } catch (JsonParseException e) {
            // Malformed JSON is printed to standard error and treated as no limits. The caller
            // then stores this empty map in place of the earlier one.
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /**
     * Same fallback pattern as the quote-history parser, but any Exception, not only a JSON error,
     * yields the default, and nothing is logged.
     */
    private final InstrumentTypeLimits parseInstrumentTypeLimit(String value) {
        try {
            InstrumentTypeLimits limits = new Gson().fromJson(value, InstrumentTypeLimits.class);
            // A null result from Gson also maps to the constructor default, so this path never
            // leaves the field null.
            return limits == null ? new InstrumentTypeLimits(null, 1, null) : limits;
        } catch (Exception e) {
            return new InstrumentTypeLimits(null, 1, null);
        }
    }

    private final void applyVisibleRoutes(Set<String> visibleRoutes) {
        // The new set is stored before the refresh call, so anything that refresh reads through
        // getVisibleRoutes is already the new set.
        this.visibleRoutes = visibleRoutes;
        // ApiManager's session manager and its user rules must be present whenever a
        // VISIBILITY_ROUTE rule is applied. This runs on every replacement, even when the new set
        // equals the old one.
        ApiManager.INSTANCE.getSessionManager().getUserRules().refreshAccountNames();
    }

    /**
     * The set is assigned before refreshAccountCodes, so listeners that read
     * getVisibleInstruments or call isInstrumentVisible see the new ids. It is stored by
     * reference, like the routes set.
     */
    private final void applyVisibleInstruments(Set<String> visibleInstruments) {
        this.visibleInstruments = visibleInstruments;
        // Runs on every replacement, including one with an unchanged set. It needs the same
        // session objects as the route refresh.
        ApiManager.INSTANCE.getSessionManager().getUserRules().refreshAccountCodes();
    }

    /**
     * A static entry point for the handler code; the behaviour is that of
     * parseQuoteHistoryDepthLimits, including the empty-map fallback.
     */
    public static final HashMap<Integer, Object> readQuoteHistoryDepthLimits(RuleSettings settings, String value) {
        return settings.parseQuoteHistoryDepthLimits(value);
    }

    /**
     * A static entry point for the handler code; the behaviour is that of
     * parseInstrumentTypeLimit, including the default fallback.
     */
    public static final InstrumentTypeLimits readInstrumentTypeLimit(RuleSettings settings, String value) {
        return settings.parseInstrumentTypeLimit(value);
    }

    /**
     * Goes through applyVisibleRoutes, so replacing routes from outside the handlers still
     * triggers refreshAccountNames.
     */
    public static final void setVisibleRoutes(RuleSettings settings, Set<String> visibleRoutes) {
        settings.applyVisibleRoutes(visibleRoutes);
    }

    /**
     * Goes through applyVisibleInstruments, so a replacement from here still triggers
     * refreshAccountCodes.
     */
    public static final void setVisibleInstruments(RuleSettings settings, Set<String> visibleInstruments) {
        settings.applyVisibleInstruments(visibleInstruments);
    }

    /**
     * A plain assignment without the handler's normalization. Passing -1 here stores -1, while the
     * VALUE_TOTAL_MAX_AUTO_INVEST handler would store Integer.MAX_VALUE.
     */
    public static final void setTotalMaxAutoInvest(RuleSettings settings, int totalMaxAutoInvest) {
        settings.totalMaxAutoInvest = totalMaxAutoInvest;
    }

    /**
     * Stores the argument as given, null included. Only the rule handler guarantees a non-null
     * value.
     */
    public static final void setInstrumentTypeLimit(RuleSettings settings, InstrumentTypeLimits instrumentTypeLimit) {
        settings.instrumentTypeLimit = instrumentTypeLimit;
    }

    /**
     * There is no -1 check here: passing -1.0 stores -1.0, while the rule handler would store
     * null.
     */
    public static final void setDailyProfitTarget(RuleSettings settings, Double dailyProfitTarget) {
        settings.dailyProfitTarget = dailyProfitTarget;
    }

    /**
     * Stores the argument as given; null means no timeout, as with the handler.
     */
    public static final void setUserSessionTimeout(RuleSettings settings, Long userSessionTimeout) {
        settings.userSessionTimeout = userSessionTimeout;
    }

    public static final void setBaseCurrency(RuleSettings settings, String baseCurrency) {
        settings.baseCurrency = baseCurrency;
    }

    /**
     * Replaces the list that getVolumeLimit reads. An empty list makes that getter return
     * Integer.MAX_VALUE.
     */
    public static final void setVolumeLimits(RuleSettings settings, ArrayList<BigDecimal> volumeLimits) {
        settings.volumeLimits = volumeLimits;
    }

    public static final void setAmountLimits(RuleSettings settings, ArrayList<BigDecimal> amountLimits) {
        settings.amountLimits = amountLimits;
    }

    public static final void setPriceLimits(RuleSettings settings, ArrayList<BigDecimal> priceLimits) {
        settings.priceLimits = priceLimits;
    }

    public static final void setSizeLimits(RuleSettings settings, ArrayList<BigDecimal> sizeLimits) {
        settings.sizeLimits = sizeLimits;
    }

    /**
     * Stores the map by reference. A null here is not replaced by an empty map as the parser would
     * do.
     */
    public static final void setQuoteHistoryDepthLimits(RuleSettings settings, HashMap<Integer, Object> quoteHistoryDepthLimits) {
        settings.quoteHistoryDepthLimits = quoteHistoryDepthLimits;
    }

    public static final void setMarketDataSubscriberStatus(RuleSettings settings, int marketDataSubscriberStatus) {
        settings.marketDataSubscriberStatus = marketDataSubscriberStatus;
    }

    /**
     * Like every boolean setter that follows, this is a bare field write with no notification.
     * Among the static setters, only the two visibility ones call into the session manager.
     */
    public static final void setAutoInvestEnabled(RuleSettings settings, boolean autoInvestEnabled) {
        settings.autoInvestEnabled = autoInvestEnabled;
    }

    public static final void setInvestingAutoInvest(RuleSettings settings, boolean investingAutoInvest) {
        settings.investingAutoInvest = investingAutoInvest;
    }

    public static final void setRiskFromEquity(RuleSettings settings, boolean riskFromEquity) {
        settings.riskFromEquity = riskFromEquity;
    }

    public static final void setSltpEnabled(RuleSettings settings, boolean sltpEnabled) {
        settings.sltpEnabled = sltpEnabled;
    }

    public static final void setDisplayFeesOnConfirmations(RuleSettings settings, boolean displayFeesOnConfirmations) {
        settings.displayFeesOnConfirmations = displayFeesOnConfirmations;
    }

    public static final void setAllowSltpInPercent(RuleSettings settings, boolean allowSltpInPercent) {
        settings.allowSltpInPercent = allowSltpInPercent;
    }

    /**
     * Also changes allowsConditionalOrders, which reads the same field.
     */
    public static final void setTrailingStop(RuleSettings settings, boolean trailingStop) {
        settings.trailingStop = trailingStop;
    }

    public static final void setNews(RuleSettings settings, boolean news) {
        settings.news = news;
    }

    public static final void setOptions(RuleSettings settings, boolean options) {
        settings.options = options;
    }

    public static final void setReserverWithdrawal(RuleSettings settings, boolean reserverWithdrawal) {
        settings.reserverWithdrawal = reserverWithdrawal;
    }

    public static final void setSymbolInfo(RuleSettings settings, boolean symbolInfo) {
        settings.symbolInfo = symbolInfo;
    }

    /**
     * Also changes allowsCombinedOrders, which reads the same field.
     */
    public static final void setBindedOrders(RuleSettings settings, boolean bindedOrders) {
        settings.bindedOrders = bindedOrders;
    }

    public static final void setMarginMode(RuleSettings settings, boolean marginMode) {
        settings.marginMode = marginMode;
    }

    public static final void setTransfer(RuleSettings settings, boolean transfer) {
        settings.transfer = transfer;
    }

    public static final void setOnePosition(RuleSettings settings, boolean onePosition) {
        settings.onePosition = onePosition;
    }

    /**
     * Changes every trading alias at the end of the class. isTradingAllowed can still be true
     * through the investing order-entry flag.
     */
    public static final void setTrading(RuleSettings settings, boolean trading) {
        settings.trading = trading;
    }

    public static final void setPartInTransfer(RuleSettings settings, boolean partInTransfer) {
        settings.partInTransfer = partInTransfer;
    }

    public static final void setSelfTrading(RuleSettings settings, boolean selfTrading) {
        settings.selfTrading = selfTrading;
    }

    /**
     * isAllowChangePassword still applies its broker check after this write.
     */
    public static final void setAllowChangePassword(RuleSettings settings, boolean allowChangePassword) {
        settings.allowChangePassword = allowChangePassword;
    }

    public static final void setCloseAccount(RuleSettings settings, boolean closeAccount) {
        settings.closeAccount = closeAccount;
    }

    public static final void setInvestingCloseAccount(RuleSettings settings, boolean investingCloseAccount) {
        settings.investingCloseAccount = investingCloseAccount;
    }

    public static final void setChatAnAdmin(RuleSettings settings, boolean chatAnAdmin) {
        settings.chatAnAdmin = chatAnAdmin;
    }

    public static final void setPartialClose(RuleSettings settings, boolean partialClose) {
        settings.partialClose = partialClose;
    }

    public static final void setTerminalHtml(RuleSettings settings, boolean terminalHtml) {
        settings.terminalHtml = terminalHtml;
    }

    public static final void setPlInQuoteCurrency(RuleSettings settings, boolean plInQuoteCurrency) {
        settings.plInQuoteCurrency = plInQuoteCurrency;
    }

    public static final void setPhoneDealer(RuleSettings settings, boolean phoneDealer) {
        settings.phoneDealer = phoneDealer;
    }

    public static final void setExtRisk(RuleSettings settings, boolean extRisk) {
        settings.extRisk = extRisk;
    }

    public static final void setWatchlist(RuleSettings settings, boolean watchlist) {
        settings.watchlist = watchlist;
    }

    public static final void setPortfolioManagement(RuleSettings settings, boolean portfolioManagement) {
        settings.portfolioManagement = portfolioManagement;
    }

    public static final void setLevel2(RuleSettings settings, boolean level2) {
        settings.level2 = level2;
    }

    public static final void setLevel3(RuleSettings settings, boolean level3) {
        settings.level3 = level3;
    }

    public static final void setChart(RuleSettings settings, boolean chart) {
        settings.chart = chart;
    }

    public static final void setChat(RuleSettings settings, boolean chat) {
        settings.chat = chat;
    }

    public static final void setShowOrders(RuleSettings settings, boolean showOrders) {
        settings.showOrders = showOrders;
    }

    public static final void setOrderBook(RuleSettings settings, boolean orderBook) {
        settings.orderBook = orderBook;
    }

    public static final void setTrades(RuleSettings settings, boolean trades) {
        settings.trades = trades;
    }

    public static final void setShowPositions(RuleSettings settings, boolean showPositions) {
        settings.showPositions = showPositions;
    }

    public static final void setTradingCentral(RuleSettings settings, boolean tradingCentral) {
        settings.tradingCentral = tradingCentral;
    }

    public static final void setEventLog(RuleSettings settings, boolean eventLog) {
        settings.eventLog = eventLog;
    }

    public static final void setReport(RuleSettings settings, boolean report) {
        settings.report = report;
    }

    public static final void setAssets(RuleSettings settings, boolean assets) {
        settings.assets = assets;
    }

    public static final void setAggressorBalance(RuleSettings settings, boolean aggressorBalance) {
        settings.aggressorBalance = aggressorBalance;
    }

    public static final void setSuperDom(RuleSettings settings, boolean superDom) {
        settings.superDom = superDom;
    }

    public static final void setPositionSizing(RuleSettings settings, boolean positionSizing) {
        settings.positionSizing = positionSizing;
    }

    /**
     * isMarketSignalsOnly reads this together with marketSignals; true here makes that getter
     * false.
     */
    public static final void setTradingIdeasAnalyst(RuleSettings settings, boolean tradingIdeasAnalyst) {
        settings.tradingIdeasAnalyst = tradingIdeasAnalyst;
    }

    /**
     * Has effect through isMarketSignalsOnly only while tradingIdeasAnalyst is false.
     */
    public static final void setMarketSignals(RuleSettings settings, boolean marketSignals) {
        settings.marketSignals = marketSignals;
    }

    /**
     * Also changes isFullAccess, which reads the same field.
     */
    public static final void setTradingOutOfSession(RuleSettings settings, boolean tradingOutOfSession) {
        settings.tradingOutOfSession = tradingOutOfSession;
    }

    public static final void setAlerts(RuleSettings settings, boolean alerts) {
        settings.alerts = alerts;
    }

    public static final void setAlertsEmail(RuleSettings settings, boolean alertsEmail) {
        settings.alertsEmail = alertsEmail;
    }

    public static final void setAlertsPush(RuleSettings settings, boolean alertsPush) {
        settings.alertsPush = alertsPush;
    }

    public static final void setAlertsPlaceOrder(RuleSettings settings, boolean alertsPlaceOrder) {
        settings.alertsPlaceOrder = alertsPlaceOrder;
    }

    public static final void setProducts(RuleSettings settings, boolean products) {
        settings.products = products;
    }

    public static final void setNotifications(RuleSettings settings, boolean notifications) {
        settings.notifications = notifications;
    }

    /**
     * Also changes isOptionMaster, which reads this field.
     */
    public static final void setOptionTrader(RuleSettings settings, boolean optionTrader) {
        settings.optionTrader = optionTrader;
    }

    public static final void setOptionTraderAnalyzer(RuleSettings settings, boolean optionTraderAnalyzer) {
        settings.optionTraderAnalyzer = optionTraderAnalyzer;
    }

    public static final void setOptionTraderStrategies(RuleSettings settings, boolean optionTraderStrategies) {
        settings.optionTraderStrategies = optionTraderStrategies;
    }

    public static final void setTeMobileTrading(RuleSettings settings, boolean teMobileTrading) {
        settings.teMobileTrading = teMobileTrading;
    }

    public static final void setInvesting(RuleSettings settings, boolean investing) {
        settings.investing = investing;
    }

    public static final void setInvestingWithdrawal(RuleSettings settings, boolean investingWithdrawal) {
        settings.investingWithdrawal = investingWithdrawal;
    }

    public static final void setInvestingNews(RuleSettings settings, boolean investingNews) {
        settings.investingNews = investingNews;
    }

    public static final void setInvestingTradingIdeas(RuleSettings settings, boolean investingTradingIdeas) {
        settings.investingTradingIdeas = investingTradingIdeas;
    }

    public static final void setInvestingPosition(RuleSettings settings, boolean investingPosition) {
        settings.investingPosition = investingPosition;
    }

    public static final void setInvestingAssets(RuleSettings settings, boolean investingAssets) {
        settings.investingAssets = investingAssets;
    }

    public static final void setInvestingWorkingOrders(RuleSettings settings, boolean investingWorkingOrders) {
        settings.investingWorkingOrders = investingWorkingOrders;
    }

    public static final void setInvestingFilledOrders(RuleSettings settings, boolean investingFilledOrders) {
        settings.investingFilledOrders = investingFilledOrders;
    }

    public static final void setInvestingOperations(RuleSettings settings, boolean investingOperations) {
        settings.investingOperations = investingOperations;
    }

    public static final void setInvestingPie(RuleSettings settings, boolean investingPie) {
        settings.investingPie = investingPie;
    }

    public static final void setInvestingLine(RuleSettings settings, boolean investingLine) {
        settings.investingLine = investingLine;
    }

    /**
     * Read by isTradingAllowed, so setting it true can make isActive true while FUNCTION_TRADING
     * is off.
     */
    public static final void setInvestingOrderEntry(RuleSettings settings, boolean investingOrderEntry) {
        settings.investingOrderEntry = investingOrderEntry;
    }

    public static final void setInvestingChart(RuleSettings settings, boolean investingChart) {
        settings.investingChart = investingChart;
    }

    public static final void setInvestingWatchlist(RuleSettings settings, boolean investingWatchlist) {
        settings.investingWatchlist = investingWatchlist;
    }

    public static final void setInvestingOptionMaster(RuleSettings settings, boolean investingOptionMaster) {
        settings.investingOptionMaster = investingOptionMaster;
    }

    public static final void setInvestingTradingCentral(RuleSettings settings, boolean investingTradingCentral) {
        settings.investingTradingCentral = investingTradingCentral;
    }

    public static final void setInvestingPortfolioManager(RuleSettings settings, boolean investingPortfolioManager) {
        settings.investingPortfolioManager = investingPortfolioManager;
    }

    public static final void setInvestingIpo(RuleSettings settings, boolean investingIpo) {
        settings.investingIpo = investingIpo;
    }

    public static final void setInvestingDividends(RuleSettings settings, boolean investingDividends) {
        settings.investingDividends = investingDividends;
    }

    public static final void setTradingModeModification(RuleSettings settings, boolean tradingModeModification) {
        settings.tradingModeModification = tradingModeModification;
    }

    public static final void setInvestingHighLow(RuleSettings settings, boolean investingHighLow) {
        settings.investingHighLow = investingHighLow;
    }

    public static final void setInvestingTopVolume(RuleSettings settings, boolean investingTopVolume) {
        settings.investingTopVolume = investingTopVolume;
    }

    public static final void setInvestingGainersLosers(RuleSettings settings, boolean investingGainersLosers) {
        settings.investingGainersLosers = investingGainersLosers;
    }

    public static final void setInvestingProducts(RuleSettings settings, boolean investingProducts) {
        settings.investingProducts = investingProducts;
    }

    /**
     * The setter carries a Flag suffix while the field it writes is investingNotifications.
     */
    public static final void setInvestingNotificationsFlag(RuleSettings settings, boolean investingNotifications) {
        settings.investingNotifications = investingNotifications;
    }

    public static final void setInvestingProfile(RuleSettings settings, boolean investingProfile) {
        settings.investingProfile = investingProfile;
    }

    public static final void setMostTradedAlgorithm(RuleSettings settings, boolean mostTradedAlgorithm) {
        settings.mostTradedAlgorithm = mostTradedAlgorithm;
    }

    public static final void setInvestingMostTradedAlgorithm(RuleSettings settings, boolean investingMostTradedAlgorithm) {
        settings.investingMostTradedAlgorithm = investingMostTradedAlgorithm;
    }

    public static final void setUserAllowCustomSltpTriggerPrice(RuleSettings settings, boolean userAllowCustomSltpTriggerPrice) {
        settings.userAllowCustomSltpTriggerPrice = userAllowCustomSltpTriggerPrice;
    }

    public static final void setUseOnlyDefaultInstruments(RuleSettings settings, boolean useOnlyDefaultInstruments) {
        settings.useOnlyDefaultInstruments = useOnlyDefaultInstruments;
    }

    public static final void setAllowChangesLogging(RuleSettings settings, boolean allowChangesLogging) {
        settings.allowChangesLogging = allowChangesLogging;
    }

    public static final void setOrdersWithNegativePrice(RuleSettings settings, boolean ordersWithNegativePrice) {
        settings.ordersWithNegativePrice = ordersWithNegativePrice;
    }

    public static final void setHeatmap(RuleSettings settings, boolean heatmap) {
        settings.heatmap = heatmap;
    }

    public static final void setInvestingHeatmap(RuleSettings settings, boolean investingHeatmap) {
        settings.investingHeatmap = investingHeatmap;
    }

    public static final void setManagedStatistics(RuleSettings settings, boolean managedStatistics) {
        settings.managedStatistics = managedStatistics;
    }

    public static final void setInvestingManagedStatistics(RuleSettings settings, boolean investingManagedStatistics) {
        settings.investingManagedStatistics = investingManagedStatistics;
    }

    public static final void setDisplayResults(RuleSettings settings, boolean displayResults) {
        settings.displayResults = displayResults;
    }

    public static final void setVideo(RuleSettings settings, boolean video) {
        settings.video = video;
    }

    public static final void setInvestingVideo(RuleSettings settings, boolean investingVideo) {
        settings.investingVideo = investingVideo;
    }

    public static final void setMutualClose(RuleSettings settings, boolean mutualClose) {
        settings.mutualClose = mutualClose;
    }

    public static final void setPie(RuleSettings settings, boolean pie) {
        settings.pie = pie;
    }

    public static final void setCaLoginCheck(RuleSettings settings, boolean caLoginCheck) {
        settings.caLoginCheck = caLoginCheck;
    }

    public static final void setCaTradeCheck(RuleSettings settings, boolean caTradeCheck) {
        settings.caTradeCheck = caTradeCheck;
    }

    public static final void setAccountLinkedWorkspace(RuleSettings settings, boolean accountLinkedWorkspace) {
        settings.accountLinkedWorkspace = accountLinkedWorkspace;
    }

    public static final void setInvestingPosBalance(RuleSettings settings, boolean investingPosBalance) {
        settings.investingPosBalance = investingPosBalance;
    }

    public static final void setPositionBalance(RuleSettings settings, boolean positionBalance) {
        settings.positionBalance = positionBalance;
    }

    public static final void setStatementPanel(RuleSettings settings, boolean statementPanel) {
        settings.statementPanel = statementPanel;
    }

    public static final void setLeverageUsageWarn(RuleSettings settings, boolean leverageUsageWarn) {
        settings.leverageUsageWarn = leverageUsageWarn;
    }

    public static final void setUseSpreadPlanForCrossRates(RuleSettings settings, boolean useSpreadPlanForCrossRates) {
        settings.useSpreadPlanForCrossRates = useSpreadPlanForCrossRates;
    }

    // Names the screens use for the rule flags above (same values).

    /** Investing positions tab (= isInvestingPosition()). */
    public final boolean isPositionsAllowed() {
        // Reads FUNCTION_INVESTING_POSITION, not FUNCTION_SHOW_POSITIONS. An account with only
        // showPositions on, its default, gets false here.
        return isInvestingPosition();
    }

    /** Investing positions-balance tab (= isInvestingPosBalance()). */
    public final boolean isPositionsBalanceAllowed() {
        // Follows the investing rule only; FUNCTION_POSITION_BALANCE's field is reachable just
        // through isPositionBalance.
        return isInvestingPosBalance();
    }

    /** Investing assets tab (= isInvestingAssets()). */
    public final boolean isAssetsAllowed() {
        // Follows the investing rule only; FUNCTION_ASSETS has its own field, read by isAssets.
        return isInvestingAssets();
    }

    /** Investing working-orders tab (= isInvestingWorkingOrders()). */
    public final boolean isOrdersAllowed() {
        // Covers working orders only; filled orders have their own alias, isOrdersHistoryAllowed.
        return isInvestingWorkingOrders();
    }

    /** Investing filled-orders (history) tab (= isInvestingFilledOrders()). */
    public final boolean isOrdersHistoryAllowed() {
        return isInvestingFilledOrders();
    }

    /** Investing operations tab (= isInvestingOperations()). */
    public final boolean isOperationsAllowed() {
        return isInvestingOperations();
    }

    /** Investing watchlist (= isInvestingWatchlist()). */
    public final boolean isWatchlistAllowed() {
        // Follows FUNCTION_INVESTING_WATCHLIST; the FUNCTION_WATCHLIST rule has no effect on it.
        return isInvestingWatchlist();
    }

    /** Option trader (option master) function (= isOptionTrader()). */
    public final boolean isOptionMaster() {
        // Reads the FUNCTION_OPTION_TRADER flag. isInvestingOptionMaster, fed by
        // FUNCTION_INVESTING_OPTION_MASTER, can return a different value.
        return isOptionTrader();
    }

    /** Option strategies (= isOptionTraderStrategies()). */
    public final boolean allowsStrategies() {
        // Analyzer access is not included; that is isOptionTraderAnalyzer.
        return isOptionTraderStrategies();
    }

    /** The trading function (= isTrading()). */
    public final boolean allowsTrading() {
        // Returns the same value as isTradingEnabled and isOrderEntryAllowed. Only
        // isTradingAllowed also counts the investing order-entry flag.
        return isTrading();
    }

    /** The trading function, or on an investing account its order entry (FUNCTION_INVESTING_ORDER_ENTRY). */
    public final boolean isTradingAllowed() {
        // With trading false and investingOrderEntry true this returns true; with both false it
        // returns false. isActive returns this value unchanged.
        return isTrading() || investingOrderEntry;
    }

    /** The trading function (= isTrading()). */
    public final boolean isTradingEnabled() {
        return isTrading();
    }

    /** Order entry follows the trading function (= isTrading()). */
    public final boolean isOrderEntryAllowed() {
        // Unlike isTradingAllowed, the investing order-entry rule does not turn this on.
        return isTrading();
    }

    /** Alerts that place an order (= isAlertsPlaceOrder()). */
    public final boolean isAlertOrderAllowed() {
        // Returns FUNCTION_ALERTS_PLACE_ORDER's field with no check of the general alerts flag.
        return isAlertsPlaceOrder();
    }

    /** Custom stop-loss/take-profit trigger price (= isUserAllowCustomSltpTriggerPrice()). */
    public final boolean isCustomSlTpTriggerAllowed() {
        return isUserAllowCustomSltpTriggerPrice();
    }

    /** Account-linked workspace (= isAccountLinkedWorkspace()). */
    public final boolean isLinkedWorkspace() {
        return isAccountLinkedWorkspace();
    }

    /** Most auto-invest plans the account may hold (= getTotalMaxAutoInvest()). */
    public final int getMaxAutoInvestSchemes() {
        // Integer.MAX_VALUE when the rule never arrived, carried no integer, or carried a negative
        // one.
        return getTotalMaxAutoInvest();
    }
}
