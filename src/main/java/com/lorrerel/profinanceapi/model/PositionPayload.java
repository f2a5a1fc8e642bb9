package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Position3;

/**
 * An position payload object class.
 *
 *
 */
public final class PositionPayload {
    /**
     * Final, so the position stays the one given at construction; this holds a model2 Position3,
     * not a Position.
     */
    private final Position3 position;

    /**
     * Constructs of {@code PositionPayload} object with {@code Position}.
     *
     * @param position a Position.
     */
    public PositionPayload(Position3 position) {
        // Runs before the assignment, so the field is set only after this call returns.
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    /**
     * Returns a {@code Position}.
     *
     * @return the Position.
     */
    public final Position3 getPosition() {
        return position;
    }
}
