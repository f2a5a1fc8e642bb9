package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.ApiManager;

import kotlin.jvm.functions.Function0;

/**
 * Badge count for notifications is the number of unread notification ids at call time.
 */
final class NotificationCountProvider implements Function0<Integer> {
    public static final NotificationCountProvider INSTANCE = new NotificationCountProvider();

    NotificationCountProvider() {
    }

    public final Integer count() {
        return ApiManager.INSTANCE.getSessionManager().getStorage().getActiveIds().size();
    }

    @Override
    public Integer invoke() {
        return count();
    }
}
