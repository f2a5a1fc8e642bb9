/*
 * Singleton that reads the order-cancelling confirmation flag again on every call.
 * ConfirmationsSettings hands it to the order-cancelling CheckObject, so the item reflects the
 * stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class OrderCancelSupplier extends Lambda implements Function0 {
    public static final OrderCancelSupplier INSTANCE = new OrderCancelSupplier();

    OrderCancelSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isOrderCancelling();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
