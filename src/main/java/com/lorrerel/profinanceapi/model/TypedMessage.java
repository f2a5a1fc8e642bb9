package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A message object class.
 *
 *
 */
public final class TypedMessage {
    private final Unit type;
    /**
     * Not final: the one-argument constructor leaves it null, and only the two-argument one sets
     * it.
     */
    private Object payload;

    /**
     * Constructs of {@code TypedMessage} object with {@code Unit}.
     *
     * @param type a  type.
     */
    public TypedMessage(Unit type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    /**
     * Constructs of {@code TypedMessage} object with {@code Unit} and {@code Any}.
     *
     * @param type a type.
     * @param payload any object.
     */
    public TypedMessage(Unit type, Object payload) {
        // Delegates first, so type goes through Intrinsics.e before the payload is stored; the payload
        // itself is unchecked.
        this(type);
        this.payload = payload;
    }

    /**
     * Returns a type.
     *
     * @return the type.
     */
    public final Unit getType() {
        return this.type;
    }

    /**
     * Returns a payload.
     *
     * @return the payload.
     */
    public final Object getPayload() {
        return this.payload;
    }
}
