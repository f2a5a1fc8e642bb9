/*
 * Maps a notification tab to its name for use as a sort key in a compareBy chain; the stateless
 * INSTANCE is shared, and a null tab is rejected with an exception before its name is read.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.messages.model.NotificationTab;

final class TitleSelector extends Lambda<Comparable<?>> implements Function1<NotificationTab, Comparable<?>> {
    public static final TitleSelector INSTANCE = new TitleSelector();

    TitleSelector() {
        super(1);
    }

    public final Comparable<?> select(NotificationTab notificationTab) {
        Intrinsics.checkNotNullParameter(notificationTab, "");
        return notificationTab.getName();
    }

    @Override
    public Comparable<?> invoke(NotificationTab notificationTab) {
        return select(notificationTab);
    }
}
