package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.AltOrderInfo;
import com.lorrerel.profinanceapi.messages.BasicOrderInfo;
import com.lorrerel.profinanceapi.messages.DealGroupAlt;
import com.lorrerel.profinanceapi.messages.FeeSchedule2;
import com.lorrerel.profinanceapi.messages.OrderEntry;
import com.lorrerel.profinanceapi.messages.OrderEntry2;
import com.lorrerel.profinanceapi.messages.Position;
import com.lorrerel.profinanceapi.messages.PositionList;
import com.lorrerel.profinanceapi.messages.PriceListEntry;
import com.lorrerel.profinanceapi.messages.PriceListGroup;
import com.lorrerel.profinanceapi.messages.ResultList;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.types.TimePeriod;
import com.lorrerel.profinanceapi.types.TriggerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): a screener's results, computed from the
 * price walk of its instruments over the day so far (or, for the heatmap, also 15 minutes ago for
 * the delayed view), in the message the app's AlgorithmCache reads for the screener's kind:
 * most traded (506, by the day's tick count), heatmap (510, the change since the day's open and
 * the market capitalization), gainers and losers (505, the day's change), new highs and lows
 * (456, a price at the day's high or low, each instrument's high or low once, when it touches it:
 * the app keeps them as a running feed) and top volume (503, the day's tick volume). Each entry
 * names the instrument, its route and, as the app's entitlement check reads it, the instrument
 * again in the currency-id field.
 */
final class Screeners {
    static final int MOST_TRADED = 5;
    static final int HEATMAP = 6;
    static final int GAINERS_LOSERS = 1;
    static final int HIGH_LOW = 0;
    static final int TOP_VOLUME = 3;
    /** How long the delayed view of the heatmap lags. */
    static final long DELAY_MS = 15 * 60000L;
    /** How close to the day's high or low a price counts as at it, as a share of the day's range. */
    static final double AT_EXTREME = 0.1;

    private Screeners() {
    }

    /**
     * The results message of the screener at the time, or null for a kind it has none of; its highs
     * and lows leave out those in sent (the "id high" and "id low" a subscription was sent), which it adds to.
     */
    static MessageBase results(ServerData data, Research.Screener screener, long now, java.util.Set<String> sent) {
        List<ServerData.Instrument> instruments = instruments(data, screener);
        MessageBase message = new MessageBase();
        message.setField(PFixField.FIELD_ALGORITHM_ID, screener.id);
        switch (screener.type) {
            case MOST_TRADED: {
                message.setMsgType(506);
                message.setField(PFixField.FIELD_STATUS_CODE, limit(screener, instruments));
                ResultList list = new ResultList();
                for (ServerData.Instrument instrument : instruments) {
                    OrderEntry2 entry = new OrderEntry2();
                    entry(entry, instrument);
                    entry.setField(PFixField.FIELD_TRADES_COUNT, ticks(instrument, dayStart(now), now));
                    entry.setField(PFixField.FIELD_PRICE, PriceWalk.bid(instrument, now));
                    list.addChild(entry);
                }
                message.addChild(list);
                return message;
            }
            case HEATMAP: {
                message.setMsgType(510);
                for (ServerData.Instrument instrument : instruments) {
                    Research.InstrumentResearch research = data.research.instruments.get(instrument.symbol);
                    double weight = research != null && research.marketCap != null ? research.marketCap : 0;
                    // live (level 3) values and delayed ones
                    message.addChild(tile(new AltOrderInfo(), instrument, change(instrument, now), weight));
                    message.addChild(tile(new BasicOrderInfo(), instrument, change(instrument, now - DELAY_MS), weight));
                }
                return message;
            }
            case GAINERS_LOSERS: {
                message.setMsgType(505);
                message.setField(PFixField.FIELD_LIMIT, limit(screener, instruments));
                DealGroupAlt group = new DealGroupAlt();
                group.addChild(period());
                for (ServerData.Instrument instrument : instruments) {
                    double change = change(instrument, now);
                    OrderEntry entry = new OrderEntry();
                    entry(entry, instrument);
                    entry.setField(PFixField.FIELD_CHANGE, change);
                    entry.setField(PFixField.FIELD_PRICE, PriceWalk.bid(instrument, now));
                    // 0 a gainer, 1 a loser (AlgorithmCache.splitAlgorithms)
                    entry.setField(PFixField.FIELD_DIRECTION, change >= 0 ? 0 : 1);
                    group.addChild(entry);
                }
                message.addChild(group);
                return message;
            }
            case HIGH_LOW: {
                message.setMsgType(456);
                PositionList list = new PositionList();
                for (ServerData.Instrument instrument : instruments) {
                    double[] day = PriceWalk.bar(instrument, dayStart(now), now, -1);
                    double bid = PriceWalk.bid(instrument, now);
                    double range = Math.max(day[1] - day[2], Math.pow(10, -instrument.precision));
                    TriggerType trigger = bid >= day[1] ? TriggerType.BREAKING_HIGH : bid >= day[1] - range * AT_EXTREME ? TriggerType.TOUCH_HIGH
                            : bid <= day[2] ? TriggerType.BREAKING_LOW : bid <= day[2] + range * AT_EXTREME ? TriggerType.TOUCH_LOW : null;
                    boolean high = trigger == TriggerType.BREAKING_HIGH || trigger == TriggerType.TOUCH_HIGH;
                    if (trigger == null || !sent.add(instrument.id + (high ? " high" : " low"))) {
                        continue;
                    }
                    Position entry = new Position();
                    entry(entry, instrument);
                    entry.setField(PFixField.FIELD_TRIGGER_TYPE, (byte) trigger.getKey());
                    entry.setField(PFixField.FIELD_CHANGE, change(instrument, now));
                    entry.setField(PFixField.FIELD_PRICE, bid);
                    list.addChild(entry);
                }
                message.addChild(list);
                return message;
            }
            case TOP_VOLUME: {
                message.setMsgType(503);
                message.setField(PFixField.FIELD_STATUS_CODE, limit(screener, instruments));
                PriceListGroup list = new PriceListGroup();
                for (ServerData.Instrument instrument : instruments) {
                    PriceListEntry entry = new PriceListEntry();
                    entry.setField(PFixField.FIELD_ID, instrument.id);
                    entry.setField(PFixField.FIELD_SOURCE_ID, instrument.route);
                    entry.setField(PFixField.FIELD_CURRENCY_ID, (int) instrument.id);
                    entry.setField(PFixField.FIELD_PRICE, PriceWalk.bid(instrument, now));
                    entry.setField(PFixField.FIELD_VOLUME, (double) ticks(instrument, dayStart(now), now));
                    list.addChild(entry);
                }
                message.addChild(list);
                return message;
            }
            default:
                return null;
        }
    }

    /** The instruments a screener covers: its own, and those of its lists. */
    static List<ServerData.Instrument> instruments(ServerData data, Research.Screener screener) {
        List<String> symbols = new ArrayList<>(screener.instruments);
        for (long id : screener.lists) {
            for (Research.InstrumentList list : data.research.lists) {
                if (list.id == id) {
                    symbols.addAll(list.instruments);
                }
            }
        }
        List<ServerData.Instrument> instruments = new ArrayList<>();
        for (String symbol : symbols) {
            ServerData.Instrument instrument = data.instrument(symbol);
            if (instrument != null && !instruments.contains(instrument)) {
                instruments.add(instrument);
            }
        }
        return instruments;
    }

    /** The day's change so far in percent: from the day's opening bid to the bid at the time. */
    static double change(ServerData.Instrument instrument, long time) {
        double open = PriceWalk.bid(instrument, dayStart(time));
        return (PriceWalk.bid(instrument, time) - open) / open * 100;
    }

    /** The number of price changes of one tick or more over the range, counted on the walk's minute steps. */
    static long ticks(ServerData.Instrument instrument, long from, long to) {
        double tick = Math.pow(10, -instrument.precision);
        long count = 0;
        double last = PriceWalk.bid(instrument, from);
        for (long t = from + 60000; t <= to; t += 60000) {
            double bid = PriceWalk.bid(instrument, t);
            count += Math.round(Math.abs(bid - last) / tick);
            last = bid;
        }
        return count;
    }

    static long dayStart(long time) {
        return Math.floorDiv(time, ResearchWeb.DAY) * ResearchWeb.DAY;
    }

    private static int limit(Research.Screener screener, List<ServerData.Instrument> instruments) {
        return screener.limit > 0 ? screener.limit : instruments.size();
    }

    /** The instrument, its route and, for the entitlement check, the instrument in the currency-id field. */
    private static void entry(Record entry, ServerData.Instrument instrument) {
        entry.setField(PFixField.FIELD_INSTRUMENT_ID, (int) instrument.id);
        entry.setField(PFixField.FIELD_SOURCE_ID, instrument.route);
        entry.setField(PFixField.FIELD_CURRENCY_ID, (int) instrument.id);
    }

    /** A heatmap tile: instrument (order id), route (quantity), change (price) and weight (stop price), as OrderInfo reads them. */
    private static Record tile(Record tile, ServerData.Instrument instrument, double change, double weight) {
        tile.setField(PFixField.FIELD_ORDER_ID, instrument.id);
        tile.setField(PFixField.FIELD_QUANTITY, instrument.route);
        tile.setField(PFixField.FIELD_PRICE, change);
        tile.setField(PFixField.FIELD_STOP_PRICE, weight);
        return tile;
    }

    /** The one period of the day's results (one day). */
    static FeeSchedule2 period() {
        FeeSchedule2 period = new FeeSchedule2();
        period.setField(PFixField.FIELD_PERIOD_TYPE, TimePeriod.DAY.getKey());
        period.setField(PFixField.FIELD_COUNT, 1);
        return period;
    }
}
