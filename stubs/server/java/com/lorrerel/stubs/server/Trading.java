package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.messages.AssetInfo;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.ProductListMessage;
import com.lorrerel.profinanceapi.types.OrderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): what orders, cancels, modifications and
 * closes do to the kept accounts, orders and positions. Each call returns the messages that tell
 * the app what changed; a market order fills at the current quote of the walk, any other order is
 * kept as working.
 */
final class Trading {
    static final byte BUY = 0;
    static final byte SELL = 1;
    static final byte MARKET = 1;
    static final byte STOP = 2;
    static final byte LIMIT = 3;

    private final ServerData data;

    Trading(ServerData data) {
        this.data = data;
    }

    /**
     * The lots that a cash amount in the account's currency pays for at a price (the side's quote
     * when 0), in whole lot steps (the min lot, as the instrument is sent); 0 when it pays for none
     * or the account or instrument is unknown.
     */
    synchronized double quantityFor(int accountId, long instrumentId, byte side, double cash, double price) {
        ServerData.Account account = data.account(accountId);
        ServerData.Instrument instrument = data.instrument(instrumentId);
        if (account == null || instrument == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        double at = price > 0 ? price : side == BUY ? PriceWalk.ask(instrument, now) : PriceWalk.bid(instrument, now);
        double step = instrument.minLot > 0 ? instrument.minLot : 1;
        double steps = Math.floor(cash / data.inAccountCurrency(instrument.lotSize * at, instrument.currency, account, now) / step + 1e-9);
        return Math.round(steps * step * 1e8) / 1e8;
    }

    /** Places an order for one of the user's accounts; null when the account or instrument is unknown. */
    synchronized List<MessageBase> place(ServerData.User user, int accountId, long instrumentId, byte side, byte type,
                                         double quantity, double price, double stopPrice, Double stopLoss, Double takeProfit,
                                         int validity, long expiry) {
        ServerData.Account account = data.account(accountId);
        ServerData.Instrument instrument = data.instrument(instrumentId);
        if (account == null || instrument == null || !data.ownsAccount(user, accountId) || quantity <= 0) {
            return null;
        }
        long now = System.currentTimeMillis();
        ServerData.Order order = new ServerData.Order();
        order.id = data.nextId();
        order.accountId = accountId;
        order.instrumentId = instrumentId;
        order.route = instrument.route;
        order.side = side;
        order.type = type;
        order.quantity = quantity;
        order.price = price;
        order.stopPrice = stopPrice;
        order.time = now;
        order.validity = validity;
        order.expiry = expiry;
        if (account.restriction != null) {
            // a restricted account may close what it holds (close), but an order that would open a position is refused, with the reason
            order.status = OrderStatus.STATUS_REFUSED.getKey();
            MessageBase refused = Messages.order(order);
            refused.setField(PFixField.FIELD_OPERATION_COMMENT, account.restriction);
            return Collections.singletonList(refused);
        }
        data.book.add(order);
        List<MessageBase> out = new ArrayList<>();
        if (type == MARKET) {
            order.fillPrice = side == BUY ? PriceWalk.ask(instrument, now) : PriceWalk.bid(instrument, now);
            order.price = order.fillPrice;
            order.status = OrderStatus.STATUS_FILLED.getKey();
            ServerData.Position position = new ServerData.Position();
            position.id = data.nextId();
            position.accountId = accountId;
            position.instrumentId = instrumentId;
            position.route = instrument.route;
            position.side = side;
            position.amount = quantity;
            position.openPrice = order.fillPrice;
            position.openTime = now;
            position.stopLoss = stopLoss;
            position.takeProfit = takeProfit;
            data.positions.put(position.id, position);
            order.positionId = position.id;
            // the fill is charged the account's commission
            position.commission = fillCommission(account, instrument, quantity, order.fillPrice, now);
            account.balance -= position.commission;
            Reports.keepTransfer(data, account, "Fee", position.commission);
            out.add(Messages.order(order));
            out.add(Messages.deal(Reports.keep(data, order.id, position, quantity, order.fillPrice, 0, true, position.commission),
                    position, quantity, order.fillPrice, 0, true, position.commission, 0, data.inAccountCurrency(1, instrument.currency, account, now)));
            out.add(Messages.position(position));
            // the stop loss and take profit typed on the ticket become the position's orders, as protect keeps them
            if (stopLoss != null && stopLoss > 0) {
                out.addAll(protect(user, position.id, STOP, stopLoss, 0));
            }
            if (takeProfit != null && takeProfit > 0) {
                out.addAll(protect(user, position.id, LIMIT, takeProfit, 0));
            }
            out.add(Messages.account(data, account, now));
            out.add(Messages.stream(data, account, now));
        } else {
            order.status = OrderStatus.STATUS_NEW.getKey();
            data.orders.put(order.id, order);
            out.add(Messages.order(order));
        }
        return out;
    }

    /**
     * The margin and commission estimate (411) that the ticket asks for (410,
     * MessageFactory.createOrderRequest: a record per side with the route, the amount in lots and
     * the price, under the field names OrderMessage.fillFromOrder writes them). Per side: the
     * margin the order takes in the account's currency (as required margin, negative when taken,
     * and as impact on the margin), the account's commission per lot and on the volume, and the
     * cash left after it (its free margin less that margin and commission: the ticket's "After
     * trade cash" reads FIELD_RG_VALUE). Each
     * record names the account (one of the user's); the request names no instrument: it is the
     * route's one whose quote is nearest the price.
     */
    synchronized MessageBase estimate(ServerData.User user, MessageBase request) {
        ProductListMessage reply = new ProductListMessage();
        reply.setRequestId(request.getRequestId());
        List<Record> sides = request.getChildren(29);
        long now = System.currentTimeMillis();
        for (Record side : sides != null ? sides : List.<Record>of()) {
            int accountId = side.getFieldOrDefault(PFixField.FIELD_ACCOUNT_ID, -1);
            ServerData.Account account = data.ownsAccount(user, accountId) ? data.account(accountId) : null;
            ServerData.Asset asset = account != null ? data.asset(account.currency) : null;
            if (asset == null) {
                continue;
            }
            int route = side.getFieldOrDefault(PFixField.FIELD_ROUTE_ID, -1);
            double price = side.getFieldOrDefault(PFixField.FIELD_STOP_LOSS, 0.0);
            double lots = side.getFieldOrDefault(PFixField.FIELD_AMOUNT, 0.0);
            ServerData.Instrument instrument = null;
            for (ServerData.Instrument candidate : data.instruments) {
                if (candidate.route == route && (instrument == null
                        || Math.abs(price / PriceWalk.mid(candidate, now) - 1) < Math.abs(price / PriceWalk.mid(instrument, now) - 1))) {
                    instrument = candidate;
                }
            }
            if (instrument == null || price <= 0) {
                continue;
            }
            double volume = data.inAccountCurrency(lots * instrument.lotSize * price, instrument.currency, account, now);
            double margin = volume / Math.max(1, account.leverage);
            OrderMessage product = new OrderMessage();
            product.setOperationType(side.getFieldOrDefault(PFixField.FIELD_OPERATION_TYPE, BUY));
            product.setAmount(lots);
            product.setField(PFixField.FIELD_REQUIRED_MARGIN, -margin);
            product.setField(PFixField.FIELD_IMPACT_ON_MARGIN, margin);
            double perLot = lots * account.lotCommission;
            double onVolume = volume * account.volumeCommission / 100;
            product.addChild(commission(asset, CommissionType.PERLOT, perLot));
            product.addChild(commission(asset, CommissionType.PERCENT, onVolume));
            product.setField(PFixField.FIELD_TOTAL_COMMISSION, perLot + onVolume);
            double free = account.balance + data.openProfit(account, now) - data.usedMargin(account);
            product.setField(PFixField.FIELD_RG_VALUE, free - margin - perLot - onVolume);
            reply.addChild(product);
        }
        return reply;
    }

    /** The account's commission on a fill, per lot and on its volume as estimate gives it, in the account's currency. */
    private double fillCommission(ServerData.Account account, ServerData.Instrument instrument, double lots, double price, long now) {
        double volume = data.inAccountCurrency(lots * instrument.lotSize * price, instrument.currency, account, now);
        return lots * account.lotCommission + volume * account.volumeCommission / 100;
    }

    /**
     * The swap an amount of a position took: its instrument's swap of the position's side, in
     * points a lot, for each day's end it was held over, in the account's currency.
     */
    private double swap(ServerData.Position position, ServerData.Instrument instrument, ServerData.Account account, double lots, long now) {
        long days = Math.floorDiv(now, Portfolio.DAY) - Math.floorDiv(position.openTime, Portfolio.DAY);
        double points = position.side == BUY ? instrument.swapBuy : instrument.swapSell;
        return data.inAccountCurrency(days * points * Math.pow(10, -instrument.precision) * lots * instrument.lotSize, instrument.currency, account, now);
    }

    private static AssetInfo commission(ServerData.Asset asset, CommissionType type, double amount) {
        AssetInfo entry = new AssetInfo();
        entry.setField(PFixField.FIELD_ASSET_ID, (int) asset.id);
        entry.setField(PFixField.FIELD_COMMISSION_TYPE, (byte) type.ordinal());
        entry.setField(PFixField.FIELD_PRICE, amount);
        return entry;
    }

    /** Cancels a working order of the user's; null when there is none with that id. */
    synchronized List<MessageBase> cancel(ServerData.User user, long orderId) {
        ServerData.Order order = data.orders.get(orderId);
        if (order == null || !data.ownsAccount(user, order.accountId)) {
            return null;
        }
        data.orders.remove(orderId);
        order.status = OrderStatus.STATUS_CANCELED.getKey();
        List<MessageBase> out = new ArrayList<>();
        out.add(Messages.order(order));
        return out;
    }

    /** Changes the quantity and prices of a working order; a zero leaves that value as it was. */
    synchronized List<MessageBase> modifyOrder(ServerData.User user, long orderId, double quantity, double price, double stopPrice) {
        ServerData.Order order = data.orders.get(orderId);
        if (order == null || !data.ownsAccount(user, order.accountId)) {
            return null;
        }
        if (quantity > 0) {
            order.quantity = quantity;
        }
        if (price > 0) {
            order.price = price;
        }
        if (stopPrice > 0) {
            order.stopPrice = stopPrice;
        }
        order.status = OrderStatus.STATUS_REPLACED.getKey();
        List<MessageBase> out = new ArrayList<>();
        out.add(Messages.order(order));
        order.status = OrderStatus.STATUS_NEW.getKey();
        return out;
    }

    /** Sets or clears the stop loss and take profit of an open position. */
    synchronized List<MessageBase> modifyPosition(ServerData.User user, long positionId, Double stopLoss, Double takeProfit) {
        ServerData.Position position = data.positions.get(positionId);
        if (position == null || !data.ownsAccount(user, position.accountId)) {
            return null;
        }
        position.stopLoss = stopLoss;
        position.takeProfit = takeProfit;
        List<MessageBase> out = new ArrayList<>();
        out.add(Messages.position(position));
        return out;
    }

    /**
     * Keeps the stop loss (order type 2, 4 or 5) or take profit (type 3) order of an open position
     * at the price sent, as the app's Position3.updateOrders builds them, for the quantity sent (the
     * modify screen's quantity; all of the position when 0 or more than it holds); one of each kind
     * per position, so a second one changes the first.
     */
    synchronized List<MessageBase> protect(ServerData.User user, long positionId, byte type, double price, double quantity) {
        ServerData.Position position = data.positions.get(positionId);
        if (position == null || !data.ownsAccount(user, position.accountId)) {
            return null;
        }
        boolean takeProfit = type == LIMIT;
        ServerData.Order order = protection(positionId, takeProfit);
        if (order == null) {
            order = new ServerData.Order();
            order.id = data.nextId();
            order.accountId = position.accountId;
            order.instrumentId = position.instrumentId;
            order.route = position.route;
            order.side = position.side == BUY ? SELL : BUY;
            order.positionId = positionId;
            order.status = OrderStatus.STATUS_NEW.getKey();
            data.orders.put(order.id, order);
            data.book.add(order);
        }
        order.type = type;
        order.quantity = quantity <= 0 || quantity > position.amount ? position.amount : quantity;
        order.price = price;
        order.time = System.currentTimeMillis();
        if (takeProfit) {
            position.takeProfit = price;
        } else {
            position.stopLoss = price;
        }
        List<MessageBase> out = new ArrayList<>();
        out.add(Messages.order(order));
        out.add(Messages.position(position));
        return out;
    }

    /** The kept stop loss or take profit order of a position, null when it has none. */
    private ServerData.Order protection(long positionId, boolean takeProfit) {
        for (ServerData.Order order : data.orders.values()) {
            if (order.positionId == positionId && (order.type == 3) == takeProfit) {
                return order;
            }
        }
        return null;
    }

    /** Closes the given amount of a position (all of it when amount is 0 or more than it holds) at the current quote. */
    synchronized List<MessageBase> close(ServerData.User user, long positionId, double amount) {
        ServerData.Position position = data.positions.get(positionId);
        if (position == null || !data.ownsAccount(user, position.accountId)) {
            return null;
        }
        ServerData.Instrument instrument = data.instrument(position.instrumentId);
        ServerData.Account account = data.account(position.accountId);
        long now = System.currentTimeMillis();
        double closing = amount <= 0 || amount > position.amount ? position.amount : amount;
        double price = position.side == BUY ? PriceWalk.bid(instrument, now) : PriceWalk.ask(instrument, now);
        double direction = position.side == BUY ? 1 : -1;
        double profit = data.inAccountCurrency(direction * (price - position.openPrice) * closing * instrument.lotSize, instrument.currency, account, now);
        // the closing fill is charged the account's commission and realises the swap the closed amount took
        double commission = fillCommission(account, instrument, closing, price, now);
        double swap = swap(position, instrument, account, closing, now);
        account.balance += profit - commission + swap;
        position.commission += commission;
        position.swap = swap(position, instrument, account, position.amount - closing, now);
        Reports.keepTransfer(data, account, "Fee", commission);
        if (swap != 0) {
            Reports.keepTransfer(data, account, "Swap", -swap);
        }
        // in whole hundred-millionths of a lot, so that 0.03 less 0.01 leaves 0.02
        position.amount = Math.round((position.amount - closing) * 1e8) / 1e8;
        if (position.amount <= 0) {
            position.amount = 0;
            position.closePrice = price;
            data.positions.remove(positionId);
        }
        List<MessageBase> out = new ArrayList<>();
        // a closed position's stop loss and take profit orders go with it
        for (boolean takeProfit : new boolean[]{false, true}) {
            ServerData.Order protection = position.amount <= 0 ? protection(positionId, takeProfit) : null;
            if (protection != null) {
                data.orders.remove(protection.id);
                protection.status = OrderStatus.STATUS_CANCELED.getKey();
                out.add(Messages.order(protection));
            }
        }
        // the close is a market order against the position, filled at once, as the app is told of it
        ServerData.Order order = new ServerData.Order();
        order.id = data.nextId();
        order.accountId = position.accountId;
        order.instrumentId = position.instrumentId;
        order.route = position.route;
        order.side = position.side == BUY ? SELL : BUY;
        order.type = MARKET;
        order.quantity = closing;
        order.price = price;
        order.fillPrice = price;
        order.time = now;
        order.positionId = positionId;
        order.status = OrderStatus.STATUS_FILLED.getKey();
        data.book.add(order);
        out.add(Messages.order(order));
        out.add(Messages.deal(Reports.keep(data, order.id, position, closing, price, profit, false, commission),
                position, closing, price, profit, false, commission, swap, data.inAccountCurrency(1, instrument.currency, account, now)));
        out.add(Messages.position(position));
        out.add(Messages.account(data, account, now));
        out.add(Messages.stream(data, account, now));
        MessageBase margin = Messages.balance(data, account);
        if (margin != null) {
            out.add(margin);
        }
        return out;
    }
}
