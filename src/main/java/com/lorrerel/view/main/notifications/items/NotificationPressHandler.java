/*
 * Click callback given to NotificationsAdapter: it passes the pressed notification to the shared
 * view model of the fragment that created it.
 */
package com.lorrerel.view.main.notifications.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Notification;

final class NotificationPressHandler extends Lambda<Unit> implements Function1<Notification, Unit> {
    /**
     * Fragment whose shared view model receives the presses; the handler holds it for as long as
     * the adapter holds the handler.
     */
    final NotificationItemsFragment fragment;

    NotificationPressHandler(NotificationItemsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onPress(Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "");
        NotificationItemsFragment.getSharedViewModelOf(this.fragment).pressNotification(notification);
    }

    @Override
    public Unit invoke(Notification notification) {
        onPress(notification);
        return Unit.INSTANCE;
    }
}
