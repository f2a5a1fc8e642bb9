/*
 * Supplies the localized caption for the notifications settings header as a no-argument Kotlin
 * function. NotificationsSettingsSection passes it to its header, and the string resource is
 * looked up again on each invoke.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotificationsCaptionProvider extends Lambda implements Function0 {
    public static final NotificationsCaptionProvider INSTANCE = new NotificationsCaptionProvider();

    NotificationsCaptionProvider() {
        super(0);
    }

    public final String getCaption() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_notifications);
    }

    @Override
    public Object invoke() {
        return this.getCaption();
    }
}
