/*
 * Holds one screener's configuration and its cached results. The configuration covers id, name,
 * kind, run status, source, channel groups and account ids. The results sit in two concurrent maps
 * that group instruments by sort order, then by instrument group or by period. Every field but key
 * and ranges starts from a usable default, so a fresh instance has id -1, an empty name, CUSTOM
 * kind, INACTIVE status and an AnySource. Some accessors are aliases: getType and setType share
 * kind, and setValues writes accountIds.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.messages.InstrumentGroup;
import com.lorrerel.profinanceapi.types.RunState;
import com.lorrerel.profinanceapi.types.ScreenerSort;
import com.lorrerel.profinanceapi.types.ScreenerType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlertSettings {
    private long numericId = -1L;
    private String name = "";
    private ScreenerType kind = ScreenerType.CUSTOM;
    private RunState status = RunState.INACTIVE;
    private AlertSource source = new AlertSource.AnySource();
    private Integer key;
    /**
     * A LinkedHashSet, so groups keep insertion order and duplicates are dropped.
     */
    private LinkedHashSet<InstrumentGroup> channels = new LinkedHashSet<>();
    /**
     * Final and created once, so callers fill it through getEntriesByKey. ConcurrentHashMap
     * rejects null keys and values, and the inner maps are whatever callers put in.
     */
    private final ConcurrentHashMap<ScreenerSort, Map<InstrumentGroup, List<BaseInstrument>>> entriesByKey = new ConcurrentHashMap<>();
    /**
     * Kotlin's emptyList is read-only, so callers replace this list through setAccountIds or
     * setValues rather than adding to it.
     */
    private List<Integer> accountIds = CollectionsKt.emptyList();


    public long getNumericId() {
        return this.numericId;
    }

    public void setNumericId(long id) {
        this.numericId = id;
    }

    public void setStatus(@NotNull RunState runState) {
        Intrinsics.checkNotNullParameter(runState, "<set-?>");
        this.status = runState;
    }

    public void setKind(@NotNull ScreenerType screenerType) {
        Intrinsics.checkNotNullParameter(screenerType, "<set-?>");
        this.kind = screenerType;
    }

    public void setSource(@NotNull AlertSource alertSource) {
        Intrinsics.checkNotNullParameter(alertSource, "<set-?>");
        this.source = alertSource;
    }

    /**
     * Null is allowed and is the starting value.
     */
    public void setKey(@Nullable Integer int1) {
        this.key = int1;
    }

    public void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public void setChannels(@NotNull LinkedHashSet<InstrumentGroup> linkedHashSet) {
        Intrinsics.checkNotNullParameter(linkedHashSet, "<set-?>");
        this.channels = linkedHashSet;
    }

    public void setAccountIds(@NotNull List<Integer> accountIds) {
        Intrinsics.checkNotNullParameter(accountIds, "<set-?>");
        this.accountIds = accountIds;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    public ScreenerType getKind() {
        return this.kind;
    }

    @NotNull
    public RunState getStatus() {
        return this.status;
    }

    @NotNull
    public AlertSource getSource() {
        return this.source;
    }

    @Nullable
    public Integer getKey() {
        return this.key;
    }

    @NotNull
    public LinkedHashSet<InstrumentGroup> getChannels() {
        return this.channels;
    }

    @NotNull
    public ConcurrentHashMap<ScreenerSort, Map<InstrumentGroup, List<BaseInstrument>>> getEntriesByKey() {
        return this.entriesByKey;
    }

    @NotNull
    public List<Integer> getAccountIds() {
        return this.accountIds;
    }

    /**
     * Stays null until setRanges is called.
     */
    private List<Period> ranges;
    /**
     * Works like entriesByKey, but under each sort the key is a Period instead of an instrument
     * group.
     */
    private final ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = new ConcurrentHashMap<>();

    public final List<Period> getRanges() {
        return this.ranges;
    }

    public final void setRanges(List<Period> ranges) {
        this.ranges = ranges;
    }

    public final ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> getResults() {
        return this.results;
    }

    public final ScreenerType getType() {
        return this.kind;
    }

    /**
     * Writes the same field as setKind, but without its null check.
     */
    public final void setType(ScreenerType type) {
        this.kind = type;
    }

    /** The algorithm's values (= its account ids: the instrument lists a heatmap shows). */
    public final void setValues(List<Integer> values) {
        this.accountIds = values;
    }
}
