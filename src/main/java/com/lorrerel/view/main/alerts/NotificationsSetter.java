/*
 * Stores a new notification selection as a one-argument Kotlin function registered on the alerts
 * notification item. The chosen list is folded into one bitmask with toBitmask and saved as the
 * default notification type, which is the same value NotificationsProvider expands when reading.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.NotificationType3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NotificationsSetter extends Lambda implements Function1 {
    public static final NotificationsSetter INSTANCE = new NotificationsSetter();

    NotificationsSetter() {
        super(1);
    }

    public final void setNotifications(List<? extends NotificationType3> it) {
        // A null list fails here, before the mask is computed or saved.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultNotificationType(NotificationType3.Companion.toBitmask(it));
    }

    @Override
    public Object invoke(Object value) {
        // Raw cast to List, so the element types are not checked at this point.
        this.setNotifications((List) value);
        return Unit.INSTANCE;
    }

}
