/*
 * Reads the saved default notification mask from the feature-flag alert settings and expands it
 * into a list of NotificationType3 with getTypesForMask. This gives the notification row its
 * current selection, mirroring NotificationSetter's toBitmask.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.NotificationType3;

import java.util.List;

final class NotificationGetter extends Lambda implements Function0 {
    public static final NotificationGetter INSTANCE = new NotificationGetter();

    NotificationGetter() {
        super(0);
    }

    public final List<NotificationType3> getNotifications() {
        return NotificationType3.Companion.getTypesForMask(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultNotificationType());
    }

    @Override
    public Object invoke() {
        return getNotifications();
    }
}
