/*
 * Declares the settings a client of this library reads: account and key strings, server and
 * branding connection settings, feature flags, symbol and alert lists, locale, branding and device
 * details. It also declares actions such as reconnect, reset, clearCache and initUserSettings.
 * Because it extends Manager, every implementation is also a Manager.
 */
package com.lorrerel.profinanceapi.config;

import com.lorrerel.profinanceapi.manager.Manager;
import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.types.PermissionState;
import com.lorrerel.profinanceapi.types.TradeType;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public interface AppConfig extends Manager {

    String getAccountId();
    String getApiKey();
    List<Integer> getIntervals();

    String getBrandName();
    ConnectionSettings getBrandingConfig();
    ConnectionSettings getServerConfig();

    String getLanguage();
    String getSessionToken();
    PermissionState getAccessLevel();
    String getUserName();
    String getTimestamp();

    boolean isLoggingEnabled();
    boolean isDebugMode();
    boolean isPriceStreaming();
    boolean isOffline();
    boolean isAutoLogin();

    List<String> getInstrumentList();
    List<String> getSymbolList();
    List<String> getAlertList();
    List<String> getExcludedList();
    /**
     * Paired with setTrackedIds, but nothing here requires that a set passed in is returned later;
     * DefaultConfig keeps none.
     */
    Set<Long> getTrackedIds();
    void setTrackedIds(Set<Long> trackedIds);
    TradeType getProductType();
    boolean isCompactMode();
    /**
     * Callers must handle the checked UnsupportedEncodingException, as they must for
     * initUserSettings.
     */
    void reconnect() throws UnsupportedEncodingException;
    void clearCache();
    /**
     * Paired with getAppBranding, which may return null; DefaultConfig always does.
     */
    void setAppBranding(BrandingSettings brandingSettings);
    BrandingSettings getAppBranding();
    Locale getLocale();
    void reset();

    List<String> getCertificateThumbprints();
    List<String> getSecureDomainNames();
    boolean isAllowFastReconnect();
    String getBuildDate();
    String getDeviceInfo();
    String getUniqueId();
    List<Integer> getUserInstrumentIds();
    void initUserSettings() throws UnsupportedEncodingException;
    boolean isSendDeviceId();
    boolean isDemoMode();
    String getPromoCode();
    String getBrandingKey();
    boolean isRestoreSubscriptions();
    boolean isBrandingPending();
    void onPasswordChanged();
    boolean isStarted();
    String getCurrentServerLocalization();
    boolean getAmountInLots();
    boolean isNumberGroupingEnabled();

}
