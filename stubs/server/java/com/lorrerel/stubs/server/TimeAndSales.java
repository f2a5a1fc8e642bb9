package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.QuoteMessage;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): the trades of an instrument (the
 * history the time-and-sales screen asks for with the tick period code), computed from the price
 * walk, and the live trades (quote level 3) the walk makes after it.
 *
 * A trade happens every TRADE_SECONDS of walk time at the walk's mid price then; its size in smallest
 * lots is one more than the price steps the walk moved since the trade before (a busy market trades more).
 */
final class TimeAndSales {
    /** The period code of a history request for single trades rather than bars. */
    static final short TICKS = 8;
    private static final long TRADE_MS = 7000L;

    private TimeAndSales() {
    }

    /** The trades from from to to (at most now), the newest limit of them, newest first when descending. */
    static ResponseListMessage trades(int requestId, ServerData.Instrument instrument, long from, long to, int limit, boolean descending) {
        long last = lastTrade(Math.min(to, System.currentTimeMillis()));
        long first = Math.max(from, limit > 0 ? last - (limit - 1) * TRADE_MS : from);
        List<QuoteMessage> trades = new ArrayList<>();
        for (long t = Math.floorDiv(first + TRADE_MS - 1, TRADE_MS) * TRADE_MS; t <= last; t += TRADE_MS) {
            double[] priceAndSize = trade(instrument, t);
            QuoteMessage trade = new QuoteMessage();
            trade.setField(FixField.FIELD_TIMESTAMP, t);
            trade.setField(FixField.FIELD_PRICE, priceAndSize[0]);
            trade.setField(FixField.FIELD_VOLUME, priceAndSize[1]);
            trades.add(trade);
        }
        if (descending) {
            Collections.reverse(trades);
        }
        ResponseListMessage answer = new ResponseListMessage();
        answer.setRequestId(requestId);
        for (QuoteMessage trade : trades) {
            answer.addChild(trade);
        }
        answer.setField(FixField.FIELD_RESPONCE_END, true);
        return answer;
    }

    /** The time of the last trade at or before now. */
    static long lastTrade(long now) {
        return Math.floorDiv(now, TRADE_MS) * TRADE_MS;
    }

    /** The trade at walk time t: its price and its size in units (the screen divides by the contract size to show lots). */
    static double[] trade(ServerData.Instrument instrument, long t) {
        double tick = Math.pow(10, -instrument.precision);
        double lot = (instrument.minLot > 0 ? instrument.minLot : 1) * (instrument.lotSize > 0 ? instrument.lotSize : 1);
        double price = PriceWalk.round(PriceWalk.mid(instrument, t), instrument.precision);
        double before = PriceWalk.round(PriceWalk.mid(instrument, t - TRADE_MS), instrument.precision);
        return new double[] {price, lot * (1 + Math.min(Math.round(Math.abs(price - before) / tick), 50))};
    }

    /** The units traded from the first trade after from up to now. */
    static double volume(ServerData.Instrument instrument, long from, long now) {
        double volume = 0;
        for (long t = lastTrade(from) + TRADE_MS; t <= now; t += TRADE_MS) {
            volume += trade(instrument, t)[1];
        }
        return volume;
    }

    /** The live trades after the one at since up to now (type 103): price in the bid, size in the ask, time in the order count, venue code in the code. */
    static List<MessageBase> since(ServerData.Instrument instrument, long since, long now) {
        List<MessageBase> trades = new ArrayList<>();
        for (long t = since + TRADE_MS; t <= lastTrade(now); t += TRADE_MS) {
            double[] priceAndSize = trade(instrument, t);
            MessageBase trade = new MessageBase();
            trade.setMsgType(103);
            trade.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
            trade.setField(FixField.FIELD_ROUTE_ID, instrument.route);
            trade.setField(FixField.FIELD_BID, priceAndSize[0]);
            trade.setField(FixField.FIELD_ASK, priceAndSize[1]);
            trade.setField(FixField.FIELD_ORDER_COUNT, t);
            if (instrument.venue > 0) {
                trade.setField(FixField.FIELD_CODE, String.valueOf(instrument.venue));
            }
            trades.add(trade);
        }
        return trades;
    }
}
