/*
 * Holds one non-null Position3 in a final field and returns that same reference from getPosition;
 * equality is by identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position3;

public final class PositionWrapper {

    private final Position3 position;

    public PositionWrapper(Position3 position) {

        super();
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    public final Position3 getPosition() {
        return this.position;
    }
}
