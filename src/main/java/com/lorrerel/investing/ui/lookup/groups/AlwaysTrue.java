/*
 * A shared no-argument function that returns true on every call. It is used as a constant check
 * for lookup items.
 */
package com.lorrerel.investing.ui.lookup.groups;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysTrue extends Lambda implements Function0 {

    /**
     * Stateless, so one instance serves every caller.
     */
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    AlwaysTrue() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return evaluate();
    }

    public final Boolean evaluate() {
        return (Boolean) true;
    }
}
