/*
 * Tracks outstanding requests by integer id, recording each one's metric type and group and
 * keeping a count of live requests per group. register adds an id, first releasing any earlier
 * registration of it. release removes the id and lowers its group's count. isGroupIdle reports
 * whether a group has no live requests left. All three methods work on the same three maps, which
 * stay consistent only when ids go through register and release.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.ReportMetricType;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class RequestTracker {
    private final Map<Integer, ReportMetricType> requestTypes = new LinkedHashMap<Integer, ReportMetricType>();
    private final Map<Integer, Integer> requestGroups = new LinkedHashMap<Integer, Integer>();
    private final Map<Integer, Integer> groupCounts = new LinkedHashMap<Integer, Integer>();

    public final void release(int requestId) {
        this.requestTypes.remove(requestId);
        // Only registered ids have a group, so releasing an unknown id changes no count.
        Integer groupId = this.requestGroups.remove(requestId);
        if (groupId != null) {
            Integer count = this.groupCounts.get(groupId);
            // Registering the same id again counts it once, in its latest group, so one release
            // frees it.
            this.groupCounts.put(groupId, (count == null ? 1 : count) - 1);
        }
    }

    public final void register(ReportMetricType requestType, int requestId, int groupId) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        // A re-registered id first leaves its old group.
        release(requestId);
        this.requestTypes.put(requestId, requestType);
        this.requestGroups.put(requestId, groupId);
        Integer n = this.groupCounts.get(groupId);
        n = (n == null ? 0 : n) + 1;
        this.groupCounts.put(groupId, n);
    }

    public final int getRequestGroup(int requestId) {
        Integer n = this.requestGroups.get(requestId);
        return n != null ? n.intValue() : -1;
    }

    public final Object getRequestType(int requestId) {
        Object object = this.requestTypes.get(requestId);
        // An unknown id yields the boxed Integer -1 instead of a ReportMetricType, so callers must
        // check the type of the result.
        return object != null ? object : -1;
    }

    public final boolean isGroupIdle(int groupId) {
        Integer n = this.groupCounts.get(groupId);
        // A group that was never registered, or whose count has dropped to zero, counts as idle;
        // e.g. register(t, 5, 2) then release(5) leaves group 2 at 1 - 1 = 0, so isGroupIdle(2) is
        // true.
        return (n != null ? n : 0) <= 0;
    }
}
