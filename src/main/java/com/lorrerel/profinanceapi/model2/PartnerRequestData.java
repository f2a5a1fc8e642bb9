/*
 * Carries the client details for a partner request. The install id and device model are required
 * and fixed at construction. Device id, user agent, OS version, account, account type, session
 * token, language and time zone stay null until their setters run. Equality, hashCode and toString
 * use only the two constructor values, so instances that differ only in the later fields compare
 * equal and print the same.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.RecoveryQuestion;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerRequestData {
    private final String appInstallId;
    private final String deviceModel;
    private String deviceId;
    private String userAgent;
    private String osVersion;
    private RecoveryQuestion account;
    private Broker accountType;
    private String sessionToken;
    private String language;
    private String timeZone;

    public PartnerRequestData(String appInstallID, String deviceModel) {
        // Both checks throw before any field is set when an argument is null, so the two final
        // fields hold non-null values once construction succeeds.
        Intrinsics.checkNotNullParameter(appInstallID, "appInstallID");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        this.appInstallId = appInstallID;
        this.deviceModel = deviceModel;
    }

    public final String getAppInstallId() {
        return appInstallId;
    }

    public final void setAccountType(Broker broker) {
        this.accountType = broker;
    }

    public final void setAccount(RecoveryQuestion question) {
        this.account = question;
    }

    public final void setSessionToken(String token) {
        this.sessionToken = token;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final void setDeviceId(String id) {
        this.deviceId = id;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final void setUserAgent(String agent) {
        this.userAgent = agent;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setOsVersion(String version) {
        this.osVersion = version;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final RecoveryQuestion getAccount() {
        return account;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartnerRequestData)) return false;
        PartnerRequestData other = (PartnerRequestData)o;
        // Intrinsics.areEqual compares with equals after a null check. The settable fields are
        // left out, so setting a new session token does not change equality.
        return Intrinsics.areEqual(appInstallId, other.appInstallId)
                && Intrinsics.areEqual(deviceModel, other.deviceModel);
    }

    public int hashCode() {
        // Uses the same two fields as equals, combined as 31 * hash(appInstallId) +
        // hash(deviceModel). Equal instances therefore hash alike, and an instance stays findable
        // in a hash set after its setters run.
        return appInstallId.hashCode() * 31 + deviceModel.hashCode();
    }

    public String toString() {
        return "PartnerRequestData(appInstallID=" + appInstallId + ", deviceModel=" + deviceModel + ')';
    }
}
