/*
 * Builds a SimpleDateFormat for the pattern yyyyMMddHH:mm with the FeatureFlags locale and the UTC
 * zone. The shared instance acts as a no-argument Kotlin function whose invoke returns a new
 * parser on each call.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

// Lazily supplies the UTC parser for the article date strings
final class DateFormatFactory extends Lambda implements Function0 {
    public static final DateFormatFactory instance = new DateFormatFactory();

    public final SimpleDateFormat createDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH:mm", AppSettings.FeatureFlags.getLocale());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    DateFormatFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return createDateFormat();
    }

}
