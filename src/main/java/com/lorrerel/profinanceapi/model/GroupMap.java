/*
 * Pairs an int id with a map from Long keys to PortfolioPerformance values; only the map is
 * null-checked, and it is kept by reference, so the caller's later edits remain visible.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.PortfolioPerformance;

import java.util.Map;

public final class GroupMap {

    private final int id;

    private final Map<Long, PortfolioPerformance> groups;

    public GroupMap(int id, Map<Long, PortfolioPerformance> groups) {
        super();

        Intrinsics.checkNotNullParameter(groups, "groups");
        this.id = id;
        this.groups = groups;
    }

    public final int getId() {
        return this.id;
    }

    public final Map<Long, PortfolioPerformance> getGroups() {
        return this.groups;
    }
}
