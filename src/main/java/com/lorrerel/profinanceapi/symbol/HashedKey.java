/*
 * Composite key over six numeric fields. equals compares all six, and hashCode is computed once
 * and cached in hash, with hashDirty marking that the cache still has to be filled.
 */
package com.lorrerel.profinanceapi.symbol;

public final class HashedKey {
    private int id = 0;
    private final int code;
    private final long timestamp;
    private final long sequence;
    private int level;
    private int flags;
    private int hash;
    private boolean hashDirty;

    public HashedKey(int id, int code, long timestamp, long sequence, int level, int flags) {
        this.id = id;
        this.code = code;
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.level = level;
        this.hashDirty = true;
        this.flags = flags;
    }

    public final void computeHash() {
        // Each cast applies before its multiplication, so sequence and timestamp are cut to their
        // low 32 bits first. For id 1, level 2, code 3, sequence 4, timestamp 5 and flags 6 the
        // hash is 1+2+3+8+15+6 = 35; overflow wraps silently.
        this.hash = this.id + this.level + this.code + (int)this.sequence * 2 + (int)this.timestamp * 3 + this.flags;
        this.hashDirty = false;
    }

    public boolean equals(Object other) {
        HashedKey that = other instanceof HashedKey ? (HashedKey)other : null;
        if (that == null) {
            return false;
        } else {
            return that.id == this.id
                    && that.level == this.level
                    && that.flags == this.flags
                    && that.timestamp == this.timestamp
                    && that.code == this.code
                    && that.sequence == this.sequence;
        }
    }

    // The hash is computed lazily on first use.
    public int hashCode() {
        if (this.hashDirty) {
            this.computeHash();
        }
        return this.hash;
    }
}
