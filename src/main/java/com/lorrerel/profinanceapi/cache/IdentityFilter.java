/*
 * Provides one shared function that takes a list and returns it unchanged;
 * ReportParser.createReportPager$default uses it as the default filter. It rejects a null list.
 */
package com.lorrerel.profinanceapi.cache;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final  class IdentityFilter extends Lambda<List<?>> implements Function1<List<?>, List<?>> {
    public static final IdentityFilter INSTANCE = new IdentityFilter();

    IdentityFilter() {
        super(1);
    }

    public final List<?> invoke(List<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
