/*
 * Decides whether the inactivity period switch is shown at all: it needs both the settings flag
 * that allows showing it and a positive inactivity timeout from the cache manager.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;

final class InactivityPeriodEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final InactivityPeriodEnabledCheck INSTANCE = new InactivityPeriodEnabledCheck();

    InactivityPeriodEnabledCheck() {
        super(0);
    }

    public final Boolean isInactivityPeriodEnabled() {
        boolean enabled;
        // A zero or negative timeout hides the item: with the setting shown, a timeout of 300
        // gives true and 0 gives false.
        if (!AppSettings.INSTANCE.isInactivityPeriodSettingShown() || ApiManager.INSTANCE.getCacheManager().getInactivityTimeout() <= 0) {
            enabled = false;
        } else {
            enabled = true;
        }
        return enabled;
    }

    @Override
    public Boolean invoke() {
        return this.isInactivityPeriodEnabled();
    }
}
