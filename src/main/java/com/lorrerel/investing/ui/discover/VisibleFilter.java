/*
 * Shared predicate that listVisible applies as its first sequence filter. It passes each
 * DiscoverType to that type's own isVisible, so only types allowed by the session flags go on.
 */
package com.lorrerel.investing.ui.discover;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibleFilter extends Lambda<Boolean> implements Function1<DiscoverType, Boolean> {
    public static final VisibleFilter INSTANCE = new VisibleFilter();

    VisibleFilter() {
        // Declares arity one for the Lambda base.
        super(1);
    }

    @Override
    public Boolean invoke(DiscoverType discoverType) {
        return Boolean.valueOf(isVisible(discoverType));
    }

    public final boolean isVisible(DiscoverType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isVisible();
    }
}
