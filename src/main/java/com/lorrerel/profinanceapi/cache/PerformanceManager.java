/*
 * Sends account calculation requests through the heartbeat manager and records each request
 * sequence in a RequestTracker under a report kind and a caller-chosen group id. Later it routes
 * each answering PortfolioDetails message to a handler chosen by that recorded kind. Handlers
 * write results into the per-id returns map or into the portfolio cache held by the session
 * manager, release the answered request, and emit a notification once the tracker reports the
 * group idle. Other handlers keep portfolio models, portfolio system infos, direction trackers and
 * allocations in that cache in step with incoming status messages. Routing through
 * onReturnsMessage depends on the request having been registered with the tracker.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.BulkMessage;
import com.lorrerel.profinanceapi.model.CountHolder;
import com.lorrerel.profinanceapi.model.GroupList;
import com.lorrerel.profinanceapi.model.GroupMap;
import com.lorrerel.profinanceapi.model.IdHolder;
import com.lorrerel.profinanceapi.model.MetricEntry;
import com.lorrerel.profinanceapi.model.ReturnList;
import com.lorrerel.profinanceapi.model.StatusCode;
import com.lorrerel.profinanceapi.model2.AccountInfo;
import com.lorrerel.profinanceapi.model2.Bounds;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PortfolioPerformance;
import com.lorrerel.profinanceapi.model2.PortfolioPerformanceReturnData;
import com.lorrerel.profinanceapi.model2.PriceTimestamp;
import com.lorrerel.profinanceapi.model2.RequestTracker;
import com.lorrerel.profinanceapi.model2.SessionState;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;
import com.lorrerel.profinanceapi.messages.AmountDateGroup;
import com.lorrerel.profinanceapi.messages.EntriesGroup;
import com.lorrerel.profinanceapi.messages.EntryGroup;
import com.lorrerel.profinanceapi.messages.FullRouteGroup;
import com.lorrerel.profinanceapi.messages.InstrumentRouteGroup;
import com.lorrerel.profinanceapi.messages.PercentDateGroup;
import com.lorrerel.profinanceapi.messages.PercentDateValueGroup;
import com.lorrerel.profinanceapi.messages.PercentSideGroup;
import com.lorrerel.profinanceapi.messages.RouteListGroup;
import com.lorrerel.profinanceapi.messages2.AccountReturnInfo;
import com.lorrerel.profinanceapi.messages2.AccountStatusInfo;
import com.lorrerel.profinanceapi.messages2.PortfolioDetails;
import com.lorrerel.profinanceapi.messages2.PortfolioModelInfo;
import com.lorrerel.profinanceapi.messages2.PortfolioModelInfo2;
import com.lorrerel.profinanceapi.messages2.PortfolioSummary;
import com.lorrerel.profinanceapi.messages2.PortfolioSystemStatus;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.AssignmentState;
import com.lorrerel.profinanceapi.types.PerformanceMetric;
import com.lorrerel.profinanceapi.types.PriceSelection;
import com.lorrerel.profinanceapi.types.ReportMetricType;
import com.lorrerel.profinanceapi.types.ReportType;
import com.lorrerel.profinanceapi.utils.SequenceCounter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The Performance Manager sends requests for performance calculations, returns and metrics
 * and processes the calculation results that come back.
 */
public final class PerformanceManager {

    /**
     * Maps each request sequence to its report kind and group id; every request method writes here
     * and every result handler reads and releases entries.
     */
    private RequestTracker store = new RequestTracker();
    /**
     * Results of the RETURNS requests, keyed first by group id and then by the date value of each
     * message entry; LinkedHashMap keeps the per-day entries in arrival order.
     */
    private final Map<Integer, Map<Long, PortfolioPerformance>> returnsByAccount = new LinkedHashMap();

    /**
     * Inserts or updates the AccountInfo keyed by portfolio system id; the summary is taken from
     * the message name and the title from the message code, and a null in either keeps the value
     * already stored.
     */
    private void updateAccount(PortfolioSystemStatus message) {
        AccountInfo info = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountInfos().get(message.getPortfolioSystemId());
        if (info == null) {
            info = new AccountInfo();
        }
        info.setCode(message.getPortfolioSystemId());

        String summary = message.getName();
        // For an info created just above, a null name leaves whatever summary a new AccountInfo
        // starts with.
        info.setSummary(summary == null ? info.getSummary() : summary);

        String title = message.getCode();
        info.setTitle(title == null ? info.getTitle() : title);

        // The put is what adds a newly created info to the cache; for an existing one it re-stores
        // the same object under the same key.
        ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountInfos().put(info.getCode(), info);
    }

    /**
     * Requests the daily return for a trading account.
     *
     * @param id      the id under which the request is registered.
     * @param account the trading account for which the returns need to be calculated.
     * @param from    together with {@code to}, selects the daily instrument return when both are given.
     * @param to      together with {@code from}, selects the daily instrument return when both are given.
     * @return        the request identifier which will be created for this request.
     */
    public int calculateReturn(@NotNull Position account, int id, Long from, Integer to) {
        // Both bounds must be non-null to get the instrument variant; for example from=5, to=null
        // falls back to DAILY_CASH_RETURN and the given from value is not sent.
        int sequence;

        if (from != null && to != null) {
            sequence = requestCalculation(account, ReportType.DAILY_INSTRUMENT_RETURN, null, null, from, to);
        } else {
            sequence = requestCalculation(account, ReportType.DAILY_CASH_RETURN, null, null, null, null);
        }

        // PERFORMANCE_RETURNS answers are routed to buildPositions, which notifies with the
        // request id and does not release the request.
        store.register(ReportMetricType.PERFORMANCE_RETURNS, sequence, id);
        return sequence;
    }

    /**
     * Sends a calculation request of the given report type for an account.
     *
     * @param account  is the portfolio account for which the report is calculated.
     * @param type     is the report type to be requested.
     * @param cost     optional request parameter, may be null.
     * @param income   optional request parameter, may be null.
     * @param from     optional request parameter, may be null.
     * @param to       optional request parameter, may be null.
     * @return         the request identifier of the new request.
     */
    public int requestCalculation(@NotNull Position account,
                                  @NotNull ReportType type,
                                  Long cost, Long income,
                                  Long from, Integer to) {
        // Every call takes a fresh id and sends at once without registering it; callers register
        // the returned id with store afterwards so the answer can be routed.
        int sequence = SequenceCounter.Companion.nextId();
        ApiManager.INSTANCE.getHeartbeatManager().sendAccountRequest(sequence, account, type, cost, income, from, to);
        return sequence;
    }

    /**
     * Stores the portfolio model from the message together with its instrument weights and
     * notifies listeners about the update.
     *
     * @param message the portfolio model information containing allocation data.
     * @return        the updated state of the portfolio model.
     */
    public synchronized SessionState updatePortfolio(@NotNull PortfolioModelInfo2 message) {
        // Looks up the existing state by portfolio model id or starts a new one; the id is written
        // into the state so it becomes the cache key below.
        SessionState state = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountStates().get(message.getPortfolioModelId());
        if (state == null) {
            state = new SessionState();
        }
        state.setSequence(message.getPortfolioModelId());

        String label = message.getName();
        state.setLabel(label == null ? state.getLabel() : label);

        String description = message.getDescription();
        state.setDescription(description == null ? state.getDescription() : description);

        // clearing of internal entries
        state.getEntries().clear();

        // Because entries were cleared just above, the lookup below only finds a binding made
        // earlier in this same message; two groups with the same route and instrument leave one
        // binding holding the later percent. Groups missing either id set the default entry
        // instead, and the last such group wins.
        for (InstrumentRouteGroup group: message.getPortfolioCashCodes()) {
            Integer routeId = group.getRouteId();
            Long instrumentId = group.getInstrumentId();

            if (routeId != null && instrumentId != null) {
                SymbolID symbolId = new SymbolID(routeId, instrumentId);
                OrderBinding binding = state.getEntries().get(symbolId);

                if (binding == null) {
                    binding = new OrderBinding();
                }
                binding.setValue(group.getPercent());
                binding.setSymbolId(symbolId);

                // Symbols not yet in the symbol index trigger a send for that instrument and
                // route, passed in instrument-then-route order.
                if (!ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getSymbolIndex().containsKey(symbolId)) {
                    ApiManager.INSTANCE.getHeartbeatManager().sendWhenEnabled(instrumentId, routeId, null, null);
                }
                state.getEntries().put(symbolId, binding); // overrides or creates
                // Skips the default-entry assignment below, which is reached only when a route or
                // instrument id is missing.
                continue;
            }
            // entries without an instrument go to the default entry
            state.getDefaultEntry().setValue(group.getPercent());
        }
        // Stores under the sequence set from the model id, then notifies with that id so listeners
        // read the new state from the cache.
        ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountStates().put(state.getSequence(), state);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new IdHolder(message.getPortfolioModelId()));

        return state;
    }

    /**
     * Returns the live map itself, so callers see, and can change, the same data storeReturns
     * fills.
     */
    public Map<Integer, Map<Long, PortfolioPerformance>> getReturns() {
        return returnsByAccount;
    }

    /**
     * Removes the state of the model with the given id and sends a new request.
     *
     * @param id the identifier of the model that has been removed.
     */
    public void removeAccount(int id) {
        // Drops the model state for this id, then asks the heartbeat manager for a request with a
        // null argument.
        ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountStates().remove(id);
        ApiManager.INSTANCE.getHeartbeatManager().sendRequestById(null);
    }

    /**
     * Clears the item list of any cached Bounds for the metric before sending, so the month
     * handlers append to an empty list; upper and lower values stay until an answer overwrites
     * them. Every metric is cleared this way, including those that then send nothing.
     */
    public void requestMetric(int id, @NotNull Position account, @NotNull PerformanceMetric metric) {
        Bounds bounds = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(metric);
        if (bounds != null) {
            List<OrderBinding> list = bounds.getItems();
            if (list != null) {
                list.clear();
            }
        }
        int sequence;

        // The balance and holding-period cases send no request and notify at once with the
        // caller's id; INVESTED_AMOUNT and MAX_DRAWDOWN send one request each.
        switch (metric) {
            case PORTFOLIO_BALANCE:
                ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(id, PerformanceMetric.PORTFOLIO_BALANCE));
                return;
            case HOLDING_PERIOD_RATE_OF_RETURN:
                ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(id, PerformanceMetric.HOLDING_PERIOD_RATE_OF_RETURN));
                return;
            case INVESTED_AMOUNT:
                sequence = requestCalculation(account, ReportType.INVESTED_AMOUNT, null, null, null, null);
                store.register(ReportMetricType.METRIC_INVESTED_AMOUNT, sequence, id);
                return;
            case MAX_DRAWDOWN:
                sequence = requestCalculation(account, ReportType.MAX_DRAWDOWN, null, null, null, null);
                store.register(ReportMetricType.METRIC_MAX_DRAWDOWN, sequence, id);
                return;
            // Best and worst month each send three requests registered under the same kind and id;
            // every answer runs the month handler, which appends to the shared item list, and the
            // notification comes once the group is idle, normally after the third answer.
            case BEST_MONTH:
                sequence = requestCalculation(account, ReportType.MONTHLY_STATISTICS, null, null, null, null);
                store.register(ReportMetricType.METRIC_BEST_MONTH, sequence, id);
                sequence = requestCalculation(account, ReportType.MONTHLY_BEST_WORST_INSTRUMENT_RETURN, null, null, null, null);
                store.register(ReportMetricType.METRIC_BEST_MONTH, sequence, id);
                sequence = requestCalculation(account, ReportType.MONTHLY_BEST_WORST_CASH_RETURN, null, null, null, null);
                store.register(ReportMetricType.METRIC_BEST_MONTH, sequence, id);
                return;
            case WORST_MONTH:
                sequence = requestCalculation(account, ReportType.MONTHLY_STATISTICS, null, null, null, null);
                store.register(ReportMetricType.METRIC_WORST_MONTH, sequence, id);
                sequence = requestCalculation(account, ReportType.MONTHLY_BEST_WORST_INSTRUMENT_RETURN, null, null, null, null);
                store.register(ReportMetricType.METRIC_WORST_MONTH, sequence, id);
                sequence = requestCalculation(account, ReportType.MONTHLY_BEST_WORST_CASH_RETURN, null, null, null, null);
                store.register(ReportMetricType.METRIC_WORST_MONTH, sequence, id);
                return;
            // Any other metric gets only the item clearing above.
            default:
                return;
        }
    }

    /**
     * Maps the received returns data into the portfolio performance returns of the given id.
     *
     * @param id  the identifier for which the returns should be mapped.
     * @param msg the message containing the returns.
     */
    public void storeReturns(int id, @NotNull PortfolioDetails msg) {
        // Creates the per-date map for this id when absent, so the lookups in the loops below find
        // a map for the id.
        if (returnsByAccount.get(id) == null) {
            returnsByAccount.put(id, new LinkedHashMap<>());
        }
        // Each position gets or creates the performance for its date and sets timestamp and
        // percent; two positions with the same date write into one object and the later percent
        // remains.
        for (PercentDateGroup itemDate : msg.getPositions()) {
            Map<Long, PortfolioPerformance> performances = getReturns().get(id);
            PortfolioPerformance entries = null;
            if (performances != null) {
                entries = performances.get(itemDate.getDate());
            }
            if (entries == null) {
                entries = new PortfolioPerformance();
            }
            entries.setTimestamp(itemDate.getDate());
            entries.setValue(itemDate.getPercent());

            Map<Long, PortfolioPerformance> perDay = getReturns().get(id);
            if (perDay != null) {
                perDay.put(itemDate.getDate(), entries);
            }
        }
        // Each order appends a binding holding only a percent, with no symbol, to its date's entry
        // list; the lists are appended and not cleared here, so they grow across messages for the
        // same id and date.
        for (PercentDateValueGroup errors : msg.getOrders()) {
            Map<Long, PortfolioPerformance> performances = getReturns().get(id);
            PortfolioPerformance entries = null;
            if (performances != null) {
                entries = performances.get(errors.getDate());
            }
            if (entries == null) {
                entries = new PortfolioPerformance();
            }
            entries.setTimestamp(errors.getDate());

            List<OrderBinding> list = entries.getEntries();
            OrderBinding binding = new OrderBinding();
            binding.setValue(errors.getPercent());
            list.add(binding);

            Map<Long, PortfolioPerformance> perDay = getReturns().get(id);
            if (perDay != null) {
                perDay.put(errors.getDate(), entries);
            }
        }

        // Each entry here appends a binding with both a symbol and a percent to the date's list.
        for (FullRouteGroup values : msg.getDocumentsFirst()) {
            Map<Long, PortfolioPerformance> performances = getReturns().get(id);
            PortfolioPerformance entries = null;
            if (performances != null) {
                entries = performances.get(values.getDate());
            }
            if (entries == null) {
                entries = new PortfolioPerformance();
            }
            entries.setTimestamp(values.getDate());

            List<OrderBinding> list = entries.getEntries();
            OrderBinding binding = new OrderBinding();

            // An entry without a route or instrument id is skipped before the put, so a date first
            // created by such an entry is not stored.
            Integer routeId = values.getRouteId();
            if (routeId == null) {
                continue;
            }
            Long instrumentId = values.getInstrumentId();
            if (instrumentId == null) {
                continue;
            }

            SymbolID symbolId = new SymbolID(routeId, instrumentId);
            binding.setValue(values.getPercent());
            binding.setSymbolId(symbolId);

            // Unknown symbols trigger a send for that instrument and route, the same call
            // updatePortfolio makes.
            if (!ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getSymbolIndex().containsKey(symbolId)) {
                ApiManager.INSTANCE.getHeartbeatManager().sendWhenEnabled(instrumentId, routeId, null, null);
            }
            list.add(binding);

            Map<Long, PortfolioPerformance> perDay = getReturns().get(id);
            if (perDay != null) {
                perDay.put(values.getDate(), entries);
            }
        }
        // The request is released only after all three lists are merged, so the idle check below
        // counts this answer as done.
        store.release(msg.getRequestId());

        // listeners are notified only when the whole group of requests has been answered
        Integer result = id;
        if (!store.isGroupIdle(id)) {
            result = null;
        }
        if (result != null) {
            int intValue = result.intValue();

            Map<Long, PortfolioPerformance> map;
            // The notification carries the live per-date map for the id, or a new empty map when
            // none is stored.
            ApiManager.INSTANCE.getNotificationManager().onEvent(new GroupMap(intValue, (map = getReturns().get(intValue)) == null ? new LinkedHashMap() : map));
        }
    }

    /**
     * Requests the monthly returns for a specific account.
     *
     * @param account the account for which returns have to be loaded.
     * @param id      the id under which the requests are registered.
     */
    public void requestReturns(@NotNull Position account, int id) {
        // Sends portfolio, instrument and cash monthly returns under one id; each answer is merged
        // by storeReturns into the same per-date map, and listeners get one GroupMap once the
        // tracker reports the id idle.
        int sequence = requestCalculation(account, ReportType.MONTHLY_PORTFOLIO_RETURN, null, null, null, null);
        store.register(ReportMetricType.RETURNS, sequence, id);

        sequence = requestCalculation(account, ReportType.MONTHLY_INSTRUMENT_RETURN, null, null, null, null);
        store.register(ReportMetricType.RETURNS, sequence, id);

        sequence = requestCalculation(account, ReportType.MONTHLY_CASH_RETURN, null, null, null, null);
        store.register(ReportMetricType.RETURNS, sequence, id);
    }

    /**
     * Removes the state of a removed portfolio model and notifies listeners.
     *
     * @param message the message containing the removed portfolio model.
     */
    public void onAccountRemoved(@NotNull PortfolioModelInfo message) {
        // Removes the model state by id and notifies with a CountHolder carrying the same id.
        ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountStates().remove(message.getPortfolioModelId());
        ApiManager.INSTANCE.getNotificationManager().onEvent(new CountHolder(message.getPortfolioModelId()));
    }

    /**
     * Handles the assignment status of an account: when assigned, its tracker is created or
     * updated, otherwise the tracker is removed.
     *
     * @param message the message containing assignment info.
     */
    public void onAssignment(@NotNull PortfolioSummary message) {
        // When assigned, the account's tracker is fetched or created and given the portfolio
        // system id as index and the model id as count; when unassigned it is removed; any other
        // status changes nothing, but the status notification below is still sent.
        if (message.getStatus() == AssignmentState.ASSIGNED) {
            DirectionTracker tracker = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().get(message.getAccountId());
            if (tracker == null) {
                tracker = new DirectionTracker(message.getAccountId());
            }
            tracker.setIndex(message.getPortfolioSystemId());
            tracker.setCount(message.getPortfolioModelId());
            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().put(message.getAccountId(), tracker);
        } else if (message.getStatus() == AssignmentState.UNASSIGNED) {
            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().remove(message.getAccountId());
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new StatusCode(message.getStatus(), message.getAccountId()));
    }

    /**
     * Unlike onAssignment, no tracker is created here: ASSIGNED only updates the count of an
     * existing tracker, and UNASSIGNED keeps the tracker but sets its count to -1. The
     * notification is sent for every status.
     */
    public void onAssignmentUpdate(@NotNull AccountStatusInfo message) {
        DirectionTracker tracker;
        if (message.getStatus() == AssignmentState.ASSIGNED) {
            tracker = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().get(message.getAccountId());
            if (tracker != null) {
                tracker.setCount(message.getPortfolioModelId());
                ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().put(message.getAccountId(), tracker);
            }
        } else if (message.getStatus() == AssignmentState.UNASSIGNED) {
            tracker = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().get(message.getAccountId());
            if (tracker != null) {
                tracker.setCount(-1);
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new StatusCode(message.getStatus(), message.getAccountId()));
    }

    /**
     * Maps the update message into the allocations cache or the account trackers, depending
     * on its report type.
     *
     * @param message the message containing the allocation.
     */
    public synchronized void onAllocationUpdate(@NotNull AccountReturnInfo message) {
        // The raw Map and Object key let both branches store through one put; the map kind depends
        // on the report type returned by getCurrency.
        Map map;
        Object accountId;
        DirectionTracker tracker;
        switch (message.getCurrency()) {
            // A fresh cache is built per message and replaces the account's previous allocation;
            // entries missing an id set the cache's single value, where the last one wins, and the
            // others are keyed by symbol.
            case PORTFOLIO_ALLOCATION:
                SymbolValueCache cache = new SymbolValueCache();
                for (FullRouteGroup group : message.getPositions()) {
                    Long instrumentId = group.getInstrumentId();
                    Integer routeId = group.getRouteId();
                    if (instrumentId == null || routeId == null) {
                        cache.setValue(group.getPercent());
                    } else {
                        SymbolID symbolId = new SymbolID(routeId, instrumentId);
                        cache.getCache().put(symbolId, group.getPercent());
                    }
                }
                map = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAllocations();
                accountId = message.getAccountId();
                map.put(accountId, cache);
                break;
            // Fetches or creates the account's tracker and passes the total return to updateTrend
            // before storing it back.
            case TOTAL_RETURN:
                tracker = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().get(message.getAccountId());
                if (tracker == null) {
                    tracker = new DirectionTracker(message.getAccountId());
                }
                tracker.updateTrend(message.getTotalReturn());
                map = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers();
                accountId = message.getAccountId();
                map.put(accountId, tracker);
                break;
            default:
                break;
        }
        // Every update is forwarded to listeners, including report types that change no cache.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new BulkMessage(message));
    }

    /**
     * Looks up the recorded kind and group for the answer's request id and compares the kind by
     * identity; a kind matching none of the branches is ignored and its request is not released
     * here.
     */
    public synchronized void onReturnsMessage(@NotNull PortfolioDetails message) {
        Object immutableRequest = store.getRequestType(message.getRequestId());
        int requestGroup = store.getRequestGroup(message.getRequestId());

        if (immutableRequest == ReportMetricType.PERFORMANCE_RETURNS) {
            buildPositions(message);
        } else if (immutableRequest == ReportMetricType.RETURNS) {
            storeReturns(requestGroup, message);
        } else if (immutableRequest == ReportMetricType.GROWTH) {
            buildReturnSeries(requestGroup, message);
        } else if (immutableRequest == ReportMetricType.METRIC_INVESTED_AMOUNT) {
            updateInvestedAmount(requestGroup, message);
        } else if (immutableRequest == ReportMetricType.METRIC_MAX_DRAWDOWN) {
            updateMaxDrawdown(requestGroup, message);
        } else if (immutableRequest == ReportMetricType.METRIC_BEST_MONTH) {
            updateBestMonth(requestGroup, message);
        } else if (immutableRequest == ReportMetricType.METRIC_WORST_MONTH) {
            updateWorstMonth(requestGroup, message);
        }
    }

    /**
     * NEW and UPDATE both upsert through updateAccount, REMOVE deletes the info by portfolio
     * system id, and any other status is ignored.
     */
    public void onAccountUpdate(@NotNull PortfolioSystemStatus message) {
        switch (message.getStatus()) {
            case NEW:
            case UPDATE:
                updateAccount(message);
                break;
            case REMOVE:
                ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountInfos().remove(message.getPortfolioSystemId());
                break;
        }
    }

    /**
     * Maps the received message into a list of price points.
     *
     * @param group  the id under which the request group is registered.
     * @param msg    the message containing the values that need to be parsed.
     *
     * @return  the list of price timestamps constructed from the message values.
     */
    @NotNull
    public List<PriceTimestamp> buildReturnSeries(int group, @NotNull PortfolioDetails msg) {
        // Each account entry becomes one price point with price set from the amount and id from
        // the date, kept in message order.
        List<AmountDateGroup> accounts = msg.getAccounts();
        List result = new ArrayList();
        for (AmountDateGroup entry : accounts) {
            PriceTimestamp priceTime = new PriceTimestamp();
            priceTime.setPrice(entry.getAmount());
            priceTime.setId(entry.getDate());
            result.add(priceTime);
        }
        // requestGrowth is the only shown method registering GROWTH, one request per id, so the
        // idle check normally passes on this answer and the list sent is the whole series.
        store.release(msg.getRequestId());

        Integer result2 = group;
        if (!store.isGroupIdle(group)) {
            result2 = null;
        }
        if (result2 != null) {
            int intValue = result2.intValue();

            ApiManager.INSTANCE.getNotificationManager().onEvent(new GroupList(intValue, result));
        }
        return result;
    }

    /**
     * Builds the performance return data from the message and notifies listeners.
     *
     * @param msg the message containing the returns and performance values.
     *
     * @return    the portfolio performance list that has been created.
     */
    @NotNull
    public List<PortfolioPerformanceReturnData> buildPositions(@NotNull PortfolioDetails msg) {
        // Concatenates the documentsFirst entries followed by the orders, each reduced to percent
        // and date; for example 2 documents and 3 orders give 5 items with the documents first.
        List result = new ArrayList();

        List<FullRouteGroup> positions = msg.getDocumentsFirst();
        List<PortfolioPerformanceReturnData> contributions = new ArrayList();

        for (FullRouteGroup group : positions) {
            contributions.add(new PortfolioPerformanceReturnData(group.getPercent(), group.getDate()));
        }
        result.addAll(contributions);
        List<PercentDateValueGroup> orders = msg.getOrders();
        contributions = new ArrayList();

        for (PercentDateValueGroup group2 : orders) {
            contributions.add(new PortfolioPerformanceReturnData(group2.getPercent(), group2.getDate()));
        }
        result.addAll(contributions);
        // Notifies with the request id, not a group id, and the request is not released in this
        // method.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new ReturnList(msg.getRequestId(), result));

        return result;
    }

    /**
     * Requests the growth calculation for an account.
     *
     * @param account the account for which the growth has to be requested.
     * @param id      the id under which the request is registered.
     */
    public void requestGrowth(@NotNull Position account, int id) {
        // Registers a single GROWTH request, whose answer buildReturnSeries turns into a price
        // series.
        int sequence = requestCalculation(account, ReportType.PORTFOLIO_GROWTH, null, null, null, null);
        store.register(ReportMetricType.GROWTH, sequence, id);
    }

    /**
     * Checks whether the account cache holds as many trackers as accounts.
     */
    public boolean isSynced() {
        // Compares only the counts, so 3 trackers and 3 accounts return true even when their keys
        // differ.
        return ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getDirectionTrackers().size() == ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getAccountsById().size();
    }

    public void updateInvestedAmount(int id, @NotNull PortfolioDetails msg) {
        // Only the first account entry is used and its amount goes to the upper value; with no
        // entries the metric is left unchanged but the request is still released and the idle
        // check still runs.
        AmountDateGroup amount = (AmountDateGroup) CollectionsKt.firstOrNull(msg.getAccounts());
        if (amount != null) {
            Bounds bounds = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.INVESTED_AMOUNT);
            if (bounds == null) {
                bounds = new Bounds();
            }
            bounds.setUpper(amount.getAmount());
            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.INVESTED_AMOUNT, bounds);
        }
        store.release(msg.getRequestId());

        Integer result = id;
        if (!store.isGroupIdle(id)) {
            result = null;
        }
        if (result != null) {
            int intValue = result.intValue();

            ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(intValue, PerformanceMetric.INVESTED_AMOUNT));
        }
    }

    public void updateMaxDrawdown(int id, @NotNull PortfolioDetails msg) {
        // The first order's percent goes to the lower value of the drawdown metric; with no orders
        // the metric is left as it was.
        PercentDateValueGroup amount = (PercentDateValueGroup) CollectionsKt.firstOrNull(msg.getOrders());
        if (amount != null) {
            Bounds bounds = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.MAX_DRAWDOWN);
            if (bounds == null) {
                bounds = new Bounds();
            }
            bounds.setLower(amount.getPercent());
            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.MAX_DRAWDOWN, bounds);
        }
        store.release(msg.getRequestId());

        Integer result = id;
        if (!store.isGroupIdle(id)) {
            result = null;
        }
        if (result != null) {
            int intValue = result.intValue();

            ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(intValue, PerformanceMetric.MAX_DRAWDOWN));
        }
    }

    public void updateBestMonth(int id, @NotNull PortfolioDetails msg) {
        // Reads the first cash movement group and takes the first entry marked BEST; its amount
        // goes to the upper value and its percent to the lower value.
        EntriesGroup entriesGroup = (EntriesGroup) CollectionsKt.firstOrNull((List) msg.getCashMovements());

        if (entriesGroup != null) {
            List<EntryGroup> outs = entriesGroup.getEntries();
            if (outs != null) {
                // Linear search for the first entry with the wanted side, leaving null when none
                // matches; for sides WORST, BEST, BEST it stops at the second entry.
                Iterator it = outs.iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (!(((EntryGroup) found).getSide() == PriceSelection.BEST));
                EntryGroup group = (EntryGroup) found;

                if (group != null) {
                    Bounds bounds = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.BEST_MONTH);
                    if (bounds == null) {
                        bounds = new Bounds();
                    }
                    bounds.setUpper(group.getAmount());
                    bounds.setLower(group.getPercent());
                    ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.BEST_MONTH, bounds);
                }
            }
        }

        // Each report contributes at most one binding, from its first BEST item, with the report's
        // symbol and that item's percent; bindings accumulate in the list cleared by requestMetric
        // across all three answers.
        for (RouteListGroup routeList : msg.getReports()) {
            SymbolID symbolId = new SymbolID(routeList.getRouteId(), routeList.getInstrumentId());

            Iterator it = routeList.getItems().iterator();
            Object found;

            do {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
            } while (!(((PercentSideGroup) found).getSide() == PriceSelection.BEST));
            PercentSideGroup group2 = (PercentSideGroup) found;

            if (group2 != null) {
                Bounds metrics2 = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.BEST_MONTH);
                if (metrics2 == null) {
                    metrics2 = new Bounds();
                }
                List<OrderBinding> list = metrics2.getItems();

                OrderBinding binding = new OrderBinding();
                binding.setSymbolId(symbolId);

                if (!ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getSymbolIndex().containsKey(symbolId)) {
                    // Unknown symbols trigger a send through the same heartbeat call used for
                    // positions, built from the SymbolID's two parts.
                    ApiManager.INSTANCE.getHeartbeatManager().sendWhenEnabled(symbolId.getLongValue(), symbolId.getId(), null, null);
                }
                binding.setValue(group2.getPercent());
                list.add(binding);

                ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.BEST_MONTH, metrics2);
            }
        }

        // The first BEST trade adds a binding holding only a percent, with no symbol.
        Iterator tradeIterator = msg.getTrades().iterator();
        Object foundTrade;
        do {
            if (!tradeIterator.hasNext()) {
                foundTrade = null;
                break;
            }
            foundTrade = tradeIterator.next();
        } while (!(((PercentSideGroup) foundTrade).getSide() == PriceSelection.BEST));
        PercentSideGroup group3 = (PercentSideGroup) foundTrade;

        if (group3 != null) {
            Bounds metrics3 = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.BEST_MONTH);
            if (metrics3 == null) {
                metrics3 = new Bounds();
            }
            List<OrderBinding> tradeItems = metrics3.getItems();

            OrderBinding binding2 = new OrderBinding();
            binding2.setValue(group3.getPercent());
            tradeItems.add(binding2);

            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.BEST_MONTH, metrics3);
        }
        // The three answers share the caller's id, so listeners are notified once, after the
        // answer that leaves the group idle.
        store.release(msg.getRequestId());

        Integer result2 = id;
        if (!store.isGroupIdle(id)) {
            result2 = null;
        }
        if (result2 != null) {
            int intValue2 = result2.intValue();

            ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(intValue2, PerformanceMetric.BEST_MONTH));
        }
    }

    /**
     * Same steps as updateBestMonth but selecting WORST sides and writing into the WORST_MONTH
     * metric.
     */
    public void updateWorstMonth(int id, @NotNull PortfolioDetails msg) {
        EntriesGroup entriesGroup = (EntriesGroup) CollectionsKt.firstOrNull((List) msg.getCashMovements());

        if (entriesGroup != null) {
            List<EntryGroup> outs = entriesGroup.getEntries();
            if (outs != null) {
                // Stops at the first entry with side WORST, or leaves null when none matches.
                Iterator it = outs.iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (!(((EntryGroup) found).getSide() == PriceSelection.WORST));
                EntryGroup group = (EntryGroup) found;

                if (group != null) {
                    Bounds bounds = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.WORST_MONTH);
                    if (bounds == null) {
                        bounds = new Bounds();
                    }
                    bounds.setUpper(group.getAmount());
                    bounds.setLower(group.getPercent());
                    ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.WORST_MONTH, bounds);
                }
            }
        }

        // Each report adds at most one symbol binding, from its first WORST item.
        for (RouteListGroup routeList : msg.getReports()) {
            SymbolID symbolId = new SymbolID(routeList.getRouteId(), routeList.getInstrumentId());

            Iterator it = routeList.getItems().iterator();
            Object found;

            do {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
            } while (!(((PercentSideGroup) found).getSide() == PriceSelection.WORST));

            PercentSideGroup group2 = (PercentSideGroup) found;
            if (group2 != null) {
                Bounds metrics2 = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.WORST_MONTH);
                if (metrics2 == null) {
                    metrics2 = new Bounds();
                }
                List<OrderBinding> list = metrics2.getItems();

                OrderBinding binding = new OrderBinding();
                binding.setSymbolId(symbolId);

                if (!ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getSymbolIndex().containsKey(symbolId)) {
                    ApiManager.INSTANCE.getHeartbeatManager().sendWhenEnabled(symbolId.getLongValue(), symbolId.getId(), null, null);
                }
                binding.setValue(group2.getPercent());
                list.add(binding);

                ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.WORST_MONTH, metrics2);
            }
        }

        // The first WORST trade adds a percent-only binding.
        Iterator tradeIterator = msg.getTrades().iterator();
        Object foundTrade;
        do {
            if (!tradeIterator.hasNext()) {
                foundTrade = null;
                break;
            }
            foundTrade = tradeIterator.next();
        } while (!(((PercentSideGroup) foundTrade).getSide() == PriceSelection.WORST));

        PercentSideGroup group3 = (PercentSideGroup) foundTrade;
        if (group3 != null) {
            Bounds metrics3 = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().get(PerformanceMetric.WORST_MONTH);
            if (metrics3 == null) {
                metrics3 = new Bounds();
            }
            List<OrderBinding> tradeItems = metrics3.getItems();

            OrderBinding binding2 = new OrderBinding();
            binding2.setValue(group3.getPercent());
            tradeItems.add(binding2);

            ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics().put(PerformanceMetric.WORST_MONTH, metrics3);
        }
        // Release, then notify only when this answer leaves the group idle.
        store.release(msg.getRequestId());

        Integer result2 = id;
        if (!store.isGroupIdle(id)) {
            result2 = null;
        }
        if (result2 != null) {
            int intValue2 = result2.intValue();

            ApiManager.INSTANCE.getNotificationManager().onEvent(new MetricEntry(intValue2, PerformanceMetric.WORST_MONTH));
        }
    }
}
