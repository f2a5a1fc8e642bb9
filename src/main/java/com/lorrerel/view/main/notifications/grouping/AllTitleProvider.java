/*
 * Supplies the localized title of the "all" notifications tab; NotificationGrouper wraps the
 * shared stateless INSTANCE in a lazy, so the string resource is read once per grouper.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class AllTitleProvider extends Lambda<String> implements Function0<String> {
    public static final AllTitleProvider INSTANCE = new AllTitleProvider();

    AllTitleProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.INSTANCE.getString(R.string.fragment_notifications_all);
    }
}
