/*
 * Supplies the checked state of the secure flag switch as the negation of the stored flag, so the
 * box is ticked when the secure flag is off.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class SecureFlagCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final SecureFlagCheck INSTANCE = new SecureFlagCheck();

    SecureFlagCheck() {
        super(0);
    }

    public final Boolean isSecureFlagDisabled() {
        return !AppSettings.INSTANCE.getSecureFlag();
    }

    @Override
    public Boolean invoke() {
        return this.isSecureFlagDisabled();
    }
}
