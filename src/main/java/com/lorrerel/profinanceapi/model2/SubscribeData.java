/*
 * Immutable value holding a subscription's status code, delay period and snapshot flag, with
 * equality, hashing and a string form over all three fields.
 */
package com.lorrerel.profinanceapi.model2;

/**
 * Subscribe status, delay period and snapshot status.
 */
public final class SubscribeData {
    
    private final short subscribeStatus;
    
    private final int delayPeriod;
    
    private final boolean snapshotStatus;
    
    public SubscribeData(short subscribeStatus, int delayPeriod, boolean snapshotStatus) {
        this.subscribeStatus = subscribeStatus;
        this.delayPeriod = delayPeriod;
        this.snapshotStatus = snapshotStatus;
    }
    
    public final short getSubscribeStatus() { return subscribeStatus; }
    
    public final int getDelayPeriod() { return delayPeriod; }
    
    public final boolean getSnapshotStatus() { return snapshotStatus; }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscribeData)) return false;
        SubscribeData that = (SubscribeData)other;
        // All three fields are primitives compared with ==, so instances are equal only when
        // status, delay and flag all match.
        if (this.subscribeStatus != that.subscribeStatus) return false;
        if (this.delayPeriod != that.delayPeriod) return false;
        return this.snapshotStatus == that.snapshotStatus;
    }
    
    public int hashCode() {
        // Combines the same three fields as equals with multiplier 31; for example status 1, delay
        // 0 and snapshot true give (1 * 31 + 0) * 31 + 1 = 962.
        int result = Short.hashCode(this.subscribeStatus);
        result = result * 31 + Integer.hashCode(this.delayPeriod);
        result = result * 31 + (this.snapshotStatus ? 1 : 0);
        return result;
    }
    
    public String toString() {
        return "SubscribeData(subscribeStatus=" + this.subscribeStatus 
            + ", delayPeriod=" + this.delayPeriod 
            + ", snapshotStatus=" + this.snapshotStatus + ")";
    }
}
