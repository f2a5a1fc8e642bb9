package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position;

/**
 * Holds one Position, stored as given; PositionWrapper has the same shape.
 */
public final class PositionHolder {

    private final Position position;

    public PositionHolder(Position position) {
        super();

        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    public final Position getPosition() {
        return this.position;
    }
}
