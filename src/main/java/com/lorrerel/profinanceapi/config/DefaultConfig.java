/*
 * Answers every AppConfig query with a fixed value. Each getter returns a constant, a newly built
 * collection or ConnectionSettings, a value read from the JVM (default locale, current time), or
 * the result of another getter. Each setter and action does nothing. Nothing is stored, so values
 * passed to setTrackedIds or setAppBranding are never seen again by the getters.
 */
package com.lorrerel.profinanceapi.config;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.types.PermissionState;
import com.lorrerel.profinanceapi.types.TradeType;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Has no fields, so any number of instances behave exactly the same.
 */
public final class DefaultConfig implements AppConfig {
    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isAutoLogin() {
        return true;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isCompactMode() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isDebugMode() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isLoggingEnabled() {
        return true;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isOffline() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isPriceStreaming() {
        return true;
    }

    /**
     * Does nothing. Dropping the interface's UnsupportedEncodingException from the throws clause
     * is allowed for an override, and callers holding this type need not catch it.
     */
    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void reconnect() {
    }

    /**
     * Ignores its argument, so getTrackedIds keeps returning a new empty set.
     */
    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void setTrackedIds(Set<Long> trackedIds) {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getAccountId() {
        return "1234567890";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getApiKey() {
        return "123eqwe";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getBrandName() {
        return "examplebroker";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public ConnectionSettings getBrandingConfig() {
        // Builds a new ConnectionSettings from the pipe-separated literal on each call, so two
        // callers never share one instance.
        return new ConnectionSettings("branding|demo.broker.example:443|true|false");
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getExcludedList() {
        // Returns a new mutable ArrayList on each call; adding to it changes nothing that the next
        // call returns. getAlertList works the same way.
        return new ArrayList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getAlertList() {
        return new ArrayList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public Set<Long> getTrackedIds() {
        // Returns a fresh empty LinkedHashSet on each call, independent of anything given to
        // setTrackedIds.
        return new LinkedHashSet();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public Locale getLocale() {
        // Reads the JVM default on every call, so a change to the default locale shows up at once.
        // The Kotlin check throws only on null, and getDefault never returns null.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return locale;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public PermissionState getAccessLevel() {
        return PermissionState.ALLOWED;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<Integer> getIntervals() {
        // Returns Kotlin's read-only empty list; adding to it throws
        // UnsupportedOperationException. The other emptyList getters below behave the same.
        return CollectionsKt.emptyList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getLanguage() {
        return "en";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getInstrumentList() {
        // Returns the same eight currency pairs as getSymbolList, built as a new list on each
        // call.
        return CollectionsKt.listOf("CHF/JPY", "EUR/CHF", "EUR/GBP", "EUR/JPY", "EUR/USD", "GBP/CHF", "GBP/JPY", "GBP/USD");
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getUserName() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getSymbolList() {
        return CollectionsKt.listOf("CHF/JPY", "EUR/CHF", "EUR/GBP", "EUR/JPY", "EUR/USD", "GBP/CHF", "GBP/JPY", "GBP/USD");
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getSessionToken() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void setAppBranding(BrandingSettings brandingSettings) {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void reset() {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void clearCache() {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public TradeType getProductType() {
        return TradeType.GENERAL;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getTimestamp() {
        // Returns the current time as Date.toString renders it, in the JVM's default time zone. It
        // is computed anew on each call, so two calls can differ.
        String date = new Date().toString();
        Intrinsics.checkNotNullExpressionValue(date, "Date().toString()");
        return date;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public BrandingSettings getAppBranding() {
        // Always null, because setAppBranding stores nothing; callers must cope with missing
        // branding.
        return null;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public ConnectionSettings getServerConfig() {
        // Built the same way as getBrandingConfig, from its own literal, as a new instance on each
        // call.
        return new ConnectionSettings("live|demo.broker.example:443|true|false");
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getCertificateThumbprints() {
        return CollectionsKt.emptyList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<String> getSecureDomainNames() {
        return CollectionsKt.emptyList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isAllowFastReconnect() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getBuildDate() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getDeviceInfo() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getUniqueId() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public List<Integer> getUserInstrumentIds() {
        return CollectionsKt.emptyList();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void initUserSettings() {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isSendDeviceId() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isDemoMode() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getPromoCode() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getBrandingKey() {
        return "";
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isRestoreSubscriptions() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isBrandingPending() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public void onPasswordChanged() {
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isStarted() {
        // Always true; this class keeps no start or stop state.
        return true;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public String getCurrentServerLocalization() {
        // Follows getLanguage, so it is always "en".
        return getLanguage();
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean getAmountInLots() {
        return false;
    }

    @Override // com.lorrerel.profinanceapi.config.AppConfig
    public boolean isNumberGroupingEnabled() {
        return true;
    }
}
