/*
 * A shared no-argument function that returns 0. HeaderButton's default-arguments constructor uses
 * it as the default badge count.
 */
package com.lorrerel.investing.ui.header;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroBadgeCountProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final ZeroBadgeCountProvider INSTANCE = new ZeroBadgeCountProvider();

    ZeroBadgeCountProvider() {
        super(0);
    }

    public final Integer getValue() {
        return 0;
    }

    @Override
    public Integer invoke() {
        return getValue();
    }
}
