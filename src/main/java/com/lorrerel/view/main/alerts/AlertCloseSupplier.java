/*
 * Singleton that reads the alert-closing confirmation flag again on every call.
 * ConfirmationsSettings passes it to the alert-closing CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class AlertCloseSupplier extends Lambda implements Function0 {
    public static final AlertCloseSupplier INSTANCE = new AlertCloseSupplier();

    AlertCloseSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isAlertCloseConfirmation();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
