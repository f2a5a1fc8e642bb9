/*
 * Singleton badge source for the ideas button. Each call reads the trading-ideas box's active
 * count from the session manager again, so no value is kept here.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.ApiManager;

import kotlin.jvm.functions.Function0;

final class BadgeCountProvider implements Function0<Integer> {
    public static final BadgeCountProvider INSTANCE = new BadgeCountProvider();

    BadgeCountProvider() {
    }

    public final Integer count() {
        return ApiManager.INSTANCE.getSessionManager().getTradingIdeasBox().getActiveCount();
    }

    @Override
    public Integer invoke() {
        return count();
    }
}
