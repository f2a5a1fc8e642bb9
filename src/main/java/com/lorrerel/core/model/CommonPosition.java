/*
 * Specializes PositionItem for a Position3: it passes the same position to the superclass
 * constructor and keeps its own non-null reference, which getPosition returns and which equality,
 * hashing and the text form use.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.Position3;

import kotlin.jvm.internal.Intrinsics;

public final class CommonPosition extends PositionItem {
    private final Position3 position;

    public CommonPosition(Position3 position) {
        super(position);
        // This check runs after super(position), so a null position has already reached the
        // PositionItem constructor before it is rejected here.
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }

    @Override
    public Position3 getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the position takes part in equality, so two CommonPosition objects holding equal
        // Position3 values are equal.
        if (!(o instanceof CommonPosition)) {
            return false;
        }
        CommonPosition have = (CommonPosition) o;
        if (!Intrinsics.areEqual(this.getPosition(), have.getPosition())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        var result = this.getPosition().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CommonPosition(position=" + this.getPosition() + ')';
    }
}
