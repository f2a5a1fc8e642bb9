package com.lorrerel.stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in trading server (see TradingServer): the users, accounts and instruments of
 * its data file (stubs/server/users.json) with the users' watchlists, and what the app sends and
 * the server keeps: orders, positions, alerts, changed passwords, read marks, answers to broker
 * messages, withdrawals (as balance changes), close-account requests and the tokens it gave out.
 * Kept in memory for as long as the server runs.
 */
final class ServerData {
    static final class User {
        /** The user's id, which the app keys the close-account request status by. */
        int id;
        String login;
        String password;
        String name;
        String email;
        List<Integer> accounts = new ArrayList<>();
        final Set<Long> readMarks = ConcurrentHashMap.newKeySet();
        /** Answers the user gave to broker messages (reactions), by message id. */
        final Map<Long, String> reactions = new ConcurrentHashMap<>();
        /** The close-account request: its status (RequestStatus2 codes, -1 none sent) and id. */
        volatile int closeStatus = -1;
        volatile int closeRequestId;
        /** A second log-on step (SecondFactor): sms, email, smsEmail, fixed, token or google; none when absent. */
        String verification;
        /** The base32 secret of the user's authenticator codes (google); made at the first setup when absent. */
        String totpSecret;
        /** The password must be changed before the session opens; cleared by a password change. */
        volatile boolean passwordExpired;
        /** The code of the last verification challenge and the challenge id the app sends back with it. */
        transient volatile String pendingCode;
        transient volatile String pendingChallenge;
        /** The user's own watchlists (custom, list type 6). */
        List<Watchlist> watchlists = new ArrayList<>();
        /** The trade password (439, 440); the log-on password when absent. */
        volatile String tradePassword;
        /** How trading is locked (log-on reply's password mode): 0 never, else locked until the trade password; 2 also lets it be changed. */
        int passwordMode;
        /** The one-time token of a trade unlock under way (442, then 438). */
        transient volatile String unlockToken;
        /** The server's explore (guest) account: it may look, the server refuses what it sends to trade or change. */
        boolean explore;
        /** The user's market-data products and their requests, by product id (Products). */
        final transient Map<Integer, ProductState> products = new ConcurrentHashMap<>();
        /** The ids of the products the user holds from the start (subscribed and approved). */
        List<Integer> subscribedProducts = new ArrayList<>();
        /** Quote snapshots the user may still request (-1 unlimited, 0 none); each answered one takes one off. */
        volatile int snapshotRequests;
    }

    /** Where a user stands with one product: its last request (SubscriptionAction, RequestStatus codes) and the requests so far. */
    static final class ProductState {
        volatile int action = -1;
        volatile int status = -1;
        volatile long time;
        volatile String comment = "";
        final List<long[]> history = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /**
     * A market-data product the users may subscribe to: its name, what it gives (the instrument
     * types), the documents a subscriber accepts, and how long the broker takes to approve a request.
     */
    static final class Product {
        int id;
        String name;
        String group;
        String description;
        /** DataFeedType key: 0 market data, 1 fundamental, 2 notifications */
        byte feed;
        /** Its monthly fee (0: free) in the currency (an asset code). */
        double monthlyFee;
        String currency;
        List<Integer> instrumentTypes = new ArrayList<>();
        List<Document> documents = new ArrayList<>();
        long approvalSeconds;
        /** Locked: left out of the products list and switched in the settings instead (notification products). */
        boolean settled;
    }

    static final class Document {
        int id;
        String name;
        String content;
    }

    /** A portfolio system (463) that portfolio models belong to. */
    static final class PortfolioSystem {
        int id;
        String code;
        String name;
    }

    /** A portfolio model (467): its target weights by instrument, in percent; the rest is cash. */
    static final class PortfolioModel {
        int id;
        int system;
        String name;
        String description;
        Map<Long, Double> weights = new LinkedHashMap<>();
    }

    /** A position the data file opens at a past time (its price is the walk's at that time). */
    static final class Holding {
        int account;
        long instrument;
        byte side;
        double amount;
        long openTime;
        /** When a trade of the data file was closed before the run (its fills go to the reports); 0 while it is held. */
        long closeTime;
    }

    /** A watchlist as the server keeps it: its id, name and the tradable ids of its instruments. */
    static final class Watchlist {
        long id;
        String name;
        List<Long> instruments = new ArrayList<>();
    }

    static final class Account {
        int id;
        String name;
        String currency;
        double balance;
        int leverage;
        /** The account's trading status code (0 = active); none is sent when absent. */
        Byte status;
        /** The name of the rule set (in "rules") the account trades under. */
        String rules;
        /** The id of the commission plan (in "commissionPlans") its withdrawals are charged by; 0 none. */
        int commissionPlan;
        /** What it holds besides its cash: quantities by asset code (Assets); none when absent. */
        Map<String, Double> assets;
        /** The commission of its trades, in its currency: per lot, and in percent of the volume. */
        double lotCommission;
        double volumeCommission;
        /** The product types (TradeType indexes) its margin settings have an entry for; GENERAL alone when absent. */
        List<Integer> productTypes;
        /** The margin type (MarginModel key) of its margin settings' entries, e.g. 12 stocks; the app's default when absent. */
        Byte marginType;
        /** The portfolio model the account follows (Portfolio); none when absent. */
        Integer portfolioModel;
        /** When the account was opened with its first deposit (the balance before any deal); for its reports. */
        long opened;
        /** Its margin rule: the margin levels (equity over used margin, in %) at or below which it gets a margin warning and a margin call; 0 none. */
        double marginWarningLevel;
        double marginCallLevel;
        /** Why the server refuses the orders that would open a position (e.g. a liquidation-only account); none when absent. */
        String restriction;
        /** A risk rule's notice to the account, sent at each sign-in; none when absent. */
        String riskNotice;
        /** The margin rate, in % of their value, its positions need to be held over the day's end; 0 none checked. */
        double overnightMargin;
    }

    /** A commission plan's withdrawal commission, in the plan's currency (an asset code). */
    static final class CommissionPlan {
        int id;
        /** FeeType code: 0 none, 1 fixed, 2 percentage, 3 fixed and percentage */
        byte type;
        double fixedFee;
        double percent;
        double minFee;
        /** 0: no upper limit */
        double maxFee;
        String currency;
    }

    static final class Asset {
        long id;
        String code;
        String name;
        /** the instrument a cash asset is valued and described by (EUR: EURUSD); a holding's is its own symbol */
        String instrument;
    }

    static final class Route {
        int id;
        String name;
        /** the order types the route takes, "type:validity;..." (FIELD_DEPTH_MAP) */
        String orderTypes;
        /** route permissions (FIELD_TYPE_CODE): 1 quotes, 2 trading */
        int permissions;
    }

    /** A trading session's rules (record 119): allowed order types and operations, ";"-separated flags by index. */
    static final class Session {
        long id;
        String name;
        String orderTypes;
        String operations;
        /** The week's trading hours in the zone: from opens to closes, each "weekday hh:mm" (0 is Sunday). */
        String zone;
        String opens;
        String closes;
    }

    static final class InstrumentType {
        int id;
        String name;
    }

    static final class Instrument {
        long id;
        int route;
        int typeId;
        /** InstrumentType key of what it is (1 forex, 5 equities CFD, 15 spot; 0 general). */
        byte kind;
        /** The exchange it trades on, none when null. */
        String exchange;
        String symbol;
        String description;
        String currency;
        double price;
        int precision;
        double spread;
        double volatility;
        double lotSize;
        /** Money per price point of one lot (a lot's units for these CFDs), sent as its contract multiplier: a fill's value is price × lots × this. */
        double contractMultiplier;
        double minLot;
        int session;
        /** TradingMode ordinal (1 = trading allowed) */
        byte tradingMode;
        /** SymbolInfo.SettlementType ordinal of its delivery (0 = physically, 1 = cash) */
        byte deliveryMethod;
        /** Swap (overnight financing) of a buy and of a sell position, in points */
        double swapBuy;
        double swapSell;
        /** What makes it an option (Options); none for the data file's own instruments. */
        transient Options.Contract option;
        /** Minutes by which its streamed quotes lag the walk (0 real time); a snapshot gives the walk's present. */
        int delayMinutes;
        /** The market-data product its quotes come from (the first whose instrument types name its type), -1 none. */
        transient int dataSource = -1;
        /** Its venue code in the quotes and trades: its exchange's place among the data file's exchanges (from 1), 0 for none. */
        transient short venue;
    }

    /**
     * A broker message to a user; sent after log-on, unread until the app marks it read. One with
     * answers shows them as buttons and stays active until the user answers.
     */
    static final class Message {
        long id;
        String login;
        String title;
        String text;
        long time;
        List<String> answers;
        /** The address of the page an answer opens, by answer ("{web}": the web side, ResearchWeb). */
        Map<String, String> answerPages;
        /** The product it is about, by id (the inbox's tab for it); 0 none. */
        int product;
    }

    /** An order the app placed; working until filled or cancelled. */
    static final class Order {
        long id;
        int accountId;
        long instrumentId;
        int route;
        byte side;
        byte type;
        double quantity;
        double price;
        double stopPrice;
        int status;
        long time;
        double fillPrice;
        long positionId;
        /** The validity (time in force) as the app sends it, -1 without one; expiry is its date for 4 (GTD). */
        int validity = -1;
        long expiry;
    }

    /** A fill kept for the reports (Reports): it opened or closed (some of) a position. */
    static final class Deal {
        long id;
        long time;
        long orderId;
        long positionId;
        int accountId;
        long instrumentId;
        int route;
        byte side;
        double amount;
        double price;
        double profit;
        boolean open;
        /** the account's commission charged on it (Trading.fillCommission), in its currency */
        double commission;
    }

    /** A withdrawal from an account, kept for its reports. */
    static final class Transfer {
        long id;
        long time;
        int accountId;
        /** the operation's type name (TransactionType): "Withdraw", or "Fee" for its commission (or a fill's), "Swap" for a position's */
        String type;
        double amount;
    }

    /** An open position, made by a filled market order. */
    static final class Position {
        long id;
        int accountId;
        long instrumentId;
        int route;
        byte side;
        double amount;
        double openPrice;
        long openTime;
        Double stopLoss;
        Double takeProfit;
        double closePrice;
        /** the commission its fills were charged and the swap it holds (Trading.swap), in the account's currency */
        double commission;
        double swap;
    }

    /** An alert the app created, kept with the values it sent. */
    static final class Alert {
        long id;
        String login;
        Long instrumentId;
        Integer route;
        Byte type;
        Byte relation;
        Double value;
        Byte importance;
        Long expiry;
        Byte afterExecute;
        Byte action;
        Integer notification;
        String text;
        Byte panel;
        Integer accountId;
        byte state;
        /** An auto-invest plan's instrument allocations (group 124) and orders (group 1), as the app sent them. */
        List<com.lorrerel.profinanceapi.codec.Record> children = new ArrayList<>();
    }

    List<User> users = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<Asset> assets = new ArrayList<>();
    List<Route> routes = new ArrayList<>();
    List<Session> sessions = new ArrayList<>();
    List<InstrumentType> instrumentTypes = new ArrayList<>();
    List<Instrument> instruments = new ArrayList<>();
    /** The option roots of underlyings (Options), and the options they give, by tradable id. */
    List<Options.Root> optionRoots = new ArrayList<>();
    final transient Map<Long, Instrument> options = new ConcurrentHashMap<>();
    List<Message> messages = new ArrayList<>();
    List<CommissionPlan> commissionPlans = new ArrayList<>();
    /** Named sets of account rules (rule name to value), as the app's RuleSettings reads them. */
    Map<String, Map<String, String>> rules = new LinkedHashMap<>();
    /** The name of the default watchlist (list type 5), which holds every listed (tradable) instrument of the file. */
    String defaultWatchlist = "Default";
    /** Branding settings the app asks for on its branding connection, key to value. */
    Map<String, String> branding = new LinkedHashMap<>();
    /** The market and research data (Research, ResearchWeb). */
    Research.Data research = new Research.Data();
    /** The trading ideas and their provider (TradingIdeas). */
    TradingIdeas.Data tradingIdeas;
    /** The news route and its articles (News). */
    News.Data news;
    List<Product> products = new ArrayList<>();
    List<PortfolioSystem> portfolioSystems = new ArrayList<>();
    List<PortfolioModel> portfolioModels = new ArrayList<>();
    /** Positions the data file holds open from a past time (the portfolio accounts' holdings). */
    List<Holding> holdings = new ArrayList<>();
    /** Authorization codes the web sign-in page gave out (WebSignIn), each to its user's login; used once. */
    final transient Map<String, String> authCodes = new ConcurrentHashMap<>();

    final transient Map<Long, Order> orders = new ConcurrentHashMap<>();
    /** Every order placed so far, working and done, as each stands now, oldest first (the order book, Reports). */
    final transient List<Order> book = new java.util.concurrent.CopyOnWriteArrayList<>();
    final transient Map<Long, Position> positions = new ConcurrentHashMap<>();
    final transient Map<Long, Alert> alerts = new ConcurrentHashMap<>();
    /** The fills so far, oldest first, with times that only go up (see Reports.keep). */
    final transient List<Deal> deals = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The withdrawals so far, oldest first. */
    final transient List<Transfer> transfers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Access and refresh tokens given out at log-on, each to its user's login. */
    final transient Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Password-recovery codes given out (printed on the server's console in place of an e-mail), by login. */
    final transient Map<String, String> recoveryCodes = new ConcurrentHashMap<>();
    private final transient AtomicLong ids = new AtomicLong(System.currentTimeMillis() / 1000 % 100000 * 1000);

    static ServerData load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            ServerData data = new Gson().fromJson(reader, ServerData.class);
            Options.build(data, System.currentTimeMillis());
            data.openHoldings();
            List<String> exchanges = data.instruments.stream().map(i -> i.exchange).filter(Objects::nonNull).distinct().collect(Collectors.toList());
            for (Instrument instrument : data.instruments) {
                instrument.venue = (short) (exchanges.indexOf(instrument.exchange) + 1);
                instrument.dataSource = data.products.stream().filter(p -> p.instrumentTypes.contains(instrument.typeId)).mapToInt(p -> p.id).findFirst().orElse(-1);
            }
            return data;
        }
    }

    /** Opens the data file's holdings as positions at the walk's price of their open time; a closed one leaves its two fills instead. */
    private void openHoldings() {
        List<Deal> past = new ArrayList<>();
        for (Holding holding : holdings) {
            Instrument instrument = instrument(holding.instrument);
            Position position = new Position();
            position.id = nextId();
            position.accountId = holding.account;
            position.instrumentId = holding.instrument;
            position.route = instrument.route;
            position.side = holding.side;
            position.amount = holding.amount;
            position.openTime = holding.openTime;
            position.openPrice = holding.side == Trading.BUY ? PriceWalk.ask(instrument, holding.openTime) : PriceWalk.bid(instrument, holding.openTime);
            if (holding.closeTime > 0) {
                double close = holding.side == Trading.BUY ? PriceWalk.bid(instrument, holding.closeTime) : PriceWalk.ask(instrument, holding.closeTime);
                double profit = inAccountCurrency((holding.side == Trading.BUY ? 1 : -1) * (close - position.openPrice) * holding.amount * instrument.lotSize,
                        instrument.currency, account(holding.account), holding.closeTime);
                past.add(pastDeal(position, holding.openTime, position.openPrice, 0, true));
                past.add(pastDeal(position, holding.closeTime, close, profit, false));
            } else {
                positions.put(position.id, position);
            }
        }
        // the closed trades' fills, oldest first with ids in the same order, as Reports.keep keeps them
        past.sort(java.util.Comparator.comparingLong(deal -> deal.time));
        for (Deal deal : past) {
            deal.id = nextId();
            deals.add(deal);
        }
    }

    /** A fill of a trade the data file closed before the run. */
    private static Deal pastDeal(Position position, long time, double price, double profit, boolean open) {
        Deal deal = new Deal();
        deal.time = time;
        deal.positionId = position.id;
        deal.accountId = position.accountId;
        deal.instrumentId = position.instrumentId;
        deal.route = position.route;
        deal.side = open ? position.side : (byte) (1 - position.side);
        deal.amount = position.amount;
        deal.price = price;
        deal.profit = profit;
        deal.open = open;
        return deal;
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String newToken(String login) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, login);
        return token;
    }

    User user(String login) {
        for (User user : users) {
            if (user.login.equalsIgnoreCase(login)) {
                return user;
            }
        }
        return null;
    }

    Account account(int id) {
        for (Account account : accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    /** The user whose accounts hold the account, or null. */
    User owner(Account account) {
        for (User user : users) {
            if (user.accounts.contains(account.id)) {
                return user;
            }
        }
        return null;
    }

    CommissionPlan commissionPlan(int id) {
        for (CommissionPlan plan : commissionPlans) {
            if (plan.id == id) {
                return plan;
            }
        }
        return null;
    }

    /**
     * The commission on a withdrawal of the amount from the account: the plan's fixed fee and
     * percentage (each as its type takes them), kept between its minimum and maximum (0: none).
     * The plan's currency is the account's in this data (no conversion).
     */
    double withdrawalCommission(Account account, double amount) {
        CommissionPlan plan = commissionPlan(account.commissionPlan);
        if (plan == null || plan.type == 0) {
            return 0;
        }
        double fee = (plan.type != 2 ? plan.fixedFee : 0) + (plan.type != 1 ? plan.percent / 100 * amount : 0);
        if (plan.type == 1) {
            return fee;
        }
        fee = Math.max(fee, plan.minFee);
        return plan.maxFee != 0 ? Math.min(fee, plan.maxFee) : fee;
    }

    Instrument instrument(long id) {
        for (Instrument instrument : instruments) {
            if (instrument.id == id) {
                return instrument;
            }
        }
        return options.get(id);
    }

    Instrument instrument(String symbol) {
        for (Instrument instrument : instruments) {
            if (instrument.symbol.equalsIgnoreCase(symbol)) {
                return instrument;
            }
        }
        return null;
    }

    Asset asset(String code) {
        for (Asset asset : assets) {
            if (asset.code.equals(code)) {
                return asset;
            }
        }
        return null;
    }

    boolean ownsAccount(User user, int accountId) {
        return user.accounts.contains(accountId);
    }

    /**
     * The instrument is visible to one of the user's accounts: its type and route are among those
     * its rules' VISIBILITY_INSTRUMENT_TYPE and VISIBILITY_ROUTE list ("1|2|3", or "$ALL$").
     */
    boolean visible(User user, Instrument instrument) {
        for (int id : user.accounts) {
            Account account = account(id);
            Map<String, String> accountRules = account == null || account.rules == null ? null : rules.get(account.rules);
            if (accountRules != null && listed(accountRules.get("VISIBILITY_INSTRUMENT_TYPE"), instrument.typeId)
                    && listed(accountRules.get("VISIBILITY_ROUTE"), instrument.route)) {
                return true;
            }
        }
        return false;
    }

    private static boolean listed(String ids, int id) {
        return ids != null && (ids.equals("$ALL$") || Arrays.asList(ids.split("\\|")).contains(String.valueOf(id)));
    }

    /** The margin the account's open positions hold, in the account's currency. */
    double usedMargin(Account account) {
        double margin = 0;
        long now = System.currentTimeMillis();
        for (Position position : positions.values()) {
            if (position.accountId == account.id) {
                Instrument instrument = instrument(position.instrumentId);
                margin += inAccountCurrency(position.amount * instrument.lotSize * position.openPrice / Math.max(1, account.leverage),
                        instrument.currency, account, now);
            }
        }
        return margin;
    }

    /** A value in the given currency in the account's currency, at the current mid of the pair that joins the two (as it is where none does). */
    double inAccountCurrency(double value, String currency, Account account, long now) {
        if (currency == null || currency.equals(account.currency)) {
            return value;
        }
        Instrument direct = instrument(account.currency + currency);
        if (direct != null) {
            return value / PriceWalk.mid(direct, now);
        }
        Instrument inverse = instrument(currency + account.currency);
        return inverse != null ? value * PriceWalk.mid(inverse, now) : value;
    }

    /** Open profit of the account's positions at the current quotes. */
    double openProfit(Account account, long now) {
        double profit = 0;
        for (Position position : positions.values()) {
            if (position.accountId == account.id) {
                profit += profit(position, now);
            }
        }
        return profit;
    }

    /** What a position cost at its opening price, in its account's currency at a time. */
    double cost(Position position, long now) {
        Instrument instrument = instrument(position.instrumentId);
        return inAccountCurrency(position.amount * instrument.lotSize * position.openPrice, instrument.currency, account(position.accountId), now);
    }

    double profit(Position position, long now) {
        Instrument instrument = instrument(position.instrumentId);
        double close = position.side == Trading.BUY ? PriceWalk.bid(instrument, now) : PriceWalk.ask(instrument, now);
        double direction = position.side == Trading.BUY ? 1 : -1;
        return inAccountCurrency(direction * (close - position.openPrice) * position.amount * instrument.lotSize, instrument.currency, account(position.accountId), now);
    }
}
