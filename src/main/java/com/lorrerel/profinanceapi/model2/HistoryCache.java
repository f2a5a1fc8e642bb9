package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.symbol.HashedKey;

import java.util.concurrent.ConcurrentHashMap;

public final class HistoryCache {
    /**
     * Stays -1 until a version is set. label and subLabel start as empty strings, not null.
     */
    private long cacheVersion = -1;
    private String label = "";
    private String subLabel = "";
    private ConcurrentHashMap<HashedKey, MarginSettings> entries = new ConcurrentHashMap();
    private boolean loaded;
    private boolean dirty;
    private boolean frozen;

    public final long getCacheVersion() {
        return this.cacheVersion;
    }

    public final void setCacheVersion(long j) {
        this.cacheVersion = j;
    }

    public final void setLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.label = str;
    }

    public final void setSubLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.subLabel = str;
    }

    public final void setLoaded(boolean z) {
        this.loaded = z;
    }

    public final void setDirty(boolean z) {
        this.dirty = z;
    }

    public final void setFrozen(boolean z) {
        this.frozen = z;
    }

    /**
     * Returns the live map, not a copy. Callers add and remove entries directly, and the
     * concurrent map allows that from several threads.
     */
    public final ConcurrentHashMap<HashedKey, MarginSettings> getEntries() {
        return this.entries;
    }
}
