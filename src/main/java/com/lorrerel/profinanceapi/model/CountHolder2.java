package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.CounterState;

/**
 * An count holder2 object class.
 *
 *
 */
public final class CountHolder2 {
    private final CounterState count;

    /**
     * Constructs of {@code CountHolder2} object with {@code CounterState}.
     *
     * @param count a counter state.
     */
    public CountHolder2(CounterState count) {
        // The counter state is stored as given, not copied.
        Intrinsics.checkNotNullParameter(count, "count");
        this.count = count;
    }
}
