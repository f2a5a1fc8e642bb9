/*
 * Supplies the fragment's view model to its lazy delegate. It asks the notifications scope for a
 * NotificationContentViewModel by class, passing null for both other arguments. The single
 * INSTANCE is shared, so each call goes back to the scope.
 */
package com.lorrerel.view.main.messages.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.messages.di.NotificationsScopeProvider;

final class ViewModelInitializer extends Lambda<NotificationContentViewModel> implements Function0<NotificationContentViewModel> {

    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    ViewModelInitializer() {
        // Arity 0: the function takes no arguments.
        super(0);
    }

    @Override
    public NotificationContentViewModel invoke() {
        return (NotificationContentViewModel) NotificationsScopeProvider.INSTANCE.getNotificationsScope()
                .get(Reflection.getOrCreateKotlinClass(NotificationContentViewModel.class), null, null);
    }

}
