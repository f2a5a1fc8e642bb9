package com.lorrerel.utils.extension

import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * Kotlin forms of DateExtensionsKt's formatters; a null locale takes the app's locale and a null
 * time zone the device's.
 */

fun Date.formatWithPattern(pattern: DatePattern, locale: Locale? = null, timeZone: TimeZone? = null): String =
    DateExtensionsKt.formatWithPattern(this, pattern, locale, timeZone)

fun Date.formatDateTime(dateStyle: DateStyle, timeStyle: DateStyle, locale: Locale? = null, timeZone: TimeZone? = null): String =
    DateExtensionsKt.formatDateTime(this, dateStyle, timeStyle, locale, timeZone)

fun Date.formatDate(style: DateStyle, locale: Locale? = null, timeZone: TimeZone? = null): String =
    DateExtensionsKt.formatDate(this, style, locale, timeZone)

fun Date.formatTime(style: DateStyle, locale: Locale? = null, timeZone: TimeZone? = null): String =
    DateExtensionsKt.formatTime(this, style, locale, timeZone)

fun Date.addDays(count: Int): Date = DateExtensionsKt.addDays(this, count)

fun Date.tomorrow(): Date = DateExtensionsKt.tomorrow(this)
