package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.AmountDateGroup;
import com.lorrerel.profinanceapi.messages.EntriesGroup;
import com.lorrerel.profinanceapi.messages.EntryGroup;
import com.lorrerel.profinanceapi.messages.FullRouteGroup;
import com.lorrerel.profinanceapi.messages.InstrumentRouteGroup;
import com.lorrerel.profinanceapi.messages.PercentDateGroup;
import com.lorrerel.profinanceapi.messages.PercentDateValueGroup;
import com.lorrerel.profinanceapi.messages.PercentSideGroup;
import com.lorrerel.profinanceapi.messages.RouteListGroup;
import com.lorrerel.profinanceapi.messages2.AccountReturnInfo;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.PortfolioDetails;
import com.lorrerel.profinanceapi.messages2.PortfolioModelInfo2;
import com.lorrerel.profinanceapi.messages2.PortfolioSummary;
import com.lorrerel.profinanceapi.messages2.PortfolioSystemStatus;
import com.lorrerel.profinanceapi.types.AssignmentState;
import com.lorrerel.profinanceapi.types.PriceSelection;
import com.lorrerel.profinanceapi.types.ReportType;
import com.lorrerel.profinanceapi.types.UpdateAction;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in trading server (see TradingServer): the portfolio systems and models of the
 * data file, the accounts' assignment to a model (sent after log-on), and the calculations the app
 * asks for with 479 (PerformanceManager: growth, returns, metrics, allocation, total return). Each
 * is computed from the account's positions and fills at the prices of the walk: the account's
 * equity at a time is its balance then (the balance now less the profit of the fills made since,
 * plus what was withdrawn since) plus the open profit of the positions open then. Days and months
 * are UTC, from the account's opening (its "opened" time, else its first position's) up to now.
 */
final class Portfolio {
    static final long DAY = 86400000L;

    private Portfolio() {
    }

    /** What a node sends the user with the snapshot: the systems, the models and each of the user's accounts' assignment. */
    static List<MessageBase> snapshot(ServerData data, ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        if (data.portfolioModels.isEmpty()) {
            return out;
        }
        for (ServerData.PortfolioSystem system : data.portfolioSystems) {
            PortfolioSystemStatus message = new PortfolioSystemStatus();
            message.setField(FixField.FIELD_PORTFOLIO_SYSTEM_ID, system.id);
            message.setField(FixField.FIELD_STATUS, UpdateAction.NEW.ordinal());
            message.setField(FixField.FIELD_CODE, system.code);
            message.setField(FixField.FIELD_NAME, system.name);
            out.add(message);
        }
        for (ServerData.PortfolioModel model : data.portfolioModels) {
            PortfolioModelInfo2 message = new PortfolioModelInfo2();
            message.setField(FixField.FIELD_PORTFOLIO_MODEL_ID, model.id);
            message.setField(FixField.FIELD_NAME, model.name);
            message.setField(FixField.FIELD_DESCRIPTION, model.description);
            double cash = 100;
            for (Map.Entry<Long, Double> weight : model.weights.entrySet()) {
                ServerData.Instrument instrument = data.instrument(weight.getKey());
                InstrumentRouteGroup entry = new InstrumentRouteGroup();
                entry.setField(FixField.FIELD_ROUTE_ID, instrument.route);
                entry.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
                entry.setField(FixField.FIELD_PERCENT, weight.getValue());
                message.addChild(entry);
                cash -= weight.getValue();
            }
            // the model's cash: a weight without an instrument
            InstrumentRouteGroup rest = new InstrumentRouteGroup();
            rest.setField(FixField.FIELD_PERCENT, cash);
            message.addChild(rest);
            out.add(message);
        }
        for (int id : user.accounts) {
            ServerData.Account account = data.account(id);
            ServerData.PortfolioModel model = account != null && account.portfolioModel != null ? model(data, account.portfolioModel) : null;
            if (model != null) {
                PortfolioSummary message = new PortfolioSummary();
                message.setField(FixField.FIELD_ACCOUNT_ID, account.id);
                message.setField(FixField.FIELD_PORTFOLIO_SYSTEM_ID, model.system);
                message.setField(FixField.FIELD_PORTFOLIO_MODEL_ID, model.id);
                message.setField(FixField.FIELD_STATUS, AssignmentState.ASSIGNED.ordinal());
                out.add(message);
            }
        }
        return out;
    }

    /**
     * The answer to a calculation request (479, MessageFactory.createAccountOperationRequest): the
     * report type's ordinal, the account, and for a daily instrument return the instrument (long
     * value) and its route (int value). Allocation and total return go as 481, the rest as 480
     * with the request's id; a request for another user's account gets an empty 480.
     */
    static MessageBase answer(ServerData data, ServerData.User user, MessageBase request) {
        int requestId = request.getRequestId();
        int accountId = ((Number) request.getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, -1)).intValue();
        byte kind = ((Number) request.getFieldOrDefault(FixField.FIELD_REPORT_TYPE, (byte) -1)).byteValue();
        ServerData.Account account = data.account(accountId);
        PortfolioDetails details = new PortfolioDetails();
        details.setRequestId(requestId);
        if (account == null || !data.ownsAccount(user, accountId) || kind < 0 || kind >= ReportType.values().length) {
            return details;
        }
        long now = System.currentTimeMillis();
        ReportType type = ReportType.values()[kind];
        switch (type) {
            case PORTFOLIO_ALLOCATION:
            case TOTAL_RETURN:
                return accountReport(data, account, type, now);
            case PORTFOLIO_GROWTH:
                for (long day : days(data, account, now)) {
                    AmountDateGroup point = new AmountDateGroup();
                    point.setField(FixField.FIELD_DATE, day);
                    point.setField(FixField.FIELD_AMOUNT, round(equity(data, account, Math.min(day + DAY, now))));
                    details.addChild(point);
                }
                break;
            case DAILY_PORTFOLIO_RETURN:
                for (long day : days(data, account, now)) {
                    details.addChild(percentDate(new PercentDateGroup(), day, periodReturn(data, account, day, Math.min(day + DAY, now))));
                }
                break;
            case MONTHLY_PORTFOLIO_RETURN:
                for (long[] month : months(data, account, now)) {
                    details.addChild(percentDate(new PercentDateGroup(), month[0], periodReturn(data, account, month[0], month[1])));
                }
                break;
            case MONTHLY_CASH_RETURN:
            case DAILY_CASH_RETURN:
                // cash earns nothing on this server
                for (long[] period : type == ReportType.MONTHLY_CASH_RETURN ? months(data, account, now) : dayRanges(data, account, now)) {
                    details.addChild(percentDate(new PercentDateValueGroup(), period[0], 0));
                }
                break;
            case MONTHLY_INSTRUMENT_RETURN:
                for (long[] month : months(data, account, now)) {
                    for (ServerData.Position position : positions(data, account)) {
                        if (position.openTime < month[1]) {
                            details.addChild(instrumentReturn(data, position, month[0], month[1]));
                        }
                    }
                    // and each trade closed since the month began that was open in it, from its fills
                    for (ServerData.Deal close : data.deals) {
                        ServerData.Deal open = close.accountId == account.id && !close.open && close.time > month[0] ? opening(data, close) : null;
                        if (open != null && open.time < month[1]) {
                            details.addChild(tradeReturn(data, open, close, month[0], month[1]));
                        }
                    }
                }
                break;
            case DAILY_INSTRUMENT_RETURN:
                long instrumentId = ((Number) request.getFieldOrDefault(FixField.FIELD_LONG_VALUE, -1L)).longValue();
                for (ServerData.Position position : positions(data, account)) {
                    if (position.instrumentId == instrumentId) {
                        for (long[] day : dayRanges(data, account, now)) {
                            if (day[1] > position.openTime) {
                                details.addChild(instrumentReturn(data, position, day[0], day[1]));
                            }
                        }
                        break;
                    }
                }
                break;
            case INVESTED_AMOUNT:
                AmountDateGroup invested = new AmountDateGroup();
                invested.setField(FixField.FIELD_DATE, now);
                invested.setField(FixField.FIELD_AMOUNT, round(invested(data, account, now)));
                details.addChild(invested);
                break;
            case MAX_DRAWDOWN:
                details.addChild(percentDate(new PercentDateValueGroup(), now, maxDrawdown(data, account, now)));
                break;
            case DRAWDOWNS:
                for (double[] drawdown : drawdowns(data, account, now)) {
                    details.addChild(percentDate(new PercentDateValueGroup(), (long) drawdown[0], drawdown[1]));
                }
                break;
            case MONTHLY_STATISTICS:
                details.addChild(bestWorstMonth(data, account, now));
                break;
            case MONTHLY_BEST_WORST_INSTRUMENT_RETURN:
                Set<Long> seen = new LinkedHashSet<>();
                for (ServerData.Position position : positions(data, account)) {
                    if (seen.add(position.instrumentId)) {
                        details.addChild(bestWorstInstrument(data, account, position, now));
                    }
                }
                break;
            case MONTHLY_BEST_WORST_CASH_RETURN:
                details.addChild(side(PriceSelection.BEST, 0));
                details.addChild(side(PriceSelection.WORST, 0));
                break;
            default:
                break;
        }
        return details;
    }

    /** Allocation (the share of each held instrument and of cash in the equity) or the total return since opening, as 481. */
    private static AccountReturnInfo accountReport(ServerData data, ServerData.Account account, ReportType type, long now) {
        AccountReturnInfo reply = new AccountReturnInfo();
        reply.setField(FixField.FIELD_ACCOUNT_ID, account.id);
        reply.setField(FixField.FIELD_REPORT_TYPE, (byte) type.ordinal());
        double equity = equity(data, account, now);
        if (type == ReportType.TOTAL_RETURN) {
            reply.setField(FixField.FIELD_TOTAL_RETURN, round(periodReturn(data, account, opened(data, account, now), now)));
            return reply;
        }
        double held = 0;
        for (ServerData.Position position : positions(data, account)) {
            double value = value(data, position, now);
            held += value;
            ServerData.Instrument instrument = data.instrument(position.instrumentId);
            FullRouteGroup share = new FullRouteGroup();
            share.setField(FixField.FIELD_ROUTE_ID, instrument.route);
            share.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
            share.setField(FixField.FIELD_PERCENT, round(value / equity * 100));
            share.setField(FixField.FIELD_DATE, now);
            reply.addChild(share);
        }
        FullRouteGroup cash = new FullRouteGroup();
        cash.setField(FixField.FIELD_PERCENT, round((equity - held) / equity * 100));
        cash.setField(FixField.FIELD_DATE, now);
        reply.addChild(cash);
        return reply;
    }

    private static <T extends Record> T percentDate(T group, long date, double percent) {
        group.setField(FixField.FIELD_DATE, date);
        group.setField(FixField.FIELD_PERCENT, round(percent));
        return group;
    }

    /** An instrument's return over a period it was held in (from its opening when that is later), dated at the period's start, as the app reads it. */
    private static FullRouteGroup instrumentReturn(ServerData data, ServerData.Position position, long from, long to) {
        ServerData.Instrument instrument = data.instrument(position.instrumentId);
        FullRouteGroup entry = new FullRouteGroup();
        entry.setField(FixField.FIELD_ROUTE_ID, instrument.route);
        entry.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        entry.setField(FixField.FIELD_DATE, from);
        entry.setField(FixField.FIELD_PERCENT, round(priceReturn(instrument, position, Math.max(from, position.openTime), to)));
        return entry;
    }

    /** A closed trade's return over the part of a period it was held in (at its fills' prices at its ends), dated at the period's start. */
    private static FullRouteGroup tradeReturn(ServerData data, ServerData.Deal open, ServerData.Deal close, long from, long to) {
        ServerData.Instrument instrument = data.instrument(open.instrumentId);
        FullRouteGroup entry = new FullRouteGroup();
        entry.setField(FixField.FIELD_ROUTE_ID, instrument.route);
        entry.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        entry.setField(FixField.FIELD_DATE, from);
        double change = change(open.time >= from ? open.price : PriceWalk.bid(instrument, from), close.time <= to ? close.price : PriceWalk.bid(instrument, to));
        entry.setField(FixField.FIELD_PERCENT, round(open.side == Trading.BUY ? change : -change));
        return entry;
    }

    /** The fill that opened the position a closing fill closes, if the server kept it. */
    private static ServerData.Deal opening(ServerData data, ServerData.Deal close) {
        for (ServerData.Deal deal : data.deals) {
            if (deal.open && deal.positionId == close.positionId) {
                return deal;
            }
        }
        return null;
    }

    private static double priceReturn(ServerData.Instrument instrument, ServerData.Position position, long from, long to) {
        double start = from <= position.openTime ? position.openPrice : PriceWalk.bid(instrument, from);
        double change = change(start, PriceWalk.bid(instrument, to));
        return position.side == Trading.BUY ? change : -change;
    }

    /** The best and the worst month of the account's equity: the change in money and in percent. */
    private static EntriesGroup bestWorstMonth(ServerData data, ServerData.Account account, long now) {
        double[] best = null;
        double[] worst = null;
        for (long[] month : months(data, account, now)) {
            double start = equity(data, account, month[0]);
            double end = equity(data, account, month[1]) + withdrawn(data, account, month[0], month[1]);
            double[] result = {end - start, change(start, end)};
            if (best == null || result[1] > best[1]) {
                best = result;
            }
            if (worst == null || result[1] < worst[1]) {
                worst = result;
            }
        }
        EntriesGroup group = new EntriesGroup();
        if (best != null) {
            group.addChild(entry(PriceSelection.BEST, best));
            group.addChild(entry(PriceSelection.WORST, worst));
        }
        return group;
    }

    private static EntryGroup entry(PriceSelection side, double[] result) {
        EntryGroup entry = new EntryGroup();
        entry.setField(FixField.FIELD_TYPE, (byte) side.ordinal());
        entry.setField(FixField.FIELD_AMOUNT, round(result[0]));
        entry.setField(FixField.FIELD_PERCENT, round(result[1]));
        return entry;
    }

    /** An instrument's best and worst monthly return while the account held it. */
    private static RouteListGroup bestWorstInstrument(ServerData data, ServerData.Account account, ServerData.Position position, long now) {
        ServerData.Instrument instrument = data.instrument(position.instrumentId);
        double best = -Double.MAX_VALUE;
        double worst = Double.MAX_VALUE;
        for (long[] month : months(data, account, now)) {
            if (position.openTime < month[1]) {
                double result = priceReturn(instrument, position, Math.max(month[0], position.openTime), month[1]);
                best = Math.max(best, result);
                worst = Math.min(worst, result);
            }
        }
        RouteListGroup group = new RouteListGroup();
        group.setField(FixField.FIELD_ROUTE_ID, instrument.route);
        group.setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, instrument.id);
        if (best != -Double.MAX_VALUE) {
            group.addChild(side(PriceSelection.BEST, best));
            group.addChild(side(PriceSelection.WORST, worst));
        }
        return group;
    }

    private static PercentSideGroup side(PriceSelection side, double percent) {
        PercentSideGroup group = new PercentSideGroup();
        group.setField(FixField.FIELD_TYPE, (byte) side.ordinal());
        group.setField(FixField.FIELD_PERCENT, round(percent));
        return group;
    }

    /** The largest fall of the daily equity from its highest point before, in percent (0 or less). */
    private static double maxDrawdown(ServerData data, ServerData.Account account, long now) {
        double drawdown = 0;
        for (double[] each : drawdowns(data, account, now)) {
            drawdown = Math.min(drawdown, each[1]);
        }
        return drawdown;
    }

    /**
     * Each fall of the daily equity from a high until that high is regained (or to now): the day of
     * its lowest point and its depth in percent (below 0), oldest first. What was withdrawn since the
     * opening is added back to each day's equity, as periodReturn does: a withdrawal is no fall.
     */
    private static List<double[]> drawdowns(ServerData data, ServerData.Account account, long now) {
        List<double[]> drawdowns = new ArrayList<>();
        long opened = opened(data, account, now);
        double peak = equity(data, account, opened);
        double[] current = null;
        for (long day : days(data, account, now)) {
            double equity = equity(data, account, Math.min(day + DAY, now)) + withdrawn(data, account, opened, Math.min(day + DAY, now));
            if (equity >= peak) {
                peak = equity;
                current = null;
            } else if (current == null) {
                current = new double[]{day, change(peak, equity)};
                drawdowns.add(current);
            } else if (change(peak, equity) < current[1]) {
                current[0] = day;
                current[1] = change(peak, equity);
            }
        }
        return drawdowns;
    }

    /** What the account paid for its open positions, in its currency. */
    static double invested(ServerData data, ServerData.Account account, long now) {
        double cost = 0;
        for (ServerData.Position position : positions(data, account)) {
            cost += data.cost(position, now);
        }
        return cost;
    }

    /** A position's market value at a time: its cost and its open profit then. */
    private static double value(ServerData data, ServerData.Position position, long time) {
        return data.cost(position, time) + data.profit(position, time);
    }

    /**
     * The account's return over a period in percent: the change of its equity with the period's
     * withdrawals added back, as its daily statistic (Messages.daily) leaves them out; a withdrawal
     * is no loss.
     */
    private static double periodReturn(ServerData data, ServerData.Account account, long from, long to) {
        return change(equity(data, account, from), equity(data, account, to) + withdrawn(data, account, from, to));
    }

    /**
     * What was withdrawn from the account after one time up to another: the sums with their fees (each kept
     * right after its withdrawal, Services), which leave the account with them and are no trading loss.
     */
    private static double withdrawn(ServerData data, ServerData.Account account, long from, long to) {
        double withdrawn = 0;
        ServerData.Transfer previous = null;
        for (ServerData.Transfer transfer : data.transfers) {
            if (transfer.accountId == account.id && transfer.time > from && transfer.time <= to && ("Withdraw".equals(transfer.type)
                    || "Fee".equals(transfer.type) && previous != null && previous.accountId == account.id && "Withdraw".equals(previous.type))) {
                withdrawn += transfer.amount;
            }
            previous = transfer;
        }
        return withdrawn;
    }

    /** The account's equity at a time: the balance then and the open profit of the positions open then. */
    static double equity(ServerData data, ServerData.Account account, long time) {
        double equity = account.balance;
        for (ServerData.Deal deal : data.deals) {
            if (deal.accountId == account.id && deal.time > time) {
                equity -= deal.profit;
            }
        }
        for (ServerData.Transfer transfer : data.transfers) {
            if (transfer.accountId == account.id && transfer.time > time) {
                equity += transfer.amount;
            }
        }
        for (ServerData.Position position : positions(data, account)) {
            if (position.openTime <= time) {
                equity += data.profit(position, time);
            }
        }
        return equity;
    }

    private static List<ServerData.Position> positions(ServerData data, ServerData.Account account) {
        List<ServerData.Position> list = new ArrayList<>();
        for (ServerData.Position position : data.positions.values()) {
            if (position.accountId == account.id && position.amount > 0) {
                list.add(position);
            }
        }
        list.sort((a, b) -> Long.compare(a.openTime, b.openTime));
        return list;
    }

    static long opened(ServerData data, ServerData.Account account, long now) {
        long opened = account.opened;
        for (ServerData.Position position : positions(data, account)) {
            opened = opened == 0 ? position.openTime : Math.min(opened, position.openTime);
        }
        return opened == 0 ? now - 30 * DAY : Math.min(opened, now);
    }

    /** The start of each UTC day from the account's opening to today. */
    private static List<Long> days(ServerData data, ServerData.Account account, long now) {
        List<Long> days = new ArrayList<>();
        for (long[] range : dayRanges(data, account, now)) {
            days.add(range[0]);
        }
        return days;
    }

    private static List<long[]> dayRanges(ServerData data, ServerData.Account account, long now) {
        List<long[]> days = new ArrayList<>();
        for (long day = Math.floorDiv(opened(data, account, now), DAY) * DAY; day < now; day += DAY) {
            days.add(new long[]{day, Math.min(day + DAY, now)});
        }
        return days;
    }

    /** Each UTC month from the account's opening to now: its start (at the opening in the first) and its end (now in the last). */
    private static List<long[]> months(ServerData data, ServerData.Account account, long now) {
        List<long[]> months = new ArrayList<>();
        long opened = opened(data, account, now);
        LocalDate month = Instant.ofEpochMilli(opened).atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1);
        while (month.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() < now) {
            long start = month.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long end = month.plusMonths(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            months.add(new long[]{Math.max(start, opened), Math.min(end, now)});
            month = month.plusMonths(1);
        }
        return months;
    }

    private static ServerData.PortfolioModel model(ServerData data, int id) {
        for (ServerData.PortfolioModel model : data.portfolioModels) {
            if (model.id == id) {
                return model;
            }
        }
        return null;
    }

    private static double change(double from, double to) {
        return from == 0 ? 0 : (to / from - 1) * 100;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
