/*
 * Lazy initializer for the shared NotificationsViewModel: it resolves the instance from the
 * notifications scope with no qualifier or parameters, the same scope the item view model comes
 * from.
 */
package com.lorrerel.view.main.notifications.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.messages.di.NotificationsScopeProvider;
import com.lorrerel.view.main.notifications.NotificationsViewModel;

final class SharedViewModelFactory extends Lambda<NotificationsViewModel> implements Function0<NotificationsViewModel> {
    public static final SharedViewModelFactory INSTANCE = new SharedViewModelFactory();

    SharedViewModelFactory() {
        super(0);
    }

    @Override
    public final NotificationsViewModel invoke() {
        return (NotificationsViewModel) NotificationsScopeProvider.INSTANCE.getNotificationsScope().get(Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, null);
    }
}
