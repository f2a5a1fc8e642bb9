/*
 * Singleton that reads the order-executing confirmation flag again on every call.
 * ConfirmationsSettings hands it to the order-executing CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class OrderExecuteSupplier extends Lambda implements Function0 {
    public static final OrderExecuteSupplier INSTANCE = new OrderExecuteSupplier();

    OrderExecuteSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isOrderExecuting();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
