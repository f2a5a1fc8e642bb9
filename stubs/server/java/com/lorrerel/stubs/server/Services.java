package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.LoginMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.PasswordLengthMessage;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.messages2.PasswordStatusMessage;
import com.lorrerel.profinanceapi.messages2.TokenMessage;
import com.lorrerel.profinanceapi.messages2.TradingStatus;
import com.lorrerel.profinanceapi.types.EventType;
import com.lorrerel.profinanceapi.types.ServiceCommand;
import com.lorrerel.profinanceapi.types.NotificationState;
import com.lorrerel.profinanceapi.types.PasswordStatus;
import com.lorrerel.profinanceapi.utils.crypto.Encryptor;
import com.lorrerel.profinanceapi.types.ReportPage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in trading server (see TradingServer): the answers to what the app asks after
 * log-on (snapshot with the accounts' margin settings, orders, reports, alerts, password change, read marks, answers to broker messages,
 * withdrawals, close-account requests, watchlists) and on its one-shot connections
 * (branding, token refresh, password recovery). Every answer is made from the data file and what
 * the server keeps.
 */
final class Services {
    static final int MIN_PASSWORD = 6;
    static final int MAX_PASSWORD = 32;

    /** RequestStatus2 codes of a close-account request. */
    static final int CLOSE_SUBMITTED = 0;
    static final int CLOSE_CANCELLED = 3;
    /** The id of the default watchlist; the users' own lists have ids of their own in the data file. */
    static final long DEFAULT_WATCHLIST_ID = 1;
    /** How long after a session's snapshot the server's risk check runs, once the app shows its main screen. */
    static final long RISK_CHECK_MS = 8000;
    /** What the app answers when the user closes a broker message that has answers. */
    static final String CLOSED_ANSWER = "BM closed";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What the explore account may not send: orders, cancels, position changes, passwords, withdrawals, closing, product requests. */
    static final java.util.Set<Integer> EXPLORE_REFUSED = java.util.Set.of(73, 46, 121, 64, 439, 440, 76, 515, 128);

    private final TradingServer server;
    private final ServerData data;
    private final Trading trading;
    private final Products products;

    Services(TradingServer server) {
        this.server = server;
        this.data = server.data();
        this.trading = new Trading(data);
        this.products = new Products(server);
    }

    /** What a node sends after the subscription, up to the end of the block transfer. */
    static List<MessageBase> snapshot(ServerData data, ServerData.User user) {
        long now = System.currentTimeMillis();
        List<MessageBase> out = new ArrayList<>();
        for (ServerData.Asset asset : data.assets) {
            out.add(Messages.asset(data, asset));
        }
        for (ServerData.Route route : data.routes) {
            out.add(Messages.route(route));
        }
        for (ServerData.Session session : data.sessions) {
            out.add(Messages.sessionRules(session));
        }
        for (ServerData.InstrumentType type : data.instrumentTypes) {
            out.add(Messages.instrumentType(type));
        }
        for (ServerData.CommissionPlan plan : data.commissionPlans) {
            out.add(Messages.commissionPlan(data, plan));
        }
        for (ServerData.Instrument instrument : data.instruments) {
            // the instruments the user's rules make visible
            if (!data.visible(user, instrument)) {
                continue;
            }
            com.lorrerel.profinanceapi.messages2.InstrumentInfo message = Research.instrument(data, instrument);
            Options.references(data, message, instrument);
            out.add(message);
        }
        // after the instruments, which name their calendar by their trading sessions id
        for (ServerData.Session session : data.sessions) {
            out.add(Messages.calendar(session));
        }
        out.add(Messages.crossRates(data, now));
        for (int id : user.accounts) {
            ServerData.Account account = data.account(id);
            if (account != null) {
                // the rules go first: the app applies the cached ones when the account arrives
                Map<String, String> rules = account.rules == null ? null : data.rules.get(account.rules);
                if (rules != null) {
                    for (Map.Entry<String, String> rule : rules.entrySet()) {
                        out.add(Messages.accountRule(account.id, rule.getKey(), rule.getValue()));
                    }
                }
                out.add(Reports.riskPlan(account));
                out.add(Messages.account(data, account, now));
                out.add(Messages.stream(data, account, now));
            }
        }
        out.addAll(Options.heldChains(data, user));
        for (ServerData.Position position : data.positions.values()) {
            if (data.ownsAccount(user, position.accountId)) {
                out.add(Messages.position(position));
            }
        }
        for (ServerData.Order order : data.orders.values()) {
            if (data.ownsAccount(user, order.accountId)) {
                out.add(Messages.order(order));
            }
        }
        out.addAll(Portfolio.snapshot(data, user));
        out.addAll(Products.snapshot(data, user));
        return out;
    }

    /**
     * What the app takes only once the session is ready: the margin events the accounts' margin
     * rules call for, the user's alerts, broker messages, the status of a close-account request
     * the user sent and the session's trade state (439): a new session may trade until the app locks
     * it, and the trade password (439, 438) unlocks it again.
     */
    static List<MessageBase> afterSnapshot(ServerData data, ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        TradingStatus tradeState = new TradingStatus();
        tradeState.setField(FixField.FIELD_TRADE_ALLOWED, true);
        out.add(tradeState);
        for (int id : user.accounts) {
            ServerData.Account account = data.account(id);
            MessageBase margin = account != null ? Messages.balance(data, account) : null;
            if (margin != null) {
                out.add(margin);
            }
        }
        for (ServerData.Alert alert : data.alerts.values()) {
            if (alert.login.equals(user.login)) {
                out.add(Messages.alert(alert, (byte) EventType.NOTHING.getId()));
            }
        }
        for (ServerData.Message note : data.messages) {
            if (note.login.equals(user.login)) {
                out.add(Messages.brokerMessage(note, !user.readMarks.contains(note.id), user.reactions.containsKey(note.id)));
            }
        }
        if (user.closeStatus >= 0) {
            out.add(Messages.closeStatus(user));
        }
        return out;
    }

    /**
     * The risk check of a new session (ClientSession runs it RISK_CHECK_MS after the snapshot): the
     * notices of the risk rules that the user's accounts are under, and the overnight margin check
     * of their positions held over the day's end.
     */
    static List<MessageBase> riskCheck(ServerData data, ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        for (int id : user.accounts) {
            ServerData.Account account = data.account(id);
            if (account != null && account.riskNotice != null) {
                out.add(Messages.riskNotice(account));
            }
            MessageBase overnight = account != null && account.overnightMargin > 0 ? Messages.overnightNotice(data, account, System.currentTimeMillis()) : null;
            if (overnight != null) {
                out.add(overnight);
            }
        }
        return out;
    }

    /** Branding (122 → 123): the settings of the data file's "branding" block as key/value records. */
    static MessageBase branding(ServerData data, WebSignIn webSignIn) {
        MessageBase reply = new MessageBase();
        reply.setMsgType(123);
        reply.setField(FixField.FIELD_COUNT, data.branding.size());
        reply.setField(FixField.FIELD_NAME, "branding");
        for (Map.Entry<String, String> setting : data.branding.entrySet()) {
            KeyValueMessage item = new KeyValueMessage();
            item.setField(FixField.FIELD_PARAM_KEY, setting.getKey());
            item.setField(FixField.FIELD_PARAM_VALUE, webSignIn.setting(setting.getKey(), setting.getValue()));
            reply.addChild(item);
        }
        return reply;
    }

    /** Token refresh (451): new tokens for a refresh token the server gave out, else a refusal. */
    static MessageBase refreshToken(ServerData data, Record request) {
        String refresh = request.getFieldOrDefault(FixField.FIELD_REFRESH_TOKEN, null);
        String login = refresh != null ? data.tokens.remove(refresh) : null;
        if (login == null) {
            return Messages.error(3, "Token is not valid");
        }
        TokenMessage reply = new TokenMessage();
        reply.setField(FixField.FIELD_ACCESS_TOKEN, data.newToken(login));
        reply.setField(FixField.FIELD_REFRESH_TOKEN, data.newToken(login));
        reply.setField(FixField.FIELD_ACCESS_TOKEN_LIFE_TIME, TradingServer.TOKEN_LIFE_SECONDS);
        reply.setField(FixField.FIELD_REFRESH_TOKEN_LIFE_TIME, TradingServer.TOKEN_LIFE_SECONDS * 24);
        return reply;
    }

    /**
     * Password recovery: 460 (login and e-mail) gives out a code, printed on the server's console
     * where a real server would mail it; 461 (login, code, new password) sets the new password.
     * Both answer with the status (462).
     */
    static MessageBase recovery(ServerData data, Record request) {
        PasswordLengthMessage reply = new PasswordLengthMessage();
        reply.setField(FixField.FIELD_MIN_PASSWORD_LENGTH, MIN_PASSWORD);
        reply.setField(FixField.FIELD_MAX_PASSWORD_LENGTH, MAX_PASSWORD);
        // 460 names the user in its text field and the e-mail in its alias; 461 names the user in the
        // old-password field and carries the code in the client name (MessageFactory.createEmailRequest, createLoginRequest)
        boolean askCode = ((Countable) request).count() == 460;
        String login = askCode ? request.getFieldOrDefault(FixField.FIELD_TEXT, "") : request.getFieldOrDefault(FixField.FIELD_OLD_PASSWORD, "");
        ServerData.User user = data.user(login);
        PasswordStatus status;
        if (user == null) {
            status = PasswordStatus.STATUS_WRONG_LOGIN;
        } else if (askCode) {
            String email = request.getFieldOrDefault(FixField.ALIAS, "");
            if (user.email == null || !user.email.equalsIgnoreCase(email)) {
                status = PasswordStatus.STATUS_ERROR_EMAIL;
            } else {
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                data.recoveryCodes.put(user.login, code);
                TradingServer.sendCode(user.login, "recovery code for " + user.login + " <" + user.email + ">", code);
                status = PasswordStatus.STATUS_OK;
            }
        } else {
            String code = request.getFieldOrDefault(FixField.FIELD_CLIENT_NAME, "");
            String password = request.getFieldOrDefault(FixField.FIELD_PASSWORD, "");
            status = !code.equals(data.recoveryCodes.get(user.login)) ? PasswordStatus.STATUS_WRONG_VERIFICATION_PWD : setPassword(user, password);
            if (status == PasswordStatus.STATUS_OK) {
                data.recoveryCodes.remove(user.login);
            }
        }
        reply.setField(FixField.FIELD_PASSWORD_STATUS, (byte) status.getKey());
        return reply;
    }

    private static PasswordStatus setPassword(ServerData.User user, String password) {
        if (password.length() < MIN_PASSWORD) {
            return PasswordStatus.STATUS_WRONG_LENGTH_PWD_LOW;
        }
        if (password.length() > MAX_PASSWORD) {
            return PasswordStatus.STATUS_WRONG_LENGTH_PWD_HIGH;
        }
        if (password.equals(user.password)) {
            return PasswordStatus.STATUS_PWD_MUST_BE_DIFFERENT;
        }
        user.password = password;
        user.passwordExpired = false;
        return PasswordStatus.STATUS_OK;
    }

    /** Requests of a logged-on session. */
    void handle(ClientSession session, ServerData.User user, Countable message) {
        Record fields = (Record) message;
        if (user.explore && EXPLORE_REFUSED.contains(message.count())) {
            // the explore account looks only: orders, withdrawals, closing, passwords and subscriptions are refused,
            // with no error code, so that the app (TradeErrorMessages.rejectMessage) shows the refusal's own text
            reply(session, user, null, "Not available in explore mode: log in with your account", (short) -1);
            return;
        }
        switch (message.count()) {
            case 73:
                for (Record order : children(fields, 1)) {
                    order(session, user, order);
                }
                break;
            case 46:
                reply(session, user, trading.cancel(user, number(fields, FixField.FIELD_ORDER_ID)), "Order not found");
                break;
            case 121:
                position(session, user, fields);
                break;
            case 484:
            case 485:
                alert(session, user, fields, message.count() == 485);
                break;
            case 486:
                alertCommand(session, user, fields);
                break;
            case 64:
                changePassword(session, user, fields);
                break;
            case 439:
                tradePassword(session, user, fields);
                break;
            case 442:
                unlockChallenge(session, user);
                break;
            case 422:
                instrumentRequest(session, (MessageBase) message);
                break;
            case 438:
                unlockAnswer(session, user, fields);
                break;
            case 470:
                readMark(user, fields);
                reaction(user, fields);
                break;
            case 76:
                withdrawal(user, fields);
                break;
            case 515:
                closeRequest(user, fields);
                break;
            case 521:
                watchlists(session, user, fields);
                break;
            case 418:
                // instrument search (MessageFactory.createInstrumentListRequest): the text is the name
                session.send(Messages.searchResult(data, user, ((MessageBase) message).getRequestId(), fields.getFieldOrDefault(FixField.FIELD_NAME, "")));
                break;
            case 472:
                session.send(Reports.answer(data, user, (MessageBase) message));
                break;
            // the trade password change, the portfolio reports, the notification list and the products (their documents, requests and request history)
            case 440:
                changeTradePassword(session, user, fields);
                break;
            case 479:
                session.send(Portfolio.answer(data, user, (MessageBase) message));
                break;
            case 507:
                session.send(Messages.notificationList(data, user, ((MessageBase) message).getRequestId()));
                break;
            case 126:
                session.send(products.documents((MessageBase) message));
                break;
            case 128:
                products.request(user, (MessageBase) message);
                break;
            case 130:
                session.sendAll(products.history(user, (MessageBase) message));
                break;
            case 410:
                session.send(trading.estimate(user, (MessageBase) message));
                break;
            default:
                // market and research data; heartbeats and requests the stand-in has nothing to keep for
                server.research().handle(session, user, message);
                break;
        }
    }

    /**
     * One order record of a 73 OrderMessage, as the app's RequestSender.orderRecord fills it: an
     * existing working order's id modifies that order; a position id on an order that is not open
     * sets the position's stop loss or take profit when the order has a type and price of its own
     * (Trading.protect), else closes that much of the position, on an open one sets the position's
     * stop loss and take profit; anything else is a new order (a cash order of what its cash amount pays for; market orders fill at the current quote, others are
     * kept as working), with its validity (the status code) and, for 4, its expiry time.
     */
    private void order(ClientSession session, ServerData.User user, Record order) {
        double quantity = decimal(order, FixField.FIELD_OPERATION_QUANTITY);
        double price = decimal(order, FixField.FIELD_OPERATION_PRICE);
        double stopPrice = decimal(order, FixField.FIELD_OPERATION_STOP_PRICE);
        Double stopLoss = order.getFieldOrDefault(FixField.FIELD_SL_PRICE, null);
        Double takeProfit = order.getFieldOrDefault(FixField.FIELD_TP_PRICE, null);
        long orderId = number(order, FixField.FIELD_OPERATION_ID);
        long positionId = number(order, FixField.FIELD_POSITION_ID);
        boolean open = order.getFieldOrDefault(FixField.FIELD_IS_OPEN, true);
        List<MessageBase> result;
        if (orderId > 0 && data.orders.containsKey(orderId)) {
            result = trading.modifyOrder(user, orderId, quantity, price, stopPrice);
        } else if (positionId > 0 && !open && number(order, FixField.FIELD_OPERATION_ORDER_TYPE) > Trading.MARKET) {
            // a priced order of a position (PositionManager.syncPrimaryOrder/syncSecondaryOrder): its stop loss or take profit; one at no price is refused
            result = price > 0 ? trading.protect(user, positionId, (byte) number(order, FixField.FIELD_OPERATION_ORDER_TYPE), price, quantity) : null;
        } else if (positionId > 0 && !open) {
            result = trading.close(user, positionId, quantity);
        } else if (positionId > 0) {
            result = trading.modifyPosition(user, positionId, stopLoss, takeProfit);
        } else {
            int accountId = (int) number(order, FixField.FIELD_ACCOUNT_ID);
            long instrumentId = number(order, FixField.FIELD_TRADABLE_INSTRUMENT_ID);
            byte side = (byte) number(order, FixField.FIELD_OPERATION_SIDE);
            byte type = (byte) number(order, FixField.FIELD_OPERATION_ORDER_TYPE);
            int validity = (int) number(order, FixField.FIELD_STATUS_CODE);
            double cash = decimal(order, FixField.FIELD_CASH_AMOUNT);
            if (quantity <= 0 && cash > 0) {
                // a cash order (an auto-invest plan's) buys what its cash pays for: at its price, or at the quote as a market order when it names none
                type = price > 0 || stopPrice > 0 ? type : Trading.MARKET;
                quantity = trading.quantityFor(accountId, instrumentId, side, cash, price);
            }
            result = trading.place(user, accountId, instrumentId, side, type, quantity, price, stopPrice, stopLoss, takeProfit,
                    validity, number(order, FixField.FIELD_EXPIRY_TIME));
        }
        // a new order of no quantity is refused as the app names it (ErrorCode2 121), a position's stop loss or take profit at no price too (279, 282), any other refusal as 1
        byte type = (byte) number(order, FixField.FIELD_OPERATION_ORDER_TYPE);
        reply(session, user, result, "Order rejected", orderId <= 0 && positionId <= 0 && quantity <= 0 ? (short) 121
                : positionId > 0 && !open && type > Trading.MARKET && price <= 0 ? (short) (type == Trading.LIMIT ? 282 : 279) : (short) 1);
    }

    /** Position request (121, MessageFactory.createPositionRequest): a quantity closes that much, a price alone sets the stop loss. */
    private void position(ClientSession session, ServerData.User user, Record request) {
        long positionId = number(request, FixField.FIELD_POSITION_ID);
        Double price = request.getFieldOrDefault(FixField.FIELD_PRICE, null);
        Integer quantity = request.getFieldOrDefault(FixField.FIELD_QUANTITY, null);
        if (price != null && quantity == null) {
            ServerData.Position position = data.positions.get(positionId);
            reply(session, user, trading.modifyPosition(user, positionId, price, position != null ? position.takeProfit : null), "Position not found");
        } else {
            reply(session, user, trading.close(user, positionId, quantity != null ? quantity : 0), "Position not found");
        }
    }

    /** Alert create or update (484/485): kept with the values sent, and sent back as the app reads alerts. */
    private void alert(ClientSession session, ServerData.User user, Record request, boolean update) {
        ServerData.Alert alert = update ? data.alerts.get(number(request, FixField.FIELD_ALERT_ID)) : null;
        if (update && (alert == null || !alert.login.equals(user.login))) {
            session.send(Messages.error(5, "Alert not found"));
            return;
        }
        if (alert == null) {
            alert = new ServerData.Alert();
            alert.id = data.nextId();
            alert.login = user.login;
        }
        alert.instrumentId = request.getFieldOrDefault(FixField.FIELD_BASE_ID, null);
        alert.route = request.getFieldOrDefault(FixField.FIELD_LEVEL, null);
        alert.type = request.getFieldOrDefault(FixField.FIELD_ALERT_TYPE, null);
        alert.relation = request.getFieldOrDefault(FixField.FIELD_RELATION, null);
        alert.value = request.getFieldOrDefault(FixField.FIELD_ALERT_VALUE, null);
        alert.importance = request.getFieldOrDefault(FixField.FIELD_FLAG_MODE, null);
        alert.expiry = request.getFieldOrDefault(FixField.FIELD_REF_VALUE, null);
        alert.afterExecute = request.getFieldOrDefault(FixField.FIELD_OP, null);
        alert.action = request.getFieldOrDefault(FixField.FIELD_ALERT_STATE, null);
        alert.notification = request.getFieldOrDefault(FixField.FIELD_ALERT_STATUS, null);
        alert.text = request.getFieldOrDefault(FixField.FIELD_TEXT, null);
        alert.panel = request.getFieldOrDefault(FixField.FIELD_DISABLED, null);
        alert.accountId = request.getFieldOrDefault(FixField.FIELD_COUNT, null);
        // an auto-invest plan's allocations and orders go back with it (AutoInvestPlanManager)
        alert.children = new ArrayList<>(children(request, 124));
        alert.children.addAll(children(request, 1));
        data.alerts.put(alert.id, alert);
        EventType event = update ? EventType.MODIFIED : EventType.CREATED;
        server.sendToUser(user, Messages.alert(alert, (byte) event.getId()));
    }

    /** Alert command (486): start, stop or delete a kept alert. */
    private void alertCommand(ClientSession session, ServerData.User user, Record request) {
        ServerData.Alert alert = data.alerts.get(number(request, FixField.FIELD_ALERT_ID));
        if (alert == null || !alert.login.equals(user.login)) {
            session.send(Messages.error(5, "Alert not found"));
            return;
        }
        int command = (int) number(request, FixField.FIELD_EVENT_TYPE);
        EventType event;
        if (command == ServiceCommand.DELETE.getId()) {
            data.alerts.remove(alert.id);
            event = EventType.DELETED;
        } else {
            alert.state = (byte) (command == ServiceCommand.STOP.getId() ? 1 : 0);
            event = command == ServiceCommand.START.getId() ? EventType.RESTARTED : EventType.MODIFIED;
        }
        server.sendToUser(user, Messages.alert(alert, (byte) event.getId()));
    }

    /** Password change while logged in (64): checks the old password, keeps the new one, answers the status. */
    private void changePassword(ClientSession session, ServerData.User user, Record request) {
        String old = request.getFieldOrDefault(FixField.FIELD_PASSWORD, "");
        String password = request.getFieldOrDefault(FixField.FIELD_NEW_PASSWORD, "");
        PasswordStatus status = !old.equals(user.password) ? PasswordStatus.STATUS_WRONG_OLD_OR_NEW_PASSWORD : setPassword(user, password);
        PasswordPolicyMessage reply = new PasswordPolicyMessage();
        reply.setRequestId(((PasswordPolicyMessage) request).getRequestId());
        reply.setField(FixField.FIELD_PASSWORD_STATUS, (byte) status.getKey());
        reply.setField(FixField.FIELD_MIN_PASSWORD_LENGTH, MIN_PASSWORD);
        reply.setField(FixField.FIELD_MAX_PASSWORD_LENGTH, MAX_PASSWORD);
        session.send(reply);
    }

    /** Trade password (439): trading is unlocked when it is the user's trade password. */
    private void tradePassword(ClientSession session, ServerData.User user, Record request) {
        TradingStatus reply = new TradingStatus();
        reply.setField(FixField.FIELD_TRADE_ALLOWED, tradePasswordOf(user).equals(request.getFieldOrDefault(FixField.FIELD_PASSWORD, null)));
        session.send(reply);
    }

    /**
     * One instrument asked again (422, by its tradable id, or by its instrument id in the quantity
     * field as RequestSender.sendIfEnabledWithId sends it): its definition under the request's id;
     * an option root's, or one of its options', is the root's option chain (Options).
     */
    private void instrumentRequest(ClientSession session, MessageBase request) {
        long id = request.getFieldOrDefault(FixField.FIELD_TRADABLE_INSTRUMENT_ID, (long) request.getFieldOrDefault(FixField.FIELD_QUANTITY, -1));
        ServerData.Instrument option = data.options.get(id);
        Options.Root root = option != null ? option.option.root : Options.root(data, id);
        if (root != null) {
            MessageBase reply = Options.chain(data, root);
            reply.setRequestId(request.getRequestId());
            session.send(reply);
            return;
        }
        for (ServerData.Instrument instrument : data.instruments) {
            if (instrument.id == id) {
                com.lorrerel.profinanceapi.messages2.InstrumentInfo reply = Research.instrument(data, instrument);
                Options.references(data, reply, instrument);
                reply.setRequestId(request.getRequestId());
                session.send(reply);
                return;
            }
        }
    }

    /**
     * Trade unlock, first step (442, an empty request): a one-time token and the user's id (442),
     * with which the app hashes the entered trade password.
     */
    private void unlockChallenge(ClientSession session, ServerData.User user) {
        user.unlockToken = Long.toHexString(RANDOM.nextLong());
        LoginMessage reply = new LoginMessage();
        reply.setField(FixField.FIELD_TOKEN, user.unlockToken);
        reply.setField(FixField.FIELD_ACCOUNT_ID, user.id);
        session.send(reply);
    }

    /** Trade unlock, second step (438): unlocked (439) when the hash is that of the user's trade password under the token. */
    private void unlockAnswer(ClientSession session, ServerData.User user, Record request) {
        String token = user.unlockToken;
        user.unlockToken = null;
        long id = request.getFieldOrDefault(FixField.FIELD_ID, -1L);
        String expected = token == null ? null : Encryptor.INSTANCE.encrypt(tradePasswordOf(user), token, id);
        TradingStatus reply = new TradingStatus();
        reply.setField(FixField.FIELD_TRADE_ALLOWED, expected != null && id == user.id && expected.equals(request.getFieldOrDefault(FixField.FIELD_PASSWORD, null)));
        session.send(reply);
    }

    /** The user's trade password: its own once changed, else the log-on password. */
    private static String tradePasswordOf(ServerData.User user) {
        return user.tradePassword != null ? user.tradePassword : user.password;
    }

    /**
     * Trade password change (440, MessageFactory.createPasswordRequest: the old, the new and the new
     * again): checks the old one and the new one's length and difference, keeps the new one and
     * answers the status (440).
     */
    private void changeTradePassword(ClientSession session, ServerData.User user, Record request) {
        String old = request.getFieldOrDefault(FixField.FIELD_PASSWORD, "");
        String password = request.getFieldOrDefault(FixField.FIELD_NEW_PASSWORD, "");
        PasswordStatus status;
        if (!old.equals(tradePasswordOf(user))) {
            status = PasswordStatus.STATUS_WRONG_OLD_OR_NEW_PASSWORD;
        } else if (!password.equals(request.getFieldOrDefault(FixField.FIELD_VERIFICATION_PASSWORD, password))) {
            status = PasswordStatus.STATUS_WRONG_VERIFICATION_PWD;
        } else if (password.length() < MIN_PASSWORD) {
            status = PasswordStatus.STATUS_WRONG_LENGTH_PWD_LOW;
        } else if (password.length() > MAX_PASSWORD) {
            status = PasswordStatus.STATUS_WRONG_LENGTH_PWD_HIGH;
        } else if (password.equals(old)) {
            status = PasswordStatus.STATUS_PWD_MUST_BE_DIFFERENT;
        } else {
            user.tradePassword = password;
            status = PasswordStatus.STATUS_OK;
        }
        PasswordStatusMessage reply = new PasswordStatusMessage();
        reply.setRequestId(((MessageBase) request).getRequestId());
        reply.setField(FixField.FIELD_PASSWORD_STATUS, (byte) status.getKey());
        session.send(reply);
    }

    /** A notification marked as read (470 with the WAS_READ state) is kept for the user. */
    private void readMark(ServerData.User user, Record request) {
        byte state = request.getFieldOrDefault(FixField.FIELD_LOGIN_TYPE, (byte) -1);
        if (state == NotificationState.WAS_READ.getKey()) {
            user.readMarks.add(number(request, FixField.FIELD_SESSION_ID));
        }
    }

    /**
     * An answer to a broker message (470 with the REACTION or RADIO_BUTTON state, the answer as
     * the user name; MessageFactory.createResponseRequest): kept for the user when it is one of
     * the message's answers, or the close of the message ("BM closed", ReactionCloseAction). The
     * answered message goes back read and inactive.
     */
    private void reaction(ServerData.User user, Record request) {
        byte state = request.getFieldOrDefault(FixField.FIELD_LOGIN_TYPE, (byte) -1);
        if (state != NotificationState.REACTION.getKey() && state != NotificationState.RADIO_BUTTON.getKey()) {
            return;
        }
        long id = number(request, FixField.FIELD_SESSION_ID);
        String answer = request.getFieldOrDefault(FixField.FIELD_USER_NAME, null);
        for (ServerData.Message note : data.messages) {
            if (note.id == id && note.login.equals(user.login) && note.answers != null && answer != null
                    && (note.answers.contains(answer) || answer.equals(CLOSED_ANSWER))) {
                user.reactions.put(id, answer);
                user.readMarks.add(id);
                server.sendToUser(user, Messages.brokerMessage(note, false, true));
            }
        }
    }

    /**
     * A withdrawal (76, MessageFactory.createWithdrawalRequest: the sum with its sign flipped):
     * the sum and the account's withdrawal commission come off the balance when the account is
     * the user's and its free balance covers both; the app gets the account and its balance again.
     */
    private void withdrawal(ServerData.User user, Record request) {
        int accountId = (int) number(request, PFixField.FIELD_ACCOUNT_ID);
        ServerData.Account account = data.account(accountId);
        double amount = -decimal(request, PFixField.FIELD_SUM);
        if (account == null || !data.ownsAccount(user, accountId)) {
            return;
        }
        // the lock Trading changes balances under
        synchronized (trading) {
            // the commission in whole cents, cut as the withdrawal form cuts it
            double commission = java.math.BigDecimal.valueOf(data.withdrawalCommission(account, amount)).setScale(2, java.math.RoundingMode.DOWN).doubleValue();
            double total = amount + commission;
            if (amount > 0 && total <= account.balance - data.usedMargin(account)) {
                account.balance -= total;
                Reports.keepTransfer(data, account, "Withdraw", amount);
                if (commission > 0) {
                    Reports.keepTransfer(data, account, "Fee", commission);
                }
            } else {
                server.log("withdrawal of " + amount + " from " + account.name + " refused");
            }
        }
        server.sendToUser(user, Messages.account(data, account, System.currentTimeMillis()));
        server.sendToUser(user, Messages.stream(data, account, System.currentTimeMillis()));
        MessageBase margin = Messages.balance(data, account);
        if (margin != null) {
            server.sendToUser(user, margin);
        }
    }

    /**
     * Close-account request (515, RequestSender): status 0 sends one (it stays submitted, with its
     * id, until the user cancels it), status 3 with the submitted request's id cancels it. The
     * user's status goes back to the app either way.
     */
    private void closeRequest(ServerData.User user, Record request) {
        int status = (int) number(request, PFixField.FIELD_STATUS);
        int requestId = (int) number(request, PFixField.FIELD_ACCOUNT_REQUEST_ID);
        synchronized (user) {
            if (status == CLOSE_SUBMITTED && user.closeStatus != CLOSE_SUBMITTED) {
                user.closeRequestId = (int) data.nextId();
                user.closeStatus = CLOSE_SUBMITTED;
            } else if (status == CLOSE_CANCELLED && user.closeStatus == CLOSE_SUBMITTED && requestId == user.closeRequestId) {
                user.closeStatus = CLOSE_CANCELLED;
            }
        }
        server.sendToUser(user, Messages.closeStatus(user));
    }

    /**
     * Watchlist request (521, RequestSender.requestWatchlists): the page (ReportPage key) says
     * which lists. The default list (5) holds every instrument of the data file visible to the user; the custom ones
     * (6) are the user's own. A page with no list gets the "no list" answer, which also ends the
     * app's wait for it.
     */
    private void watchlists(ClientSession session, ServerData.User user, Record request) {
        int requestId = ((MessageBase) request).getRequestId();
        int page = (int) number(request, PFixField.FIELD_SUB_ROUTE_ID);
        List<ServerData.Watchlist> lists = new ArrayList<>();
        if (page == ReportPage.DEFAULT_WATCHLIST.getKey()) {
            ServerData.Watchlist all = new ServerData.Watchlist();
            all.id = DEFAULT_WATCHLIST_ID;
            all.name = data.defaultWatchlist;
            for (ServerData.Instrument instrument : data.instruments) {
                if (data.visible(user, instrument) && instrument.tradingMode != 0) {
                    all.instruments.add(instrument.id);
                }
            }
            lists.add(all);
        } else if (page == ReportPage.CUSTOM_WATCHLIST.getKey()) {
            synchronized (user) {
                lists.addAll(user.watchlists);
            }
        }
        if (lists.isEmpty()) {
            session.send(Messages.noList(requestId));
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            ServerData.Watchlist list = lists.get(i);
            session.send(Messages.watchlist(requestId, page, list.id, list.name, list.instruments, i == lists.size() - 1));
        }
    }

    private void reply(ClientSession session, ServerData.User user, List<MessageBase> messages, String refusal) {
        reply(session, user, messages, refusal, (short) 1);
    }

    private void reply(ClientSession session, ServerData.User user, List<MessageBase> messages, String refusal, short code) {
        if (messages == null) {
            MessageBase reject = new MessageBase();
            reject.setMsgType(49);
            if (code >= 0) {
                reject.setField(FixField.FIELD_ERROR_CODE, code);
            }
            reject.setField(FixField.FIELD_COMMENT, refusal);
            session.send(reject);
            return;
        }
        for (MessageBase message : messages) {
            server.sendToUser(user, message);
        }
    }

    private static long number(Record record, FixField<?> field) {
        Object value = record.getFieldOrDefault((FixField<Object>) field, null);
        return value instanceof Number ? ((Number) value).longValue() : -1;
    }

    private static double decimal(Record record, FixField<?> field) {
        Object value = record.getFieldOrDefault((FixField<Object>) field, null);
        return value instanceof Number && !Double.isNaN(((Number) value).doubleValue()) ? ((Number) value).doubleValue() : 0;
    }

    private static List<? extends Record> children(Record record, int group) {
        List<? extends Record> list = record.getChildren(group);
        return list != null ? list : List.of();
    }
}
