/*
 * Holds one instrument type's names and paging state as record index 31, using two concurrent
 * maps: one of string labels and one of LabeledKey entries keyed by string.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.model2.LabeledKey;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class InstrumentTypeInfo extends IndexedRecord {
    private int offset;
    private int pageSize;
    private final int limit = -1;
    private String instrumentTypeName = "";
    private String typeName = "";
    /**
     * setNameMap swaps the whole map reference, so a caller still holding the map from an earlier
     * getLabels call keeps seeing the old map.
     */
    private ConcurrentHashMap<String, String> nameMap = new ConcurrentHashMap<>();
    /**
     * getInstruments hands out this live map, so any change a caller makes to it changes this
     * record. ConcurrentHashMap allows such changes from several threads.
     */
    private ConcurrentHashMap<String, LabeledKey> instruments = new ConcurrentHashMap<>();

    {
        setIndex(31);
        // pageSize starts at -1, while offset starts at 0.
        this.pageSize = -1;
    }

    public final void setInstrumentTypeName(String instrumentTypeName) {
        // A null name is rejected before either field changes, and a valid one is written to both
        // instrumentTypeName and typeName.
        Intrinsics.checkNotNullParameter(instrumentTypeName, "instrumentTypeName");
        this.instrumentTypeName = instrumentTypeName;
        this.typeName = instrumentTypeName;
    }

    public final void setNameMap(ConcurrentHashMap<String, String> concurrentHashMap) {
        this.nameMap = concurrentHashMap;
    }

    public final ConcurrentHashMap<String, LabeledKey> getInstruments() {
        return this.instruments;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final ConcurrentHashMap<String, String> getLabels() {
        return this.nameMap;
    }
}
