package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages2.QuoteMessage;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): the trades of an instrument (the
 * history the time-and-sales screen asks for with the tick period code), computed from the price
 * walk.
 *
 * A trade happens every TRADE_SECONDS of walk time at the walk's mid price then; its size in lots
 * is one more than the price steps the walk moved since the trade before (a busy market trades more).
 */
final class TimeAndSales {
    /** The period code of a history request for single trades rather than bars. */
    static final short TICKS = 8;
    private static final long TRADE_MS = 7000L;

    private TimeAndSales() {
    }

    /** The trades from from to to (at most now), the newest limit of them, newest first when descending. */
    static ResponseListMessage trades(int requestId, ServerData.Instrument instrument, long from, long to, int limit, boolean descending) {
        long now = System.currentTimeMillis();
        long last = Math.floorDiv(Math.min(to, now), TRADE_MS) * TRADE_MS;
        long first = Math.max(from, limit > 0 ? last - (limit - 1) * TRADE_MS : from);
        double tick = Math.pow(10, -instrument.precision);
        double lot = instrument.minLot > 0 ? instrument.minLot : 1;
        List<QuoteMessage> trades = new ArrayList<>();
        for (long t = Math.floorDiv(first + TRADE_MS - 1, TRADE_MS) * TRADE_MS; t <= last; t += TRADE_MS) {
            double price = PriceWalk.round(PriceWalk.mid(instrument, t), instrument.precision);
            double before = PriceWalk.round(PriceWalk.mid(instrument, t - TRADE_MS), instrument.precision);
            QuoteMessage trade = new QuoteMessage();
            trade.setField(FixField.FIELD_TIMESTAMP, t);
            trade.setField(FixField.FIELD_PRICE, price);
            trade.setField(FixField.FIELD_VOLUME, lot * (1 + Math.min(Math.round(Math.abs(price - before) / tick), 50)));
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
}
