/*
 * Runs one request on its own thread: it opens a ConnectionSession to the given server, sends a
 * single message, and ends on the first response or error. Both paths call the optional onResponse
 * or onError callback and then finish. finish disconnects, interrupts the thread and reports the
 * request name to onComplete. When logResponses is set, each response also goes to the business
 * message dispatcher.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cluster.BusinessMessageDispatcher;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.client.transport.ErrorListener;
import com.lorrerel.profinanceapi.client.transport.MessageHandler;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ServerRequestThread extends Thread {

    /**
     * Set in run. It stays null if the session constructor throws, a case finish handles.
     */
    private ConnectionSession connection;
    private final ConnectionSettings serverInfo;
    private final boolean logResponses;
    private final MessageBase message;
    private final String requestName;
    private final Function1<? super Countable, Unit> onResponse;
    private final Function0<Unit> onError;
    private final Function1<? super String, Unit> onComplete;

    public ServerRequestThread(String name, ConnectionSettings serverInfo, boolean logResponses, MessageBase message, Function1<? super Countable, Unit> onResponse, Function0<Unit> onError, Function1<? super String, Unit> onComplete) {
        super(name);
        requestName = name;
        this.serverInfo = serverInfo;
        this.logResponses = logResponses;
        this.message = message;
        this.onResponse = onResponse;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    /**
     * Called from the session's message handler for a received packet; every call ends the request
     * through finish.
     */
    private static final void handleResponse(ServerRequestThread thread, Countable packet, ConnectionSession client) {
        if (thread.logResponses) {
            BusinessMessageDispatcher.INSTANCE.dispatch(packet);
        }
        if (thread.onResponse != null) {
            thread.onResponse.invoke(packet);
        }
        thread.finish();
    }

    private static final void handleError(ServerRequestThread thread, final Throwable th) {
        if (thread.onError != null) {
            thread.onError.invoke();
        }
        thread.finish();
    }


    /**
     * onComplete is invoked without a null check, so it must be supplied. interrupt only sets the
     * thread's interrupt flag and does not stop code that is already running.
     */
    public final void finish() {
        if (connection != null) {
            connection.disconnect();
        }
        interrupt();
        onComplete.invoke(requestName);
    }

    @Override
    public void run() {
        try {
            MessageHandler messageHandler = (packet, client) -> handleResponse(ServerRequestThread.this, packet, client);

            ErrorListener errorListener = thr -> handleError(ServerRequestThread.this, thr);

            connection = new ConnectionSession(-1, messageHandler, errorListener);
            connection.connect(serverInfo, ApiManager.INSTANCE.getConfig().isSslVerify(), requestName, -1, true);
            connection.sendPacket(message);
        } catch (Exception e) {
            ApiManager.INSTANCE.getPositionManager().logError(ServerRequestThread.this.requestName, e);
        }
    }
}
