/*
 * Abstract base holding one Position3, set in the constructor and never reassigned, for subclasses
 * to share.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.Position3;

public abstract class PositionItem {
    private final Position3 position;

    public PositionItem(Position3 position) {
        this.position = position;
    }

    public Position3 getPosition() {
        return this.position;
    }
}
