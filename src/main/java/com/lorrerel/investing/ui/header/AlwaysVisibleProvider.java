/*
 * A shared no-argument function that returns true. HeaderButton's default-arguments constructor
 * uses it as the default for isVisible.
 */
package com.lorrerel.investing.ui.header;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysVisibleProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AlwaysVisibleProvider INSTANCE = new AlwaysVisibleProvider();

    AlwaysVisibleProvider() {
        // Passes arity 0, which matches Function0.
        super(0);
    }

    public final Boolean getValue() {
        return true;
    }

    @Override
    public Boolean invoke() {
        return getValue();
    }
}
