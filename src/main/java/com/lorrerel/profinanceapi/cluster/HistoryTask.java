package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.exception.ProtocolException;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.model2.OrderParams;

/**
 * Opens one history connection, sends msg on it and registers the session with the manager.
 */
public final class HistoryTask implements Runnable {
    final MessageBase msg;
    final ConnectionManager manager;
    final int index;

    @Override
    public void run() {
        // The active node takes priority, and the cast assumes it is an AggregatedClusterNode.
        ClusterNodeHandler activeNode = ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getNodesPool().getActiveNode();
        AggregatedClusterNode node;
        if(activeNode != null) {
            node = (AggregatedClusterNode) activeNode;
        } else {
            // Reached only without an active node. index must be in range for the params list, and
            // a null entry ends the task.
            // The routes of the current session (RouteCacheUpdater stores them there).
            OrderParams params = (OrderParams) ConnectionManager.getContext(this.manager).getDerivedSettings().getInstrumentsById().get(this.index);
            if(params == null) {
                return;
            }
            Integer limit = params.getLimit();
            node = ConnectionManager.getContext(this.manager).getDerivedSettings().getNodesPool().getNodeById(limit);
        }
        ConnectionSettings settings = node != null?node.getServerInfo():null;
        // With no node or no server info, nothing is sent and nothing is reported.
        if(settings != null) {
            // The manager is both handler and error listener, so replies arrive in its newMessage.
            ConnectionSession session = new ConnectionSession(-1, this.manager, this.manager);

            try {
                session.connect(settings, ApiManager.INSTANCE.getConfig().isSslVerify(), "QuoteHistoryConnection", -1, true);
            } catch (Exception e) {
                // Protocol errors are only logged; any other failure drops the session.
                if(e instanceof ProtocolException) {
                    LogSink logger = ApiManager.INSTANCE.getLogSink();
                    String className = this.getClass().getName();
                    Intrinsics.checkNotNullExpressionValue(className, "javaClass.name");
                    logger.logError(className, e);
                } else {
                    ConnectionManager.getConnections(this.manager).remove(session);
                    session.disconnect();
                }
                return;
            }
            // connect reports a failure to the manager itself and returns, so check the result.
            if (!session.isConnected()) {
                return;
            }

            // Takes the manager's lock so the add cannot fall between closeAll's loop and its
            // clear.
            synchronized(ConnectionManager.getLock(this.manager)) {
                ConnectionManager.getConnections(this.manager).add(session);
            }
            session.sendPacket(this.msg);
        }

    }

    HistoryTask(MessageBase msg, ConnectionManager manager, int index) {
        this.msg = msg;
        this.manager = manager;
        this.index = index;
    }
}
