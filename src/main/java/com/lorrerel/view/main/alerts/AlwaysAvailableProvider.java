/*
 * No-argument Kotlin function that always yields true. NotificationsSettingsSection sets it as the
 * visibility of every product item, so its visibility filter never drops a product.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysAvailableProvider extends Lambda implements Function0 {
    public static final AlwaysAvailableProvider INSTANCE = new AlwaysAvailableProvider();

    AlwaysAvailableProvider() {
        super(0);
    }

    public final Boolean isAvailable() {
        return true;
    }

    @Override
    public Object invoke() {
        return this.isAvailable();
    }

}
