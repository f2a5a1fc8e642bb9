/*
 * Defines the five log categories. Each has a string key, matched by fromKey when configure reads
 * the enabled levels, and an ARGB colour parsed once from hex when the enum loads.
 */
package com.lorrerel.core.logging;

import android.graphics.Color;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * *Levels of type of log
 *
 */
public enum LogLevel {
    /**
     * Keys equal the constant names, so the resource string can list them as written.
     */
    ERROR("ERROR", Color.parseColor("#DA0000")),
    INFO("INFO", Color.parseColor("#6DDC01")),
    PFIX_TRADE("PFIX_TRADE", Color.parseColor("#006FE3")),
    PFIX_QUOTE("PFIX_QUOTE", Color.parseColor("#FFBE81")),
    PFIX_OTHER("PFIX_OTHER", Color.parseColor("#DCDC00"));

    public static final Companion Companion = new Companion(null);

    private final int color;
    private final String key;

    LogLevel(String key, int color) {
        this.key = key;
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Exact, case-sensitive match on the key; unknown text such as "error", or an empty piece,
         * gives null, which configure drops.
         */
        public final LogLevel fromKey(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            LogLevel[] values = LogLevel.values();
            for (LogLevel logLevel : values) {
                if (Intrinsics.areEqual((Object) logLevel.getKey(), (Object) key)) {
                    return logLevel;
                }
            }
            return null;
        }
    }
}
