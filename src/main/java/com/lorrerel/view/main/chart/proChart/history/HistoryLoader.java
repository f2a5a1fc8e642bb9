/*
 * Loads quote history for one chart request and hands it to a HistoryDelegate as a list of
 * AggregationPair items. requestHistory sends one history request, and a second one for the
 * opposite price side when the request is cache-only. Responses arrive through EventBus on the
 * Android main thread and are matched by request id. Quotes become ChartBar objects in a list for
 * each side, and when a side reports its end the bars are paired (merged by start time when there
 * are two sides) and delivered. Delivery or a history queue reject disposes the subscriptions, so
 * no responses are handled after that.
 */
package com.lorrerel.view.main.chart.proChart.history;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cluster.AggregatedClusterNode;
import com.lorrerel.profinanceapi.messages.HistoryParams;
import com.lorrerel.profinanceapi.messages2.QuoteMessage;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;
import com.lorrerel.profinanceapi.model.MessageHolderC;
import com.lorrerel.profinanceapi.model.RejectPayload;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.PeriodUtils;
import com.lorrerel.profinanceapi.model2.QuoteHistoryParam;
import com.lorrerel.profinanceapi.session.TradingSessionState;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ErrorCode2;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.types.SortOrder;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.view.main.chart.proChart.AggregationPair;
import com.lorrerel.view.main.chart.proChart.ChartBar;

import java.util.ArrayList;
import java.util.List;

public class HistoryLoader  {

    /**
     * Receives the finished items and is invoked only from deliverItems.
     */
    private final HistoryDelegate delegate;
    /**
     * Holds both EventBus subscriptions; an RxJava CompositeDisposable stays disposed once
     * disposed, so this loader stops receiving events for good.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Output handed to the delegate as this same list object; pairs are only appended to it, never
     * cleared.
     */
    private ArrayList<AggregationPair> items = new ArrayList<AggregationPair>();

    /**
     * Id of the main request, -1 until requestHistory sends one; responses whose id matches
     * neither request id are ignored.
     */
    private int primaryRequestId = -1;
    /**
     * Period flag sent with both requests; separate from the Short precision delivered, which
     * comes from the last quote's quantity.
     */
    private short precision;

    /**
     * Set when the main request reports its end; together with mirrorLoaded it gates the
     * cache-only merge.
     */
    private boolean mainLoaded;
    private boolean mirrorLoaded;
    /**
     * Bars gathered across all response chunks for the main request, in arrival order.
     */
    private ArrayList<ChartBar> primaryBars = new ArrayList<ChartBar>();
    /**
     * Bars for the opposite price side, filled only for cache-only requests.
     */
    private ArrayList<ChartBar> secondaryBars = new ArrayList<ChartBar>();
    private int secondaryRequestId = -1;
    /**
     * TRADE until requestHistory reads the timeframe; it chooses the pair slot for main bars and
     * how volume is filled.
     */
    private QuoteType priceType = QuoteType.TRADE;
    /**
     * Null until requestHistory runs; while null, deliverItems disposes but skips the delegate.
     */
    private HistoryRequest historyParams;


    public HistoryLoader(HistoryDelegate delegate) {
        this.delegate = delegate;
        // Subscribes in the constructor, so responses can be matched as soon as requestHistory
        // assigns ids.
        disposables.add(EventBus.INSTANCE.eventsOfType(MessageHolderC.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(holder -> onHistoryResponse(((MessageHolderC) holder).getMessage())));
        disposables.add(EventBus.INSTANCE.eventsOfType(RejectPayload.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    RejectPayload payload = (RejectPayload) event;
                    // The server refused to queue the history request: deliver what is there and stop listening
                    if (payload.getReject().getErrorCode() == ErrorCode2.HISTORY_QUEUE_REJECT.getErrorCode()) {
                        // Delivers whatever pairs already exist, with null precision and id;
                        // deliverItems has already disposed, so the next call changes nothing.
                        deliverItems(null, null, true);
                        disposables.dispose();
                    }
                }));
    }

    private void deliverItems(Short precision, Long lastQuoteId, boolean forward) {
        // Disposing first stops any later response or reject from starting a second delivery.
        disposables.dispose();
        if (historyParams != null)
            delegate.deliver(items, this, historyParams, precision, lastQuoteId, forward);
    }

    /**
     * Called on each response end; endOfSessionDetected is passed on as deliverItems' forward
     * flag, which reaches the delegate.
     */
    private void fillAndDeliver(Short precision, Long queueId, boolean endOfSessionDetected) {
        if (historyParams == null) {
            // With no stored request there is nothing to pair; this only disposes, because
            // deliverItems skips the delegate when historyParams is null.
            deliverItems(precision, queueId, true);
            return;
        }
        ArrayList<ChartBar> first;
        ArrayList<ChartBar> second;
        if (historyParams.getCacheOnly()) {
            // Both sides are needed before they can be merged
            if (!mirrorLoaded || !mainLoaded) return;
            // ASK bars always take the second slot: with priceType ASK the main bars are ASK and
            // the mirror bars BID; otherwise the mirror request was for ASK.
            if (priceType != QuoteType.ASK) {
                first = primaryBars;
                second = secondaryBars;
            }
            else {
                first = secondaryBars;
                second  = primaryBars;
            }
            mergeBars(first,second);
        } else {
            // With a single side, every main bar gets its own pair, following the same slot rule
            // as the merge.
            for (ChartBar bar : primaryBars) {
                AggregationPair pair = new AggregationPair();
                if (priceType == QuoteType.ASK) {
                    pair.setSecond(bar);
                } else {
                    pair.setFirst(bar);
                }
                items.add(pair);
            }
        }
        deliverItems(precision, queueId, endOfSessionDetected);

    }

    /**
     * Stops listening without delivering, so the delegate is not called for this loader
     * afterwards.
     */
    public void dispose2() {
        disposables.dispose();
    }

    public void requestHistory(HistoryRequest historyParams) {
        // Stored before the guards below, so a queue reject still delivers to the delegate even if
        // a guard returns before any request is sent.
        this.historyParams = historyParams;
        SymbolID sourceSymbol = historyParams.getSymbolID();
        if (sourceSymbol == null) return;
        OrderParams symbolData = ApiManager.INSTANCE.getSessionManager().getDataCache().getOrderParamsMap().get(sourceSymbol.getId());
        if (symbolData == null) return;
        // The new SymbolID takes its first field from the cached order parameters' rank and keeps
        // the rest of the source symbol.
        SymbolID symbolID = new SymbolID(symbolData.getRank(), sourceSymbol.getLongValue(), sourceSymbol.isIntKind(), sourceSymbol.getIntValue());
        HistoryRequest2 timeframeInfo = historyParams.getTimeFrameInfo();
        if (timeframeInfo == null) return;
        priceType = timeframeInfo.getHistoryType();
        AggregatedClusterNode cluster = ApiManager.INSTANCE.getSessionManager().getDataCache().getNodesPool().getActiveNode();
        if (cluster == null) return ;
        HistoryRequest2 timeframeInfo2 = historyParams.getSecondTimeFrameInfo();
        // Looks up the aggregation by the second timeframe's period when present; if none matches,
        // the flag falls back to the main timeframe's period even when a second timeframe exists.
        HistoryParams params = cluster.findAggregation(timeframeInfo2 != null ? timeframeInfo2.getPeriodValue() : timeframeInfo.getPeriodValue());
        Short flag = params != null ? params.getHistoryPeriod() : null;
        if (flag != null)
            precision = flag.shortValue();
        else {
            precision = PeriodUtils.INSTANCE.toPeriodFlag(timeframeInfo.getPeriodValue());
        }
        // A fresh id from the shared counter makes responses to earlier requests stop matching.
        primaryRequestId = SequenceCounter.Companion.nextId();
        QuoteHistoryParam quoteHistoryParam = new QuoteHistoryParam(symbolID,
                historyParams.getFromTime(),
                historyParams.getToTime(),
                primaryRequestId,
                precision,
                (byte) timeframeInfo.getHistoryType().ordinal(),
                (byte) 4,
                -1,
                SortOrder.ASC,                    historyParams.getShowExtendedSession()
        );
        ApiManager.INSTANCE.getSessionManager().getQuoteBox().requestQuoteHistory(quoteHistoryParam);
        if (historyParams.getCacheOnly()) {
            // Also request the opposite price side
            secondaryRequestId = SequenceCounter.Companion.nextId();
            // TRADE and BID both pair with ASK; only ASK pairs with BID.
            QuoteType second = priceType == QuoteType.ASK ? QuoteType.BID : QuoteType.ASK;
            quoteHistoryParam = new QuoteHistoryParam(symbolID,
                    historyParams.getFromTime(),
                    historyParams.getToTime(),
                    secondaryRequestId,
                    precision,
                    (byte) second.ordinal(),
                    (byte) 4,
                    -1,
                    SortOrder.ASC,                    historyParams.getShowExtendedSession()
            );
            ApiManager.INSTANCE.getSessionManager().getQuoteBox().requestQuoteHistory(quoteHistoryParam);
        }
    }

    /**
     * Chunks for the same request accumulate in the bar lists until one chunk reports its end.
     */
    public void onHistoryResponse(ResponseListMessage response) {
        if (response.getRequestId() != primaryRequestId && response.getRequestId() != secondaryRequestId)
            return;
        Short precision = null;
        Long timestamp = null;
        List<QuoteMessage> list = response.getResponseList();
        if (list != null) {
            for (QuoteMessage quote : list) {
                // A null quote field leaves the ChartBar default in place rather than overwriting
                // it.
                ChartBar bar = new ChartBar(1);
                bar.setOpen(quote.getBid() != null ? quote.getBid() : bar.getOpen());
                bar.setHigh(quote.getAsk() != null ? quote.getAsk() : bar.getHigh());
                bar.setLow(quote.getMid() != null ? quote.getMid() : bar.getLow());
                bar.setClose(quote.getLast() != null ? quote.getLast() : bar.getClose());
                bar.setTickCount(quote.getQuoteId() != null ? quote.getQuoteId() : bar.getTickCount());
                // The absolute value of the route type is mapped, so negative keys map like their
                // positive counterparts.
                bar.setPeriodType(TradingSessionState.Companion.fromKey(Math.abs(quote.getRouteType())));
                // TRADE history takes volume from the quote's price; other sides use the quote id,
                // or keep the default when it is null.
                bar.setVolume(
                        priceType == QuoteType.TRADE ? quote.getPrice()
                                : (quote.getQuoteId() != null ? quote.getQuoteId() : bar.getVolume())
                );
                bar.setStartTime(quote.getTimestamp());
                if (response.getRequestId() == primaryRequestId)
                    primaryBars.add(bar);
                else if (response.getRequestId() == secondaryRequestId) {
                    secondaryBars.add(bar);
                }
            }
            // Only the last quote of this chunk counts: its quantity becomes the delivered
            // precision and its expiry becomes lastQuoteId; an empty or null list yields null for
            // both.
            QuoteMessage quote = kotlin.collections.CollectionsKt.lastOrNull(list);
            precision = quote != null ? quote.getQuantity() : null;
            quote = kotlin.collections.CollectionsKt.lastOrNull(list);
            timestamp = quote != null ? quote.getExpiry() : null;
        }
        // Flags are set before fillAndDeliver so the cache-only branch can tell whether both sides
        // are done.
        if (response.isResponseEnd()) {
            if (response.getRequestId() == primaryRequestId)
                mainLoaded = true;
            if (response.getRequestId() == secondaryRequestId)
                mirrorLoaded = true;
            fillAndDeliver(precision, timestamp, true);
        }
    }

    // Merges two lists ordered by start time; bars with the same start time share one pair
    private void mergeBars(ArrayList<ChartBar> first, ArrayList<ChartBar> second) {
        // Expects both lists in ascending start time, as requested with SortOrder.ASC. Example:
        // first starts at 1 and 3, second at 2 and 3, giving pairs (1,-), (-,2), (3,3).
        int i = 0;
        int j = 0;
        int firstSize = first.size();
        int secondSize = second.size();
        // one and two hold each list's current unconsumed bar, so a bar that loses a comparison is
        // kept for the next pass instead of being fetched again.
        ChartBar one=null;
        ChartBar two=null;

        while (firstSize>i ||  secondSize>j) {
            if (firstSize>i)
                if (one==null)
                    one = first.get(i);
            if (secondSize>j)
                if (two==null)
                    two = second.get(j);
            // Taken when the second list is exhausted or the first bar starts earlier.
            if (one != null && (two == null || (one.getStartTime()<two.getStartTime()))) {
                AggregationPair bars = new AggregationPair();
                bars.setFirst(one);
                items.add(bars);
                i++;
                one = null;
            }
            else if (two != null && (one == null || (one.getStartTime() > two.getStartTime()))) {
                AggregationPair bars = new AggregationPair();
                bars.setSecond(two);
                items.add(bars);
                j++;
                two = null;
            }
            else {
                // Reached only when both bars exist with equal start times; both indices advance,
                // so a repeated start time within one list is emitted alone on a later pass.
                AggregationPair bars = new AggregationPair();
                bars.setFirst(one);
                bars.setSecond(two);
                items.add(bars);
                i++;
                j++;
                one = null;
                two = null;
            }
        }
    }


}
