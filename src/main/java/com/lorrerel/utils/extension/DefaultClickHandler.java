/*
 * A no-op click callback for instrument types, kept as one shared INSTANCE;
 * InstrumentFilterAdapter substitutes it when no onClick is given.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.utils.panel.InstrumentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultClickHandler extends Lambda<Unit> implements Function1<InstrumentType, Unit> {
    public static final DefaultClickHandler INSTANCE = new DefaultClickHandler();

    DefaultClickHandler() {
        super(1);
    }

    /**
     * Rejects a null type and otherwise ignores it, so a tap has no effect beyond the adapter's
     * own selection change.
     */
    public final void handle(InstrumentType it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Unit invoke(InstrumentType instrumentType) {
        handle(instrumentType);
        return Unit.INSTANCE;
    }
}
