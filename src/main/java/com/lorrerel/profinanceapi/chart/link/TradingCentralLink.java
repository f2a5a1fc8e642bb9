/*
 * Holds the Trading Central settings read from JSON: a token and partner ID; the technical
 * analysis, alerts and candlestick values; and the tcrp URL, partner ID and encryption key.
 * equals, hashCode and toString cover exactly these eight fields. All three accept null values and
 * ignore everything inherited from the base link.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralLink extends ExternalLink {
    @SerializedName("token")
    private String token;
    @SerializedName("partnerID")
    private String partnerID;
    @SerializedName("technicalAnalysis")
    private String technicalAnalysis;
    @SerializedName("alerts")
    private String alerts;
    @SerializedName("candlestick")
    private String candlestick;
    /**
     * The JSON name is tcrpUrl, while the field and getter use tcrpURL.
     */
    @SerializedName("tcrpUrl")
    private String tcrpURL;
    @SerializedName("tcrpPartnerID")
    private String tcrpPartnerID;
    @SerializedName("tcrpEncryptionKey")
    private String tcrpEncryptionKey;

    /**
     * Two links with the same eight values are equal even when their titles or URLs differ.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TradingCentralLink)) return false;
        TradingCentralLink orig = (TradingCentralLink) other;
        if (!Intrinsics.areEqual(this.token, orig.token)) return false;
        if (!Intrinsics.areEqual(this.partnerID, orig.partnerID)) return false;
        if (!Intrinsics.areEqual(this.technicalAnalysis, orig.technicalAnalysis)) return false;
        if (!Intrinsics.areEqual(this.alerts, orig.alerts)) return false;
        if (!Intrinsics.areEqual(this.candlestick, orig.candlestick)) return false;
        if (!Intrinsics.areEqual(this.tcrpURL, orig.tcrpURL)) return false;
        if (!Intrinsics.areEqual(this.tcrpPartnerID, orig.tcrpPartnerID)) return false;
        if (!Intrinsics.areEqual(this.tcrpEncryptionKey, orig.tcrpEncryptionKey)) return false;
        return true;
    }

    public int hashCode() {
        // Objects.hashCode maps null to 0, so a link with all fields null hashes to 0. A link with
        // only tcrpEncryptionKey set hashes to that string's own hashCode, since every earlier
        // term multiplies out as zero.
        return (((((((((((((Objects.hashCode(this.token) * 31) + Objects.hashCode(this.partnerID)) * 31) + Objects.hashCode(this.technicalAnalysis)) * 31) + Objects.hashCode(this.alerts)) * 31) + Objects.hashCode(this.candlestick)) * 31) + Objects.hashCode(this.tcrpURL)) * 31) + Objects.hashCode(this.tcrpPartnerID)) * 31) + Objects.hashCode(this.tcrpEncryptionKey);
    }

    public final String getToken() {
        return this.token;
    }

    public final String getPartnerID() {
        return this.partnerID;
    }

    public final String getTechnicalAnalysis() {
        return this.technicalAnalysis;
    }

    public final String getAlerts() {
        return this.alerts;
    }

    public final String getCandlestick() {
        return this.candlestick;
    }

    public final String getTcrpURL() {
        return this.tcrpURL;
    }

    public final String getTcrpPartnerID() {
        return this.tcrpPartnerID;
    }

    public final String getTcrpEncryptionKey() {
        return this.tcrpEncryptionKey;
    }

    public String toString() {
        // Prints the JSON name tcrpUrl for the tcrpURL field.
        return "ExternalLinkTradingCentral(token=" + this.token + ", partnerID=" + this.partnerID + ", technicalAnalysis=" + this.technicalAnalysis + ", alerts=" + this.alerts + ", candlestick=" + this.candlestick + ", tcrpUrl=" + this.tcrpURL + ", tcrpPartnerID=" + this.tcrpPartnerID + ", tcrpEncryptionKey=" + this.tcrpEncryptionKey + ")";
    }
}
