package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages.Tag75Field;
import com.lorrerel.profinanceapi.messages.Tag76Field;
import com.lorrerel.profinanceapi.messages.Tag77Field;
import com.lorrerel.profinanceapi.messages.Tag78Field;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.ReportGroups;
import com.lorrerel.profinanceapi.types.OrderStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in trading server (see TradingServer): the fills it keeps, the reports the app
 * asks for with 472 and gets as 473 (the statement, the filled trades, the order book), and the accounts' margin
 * settings (type 417, one entry per product type of the account). A report is asked either by
 * record id ("fromRecordId", "recordsNumber": the next page, newest first, as time and id) or by
 * date ("begin" inclusive to "end" exclusive: the header and the full rows), as ReportPager does.
 */
final class Reports {
    /** The report keys (ReportKind): by date, and by record id. */
    static final int TRADES = 117;
    static final int TRADES_BY_ID = 197;
    static final int STATEMENT = 176;
    static final int STATEMENT_BY_ID = 198;
    static final int MAM_SUMMARY = 188;
    static final int MAM_SUMMARY_BY_ID = 199;
    static final int ORDER_BOOK = 141;
    static final int ORDER_BOOK_BY_ID = 196;

    /** The managed accounts' operations (AccountOperationColumn names). */
    static final String[] OPERATION_COLUMNS = {"accountid", "account_name", "tradableinstrumentid", "tradableinstrument_name", "date",
            "operationtypeid", "operationtype_name", "accountoperationid", "open_price", "close_price", "amount", "quantity",
            "currency_id", "currency_name", "side"};

    static final String[] STATEMENT_COLUMNS = {"account", "instrumentname", "createdat", "operationtype", "accountoperationid",
            "openprice", "closeprice", "opentime", "amount", "quantity", "currency", "crossprice", "currencyid", "valuedate",
            "tradableinstrumentid", "accountid", "positionid", "tradeid"};
    static final String[] TRADE_COLUMNS = {"account", "sender", "instrumentname", "orderid", "tradeid", "externalid", "routename",
            "operation", "time", "price", "amount", "crossprice", "profit", "executionfee", "extprice", "tradevolume",
            "purchaseprice", "exchange", "type", "valuedate", "autotrade", "terminaltype", "rebates", "expyear", "expmonth", "expday",
            "derivativetype", "strikeprice", "external_order_id", "tradingmode", "trades_bought", "trades_sold",
            "tradableinstrumentid", "execvenue", "symbol_type", "leverage"};
    static final String[] ORDER_BOOK_COLUMNS = {"order_book_account", "order_book_symbol", "order_book_side", "order_book_event",
            "order_book_orderid", "order_book_type", "order_book_price", "order_book_stop_price", "order_book_quantity",
            "order_book_disclosed_qty", "order_book_route", "order_book_datetime", "order_book_tif", "order_book_modified_by",
            "order_book_login", "order_book_symbol_type", "expyear", "expmonth", "expday", "derivativetype", "strikeprice",
            "order_book_bought", "order_book_sold", "ordertime", "tradingmode", "tradableinstrumentid", "exchange", "leverage",
            "external_order_id"};
    /** The order types' names (ReportParser.parseOrderType) by type code: an order of its own, and a position's stop loss or take profit. */
    static final String[] ORDER_TYPES = {"", "Market", "Stop", "Limit", "Stop Limit", "Trailing Stop"};
    static final String[] POSITION_ORDER_TYPES = {"", "Market", "Stop loss", "Take profit", "Stop loss", "Trailing Stop Loss"};
    /** The validities' names (ReportParser.parseTimeInForce) by code; GTD is followed by its date. */
    static final String[] VALIDITIES = {"", "Day", "GTC", "IOC", "GTD", "FOK", "MOO", "MOC", "", "GTS"};

    private Reports() {
    }

    /** Keeps a fill (the side is the fill's: a close goes against the position) and returns its id; times only go up. */
    static long keep(ServerData data, long orderId, ServerData.Position position, double amount, double price, double profit, boolean open,
                     double commission) {
        ServerData.Deal deal = new ServerData.Deal();
        deal.id = data.nextId();
        synchronized (data.deals) {
            long last = data.deals.isEmpty() ? 0 : data.deals.get(data.deals.size() - 1).time;
            deal.time = Math.max(System.currentTimeMillis(), last + 1);
            deal.orderId = orderId;
            deal.positionId = position.id;
            deal.accountId = position.accountId;
            deal.instrumentId = position.instrumentId;
            deal.route = position.route;
            deal.side = open ? position.side : (byte) (1 - position.side);
            deal.amount = amount;
            deal.price = price;
            deal.profit = profit;
            deal.open = open;
            deal.commission = commission;
            data.deals.add(deal);
        }
        return deal.id;
    }

    /** Keeps a transfer off an account (a withdrawal or its fee) under an id and a time of its own, as keep does a fill. */
    static void keepTransfer(ServerData data, ServerData.Account account, String type, double amount) {
        ServerData.Transfer transfer = new ServerData.Transfer();
        transfer.id = data.nextId();
        synchronized (data.transfers) {
            long last = data.transfers.isEmpty() ? 0 : data.transfers.get(data.transfers.size() - 1).time;
            transfer.time = Math.max(System.currentTimeMillis(), last + 1);
            transfer.accountId = account.id;
            transfer.type = type;
            transfer.amount = amount;
            data.transfers.add(transfer);
        }
    }

    /** The margin settings (417) an account names by its id: an entry for each of its product types, for every instrument. */
    static MessageBase riskPlan(ServerData.Account account) {
        MessageBase message = new MessageBase();
        message.setMsgType(417);
        message.setField(FixField.FIELD_RISK_PLAN_ID, (long) account.id);
        message.setField(FixField.FIELD_NAME, account.name);
        for (int type : account.productTypes != null ? account.productTypes : List.of(0)) {
            Record entry = new Record(44);
            entry.setField(FixField.FIELD_PRODUCT_TYPE, (byte) type);
            entry.setField(FixField.FIELD_TRADING_STATUS, (byte) 1);
            entry.setField(FixField.FIELD_SHORT_POSITIONS_STATUS, (byte) 1);
            if (account.marginType != null) {
                entry.setField(FixField.FIELD_MARGIN_TYPE, account.marginType);
            }
            message.addChild(entry);
        }
        return message;
    }

    /** The answer (473) to a report request (472) of the user's; an unknown report is answered empty. */
    static ReportGroups answer(ServerData data, ServerData.User user, MessageBase request) {
        Map<String, String> params = new HashMap<>();
        for (List<Record> group : request.getGroups().values()) {
            for (Record record : group) {
                if (record instanceof KeyValueMessage) {
                    params.put(((KeyValueMessage) record).getKey(), ((KeyValueMessage) record).getValue());
                }
            }
        }
        int key = ((Number) request.getFieldOrDefault(FixField.SESSION_LEVEL, 0)).intValue();
        String login = params.get("login");
        List<ServerData.Deal> deals = new ArrayList<>();
        for (ServerData.Deal deal : data.deals) {
            ServerData.Account account = data.account(deal.accountId);
            if (data.ownsAccount(user, deal.accountId) && (login == null || login.equals(account.name))) {
                deals.add(deal);
            }
        }
        ReportGroups reply = new ReportGroups();
        reply.setRequestId(request.getRequestId());
        reply.setField(FixField.RESPONSE_END, true);
        Tag75Field report = new Tag75Field();
        reply.addChild(report);
        if (key == MAM_SUMMARY || key == MAM_SUMMARY_BY_ID) {
            operations(data, user, login, key == MAM_SUMMARY_BY_ID, params, report);
        } else {
            // the statement holds the fills and the transfers (withdrawals and their fees), the
            // trades the fills alone, the order book the orders; all rows give the record id in
            // column 4, the time in 2, 8 or 11
            boolean statement = key == STATEMENT || key == STATEMENT_BY_ID;
            boolean book = key == ORDER_BOOK || key == ORDER_BOOK_BY_ID;
            List<String[]> rows = new ArrayList<>();
            for (ServerData.Deal deal : book ? List.<ServerData.Deal>of() : deals) {
                rows.add(statement ? statementRow(data, deal) : tradeRow(data, user, deal));
            }
            for (ServerData.Order order : book ? data.book : List.<ServerData.Order>of()) {
                ServerData.Account account = data.account(order.accountId);
                if (data.ownsAccount(user, order.accountId) && (login == null || login.equals(account.name))) {
                    rows.add(bookRow(data, user, account, order));
                }
            }
            for (ServerData.Transfer transfer : statement ? data.transfers : List.<ServerData.Transfer>of()) {
                ServerData.Account account = data.account(transfer.accountId);
                if (data.ownsAccount(user, transfer.accountId) && (login == null || login.equals(account.name))) {
                    rows.add(transferRow(data, account, transfer));
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(a[4]), Long.parseLong(b[4])));
            int time = statement ? 2 : book ? 11 : 8;
            if (key == STATEMENT_BY_ID || key == TRADES_BY_ID || key == ORDER_BOOK_BY_ID) {
                long from = number(params.get("fromRecordId"), Long.MAX_VALUE);
                long size = number(params.get("recordsNumber"), Long.MAX_VALUE);
                for (int i = rows.size() - 1; i >= 0 && size > 0; i--) {
                    if (Long.parseLong(rows.get(i)[4]) < from) {
                        report.addChild(row(rows.get(i)[time], rows.get(i)[4]));
                        size--;
                    }
                }
            } else if (key == STATEMENT || key == TRADES || key == ORDER_BOOK) {
                report.addChild(header(statement ? STATEMENT_COLUMNS : book ? ORDER_BOOK_COLUMNS : TRADE_COLUMNS));
                long begin = number(params.get("begin"), 0);
                long end = number(params.get("end"), Long.MAX_VALUE);
                for (String[] values : rows) {
                    if (Long.parseLong(values[time]) >= begin && Long.parseLong(values[time]) < end) {
                        report.addChild(row(values));
                    }
                }
            }
        }
        return reply;
    }

    /**
     * The MAM summary: each account's operations, newest first by record id or all of a date range:
     * its opening deposit (the balance before its fills and withdrawals), its trading of each day
     * (the profit of the day's fills summed, at the time of the day's last fill) and its withdrawals.
     * An operation's id is its time with the account's last two digits, so ids follow times.
     */
    private static void operations(ServerData data, ServerData.User user, String login, boolean byId, Map<String, String> params, Tag75Field report) {
        List<String[]> rows = new ArrayList<>();
        for (int accountId : user.accounts) {
            ServerData.Account account = data.account(accountId);
            if (account == null || login != null && !login.equals(account.name)) {
                continue;
            }
            double deposit = account.balance;
            Map<Long, double[]> days = new java.util.TreeMap<>();
            for (ServerData.Deal deal : data.deals) {
                if (deal.accountId == account.id && deal.profit != 0) {
                    deposit -= deal.profit;
                    double[] day = days.computeIfAbsent(Math.floorDiv(deal.time, Portfolio.DAY), d -> new double[2]);
                    day[0] += deal.profit;
                    day[1] = Math.max(day[1], deal.time);
                }
            }
            for (ServerData.Transfer transfer : data.transfers) {
                if (transfer.accountId == account.id) {
                    deposit += transfer.amount;
                    rows.add(operation(data, account, transfer.time, transfer.type, -transfer.amount));
                }
            }
            rows.add(operation(data, account, Portfolio.opened(data, account, System.currentTimeMillis()), "Deposit", deposit));
            for (double[] day : days.values()) {
                rows.add(operation(data, account, (long) day[1], "Trading", day[0]));
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(a[7]), Long.parseLong(b[7])));
        if (byId) {
            long from = number(params.get("fromRecordId"), Long.MAX_VALUE);
            long size = number(params.get("recordsNumber"), Long.MAX_VALUE);
            for (int i = rows.size() - 1; i >= 0 && size > 0; i--) {
                if (Long.parseLong(rows.get(i)[7]) < from) {
                    report.addChild(row(rows.get(i)[4], rows.get(i)[7]));
                    size--;
                }
            }
            return;
        }
        report.addChild(header(OPERATION_COLUMNS));
        long begin = number(params.get("begin"), 0);
        long end = number(params.get("end"), Long.MAX_VALUE);
        for (String[] row : rows) {
            long time = Long.parseLong(row[4]);
            if (time >= begin && time < end) {
                report.addChild(row(row));
            }
        }
    }

    /** One account operation in OPERATION_COLUMNS order. */
    private static String[] operation(ServerData data, ServerData.Account account, long time, String type, double amount) {
        ServerData.Asset asset = data.asset(account.currency);
        String id = String.valueOf(time * 100 + account.id % 100);
        return new String[]{String.valueOf(account.id), account.name, "", "", String.valueOf(time), "", type, id, "", "",
                String.valueOf(Math.round(amount * 100) / 100.0), "", String.valueOf(asset != null ? asset.id : 0), account.currency, ""};
    }

    /** A fill as an account operation, in STATEMENT_COLUMNS order: its profit is the amount the balance changed by. */
    private static String[] statementRow(ServerData data, ServerData.Deal deal) {
        ServerData.Account account = data.account(deal.accountId);
        ServerData.Instrument instrument = data.instrument(deal.instrumentId);
        ServerData.Asset asset = data.asset(account.currency);
        String time = String.valueOf(deal.time);
        return new String[]{account.name, instrument.symbol, time, "Trading", String.valueOf(deal.id),
                deal.open ? String.valueOf(deal.price) : "", deal.open ? "" : String.valueOf(deal.price), time,
                String.valueOf(deal.profit), String.valueOf(deal.amount), account.currency, "1",
                String.valueOf(asset != null ? asset.id : 0), time, String.valueOf(deal.instrumentId),
                String.valueOf(account.id), String.valueOf(deal.positionId), String.valueOf(deal.id)};
    }

    /** A transfer as an account operation, in STATEMENT_COLUMNS order: its amount leaves the balance. */
    private static String[] transferRow(ServerData data, ServerData.Account account, ServerData.Transfer transfer) {
        ServerData.Asset asset = data.asset(account.currency);
        String time = String.valueOf(transfer.time);
        return new String[]{account.name, "", time, transfer.type, String.valueOf(transfer.id), "", "", time,
                String.valueOf(-transfer.amount), "", account.currency, "1", String.valueOf(asset != null ? asset.id : 0), time,
                "", String.valueOf(account.id), "", ""};
    }

    /** A fill as a filled trade, in TRADE_COLUMNS order. */
    private static String[] tradeRow(ServerData data, ServerData.User user, ServerData.Deal deal) {
        ServerData.Account account = data.account(deal.accountId);
        ServerData.Instrument instrument = data.instrument(deal.instrumentId);
        String route = "";
        for (ServerData.Route r : data.routes) {
            if (r.id == deal.route) {
                route = r.name;
            }
        }
        String time = String.valueOf(deal.time);
        double volume = deal.amount * deal.price * instrument.lotSize;
        return new String[]{account.name, user.login, instrument.symbol, String.valueOf(deal.orderId), String.valueOf(deal.id), "", route,
                deal.side == Trading.BUY ? "Buy" : "Sell", time, String.valueOf(deal.price), String.valueOf(deal.amount), "1",
                String.valueOf(deal.profit), String.valueOf(-deal.commission), "", String.valueOf(volume), String.valueOf(volume), "", "Market", time, "", "", "0",
                "", "", "", "", "", "", "", "", "", String.valueOf(deal.instrumentId), "", "", ""};
    }

    /** An order as it stands (placed, filled or cancelled), in ORDER_BOOK_COLUMNS order. */
    private static String[] bookRow(ServerData data, ServerData.User user, ServerData.Account account, ServerData.Order order) {
        ServerData.Instrument instrument = data.instrument(order.instrumentId);
        String route = "";
        for (ServerData.Route r : data.routes) {
            if (r.id == order.route) {
                route = r.name;
            }
        }
        String event = order.status == OrderStatus.STATUS_FILLED.getKey() ? "Filled"
                : order.status == OrderStatus.STATUS_CANCELED.getKey() ? "Cancelled" : "Created";
        String type = (order.positionId != 0 ? POSITION_ORDER_TYPES : ORDER_TYPES)[order.type];
        String validity = order.validity > 0 && order.validity < VALIDITIES.length ? VALIDITIES[order.validity] : "GTC";
        if (order.validity == 4) {
            validity += " " + new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(order.expiry));
        }
        String time = String.valueOf(order.time);
        return new String[]{account.name, instrument.symbol, order.side == Trading.BUY ? "Buy" : "Sell", event, String.valueOf(order.id),
                type, String.valueOf(order.price), String.valueOf(order.stopPrice), String.valueOf(order.quantity), "", route, time,
                validity, user.login, user.login, "", "", "", "", "", "", "", "", time, "", String.valueOf(order.instrumentId), "", "", ""};
    }

    /** A report's header: its columns' names. */
    private static Tag76Field header(String[] columns) {
        Tag76Field header = new Tag76Field();
        for (String column : columns) {
            Tag77Field name = new Tag77Field();
            name.setField(FixField.NAME, column);
            header.addChild(name);
        }
        return header;
    }

    private static Tag78Field row(String... values) {
        Tag78Field row = new Tag78Field();
        row.setField(FixField.VALUES, values);
        return row;
    }

    private static long number(String text, long absent) {
        try {
            return text == null ? absent : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return absent;
        }
    }
}
