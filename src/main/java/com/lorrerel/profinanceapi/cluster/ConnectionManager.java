/*
 * Runs history requests over their own connections and keeps track of each one until it finishes.
 * requestHistory hands the message to a HistoryTask on a cached thread pool. The task opens a
 * ConnectionSession that uses this manager as both its message handler and its error listener,
 * adds it to connections under lock, and then sends the message. newMessage passes every incoming
 * message to BusinessMessageDispatcher. Messages whose count() is 404 also go to the notification
 * manager, and once one marks the response end, its session is disconnected and removed from the
 * list. closeAll disconnects and clears whatever is still open.
 */
package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.client.transport.ErrorListener;
import com.lorrerel.profinanceapi.client.transport.MessageHandler;
import com.lorrerel.profinanceapi.model.MessageHolderC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConnectionManager implements MessageHandler, ErrorListener {
    private final ExecutorService executor;
    /**
     * Held for the add in HistoryTask, the remove in newMessage, and the loop plus clear in
     * closeAll, so closeAll cannot iterate while another locked change runs.
     */
    private final Object lock;
    private final AppContainer context;
    private final List<ConnectionSession> connections;

    public final void closeAll() {
        synchronized(this.lock) {
            Iterator<ConnectionSession> iterator = this.connections.iterator();

            while(iterator.hasNext()) {
                ConnectionSession con = iterator.next();
                con.disconnect();
            }

            this.connections.clear();
        }

    }

    /**
     * Returns at once, because connecting and sending run on the pool. id reaches HistoryTask as
     * its index and is used only when no node is active.
     */
    public final void requestHistory(MessageBase msg, int id) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.executor.execute(new HistoryTask(msg, this, id));
    }

    @Override
    public void newMessage(Countable message, ConnectionSession dataHundler) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(dataHundler, "dataHundler");

        try {
            BusinessMessageDispatcher.INSTANCE.dispatch(message);
            if(message.count() == 404) {
                // The cast assumes that count 404 means a ResponseListMessage. Any exception here,
                // including one from dispatch, is logged below and not rethrown.
                ResponseListMessage ex = (ResponseListMessage)message;
                ApiManager.INSTANCE.getNotificationManager().onEvent(new MessageHolderC(ex));
                if(ex.isResponseEnd()) {
                    // The session is disconnected only after the final message has gone to the
                    // notification manager, and only then is it taken out of the list.
                    dataHundler.disconnect();
                    synchronized(this.lock) {
                        this.connections.remove(dataHundler);
                    }
                }
            }
        } catch (Exception e) {
            LogSink logger = ApiManager.INSTANCE.getLogSink();
            String className = this.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(className, "javaClass.name");
            logger.logError(className, e);
        }

    }

    @Override
    public void onConnectionError(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        // Only a fixed info line is logged, and the session is not removed from connections here.
        ApiManager.INSTANCE.getLogSink().logInfo("Error", "Connection error");
    }

    // Accessors used by HistoryTask.
    public static final AppContainer getContext(ConnectionManager manager) {
        return manager.context;
    }

    public static final List<ConnectionSession> getConnections(ConnectionManager manager) {
        return manager.connections;
    }

    public static final Object getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public ConnectionManager() {
        this.executor = Executors.newCachedThreadPool();
        this.lock = new Object();
        this.context = ApiManager.INSTANCE.getAppContainer();
        // A synchronized list, so single calls outside the lock, such as HistoryTask's remove
        // after a failed connect, are still atomic.
        this.connections = Collections.synchronizedList(new ArrayList<>());
    }
}
