package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PerformanceMetric;

/**
 * Writes a portfolio metric as its constant name when AppSettings joins a set into one stored string; the
 * reader looks it up again with fromName/fromKey.
 */
final class PerformanceMetricJoinTransform extends Lambda<CharSequence> implements Function1<PerformanceMetric, CharSequence> {
    public static final PerformanceMetricJoinTransform INSTANCE = new PerformanceMetricJoinTransform();

    PerformanceMetricJoinTransform() {
        super(1);
    }

    @Override
    public CharSequence invoke(PerformanceMetric it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }
}
