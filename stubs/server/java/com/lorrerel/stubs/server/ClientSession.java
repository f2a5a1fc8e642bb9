package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.IntegerGroup;
import com.lorrerel.profinanceapi.messages.NamedGroup;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.OrderListMessage;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.crypto.Encryptor;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in trading server (see TradingServer): one client connection.
 *
 * A trading connection waits for the server: it gets a hello (type 75), logs on (42) and gets the
 * log-on answer. On the entry point that answer names the node (this same server) and the client
 * connects again; on the node it subscribes (428) and gets the snapshot that ends with the field
 * "finishblocktransfer" (68). A user with a second log-on step first gets an answer asking for the
 * code and logs on again with it (SecondFactor). A one-shot connection (branding, token refresh, chart history ...)
 * speaks first; the server answers what it asks.
 */
final class ClientSession implements Runnable {
    /** How long a new connection may take to speak first before it gets the hello. */
    static final int CLIENT_FIRST_WAIT_MS = 300;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final TradingServer server;
    private final ServerData data;
    private final Socket socket;
    private final DataOutputStream out;
    private long helloId;
    private String helloKey;
    private volatile ServerData.User user;
    /** Instruments this connection gets quotes for, with the day's open, high and low sent so far. */
    private final Map<Long, double[]> quotes = new ConcurrentHashMap<>();
    /** Instruments this connection gets market depth (quote level 2) for. */
    private final java.util.Set<Long> depth = ConcurrentHashMap.newKeySet();
    /** Instruments this connection gets trades (quote level 3) for, with the time of the last trade sent. */
    private final Map<Long, Long> trades = new ConcurrentHashMap<>();
    /** Screeners this connection is subscribed to (Research, 453), whose results go out with each tick, with the highs and lows each was sent (Screeners.results). */
    final Map<Research.Screener, java.util.Set<String>> screeners = new ConcurrentHashMap<>();
    private volatile boolean ready;

    ClientSession(TradingServer server, Socket socket) throws IOException {
        this.server = server;
        this.data = server.data();
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    ServerData.User user() {
        return ready ? user : null;
    }

    @Override
    public void run() {
        try {
            BufferedInputStream buffered = new BufferedInputStream(socket.getInputStream());
            DataInputStream in = new DataInputStream(buffered);
            socket.setSoTimeout(CLIENT_FIRST_WAIT_MS);
            buffered.mark(1);
            try {
                if (buffered.read() < 0) {
                    return;
                }
                buffered.reset();
            } catch (SocketTimeoutException silent) {
                sendHello();
            }
            socket.setSoTimeout(0);
            while (!socket.isClosed()) {
                byte[] frame = Wire.readFrame(in);
                try {
                    Countable message = Wire.decode(frame);
                    if (message != null) {
                        handle(message);
                    }
                } catch (RuntimeException e) {
                    // one request the server can't read or answer does not end the connection
                    server.log("request on " + socket.getRemoteSocketAddress() + " failed: " + e);
                }
            }
        } catch (EOFException | SocketException closed) {
            // the client went away
        } catch (Exception e) {
            server.log("connection " + socket.getRemoteSocketAddress() + " failed: " + e);
        } finally {
            close();
        }
    }

    void send(MessageBase message) {
        try {
            Wire.write(out, message);
        } catch (IOException e) {
            close();
        }
    }

    void sendAll(List<? extends MessageBase> messages) {
        if (messages != null) {
            for (MessageBase message : messages) {
                send(message);
            }
        }
    }

    void close() {
        server.remove(this);
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void sendHello() {
        helloId = System.currentTimeMillis();
        helloKey = Long.toHexString(RANDOM.nextLong());
        send(Messages.hello(helloId, helloKey, TradingServer.PING_SECONDS));
    }

    private void handle(Countable message) {
        Record fields = (Record) message;
        switch (message.count()) {
            case 75:
                // the client greets first: greet back, it logs on after that
                sendHello();
                break;
            case 42:
                logon(fields);
                break;
            case 428:
                subscribeDefaults(fields);
                break;
            case 71:
                subscribe((OrderListMessage) message);
                break;
            case 56:
                // the client says it is leaving
                close();
                break;
            case 122:
                send(Services.branding(data, server.webSignIn()));
                break;
            case 451:
                send(Services.refreshToken(data, fields));
                break;
            case 403:
                history(fields);
                break;
            case 489:
                snapshot((MessageBase) message);
                break;
            case 53:
                send(News.history(data, fields));
                break;
            case 101:
                // the app's reconnect for a second log-on step sends an id request before the hello
                if (helloKey == null) {
                    sendHello();
                } else if (user != null) {
                    server.services().handle(this, user, message);
                }
                break;
            case 524:
                send(SecondFactor.secretFor(data, fields));
                break;
            case 526:
                send(SecondFactor.verify(data, fields));
                break;
            case 460:
            case 461:
                send(Services.recovery(data, fields));
                break;
            default:
                if (user != null) {
                    server.services().handle(this, user, message);
                }
                break;
        }
    }

    private void logon(Record logon) {
        String login = logon.getFieldOrDefault(FixField.FIELD_LOGIN_NAME, null);
        // the nodes log on again with the access token the entry point gave out
        String token = logon.getFieldOrDefault(FixField.FIELD_AUTH_TOKEN, null);
        String tokenLogin = token != null ? data.tokens.get(token) : null;
        // a web sign-in (VELOCITY) logs on with the one-time code of the sign-in page as its server key
        byte broker = logon.getFieldOrDefault(FixField.FIELD_BROKER, (byte) Broker.NONE.getKey());
        String code = logon.getFieldOrDefault(FixField.FIELD_SERVER_KEY, null);
        String codeLogin = broker == (byte) Broker.VELOCITY.getKey() && code != null && tokenLogin == null ? data.authCodes.remove(code) : null;
        if (codeLogin != null) {
            tokenLogin = codeLogin;
        }
        ServerData.User found = data.user(login != null && !login.isEmpty() ? login : tokenLogin != null ? tokenLogin : "");
        if (found == null) {
            send(Messages.error(8, "User " + login + " not found"));
            close();
            return;
        }
        if (!found.login.equalsIgnoreCase(tokenLogin) && !passwordMatches(found, logon)) {
            send(Messages.error(9, "User/password combination is not valid"));
            close();
            return;
        }
        if (!found.login.equalsIgnoreCase(tokenLogin) && !SecondFactor.check(this, data, found, logon)) {
            return;
        }
        user = found;
        int retryCount = logon.getFieldOrDefault(FixField.FIELD_RETRY_COUNT, 0);
        // retry 0 is the entry point, which hands the client on to the node (this server again)
        String node = retryCount == 0 ? socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort() : null;
        String sessionId = UUID.randomUUID().toString();
        send(Messages.logonReply(found, sessionId, data.newToken(found.login), data.newToken(found.login), node));
        ready = retryCount != 0;
    }

    /**
     * The password as the app's PFixConnector sends it: in plain for the ALIOR broker, otherwise
     * encrypted by the app's Encryptor with the hello's key and id, which the server repeats with
     * the password of its data file.
     */
    private boolean passwordMatches(ServerData.User user, Record logon) {
        String sent = logon.getFieldOrDefault(FixField.FIELD_PASSWORD, null);
        if (sent == null || helloKey == null) {
            return false;
        }
        byte broker = logon.getFieldOrDefault(FixField.FIELD_BROKER, (byte) Broker.NONE.getKey());
        if (broker == (byte) Broker.ALIOR.getKey()) {
            return sent.equals(user.password);
        }
        return sent.equals(Encryptor.INSTANCE.encrypt(user.password, helloKey, helloId));
    }

    /** The subscription the node gets after log-on: the snapshot, then quotes for the instruments it names. */
    private void subscribeDefaults(Record request) {
        if (user == null) {
            return;
        }
        sendAll(Services.snapshot(data, user));
        sendAll(server.research().snapshot(user));
        for (Research.Link link : data.research.links) {
            if (link.withdrawSeconds > 0) {
                server.schedule(() -> send(Research.withdrawn(link)), link.withdrawSeconds * 1000L);
            }
        }
        sendAll(News.snapshot(data));
        send(Messages.field("AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS", String.valueOf(user.snapshotRequests)));
        send(Messages.field("finishblocktransfer", ""));
        sendAll(Services.afterSnapshot(data, user));
        server.schedule(() -> sendAll(Services.riskCheck(data, user)), Services.RISK_CHECK_MS);
        sendAll(TradingIdeas.snapshot(data, System.currentTimeMillis()));
        for (Record group : children(request, 51)) {
            for (Record named : children(group, 49)) {
                ServerData.Instrument instrument = data.instrument(((NamedGroup) named).getFieldOrDefault(FixField.FIELD_NAME, ""));
                if (instrument != null) {
                    startQuotes(instrument);
                }
            }
            for (Record id : children(group, 53)) {
                ServerData.Instrument instrument = data.instrument(((IntegerGroup) id).getFieldOrDefault(FixField.FIELD_INT_VALUE, -1).longValue());
                if (instrument != null) {
                    startQuotes(instrument);
                }
            }
        }
    }

    /** Quote subscription (type 71): priority 0 subscribes, 1 unsubscribes; level 2 is the market depth, level 3 the trades. */
    private void subscribe(OrderListMessage request) {
        byte action = request.getFieldOrDefault(FixField.FIELD_PRIORITY, (byte) 0);
        for (SubscribeGroup item : request.getItems()) {
            ServerData.Instrument instrument = data.instrument(item.getTradableInstrumentId());
            if (instrument == null) {
                continue;
            }
            int level = item.getFieldOrDefault(FixField.FIELD_SUBSCRIBE_LEVEL, 1);
            if (level == QuoteLevel.QUOTE_LEVEL2.getKey()) {
                if (action == 1) {
                    depth.remove(instrument.id);
                } else {
                    depth.add(instrument.id);
                    // the book lags as far as the instrument's quotes
                    send(MarketDepth.book(instrument, System.currentTimeMillis() - instrument.delayMinutes * 60000L));
                }
            } else if (level == QuoteLevel.QUOTE_LEVEL3.getKey()) {
                if (action == 1) {
                    trades.remove(instrument.id);
                } else {
                    send(Messages.subscribed(request.getRequestId(), item, instrument.delayMinutes));
                    // the history answers the trades so far; the ticker sends those after them
                    trades.put(instrument.id, TimeAndSales.lastTrade(System.currentTimeMillis() - instrument.delayMinutes * 60000L));
                }
            } else if (action != 1) {
                send(Messages.subscribed(request.getRequestId(), item, instrument.delayMinutes));
                startQuotes(instrument);
            } else if (level == QuoteLevel.QUOTE_LEVEL1.getKey()) {
                quotes.remove(instrument.id);
            }
        }
    }

    private void startQuotes(ServerData.Instrument instrument) {
        // a delayed instrument streams the walk as it was its delay ago
        long now = System.currentTimeMillis() - instrument.delayMinutes * 60000L;
        long dayStart = now - Math.floorMod(now, 86400000L);
        double[] day = PriceWalk.bar(instrument, dayStart, now, -1);
        quotes.put(instrument.id, day);
        // the day so far of each side: its open, which the day's change counts from, high and low
        send(Messages.dayPrices(instrument, dayStart, now, QuoteType.BID));
        send(Messages.dayPrices(instrument, dayStart, now, QuoteType.ASK));
        if (instrument.venue > 0) {
            send(Messages.venue(instrument));
        }
        send(Messages.quote(instrument, now, day[0], day[1], day[2]));
    }

    /**
     * A quote snapshot request (489: the route in the time unit, the instrument in the expiry
     * time): while the user has requests left, the walk's present quote of a known instrument
     * (490, with the request's id) and the requests left after this one; else only the count.
     */
    private void snapshot(MessageBase request) {
        ServerData.Instrument instrument = data.instrument(((Number) request.getFieldOrDefault(FixField.EXPIRY_TIME, -1L)).longValue());
        if (instrument == null || user == null) {
            return;
        }
        if (user.snapshotRequests != 0) {
            if (user.snapshotRequests > 0) {
                user.snapshotRequests--;
            }
            send(Messages.snapshot(request.getRequestId(), instrument, System.currentTimeMillis()));
        }
        send(Messages.field("AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS", String.valueOf(user.snapshotRequests)));
    }

    /** Sends the current quote of each subscribed instrument and the results of each subscribed screener; called by the server's ticker. */
    void tick(long now) {
        for (Map.Entry<Long, double[]> entry : quotes.entrySet()) {
            ServerData.Instrument instrument = data.instrument(entry.getKey());
            double[] day = entry.getValue();
            long at = now - instrument.delayMinutes * 60000L;
            double bid = PriceWalk.bid(instrument, at);
            // the last trade (the quote's last price) counts too
            double[] trade = TimeAndSales.trade(instrument, TimeAndSales.lastTrade(at));
            day[1] = Math.max(day[1], Math.max(bid, trade[0]));
            day[2] = Math.min(day[2], Math.min(bid, trade[0]));
            send(Messages.quote(instrument, at, day[0], day[1], day[2]));
            send(Messages.lastSize(instrument, Math.ceil(trade[1])));
        }
        // the book and the trades lag as far as the instrument's quotes
        for (Long id : depth) {
            ServerData.Instrument instrument = data.instrument(id);
            send(MarketDepth.book(instrument, now - instrument.delayMinutes * 60000L));
        }
        for (Map.Entry<Long, Long> entry : trades.entrySet()) {
            ServerData.Instrument instrument = data.instrument(entry.getKey());
            long at = now - instrument.delayMinutes * 60000L;
            sendAll(TimeAndSales.since(instrument, entry.getValue(), at));
            entry.setValue(Math.max(entry.getValue(), TimeAndSales.lastTrade(at)));
        }
        for (Map.Entry<Research.Screener, java.util.Set<String>> screener : screeners.entrySet()) {
            MessageBase results = Screeners.results(data, screener.getKey(), now, screener.getValue());
            if (results != null) {
                send(results);
            }
        }
    }

    /** Chart history (type 403): bars of the walk for the instrument, period and range asked. */
    private void history(Record request) {
        String token = request.getFieldOrDefault(FixField.FIELD_ACCESS_TOKEN, null);
        int requestId = request.getFieldOrDefault(FixField.FIELD_REQUEST_ID, 0);
        Long tradable = request.getFieldOrDefault(FixField.FIELD_TRADABLE_INSTRUMENT_ID, null);
        Integer symbol = request.getFieldOrDefault(FixField.FIELD_TYPE_CODE, null);
        ServerData.Instrument instrument = tradable != null ? data.instrument(tradable) : symbol != null ? data.instrument(symbol) : null;
        if (token == null || !data.tokens.containsKey(token) || instrument == null) {
            ResponseListMessage empty = new ResponseListMessage();
            empty.setRequestId(requestId);
            empty.setField(FixField.FIELD_RESPONCE_END, true);
            send(empty);
            return;
        }
        long now = System.currentTimeMillis();
        long from = request.getFieldOrDefault(FixField.FIELD_TIME_STAMP, now - 86400000L);
        // a delayed instrument's history ends where its quotes are
        long to = Math.min(request.getFieldOrDefault(FixField.FIELD_END_TIME, now), now - instrument.delayMinutes * 60000L);
        short period = request.getFieldOrDefault(FixField.FIELD_HISTORY_PERIOD, (short) 0);
        byte barType = request.getFieldOrDefault(FixField.FIELD_BAR_TYPE, (byte) QuoteType.BID.ordinal());
        byte sort = request.getFieldOrDefault(FixField.FIELD_SORT_ORDER, (byte) 0);
        int limit = request.getFieldOrDefault(FixField.FIELD_LIMIT, 0);
        if (period == TimeAndSales.TICKS) {
            send(TimeAndSales.trades(requestId, instrument, from, to, limit, sort == 1));
            return;
        }
        QuoteType side = barType >= 0 && barType < QuoteType.values().length ? QuoteType.values()[barType] : QuoteType.BID;
        sendAll(Messages.history(requestId, instrument, from, to, periodSeconds(period, from, to), side, limit, sort == 1));
    }

    /** The length of a bar for a period code the node announced; any other code gets about 300 bars over the range. */
    static int periodSeconds(short code, long from, long to) {
        for (int[] period : Messages.PERIODS) {
            if (period[0] == code) {
                return period[3];
            }
        }
        long range = Math.max(60000L, to - from);
        return (int) Math.max(60, range / 300 / 1000);
    }

    private static List<? extends Record> children(Record record, int group) {
        List<? extends Record> list = record.getChildren(group);
        return list != null ? list : List.of();
    }
}
