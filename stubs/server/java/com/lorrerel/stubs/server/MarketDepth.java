package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.QuoteFields;
import com.lorrerel.profinanceapi.messages2.MessageBase;

/**
 * Part of the stand-in trading server (see TradingServer): the market depth (order book) of an
 * instrument, computed from the price walk.
 *
 * The book at a time has LEVELS bid levels going down from the walk's bid and as many ask levels
 * going up from its ask, one spread apart; each level's size grows with its distance from the top
 * and with how far the walk moved over the seconds before (a busy market has a deeper book).
 */
final class MarketDepth {
    static final int LEVELS = 5;

    /** The side byte of a bid level in the app's book; any other value is an ask. */
    private static final byte BID = 1;
    private static final byte ASK = 2;

    private MarketDepth() {
    }

    /** The whole book (type 111, read by the app as an order book snapshot that replaces the one it holds). */
    static MessageBase book(ServerData.Instrument instrument, long now) {
        MessageBase message = new MessageBase();
        message.setMsgType(111);
        message.setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        message.setField(PFixField.FIELD_ROUTE_ID, instrument.route);
        double bid = PriceWalk.bid(instrument, now);
        double ask = PriceWalk.ask(instrument, now);
        double step = Math.max(instrument.spread, Math.pow(10, -instrument.precision));
        for (int level = 0; level < LEVELS; level++) {
            double size = size(instrument, now, level);
            message.addChild(level(2L * level, BID, PriceWalk.round(bid - level * step, instrument.precision), size));
            message.addChild(level(2L * level + 1, ASK, PriceWalk.round(ask + level * step, instrument.precision), size(instrument, now - 1000L, level)));
        }
        return message;
    }

    /** A level's size in lots: one more lot for each level from the top, and one for each spread the walk moved in the 15 s per level before. */
    static double size(ServerData.Instrument instrument, long now, int level) {
        double lot = instrument.minLot > 0 ? instrument.minLot : 1;
        double moved = Math.abs(PriceWalk.mid(instrument, now) - PriceWalk.mid(instrument, now - 15000L * (level + 1)));
        double spreads = moved / Math.max(instrument.spread, Math.pow(10, -instrument.precision));
        return PriceWalk.round(lot * (level + 1 + Math.min(Math.floor(spreads), 20)), 8);
    }

    private static QuoteFields level(long id, byte side, double price, double size) {
        QuoteFields level = new QuoteFields();
        level.setField(PFixField.FIELD_QUOTE_ID, id);
        level.setField(PFixField.FIELD_SIDE, side);
        level.setField(PFixField.FIELD_PRICE, price);
        level.setField(PFixField.FIELD_VOLUME, size);
        return level;
    }
}
