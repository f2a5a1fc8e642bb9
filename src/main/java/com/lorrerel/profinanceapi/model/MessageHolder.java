/*
 * Stores one non-null PositionSnapshot reference passed to the constructor; the final field cannot
 * be replaced afterwards.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages2.PositionSnapshot;

public final class MessageHolder {

    private final PositionSnapshot message;

    public MessageHolder(PositionSnapshot message) {
        super();

        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

}
