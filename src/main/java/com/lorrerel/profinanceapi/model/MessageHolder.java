package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.messages2.PositionSnapshot;

/**
 * Holds one PositionSnapshot, stored as given and compared by identity.
 */
public final class MessageHolder {

    private final PositionSnapshot message;

    public MessageHolder(PositionSnapshot message) {
        super();

        n.e(message, "message");
        this.message = message;
    }

}
