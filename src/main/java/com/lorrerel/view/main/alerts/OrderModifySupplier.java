/*
 * Singleton that reads the order-modifying confirmation flag again on every call.
 * ConfirmationsSettings hands it to the order-modifying CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class OrderModifySupplier extends Lambda implements Function0 {
    public static final OrderModifySupplier INSTANCE = new OrderModifySupplier();

    OrderModifySupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isOrderModifying();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
