/*
 * Folds the chosen notification types into one mask with NotificationType3.Companion.toBitmask and
 * stores it as the default notification setting. Several selections thus persist as a single
 * value, which NotificationGetter expands again.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.NotificationType3;

import java.util.List;

final class NotificationSetter extends Lambda implements Function1 {
    public static final NotificationSetter INSTANCE = new NotificationSetter();

    NotificationSetter() {
        super(1);
    }

    public final void setNotifications(List<? extends NotificationType3> it) {
        // A null list throws before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultNotificationType(NotificationType3.Companion.toBitmask(it));
    }

    @Override
    public Object invoke(Object arg) {
        setNotifications((List) arg);
        return Unit.INSTANCE;
    }
}
