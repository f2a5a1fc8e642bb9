package com.lorrerel.profinanceapi.cluster;

import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.ApiManager.AppContext;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.exception.ProtocolException;
import com.lorrerel.profinanceapi.messages.IntegerGroup;
import com.lorrerel.profinanceapi.messages.ListGroup;
import com.lorrerel.profinanceapi.messages.NamedGroup;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;
import com.lorrerel.profinanceapi.messages.ProtocolFields;
import com.lorrerel.profinanceapi.messages2.ErrorMessage;
import com.lorrerel.profinanceapi.messages2.FlagsMessage;
import com.lorrerel.profinanceapi.messages2.LogonRequest;
import com.lorrerel.profinanceapi.messages2.UserProfile;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.client.transport.SessionRegistry;
import com.lorrerel.profinanceapi.cache.AccountCache;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.AuthType;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.types.ReconnectAction;
import com.lorrerel.profinanceapi.utils.ErrorCodeParser;
import com.lorrerel.profinanceapi.utils.crypto.Encryptor;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

public final class PFixConnector {
    /** The session id the server gave the last log-on, or null before one. */
    public final String getServerId() {
        return this.serverId;
    }

    public static final Companion Companion = new Companion();
    /**
     * Control variable whether logons to all non primary nodes were requested or not
     */
    private boolean quotesSent;
    /**
     * List of all nodes from primary server
     */
    private final List<NodeStatusMessage> pendingRequests;
    /**
     * Parameters for primary server
     */
    private final ConnectionSettings serverInfo;
    /**
     * Main connection interface
     */
    private ConnectionSession handler;
    /**
     * Active session from account nodes (can be also primary node)
     */
    private ConnectionSession activeHandler;
    /**
     * Session id received from primary server, reconnect of nodes is requested only when it is set
     */
    private String serverId;
    /**
     * Session key sent with next password logon, cleared afterwards
     */
    private String sessionKey;
    /**
     * Primary server authentication type
     */
    private byte authType;
    /**
     * Control flag whether app is already logged in or not
     */
    private boolean loggedIn;
    /**
     * Control flag whether connector is forced to stop
     */
    private boolean stopped;
    /**
     * Flag whether password change is required for user
     */
    volatile private boolean passwordChangeRequired;
    /**
     * Control variable when its request successfully sent to UI to avoid flooding with these request
     */
    volatile private boolean passwordChangeSent;
    /**
     * Control flag whether logon waits for additional user authentication
     */
    private boolean reconnecting;
    /**
     * Reference for master node from all nodes provided by primary server
     */
    private ClusterNodeHandler primaryNode;
    /**
     * According to broker login flow some of token provided by primary server must be used to login in nodes
     */
    private String token;
    /**
     * According to broker login flow some of session provided by primary server must be used to login in nodes
     */
    private String sessionId;
    /**
     * Control variable state if its using or not secure connection
     */
    private boolean useSsl;
    /**
     * Connector state, reset on each start
     */
    private com.lorrerel.profinanceapi.cluster.ConnectionManager state;

    /**
     * Default constructor only for passing server info
     *
     * @param serverInfo primary server info
     */
    public PFixConnector(ConnectionSettings serverInfo) {
        pendingRequests = new ArrayList<>();
        this.serverInfo = serverInfo;
        this.state = new com.lorrerel.profinanceapi.cluster.ConnectionManager();
    }

    /**
     * @param authType client auth type value
     */
    public void setAuthType(byte authType) {
        this.authType = authType;
    }

    /**
     * @param handler primary server entry point session
     */
    public void setHandler(ConnectionSession handler) {
        this.handler = handler;
    }

    /**
     * Creates logon object and filling it
     *
     * @param handler      data handler
     * @param helloRequest profinance server request
     */
    public void onHelloMessage(ConnectionSession handler, LogonRequest helloRequest) {
        UserProfile message = buildLogonMessage(handler, helloRequest);
        // check if it's regular login or there is also some other authentication login
        if (!AppContext.INSTANCE.getConnectionManager().getReconnectQueue().hasAccessToken()) {
            prepareLogon(message, helloRequest);
        } else {
            fillAuthFields(message, handler);
        }
        handler.sendPacket(message);
    }

    /**
     * Handles logon response: activates the node on retry, otherwise processes the response
     *
     * @param dataHandler data handler for that account
     * @param message     logon response message with account data
     */
    public synchronized void onDataMessage(ConnectionSession dataHandler, UserProfile message) throws UnsupportedEncodingException {
        // The response is handled by the connector registered in ConnectionManager, which need not
        // be this instance. With no connector registered, the message is dropped.
        PFixConnector connector = AppContext.INSTANCE.getConnectionManager().getServerConnection();
        if (connector == null) {
            return;
        }
        // On a retry-count-1 session the response only re-activates the node. Flags, tokens and
        // node lists in it are not applied.
        if (dataHandler.getRetryCount() == 1) {
            connector.activateNode(dataHandler.getSessionId());
        } else {
            //if first logon and success logon then set encrypted logon
            String loginName = message.getLoginName();
            if (loginName != null && loginName.length() > 0) {
                AppContext.INSTANCE.getConnectionManager().setEncryptedLogin(ApiManager.INSTANCE.getMarketManager().wrapValue(loginName));
            }
            dataHandler.setHasSession(true);
            connector.onLogonResponse(message, dataHandler);
        }
    }

    /**
     * Storing server response with needed parameters and storing them for next usage
     *
     * @param message logon response data
     * @param handler session handler for account
     */
    public synchronized void onLogonResponse(UserProfile message, ConnectionSession handler) throws UnsupportedEncodingException {
        int handlerId = handler.getSessionId();

        // A null session id keeps the previous serverId. Only a non-null one replaces it.
        String sessionId = message.getSessionId();
        if (sessionId != null) {
            this.serverId = sessionId;
        }
        applyLogonResponse(message);

        // Tokens are stored only when the response carries an account group. The refresh token and
        // lifetimes are taken from the same response.
        String tokenId = message.getAccountGroup();
        if (tokenId != null) {
            AppContext.INSTANCE.getConnectionManager().getReconnectQueue().setTokens(tokenId, message.getRefreshToken(), message.getAccessTokenLifeTime(), message.getRefreshTokenLifeTime());
        }
        AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().setSendQuotesAndHistory(message.isSendQuotesAndHistory());

        if (message.getLoginName() != null) {
            AppContext.INSTANCE.getConnectionManager().getReconnectQueue().setLoginName(message.getLoginName());
        }

        String displayName = message.getUserName();
        // A user is created and settings saved only when the response names the user.
        if (displayName != null) {
            AppContext.INSTANCE.getConnectionManager().setUser(displayName);
            AppContext.INSTANCE.getSettingManager().initUserSettings();
        }

        // A non-none auth type means the user must complete extra authentication. The session to
        // resume is kept in activeHandler, and reconnecting blocks retryPendingLogon until a later
        // logon clears it.
        if (message.getAuthType() != AuthType.AUTH_TYPE_NONE) {
            activeHandler = this.handler;
            // The entry point is used as the active session when the id is -1. Any other id is
            // looked up in the nodes pool.
            if (handlerId != -1) {
                activeHandler = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getNode(handlerId).getHandler();
            }
            reconnecting = true;
            // These values are sent back by prepareLogon on the next logon. token goes out via
            // setToken and sessionId via setUserGroup, and both persist until overwritten.
            if (message.getDeviceId() != null) {
                this.token = message.getDeviceId();
            }
            if (message.getUserGroup() != null) {
                this.sessionId = message.getUserGroup();
            }
            if (message.isVerificationPasswordSet()) {
                AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.REQUEST_VERIFICATION, message));
            } else if (message.getAuthType() == AuthType.GOOGLE_AUTHENTICATOR) {
                AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.REQUEST_GOOGLE_AUTH, message));
            }
            AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.CONNECTION_STOP));
        } else {
            // Only the entry-point session's response carries the node list. Once the entry point
            // is closed below, this.handler is null and every later response takes the else
            // branch.
            if (handler.equals(this.handler)) {
                // check if they provided nodes
                List<?> groups = message.getGroupList(30);
                List<NodeStatusMessage> nodes;
                if (groups == null) {
                    nodes = null;
                } else {
                    nodes = new ArrayList<>();
                    for (Object group : groups) {
                        if (group instanceof NodeStatusMessage) {
                            nodes.add((NodeStatusMessage) group);
                        }
                    }
                }
                if (nodes == null) {
                    nodes = CollectionsKt.emptyList();
                }
                // With no nodes announced, the entry-point server itself becomes the single node.
                // createNodes reads this node's mode flags to decide which node kinds to build
                // from it.
                if (nodes.isEmpty()) {
                    pendingRequests.clear();
                    NodeStatusMessage node = new NodeStatusMessage();
                    node.setNodeId(message.getNodeId());
                    node.setConnectionMode(7);
                    ProtocolFields address = new ProtocolFields();
                    // entry point server settings are used as the only node
                    ConnectionSettings settings = getHandler() != null ? getHandler().getServerInfo() : null;
                    InetAddress inetAddress = settings != null ? settings.getAddress() : null;
                    // String concatenation turns missing parts into the text "null". A host named
                    // srv on port 443 gives "srv:443"; with no settings at all the value is
                    // "null:null".
                    address.setValue((inetAddress != null ? inetAddress.getHostName() : null) + ":" + (settings != null ? settings.getPort() : null));
                    address.setProtocol(settings != null && settings.getSecure() ? ProtocolFields.Protocol.PFIXS : ProtocolFields.Protocol.PFIX);
                    node.setAddress(address);
                    pendingRequests.add(node);
                } else {
                    // The list is replaced rather than merged, so nodes from an earlier response
                    // do not stay pending.
                    pendingRequests.clear();
                    pendingRequests.addAll(nodes);
                }
                // Nodes must be in the pool before the primary is chosen, because the choice reads
                // the pool's first node. get(0) expects at least one node in it.
                createNodes();
                // select primary node
                if (primaryNode == null) {
                    primaryNode = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getNodes().get(0);
                }
                // logon to primary node and close entry point session
                if (primaryNode != null) {
                    // The primary node is connected before the entry point is torn down. Clearing
                    // handler afterwards makes every later response count as a node logon.
                    sendLogon(primaryNode);
                    ConnectionSession entryPoint = getHandler();
                    if (entryPoint != null) {
                        entryPoint.stop();
                        entryPoint.sendDisconnectNotice();
                        entryPoint.disconnect();
                    }
                    setHandler(null);
                }
            } else {
                // Only the primary node's logon triggers onLogonComplete, which connects the other
                // nodes. Other nodes just get their subscription request.
                if(primaryNode != null && handlerId == primaryNode.getNodeId()){
                    if (primaryNode != null)
                        sendSubscriptionRequest(primaryNode.getHandler(),
                                (AppContext.INSTANCE.getConnectionManager().isReconnecting() && AppContext.INSTANCE.getSettingManager().isRestoreSubscriptions()));
                    onLogonComplete(message);
                }else{
                    sendSubscriptionRequest(handler, (AppContext.INSTANCE.getConnectionManager().isReconnecting() && AppContext.INSTANCE.getSettingManager().isRestoreSubscriptions()));
                }
                // markNodeReady does not check for a missing node, so any positive id reaching
                // here must already be in the pool. Ids of 0 or below are not marked.
                if (handlerId > 0) {
                    markNodeReady(handlerId);
                }
                // Clearing this lets retryPendingLogon reconnect nodes again.
                reconnecting = false;
            }
        }
    }

    /**
     * Handles logout and error messages from server
     *
     * @param error       individual error message from server
     * @param dataHandler related dataHandler where this error came from
     */
    public final synchronized void onLogoutMessage(ErrorMessage error, ConnectionSession dataHandler) {
        // For retry-count-1 sessions, errors are ignored while a reconnect is pending, and codes 5
        // and 6 are ignored always. So code 5 reaches the parser below only from other sessions.
        if (dataHandler.getRetryCount() == 1) {
            if (AppContext.INSTANCE.getRepositoryManager().getReconnectState().isPending())
                return;
            // errors 5 and 6 are ignored for this session
            if (error.getErrorCode() == 5 || error.getErrorCode() == 6) {
                return;
            }
        }
        // logout requested by server
        if (error.getErrorType() == ReconnectAction.LOGOUT) {
            // Code 1 asks the UI for activation and keeps the session to resume in activeHandler,
            // the same way additional authentication does.
            if (error.getErrorCode() == 1) {
                activeHandler = this.handler;
                if (dataHandler.getSessionId() != -1) {
                    activeHandler = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getNode(dataHandler.getSessionId()).getHandler();
                }
                reconnecting = true;
                AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.REQUEST_ACTIVATION));
                AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.CONNECTION_STOP));
            } else {
                ErrorCode errorCode;
                if (error.getErrorCode() == 2) {
                    errorCode = ErrorCode.ERROR_WRONG_ACTIVATION;
                } else if (error.getErrorCode() == 7) {
                    errorCode = ErrorCode.ERROR_NOT_ALLOWED;
                } else if (error.getErrorCode() == 8) {
                    errorCode = ErrorCode.ERROR_USER_NOT_FOUND;
                } else if (error.getErrorCode() == 9) {
                    errorCode = ErrorCode.ERROR_INVALID_USER_PASSWORD_COMBINATION;
                } else if (error.getErrorCode() == 5) {
                    errorCode = ErrorCodeParser.Companion.parseErrorCode(error.getText());
                } else if (error.getErrorCode() == 10) {
                    errorCode = ErrorCode.ERROR_BRANDING_KEY_NOT_ALLOWED;
                } else if (error.getErrorCode() == 11) {
                    errorCode = ErrorCode.ERROR_MAX_CONCURRENT_CONNECTIONS;
                } else if (error.getErrorCode() == 12) {
                    errorCode = ErrorCode.SAFE_DISCONNECT;
                } else if (error.getErrorCode() == 13) {
                    errorCode = ErrorCode.AT_PIN_INCORRECT;
                } else if (error.getErrorCode() == 14) {
                    errorCode = ErrorCode.INVALID_PIN_CODE;
                } else if (error.getErrorCode() == 0) {
                    errorCode = AppContext.INSTANCE.getConnectionManager().mapErrorCode(error.getText());
                } else if (error.getErrorCode() == 3 || error.getErrorCode() == 6 && error.getText().length() > 0) {
                    ErrorCode errorCode2 = AppContext.INSTANCE.getConnectionManager().mapErrorCode(error.getText());
                    if (errorCode2 == ErrorCode.ERROR_UNKNOWN)
                        errorCode2.setValue(error.getText());
                    disconnectWithError(null,errorCode2);
                    return;
                } else {
                    errorCode = ErrorCode.ERROR_SESSION_CLOSED_BY_SERVER;
                }
                disconnectWithError(null,errorCode);
            }
        } else if (AppContext.INSTANCE.getConnectionManager().getState() == ConnectionManager.ConnectionState.READY) {
            AppContext.INSTANCE.getConnectionManager().reconnect();
        }
    }


    /**
     * Sets session key sent with next logon
     *
     * @param sessionKey session key
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Stops all sessions and reports disconnection with given error
     *
     * @param errorCode disconnection error
     */
    public void disconnectWithError(String message, ErrorCode errorCode) {
        stop();
        AppContext.INSTANCE.getConnectionManager().disconnect(message,errorCode);
    }

    /**
     * Sets stopped flag of this connector
     *
     * @param isStopped the isStopped to set true or false
     */
    public void setStopped(boolean isStopped) {
        this.stopped = isStopped;
    }

    /**
     * Returns connector status flag
     *
     * @return true if connection is stopping or already stopped
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * passwordChangeSent is not reset here, so the forced password change event is raised at most
     * once per connector instance.
     */
    private void resetState() {
        SessionRegistry.Companion.reset();
        primaryNode = null;
        passwordChangeRequired = false;
        serverId = null;
        loggedIn = false;
        quotesSent = false;
        state.closeAll();
        setStopped(false);
    }

    public com.lorrerel.profinanceapi.cluster.ConnectionManager getState() {
        return state;
    }


    /**
     * Resets state and starts connecting
     */
    public void start2(){
        // State is reset first so that flags from a previous run, such as stopped or quotesSent,
        // do not affect the new one.
        resetState();
        AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.CONNECTION_START));
        String host = AppContext.INSTANCE.getSettingManager().getAppBranding().getIpServiceUrl();
        // With no configured host, the entry point is connected on a new thread. Otherwise
        // PublicIpFinder runs for that host.
        if (host == null || host.isEmpty()) {
            // initialize new connection
            new Thread(new ConnectorStarter(this)).start();
        } else
            connectInBackground();
    }

    /**
     * Stops all logged in sessions
     */
    public void stop() {
        // Clearing primaryNode lets the next entry-point response choose a new primary. Clearing
        // quotesSent stops retryPendingLogon from reconnecting nodes.
        primaryNode = null;
        quotesSent = false;
        setStopped(true);
        AppContext.INSTANCE.getRepositoryManager().getReconnectState().setPending(false);
        AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().disconnectAll();
        AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().clear();
    }

    /**
     * Sends private logon value for current handler
     *
     * @param handler data handler which requested logon
     * @param helloMessage hello message received from server
     */
    public void onReconnect(ConnectionSession handler, LogonRequest helloMessage) {
        AppContext.INSTANCE.getConnectionManager().setPingInterval(helloMessage.getLevel());
        // Only the entry-point session has its retry count reset. Node sessions keep theirs, and
        // buildLogonMessage copies that count into the logon.
        if (handler.equals(this.handler)) handler.setRetryCount(0);
        PFixConnector.this.onHelloMessage(handler, helloMessage);
    }

    /**
     * Returns primary server session
     *
     * @return primary server session
     */
    public ConnectionSession getHandler() {
        return handler;
    }

    /**
     * Returns session which requested additional authentication
     *
     * @return last active session during reconnect
     */
    public ConnectionSession getActiveHandler() {
        return activeHandler;
    }

    /**
     * Returns main node which representing primary server channel
     *
     * @return node representing actual primary server channel
     */
    public ClusterNodeHandler getPrimaryNode() {
        return primaryNode;
    }

    /**
     * Returns whether nodes pool has active nodes or not
     *
     * @return true if has active node
     */
    public boolean hasActiveNodes() {
        return AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().hasActiveNodes();
    }

    /**
     * Send packages which sending after logon to all handlers
     * this method called when new node received state from offline to online
     * for that node
     */
    public void initializeSession() {
        AccountCache cache = AppContext.INSTANCE.getRepositoryManager().getAccountBox();
        Collection<Position> accountCollection = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getAccountsByCode().values();
        cache.loadAccounts(accountCollection);

        // While a password change is required, the repositories are not refreshed and the
        // connection is stopped, both here and on later calls once the event is sent.
        if (passwordChangeRequired && !passwordChangeSent) {
            passwordChangeSent = true;
            AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.PASSWORD_CHANGE_FORCE));
            AppContext.INSTANCE.getEventHandler().onEvent(new TypedMessage(ClientEvent.CONNECTION_STOP));
        } else {
            // The session's cache, loaded since log-on, becomes the settings the rest of the app
            // reads (symbols, accounts, risk plans, routes); initBoxes derives the next session's
            // cache from it.
            AppContext.INSTANCE.getRepositoryManager().setSettings(AppContext.INSTANCE.getRepositoryManager().getDerivedSettings());
            AppContext.INSTANCE.getConnectionPool().getQueue().clear();
            // The symbols are built from the snapshot's instruments first: the orders, trades and
            // positions held back for their symbols are dropped when it is still unknown.
            AppContext.INSTANCE.getRepositoryManager().getSymbolsBox().refreshSymbols();
            AppContext.INSTANCE.getRepositoryManager().getOrderBox().flushTradeMessages();
            // Positions before the orders: a position's stop loss and take profit orders find it
            // (OrderUpdateHandler.updateMarginPosition), so its rows show them after a sign-in.
            AppContext.INSTANCE.getRepositoryManager().getPositionBox().flushTempPositions();
            AppContext.INSTANCE.getRepositoryManager().getOrderBox().flushOrderMessages();
            AppContext.INSTANCE.getRepositoryManager().getUserRules().refreshAccountCodes();
            AppContext.INSTANCE.getRepositoryManager().getUserRules().refreshAccountNames();
            AppContext.INSTANCE.getRepositoryManager().getTradingIdeasBox().checkPendingConfirmations();
            AppContext.INSTANCE.getRepositoryManager().getAlertBox().flushPendingAlerts();
            AppContext.INSTANCE.getConnectionPool().setStatus((byte) 0);
            AppContext.INSTANCE.getConnectionManager().onReady();
            AppContext.INSTANCE.getRepositoryManager().getAutoInvestBox().flushPending();

            AppContext.INSTANCE.getConnectionManager().setPaused(true);
        }

    }

    /**
     * Logic to filling UserProfile
     *
     * @param m            logon message
     * @param helloRequest request gained from authenticator server
     * @return processed logon message
     */
    private UserProfile prepareLogon(UserProfile m, LogonRequest helloRequest) {
        UserProfile message = m;
        long loginTimestamp = helloRequest.getId();
        String identifier = helloRequest.getPassword();
        Broker extResource = AppContext.INSTANCE.getConnectionManager().getExtResource();
        // The ALIOR broker sends the password as is. All others encrypt it with the hello
        // request's password and id, and that id is also sent as the timestamp.
        switch (extResource) {
            case ALIOR:
                message.setPlainPassword(AppContext.INSTANCE.getConnectionManager().getPassword());
                break;
            default:
                message.setEncryptedPassword(Encryptor.INSTANCE.encrypt(
                        AppContext.INSTANCE.getConnectionManager().getPassword(), identifier, loginTimestamp));
                break;
        }
        message.setTimestamp(loginTimestamp);

        String currentSession = AppContext.INSTANCE.getConnectionManager().getReconnectQueue().getAccessToken();
        if (currentSession != null) {
            message.setCurrentSession(currentSession);
        }
        if (sessionKey != null) {
            message.setSessionKey(sessionKey);
        }
        // sessionKey and authType apply to one logon only and are cleared below. token and
        // sessionId are sent on every logon while set.
        if (authType != (byte) AuthType.AUTH_TYPE_NONE.ordinal()) {
            message.setAuthType(authType);
        }
        if (token != null) {
            message.setToken(token);
        }
        if (sessionId != null) {
            message.setUserGroup(sessionId);
        }
        sessionKey = null;
        authType = 0;
        return message;
    }

    /**
     * Activating node on server using its id
     *
     * @param nodeId node in service
     */
    private void activateNode(int nodeId) {
        // findNode may return nothing, and an unknown id is ignored.
        ClusterNodeHandler node = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().findNode(nodeId);
        if (node != null) {
            node.setActive(true);
        }
    }

    /**
     * Applies attempts and time zone from logon response
     *
     * @param response logon response
     */
    private void applyLogonResponse(UserProfile response) {
        // Attempts and time zone are changed only when present in the response.
        Integer attempts = response.getAttempts();
        if (attempts != null) {
            AppContext.INSTANCE.getConnectionManager().setAttempts(attempts);
        }
        String timezone = response.getTimeZoneId();
        if (timezone != null) {
            AppContext.INSTANCE.getConnectionManager().setTimeZone(TimeZone.getTimeZone(timezone));
        }
        AppContext.INSTANCE.getConnectionManager().setLockMode(response.getNoPasswordKey());
    }


    /**
     * Creating message for logon request
     *
     * @param handler session which sends the logon
     * @param request hello request from server
     */
    private UserProfile buildLogonMessage(ConnectionSession handler, LogonRequest request) {
        UserProfile message = new UserProfile();
        message.setLogin(AppContext.INSTANCE.getConnectionManager().getLogin());
        String value = AppContext.INSTANCE.getConnectionManager().getServerKey();
        if (value != null) {
            // An empty server key is treated as absent and not sent. The promo code below follows
            // the same rule.
            if (value.length() <= 0)
                value = null;
            if (value != null) {
                message.setServerKey(value);
            }
        }
        boolean flag = AppContext.INSTANCE.getSettingManager().isDemoMode();
        if (flag) {
            message.setDemoMode(flag);
        }
        message.setApiKey(AppContext.INSTANCE.getSettingManager().getApiKey());
        message.setCompression(false);
        String errorDetail = AppContext.INSTANCE.getConnectionManager().getErrorDetail();
        if (errorDetail != null) {
            message.setErrorDetail(errorDetail);
        }
        String buildDate = AppContext.INSTANCE.getSettingManager().getBuildDate();
        message.setDateOfBuild(buildDate);
        if (AppContext.INSTANCE.getConnectionManager().getExtResource() != Broker.NONE) {
            message.setBroker(AppContext.INSTANCE.getConnectionManager().getExtResource());
        }
        message.setRetryCount(handler.getRetryCount());
        if (AppContext.INSTANCE.getSettingManager().isSendDeviceId()) {
            String deviceId = AppContext.INSTANCE.getSettingManager().getDeviceInfo();
            message.setDeviceId(deviceId != null ? deviceId : null);
        }
        message.setLocale(AppContext.INSTANCE.getSettingManager().getLocale());
        if (AppContext.INSTANCE.getConnectionManager().getExtResource() == Broker.VITREO) {
            String fingerprint = AppContext.INSTANCE.getSettingManager().getUniqueId();
            message.setUniqueFingerprint(fingerprint != null ? fingerprint : null);
        }
        // The branding key is encrypted with the same hello password and id as the logon password.
        message.setBrandingKey(Encryptor.INSTANCE.encrypt(AppContext.INSTANCE.getSettingManager().getBrandingKey(), request.getPassword(), request.getId()));

        // Guests never send a promo code.
        if (!AppContext.INSTANCE.getConnectionManager().isGuest()) {
            value = AppContext.INSTANCE.getSettingManager().getPromoCode();
            if (value != null) {
                if (value.length() <= 0)
                    value = null;
                if (value != null) {
                    message.setPromoCode(value);
                }
            }
        }
        return message;
    }

    /**
     * Fill in auth fields
     *
     * @param message logon message
     * @param handler session handler
     */
    private UserProfile fillAuthFields(UserProfile message, ConnectionSession handler) {
        message.setAuthToken(AppContext.INSTANCE.getConnectionManager().getReconnectQueue().getAccessToken());
        // Only the second retry marks the token logon as a retry.
        if (handler.getRetryCount() == 2)
            message.setRetryFlag((byte) 1);
        return message;
    }


    /**
     * Identifying active node
     *
     * @param nodeId release request node identifier
     */
    private void markNodeReady(int nodeId) {
        ClusterNodeHandler node = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getNode(nodeId);
        node.setActive(true);
    }

    /**
     * Initialized logic after logon and sending all packages which must be sent after logon
     */
    private void onLogonComplete(UserProfile message) {
        // Non-primary nodes connect before quote nodes.
        sendNonPrimaryLogons();
        sendQuoteLogons();
        // Password change is never forced for the ALIOR broker.
        if (message.isPasswordExpired() && AppContext.INSTANCE.getConnectionManager().getExtResource() != Broker.ALIOR)
            passwordChangeRequired = true;
    }


    /**
     * Creates all needed nodes according to data provided by primary server
     */
    private void createNodes() {
        ClusterNodeHandler node;
        for (NodeStatusMessage pendingRequest : pendingRequests) {
            // Quote nodes already in the pool are skipped. Trade and aggregated nodes are added
            // without that check.
            if (pendingRequest.isModeFlagOne() && !AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().containsNode(pendingRequest.getNodeId())) {
                node = new QuoteClusterNode(pendingRequest, AppContext.INSTANCE.getConnectionManager().isAutoReconnect(), serverInfo.getSecure(), useSsl);
                AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().putNode(node.getNodeId(), node);
            }
            // One node entry can yield up to three node kinds, one per mode flag set.
            if (pendingRequest.isModeFlagTwo()) {
                node = new TradeClusterNode(pendingRequest, AppContext.INSTANCE.getConnectionManager().isAutoReconnect(), serverInfo.getSecure(), useSsl);
                AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().putNode(node.getNodeId(), node);
            }
            if (pendingRequest.isModeFlagFour()) {
                AggregatedClusterNode aggregatedNode = new AggregatedClusterNode(pendingRequest, AppContext.INSTANCE.getConnectionManager().isAutoReconnect(), serverInfo.getSecure(), useSsl);
                AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().addAggregatedNode(aggregatedNode);
            }
        }
    }

    /**
     * Connects given node and registers its session
     *
     * @param node target connection node
     */
    private void sendLogon(ClusterNodeHandler node) {
        try {
            // the calls below throw ProtocolException without declaring it
            if (false) {
                throw (ProtocolException) null;
            }
            node.connect();
            AppContext.INSTANCE.getConnectionPool().register(node.getHandler());
        } catch (ProtocolException ex) {
            stop();
            AppContext.INSTANCE.getLogger().logError("PFixConnector", ex);
            AppContext.INSTANCE.getConnectionManager().disconnect(null,ErrorCode.ERROR_SENDING_LOGON);
        }
    }

    /**
     * tries to connect to all non primary nodes which are specified from server
     */
    private void sendNonPrimaryLogons() {
        // The primary node is already connected by sendLogon and is skipped here.
        List<ClusterNodeHandler> accounts = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getNodes();
        for (ClusterNodeHandler node : accounts) {
            int nodeNumber = node.getNodeId();
            if (primaryNode != null && nodeNumber == primaryNode.getNodeId())
                continue;
            try {
                // the calls below throw ProtocolException without declaring it
                if (false) {
                    throw (ProtocolException) null;
                }
                node.connect();
                AppContext.INSTANCE.getConnectionPool().register(node.getHandler());
            } catch (ProtocolException ex) {
                // The first failing node stops all nodes and ends the loop, leaving quotesSent
                // false.
                stop();
                // announce error as public event
                AppContext.INSTANCE.getLogger().logError("PFixConnector", ex);
                AppContext.INSTANCE.getConnectionManager().disconnect(null,ErrorCode.ERROR_SENDING_LOGON);
                return;
            }
        }
        // Set only after every non-primary node connected and registered. retryPendingLogon does
        // nothing until then.
        quotesSent = true;
    }

    /**
     * Logon to all quote nodes
     */
    private void sendQuoteLogons() {
        ClusterNodeHandler node;
        List<ClusterNodeHandler> quoteNodes = AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().getQuoteNodes();
        for (ClusterNodeHandler quoteNode : quoteNodes) {
            node = quoteNode;
            // A failure in connect or register disconnects with a price connection error.
            try {
                // the calls below throw ProtocolException without declaring it
                if (false) {
                    throw (ProtocolException) null;
                }
                node.connect();
                AppContext.INSTANCE.getConnectionPool().register(node.getHandler());
            } catch (ProtocolException e) {
                AppContext.INSTANCE.getLogger().logError("PFixConnector", e);
                disconnectWithError(null,ErrorCode.ERROR_IN_PRICE_CONNECTION);
            }
        }
    }

    /**
     * Connect to entry point
     */
    public void connectEntryPoint() {
        // The entry-point session uses id -1, which the logon handlers treat as "not in the nodes
        // pool".
        handler = new ConnectionSession(-1, null, null);
        try {
            // the calls below throw ProtocolException without declaring it
            if (false) {
                throw (ProtocolException) null;
            }
            handler.connect(serverInfo, AppContext.INSTANCE.getConnectionManager().isAutoReconnect(),
                    "ENTRY_POINT", -1, false);
            AppContext.INSTANCE.getConnectionPool().register(handler);
        } catch (ProtocolException e) {
            // A failed entry-point connect stops the connector and reports a disconnect error.
            stop();
            AppContext.INSTANCE.getLogger().logError("PFixConnector", e);
            AppContext.INSTANCE.getConnectionManager().disconnect(null,ErrorCode.ERROR_SENDING_LOGON);
        }
    }

    /**
     * Requests reconnect of nodes when non primary logons were sent, no additional
     * authentication is pending and a session id was received
     */
    public void retryPendingLogon() {
        if (!quotesSent) {
            return;
        }
        if (reconnecting) {
            return;
        }
        if (serverId != null) {
            AppContext.INSTANCE.getRepositoryManager().getDerivedSettings().getNodesPool().reconnect();
        }
    }

    /**
     * Send subscription request to account after creating new node or reconnect of existing node
     *
     * @param handler   session the request is sent to
     * @param reconnect whether needs to re activate cached subscriptions
     */
    private void sendSubscriptionRequest(ConnectionSession handler, boolean reconnect) {
        FlagsMessage message = new FlagsMessage();
        message.setBwFlag(false);
        // On reconnect the request also carries a fixed id array and clears the SM flag.
        if (reconnect) {
            message.setIntArray(new int[]{2, 417, 409, 68});
            message.setSmFlag(false);
        }
        // The group holds default instruments and default indices by name first, then instrument
        // ids.
        ListGroup group = new ListGroup();
        List<String> defaultInstruments = AppContext.INSTANCE.getSettingManager().getInstrumentList();
        Iterator iterator = defaultInstruments.iterator();
        NamedGroup nameSigGroup;
        String instrument;
        while (iterator.hasNext()) {
            instrument = (String) iterator.next();
            nameSigGroup = new NamedGroup();
            nameSigGroup.setName(instrument);
            group.addChild(nameSigGroup);
        }
        List<String> defaultIndices = AppContext.INSTANCE.getSettingManager().getSymbolList();
        iterator = defaultIndices.iterator();

        while (iterator.hasNext()) {
            instrument = (String) iterator.next();
            nameSigGroup = new NamedGroup();
            nameSigGroup.setName(instrument);
            group.addChild(nameSigGroup);
        }

        // The LinkedHashSet drops repeated ids but keeps first-seen order, and user ids go in
        // before subscribed ids. For example, user ids [5, 7] and subscribed ids [7, 9] give 5, 7,
        // 9.
        LinkedHashSet instruments = new LinkedHashSet();
        List<Integer> userInstruments = AppContext.INSTANCE.getSettingManager().getUserInstrumentIds();
        instruments.addAll(userInstruments);
        instruments.addAll(SubscriptionManager2.Companion.getTrackedIds());

        IntegerGroup id;
        for (Object element : instruments) {
            int instrumentId = ((Number) element).intValue();
            id = new IntegerGroup();
            id.setValue(instrumentId);
            group.addChild(id);
        }

        message.addChild(group);
        handler.sendPacket(message);
    }

    /**
     * Runs PublicIpFinder for the configured host on a new thread
     */
    private void connectInBackground() {
        new Thread(new PublicIpFinder(AppContext.INSTANCE.getSettingManager().getAppBranding().getIpServiceUrl())).start();
    }

    private static final class ConnectorStarter implements Runnable {

        /**
         * A weak reference keeps the thread from holding the connector alive. If it has been
         * collected, run does nothing.
         */
        private WeakReference<PFixConnector> connectorRef;

        public ConnectorStarter(PFixConnector connector) {
            this.connectorRef = new WeakReference<>(connector);
        }

        @Override
        public void run() {
            PFixConnector connector = connectorRef.get();
            if (connector != null) {
                connector.connectEntryPoint();
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
