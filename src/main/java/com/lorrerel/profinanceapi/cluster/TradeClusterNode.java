/*
 * Represents a cluster node whose connect opens a session named "CLUSTER_TRADE_" plus the node id,
 * and passes 2 as the last super argument, where the quote node passes 1.
 */
package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;

public final class TradeClusterNode extends ClusterNodeHandler {
    public TradeClusterNode(NodeStatusMessage clusterNodeGroupBean, boolean useEncript, boolean usePFix, boolean useSsl) {
        super(clusterNodeGroupBean, useEncript, usePFix, useSsl, 2);
        Intrinsics.checkNotNullParameter(clusterNodeGroupBean, "clusterNodeGroupBean");
    }

    @Override
    public void connect() {
        // Exceptions are logged with this class's name and swallowed, so a failed connect leaves
        // the node unconnected with no error returned to the caller.
        try {
            this.getHandler().connect(
                    this.getServerInfo(),
                    this.isEnabled(),
                    Intrinsics.stringPlus("CLUSTER_TRADE_", this.getNodeId()),
                    this.getNodeId(),
                    false
            );
        } catch (Exception excp) {
            LogSink el = ApiManager.INSTANCE.getPositionManager();
            String name = this.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name, "javaClass.name");
            el.logError(name, excp);
        }

    }
}
