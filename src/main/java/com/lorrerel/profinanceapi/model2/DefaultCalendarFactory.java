/*
 * Supplies a Calendar in the time zone held by the API manager's cache manager, as a no-argument
 * Kotlin function that can feed a lazy value; each invoke() builds a new Calendar.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

import java.util.Calendar;

final class DefaultCalendarFactory extends Lambda implements Function0 {

    public static final DefaultCalendarFactory INSTANCE = new DefaultCalendarFactory();

    DefaultCalendarFactory() {
        super(0);
    }

    public final Calendar getCalendar() {
        return Calendar.getInstance(ApiManager.INSTANCE.getCacheManager().getTimeZone());
    }

    @Override
    public Object invoke() {
        return getCalendar();
    }
}
