/*
 * Lazy initializer for the fragment's item view model: it asks the notifications scope for a
 * NotificationItemsViewModel with no qualifier and no parameters, so that scope decides which
 * instance comes back.
 */
package com.lorrerel.view.main.notifications.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.messages.di.NotificationsScopeProvider;

final class NotificationsViewModelFactory extends Lambda<NotificationItemsViewModel> implements Function0<NotificationItemsViewModel> {
    public static final NotificationsViewModelFactory INSTANCE = new NotificationsViewModelFactory();

    NotificationsViewModelFactory() {
        super(0);
    }

    @Override
    public final NotificationItemsViewModel invoke() {
        return (NotificationItemsViewModel) NotificationsScopeProvider.INSTANCE.getNotificationsScope().get(Reflection.getOrCreateKotlinClass(NotificationItemsViewModel.class), null, null);
    }
}
