package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in trading server (see TradingServer): the option series of the data file's
 * "optionRoots". Each root lists the strikes of an underlying and how many months ahead its
 * expiries are (the third Friday of the month, counted from the server's start); every strike of
 * every expiry is a call and a put, each a tradable instrument of its own. An option's mid price
 * is the Black-Scholes value of the underlying's walk at that moment (the root's volatility and
 * rate, the time left to expiry), so quotes, charts and fills of options follow the underlying.
 */
final class Options {
    private static final double YEAR_MS = 365.25 * 86400000L;
    private static final DateTimeFormatter CODE = DateTimeFormatter.ofPattern("yyMMdd", Locale.ROOT);

    /** An option root as the data file gives it. */
    static final class Root {
        long id;
        long underlying;
        String symbol;
        String description;
        int typeId;
        List<Double> strikes = new ArrayList<>();
        /** The expiries, in months after the server's start (the third Friday of each). */
        List<Integer> months = new ArrayList<>();
        double volatility;
        double rate;
        double spread;
        int precision;
        double lotSize;
        /** Money per price point of one contract, sent with the instrument and each expiry. */
        double contractMultiplier;
        double minLot;
        transient List<Long> expiries = new ArrayList<>();
        /** When its series were listed: the start of the server's first day. */
        transient long listed;
    }

    /** What makes an instrument an option: its root, underlying, strike, side and expiry. */
    static final class Contract {
        Root root;
        ServerData.Instrument underlying;
        double strike;
        boolean call;
        long expiry;
        /** The id of its expiry (series) in the root. */
        long series;
    }

    private Options() {
    }

    /** The options of every root as instruments, by tradable id. */
    static void build(ServerData data, long now) {
        LocalDate today = new Date(now).toInstant().atZone(ZoneOffset.UTC).toLocalDate();
        for (Root root : data.optionRoots) {
            ServerData.Instrument underlying = data.instrument(root.underlying);
            root.expiries = new ArrayList<>();
            root.listed = today.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            for (int e = 0; e < root.months.size(); e++) {
                LocalDate day = today.plusMonths(root.months.get(e)).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
                long expiry = day.atTime(21, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
                root.expiries.add(expiry);
                for (int s = 0; s < root.strikes.size(); s++) {
                    for (int side = 0; side < 2; side++) {
                        Contract contract = new Contract();
                        contract.root = root;
                        contract.underlying = underlying;
                        contract.strike = root.strikes.get(s);
                        contract.call = side == 0;
                        contract.expiry = expiry;
                        contract.series = series(root, e);
                        ServerData.Instrument option = new ServerData.Instrument();
                        option.id = root.id * 1000 + e * 100 + s * 2 + side;
                        option.route = underlying.route;
                        option.typeId = root.typeId;
                        option.kind = (byte) InstrumentType.OPTIONS.getKey();
                        option.symbol = underlying.symbol + " " + day.format(CODE) + (contract.call ? " C" : " P") + (long) contract.strike;
                        option.description = root.description + ", " + (contract.call ? "call " : "put ") + (long) contract.strike;
                        option.currency = underlying.currency;
                        option.precision = root.precision;
                        option.spread = root.spread;
                        option.lotSize = root.lotSize;
                        option.contractMultiplier = root.contractMultiplier;
                        option.minLot = root.minLot;
                        option.session = underlying.session;
                        option.tradingMode = underlying.tradingMode;
                        option.deliveryMethod = 1;
                        option.option = contract;
                        data.options.put(option.id, option);
                    }
                }
            }
        }
    }

    static long series(Root root, int expiry) {
        return root.id * 100 + expiry + 1;
    }

    /** The mid price: Black-Scholes of the underlying's walk, never below one tick over half the spread. */
    static double mid(Contract contract, long timeMs) {
        double spot = PriceWalk.mid(contract.underlying, timeMs);
        double years = (contract.expiry - timeMs) / YEAR_MS;
        double value;
        if (years <= 0) {
            value = Math.max(0, contract.call ? spot - contract.strike : contract.strike - spot);
        } else {
            double sigma = contract.root.volatility;
            double r = contract.root.rate;
            double d1 = (Math.log(spot / contract.strike) + (r + sigma * sigma / 2) * years) / (sigma * Math.sqrt(years));
            double d2 = d1 - sigma * Math.sqrt(years);
            double discount = contract.strike * Math.exp(-r * years);
            value = contract.call ? spot * cdf(d1) - discount * cdf(d2) : discount * cdf(-d2) - spot * cdf(-d1);
        }
        return Math.max(value, contract.root.spread / 2 + Math.pow(10, -contract.root.precision));
    }

    /** The standard normal distribution (Abramowitz and Stegun 26.2.17). */
    private static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? 1 - tail : tail;
    }

    /** The roots of the underlying as the references (group 94) its instrument message carries. */
    static void references(ServerData data, InstrumentInfo message, ServerData.Instrument underlying) {
        for (Root root : data.optionRoots) {
            if (root.underlying == underlying.id) {
                InstrumentRef ref = new InstrumentRef();
                ref.setField(FixField.FIELD_NAME, root.symbol);
                ref.setField(FixField.FIELD_INSTRUMENT_ID, (int) root.id);
                message.addChild(ref);
            }
        }
    }

    /**
     * The chains of the roots whose options the user's positions and orders hold, which the snapshot sends before
     * them: the app keeps back a position or order of an unknown instrument only until the snapshot ends.
     */
    static List<InstrumentInfo> heldChains(ServerData data, ServerData.User user) {
        java.util.Set<Root> held = new java.util.LinkedHashSet<>();
        for (ServerData.Position position : data.positions.values()) {
            ServerData.Instrument option = data.options.get(position.instrumentId);
            if (option != null && data.ownsAccount(user, position.accountId)) {
                held.add(option.option.root);
            }
        }
        for (ServerData.Order order : data.orders.values()) {
            ServerData.Instrument option = data.options.get(order.instrumentId);
            if (option != null && data.ownsAccount(user, order.accountId)) {
                held.add(option.option.root);
            }
        }
        List<InstrumentInfo> chains = new ArrayList<>();
        for (Root root : held) {
            chains.add(chain(data, root));
        }
        return chains;
    }

    static Root root(ServerData data, long id) {
        for (Root root : data.optionRoots) {
            if (root.id == id) {
                return root;
            }
        }
        return null;
    }

    /**
     * The root's instrument message (an options instrument of the underlying): its expiries as
     * contracts (group 26) with their strikes (group 39), and each call and put (group 57) under
     * its tradable id.
     */
    static InstrumentInfo chain(ServerData data, Root root) {
        ServerData.Instrument underlying = data.instrument(root.underlying);
        ServerData.Instrument first = null;
        for (ServerData.Instrument option : data.options.values()) {
            if (option.option.root == root && (first == null || option.id < first.id)) {
                first = option;
            }
        }
        InstrumentInfo message = Messages.instrument(first);
        message.setField(FixField.FIELD_INSTRUMENT_ID, (int) root.id);
        message.setField(FixField.FIELD_SYMBOL, root.symbol);
        message.setField(FixField.FIELD_DESCRIPTION, root.description);
        message.setField(PFixField.FIELD_TYPE, (byte) InstrumentType.OPTIONS.getKey());
        message.setField(PFixField.FIELD_UNDERLIER_ID, (int) underlying.id);
        message.setField(PFixField.FIELD_UNDERLIER_NAME, underlying.symbol);
        for (int e = 0; e < root.expiries.size(); e++) {
            Date expiry = new Date(root.expiries.get(e));
            ContractInfo contract = new ContractInfo();
            contract.setField(PFixField.FIELD_CONTRACT_ID, series(root, e));
            contract.setField(PFixField.FIELD_NAME, root.symbol + " " + expiry.toInstant().atZone(ZoneOffset.UTC).format(CODE));
            contract.setField(PFixField.FIELD_LISTING_DATE, expiry);
            contract.setField(PFixField.FIELD_EXPIRATION_DATE, expiry);
            contract.setField(PFixField.FIELD_LAST_TRADE_DATE, expiry);
            contract.setField(PFixField.FIELD_END_DATE, expiry);
            contract.setField(PFixField.FIELD_DELIVERY_DATE, expiry);
            contract.setField(PFixField.FIELD_DELIVERY_STATUS, 0);
            contract.setField(PFixField.FIELD_FIRST_TRADE_DATE, new Date(root.listed));
            contract.setField(PFixField.FIELD_START_DATE, new Date(root.listed));
            contract.setField(PFixField.FIELD_USE_EXPIRE_DATE_ON_TICKER, false);
            contract.setField(PFixField.FIELD_TRADING_MODE, underlying.tradingMode);
            contract.setField(PFixField.FIELD_LOT_SIZE, (int) root.lotSize);
            contract.setField(PFixField.FIELD_CONTRACT_MULTIPLIER, root.contractMultiplier);
            contract.setField(PFixField.FIELD_LOT_STEP, root.minLot);
            contract.setField(PFixField.FIELD_TICK_SIZE, Math.pow(10, -root.precision));
            for (double strike : root.strikes) {
                OptionFields fields = new OptionFields();
                fields.setField(PFixField.FIELD_STRIKE_PRICE, strike);
                fields.setField(PFixField.FIELD_ENABLE_CALL, true);
                fields.setField(PFixField.FIELD_ENABLE_PUT, true);
                contract.addChild(fields);
            }
            message.addChild(contract);
        }
        for (ServerData.Instrument option : data.options.values()) {
            Contract contract = option.option;
            if (contract.root != root) {
                continue;
            }
            OptionInstrument group = new OptionInstrument();
            group.setField(PFixField.FIELD_TRADABLE_ID, option.id);
            group.setField(PFixField.FIELD_NAME, option.symbol);
            group.setField(PFixField.FIELD_DESCRIPTION, option.description);
            group.setField(PFixField.FIELD_CONTRACT_ID, contract.series);
            group.setField(PFixField.FIELD_OPTION_CONTRACT_ID, contract.series);
            group.setField(PFixField.FIELD_STRIKE, contract.strike);
            group.setField(PFixField.FIELD_OPTION_TYPE, (byte) (contract.call ? 0 : 1));
            group.setField(PFixField.FIELD_PRECISION, root.precision);
            group.setField(PFixField.FIELD_LOT_SIZE, (int) root.lotSize);
            group.setField(PFixField.FIELD_TRADABLE, true);
            message.addChild(group);
        }
        return message;
    }
}
