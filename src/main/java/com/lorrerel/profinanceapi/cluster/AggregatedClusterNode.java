/*
 * Represents a cluster node that serves chart history and holds the list of HistoryParams taken
 * from its NodeStatusMessage. findAggregation and hasAggregation both scan that list for an entry
 * whose chart type, time unit and value all match. findAggregation first converts a minute code
 * into those parts, while hasAggregation takes them as given. connect opens the node's session
 * under a "CLUSTER_QUOTE_" name, and logs any failure instead of throwing it.
 */
package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.TimeFrame;
import com.lorrerel.profinanceapi.types.ChartType;
import com.lorrerel.profinanceapi.messages.HistoryParams;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;

import java.util.Iterator;
import java.util.List;

public final class AggregatedClusterNode extends ClusterNodeHandler {

    /**
     * Set once from getNodes() in the constructor and read by both lookups, which depend on it
     * being non-null.
     */
    private List<HistoryParams> aggregations;

    public AggregatedClusterNode(NodeStatusMessage clusterNodeGroupBean, boolean useEncript, boolean usePFix, boolean useSsl) {
        super(clusterNodeGroupBean, useEncript, usePFix, useSsl, 1);
        // This check runs only after super has already received the bean, because the super call
        // must come first.
        Intrinsics.checkNotNullParameter(clusterNodeGroupBean, "clusterNodeGroupBean");
        this.aggregations = clusterNodeGroupBean.getNodes();
    }

    /**
     * The chart type is TIME unless the code maps to TimeFrame.TICK. The value is compared in the
     * period's base units as returned by convertToBaseUnits. Returns null when nothing matches.
     */
    public final HistoryParams findAggregation(int periodCode) {
        ChartType aggregationType = ChartType.TIME;
        TimeFrame period = HistoryRequest2.Companion.periodFromMinutes(periodCode);
        int timeFrameValue = HistoryRequest2.Companion.convertToBaseUnits(period, periodCode);
        if (period == TimeFrame.TICK) {
            aggregationType = ChartType.TICK;
        }
        // This is a linear scan where the first match wins, so with duplicate entries the earliest
        // one is returned.
        Iterator<HistoryParams> iterator = aggregations.iterator();
        while(iterator.hasNext()) {
            HistoryParams agregation = iterator.next();
            if (aggregationType == agregation.getPeriodType()
                    && period == agregation.getUnit()
                    && timeFrameValue == agregation.getValue()) {
                return agregation;
            }
        }
        return null;
    }

    /**
     * Applies the same three-way match as findAggregation, but form is compared to getValue() as
     * given, with no conversion from minutes.
     */
    public final boolean hasAggregation(ChartType aggregationType, TimeFrame period, int form) {
        Intrinsics.checkNotNullParameter(aggregationType, "aggregationType");
        Intrinsics.checkNotNullParameter(period, "period");
        Iterator<HistoryParams> iterator = aggregations.iterator();
        while(iterator.hasNext()) {
            HistoryParams agregation = iterator.next();
            if (aggregationType == agregation.getPeriodType()
                    && period == agregation.getUnit()
                    && form == agregation.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void connect() {
        // The session name is the prefix plus the node id, so node 7 gives "CLUSTER_QUOTE_7". An
        // exception is logged to the position manager's sink and swallowed, so the caller never
        // learns that connect failed.
        try {
            this.getHandler().connect(
                    this.getServerInfo(),
                    this.isEnabled(),
                    Intrinsics.stringPlus("CLUSTER_QUOTE_", this.getNodeId()),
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
