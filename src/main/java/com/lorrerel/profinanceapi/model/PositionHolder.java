package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position3;

/**
 * Holds one Position3, stored as given; PositionWrapper has the same shape.
 */
public final class PositionHolder {

    private final Position3 position;

    public PositionHolder(Position3 position) {
        super();

        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    public final Position3 getPosition() {
        return this.position;
    }
}
