package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position;

/**
 * Same shape as PositionHolder; only the class tells them apart.
 */
public final class PositionWrapper {

    private final Position position;

    public PositionWrapper(Position position) {

        super();
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    public final Position getPosition() {
        return this.position;
    }
}
