package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): the trading ideas of the data file's
 * "tradingIdeas" block. A session's snapshot carries the idea provider (trading system, type 99)
 * and one signal (type 96) per instrument the block names, computed from the price walk: the side
 * follows the walk over the block's look-back hours (up: buy, down: sell), the entry is the
 * current ask or bid, the stop loss and take profit sit beyond the low and high of that period,
 * and the idea expires the block's hours after now.
 */
final class TradingIdeas {
    /** The "tradingIdeas" block of the data file. */
    static final class Data {
        long systemId;
        String system;
        String analyst;
        String description;
        int hours = 24;
        /** the ideas' order type (Trading.MARKET, STOP, LIMIT) at the entry price, and its time in force (4: GTD, till the idea expires) */
        byte orderType;
        byte timeInForce;
        List<String> symbols = new ArrayList<>();
    }

    private TradingIdeas() {
    }

    static List<MessageBase> snapshot(ServerData data, long now) {
        List<MessageBase> out = new ArrayList<>();
        Data ideas = data.tradingIdeas;
        if (ideas == null) {
            return out;
        }
        MessageBase system = new MessageBase();
        system.setMsgType(99);
        system.setField(PFixField.FIELD_TRADING_SYSTEM_ID, ideas.systemId);
        system.setField(PFixField.FIELD_TRADING_SYSTEM_TYPE, (byte) 1);
        system.setField(PFixField.FIELD_NAME, ideas.system);
        system.setField(PFixField.FIELD_DESCRIPTION, ideas.description);
        system.setField(PFixField.FIELD_EXCHANGE, ideas.analyst);
        system.setField(PFixField.FIELD_SYMBOL, ideas.system);
        out.add(system);
        long period = ideas.hours * 3600_000L;
        for (String symbol : ideas.symbols) {
            ServerData.Instrument instrument = data.instrument(symbol);
            if (instrument != null) {
                out.add(signal(ideas, instrument, now - period, now, period));
            }
        }
        return out;
    }

    private static MessageBase signal(Data ideas, ServerData.Instrument instrument, long from, long now, long period) {
        double[] bar = PriceWalk.bar(instrument, from, now, 0);
        boolean buy = bar[3] >= bar[0];
        double range = Math.max(bar[1] - bar[2], instrument.spread);
        double entry = buy ? PriceWalk.ask(instrument, now) : PriceWalk.bid(instrument, now);
        double stop = buy ? bar[2] - range / 2 : bar[1] + range / 2;
        double target = buy ? entry + 2 * (entry - stop) : entry - 2 * (stop - entry);
        MessageBase message = new MessageBase();
        message.setMsgType(96);
        message.setField(PFixField.FIELD_TRADING_SIGNAL_ID, ideas.systemId * 1000 + instrument.id);
        message.setField(PFixField.FIELD_TRADING_SYSTEM_ID, ideas.systemId);
        message.setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        message.setField(PFixField.FIELD_ROUTE_ID, instrument.route);
        message.setField(PFixField.FIELD_SIDE, (byte) (buy ? 0 : 1));
        message.setField(PFixField.FIELD_ORDER_TYPE, ideas.orderType);
        message.setField(PFixField.FIELD_PRICE, round(entry, instrument.precision));
        message.setField(PFixField.FIELD_STOP_LOSS, round(stop, instrument.precision));
        message.setField(PFixField.FIELD_TAKE_PROFIT, round(target, instrument.precision));
        message.setField(PFixField.FIELD_CREATED_TIME, now);
        message.setField(PFixField.FIELD_EXPIRY, now + period);
        message.setField(PFixField.FIELD_TIME_IN_FORCE, ideas.timeInForce);
        message.setField(PFixField.FIELD_TITLE, instrument.symbol + (buy ? " buy: " : " sell: ")
                + String.format("%+.2f%%", 100 * (bar[3] - bar[0]) / bar[0]) + " in " + ideas.hours + "h");
        message.setField(PFixField.FIELD_COMMENT, instrument.description + ", range " + round(bar[2], instrument.precision)
                + " - " + round(bar[1], instrument.precision));
        message.setField(PFixField.FIELD_ACTIVE, true);
        return message;
    }

    private static double round(double value, int precision) {
        double scale = Math.pow(10, precision);
        return Math.round(value * scale) / scale;
    }
}
