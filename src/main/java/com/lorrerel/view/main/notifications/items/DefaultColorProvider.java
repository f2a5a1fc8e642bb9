/*
 * Supplies the fallback color string from resources; NotificationsAdapter loads it lazily once per
 * adapter and parses it when a notification's product name does not parse as a color.
 */
package com.lorrerel.view.main.notifications.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class DefaultColorProvider extends Lambda<String> implements Function0<String> {
    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    DefaultColorProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.INSTANCE.getString(R.string.notifications_product_default_color);
    }
}
