/*
 * Mutable holder for a cache id, a name, a current CustodialInfo and two Integer-keyed maps of
 * CustodialInfo, one for products and one for archived entries.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.messages.CustodialInfo;
import java.util.HashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MarketCache {
    @Nullable
    private CustodialInfo current;
    /**
     * Stays -1 until setId assigns a value.
     */
    private long id = -1L;
    @NotNull
    private String name = "";
    @NotNull
    private HashMap<Integer, CustodialInfo> products = new HashMap<>();
    @NotNull
    private HashMap<Integer, CustodialInfo> archived = new HashMap<>();

    public MarketCache() {
        super();
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setCurrent(@Nullable CustodialInfo current) {
        this.current = current;
    }

    public final void setName(@NotNull String name) {
        this.name = name;
    }

    @Nullable
    public final CustodialInfo getCurrent() {
        return current;
    }

    /**
     * Both map getters return the live maps, and there are no setters for them, so callers add and
     * remove entries through these getters.
     */
    @NotNull
    public final HashMap<Integer, CustodialInfo> getProducts() {
        return products;
    }

    @NotNull
    public final HashMap<Integer, CustodialInfo> getArchived() {
        return archived;
    }
}
