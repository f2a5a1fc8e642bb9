package com.lorrerel.view.main.tradingcentral.fields;

import com.lorrerel.core.settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the parser for article date strings. Each presenter creates it lazily, once.
 */
final class DateFormatInitializer extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
    public static final DateFormatInitializer INSTANCE = new DateFormatInitializer();

    DateFormatInitializer() {
        super(0);
    }

    @Override
    public final SimpleDateFormat invoke() {
        // HH is the 24-hour field, and the time is always read as UTC whatever the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH:mm", AppSettings.INSTANCE.getLocale());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
