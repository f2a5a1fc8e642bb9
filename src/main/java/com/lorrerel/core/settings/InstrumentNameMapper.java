/*
 * Singleton function object that turns a PerformanceMetric constant into its enum name by calling
 * name().
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PerformanceMetric;

final class InstrumentNameMapper extends Lambda implements Function1 {
    public static final InstrumentNameMapper INSTANCE = new InstrumentNameMapper();

    InstrumentNameMapper() {
        super(1);
    }

    public final CharSequence mapName(PerformanceMetric it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast, so a value of another type throws ClassCastException, and null is
        // rejected by the not-null check in mapName.
        return mapName((PerformanceMetric) p1);
    }
}
