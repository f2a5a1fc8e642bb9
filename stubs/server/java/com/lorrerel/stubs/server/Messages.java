package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.AccountPositionDetails;
import com.lorrerel.profinanceapi.messages.AmountMessage;
import com.lorrerel.profinanceapi.messages.HistoryParams;
import com.lorrerel.profinanceapi.messages.InstrumentGroup;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;
import com.lorrerel.profinanceapi.messages.OrderGroup;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages.ProtocolFields;
import com.lorrerel.profinanceapi.messages.RouteFields;
import com.lorrerel.profinanceapi.messages.SessionWindow;
import com.lorrerel.profinanceapi.messages.TextShortFields;
import com.lorrerel.profinanceapi.messages.TradableInstrument;
import com.lorrerel.profinanceapi.messages2.AccountInfo;
import com.lorrerel.profinanceapi.messages2.AlertQuery;
import com.lorrerel.profinanceapi.messages2.BalanceInfo;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.ErrorMessage;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo2;
import com.lorrerel.profinanceapi.messages2.InstrumentInfoMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentList;
import com.lorrerel.profinanceapi.messages2.ItemMessage;
import com.lorrerel.profinanceapi.messages2.LogonRequest;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.QuoteMessage;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;
import com.lorrerel.profinanceapi.messages2.SessionSettingsMessage;
import com.lorrerel.profinanceapi.messages2.StatusMessage;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.profinanceapi.messages2.TextMessage3;
import com.lorrerel.profinanceapi.messages2.UserProfile;
import com.lorrerel.profinanceapi.model2.TimeFrame;
import com.lorrerel.profinanceapi.types.ChartType;
import com.lorrerel.profinanceapi.types.ErrorCode2;
import com.lorrerel.profinanceapi.types.MessageFormat;
import com.lorrerel.profinanceapi.types.NotificationType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.OwnerType;
import com.lorrerel.profinanceapi.types.Period;
import com.lorrerel.profinanceapi.types.QuoteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in trading server (see TradingServer): builds the messages it sends, as the
 * app's own message classes filled with the fields the app's decoders and getters read.
 */
final class Messages {
    /** Periods the aggregated node serves: the HistoryParams code sent to the app, its unit, its size and its length in seconds. */
    static final int[][] PERIODS = {
            {101, TimeFrame.MINUTE.ordinal(), 1, 60},
            {102, TimeFrame.MINUTE.ordinal(), 5, 300},
            {103, TimeFrame.MINUTE.ordinal(), 15, 900},
            {104, TimeFrame.MINUTE.ordinal(), 30, 1800},
            {105, TimeFrame.HOUR.ordinal(), 1, 3600},
            {106, TimeFrame.HOUR.ordinal(), 4, 14400},
            {107, TimeFrame.DAY.ordinal(), 1, 86400},
            {108, TimeFrame.WEEK.ordinal(), 1, 604800},
            {109, TimeFrame.MONTH.ordinal(), 1, 2592000},
    };

    private Messages() {
    }

    static LogonRequest hello(long id, String key, int pingInterval) {
        LogonRequest hello = new LogonRequest();
        hello.setField(FixField.FIELD_ID, id);
        hello.setField(FixField.FIELD_PASSWORD, key);
        hello.setLevel(pingInterval);
        hello.setVersion(Version.Companion.getLatest());
        return hello;
    }

    static ErrorMessage error(int code, String text) {
        ErrorMessage error = new ErrorMessage();
        // error type 0 is LOGOUT: the app stops and shows the message it maps the code to
        error.setField(FixField.FIELD_ERROR_TYPE, (byte) 0);
        error.setField(FixField.FIELD_ERROR_CODE, (short) code);
        error.setReason(text);
        return error;
    }

    /** The log-on answer; the entry point's answer also names the node the app goes on to. */
    static UserProfile logonReply(ServerData.User user, String sessionId, String accessToken, String refreshToken, String nodeAddress) {
        UserProfile reply = new UserProfile();
        reply.setSessionName(sessionId);
        reply.setUserName(user.name);
        reply.setLoginName(user.login);
        reply.setField(FixField.FIELD_PWD_EXPIRED, user.passwordExpired);
        reply.setField(PFixField.FIELD_PASSWORD_MODE, (byte) user.passwordMode);
        reply.setField(FixField.FIELD_NODE_ID, TradingServer.NODE_ID);
        reply.setAccountGroup(accessToken);
        reply.setField(FixField.FIELD_REFRESH_TOKEN, refreshToken);
        reply.setField(FixField.FIELD_ACCESS_TOKEN_LIFE_TIME, TradingServer.TOKEN_LIFE_SECONDS);
        reply.setField(FixField.FIELD_REFRESH_TOKEN_LIFE_TIME, TradingServer.TOKEN_LIFE_SECONDS * 24);
        if (nodeAddress != null) {
            NodeStatusMessage node = new NodeStatusMessage();
            node.setNodeId(TradingServer.NODE_ID);
            // one node for quotes (1), trading (2) and chart history (4)
            node.setConnectionMode(7);
            ProtocolFields address = new ProtocolFields();
            address.setValue(nodeAddress);
            address.setProtocol(ProtocolFields.Protocol.PFIX);
            node.setAddress(address);
            for (int[] period : PERIODS) {
                HistoryParams params = new HistoryParams();
                params.setField(FixField.FIELD_PERIOD_TYPE, (byte) ChartType.TIME.ordinal());
                params.setField(FixField.FIELD_PERIOD_UNIT, period[1]);
                params.setField(FixField.FIELD_PERIOD_VALUE, period[2]);
                params.setField(FixField.FIELD_HISTORY_PERIOD, (short) period[0]);
                node.addChild(params);
            }
            reply.addChild(node);
        }
        return reply;
    }

    static FieldInfo field(String name, String value) {
        FieldInfo field = new FieldInfo();
        field.setField(FixField.FIELD_NAME, name);
        field.setField(FixField.FIELD_VALUE, value);
        field.setField(FixField.FIELD_ID, 0L);
        return field;
    }

    /** An account rule (68 "RULE", "name=value") owned by the account, as RuleUpdateHandler reads it. */
    static FieldInfo accountRule(int accountId, String name, String value) {
        FieldInfo field = field("RULE", name + "=" + value);
        field.setField(FixField.FIELD_ID, (long) accountId);
        field.setField(FixField.FIELD_OWNER_TYPE, OwnerType.OWNER_ACCOUNT.ordinal());
        return field;
    }

    static MessageBase asset(ServerData data, ServerData.Asset asset) {
        MessageBase message = new MessageBase();
        message.setMsgType(414);
        message.setField(FixField.FIELD_ASSET_TYPE_ID, asset.id);
        message.setField(FixField.FIELD_NAME, asset.code);
        message.setField(FixField.FIELD_CODE, asset.code);
        message.setField(FixField.FIELD_MIN_CHANGE, 0.01);
        // an asset that is an instrument (its code the instrument's symbol), or cash valued by one (its "instrument"), names it, so a balance of it has a quote and a description
        ServerData.Instrument instrument = data.instrument(asset.instrument != null ? asset.instrument : asset.code);
        if (instrument != null) {
            message.setField(FixField.FIELD_ROUTE_ID, instrument.route);
            message.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        }
        return message;
    }

    /** A route (type 105) the instruments are quoted and traded on, served by the one node. */
    static SessionSettingsMessage route(ServerData.Route route) {
        SessionSettingsMessage message = new SessionSettingsMessage();
        message.setField(FixField.FIELD_ROUTE_ID, route.id);
        message.setField(FixField.FIELD_TEXT, route.name);
        message.setField(FixField.FIELD_DEPTH, route.id);
        message.setField(FixField.FIELD_FLAG_A, true);
        message.setField(FixField.FIELD_FLAG_D, true);
        message.setField(FixField.FIELD_FLAG_E, true);
        message.setField(FixField.FIELD_FLAG_F, true);
        message.setField(FixField.FIELD_TYPE_CODE, route.permissions);
        if (route.orderTypes != null) {
            message.setField(FixField.FIELD_DEPTH_MAP, route.orderTypes);
        }
        NodeStatusMessage node = new NodeStatusMessage();
        node.setNodeId(TradingServer.NODE_ID);
        message.addChild(node);
        return message;
    }

    /** A trading session's rules (type 119), which the instruments name by their trading sessions id. */
    static MessageBase sessionRules(ServerData.Session session) {
        MessageBase message = new MessageBase();
        message.setMsgType(119);
        message.setField(FixField.FIELD_ID, session.id);
        message.setField(FixField.FIELD_NAME, session.name);
        message.setField(FixField.FIELD_SESSION_ALLOWED_ORDER_TYPES, session.orderTypes);
        message.setField(FixField.FIELD_SESSION_ALLOWED_OPERATIONS, session.operations);
        return message;
    }

    /**
     * A trading session's calendar (type 85): one session (group 20) with a window (group 31) for
     * each weekday from its opening to its closing, as milliseconds from that day's start.
     */
    static MessageBase calendar(ServerData.Session session) {
        MessageBase message = new MessageBase();
        message.setMsgType(85);
        message.setField(FixField.FIELD_ID, session.id);
        message.setField(FixField.FIELD_NAME, session.name);
        message.setField(PFixField.FIELD_SESSION_TIME_ZONE, session.zone);
        MarketSnapshot bar = new MarketSnapshot();
        String[] opens = session.opens.split("[ :]");
        String[] closes = session.closes.split("[ :]");
        int openDay = Integer.parseInt(opens[0]);
        int closeDay = Integer.parseInt(closes[0]);
        for (int day = openDay; day <= closeDay; day++) {
            SessionWindow window = new SessionWindow();
            window.setField(PFixField.FIELD_DAY_INDEX, day);
            window.setField(PFixField.FIELD_SESSION_BEGIN, day == openDay ? dayMillis(opens) : 0L);
            window.setField(PFixField.FIELD_SESSION_END, day == closeDay ? dayMillis(closes) : 86_400_000L);
            bar.addChild(window);
        }
        message.addChild(bar);
        return message;
    }

    /** The milliseconds from the day's start to "weekday hh:mm"'s time. */
    private static long dayMillis(String[] dayTime) {
        return (Long.parseLong(dayTime[1]) * 60 + Long.parseLong(dayTime[2])) * 60_000;
    }

    static MessageBase instrumentType(ServerData.InstrumentType type) {
        MessageBase message = new MessageBase();
        message.setMsgType(31);
        message.setField(FixField.FIELD_INSTRUMENT_TYPE_ID, type.id);
        message.setField(FixField.FIELD_NAME, type.name);
        message.setField(FixField.FIELD_SUPER_ID, 0);
        return message;
    }

    static InstrumentInfo instrument(ServerData.Instrument instrument) {
        InstrumentInfo message = new InstrumentInfo();
        message.setField(FixField.FIELD_INSTRUMENT_ID, (int) instrument.id);
        message.setField(FixField.FIELD_INSTRUMENTTYPE_ID, instrument.typeId);
        message.setField(PFixField.FIELD_TYPE, instrument.kind);
        message.setField(FixField.FIELD_SYMBOL, instrument.symbol);
        message.setField(FixField.FIELD_DESCRIPTION, instrument.description);
        if (instrument.exchange != null) {
            message.setField(PFixField.FIELD_TRADING_EXCHANGE, instrument.exchange);
            // and as the instrument's name, which the app's Info, trade events and lookup filter read as its exchange
            message.setField(PFixField.FIELD_NAME, instrument.exchange);
        }
        message.setField(FixField.FIELD_PRECISION, instrument.precision);
        message.setField(FixField.FIELD_LOT_SIZE, (int) instrument.lotSize);
        message.setField(PFixField.FIELD_CONTRACT_MULTIPLIER, instrument.contractMultiplier);
        // bars and last price from the bid
        message.setField(FixField.FIELD_HISTORY_TYPE, (byte) QuoteType.BID.ordinal());
        message.setField(FixField.FIELD_ROUTE_IDS, new int[]{instrument.route});
        message.setField(FixField.FIELD_TRADING_ROUTE_IDS, new int[]{instrument.route});
        message.setField(FixField.FIELD_MIN_LOT, instrument.minLot);
        message.setField(FixField.FIELD_LOT_STEP, instrument.minLot);
        message.setField(FixField.FIELD_TRADING_MODE, instrument.tradingMode);
        if (instrument.session != 0) {
            message.setField(FixField.FIELD_TRADING_SESSIONS_ID, instrument.session);
        }
        message.setField(FixField.FIELD_TICK_SIZE, Math.pow(10, -instrument.precision));
        // its tick group (40): the tick size and a tick's cost in its currency, the tick size times the contract size
        PriceValue tick = new PriceValue();
        tick.setField(PFixField.FIELD_POINTSIZE, Math.pow(10, -instrument.precision));
        tick.setField(PFixField.FIELD_TICK_COAST, instrument.lotSize / Math.pow(10, instrument.precision));
        message.addChild(tick);
        // the currency its prices are in, which the app converts positions' values from
        message.setField(FixField.FIELD_CURRENCY, instrument.currency);
        // and as the asset it is quoted in (the instrument's extra2), which a holding's value converts from
        message.setField(FixField.FIELD_SUBGROUP, instrument.currency);
        if (instrument.dataSource >= 0) {
            message.setField(FixField.FIELD_DATA_SOURCE_ID, (long) instrument.dataSource);
        }
        instrumentTerms(message, instrument);
        message.addChild(tradable(instrument));
        return message;
    }

    /** The tradable-instrument group (45) of an instrument, with its route. */
    static TradableInstrument tradable(ServerData.Instrument instrument) {
        TradableInstrument tradable = new TradableInstrument();
        tradable.setField(FixField.FIELD_TRADABLE_ID, instrument.id);
        tradable.setField(FixField.FIELD_INSTRUMENT_ID, (int) instrument.id);
        tradable.setField(FixField.FIELD_INSTRUMENT_TYPE_ID, instrument.typeId);
        tradable.setField(FixField.FIELD_SYMBOL, instrument.symbol);
        tradable.setField(FixField.FIELD_NAME, instrument.symbol);
        tradable.setField(FixField.FIELD_DESCRIPTION, instrument.description);
        tradable.setField(FixField.FIELD_PRECISION, instrument.precision);
        tradable.addChild(new RouteFields(instrument.route));
        return tradable;
    }

    /**
     * The cross rates (87) the app converts positions' values between currencies with, at the
     * walk's quotes: "EUR/USD" from the instrument EURUSD for each instrument that quotes one of
     * the data's currencies in another, and an account's currency to an instrument's that none
     * quotes through a currency both share (EUR/JPY: EURUSD, with USDJPY as its second leg).
     */
    static com.lorrerel.profinanceapi.messages2.ChildItemsMessage crossRates(ServerData data, long now) {
        java.util.Set<String> currencies = new java.util.LinkedHashSet<>();
        data.assets.forEach(asset -> currencies.add(asset.code));
        data.instruments.forEach(instrument -> currencies.add(instrument.currency));
        java.util.Map<String, ServerData.Instrument> pairs = new java.util.LinkedHashMap<>();
        for (ServerData.Instrument instrument : data.instruments) {
            String base = instrument.symbol.length() == 6 ? instrument.symbol.substring(0, 3) : null;
            if (currencies.contains(base) && instrument.symbol.endsWith(instrument.currency) && !base.equals(instrument.currency)) {
                pairs.put(base + "/" + instrument.currency, instrument);
            }
        }
        com.lorrerel.profinanceapi.messages2.ChildItemsMessage message = new com.lorrerel.profinanceapi.messages2.ChildItemsMessage();
        pairs.forEach((name, instrument) -> message.addChild(crossLeg(name, instrument, now)));
        for (ServerData.Account account : data.accounts) {
            for (ServerData.Instrument quoted : data.instruments) {
                String from = account.currency, to = quoted.currency;
                for (String via : currencies) {
                    if (!from.equals(to) && !pairs.containsKey(from + "/" + to) && !pairs.containsKey(to + "/" + from)
                            && pairs.containsKey(from + "/" + via) && pairs.containsKey(via + "/" + to)) {
                        com.lorrerel.profinanceapi.messages.InstrumentInfo cross = crossLeg(from + "/" + to, pairs.get(from + "/" + via), now);
                        cross.addChild(crossLeg(via + "/" + to, pairs.get(via + "/" + to), now));
                        message.addChild(cross);
                        pairs.put(from + "/" + to, null);
                    }
                }
            }
        }
        return message;
    }

    /** One leg of a cross rate: its two currencies and the instrument's bid and ask. */
    private static com.lorrerel.profinanceapi.messages.InstrumentInfo crossLeg(String name, ServerData.Instrument instrument, long now) {
        com.lorrerel.profinanceapi.messages.InstrumentInfo leg = new com.lorrerel.profinanceapi.messages.InstrumentInfo();
        leg.setField(PFixField.FIELD_NAME_EXP1, name.substring(0, 3));
        leg.setField(PFixField.FIELD_NAME_EXP2, name.substring(4));
        leg.setField(PFixField.FIELD_BID, PriceWalk.bid(instrument, now));
        leg.setField(PFixField.FIELD_ASK, PriceWalk.ask(instrument, now));
        return leg;
    }

    /** The answer (419) to an instrument search: the user's visible instruments whose symbol or description holds the text. */
    static MessageBase searchResult(ServerData data, ServerData.User user, int requestId, String text) {
        MessageBase message = new MessageBase();
        message.setMsgType(419);
        message.setRequestId(requestId);
        String term = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (ServerData.Instrument instrument : data.instruments) {
            if (data.visible(user, instrument) && (instrument.symbol.toLowerCase(Locale.ROOT).contains(term)
                    || instrument.description.toLowerCase(Locale.ROOT).contains(term))) {
                message.addChild(tradable(instrument));
            }
        }
        return message;
    }

    static AccountInfo account(ServerData data, ServerData.Account account, long now) {
        double used = data.usedMargin(account);
        double equity = account.balance + data.openProfit(account, now);
        AccountInfo message = new AccountInfo();
        message.setField(FixField.ACCOUNT_ID, account.id);
        message.setField(FixField.NAME, account.name);
        message.setField(FixField.CURRENCY, account.currency);
        // FixField.LEVERAGE is not sent: the app reads that field as the account's access flags
        // (AccountCache: Position.setFlags; LINK 4, MAM 8), and the leverage stays the server's.
        message.setField(FixField.BALANCE, account.balance);
        message.setField(FixField.EQUITY, equity);
        message.setField(FixField.MARGIN_USED, used);
        message.setField(FixField.FREE_MARGIN, equity - used);
        message.setField(FixField.PNL, equity - account.balance);
        if (account.status != null) {
            message.setField(FixField.FIELD_TRADING_STATUS, account.status);
        }
        if (used > 0) {
            message.setField(FixField.MARGIN_LEVEL, equity / used * 100);
        }
        // the commission plan of its withdrawals, in the field the app keeps as the account's row id
        // (AccountCache: setRowId), which the withdrawal form looks the plan up by
        if (account.commissionPlan != 0) {
            message.setField(FixField.TIMEOUT, account.commissionPlan);
        }
        // the margin settings (417, Reports.riskPlan) the account trades under, named by their id
        message.setField(FixField.FIELD_RISK_PLAN_ID, (long) account.id);
        // the owner's user id, in the field the app keeps as the account's portfolio id, by which
        // it finds the user's close-account request status (Position.getRequestStatus)
        ServerData.User owner = data.owner(account);
        if (owner != null) {
            message.setField(FixField.SUB_ACCOUNT_COUNT, owner.id);
            // and its login, the account's label (AccountCache: setLabel) that alerts show as "User:"
            message.setField(FixField.TEXT, owner.login);
        }
        // the account's asset group (37) in its currency, of which the app selects one for the
        // account; its balance goes in the field the app reads as the group's balance
        // (AccountCache.applyAssetAccountGroup: getVolatility, which the withdrawal form shows)
        AccountPositionDetails group = new AccountPositionDetails();
        ServerData.Asset asset = data.asset(account.currency);
        group.setField(PFixField.FIELD_ASSET_ID, asset != null ? (int) asset.id : 0);
        group.setField(PFixField.FIELD_BASE_VALUE, account.balance);
        group.setField(PFixField.FIELD_VOLATILITY, account.balance);
        // the balance and the margin available as the ticket's margin sheet reads them
        // (applyAssetAccountGroup: getOpenPrice to the balance, getTradeVolume to the equity cache)
        group.setField(PFixField.FIELD_OPEN_PRICE, account.balance);
        group.setField(PFixField.FIELD_TRADE_VOLUME, equity - used);
        // what it may still open positions with: the free margin, and that at the account's leverage
        group.setField(PFixField.FIELD_AVAILABLE_FUNDS, equity - used);
        group.setField(PFixField.FIELD_BUYING_POWER, (equity - used) * Math.max(1, account.leverage));
        message.addChild(group);
        message.addChild(daily(data, account, now));
        // its asset balances (58, AccountCache.applyAssetBalanceGroup): its cash, then its holdings
        message.addChild(assetBalance(account.currency, account.balance, equity - used));
        if (account.assets != null) {
            account.assets.forEach((code, quantity) -> message.addChild(assetBalance(code, quantity, quantity)));
        }
        return message;
    }

    /**
     * The account's statistic of the day (group 95, Period.DAILY), from which the app counts the
     * day's return: the projected balance (equity) the day began with (Portfolio.equity adds back
     * what was withdrawn since), and the day's withdrawals (operation 3), which the return leaves out.
     */
    private static InstrumentGroup daily(ServerData data, ServerData.Account account, long now) {
        long day = Math.floorDiv(now, Portfolio.DAY) * Portfolio.DAY;
        double withdrawn = 0;
        for (ServerData.Transfer transfer : data.transfers) {
            if (transfer.accountId == account.id && transfer.time >= day && "Withdraw".equals(transfer.type)) {
                withdrawn += transfer.amount;
            }
        }
        InstrumentGroup statistic = new InstrumentGroup();
        statistic.setField(FixField.FIELD_TYPE, (byte) Period.DAILY.getKey());
        statistic.setField(FixField.FIELD_LIMIT_PRICE, Portfolio.equity(data, account, day));
        AmountMessage withdrawals = new AmountMessage();
        withdrawals.setField(FixField.FIELD_FLAGS, 3);
        withdrawals.setField(FixField.FIELD_AMOUNT, withdrawn);
        statistic.addChild(withdrawals);
        return statistic;
    }

    /** An asset balance: the quantity held and what of it counts for the margin; the stand-in trades no asset itself. */
    private static com.lorrerel.profinanceapi.messages.CashBalance assetBalance(String code, double quantity, double forMargin) {
        com.lorrerel.profinanceapi.messages.CashBalance balance = new com.lorrerel.profinanceapi.messages.CashBalance();
        balance.setField(PFixField.FIELD_NAME, code);
        balance.setField(PFixField.FIELD_TOTAL_QUANTITY, quantity);
        balance.setField(PFixField.FIELD_QUANTITY_FOR_MARGIN_AVAILABLE, forMargin);
        balance.setField(PFixField.FIELD_TODAY_TRADED_QTY, 0.0);
        return balance;
    }

    /**
     * The margin event (13) that the account's margin rule calls for; null while its margin level
     * (equity over used margin, in %) stays above the rule's warning level. At or below its call
     * level it is a margin call, whose stop-out type says that this server closes no positions.
     */
    static BalanceInfo balance(ServerData data, ServerData.Account account) {
        double used = data.usedMargin(account);
        double level = used > 0 ? (account.balance + data.openProfit(account, System.currentTimeMillis())) / used * 100 : Double.POSITIVE_INFINITY;
        if (level > account.marginWarningLevel) {
            return null;
        }
        BalanceInfo message = new BalanceInfo();
        ServerData.Asset asset = data.asset(account.currency);
        message.setField(FixField.FIELD_ACCOUNT_ID, account.id);
        message.setField(FixField.FIELD_ASSET_ID, asset != null ? (int) asset.id : 0);
        message.setField(FixField.FIELD_BALANCE, account.balance);
        message.setField(FixField.FIELD_USED_MARGIN, used);
        message.setField(FixField.FIELD_IS_MARGINCALL, level <= account.marginCallLevel);
        message.setField(FixField.FIELD_STOPOUT_TYPE, (byte) 4);
        return message;
    }

    /**
     * A commission plan (type 409) with its withdrawal commission, as the app's
     * CommissionPlanMapper reads one; the currency goes as the asset's id.
     */
    static MessageBase commissionPlan(ServerData data, ServerData.CommissionPlan plan) {
        MessageBase message = new MessageBase();
        message.setMsgType(409);
        ServerData.Asset asset = data.asset(plan.currency);
        message.setField(PFixField.FIELD_COMMISION_PLAN_ID, plan.id);
        message.setField(PFixField.FIELD_COMMISSION_TYPE_FOR_WITHDRAWAL, plan.type);
        message.setField(PFixField.FIELD_WITHDRAWAL_COMMISSION_FIXED_FEE, plan.fixedFee);
        message.setField(PFixField.FIELD_WITHDRAWAL_COMMISSION_PERCENTAGE, plan.percent);
        message.setField(PFixField.FIELD_WITHDRAWAL_COMMISSION_MIN_FEE, plan.minFee);
        message.setField(PFixField.FIELD_WITHDRAWAL_COMMISSION_MAX_FEE, plan.maxFee);
        message.setField(PFixField.FIELD_WITHDRAWAL_COMMISSION_CURRENCY_ID, asset != null ? (int) asset.id : 0);
        return message;
    }

    /**
     * The user's close-account request status (type 515) as the app's StatusMessage reads it: the
     * RequestStatus2 code, the request's id and the user's id.
     */
    static StatusMessage closeStatus(ServerData.User user) {
        StatusMessage message = new StatusMessage();
        message.setField(PFixField.FIELD_STATUS, user.closeStatus);
        message.setField(PFixField.FIELD_ACCOUNT_REQUEST_ID, user.closeRequestId);
        message.setField(PFixField.FIELD_USER_ID, user.id);
        return message;
    }

    /**
     * A level-1 quote (type 1) at the given time, with each value in the field the app's
     * QuoteUpdater.applyLevel1Quote takes it from (the bid from getAsk's field, the day's low from
     * getHigh's, the decimals from getMinQty's ...): the sizes at the top of the walk's book in
     * whole units, the bid's from getClose's field and the ask's from getTickSize's (a short), and
     * an instrument with an exchange its venue code for both sides, in getStatusCode's and getLotSize's.
     */
    static InstrumentInfo2 quote(ServerData.Instrument instrument, long now, double dayOpen, double dayHigh, double dayLow) {
        InstrumentInfo2 quote = new InstrumentInfo2();
        double bid = PriceWalk.bid(instrument, now);
        double ask = PriceWalk.ask(instrument, now);
        quote.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        quote.setField(FixField.FIELD_ROUTE_ID, instrument.route);
        quote.setField(FixField.FIELD_ASK, bid);
        quote.setField(FixField.FIELD_BID, ask);
        quote.setField(FixField.FIELD_HIGH, dayLow);
        quote.setField(FixField.FIELD_LOW, dayHigh);
        quote.setField(FixField.FIELD_LAST_PRICE, bid);
        quote.setField(FixField.FIELD_OPEN_PRICE, dayOpen);
        quote.setField(FixField.FIELD_MIN_QTY, (short) instrument.precision);
        quote.setField(FixField.FIELD_DATE, now);
        quote.setField(FixField.FIELD_LONG_VOLUME, now);
        double units = instrument.lotSize > 0 ? instrument.lotSize : 1;
        quote.setField(FixField.FIELD_CLOSE_PRICE, Math.ceil(MarketDepth.size(instrument, now, 0) * units));
        quote.setField(FixField.FIELD_QUOTE_TICK, (short) Math.ceil(MarketDepth.size(instrument, now - 1000L, 0) * units));
        if (instrument.venue > 0) {
            quote.setField(FixField.FIELD_STATUS_CODE, (int) instrument.venue);
            quote.setField(FixField.FIELD_QUOTE_LOT, instrument.venue);
        }
        return quote;
    }

    /**
     * The day's bar of one side (type 114, bar type 0 the bid, 2 the ask), in the fields the app's
     * QuoteUpdater.applyInstrumentDayPrices takes each from: the day's opening price in the bid's
     * field (the day's change counts from it), its high in the ask's, its low in the high price's,
     * the day before's close in the low price's and the day's tick count in the open interest.
     */
    static MessageBase dayPrices(ServerData.Instrument instrument, long dayStart, long now, QuoteType side) {
        int offset = side == QuoteType.BID ? -1 : 1;
        double[] day = PriceWalk.bar(instrument, dayStart, now, offset);
        MessageBase message = new MessageBase();
        message.setMsgType(114);
        message.setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        message.setField(PFixField.FIELD_ROUTE_ID, instrument.route);
        message.setField(PFixField.FIELD_BAR_TYPE, (byte) side.ordinal());
        message.setField(PFixField.FIELD_TIME, dayStart);
        message.setField(PFixField.FIELD_BID, day[0]);
        message.setField(PFixField.FIELD_ASK, day[1]);
        message.setField(PFixField.FIELD_HIGH_PRICE, day[2]);
        message.setField(PFixField.FIELD_LOW_PRICE, PriceWalk.bar(instrument, dayStart - 86400000L, dayStart, offset)[3]);
        message.setField(PFixField.FIELD_OPEN_INTEREST, (double) Screeners.ticks(instrument, dayStart, now));
        return message;
    }

    /** The code-name table (type 91) naming the instrument's venue code with its exchange. */
    static InstrumentList venue(ServerData.Instrument instrument) {
        InstrumentList message = new InstrumentList();
        TextShortFields name = new TextShortFields();
        name.setField(FixField.FIELD_SHORT_VALUE, instrument.venue);
        name.setField(FixField.FIELD_TEXT, instrument.exchange);
        message.addChild(name);
        return message;
    }

    /** The size (whole units) of the last trade (type 113), in the field the app's QuoteUpdater.applyInstrumentPrices takes the last traded volume from. */
    static InstrumentInfoMessage lastSize(ServerData.Instrument instrument, double size) {
        InstrumentInfoMessage message = new InstrumentInfoMessage();
        message.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        message.setField(FixField.FIELD_ROUTE_ID, instrument.route);
        message.setField(FixField.FIELD_LIMIT_VALUE_3, size);
        return message;
    }

    /**
     * A quote snapshot (490) of the walk at now, in the fields the app's SnapshotManager and
     * QuoteCellBuilder read each value from: the bid and ask in their own prices, the last
     * trade's price in the open interest, the bid, ask and last sizes (units) in
     * the low, high and open prices (whole units), the day's high and low in the close and settlement prices,
     * the day's traded volume in the last price and the day's opening bid, which the change is
     * counted from, in the volume.
     */
    static MessageBase snapshot(int requestId, ServerData.Instrument instrument, long now) {
        MessageBase message = new MessageBase();
        message.setMsgType(490);
        message.setRequestId(requestId);
        long dayStart = now - Math.floorMod(now, 86400000L);
        double[] day = PriceWalk.bar(instrument, dayStart, now, -1);
        double units = instrument.lotSize > 0 ? instrument.lotSize : 1;
        double[] last = TimeAndSales.trade(instrument, TimeAndSales.lastTrade(now));
        message.setField(FixField.BID_PRICE, PriceWalk.bid(instrument, now));
        message.setField(FixField.ASK_PRICE, PriceWalk.ask(instrument, now));
        message.setField(FixField.OPEN_INTEREST, last[0]);
        message.setField(FixField.LOW_PRICE, Math.ceil(MarketDepth.size(instrument, now, 0) * units));
        message.setField(FixField.HIGH_PRICE, Math.ceil(MarketDepth.size(instrument, now - 1000L, 0) * units));
        message.setField(FixField.OPEN_PRICE, Math.ceil(last[1]));
        message.setField(FixField.CLOSE_PRICE, day[1]);
        message.setField(FixField.SETTLEMENT_PRICE, day[2]);
        message.setField(FixField.LAST_PRICE, (double) Math.round(TimeAndSales.volume(instrument, dayStart, now)));
        message.setField(FixField.VOLUME, day[0]);
        return message;
    }

    /** A working, filled or cancelled order (type 27). */
    static MessageBase order(ServerData.Order order) {
        MessageBase message = new MessageBase();
        message.setMsgType(27);
        message.setField(FixField.FIELD_ACCOUNT_ID, order.accountId);
        message.setField(FixField.FIELD_OPERATION_ID, order.id);
        message.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, order.instrumentId);
        message.setField(FixField.FIELD_ROUTE_ID, order.route);
        message.setField(FixField.FIELD_OPERATION_SIDE, order.side);
        message.setField(FixField.FIELD_OPERATION_ORDER_TYPE, order.type);
        message.setField(FixField.FIELD_OPERATION_STATUS, (byte) order.status);
        message.setField(FixField.FIELD_OPERATION_QUANTITY, order.quantity);
        message.setField(FixField.FIELD_OPERATION_PRICE, order.price);
        if (order.stopPrice != 0) {
            message.setField(FixField.FIELD_OPERATION_STOP_PRICE, order.stopPrice);
        }
        message.setField(FixField.FIELD_OPEN_TIME, order.time);
        if (order.validity > 0) {
            message.setField(FixField.FIELD_TIME_IN_FORCE, (byte) order.validity);
        }
        if (order.validity == 4) {
            message.setField(FixField.FIELD_EXPIRY_TIME, order.expiry);
        }
        if (order.positionId != 0) {
            message.setField(FixField.FIELD_POSITION_ID, order.positionId);
            // an order of a position (its fill, or its stop loss or take profit) is not a working order of its own
            message.setField(FixField.FIELD_IS_OPEN, false);
        }
        boolean filled = order.status == OrderStatus.STATUS_FILLED.getKey();
        message.setField(FixField.FIELD_FILLED_VOLUME, filled ? order.quantity : 0.0);
        if (filled) message.setField(FixField.FIELD_FILL, order.quantity);
        if (filled) message.setField(FixField.FIELD_LAST_PRICE, order.fillPrice);
        message.setField(FixField.FIELD_REMAINDER_ASK_VOLUME, filled ? 0.0 : order.quantity);
        return message;
    }

    /**
     * The account's market-data stream (type 74, read by the app's PammInvestorMessageBuilder):
     * one row (group 16) for the account with its equity (balance and the open profit of its
     * positions at the current quotes) and the margin its positions use, which the app sums
     * into the projected balance and margin totals (AccountCache.recalculateMargins). It goes out
     * when the account's figures change (sign-in, a fill, a close, a withdrawal), not with the
     * AccountInfo of each quote tick: the app restarts an open statement on each one (AccountHolder).
     */
    static MessageBase stream(ServerData data, ServerData.Account account, long now) {
        MessageBase message = new MessageBase();
        message.setMsgType(74);
        message.setField(PFixField.FIELD_ACCOUNT_ID, account.id);
        message.setField(PFixField.FIELD_UPDATE_TYPE, (byte) 0);
        OrderGroup row = new OrderGroup();
        row.setField(PFixField.FIELD_ACCOUNT_ID, account.id);
        row.setField(PFixField.FIELD_NAME, account.name);
        row.setField(PFixField.FIELD_AMOUNT, account.balance + data.openProfit(account, now));
        row.setField(PFixField.FIELD_FILLED_AMOUNT, data.usedMargin(account));
        message.addChild(row);
        return message;
    }

    /** A risk rule's notice to an account (443, TradeNotifier.onNewsMessage), of a type the app shows (12 it only logs). */
    static MessageBase riskNotice(ServerData.Account account) {
        TextMessage3 message = new TextMessage3();
        message.setField(PFixField.FIELD_COUNT, account.id);
        message.setField(PFixField.FIELD_TEXT, account.riskNotice);
        message.setField(PFixField.FIELD_TYPE, (byte) 0);
        return message;
    }

    /**
     * The overnight margin check (86, AccountBalanceDecoder) of an account whose positions held over
     * the day's end need more margin (overnightMargin % of their value) than it has available; null
     * when they need no more.
     */
    static MessageBase overnightNotice(ServerData data, ServerData.Account account, long now) {
        double value = data.positions.values().stream().filter(p -> p.accountId == account.id).mapToDouble(p -> data.cost(p, now) + data.profit(p, now)).sum();
        double available = account.balance + data.openProfit(account, now) - data.usedMargin(account);
        if (value * account.overnightMargin / 100 <= available) {
            return null;
        }
        MessageBase message = new MessageBase();
        message.setMsgType(86);
        message.setField(FixField.FIELD_ACCOUNT_ID, account.id);
        message.setField(FixField.FIELD_DATE, (Math.floorDiv(now, Portfolio.DAY) + 1) * Portfolio.DAY);
        message.setField(FixField.FIELD_AVAILABLE_FUNDS, available);
        message.setField(FixField.FIELD_MAINTANCE_MARGIN, value * account.overnightMargin / 100);
        return message;
    }

    /** An open or closed position (type 17). */
    static MessageBase position(ServerData.Position position) {
        MessageBase message = new MessageBase();
        message.setMsgType(17);
        message.setField(FixField.FIELD_POSITION_ID, position.id);
        message.setField(FixField.FIELD_ACCOUNT_ID, position.accountId);
        message.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, position.instrumentId);
        message.setField(FixField.FIELD_ROUTE_ID, position.route);
        message.setField(FixField.FIELD_SIDE, position.side);
        message.setField(FixField.FIELD_AMOUNT, position.amount);
        message.setField(FixField.FIELD_OPEN_PRICE, position.openPrice);
        message.setField(FixField.FIELD_OPEN_TIME, position.openTime);
        message.setField(FixField.FIELD_SWAP, position.swap);
        message.setField(FixField.FIELD_COMMISSION, position.commission);
        if (position.stopLoss != null) {
            message.setField(FixField.FIELD_STOP_LOSS, position.stopLoss);
        }
        if (position.takeProfit != null) {
            message.setField(FixField.FIELD_TAKE_PROFIT, position.takeProfit);
        }
        if (position.amount == 0) {
            message.setField(FixField.FIELD_CLOSE_PRICE, position.closePrice);
        }
        return message;
    }

    /**
     * A deal (type 50): a fill that opened or closed a position, with the commission charged on it, the swap it realised and
     * the exchange rate from its instrument's currency to its account's at the fill.
     */
    static MessageBase deal(long tradeId, ServerData.Position position, double amount, double price, double profit, boolean open,
                            double commission, double swap, double exchangeRate) {
        MessageBase message = new MessageBase();
        message.setMsgType(50);
        message.setField(FixField.FIELD_TRADE_ID, (int) tradeId);
        message.setField(FixField.FIELD_POSITION_ID, position.id);
        message.setField(FixField.FIELD_ACCOUNT_ID, position.accountId);
        message.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, position.instrumentId);
        message.setField(FixField.FIELD_ROUTE_ID, position.route);
        message.setField(FixField.FIELD_AMOUNT, amount);
        message.setField(FixField.FIELD_PRICE, price);
        message.setField(FixField.FIELD_PROFIT, profit);
        message.setField(FixField.FIELD_SWAP, swap);
        message.setField(FixField.FIELD_COMMISSION, commission);
        message.setField(FixField.FIELD_EXCHANGE_RATE, exchangeRate);
        message.setField(FixField.FIELD_IS_OPEN, open);
        // deals are fills at the quote: market orders
        message.setField(FixField.FIELD_ORDER_TYPE, Trading.MARKET);
        return message;
    }

    /** An alert as kept (type 483); event is the alert event the app applies (created, modified, deleted ...). */
    static AlertQuery alert(ServerData.Alert alert, byte event) {
        AlertQuery message = new AlertQuery();
        message.setField(FixField.FIELD_ALERT_ID, alert.id);
        if (alert.instrumentId != null) {
            message.setField(FixField.FIELD_BASE_ID, alert.instrumentId);
        }
        if (alert.route != null) {
            message.setField(FixField.FIELD_LEVEL, alert.route);
        }
        message.setField(FixField.FIELD_ALERT_TYPE, alert.type);
        message.setField(FixField.FIELD_RELATION, alert.relation);
        message.setField(FixField.FIELD_ALERT_VALUE, alert.value);
        message.setField(FixField.FIELD_FLAG_MODE, alert.importance);
        message.setField(FixField.FIELD_REF_VALUE, alert.expiry);
        message.setField(FixField.FIELD_OP, alert.afterExecute);
        message.setField(FixField.FIELD_ALERT_STATE, alert.action);
        message.setField(FixField.FIELD_ALERT_STATUS, alert.notification);
        message.setField(FixField.FIELD_TEXT, alert.text);
        message.setField(FixField.FIELD_ALERT_DISABLED, alert.state);
        message.setField(FixField.FIELD_COUNT, alert.accountId);
        message.setField(FixField.FIELD_ALERT_EVENT, event);
        alert.children.forEach(message::addChild);
        return message;
    }

    /**
     * A broker notification (type 51) as the app's MessageCacheUpdater and MessageQueues read one.
     * A message with answers carries them as its response cases and as buttons (group 111, the
     * default title each, and the page it opens); once answered it goes inactive, which keeps the
     * app from showing it again.
     */
    static TextMessage2 brokerMessage(ServerData.Message note, boolean unread, boolean answered) {
        TextMessage2 message = new TextMessage2();
        message.setMessageType(NotificationType.BROKER_NOTIFICATION);
        message.setField(FixField.FIELD_ID, note.id);
        message.setField(FixField.FIELD_NAME, note.title);
        message.setText(note.text);
        message.setDate(note.time);
        message.setField(FixField.FIELD_DISPLAY_TYPE, MessageFormat.TEXT.getKey());
        message.setField(FixField.FIELD_IS_UNREAD, unread);
        message.setField(FixField.FIELD_PARENT_ID, note.id);
        if (note.product > 0) {
            message.setField(FixField.FIELD_PRODUCT_ID, note.product);
        }
        if (note.answers != null && !note.answers.isEmpty()) {
            message.setField(PFixField.FIELD_RESPONSE_CASES, note.answers.toArray(new String[0]));
            for (String answer : note.answers) {
                message.addChild(answerButton(note, answer));
            }
            message.setField(PFixField.FIELD_ACTIVE, !answered);
        }
        return message;
    }

    /**
     * An answer's button (group 111): the answer as its default title, and the page it opens
     * (ReactionResultHandler, the inbox's NotificationContentViewModel), if it has one.
     */
    private static InstrumentTitles answerButton(ServerData.Message note, String answer) {
        InstrumentTitles button = new InstrumentTitles();
        button.setField(PFixField.FIELD_DEFAULT_TITLE, answer);
        if (note.answerPages != null && note.answerPages.containsKey(answer)) {
            button.setField(PFixField.FIELD_SUBTITLE, note.answerPages.get(answer));
        }
        return button;
    }

    /**
     * The user's broker messages (508) in answer to the notification list request (507), newest
     * first, each with its read state and answers, as MessageCacheUpdater.replaceNotifications reads them.
     */
    static MessageBase notificationList(ServerData data, ServerData.User user, int requestId) {
        MessageBase reply = new MessageBase();
        reply.setMsgType(508);
        reply.setRequestId(requestId);
        List<ServerData.Message> notes = new ArrayList<>();
        for (ServerData.Message note : data.messages) {
            if (note.login.equals(user.login)) {
                notes.add(note);
            }
        }
        notes.sort((a, b) -> Long.compare(b.time, a.time));
        for (ServerData.Message note : notes) {
            com.lorrerel.profinanceapi.messages.Message item = new com.lorrerel.profinanceapi.messages.Message();
            item.setField(FixField.FIELD_ID, note.id);
            item.setField(FixField.FIELD_TITLE, note.title);
            item.setField(FixField.FIELD_TEXT, note.text);
            item.setField(FixField.FIELD_DATE, note.time);
            item.setField(FixField.FIELD_IS_UNREAD, !user.readMarks.contains(note.id));
            item.setField(FixField.FIELD_DISPLAY_TYPE, MessageFormat.TEXT.getKey());
            // the broker message it is (the id a push's ID names, NotificationsViewModel) and its product (its tab)
            item.setField(FixField.FIELD_OPTIONAL_LONG_VALUE, note.id);
            if (note.product > 0) {
                item.setField(FixField.FIELD_PRODUCT_ID, note.product);
            }
            if (note.answers != null && !note.answers.isEmpty()) {
                item.setField(PFixField.FIELD_RESPONSE_CASES, note.answers.toArray(new String[0]));
                for (String answer : note.answers) {
                    item.addChild(answerButton(note, answer));
                }
            }
            reply.addChild(item);
        }
        return reply;
    }

    /**
     * Chart history (type 404) for one request: the bars of the walk that start from {@code from} to
     * {@code to} (the last {@code limit} of them), in parts of at most 500, the last part marked
     * as the end. Each bar is a QuoteMessage the way the app reads one: bid = open, ask = high,
     * mid = low, last = close, quote id = tick count, timestamp = bar start.
     */
    static List<ResponseListMessage> history(int requestId, ServerData.Instrument instrument, long from, long to, int periodSeconds, QuoteType side, int limit, boolean descending) {
        long step = periodSeconds * 1000L;
        long now = System.currentTimeMillis();
        long end = Math.min(to, now);
        long first = -Math.floorDiv(-from, step) * step;
        if (limit > 0 && (end - first) / step > limit) {
            first = end - (long) limit * step;
            first = Math.floorDiv(first, step) * step;
        }
        int offset = side == QuoteType.BID ? -1 : side == QuoteType.ASK ? 1 : 0;
        List<QuoteMessage> bars = new ArrayList<>();
        for (long t = first; t < end; t += step) {
            double[] bar = PriceWalk.bar(instrument, t, Math.min(t + step, now), offset);
            QuoteMessage quote = new QuoteMessage();
            quote.setField(FixField.FIELD_TIMESTAMP, t);
            quote.setField(FixField.FIELD_BID, bar[0]);
            quote.setField(FixField.FIELD_ASK, bar[1]);
            quote.setField(FixField.FIELD_MID_PRICE, bar[2]);
            quote.setField(FixField.FIELD_LAST_PRICE, bar[3]);
            quote.setField(FixField.FIELD_PRICE, 0.0);
            quote.setField(FixField.FIELD_QUOTE_ID, (long) (periodSeconds / 3 + 1));
            quote.setField(FixField.FIELD_MIN_QTY, (short) instrument.precision);
            quote.setField(FixField.FIELD_EXPIRY, now);
            bars.add(quote);
        }
        if (descending) {
            Collections.reverse(bars);
        }
        List<ResponseListMessage> parts = new ArrayList<>();
        int i = 0;
        do {
            ResponseListMessage part = new ResponseListMessage();
            part.setRequestId(requestId);
            for (int n = 0; n < 500 && i < bars.size(); n++, i++) {
                part.addChild(bars.get(i));
            }
            part.setField(FixField.FIELD_RESPONCE_END, i >= bars.size());
            parts.add(part);
        } while (i < bars.size());
        return parts;
    }

    /** The instrument's delivery and swaps, which the app's instrument details show (SymbolDetails). */
    static void instrumentTerms(InstrumentInfo message, ServerData.Instrument instrument) {
        message.setField(FixField.FIELD_DELIVERY_METHOD, instrument.deliveryMethod);
        message.setField(FixField.FIELD_SWAP_BUY, instrument.swapBuy);
        message.setField(FixField.FIELD_SWAP_SELL, instrument.swapSell);
    }

    /**
     * One watchlist (type 494) in answer to the request: its id, list type (ReportPage key), name
     * and the tradable ids of its instruments, as the app's InstrumentUpdater.onCustomInstrumentMessage
     * reads it; the last of the answer is marked as the end.
     */
    static ItemMessage watchlist(int requestId, int listType, long id, String name, List<Long> instruments, boolean last) {
        ItemMessage message = new ItemMessage();
        message.setRequestId(requestId);
        message.setField(PFixField.FIELD_ID, id);
        message.setField(PFixField.FIELD_LIST_TYPE, (byte) listType);
        message.setField(PFixField.FIELD_NAME, name);
        message.setField(PFixField.FIELD_DESCRIPTION, name);
        long[] ids = new long[instruments.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = instruments.get(i);
        }
        message.setField(PFixField.FIELD_DOCUMENT_IDS, ids);
        message.setField(PFixField.FIELD_RESPONCE_END, last);
        return message;
    }

    /**
     * The answer (49) to a request with nothing to list: the request's id in the field the app's
     * WatchlistManager reads it from, and the code of "no instrument list available".
     */
    static CommentMessage noList(int requestId) {
        CommentMessage message = new CommentMessage();
        message.setField(PFixField.FIELD_SHORT_TERM_ASM_FLAG, requestId);
        message.setField(PFixField.FIELD_ERROR_CODE, (short) ErrorCode2.ERROR_NO_AVAILABLE_INSTRUMENT_LIST.getErrorCode());
        message.setField(PFixField.FIELD_COMMENT, "No instrument list available");
        return message;
    }

    /**
     * The answer (84) to a quote subscription item: the request's id, and the item with its quote
     * level (in the field the app's ExecutionReportMessage reads it from), active, no status and
     * the instrument's delay in minutes (0 real time).
     */
    static MessageBase subscribed(int requestId, com.lorrerel.profinanceapi.messages.SubscribeGroup item, int delayMinutes) {
        MessageBase message = new MessageBase();
        message.setMsgType(84);
        message.setRequestId(requestId);
        com.lorrerel.profinanceapi.messages.SubscribeGroup status = new com.lorrerel.profinanceapi.messages.SubscribeGroup();
        status.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, item.getTradableInstrumentId());
        status.setField(FixField.FIELD_ROUTE_ID, item.getRouteId());
        status.setField(FixField.FIELD_QUANTITY, item.getFieldOrDefault(FixField.FIELD_SUBSCRIBE_LEVEL, 1));
        status.setField(FixField.FIELD_ACTIVE, true);
        message.addChild(status);
        message.setField(FixField.FIELD_DELAY_PERIOD, (long) delayMinutes);
        return message;
    }
}
