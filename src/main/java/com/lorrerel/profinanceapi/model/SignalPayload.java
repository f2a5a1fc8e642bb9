package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;

/**
 * An signal payload object class.
 *
 *
 */
public final class SignalPayload {
    /**
     * Same field type as SignalHolder, an ExecutionReport2; the class alone tells the two apart.
     */
    private final ExecutionReport2 signal;

    /**
     * Constructs of {@code SignalPayload} object with {@code ExecutionReport2}.
     *
     * @param signal a execution report2.
     */
    public SignalPayload(ExecutionReport2 signal) {
        Intrinsics.checkNotNullParameter(signal, "signal");
        this.signal = signal;
    }

    /**
     * Returns a signal.
     *
     * @return the signal.
     */
    public final ExecutionReport2 getSignal() {
        return this.signal;
    }
}
