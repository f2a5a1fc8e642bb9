/*
 * Wraps one transport connection for a numbered session and routes what it receives. connect picks
 * an HTTP or TCP transport from the settings, registers itself as that transport's error, message
 * and handshake listener, and opens it. Incoming messages go to the MessageHandler when one is set
 * and otherwise to the business dispatcher and the cluster listener. The accepting flag gates both
 * message delivery and error reporting: stop and disconnect silence the session, while connect and
 * prepare reopen it. The last connect arguments are kept so that reconnect and start can repeat
 * them.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.messages2.CompressedDataMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ErrorMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.ResetRequest;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.cluster.BusinessMessageDispatcher;

import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;

public class ConnectionSession implements ErrorListener, MessageListener, javax.net.ssl.HandshakeCompletedListener {

    private Connection connection;
    private String serverName;
    private int sessionId;
    private ConnectionSettings serverInfo;
    private ErrorListener errorListener;
    private MessageHandler messageSink;
    private ConnectionCallback callback = null;
    /**
     * Holds the ignoreSocketErrors flag of the last connect. It is passed again on reconnect and
     * start, and when true it suppresses the disconnect notice.
     */
    private boolean interrupted;
    private boolean sslVerify;
    private boolean reconnectable = false;
    private boolean hasSession = false;
    private String disconnectReason = null;
    private int retryCount = 0;
    private boolean accepting = true;

    /**
     * messageSink may be null, in which case onMessage falls back to the global dispatchers.
     * errorListener may also be null, in which case errors go to the cluster MessageListener.
     */
    public ConnectionSession(int sessionId, MessageHandler messageSink, ErrorListener errorListener) {
        this.sessionId = sessionId;
        this.messageSink = messageSink;
        this.errorListener = errorListener;
    }

    public ConnectionSettings getServerInfo() {
        return serverInfo;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


    /**
     * Any exception, including one thrown by connect2, is caught and passed to onConnectionError,
     * so callers never see it. It is reported only while accepting is true.
     */
    public void connect(ConnectionSettings serverInfo, boolean sslVerify, String serverName, int cid, boolean ignoreSocketErrors) {
        try {
            if (serverInfo.matchesDomainFilter()) {
                // Per-connect state is reset here, so a session reused after stop or disconnect
                // accepts messages and errors again.
                hasSession = false;
                accepting = true;
                this.serverInfo = serverInfo;
                this.interrupted = ignoreSocketErrors;
                this.sslVerify = sslVerify;
                this.serverName = serverName;
                // A true getEnabled selects the HTTP transport; otherwise a TCP one is used.
                connection = (serverInfo.getEnabled() ? new HttpConnection() : new TcpConnection());
                connection.setCallback(callback);
                // Listeners are registered before connect2 because the HTTP transport builds its
                // decoder with the message listener, starts it and may call onConnected inside
                // connect2.
                connection.setErrorListener(this);
                connection.setHandshakeListener(this);
                connection.setMessageListener(this);
                connection.connect2(serverInfo, sslVerify, serverName, cid, ignoreSocketErrors);
            } else {
                // When the settings fail matchesDomainFilter, nothing is opened and the cache
                // manager disconnects with ERROR_WRONG_CERTIFICATE instead.
                ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.ERROR_WRONG_CERTIFICATE);
            }
        } catch (Exception ex) {
            onConnectionError(ex);
        }
    }

    /**
     * Runs on the decoder thread. Messages arriving while accepting is false are dropped. Each
     * inner message of a batch is routed exactly as a single message would be, with the sink
     * checked again for each one.
     */
    public void onMessage(Countable message) {
        if (accepting) {
            // Message type 432 carries a batch of messages
            if (message.count() == 432) {
                // The cast expects every count-432 message to be a CompressedDataMessage. A
                // ClassCastException thrown here goes back into the decoder, which logs it and
                // continues with the next frame.
                List<MessageBase> messages = ((CompressedDataMessage) message).getCompressedData();
                for (Countable msg : messages) {
                    if (this.messageSink != null) {
                        this.messageSink.newMessage(msg, this);
                    } else {
                        BusinessMessageDispatcher.INSTANCE.dispatch(msg);
                        com.lorrerel.profinanceapi.client.cluster.MessageListener.INSTANCE.onMessage(msg, this);
                    }
                }
            } else if (this.messageSink != null) {
                this.messageSink.newMessage(message, this);
            } else {
                BusinessMessageDispatcher.INSTANCE.dispatch(message);
                com.lorrerel.profinanceapi.client.cluster.MessageListener.INSTANCE.onMessage(message, this);
            }
        }
    }

    /**
     * Before the first connect there is no transport, and the message is silently dropped.
     */
    public void sendPacket(MessageBase message) {
        if (this.connection != null) {
            this.connection.sendPacket(message);
        }
    }

    public void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
    }

    /**
     * Only closes the gate: the transport stays open, but messages and errors are discarded until
     * prepare or connect sets accepting again.
     */
    public void stop() {
        this.accepting = false;
    }

    public void setReconnectable(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    /**
     * disconnect clears errorListener, so it is saved first and restored before connecting again
     * with the stored arguments, reusing sessionId as the cid. If connect was never called,
     * serverInfo is null. The resulting NullPointerException is caught in connect and not
     * reported, because disconnect has already cleared accepting.
     */
    public void reconnect() {
        ErrorListener listener = this.errorListener;
        disconnect();
        this.errorListener = listener;
        connect(serverInfo, sslVerify, serverName, sessionId, interrupted);
    }

    public boolean isConnected() {
        return this.connection != null && this.connection.isConnected();

    }

    /**
     * Listeners are detached first so that errors raised during teardown are not reported, and
     * stop blocks further delivery. The notice is sent before the transport closes because
     * sendDisconnectNotice sends only over a connected transport. errorListener stays null
     * afterwards, so later errors, once accepting again, go to the cluster MessageListener.
     */
    public void disconnect() {
        this.errorListener = null;
        if (this.connection != null) {
            this.connection.setErrorListener(null);
            this.connection.setMessageListener(null);
        }
        hasSession = false;
        stop();
        if (this.connection != null) {
            sendDisconnectNotice();
            this.connection.disconnect();
        }

    }


    /**
     * Sends a ResetRequest without closing or changing anything locally.
     */
    public void sendCloseRequest() {
        if (this.connection != null) {
            ResetRequest req = new ResetRequest();
            this.connection.sendPacket(req);
        }
    }

    /**
     * The reason text depends on whether the cache manager reports inactivity, and
     * disconnectReason, when set, is placed in the session id field. Nothing is sent when the
     * transport is down or when the last connect used ignoreSocketErrors.
     */
    public void sendDisconnectNotice() {
        ErrorMessage msg = new ErrorMessage();
        msg.setReason(ApiManager.INSTANCE.getCacheManager().isInactive() ? "Disconnect due to inactivity" : "Connection was interrupted by client");
        if (disconnectReason != null) {
            msg.setSessionId(disconnectReason);
        }
        if (this.connection != null && this.connection.isConnected() && !interrupted) {
            this.connection.sendPacket(msg);
        }

    }

    public int getSessionId() {
        return sessionId;
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent handshakeCompletedEvent) {
        // Only logs the handshake event; no state changes.
        ApiManager.INSTANCE.getLogger().logInfo("===! handshake", handshakeCompletedEvent.toString());
    }

    public boolean isReconnectable() {
        return reconnectable;
    }

    /**
     * Ready once the server finished the initial block transfer of this session.
     */
    public boolean isReady() {
        // Returns the flag set through setReconnectable.
        return reconnectable;
    }

    /**
     * True once any connect has created a transport, even if that connect failed or disconnect ran
     * since.
     */
    public boolean isStarted() {
        return this.connection != null;
    }

    /**
     * Lets the session accept messages again before it is started.
     */
    public void prepare() {
        this.accepting = true;
    }

    /**
     * Connects again with the settings of the last connect.
     */
    public void start() {
        // Unlike reconnect, this sends no disconnect notice, keeps errorListener and does not call
        // stop. The old transport's listeners are detached so its shutdown reports nothing here.
        // Does nothing before the first connect.
        if (serverInfo != null) {
            if (this.connection != null) {
                this.connection.setErrorListener(null);
                this.connection.setMessageListener(null);
                this.connection.disconnect();
            }
            connect(serverInfo, sslVerify, serverName, sessionId, interrupted);
        }
    }

    public void reset() {
        reconnect();
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Called by the transport and by connect on failure. Errors are dropped while accepting is
     * false; with no errorListener they go to the cluster MessageListener.
     */
    public void onConnectionError(Throwable throwable) {
        if (accepting) {
            if (errorListener != null) {
                errorListener.onConnectionError(throwable);
            } else {
                com.lorrerel.profinanceapi.client.cluster.MessageListener.INSTANCE.onError(throwable);
            }
        }
    }
}
