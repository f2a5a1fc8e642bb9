/*
 * Singleton that reads the position-modifying confirmation flag again on every call.
 * ConfirmationsSettings hands it to the position-modifying CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class PositionModifySupplier extends Lambda implements Function0 {
    public static final PositionModifySupplier INSTANCE = new PositionModifySupplier();

    PositionModifySupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isPositionModifying();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
