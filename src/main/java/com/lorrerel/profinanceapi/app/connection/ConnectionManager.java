/*
 * Keeps one client session's link to the trading server. connect stores the wrapped credentials
 * and a password hash, builds a PFixConnector from the quote manager's server config and starts
 * it. onReady then marks the session READY. A loss while READY leads to reconnect, which stops the
 * connector, sets up the session boxes again and, through the token manager's refreshAsync,
 * rebuilds and restarts the connector. A loss while RECONNECTING goes to SessionUtils, and a loss
 * in any other state ends in disconnect with an error code mapped from the cause text. Outgoing
 * messages go to cluster node sessions chosen by account or instrument, or through the connector's
 * own session.
 */
package com.lorrerel.profinanceapi.app.connection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.SessionUtils;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.model.actions.ConnectionLostAction;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.Constants;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.model2.AccessTokenManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.cluster.ClusterNodeHandler;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ConnectionManager {
    /**
     * Set true only by onReady or setConnected and cleared by logout and disconnect, so in this
     * class it stays true through RECONNECTING while state says otherwise.
     */
    private volatile boolean connected;
    private String serverKey;
    private int attempts;
    private String errorDetail;
    private boolean paused;
    /**
     * Null until the first setServerInfo and replaced on every later call; methods read the field
     * again instead of keeping a reference, because a reconnect swaps it.
     */
    private PFixConnector serverConnection;
    /**
     * Volatile because connection callbacks and the UI read and write it; every transition in this
     * class is a plain assignment, not a compare-and-set.
     */
    private volatile ConnectionState state = ConnectionState.NONE;
    /**
     * Reset to the current time by each connect.
     */
    private Date connectedAt = new Date();
    private Broker extResource = Broker.NONE;
    private TimeZone timeZone;
    private int flags;
    /**
     * Login and password are kept only in the form returned by the market manager's wrapValue;
     * getLogin and getPassword unwrap them on each call, and passwordHash is the SHA-256 hex of
     * the plain password.
     */
    private String encryptedLogin;
    private String encryptedPassword;
    private String passwordHash;
    private boolean autoReconnect;
    private int pingInterval;
    /** Ping interval used until the server's hello (75) gives its own, in seconds. */
    public static final int DEFAULT_PING_INTERVAL_SECONDS = 30;
    /**
     * One instance for the object's whole life: setServerInfo clears its tokens on a fresh connect
     * but keeps them while RECONNECTING, and it holds the client id that connect() reuses.
     */
    private final AccessTokenManager tokenManager;
    private boolean reconnectable;
    private String user;
    private boolean exploreMode;
    private volatile boolean inactive;
    private String publicIp;
    private boolean localReadState;
    private boolean notSeenForced;
    private boolean cacheEnabled = true;
    private volatile boolean brandingPending;
    /** The logon's password mode (PASSWORD_MODE): 0 = trading without a trade password. */
    private int lockMode;

    public ConnectionManager() {
        TimeZone zone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(zone, "getDefault()");
        this.timeZone = zone;
        // No connection flags until the server sets them.
        this.flags = 0;
        this.encryptedLogin = "";
        this.encryptedPassword = "";
        this.passwordHash = "";
        this.autoReconnect = true;
        this.pingInterval = DEFAULT_PING_INTERVAL_SECONDS;
        this.tokenManager = new AccessTokenManager();
        this.reconnectable = true;
    }

    /**
     * Gives the reconnect task a way to reach the private setServerInfo.
     */
    public static final void applyServerInfo(ConnectionManager cm, ConnectionSettings serverInfo) {
        cm.setServerInfo(serverInfo);
    }

    // Default-argument bridge: bit 1 drops msg, bit 2 drops errorCode.
    public static void disconnect$default(ConnectionManager cm, String msg, ErrorCode errorCode, int mask, Object unused) {
        if ((mask & 1) != 0) {
            msg = null;
        }

        if ((mask & 2) != 0) {
            errorCode = null;
        }

        cm.disconnect(msg, errorCode);
    }

    /**
     * Builds a new connector on each call without stopping the old one; connect and reconnect stop
     * it first. Tokens are cleared unless the state is RECONNECTING, so a reconnect logs on with
     * the tokens it holds, while connect (state CONNECTING) starts with none.
     */
    private final void setServerInfo(ConnectionSettings serverInfo) {
        if (this.state != ConnectionState.RECONNECTING) {
            this.tokenManager.clearTokens();
        }

        this.serverConnection = new PFixConnector(serverInfo);
    }

    /**
     * Stops and then starts the current connector; the field is read again between the two steps.
     */
    public final void pauseHeartbeat() {
        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            connection.stop();
        }

        connection = this.serverConnection;
        if (connection != null) {
            connection.start2();
        }
    }

    /**
     * Ends the session without a CONNECTION_LOST event, unlike disconnect. It drops the tokens and
     * their scheduled refresh but keeps the stored credentials, so connect() can log on again.
     */
    public final void logout() {
        SessionUtils.INSTANCE.stop();
        ApiManager.INSTANCE.getQuoteManager().reset();
        this.state = ConnectionState.NONE;
        this.connected = false;
        this.tokenManager.clearTokens();
        this.tokenManager.cancelScheduledRefresh();
        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            connection.stop();
        }

    }

    /**
     * Unlike logout, keeps the tokens and credentials. It drops subscriptions and heartbeat
     * callbacks, cancels only the token refresh and stops the connector; the BACKGROUND state set
     * here is what resumeFromBackground checks.
     */
    public final void moveToBackground() {
        this.state = ConnectionState.BACKGROUND;
        ApiManager.INSTANCE.getSessionManager().getSubscribeBox().clearAll();
        ApiManager.INSTANCE.getHeartbeatManager().getCallbacks().clear();
        SessionUtils.INSTANCE.stop();
        this.tokenManager.cancelScheduledRefresh();
        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            connection.stop();
        }

    }

    /**
     * Does nothing unless the state is BACKGROUND. Because that state is not RECONNECTING,
     * reconnect then announces CONNECTION_RECONNECT.
     */
    public final void resumeFromBackground() {
        if (this.isBackground()) {
            SessionUtils.INSTANCE.start();
            this.reconnect();
        }

    }

    public final ConnectionState getState() {
        return this.state;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setState(ConnectionState state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    /**
     * Picks the cluster node by account. The message's own account field wins, else the active
     * account's id is used, and that account's stored node id selects the node. The message is
     * dropped silently when the node is missing or not connected.
     */
    public final void sendRequest(MessageBase requestMessage) {
        Intrinsics.checkNotNullParameter(requestMessage, "requestMessage");
        int accountId = 0;
        Integer clusterId = 0;

        try {
            Position currentPosition = ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
            accountId = currentPosition != null ? currentPosition.getSymbolId() : accountId;
            Object accountField = requestMessage.getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, Integer.valueOf(accountId));
            Intrinsics.checkNotNullExpressionValue(accountField, "requestMessage.getUnnece\u2026LD_ACCOUNT_ID, accountID)");
            int account = ((Number) accountField).intValue();
            Position fixTraderPosition = ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getAccountsByCode().get(account);
            if (fixTraderPosition != null) {
                // The account remembers the id of the node session that delivered it
                // (AccountCache.updateAccount stores it with setCurrencyId).
                clusterId = fixTraderPosition.getCurrencyId();
            }
        } catch (Exception e) {
            // A failed lookup is only logged. The assignment of clusterId cannot have completed,
            // so the send goes on with node id 0.
            ApiManager.INSTANCE.getPositionManager().logError("ConnectionManager", e);
        }

        ClusterNodeHandler node = ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getNodesPool().getNode(clusterId);
        if (node != null) {
            ConnectionSession session = node.getHandler();
            if (session.isConnected()) {
                session.sendPacket(requestMessage);
            }
        }

    }

    /**
     * Goes through the connector's own session rather than a cluster node; nothing is sent before
     * setServerInfo has run or while that session is null.
     */
    public final void sendMessage(MessageBase message, int index) {
        Intrinsics.checkNotNullParameter(message, "message");
        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            com.lorrerel.profinanceapi.cluster.ConnectionManager session = connection.getState();
            if (session != null) {
                session.requestHistory(message, index);
            }
        }

    }

    public final void setEncryptedLogin(String encryptedLogin) {
        Intrinsics.checkNotNullParameter(encryptedLogin, "<set-?>");
        this.encryptedLogin = encryptedLogin;
    }

    /**
     * The CONNECTION_LOST event goes out only when the state is not NONE, so a second disconnect
     * is silent. A given errorCode wins over the text; with both null, mapErrorCode gives
     * ERROR_CONNECTION_LOST. The connector is stopped but kept, and credentials and tokens stay.
     */
    public final void disconnect(String msg, ErrorCode errorCode) {
        if (this.state != ConnectionState.NONE) {
            ErrorCode resolved;
            if (errorCode == null) {
                resolved = this.mapErrorCode(msg);
            } else {
                resolved = errorCode;
            }
            ErrorCode code = resolved;
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_LOST, code));
        }

        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            connection.stop();
        }

        this.state = ConnectionState.NONE;
        this.connected = false;
    }

    /**
     * Order matters. The state becomes CONNECTING before setServerInfo, so old tokens are cleared,
     * and the previous connector is stopped before it is replaced. Any exception from the server
     * config, box set-up or start is logged and ends in disconnect with ERROR_IN_SERVER_INFO;
     * since the state is CONNECTING, listeners get CONNECTION_LOST.
     */
    public final void connect(String login, String password, Broker extResource, boolean reconnectable, String clientId) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(extResource, "extResource");
        this.encryptedLogin = ApiManager.INSTANCE.getMarketManager().wrapValue(login);
        this.encryptedPassword = ApiManager.INSTANCE.getMarketManager().wrapValue(password);
        this.reconnectable = reconnectable;
        this.extResource = extResource;
        this.tokenManager.setClientId(clientId);
        this.passwordHash = StringUtils.sha256Hex(password);
        // a web sign-in's one-time code goes on the log-on as the server key
        this.serverKey = clientId;
        this.connectedAt = new Date();
        this.paused = false;
        this.state = ConnectionState.CONNECTING;
        PFixConnector previous = this.serverConnection;
        if (previous != null) {
            previous.stop();
        }

        try {
            ConnectionSettings serverInfo = ApiManager.INSTANCE.getQuoteManager().getServerConfig();
            Intrinsics.checkNotNullExpressionValue(serverInfo, "ServerApi.settingManager.serverConfig");
            this.setServerInfo(serverInfo);
            // Mask 1 makes initBoxes use the default for its boolean argument; reconnect passes
            // useExisting explicitly instead.
            AppContainer.initBoxes$default(ApiManager.INSTANCE.getSessionManager(), false, 1, (Object) null);
            ApiManager.INSTANCE.shutdown();
            PFixConnector connection = this.serverConnection;
            if (connection != null) {
                connection.start2();
            }

            SessionUtils.INSTANCE.start();
        } catch (Exception e) {
            LogSink logger = ApiManager.INSTANCE.getPositionManager();
            String name = this.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name, "this.javaClass.name");
            logger.logError(name, e);
            disconnect$default(this, (String) null, ErrorCode.ERROR_IN_SERVER_INFO, 1, (Object) null);
        }

    }

    /** The log-on entry point of the login screen; same as connect(login, password, ...). */
    public final void login(String login, String password, Broker extResource, boolean reconnectable, String clientId) {
        connect(login, password, extResource, reconnectable, clientId);
    }

    /**
     * Logs on again with the credentials, broker and client id of the last connect (e.g. after the
     * user accepted the server certificate).
     */
    public final void connect() {
        // The stored login and password are unwrapped here and wrapped again inside connect, which
        // also recomputes the hash and, with state CONNECTING, clears the tokens.
        connect(getLogin(), getPassword(), this.extResource, this.reconnectable, this.tokenManager.getClientId());
    }

    /** Same as getState(). */
    public final ConnectionState getConnectionState() {
        return this.state;
    }

    /** The id of the account the session works with (same as getCurrentUserId()). */
    public final int getUserAccountId() {
        return getCurrentUserId();
    }

    /** The external broker the session logs on through (NONE for a direct log-on). */
    public final Broker getBroker() {
        return this.extResource;
    }

    /** The logged-on session's id as the server gave it, else the client id the last log-on used, or null. */
    public final String getSessionId() {
        PFixConnector connector = getServerConnection();
        String serverId = connector != null ? connector.getServerId() : null;
        return serverId != null ? serverId : this.tokenManager.getClientId();
    }

    /** True while no logged-on session is ready (never connected, lost, or logged out). */
    public final boolean isSessionExpired() {
        return !isReady();
    }

    public final void setTimeZone(TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "<set-?>");
        this.timeZone = timeZone;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Returns true whenever a session is given, without checking isConnected; it is synchronized
     * on this object like both routeMessage overloads.
     */
    public final synchronized boolean sendDirect(MessageBase message, ConnectionSession sClient) {
        Intrinsics.checkNotNullParameter(message, "message");
        boolean sent = false;
        if (sClient != null) {
            sClient.sendPacket(message);
            sent = true;
        }

        return sent;
    }

    public final void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    /**
     * Uses the instrument's getLimit value as the node id. Nothing is sent when the instrument is
     * unknown, has no node id, or its node is missing or not connected.
     */
    public final synchronized void routeMessage(MessageBase message, int orderId) {
        Intrinsics.checkNotNullParameter(message, "message");
        OrderParams orderMap = (OrderParams) ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getInstrumentsById().get(Integer.valueOf(orderId));
        if (orderMap != null) {
            Integer idx = orderMap.getLimit();
            ClusterNodeHandler node;
            if (idx != null) {
                Integer nodeId = idx.intValue();
                node = ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getNodesPool().getNode(nodeId);
            } else {
                node = null;
            }

            if (node != null && node.getHandler().isConnected()) {
                node.getHandler().sendPacket(message);
            }
        }

    }

    /**
     * Sends the message once to each connected node that serves one of the route ids; ids with no
     * route or node are skipped.
     */
    public final synchronized void routeMessage(MessageBase message, List<Integer> routeIds) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(routeIds, "routeIds");
        // The LinkedHashSet drops repeats in first-seen order: ids [5, 7] that both map to node 2
        // add node 2 once, so node 2 gets one packet.
        Set<ClusterNodeHandler> nodes = new LinkedHashSet<>();
        for (Integer routeId : routeIds) {
            OrderParams route = (OrderParams) ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getInstrumentsById().get(routeId);
            Integer nodeId = route != null ? route.getLimit() : null;
            ClusterNodeHandler node = nodeId != null ? ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getNodesPool().getNode(nodeId) : null;
            if (node != null && node.getHandler().isConnected()) {
                nodes.add(node);
            }
        }
        // All lookups finish before the first send, so an exception during a lookup sends nothing.
        for (ClusterNodeHandler node : nodes) {
            node.getHandler().sendPacket(message);
        }
    }

    public final void setPasswordHash(String passwordHashh) {
        Intrinsics.checkNotNullParameter(passwordHashh, "<set-?>");
        this.passwordHash = passwordHashh;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final Broker getExtResource() {
        return this.extResource;
    }

    public final void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public final void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public final void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public final TimeZone getTimeZone() {
        return this.timeZone;
    }

    /**
     * From READY the loss is announced (a dispatched action and a sound) and a reconnect starts. A
     * loss while RECONNECTING counts as a failed attempt and is left to SessionUtils. Any other
     * state (CONNECTING, BACKGROUND, NONE, PREPARE_RECONNECT) ends the session.
     */
    public final void onConnectionLost(String cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        switch (this.state) {
            case READY:
                ConnectionLostAction action = new ConnectionLostAction();
                ApiManager.INSTANCE.getSessionManager().dispatch(action);
                ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.CONNECTION_LOST);
                this.reconnect();
                break;
            case RECONNECTING:
                SessionUtils.INSTANCE.onReconnectFailed();
                break;
            default:
                // Mask 2 drops the error code, so disconnect maps one from the cause: "Session was
                // closed by server" becomes ERROR_SESSION_CLOSED_BY_SERVER. From NONE no event is
                // sent.
                disconnect$default(this, cause, (ErrorCode) null, 2, (Object) null);
                break;
        }

    }

    public final int getFlags() {
        return this.flags;
    }

    /**
     * Checks run in order and the first match wins. Some compare the whole text and others look
     * for a substring; the "Attempt" form must be tested before the plain "not valid" check, which
     * would also match it.
     */
    public final ErrorCode mapErrorCode(String msg) {
        ErrorCode code;
        if (msg == null) {
            code = ErrorCode.ERROR_CONNECTION_LOST;
        } else if (Intrinsics.areEqual(msg, "terminal type error")) {
            code = ErrorCode.ERROR_TERMINAL_TYPE_ERROR;
        } else if (StringsKt.contains((CharSequence) msg, (CharSequence) "User/password combination is not valid. Attempt", false)) {
            code = ErrorCode.ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE;
            // The attempt value is the text after the last space: "User/password combination is
            // not valid. Attempt 3" gives "3".
            int start = msg.lastIndexOf(" ") + 1;
            String value = msg.substring(start, msg.length());
            Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            code.setValue(value);
        } else if (StringsKt.contains((CharSequence) msg, (CharSequence) "User/password combination is not valid", false)) {
            code = ErrorCode.ERROR_USER_PASSWORD_NOT_VALID;
        } else if (Intrinsics.areEqual(msg, "User is locked after brute force!")) {
            code = ErrorCode.ERROR_USER_BLOCKED_BRUTE_FORCE;
        } else if (StringsKt.contains((CharSequence) msg, (CharSequence) "Verification password not valid", false)) {
            code = ErrorCode.ERROR_VERIFICATION_PASSWORD_NOT_VALID;
        } else if (Intrinsics.areEqual(msg, "Session was closed by server")) {
            code = ErrorCode.ERROR_SESSION_CLOSED_BY_SERVER;
        } else if (StringsKt.contains((CharSequence) msg, (CharSequence) "Software caused connection abort", false)) {
            code = ErrorCode.ERROR_CONNECTION_ABORT;
        } else if (StringsKt.contains((CharSequence) msg, (CharSequence) "Session was closed due to user's multi-connection policy rules", false)) {
            code = ErrorCode.ERROR_MULTI_CONNECTION_POLICY_RULES;
        } else {
            code = ErrorCode.ERROR_UNKNOWN;
        }

        return code;
    }

    public final String getLogin() {
        return ApiManager.INSTANCE.getMarketManager().unwrapValue(this.encryptedLogin);
    }

    public final String getPassword() {
        return ApiManager.INSTANCE.getMarketManager().unwrapValue(this.encryptedPassword);
    }

    public final String getPasswordHash() {
        return this.passwordHash;
    }

    public final String getServerKey() {
        return this.serverKey;
    }

    public final int getAttempts() {
        return this.attempts;
    }

    public final String getErrorDetail() {
        return this.errorDetail;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    public final int getPingInterval() {
        return this.pingInterval;
    }

    public final PFixConnector getConnector() {
        return this.serverConnection;
    }

    /**
     * The id of the account the session works with, 0 while no account is loaded.
     */
    public final int getCurrentUserId() {
        Position account = ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
        return account != null ? account.getSymbolId() : 0;
    }

    public final int getCurrentPortfolioId() {
        Position account = ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
        return account != null ? account.getPortfolioId() : 0;
    }

    public final int getLockMode() {
        return this.lockMode;
    }

    public final void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * When set, notifications are marked read on the device only and no read state is sent.
     */
    public final boolean isLocalReadState() {
        return this.localReadState;
    }

    public final void setLocalReadState(boolean localReadState) {
        this.localReadState = localReadState;
    }

    /**
     * When set, every instrument received is marked not seen.
     */
    public final boolean isNotSeenForced() {
        return this.notSeenForced;
    }

    public final void setNotSeenForced(boolean notSeenForced) {
        this.notSeenForced = notSeenForced;
    }

    /**
     * Whether new orders are reported to the event manager as changes.
     */
    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Forgets the stored credentials (login, password, password hash) and the access tokens.
     */
    public final void clear() {
        this.encryptedLogin = "";
        this.encryptedPassword = "";
        this.passwordHash = "";
        this.tokenManager.clearTokens();
    }

    /** As clear(), the session marked as timed out for inactivity (true) or not first. */
    public final void clear(boolean inactive) {
        setInactive(inactive);
        clear();
    }

    /**
     * True from a branding request until its settings were applied.
     */
    public final boolean isBrandingPending() {
        return this.brandingPending;
    }

    public final void setBrandingPending(boolean brandingPending) {
        this.brandingPending = brandingPending;
    }

    public final PFixConnector getServerConnection() {
        return this.serverConnection;
    }

    /**
     * Returns the token manager itself, the same instance for the object's whole life.
     */
    public final AccessTokenManager getReconnectQueue() {
        return this.tokenManager;
    }

    public final boolean isReconnectable() {
        return this.reconnectable;
    }

    /**
     * The name the logon reply gave the user.
     */
    public final String getUser() {
        return this.user;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    /**
     * Set by the login screen when it logs on with the server's explore account, which never
     * trades.
     */
    public final boolean isExploreMode() {
        return this.exploreMode;
    }

    public final void setExploreMode(boolean exploreMode) {
        this.exploreMode = exploreMode;
    }

    /**
     * Reads the same flag as isExploreMode.
     */
    public final boolean isGuest() {
        return this.exploreMode;
    }

    /**
     * The device's public address as the IP services reported it, 0.0.0.0 when none answered.
     */
    public final String getPublicIp() {
        return this.publicIp;
    }

    public final void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    /**
     * True after the session timed out for inactivity, until the next session starts.
     */
    public final boolean isInactive() {
        return this.inactive;
    }

    public final void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    /**
     * The account's user session timeout from its rules wins. Without an active account, its rules
     * or that value, the branding's client timeout is used. Both are in minutes, so 15 becomes
     * 900000 ms.
     */
    public final long getTimeoutMillis() {
        TimeUnit unit = TimeUnit.MINUTES;
        Position mainPosition = ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
        Long timeout = null;
        if (mainPosition != null) {
            RuleSettings tradingRules = mainPosition.getRules();
            if (tradingRules != null) {
                timeout = tradingRules.getUserSessionTimeout();
            }
        }

        Long t = timeout;
        if (timeout == null) {
            t = (long) ApiManager.INSTANCE.getQuoteManager().getAppBranding().getClientSessionTimeoutMinutes();
        }

        long minutes = t;
        return unit.toMillis(minutes);
    }

    public final boolean isIdle() {
        return this.state == ConnectionState.NONE;
    }

    public final boolean isReady() {
        return this.state == ConnectionState.READY;
    }

    public final boolean isReconnecting() {
        return this.state == ConnectionState.RECONNECTING;
    }

    public final boolean isBackground() {
        return this.state == ConnectionState.BACKGROUND;
    }

    /**
     * CONNECTION_RECONNECT is announced only when the state enters RECONNECTING, not on repeated
     * calls. The state is set before anything else, so setServerInfo, run later by the task, keeps
     * the tokens.
     */
    public final void reconnect() {
        boolean useExisting = false;
        this.paused = false;
        if (this.state != ConnectionState.RECONNECTING) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_RECONNECT));
        }

        this.state = ConnectionState.RECONNECTING;

        try {
            PFixConnector connection = this.serverConnection;
            if (connection != null) {
                connection.stop();
            }

            AppContainer sessionManager = ApiManager.INSTANCE.getSessionManager();
            // Right after the assignment above, the state check passes unless another thread
            // changed it, so fast-reconnect permission decides whether initBoxes reuses existing
            // data.
            if (this.isReconnecting() && ApiManager.INSTANCE.getQuoteManager().isAllowFastReconnect()) {
                useExisting = true;
            }

            sessionManager.initBoxes(useExisting);
            // The first callback given to refreshAsync. It reads the server config afresh, builds
            // a new connector through applyServerInfo and starts it, reading the new connector
            // back from the field rather than using the stopped one.
            final class ReconnectTask extends Lambda implements Function0 {
                ReconnectTask() {
                    super(0);
                }

                public final void execute() {
                    ConnectionSettings serverInfo = ApiManager.INSTANCE.getQuoteManager().getServerConfig();
                    Intrinsics.checkNotNullExpressionValue(serverInfo, "ServerApi.settingManager.serverConfig");
                    ConnectionManager.applyServerInfo(ConnectionManager.this, serverInfo);
                    PFixConnector newConnection = ConnectionManager.this.getServerConnection();
                    if (newConnection != null) {
                        newConnection.start2();
                    }

                }

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }
            }
            // StopReconnectAction is passed as the second callback; it reports a failed reconnect
            // to SessionUtils.
            this.tokenManager.refreshAsync((Function0) (new ReconnectTask()), (Function0) StopReconnectAction.INSTANCE);
        } catch (Exception e) {
            // An exception while stopping, setting up boxes or handing over the refresh is logged
            // and ends the session with ERROR_IN_SERVER_INFO. The state is RECONNECTING, so a
            // CONNECTION_LOST event goes out.
            LogSink logger = ApiManager.INSTANCE.getPositionManager();
            String name = this.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name, "this.javaClass.name");
            logger.logError(name, e);
            disconnect$default(this, (String) null, ErrorCode.ERROR_IN_SERVER_INFO, 1, (Object) null);
        }

    }

    public final void onSslLost() {
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_LOST_SSL));
    }

    public final void onReady() {
        // Must read the state before it is overwritten with READY below, or the end-of-reconnect
        // event would never be sent.
        if (this.state == ConnectionState.RECONNECTING) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_END_OF_RECONNECT));
        }

        ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.CONNECTION_FINISHED);
        this.state = ConnectionState.READY;
        this.connected = true;
        // the session's positions and account values are recomputed from now on (StatusEmpty after each pass)
        com.lorrerel.profinanceapi.PositionUpdater.INSTANCE.stop();
        com.lorrerel.profinanceapi.PositionUpdater.INSTANCE.start();
        // announced once READY, so that its listeners see the session ready (LoginPresenter.tryAutoLogin)
        if (ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount() != null) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_FINISH));
        }
    }

    /**
     * Same restart as pauseHeartbeat, but autoReconnect is re-enabled first.
     */
    public final void resumeHeartbeat() {
        this.autoReconnect = true;
        PFixConnector connection = this.serverConnection;
        if (connection != null) {
            connection.stop();
        }

        connection = this.serverConnection;
        if (connection != null) {
            connection.start2();
        }

    }

    /**
     * Transitions in this class: connect sets CONNECTING, onReady READY, reconnect RECONNECTING,
     * moveToBackground BACKGROUND, and logout or disconnect NONE. PREPARE_RECONNECT is assigned
     * only through setState.
     */
    public static enum ConnectionState {
        NONE,
        CONNECTING,
        READY,
        RECONNECTING,
        PREPARE_RECONNECT,
        BACKGROUND
    }

    /** The logged-in user's account id (= getCurrentUserId()). */
    public final int getUserId() {
        return getCurrentUserId();
    }

    /** The login name of the session (= getLogin()). */
    public final String getUsername() {
        return getLogin();
    }

    /** The inactivity timeout in milliseconds (= getTimeoutMillis()). */
    public final long getInactivityTimeout() {
        return getTimeoutMillis();
    }
}
