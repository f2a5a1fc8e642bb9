/*
 * Holds the broker id, key and account type, read from JSON through their Gson names. equals and
 * hashCode use only these three fields, so base link fields such as the title do not affect them.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AutochartistIFrameLink extends ExternalLink {
    @SerializedName("brokerId")
    private String brokerId;
    @SerializedName("secretKey")
    private String key;
    @SerializedName("accountType")
    private String accountType;

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutochartistIFrameLink)) return false;
        AutochartistIFrameLink orig = (AutochartistIFrameLink) other;
        if (!Intrinsics.areEqual(this.brokerId, orig.brokerId)) return false;
        if (!Intrinsics.areEqual(this.key, orig.key)) return false;
        if (!Intrinsics.areEqual(this.accountType, orig.accountType)) return false;
        return true;
    }

    public int hashCode() {
        // Folds the fields as (brokerId times 31 plus key) times 31 plus accountType. Every field
        // must be non-null here, or a NullPointerException is thrown.
        return (((this.brokerId.hashCode() * 31) + this.key.hashCode()) * 31) + this.accountType.hashCode();
    }

    public final String getBrokerId() {
        return this.brokerId;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public String toString() {
        // The label reads ExternalLinkAutochartistIFrame, not the class name.
        return "ExternalLinkAutochartistIFrame(brokerId=" + this.brokerId + ", key=" + this.key + ", accountType=" + this.accountType + ")";
    }
}
