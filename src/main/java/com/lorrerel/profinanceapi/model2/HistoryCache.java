/*
 * Holds the state of one history cache: a version number that starts at -1, two labels, three
 * status flags and a concurrent map of MarginSettings keyed by HashedKey. Only the version and the
 * map can be read back through this class; every other field is write-only here.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.symbol.HashedKey;

import java.util.concurrent.ConcurrentHashMap;

public final class HistoryCache {
    /**
     * Starts at -1 and changes only through setCacheVersion, which stores any value as given with
     * no check.
     */
    private long cacheVersion = -1;
    private String label = "";
    private String subLabel = "";
    /**
     * ConcurrentHashMap rejects null keys and null values, so callers can't store a missing entry
     * as null. They must remove the key instead.
     */
    private ConcurrentHashMap<HashedKey, MarginSettings> entries = new ConcurrentHashMap();
    private boolean loaded;
    private boolean dirty;
    private boolean frozen;

    public final long getCacheVersion() {
        return this.cacheVersion;
    }

    public final void setCacheVersion(long cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final void setSubLabel(String subLabel) {
        Intrinsics.checkNotNullParameter(subLabel, "<set-?>");
        this.subLabel = subLabel;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Returns the live map rather than a copy, so callers add and remove entries on it directly.
     * Those changes are what later callers see.
     */
    public final ConcurrentHashMap<HashedKey, MarginSettings> getEntries() {
        return this.entries;
    }
}
