package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.ScreenerSort;

/**
 * An typed timestamp payload object class.
 *
 * @param timestamp timestamp.
 * @param type the type.
 *
 */
public final class TypedTimestampPayload {
    private final long timestamp;
    /**
     * A ScreenerSort value, although the names call it a type.
     */
    private final ScreenerSort type;

    /**
     * Constructs of {@code TypedTimestampPayload} object with {@code long} and {@code ScreenerSort}.
     *
     * @param timestamp timestamp.
     * @param type the type.
     */
    public TypedTimestampPayload(long timestamp, ScreenerSort type) {
        // Only type goes to Intrinsics.e; the timestamp is any long, unchecked.
        Intrinsics.checkNotNullParameter(type, "type");
        this.timestamp = timestamp;
        this.type = type;
    }

    /**
     * Returns the type.
     *
     * @return the screenerSort.
     */
    public final ScreenerSort getType() {
        return this.type;
    }
}
