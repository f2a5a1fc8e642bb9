/*
 * Carries the SSO host, endpoint, key and account type, read by Gson under their serialized names.
 * Value equality covers just these four fields, leaving every inherited link field out of equals
 * and hashCode.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AutochartistLink extends ExternalLink {
    @SerializedName("ssoDNS")
    private String ssoDNS;
    /**
     * Read from the JSON name ssoEndPoint, and the key field below from secretKey, so renaming the
     * Java fields keeps the JSON format.
     */
    @SerializedName("ssoEndPoint")
    private String endPoint;
    @SerializedName("secretKey")
    private String key;
    @SerializedName("accountType")
    private String accountType;

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutochartistLink)) return false;
        AutochartistLink orig = (AutochartistLink) other;
        if (!Intrinsics.areEqual(this.ssoDNS, orig.ssoDNS)) return false;
        if (!Intrinsics.areEqual(this.endPoint, orig.endPoint)) return false;
        if (!Intrinsics.areEqual(this.key, orig.key)) return false;
        if (!Intrinsics.areEqual(this.accountType, orig.accountType)) return false;
        return true;
    }

    public int hashCode() {
        // A 31-based fold in field order; each field is dereferenced, so all four must be
        // non-null.
        return (((((this.ssoDNS.hashCode() * 31) + this.endPoint.hashCode()) * 31) + this.key.hashCode()) * 31) + this.accountType.hashCode();
    }

    public final String getSsoDNS() {
        return this.ssoDNS;
    }

    public final String getEndPoint() {
        return this.endPoint;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public String toString() {
        return "ExternalLinkAutochartist(ssoDNS=" + this.ssoDNS + ", endPoint=" + this.endPoint + ", key=" + this.key + ", accountType=" + this.accountType + ")";
    }
}
