/*
 * Singleton that reads the position-closing confirmation flag again on every call.
 * ConfirmationsSettings hands it to the position-closing CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class PositionCloseSupplier extends Lambda implements Function0 {
    public static final PositionCloseSupplier INSTANCE = new PositionCloseSupplier();

    PositionCloseSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isPositionClosing();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
