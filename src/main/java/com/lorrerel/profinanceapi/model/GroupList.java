/*
 * Pairs an int id with a non-null list of PriceTimestamp entries; the list is stored as passed, so
 * it may be empty and is not copied.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.PriceTimestamp;

import java.util.List;

public final class GroupList {

    private final int id;

    private final List<PriceTimestamp> groups;

    public GroupList(int id, List<PriceTimestamp> groups) {

        super();
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.id = id;
        this.groups = groups;
    }

    public final int getId() {
        return this.id;
    }

    public final List<PriceTimestamp> getGroups() {
        return this.groups;
    }
}
