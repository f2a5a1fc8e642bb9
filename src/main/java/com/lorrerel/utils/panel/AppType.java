/*
 * Names the app modes a session can run in, each with a string key equal to its constant name, and
 * decides which modes the current session offers. The companion's getAvailableApps reads the
 * shared ApiManager session state and whether the layout is a phone. That state covers the
 * standard and special account lists, the account infos and the active account's rule settings.
 * From it the method builds an ordered list. getCurrentApp calls it and reconciles the list with
 * the mode saved in AppSettings, so its result changes whenever session state or that setting
 * changes. fromKey turns a stored key string back into a constant.
 */
package com.lorrerel.utils.panel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.AnyExtensionKt;
import java.util.ArrayList;
import java.util.List;

public enum AppType {
    NONE("NONE"),
    TRADING_APP("TRADING_APP"),
    INVESTING_APP("INVESTING_APP"),
    TRADING_PORTFOLIO_APP("TRADING_PORTFOLIO_APP"),
    INVESTING_PORTFOLIO_APP("INVESTING_PORTFOLIO_APP");
    
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed per constant and used by fromKey for lookup; renaming a constant does not change its
     * key.
     */
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares each constant's key to the argument with exact, case-sensitive equality in
         * declaration order; an unknown key such as "trading_app" yields NONE rather than null, so
         * callers never receive null here.
         */
        public final AppType fromKey(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            AppType[] appTypes = AppType.values();
            int length = appTypes.length;
            for (int i = 0; i < length; i++) {
                AppType appType = appTypes[i];
                if (Intrinsics.areEqual((Object) appType.getKey(), (Object) key)) {
                    return appType;
                }
            }
            return AppType.NONE;
        }

        /**
         * The session has portfolio accounts only: no standard trading account, at least one
         * portfolio account.
         */
        private static boolean isPortfolioOnly() {
            return ApiManager.INSTANCE.getSessionManager().getAccounts().getStandardAccounts().isEmpty()
                    && !ApiManager.INSTANCE.getSessionManager().getAccounts().getSpecialAccounts().isEmpty();
        }

        /**
         * The rules of the session's active account; null without one.
         */
        private static RuleSettings activeRules() {
            Position account = ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
            return account == null ? null : account.getDetails();
        }

        /**
         * The list is built in a fixed order: trading before investing, and each base app before
         * its portfolio app. It may be empty. Rule settings are read again before each check, and
         * a null settings object drops that app.
         */
        public final List<AppType> getAvailableApps() {
            List<AppType> availableApps = new ArrayList<>();
            // In portfolio-only mode, only the portfolio apps can appear, and the portfolio list
            // is not checked. The investing portfolio app also requires the phone layout.
            if (isPortfolioOnly()) {
                RuleSettings ruleSettings = activeRules();
                if (ruleSettings != null && ruleSettings.isPortfolioManagement()) {
                    availableApps.add(TRADING_PORTFOLIO_APP);
                }
                ruleSettings = activeRules();
                if (ruleSettings != null && ruleSettings.isInvestingPortfolioManager()) {
                    if (AnyExtensionKt.isPhone$default(null, 1, null)) {
                        availableApps.add(INVESTING_PORTFOLIO_APP);
                    }
                }
            } else {
                RuleSettings ruleSettings = activeRules();
                if (ruleSettings != null && ruleSettings.isTrading()) {
                    availableApps.add(TRADING_APP);
                    // The trading portfolio app is only considered once TRADING_APP was added and
                    // the session's account infos are non-empty; with an empty list the result
                    // stays [TRADING_APP] even when portfolio management is allowed.
                    if (!ApiManager.INSTANCE.getSessionManager().getSessionData().getAccountInfos().isEmpty()) {
                        ruleSettings = activeRules();
                        if (ruleSettings != null && ruleSettings.isPortfolioManagement()) {
                            availableApps.add(TRADING_PORTFOLIO_APP);
                        }
                    }
                }
                ruleSettings = activeRules();
                if (ruleSettings != null && ruleSettings.isInvesting()) {
                    // Off phone layouts neither INVESTING_APP nor INVESTING_PORTFOLIO_APP is
                    // added, whatever the rules allow.
                    if (AnyExtensionKt.isPhone$default(null, 1, null)) {
                        availableApps.add(INVESTING_APP);
                        if (!ApiManager.INSTANCE.getSessionManager().getSessionData().getAccountInfos().isEmpty()) {
                            ruleSettings = activeRules();
                            if (ruleSettings != null && ruleSettings.isInvestingPortfolioManager()) {
                                availableApps.add(INVESTING_PORTFOLIO_APP);
                            }
                        }
                    }
                }
            }
            return availableApps;
        }

        /**
         * Keeps the saved app only if it is offered, but a saved portfolio app yields its base app
         * when that is offered too: saved INVESTING_PORTFOLIO_APP with [TRADING_APP,
         * INVESTING_APP, INVESTING_PORTFOLIO_APP] gives INVESTING_APP. In portfolio-only mode no
         * base app is listed, so a saved portfolio app is returned as is. A saved app that is not
         * listed, including NONE, which is never added, gives the first listed app, or NONE for an
         * empty list.
         */
        public final AppType getCurrentApp() {
            List<AppType> availableApps = getAvailableApps();
            AppType currentApp;
            if (availableApps.contains(AppSettings.INSTANCE.getAppType())) {
                if (AppSettings.INSTANCE.getAppType() == TRADING_PORTFOLIO_APP && availableApps.contains(TRADING_APP)) {
                    currentApp = TRADING_APP;
                } else if (AppSettings.INSTANCE.getAppType() == INVESTING_PORTFOLIO_APP && availableApps.contains(INVESTING_APP)) {
                    currentApp = INVESTING_APP;
                } else {
                    currentApp = AppSettings.INSTANCE.getAppType();
                }
            } else {
                currentApp = CollectionsKt.firstOrNull(availableApps);
                if (currentApp == null) {
                    currentApp = AppType.NONE;
                }
            }
            return currentApp;
        }
    }

    private AppType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
