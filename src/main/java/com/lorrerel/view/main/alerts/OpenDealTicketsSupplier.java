/*
 * Singleton that reads the open-deal-tickets flag again on every call. ConfirmationsSettings
 * passes it to the open-deal-tickets CheckObject, so the item reflects the stored setting.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class OpenDealTicketsSupplier extends Lambda implements Function0 {
    public static final OpenDealTicketsSupplier INSTANCE = new OpenDealTicketsSupplier();

    OpenDealTicketsSupplier() {
        super(0);
    }

    public final Boolean compute() {
        return AppSettings.FeatureFlags.getOpenDealTickets();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
