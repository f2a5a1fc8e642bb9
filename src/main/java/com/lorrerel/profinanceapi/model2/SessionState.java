/*
 * Mutable session holder for a sequence number, a label and a description, plus a concurrent map
 * from SymbolID to OrderBinding and a separate default OrderBinding. The map and the default entry
 * are created once in the constructor, and their getters return those same objects, so callers
 * change them in place.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SessionState {
    private int sequence;
    private OrderBinding defaultEntry;
    private ConcurrentHashMap<SymbolID, OrderBinding> entries;
    private String label = "";
    private String description = "";

    public SessionState() {
        // ConcurrentHashMap lets several threads read and update the entries at once; it rejects
        // null keys and values.
        entries = new ConcurrentHashMap<>();
        defaultEntry = new OrderBinding();
    }

    public final int getSequence() {
        return sequence;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ConcurrentHashMap<SymbolID, OrderBinding> getEntries() {
        return this.entries;
    }

    public final OrderBinding getDefaultEntry() {
        return this.defaultEntry;
    }
}
