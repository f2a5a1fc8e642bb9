/*
 * Decides whether the secure flag switch appears by reading the settings flag that says whether
 * this option is shown; the flag's current value plays no part.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class SecureFlagEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final SecureFlagEnabledCheck INSTANCE = new SecureFlagEnabledCheck();

    SecureFlagEnabledCheck() {
        super(0);
    }

    public final Boolean isSecureFlagEnabled() {
        return AppSettings.INSTANCE.isSecureFlagSettingShown();
    }

    @Override
    public Boolean invoke() {
        return this.isSecureFlagEnabled();
    }
}
