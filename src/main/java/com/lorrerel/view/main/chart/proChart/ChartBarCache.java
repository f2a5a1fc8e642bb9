/*
 * Holds the bar series of one chart and keeps it current from history, requested through
 * HistoryLoader and returned via deliver, and from live quotes passed to onQuoteUpdate and
 * onQuoteLevel. requestHistory, deliver and scheduleQuote all hand their work to one single-thread
 * executor, which runs it in submission order, and applyQuote and notifyData also hold a lock
 * shared by every instance. A request through requestHistory pauses the cache, so accepted quotes
 * wait in a bounded queue until notifyData installs the converted bars, replays the queue and
 * unpauses. Only a delivery carrying the latest request id is applied, and results go to a
 * ChartListener and the registered IndicatorRenderer objects.
 */
package com.lorrerel.view.main.chart.proChart;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.model2.CacheQuote;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.IntervalSet;
import com.lorrerel.profinanceapi.model2.PeriodUtils;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.TimeFrame;
import com.lorrerel.profinanceapi.session.TradingSessionState;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ChartType;
import com.lorrerel.profinanceapi.types.FixedPriceSide;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.cluster.AggregatedClusterNode;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.messages.Schedule;
import com.lorrerel.profinanceapi.utils.SequenceUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.history.HistoryDelegate;
import com.lorrerel.view.main.chart.proChart.history.HistoryLoader;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements HistoryDelegate so the HistoryLoader created in loadHistory can return its results
 * through deliver.
 */
public final class ChartBarCache implements HistoryDelegate {

   /**
    * Shared comparator for the wrapping sequence numbers that drainQuotes checks against shortKey.
    */
   public static final ShortOrder shortOrder = new ShortOrder(null);
   /**
    * Static, so applyQuote and notifyData exclude each other across every ChartBarCache, not just
    * within one instance.
    */
   private static final Object lock = new Object();
   /**
    * Set up once in the constructor with the exchange's zone and first day of week, then passed
    * into every ChartBar built from quotes or history so bar boundaries follow the exchange's
    * calendar.
    */
   private Calendar calendar;
   /**
    * From time of the last applied history; loadHistory copies it into the next request while it
    * is nonzero, and a forced reload resets it to 0.
    */
   private long lastHistoryTime;
   private ConcurrentLinkedQueue<IndicatorRenderer> indicators;
   /**
    * Loaders with a request in flight: loadHistory adds one per request and deliver removes it
    * when its data arrives.
    */
   private ArrayList<HistoryLoader> historyLoaders;
   /**
    * True from restartHistory until notifyData; while set, accepted quotes are queued rather than
    * scheduled.
    */
   private boolean paused;
   /**
    * Always a Collections.synchronizedList wrapper; setData swaps in a new list rather than
    * editing this one, so a reference taken from getBars can go stale.
    */
   private List<ChartBar> bars;
   /**
    * Start time of the first bar, set when history is installed or the first live bar is added;
    * timeForIndex counts whole periods from it.
    */
   private long baseTime;
   /**
    * Id stamped on the newest request by loadHistory; applyHistory drops any delivery whose id
    * differs, so a slow older response cannot overwrite newer data.
    */
   private long pendingRequestId;
   /**
    * Marks kept from the last applied delivery; drainQuotes replays every queued quote while
    * either of them is null.
    */
   private Short shortKey;
   private Long longKey;
   /**
    * Holds at most 1024 quotes; once full, offer in enqueueQuote returns false and the quote is
    * not kept.
    */
   private final ArrayBlockingQueue<CacheQuote> pendingQuotes;
   private ChartListener listener;
   /**
    * Symbol, period value and history type for this chart. A negative period groups a fixed count
    * of base bars, period 0 has single-price bars, and a positive period is in minutes (24 * 60 is
    * a day).
    */
   private final HistoryRequest2 timeFrameInfo;
   /**
    * Passed into every ChartBar built or classified from a live quote; may be null.
    */
   private final PriceCalculator levelAdjuster;
   /**
    * Single worker thread, so history loads, history conversion and quote application never
    * overlap for one cache.
    */
   private ExecutorService executor;

   /**
    * Zone falls back to the JVM default and the week start to Monday when the instrument, its
    * exchange info or the value is missing. getInstrument looks the symbol up in the session
    * container, so these exchange settings apply only if the symbol is already known when the
    * cache is built.
    */
   public ChartBarCache(HistoryRequest2 timeFrameInfo, PriceCalculator levelAdjuster) {
      Intrinsics.checkNotNullParameter(timeFrameInfo, "timeFrameInfo");
      this.timeFrameInfo = timeFrameInfo;
      this.levelAdjuster = levelAdjuster;
      Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
      this.calendar = instance;
      SymbolInfo instrument = this.getInstrument();
      TradingCalendar exchangeInfo;
      TimeZone zone;
      if (instrument == null || (exchangeInfo = instrument.getExchangeInfo()) == null || (zone = exchangeInfo.getEffectiveZone()) == null) {
         zone = TimeZone.getDefault();
      }

      this.calendar.setTimeZone(zone);
      Calendar instrumentCalendar = this.calendar;
      SymbolInfo symbol = this.getInstrument();
      TradingCalendar tradingCalendar;
      Integer firstDay;
      int firstDayOfWeek;
      if (symbol != null && (tradingCalendar = symbol.getExchangeInfo()) != null && (firstDay = tradingCalendar.getFirstDayOfWeek()) != null) {
         firstDayOfWeek = firstDay;
      } else {
         firstDayOfWeek = Calendar.MONDAY;
      }

      instrumentCalendar.setFirstDayOfWeek(firstDayOfWeek);
      // Wrapped so the UI reading bars and the executor appending to them see a consistent list
      // per call.
      this.bars = Collections.synchronizedList(new ArrayList<ChartBar>());
      this.indicators = new ConcurrentLinkedQueue<IndicatorRenderer>();
      this.historyLoaders = new ArrayList<HistoryLoader>();
      // Capacity of 1024 bounds how many quotes can be replayed after a load; see pendingQuotes.
      this.pendingQuotes = new ArrayBlockingQueue<CacheQuote>(1024);
      this.executor = Executors.newSingleThreadExecutor();
   }

   /**
    * Recursive binary search on bar start times over the inclusive range start..end. On an exact
    * match it returns that index; otherwise it returns the last bar starting before time, or 0.
    * For starts 100, 200, 300: time 250 narrows to (2,1) and returns 1; time 50 ends at (0,-1) and
    * returns 0; time 400 returns 2; an empty list returns 0.
    */
   private final int searchTimeIndex(long time, int start, int end) {
      if (start > end) {
         if (end < 0) {
            return 0;
         }
         return end;
      }
      // Written as offset from start rather than (start + end) / 2, which keeps the sum from
      // overflowing int.
      int middle = (end - start) / 2 + start;
      long t = this.bars.get(middle).getStartTime();
      if (time == t) {
         return middle;
      }
      return time < t ? this.searchTimeIndex(time, start, middle - 1) : this.searchTimeIndex(time, middle + 1, end);
   }

   /**
    * Picks the time that places a bar in rebuildBars: the midpoint for periods longer than a day,
    * the end time otherwise. A bar from 0 to 86,400,000 ms in a weekly period is keyed at
    * 43,200,000.
    */
   private final long barTimeKey(ChartBar bar, int period) {
      return period > 24 * 60 ? (bar.getStartTime() + bar.getEndTime()) / 2L : bar.getEndTime();
   }

   /**
    * Aligns a position in baseBars with one in otherBars and returns them in that order. A
    * negative baseIndex becomes 0, and any nonzero period returns the pair unchanged. Only for
    * period 0, where several bars can share one start time, does it count how many bars after each
    * index repeat that index's start time and move the index with more repeats forward by the
    * difference.
    */
   private final CorrectStartIndex correctStartIndex(int period, List<ChartBar> baseBars, int baseIndex, List<ChartBar> otherBars, int otherIndex) {
      if (baseIndex < 0) {
         return new CorrectStartIndex(0, otherIndex);
      }
      if (period != 0) {
         return new CorrectStartIndex(baseIndex, otherIndex);
      }
      ChartBar otherBar = otherBars.get(otherIndex);
      ChartBar baseBar = baseBars.get(baseIndex);
      int otherEnd;
      // otherEnd runs past the block of bars whose start time equals otherBar's; the loop body is
      // empty because the work is in the condition.
      int otherStart = otherEnd = otherIndex + 1;
      for (; otherEnd < otherBars.size() && otherBars.get(otherEnd).getStartTime() == otherBar.getStartTime(); otherEnd++) {
      }

      int otherCount = otherEnd - otherStart;
      int baseEnd;
      int baseStart = baseEnd = baseIndex + 1;
      for (; baseEnd < baseBars.size() && baseBars.get(baseEnd).getStartTime() == baseBar.getStartTime(); baseEnd++) {
      }

      int baseCount = baseEnd - baseStart;
      // Example: base has 3 later bars at the same time, other has 1, so baseIndex moves forward
      // by 2 and both positions now have one same-time bar left after them.
      if (otherCount != baseCount) {
         if (otherCount > baseCount) {
            otherIndex += otherCount - baseCount;
         } else {
            baseIndex += baseCount - otherCount;
         }
      }

      return new CorrectStartIndex(baseIndex, otherIndex);
   }

   /**
    * Merges up to period bars of source, beginning at startIndex itself, into a copy of the bar at
    * startIndex and returns it with the index after the last bar read. Each merged bar adds 1 to
    * the tick counter and tick count; for non-TRADE data the volume is overwritten with that
    * count, since bid and ask bars are counted rather than summed.
    */
   private final ExtendedBar buildExtendedBar(List<ChartBar> source, int startIndex, int period, QuoteType quoteType) {
      ChartBar base = source.get(startIndex);
      ChartBar aggregate = new ChartBar(base);
      aggregate.setPeriodType(base.getPeriodType());
      int from = startIndex;
      for (int count = 0; count < period && from < source.size(); count++) {
         ChartBar addendum = source.get(from);
         from++;
         // A bar of another session state (pre-market, main, post-market) opens a new session.
         if (addendum.getPeriodType() != aggregate.getPeriodType() && aggregate.getTickCounter() > 0.0) {
            break;
         }

         // mergeBar uses quoteType to decide how the addendum's prices and volume combine into the
         // aggregate.
         aggregate.mergeBar(addendum, quoteType);
         aggregate.setTickCounter(aggregate.getTickCounter() + 1);
         if (quoteType != QuoteType.TRADE) {
            aggregate.setVolume(aggregate.getTickCounter());
         }

         aggregate.setTickCount((long) aggregate.getTickCounter());
         // The aggregate's end time is set to the start of the last bar merged, not that bar's
         // end.
         aggregate.setTimeRange(aggregate.getStartTime(), addendum.getStartTime());
      }

      return new ExtendedBar(from, aggregate);
   }

   /**
    * Turns delivered base bars into the chart's period. Invalid bars are filtered first, and the
    * quote type comes from the request frame or, failing that, the cache's own history type. With
    * no known instrument the filtered bars are returned unchanged, since rebuilding needs its
    * sessions.
    */
   private final List<ChartBar> buildSeries(List<ChartBar> source, int step, int period, HistoryRequest params, TradingCalendar exchangeCalendar, Calendar quoteCalendar) {
      List<ChartBar> filtered = this.filterValid(source);
      HistoryRequest2 frame = params.getTimeFrameInfo();
      QuoteType quoteType;
      if (frame == null || (quoteType = frame.getHistoryType()) == null) {
         quoteType = this.getItemType();
      }

      SymbolInfo instrument = this.getInstrument();
      if (instrument == null) {
         return filtered;
      }

      // periods that are multiples of 10093 encode bars of whole seconds
      if (period > 0 && period % 10093 == 0) {
         // Example: period 30,279 is 3 * 10093, so bars are grouped into 3-second windows; step
         // becomes 1 so the grouped list is returned as is.
         filtered = this.groupBySeconds(filtered, period / 10093, quoteType);
         step = 1;
      }

      // A step of 1 means the delivered bars are already in the chart's period; any other step
      // sends them to buildHistory for local re-aggregation.
      return step != 1 ? this.buildHistory(filtered, period, instrument, quoteType, quoteCalendar) : filtered;
   }

   /**
    * Used for negative periods: groups the series into consecutive runs of abs(period) bars. With
    * period -3 and 7 bars in one session, aggregates start at indexes 0, 3 and 6, the last holding
    * one bar.
    */
   private final List<ChartBar> aggregateBars(List<ChartBar> source, int period, QuoteType quoteType) {
      List<ChartBar> result = new ArrayList<ChartBar>();
      if (source.size() > 0) {
         int rollup = Math.abs(period);
         ExtendedBar stepper;
         // The next run begins where buildExtendedBar stopped reading, taken from
         // ExtendedBar.getFrom.
         for (int index = 0; index < source.size(); index = stepper.getFrom()) {
            stepper = this.buildExtendedBar(source, index, rollup, quoteType);
            result.add(stepper.getBaseInterval());
         }
      }

      return result;
   }

   /**
    * Combines the bars already cached (source) with newly delivered ones (target) and returns the
    * result, which is target whenever target is non-empty. target is edited in place and on a
    * start-time tie its bar is kept, so fresh history wins over cached bars. Cached bars earlier
    * than target's first are prepended, cached bars past its end appended, and cached bars falling
    * between target bars overwrite the slot they are compared against.
    */
   private final List<ChartBar> mergeBars(List<ChartBar> source, List<ChartBar> target) {
      if (source.size() == 0) {
         return target;
      }
      if (target.size() == 0) {
         return source;
      }
      ChartBar first = source.get(0);
      ChartBar referenceBar = target.get(0);
      ChartBar lastTarget = target.get(target.size() - 1);
      int position = 0;
      int referenceIndex = 0;
      // Same start and end on both sides means the cached first bar is the delivered last bar; the
      // cached copy is removed from source and the rest appended.
      if (lastTarget.getEndTime() == first.getEndTime() && lastTarget.getStartTime() == first.getStartTime()) {
         source.remove(0);
         for (ChartBar it : source) {
            target.add(it);
         }
         return target;
      }
      // No overlap: the cached bars begin at or after the delivered ones end, so all of them are
      // appended in order.
      if (lastTarget.getEndTime() <= first.getStartTime()) {
         for (ChartBar it : source) {
            target.add(it);
         }
         return target;
      }
      // Delivered data starts earlier: the cached first bar is looked up in target and the pair
      // aligned; if it isn't found, correctStartIndex turns -1 into 0 and the walk starts at both
      // list heads.
      if (referenceBar.getStartTime() < first.getStartTime()) {
         int found = this.indexOf(target, first);
         CorrectStartIndex result = this.correctStartIndex(this.getPeriod(), target, found, source, 0);
         referenceIndex = result.getSourceIndex();
         position = result.getInsertIndex();
      } else if (first.getStartTime() < referenceBar.getStartTime()) {
         // indexOf matches bars by identity, so the cached bar is found by its start time here.
         int found = -1;
         for (int i = 0; i < source.size() && found < 0; i++) {
            if (source.get(i).getStartTime() == referenceBar.getStartTime()) {
               found = i;
            }
         }
         CorrectStartIndex result = this.correctStartIndex(this.getPeriod(), source, found, target, 0);
         position = result.getSourceIndex();
         referenceIndex = result.getInsertIndex();
         // Cached bars before the aligned position have no counterpart in target; they are
         // inserted at its front and referenceIndex shifted past them so it still points at the
         // same target bar.
         int prependCount = position - referenceIndex;
         if (prependCount > 0) {
            target.addAll(0, source.subList(0, prependCount));
            referenceIndex += prependCount;
         }
      }

      // Walks both lists in start-time order from the aligned positions; referenceBar is always
      // target[referenceIndex], refreshed at the bottom of each pass.
      int size = source.size();
      while (position < size) {
         ChartBar newBar = source.get(position);
         // Matching start times: the cached bar is skipped in favour of the delivered one and both
         // indexes advance; once target is used up, the remaining cached bars that start after
         // this one are appended.
         if (newBar.getStartTime() == referenceBar.getStartTime()) {
            position++;
            referenceIndex++;
            if (referenceIndex == target.size()) {
               int last = size - 1;
               if (position <= last) {
                  while (true) {
                     ChartBar next = source.get(position);
                     if (next.getStartTime() > newBar.getStartTime()) {
                        target.add(next);
                     }
                     if (position == last) {
                        return target;
                     }
                     position++;
                  }
               }
               return target;
            }
         } else {
            // A cached bar earlier than the current target bar replaces that target slot.
            if (newBar.getStartTime() < referenceBar.getStartTime()) {
               position++;
               target.set(referenceIndex, newBar);
               referenceIndex++;
               continue;
            }
            if (newBar.getStartTime() <= referenceBar.getStartTime()) {
               continue;
            }
            // A cached bar later than the current target bar moves the target side forward;
            // running off target's end appends the rest of source in one step.
            referenceIndex++;
            if (referenceIndex >= target.size()) {
               target.addAll(source.subList(position, size));
               return target;
            }
         }
         referenceBar = target.get(referenceIndex);
      }

      return target;
   }

   /**
    * Applies one live quote on the executor thread while holding the shared lock. The session
    * comes from the exchange's current session, or NONE when unknown. Quotes outside the main
    * session are dropped unless extended sessions are enabled, as are out-of-session quotes when
    * the symbol hides them, and quotes for symbols missing from the container. Listeners hear
    * onRefresh with an indicator recalculation when a bar was added, otherwise onClose with a
    * redraw only.
    */
   private static final void applyQuote(QuoteData quote, QuoteLevel subscribeLevel, ChartBarCache cache) {
      Intrinsics.checkNotNullParameter(quote, "$quote");
      Intrinsics.checkNotNullParameter(subscribeLevel, "$subscribeLevel");
      Intrinsics.checkNotNullParameter(cache, "this$0");
      synchronized (lock) {
         TradingSessionState.Companion sessionStates = TradingSessionState.Companion;
         TradingCalendar exchangeInfo = quote.getSymbol().getExchangeInfo();
         int sessionKey;
         Schedule currentSession;
         if (exchangeInfo != null && (currentSession = exchangeInfo.getCurrentSession()) != null) {
            sessionKey = currentSession.getTypeKey();
         } else {
            sessionKey = TradingSessionState.NONE.getKey();
         }

         TradingSessionState session = sessionStates.fromKey(sessionKey);
         if ((session.isMainType() || AppSettings.INSTANCE.getChartSettings().getExtendedSessions())
               && (!session.outOfSession() || !quote.getSymbol().getSessionSettings().hideOutOfSession())) {
            SymbolInfo instrument = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getContainer().getSymbolInfos().get(quote.getSymbol().getSymbolId());
            if (instrument == null) {
               return;
            }

            Intrinsics.checkNotNullExpressionValue(instrument, "ServerApi.repositoryMana\u2026        ?: return@execute");
            long barTime;
            // Level 3 quotes are placed by their open time, every other level by the quote's
            // timestamp.
            if (subscribeLevel == QuoteLevel.QUOTE_LEVEL3) {
               barTime = quote.getOpenTime();
            } else {
               barTime = quote.getTimestamp();
            }

            int period = cache.timeFrameInfo.getPeriodValue();
            boolean updated = false;
            // Negative periods: a new bar starts only when the last bar's classifyQuote returns a
            // positive value. The new bar is stretched back to the last bar's end so the series
            // has no gap; the first bar of an empty cache also sets baseTime.
            if (period < 0) {
               if (cache.bars.size() != 0) {
                  List<ChartBar> bars = cache.bars;
                  Intrinsics.checkNotNullExpressionValue(bars, "this.nonEmptyCashArray");
                  ChartBar bar = CollectionsKt.lastOrNull(bars);
                  if (bar == null) {
                     return;
                  }

                  if (bar.classifyQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo) > 0) {
                     ChartBar newBar = new ChartBar(quote, cache.levelAdjuster, subscribeLevel, quote.getSymbol(),
                           AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), cache.calendar, cache.timeFrameInfo, session);
                     if (newBar.isValidBar()) {
                        newBar.setTimeRange(bar.getEndTime(), newBar.getEndTime());
                        cache.bars.add(newBar);
                        updated = true;
                     }
                  }
               } else {
                  ChartBar bar = new ChartBar(quote, cache.levelAdjuster, subscribeLevel, quote.getSymbol(),
                        AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), cache.calendar, cache.timeFrameInfo, session);
                  if (bar.isValidBar()) {
                     cache.bars.add(bar);
                     cache.baseTime = cache.bars.get(0).getStartTime();
                     updated = true;
                  }
               }
            } else if (cache.bars.size() != 0 && cache.timeFrameInfo.getPeriodValue() != 0) {
               List<ChartBar> bars = cache.bars;
               Intrinsics.checkNotNullExpressionValue(bars, "this.nonEmptyCashArray");
               ChartBar bar = CollectionsKt.lastOrNull(bars);
               int decision;
               if (bar == null) {
                  bar = new ChartBar(cache.timeFrameInfo.getPeriodValue());
                  long periodMillis = ChartBar.Companion.getPeriodMillis(cache.getPeriod());
                  // Example: with baseTime 0, 3 bars and a periodMillis of 60,000, the slot runs
                  // from 120,000 to 180,000 ms.
                  long rangeStart = cache.baseTime + (cache.bars.size() - 1) * periodMillis;
                  bar.setTimeRange(rangeStart, periodMillis + rangeStart);
                  decision = bar.classifyQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo);
                  if (decision <= 0 && decision == 0) {
                     bar.updateFromQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo);
                     if (bar.isValidBar()) {
                        cache.bars.add(bar);
                        updated = true;
                     } else {
                        updated = false;
                     }
                  } else {
                     updated = false;
                  }
               } else {
                  decision = bar.classifyQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo);
                  updated = false;
               }

               // A positive decision means the quote belongs past the last bar. countBarsBetween
               // gives how many periods lie between them under the exchange calendar, and
               // createBar builds the bar at that offset, tagged with the current session state.
               if (decision > 0) {
                  int barIndex = bar.countBarsBetween(barTime, instrument, AppSettings.INSTANCE.getChartSettings().getExtendedSessions(),
                        cache.timeFrameInfo.getPeriodValue(), cache.calendar);
                  TradingCalendar effectiveCalendar = quote.getSymbol().getExchangeInfo();
                  TradingSessionState sessionState;
                  Schedule sessionInfo;
                  if (effectiveCalendar != null && (sessionInfo = effectiveCalendar.getCurrentSession()) != null) {
                     int typeKey = sessionInfo.getTypeKey();
                     sessionState = TradingSessionState.Companion.fromKey(typeKey);
                  } else {
                     sessionState = null;
                  }

                  ChartBar newBar = bar.createBar(barIndex, cache.timeFrameInfo.getPeriodValue(), sessionState);
                  // Only a created bar whose range holds the quote time is filled and appended;
                  // otherwise nothing is added and updated stays false.
                  if (newBar.containsTime(barTime)) {
                     newBar.updateFromQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo);
                     if (newBar.isValidBar()) {
                        cache.bars.add(newBar);
                        updated = true;
                     }
                  } else {
                     newBar.updateFromQuote(quote, cache.levelAdjuster, subscribeLevel, cache.timeFrameInfo);
                     newBar.setTimeRange(bar.getStartTime(), barTime);
                  }
               }
            } else {
               // Empty cache or period 0: every valid quote becomes a bar of its own, and the
               // first one also sets baseTime.
               if (cache.timeFrameInfo.getPeriodValue() == 0 && cache.timeFrameInfo.getHistoryType() != QuoteType.TRADE) {
                  ChartBar bar = new ChartBar(quote, cache.levelAdjuster, subscribeLevel, instrument,
                        AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), cache.calendar, cache.timeFrameInfo, session);
                  if (bar.isValidBar()) {
                     cache.bars.add(bar);
                  }
               } else {
                  ChartBar baseBar = new ChartBar(quote, cache.levelAdjuster, subscribeLevel, instrument,
                        AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), cache.calendar, cache.timeFrameInfo, session);
                  if (baseBar.isValidBar()) {
                     cache.bars.add(baseBar);
                  }
               }

               if (cache.bars.size() == 1) {
                  cache.baseTime = cache.bars.get(0).getStartTime();
               }

               // Set even when the new bar was invalid and not added; the lastOrNull check below
               // then decides whether listeners are told.
               updated = true;
            }

            if (updated) {
               List<ChartBar> bars = cache.bars;
               Intrinsics.checkNotNullExpressionValue(bars, "nonEmptyCashArray");
               if (CollectionsKt.lastOrNull(bars) != null) {
                  cache.notifyUpdated();
               }
            } else {
               cache.notifyCompleted();
               cache.redrawIndicators();
            }
         }
      }
   }

   /**
    * Converts one history delivery into ChartBar objects and installs them; runs on the executor.
    * Deliveries from superseded requests are ignored. Without an account or a known instrument the
    * current bars are resent, which still replays queued quotes and unpauses. Each pair holds a
    * first and a second bar used as bid and ask; the spread calculator from the account's symbol
    * cache derives sell prices for BID charts and buy prices for ASK charts, and bars outside the
    * shown sessions are dropped.
    */
   private static final void applyHistory(HistoryRequest historyParams, ChartBarCache cache, Short shortKey, Long longKey, boolean isFull, List historyHolders) {
      Intrinsics.checkNotNullParameter(historyParams, "$historyParams");
      Intrinsics.checkNotNullParameter(cache, "this$0");
      Intrinsics.checkNotNullParameter(historyHolders, "$historyHolders");
      if (historyParams.getRequestId() != cache.pendingRequestId) {
         return;
      }

      // Stored before any conversion so drainQuotes in notifyData compares queued quotes against
      // this delivery.
      cache.shortKey = shortKey;
      cache.longKey = longKey;
      Position holder = ApiManager.INSTANCE.getSessionManager().getAccountRepository().find(historyParams.getAccountID());
      if (holder == null) {
         List<ChartBar> currentBars = cache.bars;
         Intrinsics.checkNotNullExpressionValue(currentBars, "this.nonEmptyCashArray");
         cache.notifyData(currentBars, isFull);
         return;
      }

      // The account's spread plan id (as in Position.evaluate).
      int symbolCacheId = holder.getInstrumentId();
      SymbolInfo baseInstrument = cache.getInstrument();
      if (baseInstrument == null) {
         List<ChartBar> currentBars = cache.bars;
         Intrinsics.checkNotNullExpressionValue(currentBars, "this.nonEmptyCashArray");
         cache.notifyData(currentBars, isFull);
         return;
      }

      int period = cache.timeFrameInfo.getPeriodValue();
      boolean instrumentBasedFrame = cache.supportsTimeFrame(period);
      // Step 1 when the server aggregates this period itself; otherwise the step from computeStep,
      // matching the base period loadHistory requested.
      int step = !instrumentBasedFrame ? cache.computeStep(period).getStep() : 1;
      List<ChartBar> bars = new ArrayList<ChartBar>();
      TimeFrame timeFrame = cache.timeFrameInfo.getBasePeriod();
      // Tick and second bars carry no high and low here: they are built with null high and low,
      // and for TRADE data a negative open is replaced by the close.
      boolean preciseTimeFrame = timeFrame == TimeFrame.TICK || timeFrame == TimeFrame.SECOND;
      SymbolCache symbolCache = (SymbolCache) ApiManager.INSTANCE.getSessionManager().getContainer().getSymbolCaches().get(symbolCacheId);
      PriceCalculator levelAdjuster;
      // levelAdjuster stays null when the account's plan has no symbol cache; raw prices are then
      // used unchanged.
      if (symbolCache != null) {
         levelAdjuster = symbolCache.resolveSymbol(baseInstrument);
      } else {
         levelAdjuster = null;
      }

      TradingCalendar exchangeCalendar = baseInstrument.getExchangeInfo();
      boolean extendedSessions = AppSettings.INSTANCE.getChartSettings().getExtendedSessions();
      for (AggregationPair pair : (List<AggregationPair>) historyHolders) {
         ChartBar firstBar = pair.getFirst();
         TradingSessionState sessionState;
         if (firstBar == null || (sessionState = firstBar.getPeriodType()) == null) {
            sessionState = TradingSessionState.NONE;
         }

         // The TRADE test uses the cache's history type, while the BID and ASK tests below read
         // the request's frame.
         if (cache.timeFrameInfo.getHistoryType() == QuoteType.TRADE) {
            ChartBar tradeBar = pair.getFirst();
            if (tradeBar == null) {
               continue;
            }

            double open = tradeBar.getOpen();
            if (preciseTimeFrame && open < 0.0) {
               open = tradeBar.getClose();
            }

            HistoryRequest2 requestFrame = historyParams.getTimeFrameInfo();
            // A null request frame gives the new bar a period value of 1.
            ChartBar newBar = new ChartBar(requestFrame != null ? requestFrame.getPeriodValue() : 1, tradeBar.getStartTime(), tradeBar.getVolume(),
                  tradeBar.getTickCount(), baseInstrument, AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), open, tradeBar.getClose(),
                  preciseTimeFrame ? null : Double.valueOf(tradeBar.getHigh()), preciseTimeFrame ? null : Double.valueOf(tradeBar.getLow()),
                  cache.calendar, sessionState);
            if (newBar.isValidBar() && (newBar.getPeriodType().isMainType() || extendedSessions)
                  && (!newBar.getPeriodType().outOfSession() || !baseInstrument.getSessionSettings().hideOutOfSession())) {
               bars.add(newBar);
            }
         } else {
            ChartBar newBar;
            // Precise non-trade bars: the open slot holds the sell price and the close slot the
            // buy price, both derived from the raw open and close, and the bar's volume is copied
            // into its ask volume.
            if (preciseTimeFrame) {
               ChartBar sourceBar = pair.getFirst();
               if (sourceBar == null) {
                  continue;
               }

               double openPrice;
               if (levelAdjuster != null) {
                  double closeValue = sourceBar.getClose();
                  openPrice = levelAdjuster.calculateSellPrice(sourceBar.getOpen(), closeValue, baseInstrument, true);
               } else {
                  openPrice = sourceBar.getOpen();
               }

               double closePrice;
               if (levelAdjuster != null) {
                  double closeValue = sourceBar.getClose();
                  closePrice = levelAdjuster.calculateBuyPrice(sourceBar.getOpen(), closeValue, baseInstrument, true);
               } else {
                  closePrice = sourceBar.getClose();
               }

               HistoryRequest2 requestFrame = historyParams.getTimeFrameInfo();
               newBar = new ChartBar(requestFrame != null ? requestFrame.getPeriodValue() : 1, sourceBar.getStartTime(), sourceBar.getVolume(),
                     sourceBar.getTickCount(), baseInstrument, AppSettings.INSTANCE.getChartSettings().getExtendedSessions(),
                     openPrice, closePrice, null, null, cache.calendar, sessionState);
               newBar.setVolumeAsk(sourceBar.getVolume());
               // An invalid bar is dropped when the period is 0, when the history side's price is
               // NaN (open for BID, close for ASK), for any other history type, or when session
               // settings hide it; otherwise it is kept.
               if (!newBar.isValidBar() && (period == 0 || (cache.timeFrameInfo.getHistoryType() != QuoteType.BID
                     || !NumberUtils.isNotNaN(openPrice))
                     && (cache.timeFrameInfo.getHistoryType() != QuoteType.ASK || !NumberUtils.isNotNaN(closePrice))
                     || !newBar.getPeriodType().isMainType() && !extendedSessions
                     || newBar.getPeriodType().outOfSession() && baseInstrument.getSessionSettings().hideOutOfSession())) {
                  continue;
               }
            } else {
               HistoryRequest2 bidFrame = historyParams.getTimeFrameInfo();
               // BID charts: each price is the sell price of the bid value, with the ask value or
               // NaN when the pair has no ask bar. The session comes from the bid bar itself.
               if ((bidFrame != null ? bidFrame.getHistoryType() : null) == QuoteType.BID) {
                  ChartBar bidBar = pair.getFirst();
                  if (bidBar == null) {
                     continue;
                  }

                  ChartBar askBar = pair.getSecond();
                  double high;
                  if (levelAdjuster != null) {
                     double other = askBar != null ? askBar.getHigh() : Double.NaN;
                     high = levelAdjuster.calculateSellPrice(bidBar.getHigh(), other, baseInstrument, true);
                  } else {
                     high = bidBar.getHigh();
                  }

                  double low;
                  if (levelAdjuster != null) {
                     double other = askBar != null ? askBar.getLow() : Double.NaN;
                     low = levelAdjuster.calculateSellPrice(bidBar.getLow(), other, baseInstrument, true);
                  } else {
                     low = bidBar.getLow();
                  }

                  double close;
                  if (levelAdjuster != null) {
                     double other = askBar != null ? askBar.getClose() : Double.NaN;
                     close = levelAdjuster.calculateSellPrice(bidBar.getClose(), other, baseInstrument, true);
                  } else {
                     close = bidBar.getClose();
                  }

                  double open;
                  if (levelAdjuster != null) {
                     double other = askBar != null ? askBar.getOpen() : Double.NaN;
                     open = levelAdjuster.calculateSellPrice(bidBar.getOpen(), other, baseInstrument, true);
                  } else {
                     open = bidBar.getOpen();
                  }

                  HistoryRequest2 requestFrame = historyParams.getTimeFrameInfo();
                  newBar = new ChartBar(requestFrame != null ? requestFrame.getPeriodValue() : 1, bidBar.getStartTime(), bidBar.getVolume(),
                        bidBar.getTickCount(), baseInstrument, AppSettings.INSTANCE.getChartSettings().getExtendedSessions(),
                        open, close, Double.valueOf(high), Double.valueOf(low), cache.calendar, bidBar.getPeriodType());
                  if (!newBar.isValidBar() || !newBar.getPeriodType().isMainType() && !extendedSessions
                        || newBar.getPeriodType().outOfSession() && baseInstrument.getSessionSettings().hideOutOfSession()) {
                     continue;
                  }
               } else {
                  HistoryRequest2 askFrame = historyParams.getTimeFrameInfo();
                  // A request frame that is neither BID nor ASK yields no bar for this pair.
                  if ((askFrame != null ? askFrame.getHistoryType() : null) != QuoteType.ASK) {
                     continue;
                  }

                  ChartBar bidBar = pair.getFirst();
                  ChartBar askBar = pair.getSecond();
                  if (askBar == null) {
                     continue;
                  }

                  double high;
                  if (levelAdjuster != null) {
                     double askValue = askBar.getHigh();
                     // ASK charts mirror the BID case with buy prices, the bid value or NaN as
                     // first argument, and the ask bar's session.
                     high = levelAdjuster.calculateBuyPrice(bidBar != null ? bidBar.getHigh() : Double.NaN, askValue, baseInstrument, true);
                  } else {
                     high = askBar.getHigh();
                  }

                  double low;
                  if (levelAdjuster != null) {
                     double askValue = askBar.getLow();
                     low = levelAdjuster.calculateBuyPrice(bidBar != null ? bidBar.getLow() : Double.NaN, askValue, baseInstrument, true);
                  } else {
                     low = askBar.getLow();
                  }

                  double close;
                  if (levelAdjuster != null) {
                     double askValue = askBar.getClose();
                     close = levelAdjuster.calculateBuyPrice(bidBar != null ? bidBar.getClose() : Double.NaN, askValue, baseInstrument, true);
                  } else {
                     close = askBar.getClose();
                  }

                  double open;
                  if (levelAdjuster != null) {
                     double askValue = askBar.getOpen();
                     open = levelAdjuster.calculateBuyPrice(bidBar != null ? bidBar.getOpen() : Double.NaN, askValue, baseInstrument, true);
                  } else {
                     open = askBar.getOpen();
                  }

                  HistoryRequest2 requestFrame = historyParams.getTimeFrameInfo();
                  newBar = new ChartBar(requestFrame != null ? requestFrame.getPeriodValue() : 1, askBar.getStartTime(), askBar.getVolume(),
                        askBar.getTickCount(), baseInstrument, AppSettings.INSTANCE.getChartSettings().getExtendedSessions(),
                        open, close, Double.valueOf(high), Double.valueOf(low), cache.calendar, askBar.getPeriodType());
                  if (!newBar.isValidBar() || !newBar.getPeriodType().isMainType() && !extendedSessions
                        || newBar.getPeriodType().outOfSession() && baseInstrument.getSessionSettings().hideOutOfSession()) {
                     continue;
                  }
               }
            }

            bars.add(newBar);
         }
      }

      // Bars are re-aggregated locally only when the server lacks this period, the same test that
      // made loadHistory substitute a base period.
      List<ChartBar> series = !instrumentBasedFrame
            ? cache.buildSeries(bars, step, period, historyParams, exchangeCalendar, cache.calendar) : bars;
      // Remembered for the next loadHistory, which will request from this time onward.
      cache.lastHistoryTime = historyParams.getFromTime();
      cache.notifyData(series, isFull);
   }

   /**
    * Pauses first so quotes that arrive during the load are queued, then issues the request on the
    * executor thread.
    */
   private static final void restartHistory(ChartBarCache cache, HistoryRequest historyParams) {
      Intrinsics.checkNotNullParameter(cache, "this$0");
      Intrinsics.checkNotNullParameter(historyParams, "$historyParams");
      cache.setPaused(true);
      cache.loadHistory(historyParams);
   }

   /**
    * Installs bars and tells the listener, all under the shared lock so no quote is applied
    * midway.
    */
   private final void notifyData(List<ChartBar> bars, boolean fullReload) {
      synchronized (lock) {
         this.setData(bars);
         // Replayed quotes are scheduled onto the executor, so they run after this task against
         // the new bars.
         this.drainQuotes();
         // Unpausing also pushes the instrument's latest calculated quote, and later quotes go
         // straight to the executor.
         this.setPaused(false);
         ChartListener listener = this.listener;
         if (listener != null) {
            listener.onStateChanged(this, fullReload);
         }
      }
   }

   /**
    * Binary search over the half-open range start..end on bar start times. On an exact match it
    * returns that index; otherwise the index of the first later bar, which can equal end. For
    * starts 100, 200, 300: time 250 returns 2, time 50 returns 0, time 400 returns 3; an empty
    * range returns 0.
    */
   private final int findTimeIndex(long time, int start, int end) {
      if (end <= 0) {
         return 0;
      }
      int middle = (end - start) / 2 + start;
      long t = this.bars.get(middle).getStartTime();
      if (time == t) {
         return middle;
      }
      // With the range down to one bar and no match, time lies after that bar, so end is returned;
      // the one exception is index 0, returned when time precedes the first bar.
      if (middle == start) {
         if (middle == 0) {
            return 0;
         }
         return end;
      }
      return time < t ? this.findTimeIndex(time, start, middle) : this.findTimeIndex(time, middle, end);
   }

   /**
    * Builds bars of secondsPerBar seconds from a time-ordered list. A bar starting at or before
    * the current window's end merges into it; otherwise a new window starts at the bar's start
    * floored to the window size and takes that bar's session type.
    */
   private final List<ChartBar> groupBySeconds(List<ChartBar> cloneList, int secondsPerBar, QuoteType quoteType) {
      ArrayList<ChartBar> result = new ArrayList<ChartBar>();
      long milliseconds = (long) secondsPerBar * 1000;
      ChartBar current = null;
      for (ChartBar it : cloneList) {
         long startTime = it.getStartTime();
         if (current != null && startTime <= current.getEndTime()) {
            current.mergeBar(it, quoteType);
            continue;
         }

         // Example with 5-second windows: a start of 12,300 ms opens 10,000 to 15,000; a bar at
         // 15,000 still merges into it, while 15,001 opens 15,000 to 20,000.
         long normalizedStart = startTime / milliseconds * milliseconds;
         // The period value secondsPerBar * 10093 is the encoding buildSeries decodes.
         current = new ChartBar(normalizedStart, normalizedStart + milliseconds, secondsPerBar * 10093);
         current.mergeBar(it, quoteType);
         current.setPeriodType(it.getPeriodType());
         result.add(current);
      }

      return result;
   }

   /**
    * Re-aggregates time-ordered bars into newPeriod-minute bars. For each unplaced bar it builds
    * an empty aggregate containing that bar's time, then merges following bars whose barTimeKey
    * does not exceed the aggregate's end. Example with a 15-minute aggregate ending 10:15: bars
    * ending 10:05, 10:10 and 10:15 merge, and a bar ending 10:20 starts the next one.
    */
   private final List<ChartBar> rebuildBars(List<ChartBar> cloneList, int newPeriod, SymbolInfo baseInstrument, QuoteType quoteType, Calendar quoteCalendar) {
      List<ChartBar> result = new ArrayList<ChartBar>();
      int i = 0;
      while (i < cloneList.size()) {
         ChartBar originalBar = cloneList.get(i);
         ChartBar aggregate;
         // Periods strictly between an hour and a day anchor at the bar's start, periods over a
         // day at its barTimeKey midpoint; exactly 60 or 24 * 60 minutes and shorter periods take
         // their start from ChartBar.Companion.getRange.
         if (newPeriod > 60 && newPeriod < 24 * 60) {
            aggregate = new ChartBar(originalBar.getStartTime(), newPeriod, baseInstrument,
                  AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), true, quoteCalendar, originalBar.getPeriodType());
         } else if (newPeriod > 24 * 60) {
            long byKey = this.barTimeKey(originalBar, newPeriod);
            aggregate = new ChartBar(byKey, newPeriod, baseInstrument,
                  AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), true, quoteCalendar, originalBar.getPeriodType());
         } else {
            ChartBar.StartEndTime bounds = ChartBar.Companion.getRange(originalBar.getStartTime(), newPeriod, baseInstrument,
                  AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), false);
            aggregate = new ChartBar(bounds.getStart(), newPeriod, baseInstrument,
                  AppSettings.INSTANCE.getChartSettings().getExtendedSessions(), false, quoteCalendar, originalBar.getPeriodType());
         }

         aggregate.setPeriodType(originalBar.getPeriodType());
         // An aggregate ending before the bar starts cannot hold it; the bar is skipped rather
         // than merged.
         if (aggregate.getEndDate().compareTo(originalBar.getStartDate()) < 0) {
            i++;
            continue;
         }

         for (; i < cloneList.size() && this.barTimeKey(cloneList.get(i), newPeriod) <= aggregate.getEndTime(); i++) {
            aggregate.mergeBar(cloneList.get(i), quoteType);
         }

         result.add(aggregate);
      }

      return result;
   }

   private final void setBars(List<ChartBar> bars) {
      this.bars = bars;
   }

   // daily bars closer than six hours to the next one are dropped
   private final void removeNearDuplicates(List<ChartBar> cloneList) {
      if (this.getPeriod() == 24 * 60 && cloneList.size() > 1) {
         for (int i = 0; i < cloneList.size() - 1; i++) {
            ChartBar first = cloneList.get(i);
            if (Math.abs(cloneList.get(i + 1).getStartTime() - first.getStartTime()) <= 6L * 60 * 60 * 1000) {
               cloneList.remove(i);
               // Stepping back keeps i on the same slot, so the bar that moved into it is checked
               // against its new neighbour.
               i--;
            }
         }
      }
   }

   /**
    * Returns a new list of valid bars and leaves the input untouched. Both drop rules are chosen
    * from the first bar only: the start-time cutoff applies only when that first bar itself falls
    * at or before it, and same-time dropping only when the first bar disallows shared times.
    */
   private final List<ChartBar> filterValid(List<ChartBar> cloneList) {
      ArrayList<ChartBar> filtered = new ArrayList<ChartBar>();
      if (cloneList.size() == 0) {
         return filtered;
      }

      int size = cloneList.size();
      boolean skipEarlyBars;
      boolean dropSameTime;
      if (size > 0) {
         ChartBar first = cloneList.get(0);
         skipEarlyBars = first.getStartTime() <= 62167132800L;
         dropSameTime = !first.allowsSameTime();
      } else {
         dropSameTime = false;
         skipEarlyBars = false;
      }

      int count = cloneList.size();
      for (int i = 0; i < count; i++) {
         ChartBar bar = cloneList.get(i);
         if ((!skipEarlyBars || bar.getStartTime() > 62167132800L) && bar.isValidBar()) {
            int nextIndex = i + 1;
            ChartBar next;
            if (nextIndex < cloneList.size()) {
               next = cloneList.get(nextIndex);
            } else {
               next = null;
            }

            // When same times are dropped, a bar followed by one with an equal start is left out,
            // so the last of each run survives: starts 100, 100, 200 keep the second 100 and the
            // 200.
            if (!dropSameTime || next == null || next.getStartTime() != bar.getStartTime()) {
               filtered.add(bar);
            }
         }
      }

      return filtered;
   }

   /**
    * Tells whether the server can return bars of this period directly. The period becomes a
    * TimeFrame and unit count, and tick frames are checked as tick charts. With no active cluster
    * node the answer is false even for periods 0, 1 and 24 * 60, which are otherwise always
    * accepted.
    */
   private final boolean supportsTimeFrame(int period) {
      ChartType chartType = ChartType.TIME;
      TimeFrame timeFrame = HistoryRequest2.Companion.periodFromMinutes(period);
      int units = HistoryRequest2.Companion.convertToBaseUnits(timeFrame, period);
      if (timeFrame == TimeFrame.TICK) {
         chartType = ChartType.TICK;
      }

      AggregatedClusterNode node = ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getNodesPool().getActiveNode();
      if (node == null) {
         return false;
      }
      if (node.hasAggregation(chartType, timeFrame, units)) {
         return true;
      }
      return period == 0 || period == 1 || period == 24 * 60;
   }

   public static final Object getLock() {
      return lock;
   }

   private final void refreshIndicators() {
      for (IndicatorRenderer indicator : this.indicators) {
         indicator.reset();
      }

      this.notifyCompleted();
   }

   private final void notifyUpdated() {
      this.notifyChanged();
      this.updateIndicators();
   }

   private final void notifyCompleted() {
      ChartListener listener = this.listener;
      if (listener != null) {
         listener.onClose();
      }
   }

   private final void notifyChanged() {
      ChartListener listener = this.listener;
      if (listener != null) {
         listener.onRefresh();
      }
   }

   /**
    * Reads one price from the bar at index, or 0.0 when index is outside the list. With period 0
    * both high and low return the open, since those bars hold one price.
    */
   public final double getPrice(int index, PriceSource priceType) {
      Intrinsics.checkNotNullParameter(priceType, "priceType");
      if (index >= 0 && index < this.bars.size()) {
         Object item = this.bars.get(index);
         Intrinsics.checkNotNullExpressionValue(item, "this.nonEmptyCashArray[index]");
         ChartBar currentBar = (ChartBar) item;
         if (this.getPeriod() == 0 && (priceType == PriceSource.high || priceType == PriceSource.low)) {
            return currentBar.getOpen();
         }
         switch (priceType) {
            case open:
               return currentBar.getOpen();
            case close:
               return currentBar.getClose();
            case high:
               return currentBar.getHigh();
            case low:
               return currentBar.getLow();
            case median:
               return currentBar.getMedianPrice();
            case typical:
               return currentBar.getTypicalPrice();
            case weight:
               return currentBar.getWeightedPrice();
            default:
               throw new NoWhenBranchMatchedException();
         }
      }
      return 0.0D;
   }

   /**
    * Same bounds rule as getPrice; times come back as epoch milliseconds in a double. With period
    * 0 only a NaN low falls back to the open and a NaN high to the close.
    */
   public final double getValue(int index, ChartIndex priceType) {
      Intrinsics.checkNotNullParameter(priceType, "priceType");
      if (index >= 0 && index < this.bars.size()) {
         Object item = this.bars.get(index);
         Intrinsics.checkNotNullExpressionValue(item, "this.nonEmptyCashArray[index]");
         ChartBar currentBar = (ChartBar) item;
         if (this.getPeriod() == 0 && priceType == ChartIndex.LOW_INDEX && Double.isNaN(currentBar.getLow())) {
            return currentBar.getOpen();
         }
         if (this.getPeriod() == 0 && priceType == ChartIndex.HIGH_INDEX && Double.isNaN(currentBar.getHigh())) {
            return currentBar.getClose();
         }
         switch (priceType) {
            case TIME_INDEX:
               return (double) currentBar.getStartTime();
            case OPEN_INDEX:
               return currentBar.getOpen();
            case CLOSE_INDEX:
               return currentBar.getClose();
            case HIGH_INDEX:
               return currentBar.getHigh();
            case LOW_INDEX:
               return currentBar.getLow();
            case VOLUME_INDEX:
               return currentBar.getVolume();
            case TICKS_INDEX:
               return (double) currentBar.getTickCount();
            case VOLUME_ASK_INDEX:
               return currentBar.getVolumeAsk();
            case TIME_CLOSE_INDEX:
               return (double) currentBar.getEndTime();
            default:
               throw new NoWhenBranchMatchedException();
         }
      }
      return 0.0D;
   }

   public final int getPeriod() {
      return this.timeFrameInfo.getPeriodValue();
   }

   /**
    * Inclusive search, so it returns the bar at or before time; compare getBarTimeIndex, which
    * returns the bar at or after it.
    */
   public final int indexOfTime(long time) {
      return this.searchTimeIndex(time, 0, this.bars.size() - 1);
   }

   /**
    * Binary search that returns the index only where an element equal to baseInterval is met on
    * the search path, and -1 otherwise.
    */
   public final int indexOf(List<ChartBar> collection, ChartBar baseInterval) {
      Intrinsics.checkNotNullParameter(collection, "collection");
      Intrinsics.checkNotNullParameter(baseInterval, "baseInterval");
      return this.indexOfRange(collection, baseInterval, 0, collection.size() - 1);
   }

   public final int indexOfRange(List<ChartBar> collection, ChartBar baseInterval, int start, int end) {
      Intrinsics.checkNotNullParameter(collection, "collection");
      Intrinsics.checkNotNullParameter(baseInterval, "baseInterval");
      if (start > end) {
         return -1;
      }
      int middle = (end - start) / 2 + start;
      ChartBar base = CollectionsKt.getOrNull(collection, middle);
      if (base == null) {
         return -1;
      }
      if (Intrinsics.areEqual(baseInterval, base)) {
         return middle;
      }
      // compareTo greater than zero sends the search to the lower half, so the list's order must
      // agree with ChartBar.compareTo in that direction for matches to be found.
      return baseInterval.compareTo(base) > 0 ? this.indexOfRange(collection, baseInterval, start, middle - 1) : this.indexOfRange(collection, baseInterval, middle + 1, end);
   }

   public final ChartBar getBar(int index) {
      return index >= 0 && index < this.bars.size() ? this.bars.get(index) : null;
   }

   /**
    * Positive periods go to rebuildBars, with an empty list for empty input; negative ones go to
    * aggregateBars, grouping abs(period) source bars per result bar.
    */
   public final List<ChartBar> buildHistory(List<ChartBar> baseHistory, int period, SymbolInfo baseInstrument, QuoteType itemType, Calendar instrumentCalendar) {
      Intrinsics.checkNotNullParameter(baseHistory, "baseHistory");
      Intrinsics.checkNotNullParameter(itemType, "itemType");
      Intrinsics.checkNotNullParameter(instrumentCalendar, "instrumentCalendar");
      if (period > 0) {
         if (baseHistory.size() > 0) {
            return this.rebuildBars(baseHistory, period, baseInstrument, itemType, instrumentCalendar);
         }
         return new ArrayList<ChartBar>();
      }
      return this.aggregateBars(baseHistory, period, itemType);
   }

   /**
    * Holds a quote while the cache is paused; it stores quote.copy() with its level and drops it
    * if the queue is full.
    */
   public final void enqueueQuote(QuoteData quote, QuoteLevel subscribeLevel) {
      Intrinsics.checkNotNullParameter(quote, "quote");
      Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
      this.pendingQuotes.offer(new CacheQuote(quote.copy(), subscribeLevel));
   }

   /**
    * The load runs on the executor, behind any quote or delivery already queued there.
    */
   public final void requestHistory(HistoryRequest historyParams) {
      Intrinsics.checkNotNullParameter(historyParams, "historyParams");
      ChartBarCache cache = this;
      this.executor.execute(() -> restartHistory(cache, historyParams));
   }

   public final void setListener(ChartListener listener) {
      this.listener = listener;
   }

   /**
    * Duplicates are detected by identity, so the same renderer is never registered twice.
    */
   public final void addIndicator(IndicatorRenderer indicator) {
      Intrinsics.checkNotNullParameter(indicator, "indicator");
      for (IndicatorRenderer existing : this.indicators) {
         if (existing == indicator) {
            return;
         }
      }

      this.indicators.add(indicator);
   }

   /**
    * Installs delivered bars: near-duplicate daily bars are removed from data in place, the valid
    * ones copied, and the copy merged with the current bars before it replaces them. Empty data
    * changes nothing; data that filters down to nothing empties the cache. Indicators are then
    * reset and the listener gets onClose.
    */
   public final void setData(List<ChartBar> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      if (data.size() > 0) {
         this.removeNearDuplicates(data);
         List<ChartBar> filtered = this.filterValid(data);
         if (filtered.size() > 0) {
            List<ChartBar> currentBars = this.bars;
            Intrinsics.checkNotNullExpressionValue(currentBars, "this.nonEmptyCashArray");
            filtered = this.mergeBars(currentBars, filtered);
         }

         // bars now refers to a synchronized view of the list built by filterValid.
         this.setBars(Collections.synchronizedList(filtered));
         if (filtered.size() > 0) {
            // baseTime follows the new first bar so timeForIndex stays consistent with the
            // installed list.
            this.baseTime = filtered.get(0).getStartTime();
         }

         this.refreshIndicators();
      }
   }

   /**
    * Callback from HistoryLoader; locks on this instance only, drops the finished loader and
    * queues the conversion on the executor so it runs in order with quote updates.
    */
   @Override
   public synchronized void deliver(List<AggregationPair> historyHolders, HistoryLoader historyLoader, HistoryRequest historyParams, Short shortKey, Long longKey, boolean isFull) {
      Intrinsics.checkNotNullParameter(historyHolders, "historyHolders");
      Intrinsics.checkNotNullParameter(historyLoader, "historyLoader");
      Intrinsics.checkNotNullParameter(historyParams, "historyParams");
      this.historyLoaders.remove(historyLoader);
      ChartBarCache cache = this;
      this.executor.execute(() -> applyHistory(historyParams, cache, shortKey, longKey, isFull, historyHolders));
   }

   /**
    * Unpausing feeds the instrument's current calculated quote through onQuoteLevel at QUOTE_IDBM,
    * so the chart catches up with the price once history is installed.
    */
   public final void setPaused(boolean paused) {
      this.paused = paused;
      if (!paused) {
         SymbolInfo instrument = this.getInstrument();
         if (instrument != null) {
            QuoteData lastQuote = instrument.getPrimaryCalc();
            if (lastQuote != null) {
               this.onQuoteLevel(lastQuote, QuoteLevel.QUOTE_IDBM);
            }
         }
      }
   }

   /**
    * Half-open search, so for a time after the last bar this returns bars.size().
    */
   public final int getBarTimeIndex(long time) {
      return this.findTimeIndex(time, 0, this.bars.size());
   }

   /**
    * Returns the start time of the bar at index, or -1 when index is outside the list.
    */
   public final long getBarTime(int index) {
      long result = -1L;
      if (index >= 0 && index < this.bars.size()) {
         if (index < this.bars.size()) {
            result = this.bars.get(index).getStartTime();
         } else if (this.getPeriod() > 0) {
            result = this.timeForIndex(index);
         }
      }

      return result;
   }

   public final com.lorrerel.profinanceapi.model2.ChartType getQuoteType() {
      return this.timeFrameInfo.getDataType();
   }

   /**
    * Trade feed: a quote is used only for TRADE history when the period isn't minute-based or the
    * instrument isn't quote-based, and only for this chart's symbol. It is applied on the
    * executor, or queued while paused.
    */
   public final void onQuoteUpdate(QuoteData quote, QuoteLevel subscribeLevel) {
      Intrinsics.checkNotNullParameter(quote, "quote");
      Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
      if (this.timeFrameInfo.getHistoryType() == QuoteType.TRADE && (!PeriodUtils.INSTANCE.isMinuteBased(this.timeFrameInfo.getPeriodValue()) || !quote.getSymbol().getInstrumentType().isQuoteBased())) {
         if (Intrinsics.areEqual(quote.getSymbol().getSymbolId(), this.timeFrameInfo.getSymbolID())) {
            if (!this.paused) {
               this.scheduleQuote(quote, subscribeLevel);
            } else {
               this.enqueueQuote(quote, subscribeLevel);
            }
         }
      } else if (!this.paused) {
         // A quote this chart doesn't use still sends onClose to the listener while the cache is
         // running.
         this.notifyCompleted();
      }
   }

   /**
    * Issues a history request and tags it with a fresh id that applyHistory matches against
    * pendingRequestId. A previous history time overrides the requested start, so only newer bars
    * are fetched; an empty range, an unknown symbol or an unknown instrument resends the current
    * bars instead, which also unpauses. Unsupported periods are swapped for computeStep's base
    * period, the bars being rebuilt in applyHistory.
    */
   public final void loadHistory(HistoryRequest historyParams) {
      Intrinsics.checkNotNullParameter(historyParams, "historyParams");
      AppContainer sessionManager = ApiManager.INSTANCE.getSessionManager();
      this.pendingRequestId = SequenceUtils.nextId();
      historyParams.setRequestId(this.pendingRequestId);
      if (historyParams.getForceReload()) {
         // A forced reload starts from an empty list and forgets the last history time, so the
         // request keeps its own from time.
         this.bars = Collections.synchronizedList(new ArrayList<ChartBar>());
         this.lastHistoryTime = 0L;
      }

      long lastHistoryTime = this.lastHistoryTime;
      if (lastHistoryTime != 0L) {
         historyParams.setFromTime(lastHistoryTime);
      }

      // Example: to 1,000 and from 1,000 leave nothing to fetch, so the current bars are just
      // resent.
      if (historyParams.getToTime() <= historyParams.getFromTime()) {
         this.refresh();
         return;
      }

      HistoryRequest2 requestFrame = historyParams.getTimeFrameInfo();
      if (!this.supportsTimeFrame(requestFrame != null ? requestFrame.getPeriodValue() : this.getPeriod())) {
         HistoryRequest2 targetFrame = historyParams.getTimeFrameInfo();
         if (targetFrame != null) {
            HistoryRequest2 currentFrame = historyParams.getTimeFrameInfo();
            targetFrame.setPeriodValue(this.computeStep(currentFrame != null ? currentFrame.getPeriodValue() : this.getPeriod()).getPeriod());
         }
      }

      SymbolID symbolId = historyParams.getSymbolID();
      if (symbolId == null) {
         List<ChartBar> currentBars = this.bars;
         Intrinsics.checkNotNullExpressionValue(currentBars, "nonEmptyCashArray");
         this.notifyData(currentBars, true);
         return;
      }

      SymbolInfo instrument = (SymbolInfo) sessionManager.getContainer().getSymbolInfos().get(symbolId);
      if (instrument == null) {
         List<ChartBar> currentBars = this.bars;
         Intrinsics.checkNotNullExpressionValue(currentBars, "nonEmptyCashArray");
         this.notifyData(currentBars, true);
         return;
      }

      HistoryRequest2 cacheFrame = historyParams.getTimeFrameInfo();
      Integer symbolCacheId;
      if (cacheFrame != null) {
         // The spread plan of the request's account (HistoryRequest2 carries no plan id).
         Position account = sessionManager.getAccountRepository().find(historyParams.getAccountID());
         symbolCacheId = account != null ? Integer.valueOf(account.getInstrumentId()) : null;
      } else {
         symbolCacheId = null;
      }

      SymbolCache symbolCache;
      PriceCalculator levelAdjuster;
      if (symbolCacheId != null && (symbolCache = (SymbolCache) sessionManager.getContainer().getSymbolCaches().get(symbolCacheId)) != null) {
         levelAdjuster = symbolCache.resolveSymbol(instrument);
      } else {
         levelAdjuster = null;
      }

      // The request is marked cache-only when a spread calculator exists, the period isn't 0, and
      // the history side is BID or ASK while the calculator fixes a side other than that one and
      // isn't NOT_FIXED.
      if (levelAdjuster != null) {
         HistoryRequest2 periodFrame = historyParams.getTimeFrameInfo();
         if (!(periodFrame != null && periodFrame.getPeriodValue() == 0)) {
            HistoryRequest2 bidFrame = historyParams.getTimeFrameInfo();
            if ((bidFrame != null ? bidFrame.getHistoryType() : null) != QuoteType.BID || levelAdjuster.getFixingType() == FixedPriceSide.BID || levelAdjuster.getFixingType() == FixedPriceSide.NOT_FIXED) {
               HistoryRequest2 askFrame = historyParams.getTimeFrameInfo();
               if ((askFrame != null ? askFrame.getHistoryType() : null) == QuoteType.ASK && levelAdjuster.getFixingType() != FixedPriceSide.ASK && levelAdjuster.getFixingType() != FixedPriceSide.NOT_FIXED) {
                  historyParams.setCacheOnly(true);
               }
            } else {
               historyParams.setCacheOnly(true);
            }
         }
      }

      // The loader is kept in historyLoaders until deliver removes it.
      HistoryLoader loader = new HistoryLoader((HistoryDelegate) this);
      this.historyLoaders.add(loader);
      loader.requestHistory(historyParams);
   }

   /**
    * Unlike addIndicator, this matches by equals and removes only the first match.
    */
   public final void removeIndicator(IndicatorRenderer indicator) {
      Intrinsics.checkNotNullParameter(indicator, "indicator");
      Iterator<IndicatorRenderer> it = this.indicators.iterator();
      Intrinsics.checkNotNullExpressionValue(it, "indicators.iterator()");

      while (it.hasNext()) {
         if (Intrinsics.areEqual(it.next(), indicator)) {
            it.remove();
            break;
         }
      }
   }

   /**
    * Returns the end time of the bar at index, or -1 when index is outside the list.
    */
   public final long getBarEnd(int index) {
      long result = -1L;
      if (index >= 0 && index < this.bars.size()) {
         if (index < this.bars.size()) {
            result = this.bars.get(index).getEndTime();
         } else if (this.getPeriod() > 0) {
            result = this.timeForIndex(index) + ChartBar.Companion.getPeriodMillis(this.getPeriod());
         }
      }

      return result;
   }

   public final QuoteType getItemType() {
      return this.timeFrameInfo.getHistoryType();
   }

   /**
    * Quote and IDBM feed: accepted for level 1 quotes on non-TRADE history, or for IDBM quotes on
    * minute-based periods when the quote has an open time other than -1 or the history isn't
    * TRADE. Matching quotes for this symbol are applied or queued exactly as in onQuoteUpdate.
    */
   public final void onQuoteLevel(QuoteData quote, QuoteLevel subscribeLevel) {
      Intrinsics.checkNotNullParameter(quote, "quote");
      Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
      if (this.timeFrameInfo.getHistoryType() != QuoteType.TRADE && subscribeLevel == QuoteLevel.QUOTE_LEVEL1 || subscribeLevel == QuoteLevel.QUOTE_IDBM && PeriodUtils.INSTANCE.isMinuteBased(this.timeFrameInfo.getPeriodValue()) && (quote.getOpenTime() != -1L || this.timeFrameInfo.getHistoryType() != QuoteType.TRADE)) {
         if (Intrinsics.areEqual(quote.getSymbol().getSymbolId(), this.timeFrameInfo.getSymbolID())) {
            if (!this.paused) {
               this.scheduleQuote(quote, subscribeLevel);
            } else {
               this.enqueueQuote(quote, subscribeLevel);
            }
         }
      } else if (!this.paused) {
         this.notifyCompleted();
      }
   }

   /**
    * Splits a period the server can't serve into a base period to request and a bar count. A
    * non-negative base period is returned with its bar count; a negative one becomes period 0 with
    * abs(base) as the count, so base -5 gives PeriodStep(0, 5).
    */
   public final PeriodStep computeStep(int period) {
      IntervalSet intervals = IntervalSet.getDefault();
      PeriodUtils periodUtils = PeriodUtils.INSTANCE;
      int resultPeriod = 0;
      PeriodUtils.BasePeriodExtended extended = periodUtils.makeBasePeriod(period, period, 0, intervals);
      int basePeriod = extended.getBasePeriod();
      int multiplier = extended.getBarsCount();
      if (basePeriod >= 0) {
         resultPeriod = basePeriod;
      } else {
         multiplier = Math.abs(basePeriod);
      }

      return new PeriodStep(resultPeriod, multiplier);
   }

   public final Calendar getCalendar() {
      return this.calendar;
   }

   /**
    * applyQuote runs later on the executor, after any task already queued.
    */
   public final void scheduleQuote(QuoteData quote, QuoteLevel subscribeLevel) {
      Intrinsics.checkNotNullParameter(quote, "quote");
      Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
      ChartBarCache cache = this;
      this.executor.execute(() -> applyQuote(quote, subscribeLevel, cache));
   }

   /**
    * Example: baseTime 1,000,000, a periodMillis of 60,000 and index 3 give 1,180,000.
    */
   public final long timeForIndex(int index) {
      return this.baseTime + ChartBar.Companion.getPeriodMillis(this.getPeriod()) * index;
   }

   /**
    * Returns the live synchronized list; per Collections.synchronizedList, iterating it needs a
    * synchronized block on the list, and setData may replace it afterwards.
    */
   public final List<ChartBar> getBars() {
      return this.bars;
   }

   /**
    * Looked up in the session container on every call; null while the symbol is unknown there.
    */
   public final SymbolInfo getInstrument() {
      return (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getContainer().getSymbolInfos().get(this.timeFrameInfo.getSymbolID());
   }

   /**
    * Ends the subscription on collection, at QUOTE_IDBM for TRADE history and QUOTE_LEVEL1
    * otherwise, the levels onQuoteLevel accepts for each type.
    */
   @Override
   protected final void finalize() {
      if (this.timeFrameInfo.getHistoryType() == QuoteType.TRADE) {
         ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, this.timeFrameInfo.getSymbolID(), QuoteLevel.QUOTE_IDBM);
      } else {
         ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, this.timeFrameInfo.getSymbolID(), QuoteLevel.QUOTE_LEVEL1);
      }
   }

   public final ArrayList<HistoryLoader> getHistoryLoaders() {
      return this.historyLoaders;
   }

   public final long getLastHistoryTime() {
      return this.lastHistoryTime;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   /**
    * Used after a bar is added: each renderer recalculates, then redraws.
    */
   public final void updateIndicators() {
      for (IndicatorRenderer indicator : this.indicators) {
         indicator.recalculate();
         indicator.redraw();
      }
   }

   /**
    * Redraw only, for updates that added no bar.
    */
   public final void redrawIndicators() {
      for (IndicatorRenderer indicator : this.indicators) {
         indicator.redraw();
      }
   }

   /**
    * Empties the list in place; baseTime and lastHistoryTime keep their values.
    */
   public final void clear() {
      this.bars.clear();
   }

   // replays quotes queued while history was loading, skipping those the history already covers
   public final void drainQuotes() {
      Short shortKey = this.shortKey;
      Long longKey = this.longKey;

      while (!this.pendingQuotes.isEmpty()) {
         CacheQuote pending = this.pendingQuotes.remove();
         // A quote survives only if its bar starts no earlier than longKey and its sequence is
         // strictly newer than shortKey by ShortOrder; with either key null, all are replayed.
         if (shortKey != null && longKey != null) {
            boolean newerTime = longKey.longValue() <= pending.getQuote().getBarStartTime();
            // The quote's sequence is wire field 439, which QuoteUpdater stores as decimalPlaces
            // (the history side reads the same field as QuoteMessage.getQuantity()).
            boolean newerSequence = shortOrder.compare(pending.getQuote().getDecimalPlaces(), shortKey.shortValue()) > 0;
            if (!(newerSequence && newerTime)) {
               continue;
            }
         }

         // Replayed quotes go through scheduleQuote even though the cache may still be paused.
         this.scheduleQuote(pending.getQuote(), pending.getSubscribeLevel());
      }
   }

   /**
    * Sends the current bars back through notifyData as a partial update, so they are re-filtered
    * and re-installed, queued quotes replayed and the cache unpaused.
    */
   public final void refresh() {
      List<ChartBar> currentBars = this.bars;
      Intrinsics.checkNotNullExpressionValue(currentBars, "nonEmptyCashArray");
      this.notifyData(currentBars, false);
   }

   /**
    * Orders 16-bit sequence numbers that wrap around, exposed through the static shortOrder field.
    */
   public static final class ShortOrder {
      private ShortOrder() {
      }

      /**
       * Takes a marker that is ignored; shortOrder passes null.
       */
      public ShortOrder(DefaultConstructorMarker marker) {
         this();
      }

      // compares wrapping sequence numbers
      public final int compare(short a, short b) {
         if (a == b) {
            return 0;
         } else {
            int distance = Math.abs(a - b);
            int wrappedDistance = 65534 - distance;
            return a < b ? (distance < wrappedDistance ? -1 : 1) : (distance >= wrappedDistance ? -1 : 1);
         }
      }

      /**
       * Returns the same static lock that applyQuote and notifyData hold.
       */
      public final Object getLock() {
         return ChartBarCache.getLock();
      }
   }

   /**
    * Result of computeStep: the base period to request and the number of bars per chart bar;
    * applyHistory treats a step of 1 as needing no local rebuild.
    */
   public static final class PeriodStep {
      private final int period;
      private final int step;

      public PeriodStep(int period, int step) {
         this.period = period;
         this.step = step;
      }

      public final int getPeriod() {
         return this.period;
      }

      public final int getStep() {
         return this.step;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ChartBarCache.PeriodStep)) {
            return false;
         } else {
            ChartBarCache.PeriodStep step = (ChartBarCache.PeriodStep) other;
            if (this.period != step.period) {
               return false;
            } else {
               return this.step == step.step;
            }
         }
      }

      @Override
      public int hashCode() {
         return Integer.hashCode(this.period) * 31 + Integer.hashCode(this.step);
      }

      @Override
      public String toString() {
         return "PeriodStep(period=" + this.period + ", step=" + this.step + ")";
      }
   }

   /**
    * Pair returned by correctStartIndex: the base-list index in sourceIndex and the other-list
    * index in insertIndex, whatever list each caller passes as base.
    */
   public static final class CorrectStartIndex {
      private final int sourceIndex;
      private final int insertIndex;

      public CorrectStartIndex(int sourceIndex, int insertIndex) {
         this.sourceIndex = sourceIndex;
         this.insertIndex = insertIndex;
      }

      public final int getSourceIndex() {
         return this.sourceIndex;
      }

      public final int getInsertIndex() {
         return this.insertIndex;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ChartBarCache.CorrectStartIndex)) {
            return false;
         } else {
            ChartBarCache.CorrectStartIndex index = (ChartBarCache.CorrectStartIndex) other;
            if (this.sourceIndex != index.sourceIndex) {
               return false;
            } else {
               return this.insertIndex == index.insertIndex;
            }
         }
      }

      @Override
      public int hashCode() {
         return Integer.hashCode(this.sourceIndex) * 31 + Integer.hashCode(this.insertIndex);
      }

      @Override
      public String toString() {
         return "CorrectStartIndex(sourceIndex=" + this.sourceIndex + ", insertIndex=" + this.insertIndex + ")";
      }
   }

   /**
    * Result of buildExtendedBar: from is the next unread source index and baseInterval the merged
    * bar.
    */
   public static final class ExtendedBar {
      private final int from;
      private final ChartBar baseInterval;

      public ExtendedBar(int from, ChartBar baseInterval) {
         Intrinsics.checkNotNullParameter(baseInterval, "baseInterval");
         this.from = from;
         this.baseInterval = baseInterval;
      }

      public final int getFrom() {
         return this.from;
      }

      public final ChartBar getBaseInterval() {
         return this.baseInterval;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ChartBarCache.ExtendedBar)) {
            return false;
         } else {
            ChartBarCache.ExtendedBar bar = (ChartBarCache.ExtendedBar) other;
            if (this.from != bar.from) {
               return false;
            } else {
               return Intrinsics.areEqual(this.baseInterval, bar.baseInterval);
            }
         }
      }

      @Override
      public int hashCode() {
         return Integer.hashCode(this.from) * 31 + this.baseInterval.hashCode();
      }

      @Override
      public String toString() {
         return "ExtendedBar(from=" + this.from + ", baseInterval=" + this.baseInterval + ")";
      }
   }
}
