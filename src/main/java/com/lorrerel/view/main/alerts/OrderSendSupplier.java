/*
 * Singleton that reads the order-sending confirmation flag again on every call.
 * ConfirmationsSettings hands it to the order-sending CheckObject, so the item reflects the stored
 * setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class OrderSendSupplier extends Lambda implements Function0 {
    public static final OrderSendSupplier INSTANCE = new OrderSendSupplier();

    OrderSendSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.isOrderSending();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
