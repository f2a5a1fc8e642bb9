/*
 * Supplies the currently selected notification types as a no-argument Kotlin function. The
 * selection is kept as a single bitmask in the default alert settings. getTypesForMask expands
 * that mask into the list of types it contains, and NotificationsSetter writes the same mask back.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.NotificationType3;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotificationsProvider extends Lambda implements Function0 {
    public static final NotificationsProvider INSTANCE = new NotificationsProvider();

    NotificationsProvider() {
        super(0);
    }

    public final List<NotificationType3> getNotifications() {
        return NotificationType3.Companion.getTypesForMask(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultNotificationType());
    }

    @Override
    public Object invoke() {
        return this.getNotifications();
    }

}
