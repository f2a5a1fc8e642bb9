/*
 * Supplies the checked state of the inactivity period switch straight from the stored
 * disable-inactivity-period setting, so the box is ticked when that setting is true.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class InactivityPeriodCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final InactivityPeriodCheck INSTANCE = new InactivityPeriodCheck();

    InactivityPeriodCheck() {
        super(0);
    }

    public final Boolean isInactivityPeriodSupported() {
        return AppSettings.INSTANCE.getDisableInactivityPeriod();
    }

    @Override
    public Boolean invoke() {
        return this.isInactivityPeriodSupported();
    }
}
